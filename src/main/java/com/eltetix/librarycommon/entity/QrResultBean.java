/*
 * A Serializable holder for a scanned QR result string and a game id, plus three public tag
 * constants.
 */
package com.eltetix.librarycommon.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class QrResultBean implements Serializable {
    public static final String QR_SCAN_TAG = "QR_SCAN_TAG";
    public static final String QR_TAG = "QR_TAG";
    public static final String QR_NET_CODE_TAG = "QR_NET_CODE_TAG";

    private String result;
    private String gameId;

    /**
     * A null or empty rs leaves result null, so the constructor never stores an empty string.
     * setResult applies no such filter.
     */
    public QrResultBean(String rs) {
        if(TextUtils.isEmpty(rs)){
            return;
        }
        this.result = rs;
    }


    public String getGameId() {
        return gameId;
    }

    public String getResult() {
        return result;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
