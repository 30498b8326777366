/*
 * Holds a user's per-game levels and a total level count. Each gameLevelDetail carries a game's
 * icon, name, id, current experience, level, the experience still needed, the next level's
 * threshold and a progress fraction. Its compareTo orders entries so that sorting a list puts the
 * highest level first and, within a level, the most experience first.
 */
package com.eltetix.kjq.usergrowing.entity;

import java.util.List;

public class UserGameLevelEntity {
    private List<gameLevelDetail> levelList;
    /**
     * Stored as given; nothing here derives it from levelList.
     */
    private int levelTotal;

    public List<gameLevelDetail> getLevelList() {
        return levelList;
    }

    public int getLevelTotal() {
        return levelTotal;
    }

    public void setLevelList(List<gameLevelDetail> levelList) {
        this.levelList = levelList;
    }

    public void setLevelTotal(int levelTotal) {
        this.levelTotal = levelTotal;
    }


    public static class gameLevelDetail implements Comparable<gameLevelDetail>{
        private String iconUrl;
        private String game;
        private int gameId;
        private int curExp;
        private int level;
        private int levelUpNeedExp;
        private int nextLevelExp;
        /**
         * Taken as given rather than computed from curExp and nextLevelExp.
         */
        private float levelProcess;

        public int getCurExp() {
            return curExp;
        }

        public String getGame() {
            return game;
        }

        public int getGameId() {
            return gameId;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getLevel() {
            return level;
        }

        public float getLevelProcess() {
            return levelProcess;
        }

        public int getLevelUpNeedExp() {
            return levelUpNeedExp;
        }

        public int getNextLevelExp() {
            return nextLevelExp;
        }

        public void setCurExp(int curExp) {
            this.curExp = curExp;
        }

        public void setGame(String game) {
            this.game = game;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevelProcess(float levelProcess) {
            this.levelProcess = levelProcess;
        }

        public void setLevelUpNeedExp(int levelUpNeedExp) {
            this.levelUpNeedExp = levelUpNeedExp;
        }

        public void setNextLevelExp(int nextLevelExp) {
            this.nextLevelExp = nextLevelExp;
        }

        @Override
        public int compareTo(gameLevelDetail gameLevelDetail) {
            // Equal levels fall back to experience, again in descending order. A curExp of 80
            // against another's 120 gives 120 - 80 = 40, so this entry sorts after it. Equal level
            // and curExp give 0.
            if(this.level == gameLevelDetail.level){
                return gameLevelDetail.curExp - this.curExp;
            }
            // The other's level minus this one's puts higher levels first: this at 3 against 5
            // gives 2, a positive result, so level 5 comes before level 3.
            return gameLevelDetail.level - this.level;
        }
    }


}
