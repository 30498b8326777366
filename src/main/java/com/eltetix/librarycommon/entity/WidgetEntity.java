/*
 * Groups a role's identity fields (user, game, role, server), a server time and sign-in details
 * with several progress entries, each held as a WidgetInner or a list of them, plus an optional
 * ActivityData block. Accessors are plain reads and writes except getRoleName, which returns the
 * stored name percent-encoded, so get does not return what set stored. WidgetInner is a non-static
 * inner class, so creating one needs an enclosing WidgetEntity, while ActivityData is static and
 * can be built alone but has no no-argument constructor.
 */
package com.eltetix.librarycommon.entity;

import android.net.Uri;

import com.eltetix.basiclib.utils.NullChecker;

import java.util.List;

public class WidgetEntity {
    private ActivityData activityData;
    private WidgetInner actionData;
    private WidgetInner dormData;
    private WidgetInner energyData;
    private String gameId;
    private WidgetInner livenessData;
    private WidgetInner newTowerData;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * Boxed Long, so it can be null when absent; unboxing it to long without a check throws
     * NullPointerException.
     */
    private Long serverTime;
    private WidgetInner slashTowerData;
    private WidgetInner storeEnergyData;
    private WidgetInner towerData;
    private String userId;
    /**
     * These boolean flags read false until set.
     */
    private boolean actionRecoverSwitch;
    private boolean hasSignIn;
    private String signInTxt;
    private String signInUrl;
    private WidgetInner activeData;
    private String downloadUrl;
    private WidgetInner weeklyData;
    private WidgetInner weeklyRougeData;
    private WidgetInner weeklyFrameData;
    /**
     * Both lists are stored and returned by reference, not copied, so a caller that changes a
     * returned list changes this entity's data; either list may be null.
     */
    private List<WidgetInner> battlePassData;
    private List<WidgetInner> bossData;

    public WidgetInner getActionData() {
        return this.actionData;
    }

    /**
     * activeData and activityData are different fields: the first is a WidgetInner, the second an
     * ActivityData.
     */
    public WidgetInner getActiveData() {
        return this.activeData;
    }

    public ActivityData getActivityData() {
        return this.activityData;
    }

    public List<WidgetInner> getBattlePassData() {
        return this.battlePassData;
    }

    public List<WidgetInner> getBossData() {
        return this.bossData;
    }

