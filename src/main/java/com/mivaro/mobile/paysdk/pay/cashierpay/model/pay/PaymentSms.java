package com.mivaro.mobile.paysdk.pay.cashierpay.model.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentSms implements Parcelable{
	private boolean sendSmsStatus;//短信发送状态
	private String smsSessionId;
	private String hidePhone;//隐藏后的手机号
	private String paySerialNum;
	private String smsValidateType;
	/**
	 * Create a new instance of the Parcelable class, instantiating it
	 * from the given Parcel whose data had previously been written by
	 * {@link android.os.Parcelable#writeToParcel Parcelable.writeToParcel()}.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public PaymentSms createFromParcel(Parcel parcel) {
			return new PaymentSms(parcel);
		}
		@Override
		public PaymentSms[] newArray(int size) {
			return new PaymentSms[size];
		}
	};

	public PaymentSms() {
		
	}

	private void readFromParcel(Parcel parcel) {
		// Only exactly 1 reads as true. writeToParcel emits only 0 or 1, so for its own output
		// this matches. Any other value means the reads have fallen out of step with the writes.
		sendSmsStatus = parcel.readInt() == 1;
		smsSessionId = parcel.readString();
		hidePhone = parcel.readString();
		paySerialNum = parcel.readString();
		smsValidateType = parcel.readString();
	}

	public String getHidePhone() {
		return hidePhone;
	}

	public String getPaySerialNum() {
		return paySerialNum;
	}

	public String getSmsSessionId() {
		return smsSessionId;
	}

	public String getSmsValidateType() {
		return smsValidateType;
	}

	public boolean isSendSmsStatus() {
		return sendSmsStatus;
	}

	public void setHidePhone(String hidePhone) {
		this.hidePhone = hidePhone;
	}

	public void setPaySerialNum(String paySerialNum) {
		this.paySerialNum = paySerialNum;
	}

	public void setSendSmsStatus(boolean sendSmsStatus) {
		this.sendSmsStatus = sendSmsStatus;
	}

	public void setSmsSessionId(String smsSessionId) {
		this.smsSessionId = smsSessionId;
	}

	public void setSmsValidateType(String smsValidateType) {
		this.smsValidateType = smsValidateType;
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
		dest.writeInt(sendSmsStatus ? 1 : 0);//将boolean转换为int,因为Parcel中没有putBoolean方法
		// The four strings follow the flag in the order readFromParcel reads them. Reordering
		// either side silently moves values between fields.
		dest.writeString(smsSessionId);
		dest.writeString(hidePhone);
		dest.writeString(paySerialNum);
		dest.writeString(smsValidateType);
	}
	/**
	 * Public Parcel constructor; all reading happens in readFromParcel. The field count and order
	 * there must track writeToParcel.
	 */
	public PaymentSms(Parcel parcel) {
		readFromParcel(parcel);
	}
}
