/*
 * Holds two lists of UserMedalBean, one for owned medals and one for worn ones, each null until
 * its setter is called.
 */
package com.eltetix.kjq.usergrowing.entity;

import java.util.List;

public class MedalManageEntity {
    private List<UserMedalBean> ownMedalList;
    private List<UserMedalBean> wearMedalList;

    public List<UserMedalBean> getOwnMedalList() {
        return ownMedalList;
    }

    public List<UserMedalBean> getWearMedalList() {
        return wearMedalList;
    }

    public void setOwnMedalList(List<UserMedalBean> ownMedalList) {
        this.ownMedalList = ownMedalList;
    }

    public void setWearMedalList(List<UserMedalBean> wearMedalList) {
        this.wearMedalList = wearMedalList;
    }

}
