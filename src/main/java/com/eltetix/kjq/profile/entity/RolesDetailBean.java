/*
 * Models a tree of game role details: a list of DetailsBean entries, each holding game display
 * data and one RoleInfoBean. That RoleInfoBean holds a DetailBean of counters, which in turn holds
 * a RoleDetailBean with totals and a list of RoleSuitListBean items. Every class in the tree
 * implements Serializable, so the whole graph can go through Java serialization as long as the
 * lists assigned are serializable implementations. The classes only store and return values:
 * nothing is checked, copied or computed, and any level is null when its setter was never called.
 */
package com.eltetix.kjq.profile.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared at any level, so Java derives one from each class's shape.
 * Adding, removing or retyping a field changes that value, and forms serialized before the change
 * then fail to read back.
 */
public class RolesDetailBean implements Serializable {

    /**
     * Null until setDetails is called; readers walking the tree should check it, and each nested
     * level, before dereferencing.
     */
    private List<DetailsBean> details;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by this
     * bean.
     */
    public List<DetailsBean> getDetails() {
        return details;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show up here.
     */
    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Static nested, so an entry can be created and serialized without an enclosing
     * RolesDetailBean instance.
     */
    public static class DetailsBean implements Serializable {

        /**
         * The two background URLs are separate fields and nothing here chooses between them; any
         * selection happens in the code that reads the entry.
         */
        private String gameBackgroundUrl;
        private String gameEmptyBackgroundUrl;
        private String gameIcon;
        /**
         * A primitive int, so an entry that never had it set reads 0 rather than null.
         */
        private int gameId;
        private String gameName;
        /**
         * Held as a String here, while RoleChildBean keeps roleBoundId as a long. Moving a value
         * between the two needs an explicit conversion, which fails on null or non-numeric text.
         */
        private String roleBoundId;
        /**
         * The only link to the role's data; when it is null, the whole RoleInfoBean branch,
         * including every counter, is absent.
         */
        private RoleInfoBean roleInfo;

        public String getGameBackgroundUrl() {
            return gameBackgroundUrl;
        }

        public String getGameEmptyBackgroundUrl() {
            return gameEmptyBackgroundUrl;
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

        public String getRoleBoundId() {
            return roleBoundId;
        }

        public RoleInfoBean getRoleInfo() {
            return roleInfo;
        }

        public void setGameBackgroundUrl(String gameBackgroundUrl) {
            this.gameBackgroundUrl = gameBackgroundUrl;
        }

        public void setGameEmptyBackgroundUrl(String gameEmptyBackgroundUrl) {
            this.gameEmptyBackgroundUrl = gameEmptyBackgroundUrl;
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

        public void setRoleBoundId(String roleBoundId) {
            this.roleBoundId = roleBoundId;
        }

        public void setRoleInfo(RoleInfoBean roleInfo) {
            this.roleInfo = roleInfo;
        }

        /**
         * Carries its own gameIcon, separate from DetailsBean's gameIcon. The two are never kept
         * in step, so set whichever one the reading code uses.
         */
        public static class RoleInfoBean implements Serializable {

            /**
             * Holds the counters below; null when no detail was set.
             */
            private DetailBean detail;
            private String gameIcon;
            private String roleName;
            private String serverName;

            /**
             * Returns the nested DetailBean or null, so reading a counter needs a null check here
             * and at roleInfo above.
             */
            public DetailBean getDetail() {
                return detail;
            }

            public String getGameIcon() {
                return gameIcon;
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

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public void setServerName(String serverName) {
                this.serverName = serverName;
            }

            /**
             * Every counter except loginday is a String, so readers must parse it before any
             * arithmetic and deal with null, empty or non-numeric text. loginday is a primitive
             * int that reads 0 when unset.
             */
            public static class DetailBean implements Serializable {

                private String achievementcnt;
                private String fashioncnt;
                private String friendcnt;
                private String garderobecnt;
                private int loginday;
                private String petmanualcnt;
                private String ridepetcnt;
                /**
                 * One step further down, and the only holder of the per-role totals and the suit
                 * list.
                 */
                private RoleDetailBean roleDetail;
                /**
                 * A String here, while RoleChildBean keeps roleLevel as an int, so copying between
                 * them needs parsing.
                 */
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

                public int getLoginday() {
                    return loginday;
                }

                public String getPetmanualcnt() {
                    return petmanualcnt;
                }

                public String getRidepetcnt() {
                    return ridepetcnt;
                }

                public RoleDetailBean getRoleDetail() {
                    return roleDetail;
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

                /**
                 * The counter setters accept any text, including null and non-numeric values.
                 */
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
                 * Takes a primitive int, so null cannot be stored, unlike
                 * RolesDetailSourceBean.DetailBean, whose loginday is an Integer.
                 */
                public void setLoginday(int loginday) {
                    this.loginday = loginday;
                }

                public void setPetmanualcnt(String petmanualcnt) {
                    this.petmanualcnt = petmanualcnt;
                }

                public void setRidepetcnt(String ridepetcnt) {
                    this.ridepetcnt = ridepetcnt;
                }

                public void setRoleDetail(RoleDetailBean roleDetail) {
                    this.roleDetail = roleDetail;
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

                /**
                 * Most fields come in pairs with a total counterpart, such as skinGoldNum and
                 * totalSkinGoldNum, or finishAchievement and totalAchievement. Nothing here
                 * relates a pair: showing 3 of 10 from skinGoldNum "3" and totalSkinGoldNum "10"
                 * means the caller parses both Strings and builds the result.
                 */
                public static class RoleDetailBean implements Serializable {

                    /**
                     * baseCombat, hours, name and roleId have no total counterpart.
                     */
                    private String baseCombat;
                    private String blueDraw;
                    private String finishAchievement;
                    private String hours;
                    private String name;
                    private String roleId;
                    /**
                     * Its size is not tied to roleSuitNum or totalRoleSuitNum. Those are separate
                     * Strings that are only stored, so a caller comparing them must parse and
                     * check them itself.
                     */
                    private List<RoleSuitListBean> roleSuitList;
                    private String roleSuitNum;
                    private String skinBlueNum;
                    private String skinGoldNum;
                    private String skinGreenNum;
                    private String skinNum;
                    private String skinPurpleNum;
                    private String totalAchievement;
                    private String totalBlueDraw;
                    private String totalRoleSuitNum;
                    private String totalSkinBlueNum;
                    private String totalSkinGoldNum;
                    private String totalSkinGreenNum;
                    private String totalSkinNum;
                    private String totalSkinPurpleNum;

                    public String getBaseCombat() {
                        return baseCombat;
                    }

                    public String getBlueDraw() {
                        return blueDraw;
                    }

                    public String getFinishAchievement() {
                        return finishAchievement;
                    }

                    public String getHours() {
                        return hours;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getRoleId() {
                        return roleId;
                    }

                    /**
                     * Returns the stored list reference, which is null if never set, so check it
                     * before iterating.
                     */
                    public List<RoleSuitListBean> getRoleSuitList() {
                        return roleSuitList;
                    }

                    public String getRoleSuitNum() {
                        return roleSuitNum;
                    }

                    public String getSkinBlueNum() {
                        return skinBlueNum;
                    }

                    public String getSkinGoldNum() {
                        return skinGoldNum;
                    }

                    public String getSkinGreenNum() {
                        return skinGreenNum;
                    }

                    public String getSkinNum() {
                        return skinNum;
                    }

                    public String getSkinPurpleNum() {
                        return skinPurpleNum;
                    }

                    public String getTotalAchievement() {
                        return totalAchievement;
                    }

                    public String getTotalBlueDraw() {
                        return totalBlueDraw;
                    }

                    public String getTotalRoleSuitNum() {
                        return totalRoleSuitNum;
                    }

                    public String getTotalSkinBlueNum() {
                        return totalSkinBlueNum;
                    }

                    public String getTotalSkinGoldNum() {
                        return totalSkinGoldNum;
                    }

                    public String getTotalSkinGreenNum() {
                        return totalSkinGreenNum;
                    }

                    public String getTotalSkinNum() {
                        return totalSkinNum;
                    }

                    public String getTotalSkinPurpleNum() {
                        return totalSkinPurpleNum;
                    }

                    public void setBaseCombat(String baseCombat) {
                        this.baseCombat = baseCombat;
                    }

                    public void setBlueDraw(String blueDraw) {
                        this.blueDraw = blueDraw;
                    }

                    public void setFinishAchievement(String finishAchievement) {
                        this.finishAchievement = finishAchievement;
                    }

                    public void setHours(String hours) {
                        this.hours = hours;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setRoleId(String roleId) {
                        this.roleId = roleId;
                    }

                    /**
                     * Keeps the caller's list reference rather than copying it.
                     */
                    public void setRoleSuitList(List<RoleSuitListBean> roleSuitList) {
                        this.roleSuitList = roleSuitList;
                    }

                    public void setRoleSuitNum(String roleSuitNum) {
                        this.roleSuitNum = roleSuitNum;
                    }

                    public void setSkinBlueNum(String skinBlueNum) {
                        this.skinBlueNum = skinBlueNum;
                    }

                    public void setSkinGoldNum(String skinGoldNum) {
                        this.skinGoldNum = skinGoldNum;
                    }

                    public void setSkinGreenNum(String skinGreenNum) {
                        this.skinGreenNum = skinGreenNum;
                    }

                    public void setSkinNum(String skinNum) {
                        this.skinNum = skinNum;
                    }

                    public void setSkinPurpleNum(String skinPurpleNum) {
                        this.skinPurpleNum = skinPurpleNum;
                    }

                    public void setTotalAchievement(String totalAchievement) {
                        this.totalAchievement = totalAchievement;
                    }

                    public void setTotalBlueDraw(String totalBlueDraw) {
                        this.totalBlueDraw = totalBlueDraw;
                    }

                    public void setTotalRoleSuitNum(String totalRoleSuitNum) {
                        this.totalRoleSuitNum = totalRoleSuitNum;
                    }

                    public void setTotalSkinBlueNum(String totalSkinBlueNum) {
                        this.totalSkinBlueNum = totalSkinBlueNum;
                    }

                    public void setTotalSkinGoldNum(String totalSkinGoldNum) {
                        this.totalSkinGoldNum = totalSkinGoldNum;
                    }

                    public void setTotalSkinGreenNum(String totalSkinGreenNum) {
                        this.totalSkinGreenNum = totalSkinGreenNum;
                    }

                    public void setTotalSkinNum(String totalSkinNum) {
                        this.totalSkinNum = totalSkinNum;
                    }

                    public void setTotalSkinPurpleNum(String totalSkinPurpleNum) {
                        this.totalSkinPurpleNum = totalSkinPurpleNum;
                    }

                    /**
                     * One item in the suit list, identified by its id. isOwn is kept as a String,
                     * so ownership tests compare text, and a null isOwn must be handled before
                     * comparing.
                     */
                    public static class RoleSuitListBean implements Serializable {

                        private String id;
                        private String isOwn;
                        private String name;
                        /**
                         * Stored as given; nothing checks that it is well formed.
                         */
                        private String url;

                        public String getId() {
                            return id;
                        }

                        public String getIsOwn() {
                            return isOwn;
                        }

                        public String getName() {
                            return name;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setId(String id) {
                            this.id = id;
                        }

                        public void setIsOwn(String isOwn) {
                            this.isOwn = isOwn;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }
                }
            }
        }
    }
}
