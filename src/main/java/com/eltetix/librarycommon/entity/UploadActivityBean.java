/*
 * Two public string fields with no accessors or checks; either may be null.
 */
package com.eltetix.librarycommon.entity;

public class UploadActivityBean {
    public String id;
    public String url;
}
