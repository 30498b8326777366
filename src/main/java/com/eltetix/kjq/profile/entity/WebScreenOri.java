/*
 * Holds one landscape flag, which reads false until setLandscape(true) is called.
 */
package com.eltetix.kjq.profile.entity;

public class WebScreenOri {
    private boolean isLandscape;

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }
}
