/*
 * Carries one game's configuration: id, name, icon and background URLs, a selection flag, and two
 * forum lists. The two nested forum beans differ in what they keep. GameForumListBean has a UI
 * type and never returns a null name. GameAllForumListBean holds a nullable forum type and defines
 * value equality over all four of its fields, with a matching hash. Because of that equality, the
 * second bean behaves correctly in sets, map keys and list contains or remove.
 */
package com.eltetix.librarycommon.usercenter;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class GameConfigResponse implements Serializable {
    private List<GameAllForumListBean> gameAllForumList;
    private List<GameForumListBean> gameForumList;
    private int gameId;
    private String gameName;
    private String iconUrl;
    private String indexBgUrl;
    /**
     * Plain boolean that is false until setSelect is called. Its getter is isSelect and its setter
     * is setSelect.
     */
    private boolean isSelect;

    public List<GameAllForumListBean> getGameAllForumList() {
        return gameAllForumList;
    }

    public List<GameForumListBean> getGameForumList() {
        return gameForumList;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIndexBgUrl() {
        return indexBgUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setGameAllForumList(List<GameAllForumListBean> gameAllForumList) {
        this.gameAllForumList = gameAllForumList;
    }

    public void setGameForumList(List<GameForumListBean> gameForumList) {
        this.gameForumList = gameForumList;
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

    public void setIndexBgUrl(String indexBgUrl) {
        this.indexBgUrl = indexBgUrl;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public static class GameForumListBean implements Serializable {

        private int forumDataType;
        private int forumType;
        private int forumUiType;
        private int id;
        private String name;

        public int getForumDataType() {
            return forumDataType;
        }

        public int getForumType() {
            return forumType;
        }

        public int getForumUiType() {
            return forumUiType;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            // A null name is returned as an empty string, so callers can use the result without a
            // null check.
            if (name == null) {
                return "";
            }
            return name;
        }

        public void setForumDataType(int forumDataType) {
            this.forumDataType = forumDataType;
        }

        public void setForumType(int forumType) {
            this.forumType = forumType;
        }

        public void setForumUiType(int forumUiType) {
            this.forumUiType = forumUiType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class GameAllForumListBean implements Serializable {

        private int forumDataType;
        /**
         * Kept as Integer, so an absent forum type stays null instead of becoming 0. equals and
         * hashCode handle the null through Objects.
         */
        private Integer forumType;
        private int id;
        private String name;

        @Override
        public boolean equals(Object obj) {
            // getClass comparison instead of instanceof, so a subclass instance never equals a
            // base instance.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            GameAllForumListBean that = (GameAllForumListBean) obj;
            // Example: two beans with id 5, forumDataType 1, forumType null and name "A" are
            // equal. Changing forumType on one of them to 0 makes them unequal.
            return forumDataType == that.forumDataType && id == that.id && Objects.equals(forumType, that.forumType) && Objects.equals(name, that.name);
        }

        public int getForumDataType() {
            return forumDataType;
        }

        public Integer getForumType() {
            return forumType;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public int hashCode() {
            // Hashes the same four fields that equals compares, so equal beans always produce
            // equal hashes.
            return Objects.hash(forumDataType, forumType, name, id);
        }

        public void setForumDataType(int forumDataType) {
            this.forumDataType = forumDataType;
        }

        public void setForumType(Integer forumType) {
            this.forumType = forumType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
