/*
 * Outcome of an automatic binding: an int status, a success list and a fail list of
 * GameUserEntity, and an operation token. All pass through plain accessors.
 */
package com.eltetix.kjq.profile.entity;

import com.eltetix.librarycommon.entity.GameUserEntity;

import java.util.List;

public class AutoBindBean {

    /**
     * Defaults to 0 when unset. This class gives its values no meaning.
     */
    private int bindStatus;
    /**
     * Both role lists are stored and returned as the same reference, with no copy and no default,
     * so either may be null when never set.
     */
    private List<GameUserEntity> failRoleList;
    private String opToken;
    private List<GameUserEntity> successRoleList;

    public int getBindStatus() {
        return bindStatus;
    }

    public List<GameUserEntity> getFailRoleList() {
        return failRoleList;
    }

    public String getOpToken() {
        return opToken;
    }

    public List<GameUserEntity> getSuccessRoleList() {
        return successRoleList;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setFailRoleList(List<GameUserEntity> failRoleList) {
        this.failRoleList = failRoleList;
    }

    public void setOpToken(String opToken) {
        this.opToken = opToken;
    }

    public void setSuccessRoleList(List<GameUserEntity> successRoleList) {
        this.successRoleList = successRoleList;
    }

}
