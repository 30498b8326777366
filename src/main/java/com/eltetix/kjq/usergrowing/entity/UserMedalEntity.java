/*
 * Holds a user's medal list together with how many medals are owned and how many exist in total,
 * as Java-serializable data.
 */
package com.eltetix.kjq.usergrowing.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes medalList and each UserMedalBean in it, so that class
 * must be Serializable as well or writing fails.
 */
public class UserMedalEntity implements Serializable {

    /**
     * medalList : [{"owned":"1","medalId":21,"name":"人气火枪手","level":1,"status":2,"userMedalId":"59274dc743724f071c7819c1","imgUrl":"102.png"},{"owned":"1","medalId":22,"name":"人气偶像","level":2,"status":2,"userMedalId":"592944ae43724f0c8a5d5405","imgUrl":"103.png"},{"owned":"1","medalId":24,"name":"人气恶魔","level":3,"status":2,"userMedalId":"592951b143724f0eaa2cdc35","imgUrl":"104.png"}]
     * ownCount : 3
     * sum : 12
     */

    private int ownCount;
    /**
     * ownCount and sum are stored as given; nothing here checks them against medalList.
     */
    private int sum;
    private List<UserMedalBean> medalList;

    public List<UserMedalBean> getMedalList() {
        return medalList;
    }

    public int getOwnCount() {
        return ownCount;
    }

    public int getSum() {
        return sum;
    }

    public void setMedalList(List<UserMedalBean> medalList) {
        this.medalList = medalList;
    }

    public void setOwnCount(int ownCount) {
        this.ownCount = ownCount;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

}
