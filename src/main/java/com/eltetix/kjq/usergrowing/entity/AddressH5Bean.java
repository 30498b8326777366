/*
 * Holds the address fields as the page sends them, and maps them one to one onto
 * GoldGoodsBean.UserDelivery, the type the rest of the app uses for a delivery address.
 */
package com.eltetix.kjq.usergrowing.entity;

/**
 * An address as the delivery-address H5 page hands it to the app (selected / changed).
 */
public class AddressH5Bean {

    private String id;
    private String province;
    private String city;
    private String area;
    private String detail;
    private String mobile;
    private String receiver;
    private boolean isDefault;

    public String getId() {
        return id;
    }

    /**
     * Builds a new UserDelivery on each call and copies every field as it is, so null fields stay
     * null.
     */
    public GoldGoodsBean.UserDelivery coverToUserDelivery() {
        GoldGoodsBean.UserDelivery userDelivery = new GoldGoodsBean.UserDelivery();
        userDelivery.setId(id);
        userDelivery.setProvince(province);
        userDelivery.setCity(city);
        userDelivery.setArea(area);
        userDelivery.setDetail(detail);
        userDelivery.setMobile(mobile);
        userDelivery.setReceiver(receiver);
        userDelivery.setDefault(isDefault);
        return userDelivery;
    }
}
