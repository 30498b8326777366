/*
 * Plain holder for a manual binding: a gift code, a role binding id and an int type that defaults
 * to 0. All are set and read through accessors with no validation.
 */
package com.eltetix.kjq.profile.entity;

public class ManualBindEntity {

    private String giftCode;
    private String roleBoundId;
    private int type;

    public String getGiftCode() {
        return giftCode;
    }

    public String getRoleBoundId() {
        return roleBoundId;
    }

    public int getType() {
        return type;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public void setRoleBoundId(String roleBoundId) {
        this.roleBoundId = roleBoundId;
    }

    public void setType(int type) {
        this.type = type;
    }

}
