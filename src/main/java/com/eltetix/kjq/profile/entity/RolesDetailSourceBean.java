/*
 * Holds one role's detail in flat form: the game icon and name, the bound id, the role and server
 * names, and a DetailBean of counters. It combines fields that RolesDetailBean spreads over
 * DetailsBean and RoleInfoBean, but has no background URLs, no gameId and no RoleDetailBean
 * branch. Both classes implement Serializable and only store and return what their setters
 * receive.
 */
package com.eltetix.kjq.profile.entity;

import java.io.Serializable;

public class RolesDetailSourceBean implements Serializable {

    /**
     * Null until setDetail is called; the counters are read one level down from it.
     */
    private DetailBean detail;
    private String gameIcon;
    private String gameName;
    /**
     * A String, matching RolesDetailBean.DetailsBean and differing from RoleChildBean's long.
     */
    private String roleBoundId;
    private String roleName;
    private String serverName;

    public DetailBean getDetail() {
        return detail;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getGameName() {
        return gameName;
    }

    public String getRoleBoundId() {
        return roleBoundId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setRoleBoundId(String roleBoundId) {
        this.roleBoundId = roleBoundId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Has the same fields as RolesDetailBean's DetailBean, except there is no roleDetail and
     * loginday is a boxed Integer. The counters are still Strings that readers must parse and
     * null-check.
     */
    public static class DetailBean implements Serializable {

        private String achievementcnt;
        private String fashioncnt;
        private String friendcnt;
        private String garderobecnt;
        /**
         * An Integer that stays null when never set. Assigning getLoginday() to an int unboxes it
         * and throws NullPointerException on null, so check it first.
         */
        private Integer loginday;
        private String petmanualcnt;
        private String ridepetcnt;
        private String roleLevel;
        private String totalmanualcnt;
        private String unlockedbeacon;

        public String getAchievementcnt() {
            return achievementcnt;
        }

        public String getFashioncnt() {
            return fashioncnt;
        }

        public String getFriendcnt() {
            return friendcnt;
        }

        public String getGarderobecnt() {
            return garderobecnt;
        }

        /**
         * Returns the boxed value as stored, which may be null.
         */
        public Integer getLoginday() {
            return loginday;
        }

        public String getPetmanualcnt() {
            return petmanualcnt;
        }

        public String getRidepetcnt() {
            return ridepetcnt;
        }

        public String getRoleLevel() {
            return roleLevel;
        }

        public String getTotalmanualcnt() {
            return totalmanualcnt;
        }

        public String getUnlockedbeacon() {
            return unlockedbeacon;
        }

        public void setAchievementcnt(String achievementcnt) {
            this.achievementcnt = achievementcnt;
        }

        public void setFashioncnt(String fashioncnt) {
            this.fashioncnt = fashioncnt;
        }

        public void setFriendcnt(String friendcnt) {
            this.friendcnt = friendcnt;
        }

        public void setGarderobecnt(String garderobecnt) {
            this.garderobecnt = garderobecnt;
        }

        /**
         * Accepts null, which the int loginday in RolesDetailBean cannot hold.
         */
        public void setLoginday(Integer loginday) {
            this.loginday = loginday;
        }

        public void setPetmanualcnt(String petmanualcnt) {
            this.petmanualcnt = petmanualcnt;
        }

        public void setRidepetcnt(String ridepetcnt) {
            this.ridepetcnt = ridepetcnt;
        }

        public void setRoleLevel(String roleLevel) {
            this.roleLevel = roleLevel;
        }

        public void setTotalmanualcnt(String totalmanualcnt) {
            this.totalmanualcnt = totalmanualcnt;
        }

        public void setUnlockedbeacon(String unlockedbeacon) {
            this.unlockedbeacon = unlockedbeacon;
        }
    }
}
