/*
 * Wraps any single object, null included, in a mutable holder with no type checks.
 */
package com.eltetix.basiclib.entity;

public class RVCheck {

    private Object checkItem;

    public RVCheck(Object item) {
        checkItem = item;
    }

    public Object getCheckItem() {
        return checkItem;
    }

    public void setCheckItem(Object checkItem) {
        this.checkItem = checkItem;
    }
}
