package com.mivaro.mobile.rechargepaysdk.pay.common.net.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 营销活动支付方式实体
 */
public class SalesModeBean implements Parcelable {


    /**
     * 金额
     */
    private String salesAmount;

    /**
     * RCS
     */
    private String rcsCode;
    
    /**
     * 支付类型编码
     */
    private String payTypeCode;
    /**
     * 提供方编码
     */
    private String providerCode;
    /**
     * 支付渠道编码
     */
    private String payChannelCode;
    /**
     * 活动编码
     */
    private String activityCode;
    /**
     * 活动名称
     */
    private String activityName;

    /**
     * Used when fields are filled through setters rather than from a Parcel.
     */
    public SalesModeBean() {
    }


    /**
     * Fields are written in a fixed order that differs from declaration order. readFromParcel must
     * read them in exactly this sequence, or values land in the wrong fields. Null strings are
     * allowed.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(salesAmount);
        out.writeString(activityName);
        out.writeString(payChannelCode);
        out.writeString(payTypeCode);
        out.writeString(providerCode);
        out.writeString(rcsCode);
        out.writeString(activityCode);
    }

    public static final Parcelable.Creator<SalesModeBean> CREATOR = new Parcelable.Creator<SalesModeBean>() {
        public SalesModeBean createFromParcel(Parcel in) {
            return new SalesModeBean(in);
        }

        public SalesModeBean[] newArray(int size) {
            return new SalesModeBean[size];
        }
    };

    public SalesModeBean(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Mirrors writeToParcel: salesAmount, activityName, payChannelCode, payTypeCode, providerCode,
     * rcsCode, activityCode. A new field must be added at the same position in both methods.
     */
    private void readFromParcel(Parcel in) {
        this.salesAmount = in.readString();
        this.activityName = in.readString();
        this.payChannelCode = in.readString();
        this.payTypeCode = in.readString();
        this.providerCode = in.readString();
        this.rcsCode = in.readString();
        this.activityCode = in.readString();
    }



    public String getActivityCode() {
		return activityCode;
	}
	public void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
	}
	public String getActivityName() {
		return activityName;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	public String getPayChannelCode() {
		return payChannelCode;
	}
	public void setPayChannelCode(String payChannelCode) {
		this.payChannelCode = payChannelCode;
	}
	public String getPayTypeCode() {
		return payTypeCode;
	}
	public void setPayTypeCode(String payTypeCode) {
		this.payTypeCode = payTypeCode;
	}
	public String getProviderCode() {
		return providerCode;
	}
	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}
	public String getRcsCode() {
		return rcsCode;
	}
	public void setRcsCode(String rcsCode) {
		this.rcsCode = rcsCode;
	}
	public String getSalesAmount() {
		return salesAmount;
	}
	public void setSalesAmount(String salesAmount) {
		this.salesAmount = salesAmount;
	}


	/**
	 * No file descriptors are written, so this returns 0.
	 */
	@Override
    public int describeContents() {
        return 0;
    }
}
