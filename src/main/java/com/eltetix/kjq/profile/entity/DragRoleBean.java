/*
 * Serializable game entry with icon, numeric id and name. It can be created only through its
 * three-argument constructor, since no no-argument constructor is declared.
 */
package com.eltetix.kjq.profile.entity;

import java.io.Serializable;

public class DragRoleBean implements Serializable {

    private String gameIcon;
    private int gameId;
    /**
     * Public, so it can also be read or written directly, besides the accessors.
     */
    public String gameName;

    public DragRoleBean(String gameIcon, int gameId,String gameName){
        this.gameIcon = gameIcon;
        this.gameId = gameId;
        this.gameName=gameName;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
}
