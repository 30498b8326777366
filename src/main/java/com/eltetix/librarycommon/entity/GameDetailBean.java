/*
 * Public fields with no logic: five strings and a list of strings, all null until assigned.
 */
package com.eltetix.librarycommon.entity;

import java.util.List;

public class GameDetailBean {

    public String buttonImg;
    public String content;
    public String icon;
    public String title;
    public String topImg;
    public List<String> bannerList;

}
