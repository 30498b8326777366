/*
 * Holds a code and message, plus a nested holder for one description string.
 */
package com.eltetix.librarycommon.entity;

public class GtBean {

    public String code;
    public String msg;

    public static class GtDescBean {

        public String description;

    }
}
