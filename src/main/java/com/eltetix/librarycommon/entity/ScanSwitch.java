/*
 * Holds the scan feature switch: an open flag, a URL and two game ids, with plain accessors. The
 * open flag is false until set.
 */
package com.eltetix.librarycommon.entity;

public class ScanSwitch {
    private boolean open;
    private String url;
    private String firGameId;
    private String secGameId;

    public String getFirGameId() {
        return firGameId;
    }

    public String getSecGameId() {
        return secGameId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isOpen() {
        return open;
    }

    public void setFirGameId(String firGameId) {
        this.firGameId = firGameId;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setSecGameId(String secGameId) {
        this.secGameId = secGameId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
