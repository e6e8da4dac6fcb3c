package com.mivaro.mobile.epa.redpacket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * E账详情-红包账户
 */
public class BillRedPacketDetailBean implements Parcelable {

    /**
     * Read by the detail fragment as fen and passed through fenToYuan for display, both in the
     * header and in the amount row.
     */
    public int orderAmount;
    public String responseMsg;
    public String tradingPartner;
    public String businessName;
    public String fundFlow;
    public String businessOrderNo;
    public String orderStatus;
    public String responseCode;
    public String createdTime;
    public String goodsName;
    /**
     * Boxed so that a response without "success" can leave it null rather than false.
     */
    public Boolean success;

    public BillRedPacketDetailBean() {}

    /**
     * Fills fields from a detail response; a null object leaves the bean unchanged. Fields are
     * read in order, so a JSONException from a non-integer orderAmount leaves every later field at
     * its previous value.
     */
    public void parseJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        // Without the key, orderAmount keeps its previous value, which is 0 on a new bean.
        if (jsonObject.has("orderAmount")) {
            this.orderAmount = jsonObject.getInt("orderAmount");
        }
        this.responseMsg = GetJsonAttributeUtil.getString(jsonObject, "responseMsg");
        this.tradingPartner = GetJsonAttributeUtil.getString(jsonObject, "tradingPartner");
        this.businessName = GetJsonAttributeUtil.getString(jsonObject, "businessName");
        this.fundFlow = GetJsonAttributeUtil.getString(jsonObject, "fundFlow"); //0:收入
        this.businessOrderNo = GetJsonAttributeUtil.getString(jsonObject, "businessOrderNo");
        this.orderStatus = GetJsonAttributeUtil.getString(jsonObject, "orderStatus");
        this.responseCode = GetJsonAttributeUtil.getString(jsonObject, "responseCode");
        this.createdTime = GetJsonAttributeUtil.getString(jsonObject, "createdTime");
        this.goodsName = GetJsonAttributeUtil.getString(jsonObject, "goodsName");

        if (jsonObject.has("success")) {
            this.success = Boolean.valueOf(jsonObject.getBoolean("success"));
        } else {
            this.success = null;
        }

    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" orderAmount=").append(this.orderAmount);
        stringBuilder.append(" responseMsg=").append(this.responseMsg);
        stringBuilder.append(" tradingPartner=").append(this.tradingPartner);
        stringBuilder.append(" businessName=").append(this.businessName);
        stringBuilder.append(" fundFlow=").append(this.fundFlow);
        stringBuilder.append(" businessOrderNo=").append(this.businessOrderNo);
        stringBuilder.append(" orderStatus=").append(this.orderStatus);
        stringBuilder.append(" responseCode=").append(this.responseCode);
        stringBuilder.append(" createdTime=").append(this.createdTime);
        stringBuilder.append(" goodsName=").append(this.goodsName);
        stringBuilder.append(" success=").append(this.success);
        stringBuilder.append(" ");
        return stringBuilder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match readFromParcel field for field; a new field has to go in the same
     * position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderAmount);
        dest.writeString(this.responseMsg);
        dest.writeString(this.tradingPartner);
        dest.writeString(this.businessName);
        dest.writeString(this.fundFlow);
        dest.writeString(this.businessOrderNo);
        dest.writeString(this.orderStatus);
        dest.writeString(this.responseCode);
        dest.writeString(this.createdTime);
        dest.writeString(this.goodsName);
        dest.writeByte((byte) (Boolean.TRUE.equals(this.success) ? 1 : 0));
    }

    public BillRedPacketDetailBean(Parcel in) {
        this.readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.orderAmount = in.readInt();
        this.responseMsg = in.readString();
        this.tradingPartner = in.readString();
        this.businessName = in.readString();
        this.fundFlow = in.readString();
        this.businessOrderNo = in.readString();
        this.orderStatus = in.readString();
        this.responseCode = in.readString();
        this.createdTime = in.readString();
        this.goodsName = in.readString();
        // Any non-zero byte reads back as true, so a bean restored from a parcel always has a
        // non-null success.
        this.success = in.readByte() != 0 ;
    }

    public static final Creator<BillRedPacketDetailBean> CREATOR = new Creator() {
        @Override
        public BillRedPacketDetailBean createFromParcel(Parcel source) {
            return new BillRedPacketDetailBean(source);
        }

        @Override
        public BillRedPacketDetailBean[] newArray(int size) {
            return new BillRedPacketDetailBean[size];
        }
    };
}
