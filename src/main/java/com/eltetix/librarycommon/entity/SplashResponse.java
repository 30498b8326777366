/*
 * Holds the data returned for the splash step: several page URLs, version strings, a timestamp,
 * per-game index backgrounds, widget tutorial post ids and game tab image sets. Most fields are
 * public as well as having getters and setters, so direct access and accessors read the same
 * storage. Only gameIconVersion is private. The three nested classes are non-static inner classes,
 * so creating one in code needs an enclosing SplashResponse instance.
 */
package com.eltetix.librarycommon.entity;

import android.text.TextUtils;

import java.util.List;

public class SplashResponse {

    public String game3RoleBoxUrl;
    public String addressUrl;
    public String roleBoxUrl;

    public String sharePostUrl;
    /**
     * The timestamp and version values stay as raw strings; nothing in this class parses or
     * compares them.
     */
    public String timestamp;
    public String gameVersion;
    public String headVersion;

    public String eventCalendarUrl;
    private String gameIconVersion;
    /**
     * Each entry pairs a game id with a background URL.
     */
    public List<GameIndexBgInfo> gameIndexBgInfos;
    public WidgetTutorial widgetTutorial;
    /**
     * Entries can be checked with GameTabInfo.isValid before their images are used.
     */
    public List<GameTabInfo> newGameTabInfos;

    public String getAddressUrl() {
        return addressUrl;
    }

    public String getEventCalendarUrl() {
        return eventCalendarUrl;
    }

    public String getGame3RoleBoxUrl() {
        return game3RoleBoxUrl;
    }

    public String getGameIconVersion() {
        return gameIconVersion;
    }

    public List<GameIndexBgInfo> getGameIndexBgInfos() {
        return gameIndexBgInfos;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public String getHeadVersion() {
        return headVersion;
    }

    public List<GameTabInfo> getNewGameTabInfos() {
        return newGameTabInfos;
    }

    public String getRoleBoxUrl() {
        return roleBoxUrl;
    }

    public String getSharePostUrl() {
        return sharePostUrl;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public WidgetTutorial getWidgetTutorial() {
        return widgetTutorial;
    }

    public void setAddressUrl(String addressUrl) {
        this.addressUrl = addressUrl;
    }

    public void setEventCalendarUrl(String eventCalendarUrl) {
        this.eventCalendarUrl = eventCalendarUrl;
    }

    public void setGame3RoleBoxUrl(String game3RoleBoxUrl) {
        this.game3RoleBoxUrl = game3RoleBoxUrl;
    }

    public void setGameIconVersion(String gameIconVersion) {
        this.gameIconVersion = gameIconVersion;
    }

    public void setGameIndexBgInfos(List<GameIndexBgInfo> gameIndexBgInfos) {
        this.gameIndexBgInfos = gameIndexBgInfos;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public void setHeadVersion(String headVersion) {
        this.headVersion = headVersion;
    }

    public void setNewGameTabInfos(List<GameTabInfo> newGameTabInfos) {
        this.newGameTabInfos = newGameTabInfos;
    }

    public void setRoleBoxUrl(String roleBoxUrl) {
        this.roleBoxUrl = roleBoxUrl;
    }

    public void setSharePostUrl(String sharePostUrl) {
        this.sharePostUrl = sharePostUrl;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setWidgetTutorial(WidgetTutorial widgetTutorial) {
        this.widgetTutorial = widgetTutorial;
    }



    /**
     * Holds two post ids, one per game, that default to 0 until set.
     */
    public class WidgetTutorial {

        private long game3PostId;
        private long game2PostId;

        public long getGame2PostId() {
            return game2PostId;
        }

        public long getGame3PostId() {
            return game3PostId;
        }

        public void setGame2PostId(long game2PostId) {
            this.game2PostId = game2PostId;
        }

        public void setGame3PostId(long game3PostId) {
            this.game3PostId = game3PostId;
        }
    }

    /**
     * Holds the four image URLs for one game's tab: selected, unselected, enter and exit.
     */
    public class GameTabInfo{
        private int gameId;
        private String selectUrl;
        private String unSelectUrl;
        private String exitUrl;
        private String enterUrl;

        public String getEnterUrl() {
            return enterUrl;
        }

        public String getExitUrl() {
            return exitUrl;
        }

        public int getGameId() {
            return gameId;
        }

        public String getSelectUrl() {
            return selectUrl;
        }

        public String getUnSelectUrl() {
            return unSelectUrl;
        }

        public boolean isValid(){
            // True only when all four URLs are non-empty; gameId is not checked. For example, an
            // empty enterUrl with the other three set gives false.
            return !TextUtils.isEmpty(selectUrl)&&!TextUtils.isEmpty(unSelectUrl)
                    &&!TextUtils.isEmpty(enterUrl) &&!TextUtils.isEmpty(exitUrl);
        }

        public void setEnterUrl(String enterUrl) {
            this.enterUrl = enterUrl;
        }

        public void setExitUrl(String exitUrl) {
            this.exitUrl = exitUrl;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setSelectUrl(String selectUrl) {
            this.selectUrl = selectUrl;
        }

        public void setUnSelectUrl(String unSelectUrl) {
            this.unSelectUrl = unSelectUrl;
        }
    }

    /**
     * Maps a numeric game id to its index background URL.
     */
    public class GameIndexBgInfo {
        private int gameId;

        private String url;

        public int getGameId() {
            return gameId;
        }

        public String getUrl() {
            return url;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
