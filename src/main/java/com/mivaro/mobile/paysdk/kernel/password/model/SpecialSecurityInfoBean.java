/*
 * Carries the result of setting a simple payment password: the simple-password status string and
 * the payment password's SecurityInfoBean. It is Parcelable so SetPayPwdFragment can put it into
 * the result Intent under "specialSecurityInfoBean". CREATOR rebuilds it through the Parcel
 * constructor, which reads the fields in the same order writeToParcel writes them.
 */
package com.mivaro.mobile.paysdk.kernel.password.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

/**
 * 功能：设置简单支付密码后返回的安全信息
 */

public class SpecialSecurityInfoBean implements Parcelable{

    private String simplePass;      // 简单支付密码状态
    private SecurityInfoBean security;  // 支付密码的security对象

    public SpecialSecurityInfoBean(){}

    public static final Parcelable.Creator<SpecialSecurityInfoBean> CREATOR
            = new Parcelable.Creator<SpecialSecurityInfoBean>() {
        public SpecialSecurityInfoBean createFromParcel(Parcel in) {
            return new SpecialSecurityInfoBean(in);
        }

        public SpecialSecurityInfoBean[] newArray(int size) {
            return new SpecialSecurityInfoBean[size];
        }
    };

    /**
     * The read order must match writeToParcel: the string first, then the parcelable.
     * SecurityInfoBean's class loader is needed to unmarshal the nested object.
     */
    private void readFromParcel(Parcel in) {
        simplePass = in.readString();
        security = in.readParcelable(SecurityInfoBean.class.getClassLoader());
    }

    public SecurityInfoBean getSecurity() {
        return security;
    }


    public String getSimplePass() {
        return simplePass;
    }

    public void setSecurity(SecurityInfoBean security) {
        this.security = security;
        // Logs only whether the new security object is non-null, as "true" or "false".
        LogUtils2.logDebug("--------", String.valueOf(security != null));
    }

    public void setSimplePass(String simplePass) {
        this.simplePass = simplePass;

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(simplePass);
        parcel.writeParcelable(security,i);
    }

    public SpecialSecurityInfoBean(Parcel in){
        readFromParcel(in);
    }

}
