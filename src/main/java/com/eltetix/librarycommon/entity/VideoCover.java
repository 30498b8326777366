/*
 * Wraps one cover image string behind a getter and setter; it is null until set.
 */
package com.eltetix.librarycommon.entity;

public class VideoCover {
    private String coverImage;

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }
}
