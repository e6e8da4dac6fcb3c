package com.mivaro.mobile.transfersdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Card data carried between screens in a Parcel.
 */
public class CardInfoBean implements Parcelable {
	public static final Creator<CardInfoBean> CREATOR = new Creator<CardInfoBean>() {
		@Override
		public CardInfoBean createFromParcel(Parcel source) {
			return new CardInfoBean(source);
		}

		@Override
		public CardInfoBean[] newArray(int size) {
			return new CardInfoBean[size];
		}
	};
	private String quikAuthId;
	private String bankName;
	private String typecn;
	private String endNum;
	private String type;

	public CardInfoBean() {
	}

	public CardInfoBean(Parcel source) {
		readFromParcel(source);
	}

	/**
	 * The five strings are read in the same order they are written; swapping two would silently
	 * exchange their values.
	 */
	private void readFromParcel(Parcel source) {
		quikAuthId = source.readString();
		bankName = source.readString();
		typecn = source.readString();
		endNum = source.readString();
		type = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getBankName() {
		return bankName;
	}

	public String getEndNum() {
		return endNum;
	}

	public String getQuikAuthId() {
		return quikAuthId;
	}

	public String getType() {
		return type;
	}

	public String getTypecn() {
		return typecn;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setEndNum(String endNum) {
		this.endNum = endNum;
	}

	public void setQuikAuthId(String quikAuthId) {
		this.quikAuthId = quikAuthId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypecn(String typecn) {
		this.typecn = typecn;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(quikAuthId);
		dest.writeString(bankName);
		dest.writeString(typecn);
		dest.writeString(endNum);
		dest.writeString(type);
	}
}
