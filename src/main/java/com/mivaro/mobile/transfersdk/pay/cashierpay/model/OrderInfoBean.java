package com.mivaro.mobile.transfersdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Order summary carried between screens in a Parcel.
 */
public class OrderInfoBean implements Parcelable {
	public static final Creator<OrderInfoBean> CREATOR = new Creator<OrderInfoBean>() {
		@Override
		public OrderInfoBean createFromParcel(Parcel source) {
			return new OrderInfoBean(source);
		}

		@Override
		public OrderInfoBean[] newArray(int size) {
			return new OrderInfoBean[size];
		}
	};
	private String supportPayChannel;
	private String payOrderId;
	/**
	 * The amount is kept as the string it was given; no numeric parsing happens here.
	 */
	private String totalFee;
	private String subDesc;
	private String mainTitle;

	public OrderInfoBean() {
	}

	public OrderInfoBean(Parcel source) {
		readFromParcel(source);
	}

	/**
	 * The read order must match the write order: channel, order id, fee, description, title.
	 */
	private void readFromParcel(Parcel source) {
		supportPayChannel = source.readString();
		payOrderId = source.readString();
		totalFee = source.readString();
		subDesc = source.readString();
		mainTitle = source.readString();

	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getMainTitle() {
		return mainTitle;
	}

	public String getPayOrderId() {
		return payOrderId;
	}

	public String getSubDesc() {
		return subDesc;
	}

	public String getSupportPayChannel() {
		return supportPayChannel;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public void setMainTitle(String mainTitle) {
		this.mainTitle = mainTitle;
	}

	public void setPayOrderId(String payOrderId) {
		this.payOrderId = payOrderId;
	}

	public void setSubDesc(String subDesc) {
		this.subDesc = subDesc;
	}

	public void setSupportPayChannel(String supportPayChannel) {
		this.supportPayChannel = supportPayChannel;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(supportPayChannel);
		dest.writeString(payOrderId);
		dest.writeString(totalFee);
		dest.writeString(subDesc);
		dest.writeString(mainTitle);
	}
}
