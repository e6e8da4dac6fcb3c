package com.mivaro.mobile.epa.model.moreinfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment card details from an order response. The base class fills it from JSON, and it can also
 * be passed along as a Parcelable.
 */
public class PayOrderBean extends BaseResponse2 implements Parcelable {
    private String cardType;
    private String bankName;
    private String cardNoEncrypt;
    private String cardNoLater;
    private String quickPayAuthId;
    private String payTypeName;
    public String rcrCode;
    public String iconUrl;

    public PayOrderBean(JSONObject response) {
        super(response);
    }

    public PayOrderBean() {
    }

    /**
     * 获取银行卡名称
     */
    public String getBankName() {
        return bankName;
    }

    public String getCardNoLater() {
        return cardNoLater;
    }


    public String getPayTypeName() {
        return payTypeName;
    }


    public String getRcrCode() {
        return rcrCode;
    }


    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        if (json.has("rcrCode")) {
            this.rcrCode = json.getString("rcrCode");
        }
        if (json.has("iconUrl")) {
            this.iconUrl = json.getString("iconUrl");
        }
        if (json.has("quickPayAuthId")) {
            this.quickPayAuthId = json.getString("quickPayAuthId");
        }
        if (json.has("bankName")) {
            this.bankName = json.getString("bankName");
        }
        if (json.has("cardType")) {
            this.cardType = json.getString("cardType");
        }
        if (json.has("cardNoLater")) {
            this.cardNoLater = json.getString("cardNoLater");
        }
        if (json.has("cardNoEncrypt")) {
            this.cardNoEncrypt = json.getString("cardNoEncrypt");
        }
        if (json.has("payTypeName")) {
            this.payTypeName = json.optString("payTypeName");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rcrCode);
        dest.writeString(this.iconUrl);
        dest.writeString(this.quickPayAuthId);
        dest.writeString(this.bankName);
        dest.writeString(this.cardNoEncrypt);
        dest.writeString(this.cardNoLater);
        dest.writeString(this.cardType);
        dest.writeString(this.payTypeName);
    }

    /**
     * Required by Parcelable. It rebuilds a bean through the Parcel constructor.
     */
    public static final Parcelable.Creator<PayOrderBean> CREATOR = new Parcelable.Creator<PayOrderBean>() {

        @Override
        public PayOrderBean[] newArray(int size) {
            return new PayOrderBean[size];
        }

        @Override
        public PayOrderBean createFromParcel(Parcel source) {
            return new PayOrderBean(source);
        }
    };

    /**
     * Reads the eight strings in the same order that writeToParcel writes them.
     */
    public PayOrderBean(Parcel in) {
        this.rcrCode = in.readString();
        this.iconUrl = in.readString();
        this.quickPayAuthId = in.readString();
        this.bankName = in.readString();
        this.cardNoEncrypt = in.readString();
        this.cardNoLater = in.readString();
        this.cardType = in.readString();
        this.payTypeName = in.readString();

    }

    /**
     * 转化为json格式字符串
     */
    public static String toJsonString(PayOrderBean payOrderBean) {
        StringBuffer sb = new StringBuffer();
        sb.append('{');
        if (!TextUtils.isEmpty(payOrderBean.rcrCode)) {
            sb.append("\"rcrCode\":");
            sb.append("\"");
            sb.append(payOrderBean.rcrCode);
            sb.append("\"");
            sb.append(',');
        }
        if (!TextUtils.isEmpty(payOrderBean.iconUrl)) {
            sb.append("\"iconUrl\":");
            sb.append("\"");
            sb.append(payOrderBean.iconUrl);
            sb.append("\"");
            sb.append(',');
        }
        if (!TextUtils.isEmpty(payOrderBean.quickPayAuthId)) {
            sb.append("\"quickPayAuthId\":");
            sb.append("\"");
            sb.append(payOrderBean.quickPayAuthId);
            sb.append("\"");
            sb.append(',');
        }
        if (!TextUtils.isEmpty(payOrderBean.bankName)) {
            sb.append("\"bankName\":");
            sb.append("\"");
            sb.append(payOrderBean.bankName);
            sb.append("\"");
            sb.append(',');
        }
        if (!TextUtils.isEmpty(payOrderBean.cardNoEncrypt)) {
            sb.append("\"cardNoEncrypt\":");
            sb.append("\"");
            sb.append(payOrderBean.cardNoEncrypt);
            sb.append("\"");
            sb.append(',');
        }
        if (!TextUtils.isEmpty(payOrderBean.cardNoLater)) {
            sb.append("\"cardNoLater\":");
            sb.append("\"");
            sb.append(payOrderBean.cardNoLater);
            sb.append("\"");
            sb.append(',');
        }
        if (!TextUtils.isEmpty(payOrderBean.cardType)) {
            sb.append("\"cardType\":");
            sb.append("\"");
            sb.append(payOrderBean.cardType);
            sb.append("\"");
            sb.append(',');
        }
        if (!TextUtils.isEmpty(payOrderBean.payTypeName)) {
            sb.append("\"payTypeName\":");
            sb.append("\"");
            sb.append(payOrderBean.payTypeName);
            sb.append("\"");
            sb.append(',');
        }
        // 去掉末尾多余的逗号
        if (sb.charAt(sb.length() - 1) == ',') {
            // When no field was set, the last character is '{' and the result is {}.
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append('}');
        sb.toString();
        return sb.toString();
    }
}
