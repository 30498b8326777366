/*
 * Plain holder for one configuration switch: a draw icon and draw id, an integer draw switch, a
 * game id, a switch name and a boolean status. Each field has exactly one getter and one setter,
 * with no logic between them.
 */
package com.eltetix.kjq.userlogin.entity;

public class ConfigSwitchBean {


    private String drawIcon;
    private String drawId;
    /**
     * This is an int, while switchStatus is a boolean, and nothing in this class keeps the two
     * values consistent with each other.
     */
    private int drawSwitch;
    private int gameId;
    private String switchName;
    private boolean switchStatus;

    public String getDrawIcon() {
        return drawIcon;
    }

    public String getDrawId() {
        return drawId;
    }

    public int getDrawSwitch() {
        return drawSwitch;
    }

    public int getGameId() {
        return gameId;
    }

    public String getSwitchName() {
        return switchName;
    }

    /**
     * This boolean getter uses the get prefix rather than is, so convention-based property lookups
     * find it as getSwitchStatus.
     */
    public boolean getSwitchStatus() {
        return switchStatus;
    }

    public void setDrawIcon(String drawIcon) {
        this.drawIcon = drawIcon;
    }

    public void setDrawId(String drawId) {
        this.drawId = drawId;
    }

    public void setDrawSwitch(int drawSwitch) {
        this.drawSwitch = drawSwitch;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
    }
}
