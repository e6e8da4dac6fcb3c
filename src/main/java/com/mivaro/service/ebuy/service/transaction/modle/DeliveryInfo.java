package com.mivaro.service.ebuy.service.transaction.modle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A receiver address passed between components as a Parcelable. Every field is a String, and flags
 * are compared as text such as "1", not as numbers.
 */
public class DeliveryInfo implements Parcelable {
    public String provinceName;
    public String cityName;
    public String provinceCode;
    public String districtCode;
    public String districtName;
    public String cityCode;
    public String receiverName;
    public String detailAddress;
    public String receiverMobile;
    public String townCode;
    public String townName;
    public String addressCode;
    public String deliveryType;
    public String pickupType;
    public String defaultAddress;
    public String hasSavedInfo;
    public String deliverRegionCode;
    public String postalCode;
    public String receiverTel;
    public String idNumber;

    public String selfTakeLocaleCode;
    public String selfTakeShopCode;
    public String aId;
    public String selfPickupType;  // 0 不能自提,1可以自提
    public String receiverBakMobile; //预留手机号，给定的值是0的时候，预留手机号显示，给定的值为1的时候，预留手机号不显示
    public String recDeliveryLimit; //商品能否被宿迁配送城市下单. 0表示可以,1表示不可以
    public String pickUpLimit; //被选中的商品如果可以被宿迁下单且选择了自提,0表示可以,1表示不可以


    public String getHasSavedInfo() {
        return hasSavedInfo;
    }

    public void setHasSavedInfo(String hasSavedInfo) {
        this.hasSavedInfo = hasSavedInfo;
    }

    public String getProvinceName() {

        return provinceName;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public String getArea() {
        // Joins province, city, district and town in that order with no separator, e.g. "A" + "B"
        // + "C" + "D" gives "ABCD". A null part is appended as the text "null".
        StringBuffer buffer = new StringBuffer().append(provinceName).append(cityName).append(districtName).append(townName);
        return buffer.toString();
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDefaultAddress() {
        return defaultAddress;
    }

    public String getDeliverRegionCode() {
        return deliverRegionCode;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }


    public String getPickupType() {
        return pickupType;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverTel() {
        return receiverTel;
    }

    public String getTownCode() {
        return townCode;
    }

    public String getTownName() {
        return townName;
    }

    public String getRecDeliveryLimit() {
        return recDeliveryLimit;
    }

    public String getPickUpLimit() {
        return pickUpLimit;
    }

    public boolean isDefault() {
        // True only for exactly "1". A null, empty or any other value counts as not default.
        return "1".equals(defaultAddress);
    }

    public boolean isInfoIncomplete() {
        // Checks only name, mobile, province, city and district names. Town, detail address, codes
        // and telephone may be empty and the info still counts as complete.
        return TextUtils.isEmpty(receiverName) || TextUtils.isEmpty(receiverMobile) || TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)
                || TextUtils.isEmpty(districtName);
    }

    public boolean isProvinceOk() {
        // Needs both the code and the name. A name alone, e.g. from manual entry without a code,
        // is not enough.
        return !TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(provinceName);
    }

    public boolean isCityOk() {
        return !TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(cityName);
    }

    public boolean isDistrictOk() {
        return !TextUtils.isEmpty(districtCode) && !TextUtils.isEmpty(districtName);
    }

    public boolean isDetailOk() {
        // Checks only for null or empty, so a string of spaces passes.
        return !TextUtils.isEmpty(detailAddress);
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDefaultAddress(String defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public void setDeliverRegionCode(String deliverRegionCode) {
        this.deliverRegionCode = deliverRegionCode;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setPickupType(String pickupType) {
        this.pickupType = pickupType;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverTel(String receiverTel) {
        this.receiverTel = receiverTel;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public void setPickUpLimit(String pickUpLimit) {
        this.pickUpLimit = pickUpLimit;
    }

    public void setRecDeliveryLimit(String recDeliveryLimit) {
        this.recDeliveryLimit = recDeliveryLimit;
    }

    public String getSelfTakeLocaleCode() {
        return selfTakeLocaleCode;
    }

    public void setSelfTakeLocaleCode(String selfTakeLocaleCode) {
        this.selfTakeLocaleCode = selfTakeLocaleCode;
    }

    public String getSelfTakeShopCode() {
        return selfTakeShopCode;
    }

    public void setSelfTakeShopCode(String selfTakeShopCode) {
        this.selfTakeShopCode = selfTakeShopCode;
    }

    public String getSelfPickupType() {
        return selfPickupType;
    }

    public void setSelfPickupType(String selfPickupType) {
        this.selfPickupType = selfPickupType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getaId() {
        return aId;
    }

    public void setaId(String aId) {
        this.aId = aId;
    }

    public String getReceiverBakMobile() {
        return receiverBakMobile;
    }

    public void setReceiverBakMobile(String receiverBakMobile) {
        this.receiverBakMobile = receiverBakMobile;
    }

    /**
     * Leaves every field null, so isDefault() is false and isInfoIncomplete() is true until the
     * setters fill it.
     */
    public DeliveryInfo() {

    }


    @Override
    public int describeContents() {
        // 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in DeliveryInfo(Parcel) exactly. It differs from
        // the field declaration order. A new field has to go at the same position in both, or
        // every later field is read into the wrong slot.
        dest.writeString(this.hasSavedInfo);
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeString(this.districtCode);
        dest.writeString(this.districtName);
        dest.writeString(this.townCode);
        dest.writeString(this.townName);
        dest.writeString(this.detailAddress);
        dest.writeString(this.addressCode);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverMobile);
        dest.writeString(this.receiverTel);
        dest.writeString(this.deliveryType);
        dest.writeString(this.pickupType);
        dest.writeString(this.selfTakeLocaleCode);
        dest.writeString(this.selfTakeShopCode);
        dest.writeString(this.deliverRegionCode);
        dest.writeString(this.postalCode);
        dest.writeString(this.idNumber);
        dest.writeString(this.aId);
        dest.writeString(this.defaultAddress);
        dest.writeString(this.selfPickupType);
        dest.writeString(this.receiverBakMobile);
        dest.writeString(this.recDeliveryLimit);
        dest.writeString(this.pickUpLimit);
    }

    /**
     * Reads in the same order writeToParcel writes. Null strings come back as null.
     */
    protected DeliveryInfo(Parcel in) {
        this.hasSavedInfo = in.readString();
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.districtCode = in.readString();
        this.districtName = in.readString();
        this.townCode = in.readString();
        this.townName = in.readString();
        this.detailAddress = in.readString();
        this.addressCode = in.readString();
        this.receiverName = in.readString();
        this.receiverMobile = in.readString();
        this.receiverTel = in.readString();
        this.deliveryType = in.readString();
        this.pickupType = in.readString();
        this.selfTakeLocaleCode = in.readString();
        this.selfTakeShopCode = in.readString();
        this.deliverRegionCode = in.readString();
        this.postalCode = in.readString();
        this.idNumber = in.readString();
        this.aId = in.readString();
        this.defaultAddress = in.readString();
        this.selfPickupType = in.readString();
        this.receiverBakMobile = in.readString();
        this.recDeliveryLimit = in.readString();
        this.pickUpLimit = in.readString();
    }

    public static final Creator<DeliveryInfo> CREATOR = new Creator<DeliveryInfo>() {
        @Override
        public DeliveryInfo createFromParcel(Parcel source) {
            return new DeliveryInfo(source);
        }

        @Override
        public DeliveryInfo[] newArray(int size) {
            // The array's slots start null. The system fills them.
            return new DeliveryInfo[size];
        }
    };
}
