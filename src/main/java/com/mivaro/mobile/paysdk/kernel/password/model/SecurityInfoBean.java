package com.mivaro.mobile.paysdk.kernel.password.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：支付密码的security对象（设置支付密码后服务端返回的安全状态）
 */
public class SecurityInfoBean implements Parcelable {

    private boolean isReqPaymentPwd;      // 是否需要支付密码
    private boolean isFaceFreePwd;        // 是否开通刷脸免密
    private boolean isFirstSimplePwd;     // 是否首次设置简单密码
    private boolean isOpenJotPay;         // 是否开通小额免密
    private boolean isOpenPhonePwd;       // 是否开通手机支付密码
    private String jotAmount;             // 小额免密额度
    private String[] cerSeirlNumberList;  // 数字证书序列号
    private String channelCode;           // 渠道编码
    private boolean isNeedCert;           // 是否需要数字证书

    public SecurityInfoBean() {
    }

    protected SecurityInfoBean(Parcel in) {
        boolean[] flags = new boolean[6];
        in.readBooleanArray(flags);
        isReqPaymentPwd = flags[0];
        isFaceFreePwd = flags[1];
        isFirstSimplePwd = flags[2];
        isOpenJotPay = flags[3];
        isOpenPhonePwd = flags[4];
        isNeedCert = flags[5];
        jotAmount = in.readString();
        cerSeirlNumberList = in.createStringArray();
        channelCode = in.readString();
    }

    public static final Creator<SecurityInfoBean> CREATOR = new Creator<SecurityInfoBean>() {
        @Override
        public SecurityInfoBean createFromParcel(Parcel in) {
            return new SecurityInfoBean(in);
        }

        @Override
        public SecurityInfoBean[] newArray(int size) {
            return new SecurityInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[]{isReqPaymentPwd, isFaceFreePwd, isFirstSimplePwd,
                isOpenJotPay, isOpenPhonePwd, isNeedCert});
        dest.writeString(jotAmount);
        dest.writeStringArray(cerSeirlNumberList);
        dest.writeString(channelCode);
    }

    public boolean isIsReqPaymentPwd() {
        return isReqPaymentPwd;
    }

    public void setIsReqPaymentPwd(boolean isReqPaymentPwd) {
        this.isReqPaymentPwd = isReqPaymentPwd;
    }

    public boolean isIsFaceFreePwd() {
        return isFaceFreePwd;
    }

    public void setIsFaceFreePwd(boolean isFaceFreePwd) {
        this.isFaceFreePwd = isFaceFreePwd;
    }

    public boolean isIsFirstSimplePwd() {
        return isFirstSimplePwd;
    }

    public void setIsFirstSimplePwd(boolean isFirstSimplePwd) {
        this.isFirstSimplePwd = isFirstSimplePwd;
    }

    public boolean isIsOpenJotPay() {
        return isOpenJotPay;
    }

    public void setIsOpenJotPay(boolean isOpenJotPay) {
        this.isOpenJotPay = isOpenJotPay;
    }

    public boolean isIsOpenPhonePwd() {
        return isOpenPhonePwd;
    }

    public void setIsOpenPhonePwd(boolean isOpenPhonePwd) {
        this.isOpenPhonePwd = isOpenPhonePwd;
    }

    public String getJotAmount() {
        return jotAmount;
    }

    public void setJotAmount(String jotAmount) {
        this.jotAmount = jotAmount;
    }

    public String[] getCerSeirlNumberList() {
        return cerSeirlNumberList;
    }

    public void setCerSeirlNumberList(String[] cerSeirlNumberList) {
        this.cerSeirlNumberList = cerSeirlNumberList;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public boolean isNeedCert() {
        return isNeedCert;
    }

    public void setIsNeedCert(boolean isNeedCert) {
        this.isNeedCert = isNeedCert;
    }
}
