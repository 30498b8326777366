/*
 * Single public flag that defaults to false when never assigned.
 */
package com.eltetix.basiclib.entity;

public class GeeNetBean {
    /**
     * geeTest 是否需要进行极验
     */
    public boolean geeTest;
}
