/*
 * A page of goods with a gold count, page and total counts, and the list of GoldGoodsBean items.
 */
package com.eltetix.kjq.usergrowing.entity;

import java.util.List;

public class GoldGoodsEntity {

    private int goldNum;
    private int pages;
    private List<GoldGoodsBean> commodityList;
    private int total;

    /**
     * getGold and setGold read and write goldNum, so the accessor name differs from the field.
     */
    public int getGold() {
        return goldNum;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Returns commodityList as stored, null until setProductList is called.
     */
    public List<GoldGoodsBean> getProductList() {
        return commodityList;
    }

    public int getTotal() {
        return total;
    }

    public void setGold(int gold) {
        this.goldNum = gold;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setProductList(List<GoldGoodsBean> productList) {
        this.commodityList = productList;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
