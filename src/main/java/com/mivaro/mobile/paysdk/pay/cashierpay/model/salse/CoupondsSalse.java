package com.mivaro.mobile.paysdk.pay.cashierpay.model.salse;

import android.os.Parcel;
import android.os.Parcelable;

public class CoupondsSalse implements Parcelable{
	private String couponName;//红包名称
	private String couponCode;//红包编码
	private String discountDes;//红包描述
	/**
	 * This is the only numeric field, held as a long and parcelled with writeLong/readLong. A new
	 * instance holds 0 until set.
	 */
	private long discountAmount;//对应优惠金额
	private String couponType;
	private String installmentPeriods;// 分期种类
	private String couponTypeName;//红包类型名称

	/**
	 * Create a new instance of the Parcelable class, instantiating it
	 * from the given Parcel whose data had previously been written by
	 * {@link android.os.Parcelable#writeToParcel Parcelable.writeToParcel()}.
	 */
	public static final Parcelable.Creator<CoupondsSalse> CREATOR = new Parcelable.Creator<CoupondsSalse>() {
		@Override
		public CoupondsSalse createFromParcel(Parcel parcel) {
			return new CoupondsSalse(parcel);
		}
		@Override
		public CoupondsSalse[] newArray(int size) {
			return new CoupondsSalse[size];
		}
	};

	/**
	 * No-arg constructor for building an instance by setters. The strings start as null and
	 * discountAmount as 0.
	 */
	public CoupondsSalse() {

	}

	public String getCouponCode() {
		return couponCode;
	}

	public String getCouponName() {
		return couponName;
	}

	public String getCouponType() {
		return couponType;
	}

	public String getCouponTypeName() {
		return couponTypeName;
	}

	public long getDiscountAmount() {
		return discountAmount;
	}

	public String getDiscountDes() {
		return discountDes;
	}

	public String getInstallmentPeriods() {
		return installmentPeriods;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	public void setCouponTypeName(String couponTypeName) {
		this.couponTypeName = couponTypeName;
	}

	public void setDiscountAmount(long discountAmount) {
		this.discountAmount = discountAmount;
	}

	public void setDiscountDes(String discountDes) {
		this.discountDes = discountDes;
	}

	public void setInstallmentPeriods(String installmentPeriods) {
		this.installmentPeriods = installmentPeriods;
	}

	/**
	 * Describe the kinds of special objects contained in this Parcelable's
	 * marshaled representation
	 *
	 * @return a bitmask indicating the set of special object types marshaled
	 * by the Parcelable.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Flatten this object in to a Parcel.
	 *
	 * @param dest  The Parcel in which the object should be written.
	 * @param flags Additional flags about how the object should be written.
	 *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The seven fields go in this order: couponName, couponCode, discountDes, discountAmount,
		// couponType, installmentPeriods, couponTypeName. The Parcel constructor must read them in
		// this same order. Moving the long out of step with readLong shifts every later read
		// rather than just swapping two fields.
		dest.writeString(couponName);
		dest.writeString(couponCode);
		dest.writeString(discountDes);
		dest.writeLong(discountAmount);
		dest.writeString(couponType);
		dest.writeString(installmentPeriods);
		dest.writeString(couponTypeName);
	}
	/**
	 * Mirror of writeToParcel, field for field and type for type. The single readLong sits fourth,
	 * matching the single writeLong.
	 */
	public CoupondsSalse(Parcel parcel) {
		couponName = parcel.readString();
		couponCode = parcel.readString();
		discountDes = parcel.readString();
		discountAmount = parcel.readLong();
		couponType = parcel.readString();
		installmentPeriods = parcel.readString();
		couponTypeName = parcel.readString();
	}
}
