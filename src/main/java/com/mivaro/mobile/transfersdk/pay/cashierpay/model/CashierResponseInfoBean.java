package com.mivaro.mobile.transfersdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.kernel.password.model.SecurityInfoBean;

import java.util.ArrayList;

/**
 * Cashier response passed between activities and fragments under the "cashierBean" key.
 */
public class CashierResponseInfoBean implements Parcelable {
	public static final Creator<CashierResponseInfoBean> CREATOR = new Creator<CashierResponseInfoBean>() {
		@Override
		public CashierResponseInfoBean createFromParcel(Parcel source) {
			return new CashierResponseInfoBean(source);
		}

		@Override
		public CashierResponseInfoBean[] newArray(int size) {
			return new CashierResponseInfoBean[size];
		}
	};
	private ArrayList<SalesModeBean> salesModeStamp;
	private OrderInfoBean orderInfo;
	private ArrayList<AccountInfoBean> eppAccountUserInfoList;
	private ArrayList<PayChannelInfoBean> payModeStamp;
	/**
	 * 安全信息
	 * */
	private SecurityInfoBean security;

	public CashierResponseInfoBean() {
	}

	public CashierResponseInfoBean(Parcel source) {
		readFromParcel(source);
	}

	/**
	 * Lists and nested beans are read in write order, and each read uses the element class's
	 * loader so its CREATOR can be found. A list written as null reads back as null, which callers
	 * such as the channel check test for.
	 */
	private void readFromParcel(Parcel source) {
		salesModeStamp = source.readArrayList(SalesModeBean.class
				.getClassLoader());
		orderInfo = source.readParcelable(OrderInfoBean.class.getClassLoader());
		eppAccountUserInfoList = source.readArrayList(AccountInfoBean.class
				.getClassLoader());
		payModeStamp = source.readArrayList(PayChannelInfoBean.class
				.getClassLoader());
		security = source.readParcelable(SecurityInfoBean.class
				.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public ArrayList<AccountInfoBean> getEppAccountUserInfoList() {
		return eppAccountUserInfoList;
	}

	public OrderInfoBean getOrderInfo() {
		return orderInfo;
	}

	public ArrayList<PayChannelInfoBean> getPayModeStamp() {
		return payModeStamp;
	}

	public ArrayList<SalesModeBean> getSalesModeStamp() {
		return salesModeStamp;
	}

	public SecurityInfoBean getSecurity() {
		return security;
	}

	public void setEppAccountUserInfoList(
			ArrayList<AccountInfoBean> eppaccountUserInfoList) {
		this.eppAccountUserInfoList = eppaccountUserInfoList;
	}

	public void setOrderInfo(OrderInfoBean orderinfo) {
		this.orderInfo = orderinfo;
	}

	public void setPayModeStamp(ArrayList<PayChannelInfoBean> paymodestamp) {
		this.payModeStamp = paymodestamp;
	}

	public void setSalesModeStamp(ArrayList<SalesModeBean> salesmodestamp) {
		this.salesModeStamp = salesmodestamp;
	}

	public void setSecurity(SecurityInfoBean security) {
		this.security = security;
	}

	/**
	 * writeList writes each element as a Parcelable along with its class name, so every list
	 * element must be Parcelable.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(salesModeStamp);
		dest.writeParcelable(orderInfo, flags);
		dest.writeList(eppAccountUserInfoList);
		dest.writeList(payModeStamp);
		dest.writeParcelable(security, flags);
	}
}
