/*
 * Wraps a list of draw entries, each a ListBean holding prices, counts, ids, image URLs and times.
 * The outer class exposes the list through getList and setList, backed by the field commodityList.
 * ListBean implements Serializable while the wrapper does not, so a ListBean can be serialized on
 * its own but the wrapper cannot.
 */
package com.eltetix.kjq.usergrowing.entity;

import java.io.Serializable;
import java.util.List;

public class LuckyDrawBean  {
    /**
     * Exposed as getList and setList, so the accessor name differs from the field.
     */
    private List<ListBean> commodityList;

    /**
     * Returns the stored list as is, null until setList is called.
     */
    public List<ListBean> getList() {
        return commodityList;
    }

    public void setList(List<ListBean> list) {
        this.commodityList = list;
    }

    /**
     * Serializable with no serialVersionUID declared, so Java serialization computes one from the
     * class shape, and changing the fields changes it.
     */
    public static class ListBean implements Serializable {
        /**
         * The end, win and current times are kept as strings; nothing here parses or compares
         * them.
         */
        private String drawEndTime;
        private int drawPrice;
        private String drawWinTime;
        private String gameDrawPicUrl;
        private int gameId;
        private String gameName;
        /**
         * A String id, unlike the int gameId.
         */
        private String id;
        /**
         * isCanAward and isDrawWin are ints, not booleans; this class gives no meaning to their
         * values.
         */
        private int isCanAward;
        private int isDrawWin;
        private String listPicUrl;
        private String name;
        private String nowTime;
        private int totalNum;
        private int type;

        public String getDrawEndTime() {
            return drawEndTime;
        }

        public int getDrawPrice() {
            return drawPrice;
        }

        public String getDrawWinTime() {
            return drawWinTime;
        }

        public String getGameDrawPicUrl() {
            return gameDrawPicUrl;
        }

        public int getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public String getId() {
            return id;
        }

        public int getIsCanAward() {
            return isCanAward;
        }

        public int getIsDrawWin() {
            return isDrawWin;
        }

        public String getListPicUrl() {
            return listPicUrl;
        }

        public String getName() {
            return name;
        }

        public String getNowTime() {
            return nowTime;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getType() {
            return type;
        }

        public void setDrawEndTime(String drawEndTime) {
            this.drawEndTime = drawEndTime;
        }

        public void setDrawPrice(int drawPrice) {
            this.drawPrice = drawPrice;
        }

        public void setDrawWinTime(String drawWinTime) {
            this.drawWinTime = drawWinTime;
        }

        public void setGameDrawPicUrl(String gameDrawPicUrl) {
            this.gameDrawPicUrl = gameDrawPicUrl;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsCanAward(int isCanAward) {
            this.isCanAward = isCanAward;
        }

        public void setIsDrawWin(int isDrawWin) {
            this.isDrawWin = isDrawWin;
        }

        public void setListPicUrl(String listPicUrl) {
            this.listPicUrl = listPicUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNowTime(String nowTime) {
            this.nowTime = nowTime;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