    public WidgetInner getDormData() {
        return this.dormData;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public WidgetInner getEnergyData() {
        return this.energyData;
    }

    public String getGameId() {
        return this.gameId;
    }

    public WidgetInner getLivenessData() {
        return this.livenessData;
    }

    public WidgetInner getNewTowerData() {
        return this.newTowerData;
    }

    public String getRoleId() {
        return this.roleId;
    }

    public String getRoleName() {
        // The raw name first passes through NullChecker.NullStr and is then given to Uri.encode,
        // which percent-encodes characters outside letters, digits and a few unreserved marks. A
        // stored name of Ann Lee is therefore returned as Ann%20Lee, and encoding that result
        // again would turn each % into %25.
        return Uri.encode(NullChecker.NullStr(this.roleName));
    }

    public String getServerId() {
        return this.serverId;
    }

    public String getServerName() {
        return this.serverName;
    }

    public Long getServerTime() {
        return this.serverTime;
    }

    public String getSignInTxt() {
        return this.signInTxt;
    }

    public String getSignInUrl() {
        return this.signInUrl;
    }

    public WidgetInner getSlashTowerData() {
        return this.slashTowerData;
    }

    public WidgetInner getStoreEnergyData() {
        return this.storeEnergyData;
    }

    public WidgetInner getTowerData() {
        return this.towerData;
    }

    public String getUserId() {
        return this.userId;
    }

    public WidgetInner getWeeklyData() {
        return this.weeklyData;
    }

    public WidgetInner getWeeklyFrameData() {
        return this.weeklyFrameData;
    }

    public WidgetInner getWeeklyRougeData() {
        return this.weeklyRougeData;
    }

    public boolean isActionRecoverSwitch() {
        return this.actionRecoverSwitch;
    }

    public boolean isHasSignIn() {
        return this.hasSignIn;
    }

    public void setActionData(WidgetInner actionData) {
        this.actionData = actionData;
    }

    public void setActionRecoverSwitch(boolean actionRecoverSwitch) {
        this.actionRecoverSwitch = actionRecoverSwitch;
    }

    public void setActiveData(WidgetInner activeData) {
        this.activeData = activeData;
    }

    public void setActivityData(ActivityData activityData) {
        this.activityData = activityData;
    }

    public void setBattlePassData(List<WidgetInner> battlePassData) {
        this.battlePassData = battlePassData;
    }

    public void setBossData(List<WidgetInner> bossData) {
        this.bossData = bossData;
    }

    public void setDormData(WidgetInner dormData) {
        this.dormData = dormData;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEnergyData(WidgetInner energyData) {
        this.energyData = energyData;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setHasSignIn(boolean hasSignIn) {
        this.hasSignIn = hasSignIn;
    }

    public void setLivenessData(WidgetInner livenessData) {
        this.livenessData = livenessData;
    }

    public void setNewTowerData(WidgetInner newTowerData) {
        this.newTowerData = newTowerData;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /**
     * Stores the raw name; only the getter encodes it, so calling set and then get returns an
     * encoded form, not the input.
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }

    public void setSignInTxt(String signInTxt) {
        this.signInTxt = signInTxt;
    }

    public void setSignInUrl(String signInUrl) {
        this.signInUrl = signInUrl;
    }

    public void setSlashTowerData(WidgetInner slashTowerData) {
        this.slashTowerData = slashTowerData;
    }

    public void setStoreEnergyData(WidgetInner storeEnergyData) {
        this.storeEnergyData = storeEnergyData;
    }

    public void setTowerData(WidgetInner towerData) {
        this.towerData = towerData;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeeklyData(WidgetInner weeklyData) {
        this.weeklyData = weeklyData;
    }

    public void setWeeklyFrameData(WidgetInner weeklyFrameData) {
        this.weeklyFrameData = weeklyFrameData;
    }

    public void setWeeklyRougeData(WidgetInner weeklyRougeData) {
        this.weeklyRougeData = weeklyRougeData;
    }

    /**
     * As a non-static inner class, each instance keeps a reference to the WidgetEntity that
     * created it and can only be constructed through such an instance, as in entity.new
     * WidgetInner().
     */
    public class WidgetInner {
        /**
         * cur and total are plain ints; nothing here checks cur against total, and either may be 0
         * or negative, so a ratio computed from them needs its own guard for total equal to 0.
         */
        private int cur;
        /**
         * Both timestamps are boxed Longs and may be null; the class neither states their unit nor
         * compares them.
         */
        private Long expireTimeStamp;
        private String img;
        private String key;
        private String name;
        private Long refreshTimeStamp;
        /**
         * An int code that reads 0 when never set; its values are not defined here.
         */
        private int status;
        private String timePreDesc;
        private int total;
        /**
         * value, key, name and img are free-form strings, kept separate from the numeric cur and
         * total.
         */
        private String value;

        public WidgetInner() {
        }

        public int getCur() {
            return this.cur;
        }

        public Long getExpireTimeStamp() {
            return this.expireTimeStamp;
        }

        public String getImg() {
            return this.img;
        }

        public String getKey() {
            return this.key;
        }

        public String getName() {
            return this.name;
        }

        public Long getRefreshTimeStamp() {
            return this.refreshTimeStamp;
        }

        public int getStatus() {
            return this.status;
        }

        public String getTimePreDesc() {
            return this.timePreDesc;
        }

        public int getTotal() {
            return this.total;
        }

        public String getValue() {
            return this.value;
        }

        public void setCur(int cur) {
            this.cur = cur;
        }

        public void setExpireTimeStamp(Long expireTimeStamp) {
            this.expireTimeStamp = expireTimeStamp;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRefreshTimeStamp(Long refreshTimeStamp) {
            this.refreshTimeStamp = refreshTimeStamp;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTimePreDesc(String timePreDesc) {
            this.timePreDesc = timePreDesc;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A static nested class, so it needs no WidgetEntity to exist, but it holds its WidgetInner
     * reward list by reference.
     */
    public static class ActivityData {
        /**
         * Typed as Object, so callers must check its runtime type before use.
         */
        private Object bgImg;
        private String bigCard;
        private String border;
        private String closeTxt;
        /**
         * The list holds WidgetInner entries, so filling it needs a WidgetEntity to create them,
         * even though ActivityData itself does not need one.
         */
        private List<WidgetInner> coreRewards;
        /**
         * The constructor does not set enabled, closeTxt, title, endTime or coreRewards, so these
         * stay false or null until their setters run.
         */
        private boolean enabled;
        private Long endTime;
        private String label;
        private String smallCard;
        private String text;
        private String title;

        /**
         * The parameter order differs from the field order: text comes third, between bigCard and
         * smallCard, so positional calls must follow this signature.
         */
        public ActivityData(Object bgImg, String bigCard, String text, String smallCard, String border, String label) {
            this.bgImg = bgImg;
            this.bigCard = bigCard;
            this.text = text;
            this.smallCard = smallCard;
            this.border = border;
            this.label = label;
        }

        public Object getBgImg() {
            return this.bgImg;
        }

        public String getBigCard() {
            return this.bigCard;
        }

        public String getBorder() {
            return this.border;
        }

        public String getCloseTxt() {
            return this.closeTxt;
        }

        public List<WidgetInner> getCoreRewards() {
            return this.coreRewards;
        }

        /**
         * Boxed Long that stays null unless setEndTime is called.
         */
        public Long getEndTime() {
            return this.endTime;
        }

        public String getLabel() {
            return this.label;
        }

        public String getSmallCard() {
            return this.smallCard;
        }

        public String getText() {
            return this.text;
        }

        public String getTitle() {
            return this.title;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public void setBgImg(Object bgImg) {
            this.bgImg = bgImg;
        }

        public void setBigCard(String bigCard) {
            this.bigCard = bigCard;
        }

        public void setBorder(String border) {
            this.border = border;
        }

        public void setCloseTxt(String closeTxt) {
            this.closeTxt = closeTxt;
        }

        public void setCoreRewards(List<WidgetInner> coreRewards) {
            this.coreRewards = coreRewards;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setSmallCard(String smallCard) {
            this.smallCard = smallCard;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
