/*
 * Holds one primary role record, a list of role records and two flags, reached through getters and
 * setters with no logic between them. The nested DefaultBean carries the per-role fields. Most of
 * its getters turn a null field into 0, false or an empty string, so callers need no null checks,
 * while a few return nulls unchanged. DefaultBean is an inner, non-static class, so code that
 * builds one directly must do so through an existing FindGameUserEntity instance.
 */
package com.eltetix.librarycommon.entity;

import java.util.List;

public class FindGameUserEntity {

    private DefaultBean defaultRole;
    /**
     * Null until set; the setter stores the list reference it is given, so the caller and this
     * object share that list.
     */
    private List<DefaultBean> defaultRoleList;
    private boolean hasDefaultRole;
    private boolean hideRole;

    public DefaultBean getDefaultRole() {
        return defaultRole;
    }

    public List<DefaultBean> getDefaultRoleList() {
        return defaultRoleList;
    }

    public boolean isHasDefaultRole() {
        return hasDefaultRole;
    }

    public boolean isHideRole() {
        return hideRole;
    }

    public void setDefaultRole(DefaultBean defaultRole) {
        this.defaultRole = defaultRole;
    }

    public void setDefaultRoleList(List<DefaultBean> defaultRoleList) {
        this.defaultRoleList = defaultRoleList;
    }

    public void setHasDefaultRole(boolean hasDefaultRole) {
        this.hasDefaultRole = hasDefaultRole;
    }

    public void setHideRole(boolean hideRole) {
        this.hideRole = hideRole;
    }

    /**
     * Non-static, so each instance keeps a reference to its enclosing FindGameUserEntity and needs
     * one in order to be created.
     */
    public class DefaultBean {

        private Integer achievementCount;
        private Integer activeDay;
        private Long createTime;
        private Boolean isDefault;
        private Float fashionCollectionPercent;
        private String gameHeadUrl;
        private Integer gameId;
        private Integer gameLevel;
        private Boolean isHidden;
        private Integer loginDays;
        private Float phantomPercent;
        private String pointAfter;
        private Float roleCollectionPercent;
        private String roleId;
        private String roleName;
        private String roleNum;
        private String roleScore;
        private String serverId;
        private String serverName;
        private String userId;

        /**
         * Starts false and changes only through setUIBindRole; it feeds getUITypeNumber and is not
         * one of the role's data fields.
         */
        private boolean isUIBindRole = false;

        /**
         * Returns the raw field, so null comes back when unset; getActiveDay,
         * getFashionCollectionPercent, getPhantomPercent and getPointAfter behave the same way.
         */
        public Integer getAchievementCount() {
            return achievementCount;
        }

        public Integer getActiveDay() {
            return activeDay;
        }

        /**
         * The int 0 and the Long are promoted to long, so an unset time yields 0L rather than
         * null.
         */
        public Long getCreateTime() {
            return createTime == null ? 0 : createTime;
        }

        /**
         * Null reads as false, so callers cannot tell an unset flag from one set to false.
         */
        public Boolean getDefault() {
            return isDefault == null ? false : isDefault;
        }

        public Float getFashionCollectionPercent() {
            return fashionCollectionPercent;
        }

        /**
         * An empty string replaces null here and in every other String getter except
         * getPointAfter.
         */
        public String getGameHeadUrl() {
            return gameHeadUrl == null ? "" : gameHeadUrl;
        }

        /**
         * Returns a primitive, unlike the other numeric getters, so a null id becomes 0 instead of
         * failing on unboxing.
         */
        public int getGameId() {
            return gameId == null ? 0 : gameId;
        }

        public Integer getGameLevel() {
            return gameLevel == null ? 0 : gameLevel;
        }

        public Boolean getHidden() {
            return isHidden == null ? false : isHidden;
        }

        public Integer getLoginDays() {
            return loginDays == null ? 0 : loginDays;
        }

        public Float getPhantomPercent() {
            return phantomPercent;
        }

        public String getPointAfter() {
            return pointAfter;
        }

        public Float getRoleCollectionPercent() {
            // A null field reads as 0f, so an unset percentage prints as 0.0 rather than failing.
            return roleCollectionPercent == null ? 0f : roleCollectionPercent ;
        }

        public String getRoleId() {
            return roleId == null ? "" : roleId;
        }

        public String getRoleName() {
            return roleName == null ? "" : roleName;
        }

        public String getRoleNum() {
            return roleNum == null ? "" : roleNum;
        }

        public String getRoleScore() {
            return roleScore == null ? "" : roleScore;
        }

        public String getServerId() {
            return serverId == null ? "" : serverId;
        }

        public String getServerName() {
            return serverName == null ? "" : serverName;
        }

        public boolean isUIBindRole() {
            return isUIBindRole;
        }

        /**
         * Adds 10 for a bound role and 20 otherwise to the game id: a bound role with game id 3
         * gives 13, an unbound one gives 23, and a null id gives 10 or 20.
         */
        public int getUITypeNumber() {
            return (isUIBindRole ? 10 : 20) + getGameId();
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public void setAchievementCount(Integer achievementCount) {
            this.achievementCount = achievementCount;
        }

        public void setActiveDay(Integer activeDay) {
            this.activeDay = activeDay;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setDefault(Boolean aDefault) {
            isDefault = aDefault;
        }

        public void setFashionCollectionPercent(Float fashionCollectionPercent) {
            this.fashionCollectionPercent = fashionCollectionPercent;
        }

        public void setGameHeadUrl(String gameHeadUrl) {
            this.gameHeadUrl = gameHeadUrl;
        }

        public void setGameId(Integer gameId) {
            this.gameId = gameId;
        }

        public void setGameLevel(Integer gameLevel) {
            this.gameLevel = gameLevel;
        }

        public void setHidden(Boolean hidden) {
            isHidden = hidden;
        }

        public void setLoginDays(Integer loginDays) {
            this.loginDays = loginDays;
        }

        public void setPhantomPercent(Float phantomPercent) {
            this.phantomPercent = phantomPercent;
        }

        public void setPointAfter(String pointAfter) {
            this.pointAfter = pointAfter;
        }

        public void setRoleCollectionPercent(Float roleCollectionPercent) {
            this.roleCollectionPercent = roleCollectionPercent;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setRoleNum(String roleNum) {
            this.roleNum = roleNum;
        }

        public void setRoleScore(String roleScore) {
            this.roleScore = roleScore;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public void setUIBindRole(boolean UIBindRole) {
            isUIBindRole = UIBindRole;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
