/*
 * Holds a delivery address together with two string identifiers; the accessors only read and write
 * the fields.
 */
package com.eltetix.kjq.usergrowing.entity;

public class BeforeCreateBean {
    /**
     * Reuses the Parcelable UserDelivery type nested in GoldGoodsBean; it stays null until
     * setAddress is called.
     */
    private GoldGoodsBean.UserDelivery address;

    private String permitToken;
    private String projectId;

    public GoldGoodsBean.UserDelivery getAddress() {
        return address;
    }

    public String getPermitToken() {
        return permitToken;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setAddress(GoldGoodsBean.UserDelivery address) {
        this.address = address;
    }

    public void setPermitToken(String permitToken) {
        this.permitToken = permitToken;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
