/*
 * Models a goods item with its order and stock data, a nested Parcelable delivery address and an
 * image cover holder. Most getters return the stored field as is, but several substitute defaults.
 * The code and name getters return an empty string on null, and the boxed gameId and stock getters
 * return 0 on null. getTotalSurplusStock also caps the stock at 9999. UserDelivery writes its
 * thirteen fields to a Parcel and reads them back in the same fixed order, so the write and read
 * sides must change together.
 */
package com.eltetix.kjq.usergrowing.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class GoldGoodsBean {

    private String commodityCode;
    private int commodityCost;
    private String commodityDesc;
    private int commodityLimit;
    private int commodityLimitStrategy;
    private int commodityLimitType;
    private String commodityName;
    private int commodityNum;
    private int commodityStatus;
    private int commodityType;
    private long createTime;
    private int currentUserLimitBuy;
    /**
     * Boxed, so it can hold null; getGameId reports null as 0.
     */
    private Integer gameId;
    private String gameName;
    private boolean hasOrderDescription; // 是否显示订单描述文案
    private int id;
    private String name;
    private long offShelveTime;
    private String orderCode;
    private int orderStatus; // 订单状态
    private long payTime;

    private String pictureUrl;

    private boolean pictureisSelloutUrl;
    private String roleId;
    private String roleName;
    private long saleTime; // 售出时间
    private long shelveTime;
    /**
     * Boxed and may be null. getTotalSurplusStock reads it capped at 9999, and
     * getRealTotalSurplusStock reads it uncapped. Both give 0 for null.
     */
    private Integer totalSurplusStock;
    /**
     * commodityPrice and totalStock start at -1, so their getters return -1 until a setter stores
     * a value.
     */
    private int commodityPrice = -1;
    private int totalStock = -1;
    /**
     * Stays null until setUserDelivery; getUserDelivery does not replace null.
     */
    private UserDelivery userDelivery;

    /**
     * These four public fields have no accessors and are read and written directly.
     */
    public int kindId;
    public String kindName;
    public String productId;
    public int productType;

    /**
     * Holds an image URL with its height and width; the accessors add no checks.
     */
    public static class ImgCover {
        private String url;
        private int imgHeight;
        private int imgWidth;

        public int getImgHeight() {
            return imgHeight;
        }

        public int getImgWidth() {
            return imgWidth;
        }

        public String getUrl() {
            return url;
        }

        public void setImgHeight(int imgHeight) {
            this.imgHeight = imgHeight;
        }

        public void setImgWidth(int imgWidth) {
            this.imgWidth = imgWidth;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Delivery address and logistics data that can be written to a Parcel and rebuilt from it.
     */
    public static class UserDelivery implements Parcelable {

        /**
         * Android uses this to rebuild instances: createFromParcel runs the Parcel constructor,
         * and newArray makes an array of nulls of the given size.
         */
        public static final Parcelable.Creator<UserDelivery> CREATOR = new Parcelable.Creator<UserDelivery>() {
            @Override
            public UserDelivery createFromParcel(Parcel source) {
                return new UserDelivery(source);
            }

            @Override
            public UserDelivery[] newArray(int size) {
                return new UserDelivery[size];
            }
        };
        private String area;
        private String city;
        private int deliveryStatus;
        private int gameId;
        /**
         * A String, unlike the int id of the outer class.
         */
        private String id;
        /**
         * Flattened as a single byte: 1 for true, 0 for false.
         */
        private boolean isDefault;
        private String mobile;
        private String orderCode;
        private String province;
        private String receiver;
        private String logisticsCompany;
        private String logisticsCode;
        private String detail;

        public String getId() {
            return id;
        }

        public String getLogisticsCode() {
            return logisticsCode;
        }

        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogisticsCode(String logisticsCode) {
            this.logisticsCode = logisticsCode;
        }

        public void setLogisticsCompany(String logisticsCompany) {
            this.logisticsCompany = logisticsCompany;
        }


        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        /**
         * Leaves strings null, ints 0 and isDefault false.
         */
        public UserDelivery() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: id, area, city, deliveryStatus, gameId,
         * mobile, orderCode, province, receiver, logisticsCompany, logisticsCode, detail, then the
         * isDefault byte. Reordering or adding a field on one side only shifts every later read
         * onto the wrong value.
         */
        public UserDelivery(Parcel in) {
            this.id = in.readString();
            this.area = in.readString();
            this.city = in.readString();
            this.deliveryStatus = in.readInt();
            this.gameId = in.readInt();
            this.mobile = in.readString();
            this.orderCode = in.readString();
            this.province = in.readString();
            this.receiver = in.readString();
            this.logisticsCompany = in.readString();
            this.logisticsCode = in.readString();
            this.detail = in.readString();
            // Any non-zero byte reads as true, matching the 1 written for true.
            this.isDefault = in.readByte() != 0;
        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public int getDeliveryStatus() {
            return deliveryStatus;
        }

        /**
         * Returns an empty string when province is null or empty, whatever the other fields hold.
         * Otherwise it puts receiver and mobile on the first line and province, city, area and
         * detail on the second, separated by spaces, with a trailing space after detail. For
         * example, receiver R, mobile 123, province P, city C, area A and detail D give "R 123\nP
         * C A D ". Concatenation prints any other null field as the word null.
         */
        public String getFullAdd() {
            if (TextUtils.isEmpty(province)) return "";
            return getReceiver() + " " + getMobile() + "\n" + getProvince() + " " + getCity() + " " + getArea() + " " + getDetail() + " ";
        }

        public int getGameId() {
            return gameId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getProvince() {
            return province;
        }

        public String getReceiver() {
            return receiver;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }

        public void setDeliveryStatus(int deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        /**
         * Returning 0 declares that the flattened data holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Refills an existing instance using the same read order as the Parcel constructor; keep
         * both in step with writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readString();
            this.area = source.readString();
            this.city = source.readString();
            this.deliveryStatus = source.readInt();
            this.gameId = source.readInt();
            this.mobile = source.readString();
            this.orderCode = source.readString();
            this.province = source.readString();
            this.receiver = source.readString();
            this.logisticsCompany = source.readString();
            this.logisticsCode = source.readString();
            this.detail = source.readString();
            this.isDefault = source.readByte() != 0;
        }

        /**
         * Prints all thirteen fields, with null strings shown as the word null.
         */
        @Override
        public String toString() {
            return "UserDelivery{" +
                    "id='" + id + '\'' +
                    ", area='" + area + '\'' +
                    ", city='" + city + '\'' +
                    ", deliveryStatus=" + deliveryStatus +
                    ", gameId=" + gameId +
                    ", mobile='" + mobile + '\'' +
                    ", orderCode='" + orderCode + '\'' +
                    ", province='" + province + '\'' +
                    ", receiver='" + receiver + '\'' +
                    ", logisticsCompany='" + logisticsCompany + '\'' +
                    ", logisticsCode='" + logisticsCode + '\'' +
                    ", detail='" + detail + '\'' +
                    ", isDefault=" + isDefault +
                    '}';
        }

        /**
         * Writes thirteen values in the fixed order that the Parcel constructor and readFromParcel
         * read back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.area);
            dest.writeString(this.city);
            dest.writeInt(this.deliveryStatus);
            dest.writeInt(this.gameId);
            dest.writeString(this.mobile);
            dest.writeString(this.orderCode);
            dest.writeString(this.province);
            dest.writeString(this.receiver);
            dest.writeString(this.logisticsCompany);
            dest.writeString(this.logisticsCode);
            dest.writeString(this.detail);
            // The boolean goes out as a byte, 1 or 0, because the read side uses readByte.
            dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        }
    }

    /**
     * Never returns null: a null code comes back as an empty string.
     */
    public String getCommodityCode() {
        if (commodityCode == null) return "";
        return commodityCode;
    }

    public int getCommodityCost() {
        return commodityCost;
    }

    public String getCommodityDesc() {
        return commodityDesc;
    }

    public int getCommodityLimit() {
        return commodityLimit;
    }

    public int getCommodityLimitStrategy() {
        return commodityLimitStrategy;
    }

    public int getCommodityLimitType() {
        return commodityLimitType;
    }

    /**
     * Like getCommodityCode, a null name comes back as an empty string.
     */
    public String getCommodityName() {
        if (commodityName == null) return "";
        return commodityName;
    }

    public int getCommodityNum() {
        return commodityNum;
    }

    /**
     * Returns -1 until setCommodityPrice stores a value.
     */
    public int getCommodityPrice() {
        return commodityPrice;
    }

    public int getCommodityStatus() {
        return commodityStatus;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCurrentUserLimitBuy() {
        return currentUserLimitBuy;
    }

    /**
     * Returns 0 for a null gameId, so callers can unbox the result safely.
     */
    public Integer getGameId() {
        if (gameId == null) return 0;
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getOffShelveTime() {
        return offShelveTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Uncapped stock, 0 for null; for example, 12000 stays 12000.
     */
    public Integer getRealTotalSurplusStock() {
        if (totalSurplusStock == null) return 0;
        return totalSurplusStock;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public long getSaleTime() {
        return saleTime;
    }

    public long getShelveTime() {
        return shelveTime;
    }

    /**
     * Returns -1 until setTotalStock stores a value.
     */
    public int getTotalStock() {
        return totalStock;
    }

    /**
     * Capped stock: null gives 0, 12000 gives 9999 and 500 gives 500. The null check comes first
     * because the comparison unboxes totalSurplusStock and would throw NullPointerException on
     * null.
     */
    public Integer getTotalSurplusStock() {
        if (totalSurplusStock == null) return 0;
        return totalSurplusStock > 9999 ? 9999 : totalSurplusStock;
    }

    public UserDelivery getUserDelivery() {
        return userDelivery;
    }

    public boolean isHasOrderDescription() {
        return hasOrderDescription;
    }

    public boolean isPictureisSelloutUrl() {
        return pictureisSelloutUrl;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    public void setCommodityCost(int commodityCost) {
        this.commodityCost = commodityCost;
    }

    public void setCommodityDesc(String commodityDesc) {
        this.commodityDesc = commodityDesc;
    }

    public void setCommodityLimit(int commodityLimit) {
        this.commodityLimit = commodityLimit;
    }

    public void setCommodityLimitStrategy(int commodityLimitStrategy) {
        this.commodityLimitStrategy = commodityLimitStrategy;
    }

    public void setCommodityLimitType(int commodityLimitType) {
        this.commodityLimitType = commodityLimitType;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setCommodityNum(int commodityNum) {
        this.commodityNum = commodityNum;
    }

    public void setCommodityPrice(int commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public void setCommodityStatus(int commodityStatus) {
        this.commodityStatus = commodityStatus;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentUserLimitBuy(int currentUserLimitBuy) {
        this.currentUserLimitBuy = currentUserLimitBuy;
    }

    /**
     * Accepts null; getGameId then reports 0.
     */
    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setHasOrderDescription(boolean hasOrderDescription) {
        this.hasOrderDescription = hasOrderDescription;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffShelveTime(long offShelveTime) {
        this.offShelveTime = offShelveTime;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPictureisSelloutUrl(boolean pictureisSelloutUrl) {
        this.pictureisSelloutUrl = pictureisSelloutUrl;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSaleTime(long saleTime) {
        this.saleTime = saleTime;
    }

    public void setShelveTime(long shelveTime) {
        this.shelveTime = shelveTime;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }

    /**
     * Accepts null and values above 9999; the cap applies only when reading through
     * getTotalSurplusStock.
     */
    public void setTotalSurplusStock(Integer totalSurplusStock) {
        this.totalSurplusStock = totalSurplusStock;
    }

    public void setUserDelivery(UserDelivery userDelivery) {
        this.userDelivery = userDelivery;
    }
}
