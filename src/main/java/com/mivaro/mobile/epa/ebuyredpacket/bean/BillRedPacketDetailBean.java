/*
 * Holds the fields of one red-packet bill detail so they can be passed between Android components
 * through a Parcel. writeToParcel writes an int, ten strings and one byte in a fixed order, and
 * readFromParcel reads them back in exactly that order. Any field that is added, removed or
 * reordered must therefore change both methods together, or later fields will be read from the
 * wrong position. CREATOR rebuilds instances through the Parcel constructor, which delegates to
 * readFromParcel.
 */
package com.mivaro.mobile.epa.ebuyredpacket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import text.CommonUtils2;

/**
 * 红包账单详情Bean对象
 */
public class BillRedPacketDetailBean implements Parcelable {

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
    public Boolean success;

    public BillRedPacketDetailBean() {
        super();
    }

    /**
     * Reads in the same order writeToParcel writes, starting with the int amount and ending with
     * the success byte.
     */
    public void readFromParcel(final Parcel in) {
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
        // Any nonzero byte reads back as true. A null success was written as 0, so it comes back
        // as Boolean.FALSE rather than null.
        this.success = in.readByte() != 0;
    }

    @Override
    public String toString() {
        // Produces one line of label=value pairs such as " orderAmount=500 responseMsg=ok ...
        // success=true ", with a leading and trailing space. Null strings print as "null".
        return CommonUtils2.newBuilderString(" orderAmount=")
                    .append(orderAmount)
                    .append(" responseMsg=")
                    .append(responseMsg)
                    .append(" tradingPartner=")
                    .append(tradingPartner)
                    .append(" businessName=")
                    .append(businessName)
                    .append(" fundFlow=")
                    .append(fundFlow)
                    .append(" businessOrderNo=")
                    .append(businessOrderNo)
                    .append(" orderStatus=")
                    .append(orderStatus)
                    .append(" responseCode=")
                    .append(responseCode)
                    .append(" createdTime=")
                    .append(createdTime)
                    .append(" goodsName=")
                    .append(goodsName)
                    .append(" success=")
                    .append(success)
                    .append(" ")
                    .toString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only plain values are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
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
        // Boolean.TRUE.equals avoids unboxing a null success, so both null and false are written
        // as 0.
        dest.writeByte((byte) (Boolean.TRUE.equals(this.success) ? 1 : 0));
    }

    /**
     * The Parcel framework calls createFromParcel to rebuild one bean through the Parcel
     * constructor, and newArray to allocate a typed array of the requested size.
     */
    public static final Creator<BillRedPacketDetailBean> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new BillRedPacketDetailBean(source);
        }

        @Override
        public Object[] newArray(int i) {
            return new BillRedPacketDetailBean[i];
        }
    };

    public BillRedPacketDetailBean(final Parcel in) {
        this.readFromParcel(in);
    }
}
