package com.mivaro.mobile.epa.ebuyredpacket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现创建订单结果：校验凭证、红包券号和密码类型，传给密码校验页
 */
public class NewRedPacketWithdrawOrderInfoBean implements Parcelable {

    /** 校验凭证Id（密码校验时作为consumeYgValidateId上送） */
    public String orderNo;
    /** 消费红包券号 */
    public String consumeNo;
    /** 密码类型：1 输入框密码，其他为6位简易密码 */
    public String pwdType;

    public NewRedPacketWithdrawOrderInfoBean() {
    }

    protected NewRedPacketWithdrawOrderInfoBean(Parcel in) {
        orderNo = in.readString();
        consumeNo = in.readString();
        pwdType = in.readString();
    }

    /**
     * 凭证Id或券号缺失时抛出JSONException
     */
    public void initFromJson(JSONObject data) throws JSONException {
        orderNo = data.getString("consumeValidateId");
        consumeNo = data.getString("consumeNo");
        pwdType = data.optString("pwdType");
    }

    /** 是否用输入框密码弹框（否则用6位密码键盘） */
    public boolean useInputDialog() {
        return "1".equals(pwdType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeString(consumeNo);
        dest.writeString(pwdType);
    }

    public static final Creator<NewRedPacketWithdrawOrderInfoBean> CREATOR = new Creator<NewRedPacketWithdrawOrderInfoBean>() {
        @Override
        public NewRedPacketWithdrawOrderInfoBean createFromParcel(Parcel in) {
            return new NewRedPacketWithdrawOrderInfoBean(in);
        }

        @Override
        public NewRedPacketWithdrawOrderInfoBean[] newArray(int size) {
            return new NewRedPacketWithdrawOrderInfoBean[size];
        }
    };
}
