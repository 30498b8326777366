/*
 * Groups five image properties, each wrapped in a Value that stores its text as a String;
 * getIntValue turns that text into a number on demand.
 */
package com.eltetix.basiclib.entity;

public class OssImgBean {
    private Value Format;
    private Value FileSize;
    private Value ImageWidth;
    private Value ImageHeight;
    private Value FrameCount;

    public Value getFileSize() {
        return this.FileSize;
    }

    public Value getFormat() {
        return this.Format;
    }

    public Value getFrameCount() {
        return this.FrameCount;
    }

    public Value getImageHeight() {
        return this.ImageHeight;
    }

    public Value getImageWidth() {
        return this.ImageWidth;
    }

    public void setFileSize(Value value) {
        this.FileSize = value;
    }

    public void setFormat(Value value) {
        this.Format = value;
    }

    public void setFrameCount(Value value) {
        this.FrameCount = value;
    }

    public void setImageHeight(Value value) {
        this.ImageHeight = value;
    }

    public void setImageWidth(Value value) {
        this.ImageWidth = value;
    }

    /**
     * An inner, non-static class, so every Value is tied to an enclosing OssImgBean instance.
     */
    public class Value {
        private String value;

        /**
         * Returns 0 whenever parsing fails: "640" gives 640, while null, "12.5" or "3000000000"
         * (above Integer.MAX_VALUE) throw inside valueOf and fall back to 0, so a result of 0
         * cannot be told apart from a missing or bad value.
         */
        public int getIntValue() {
            int result = 0;
            try {
                Integer integer = Integer.valueOf(this.value);
                if (integer != null) {
                    result = integer;
                }
            } catch (Exception ignore) {
            }
            return result;
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(String str) {
            this.value = str;
        }
    }
}
