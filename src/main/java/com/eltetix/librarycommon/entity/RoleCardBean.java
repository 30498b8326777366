/*
 * Data for one game's role card: a numeric game id, a name, an icon URL, a sort value and a
 * showSelf flag. The class only stores these values; it does no sorting or display logic.
 */
package com.eltetix.librarycommon.entity;

public class RoleCardBean {
    /**
     * Stored as an int here, while the other entity classes shown keep game ids as strings.
     */
    private int gameId;
    private String gameName;
    private String iconUrl;
    private int sort;
    private boolean showSelf;

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getSort() {
        return sort;
    }

    public boolean isShowSelf() {
        return showSelf;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setShowSelf(boolean showSelf) {
        this.showSelf = showSelf;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
