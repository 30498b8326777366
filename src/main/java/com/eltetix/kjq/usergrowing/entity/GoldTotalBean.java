/*
 * Holds a single gold count, 0 until setGoldNum is called.
 */
package com.eltetix.kjq.usergrowing.entity;

public class GoldTotalBean {

    private int goldNum;

    public int getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }
}
