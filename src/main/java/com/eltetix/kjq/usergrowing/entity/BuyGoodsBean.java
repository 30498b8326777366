/*
 * Two public fields, a boolean flag and an order code, with no accessors.
 */
package com.eltetix.kjq.usergrowing.entity;

public class BuyGoodsBean {

    public boolean geeTest;
    public String orderCode;// 订单code
}
