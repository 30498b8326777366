/*
 * Two public entries, icon and startup, each holding an id, name and URL, with no accessors or
 * logic.
 */
package com.eltetix.kjq.userlogin.entity;

public class IconBean {
    public IconItem icon;
    public IconItem startup;

    public static class IconItem {
        public String id;
        public String name;
        public String url;
    }
}
