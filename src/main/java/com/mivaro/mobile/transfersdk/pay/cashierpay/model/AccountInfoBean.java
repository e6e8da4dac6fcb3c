package com.mivaro.mobile.transfersdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Account data carried between screens in a Parcel.
 */
public class AccountInfoBean implements Parcelable {
	public static final Creator<AccountInfoBean> CREATOR = new Creator<AccountInfoBean>() {
		@Override
		public AccountInfoBean createFromParcel(Parcel source) {
			return new AccountInfoBean(source);
		}

		@Override
		public AccountInfoBean[] newArray(int size) {
			return new AccountInfoBean[size];
		}
	};
	private String userName;
	private String nickName;
	private boolean isActivate;
	private String authFlag;
	private String isFrozen;
	private boolean isFirstLogin;
	private boolean isExistLoginPwd;
	private String accountNo;
	private String memberId;

	public AccountInfoBean() {
	}

	public AccountInfoBean(Parcel source) {
		readFromParcel(source);
	}

	/**
	 * Reads must follow the order used in writeToParcel: three booleans as ints, then six strings.
	 * Reordering either side without the other shifts every later field.
	 */
	private void readFromParcel(Parcel source) {
		// Booleans are stored as ints; only 1 reads back as true, so writing 1 or 0 gives an exact
		// round trip.
		isActivate = source.readInt() == 1;
		isFirstLogin = source.readInt() == 1;
		isExistLoginPwd = source.readInt() == 1;
		nickName = source.readString();
		authFlag = source.readString();
		isFrozen = source.readString();
		userName = source.readString();
		accountNo = source.readString();
		memberId = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public String getAuthFlag() {
		return authFlag;
	}

	public String getIsFrozen() {
		return isFrozen;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isIsActivate() {
		return isActivate;
	}

	public boolean isIsExistLoginPwd() {
		return isExistLoginPwd;
	}

	public boolean isIsFirstLogin() {
		return isFirstLogin;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setAuthFlag(String authFlag) {
		this.authFlag = authFlag;
	}

	public void setIsActivate(boolean isActivate) {
		this.isActivate = isActivate;
	}

	public void setIsExistLoginPwd(boolean isExistLoginPwd) {
		this.isExistLoginPwd = isExistLoginPwd;
	}

	public void setIsFirstLogin(boolean isFirstLogin) {
		this.isFirstLogin = isFirstLogin;
	}

	public void setIsFrozen(String isFrozen) {
		this.isFrozen = isFrozen;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * The order here is the format read by readFromParcel; a field added on one side must be added
	 * at the same point on the other.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(isActivate ? 1 : 0);
		dest.writeInt(isFirstLogin ? 1 : 0);
		dest.writeInt(isExistLoginPwd ? 1 : 0);
		dest.writeString(nickName);
		dest.writeString(authFlag);
		dest.writeString(isFrozen);
		dest.writeString(userName);
		dest.writeString(accountNo);
		dest.writeString(memberId);
	}
}
