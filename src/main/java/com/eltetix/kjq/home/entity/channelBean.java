/*
 * Wraps the user's game list as GameConfigResponse entries, stored and returned as given with no
 * copying, so it is null until set.
 */
package com.eltetix.kjq.home.entity;

import com.eltetix.librarycommon.usercenter.GameConfigResponse;

import java.util.List;

public class channelBean {

    private List<GameConfigResponse> userGameList;

    public List<GameConfigResponse> getUserGameList() {
        return userGameList;
    }

    public void setUserGameList(List<GameConfigResponse> userGameList) {
        this.userGameList = userGameList;
    }

}
