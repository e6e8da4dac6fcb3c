package com.mivaro.mobile.epa.lifepaycost.model;

import android.os.Parcel;
import android.os.Parcelable;

import text.CommonUtils2;

/**
 * 生活缴费账号(每个账号详情bean)
 */
public class LifePaymentAccountBean implements Parcelable {

    private String areaCode; // 地区code
    private String areaName; // 地区name
    private String companyCode; // 公司code
    private String companyId; // 公司Id
    private String companyName; // 公司名称
    private String modeCode; // 模式code
    private String typeCode; // 类型Code

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getModeCode() {
        return modeCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(" areaCode=").append(areaCode); // 地区ID
        builder.append(" areaName=").append(areaName); // 地区名

        builder.append(" companyCode=").append(companyCode); // 企业code
        builder.append(" companyId=").append(companyId); // 企业Id
        builder.append(" companyName=").append(companyName); // 公司名称
        builder.append(" modeCode=").append(modeCode); // 模式code
        builder.append(" typeCode=");
        return CommonUtils2.appendTwoReturn(builder, typeCode, " ");
    }

    /**
     * Recreates the bean from a parcel through readFromParcel.
     */
    public static final Creator<LifePaymentAccountBean> CREATOR = new Creator() {
        @Override
        public LifePaymentAccountBean createFromParcel(Parcel in) {
            return new LifePaymentAccountBean(in);
        }

        @Override
        public LifePaymentAccountBean[] newArray(int size) {
            return new LifePaymentAccountBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Seven strings in a fixed order: area, company, mode and type. Any new field must be added at
     * the same position in readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(areaCode);
        dest.writeString(areaName);
        dest.writeString(companyCode);
        dest.writeString(companyId);
        dest.writeString(companyName);
        dest.writeString(modeCode);
        dest.writeString(typeCode);
    }

    public LifePaymentAccountBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote.
     */
    public LifePaymentAccountBean(Parcel in) {
        readFromParcel(in);
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setModeCode(String modeCode) {
        this.modeCode = modeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * Must mirror writeToParcel one-to-one. A missing read makes every later field take its
     * neighbour's value.
     */
    public void readFromParcel(Parcel source) {
        areaCode = source.readString();
        areaName = source.readString();
        companyCode = source.readString();
        companyId = source.readString();
        companyName = source.readString();
        modeCode = source.readString();
        typeCode = source.readString();
    }
}
