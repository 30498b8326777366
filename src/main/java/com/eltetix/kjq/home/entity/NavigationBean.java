/*
 * Describes one navigation entry: its label, its position, the resource ids for its normal and
 * selected states, and a click animation given as a string. The seven-argument constructor
 * delegates to the five-argument one, so entries built with five arguments keep specialTopRes at 0
 * and specialTopStr at null.
 */
package com.eltetix.kjq.home.entity;

public class NavigationBean {
    public String text;
    public int normalRes;
    public int selectRes;
    public String clickAnimRes;
    public int index;
    public int specialTopRes;
    public String specialTopStr;

    public NavigationBean(String text, int index, int normalRes, int selectRes, String clickAnimRes, int specialTopRes, String specialTopStr) {
        this(text, index, normalRes, selectRes, clickAnimRes);
        this.specialTopRes = specialTopRes;
        this.specialTopStr = specialTopStr;
    }

    public NavigationBean(String text, int index, int normalRes, int selectRes, String clickAnimRes) {
        this.text = text;
        this.index = index;
        this.normalRes = normalRes;
        this.selectRes = selectRes;
        this.clickAnimRes = clickAnimRes;
    }
}
