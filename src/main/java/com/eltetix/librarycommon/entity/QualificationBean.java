package com.eltetix.librarycommon.entity;

/**
 * Whether the user passes the creator-qualification check (forum/identify/qualification).
 */
public class QualificationBean {
    private boolean pass;

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }
}
