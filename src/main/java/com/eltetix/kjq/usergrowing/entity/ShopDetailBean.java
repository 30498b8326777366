/*
 * Holds a product's sale state as integer flags, its sale time text and product type, and a
 * per-user exchange count and cap, with one derived check for whether that cap is used up.
 */
package com.eltetix.kjq.usergrowing.entity;

public class ShopDetailBean {

    /**
     * isUserLimit : 1
     * isOnSell : 1
     * isSellOut : 1
     * saleTimeStr : 00:00:00
     * productType : 3
     * userCount : 0
     * userLimit : 5
     */

    private int isUserLimit;
    private int isOnSell;
    private int isSellOut;
    private String saleTimeStr;
    private int productType;
    private int userCount;
    private int userLimit;

    public int getIsOnSell() {
        return isOnSell;
    }

    public int getIsSellOut() {
        return isSellOut;
    }

    public int getIsUserLimit() {
        return isUserLimit;
    }

    public int getProductType() {
        return productType;
    }

    public String getSaleTimeStr() {
        return saleTimeStr;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getUserLimit() {
        return userLimit;
    }

    /**
     * The cap is checked only when isUserLimit is 1. With userLimit 5, a userCount of 5 gives 5 -
     * 5 = 0 and returns true, while a userCount of 3 leaves 2 and returns false. Any other
     * isUserLimit value returns false whatever the counts are.
     */
    public boolean isExchangedLimit(){
        if (1 == isUserLimit) {
            return userLimit - userCount <= 0;
        }else {
            return false;  //不限兑
        }
    }

    public void setIsOnSell(int isOnSell) {
        this.isOnSell = isOnSell;
    }

    public void setIsSellOut(int isSellOut) {
        this.isSellOut = isSellOut;
    }

    public void setIsUserLimit(int isUserLimit) {
        this.isUserLimit = isUserLimit;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSaleTimeStr(String saleTimeStr) {
        this.saleTimeStr = saleTimeStr;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setUserLimit(int userLimit) {
        this.userLimit = userLimit;
    }
}
