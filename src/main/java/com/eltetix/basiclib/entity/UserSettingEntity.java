/*
 * Wraps one nested layout setting holding an int style code.
 */
package com.eltetix.basiclib.entity;

public class UserSettingEntity {
    private IndexListLayout indexListLayout;

    public IndexListLayout getIndexListLayout() {
        return indexListLayout;
    }

    public void setIndexListLayout(IndexListLayout indexListLayout) {
        this.indexListLayout = indexListLayout;
    }

    public static class IndexListLayout {
        /**
         * Public and also behind accessors, so direct writes bypass setStyleType; defaults to 0
         * when never set.
         */
        public int styleType;
        public int getStyleType() {
            return styleType;
        }

        public void setStyleType(int styleType) {
            this.styleType = styleType;
        }

    }
}
