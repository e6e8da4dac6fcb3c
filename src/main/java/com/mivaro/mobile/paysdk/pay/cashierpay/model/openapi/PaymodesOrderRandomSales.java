package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Order gift flag with its display text and vip marker.
 */
public class PaymodesOrderRandomSales implements Parcelable {
    private boolean isOrderRandomSales;// 是否有订单随单礼

    private String activityName;// 展示的文案

    /**
     * Holds "true" or "false" as text, not a boolean, so compare it as a string.
     */
    private String superVipAct;// true：持有超级会员有此权益，false：不持有超级会员，点击去购买

    public PaymodesOrderRandomSales() {
        super();
    }

    public String getActivityName() {
        return activityName;
    }

    public String getSuperVipAct() {
        return superVipAct;
    }

    public boolean isIsOrderRandomSales() {
        return isOrderRandomSales;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setIsOrderRandomSales(boolean isOrderRandomSales) {
        this.isOrderRandomSales = isOrderRandomSales;
    }

    public void setSuperVipAct(String superVipAct) {
        this.superVipAct = superVipAct;
    }

    public static final Creator<PaymodesOrderRandomSales> CREATOR = new Creator<PaymodesOrderRandomSales>() {
        @Override
        public PaymodesOrderRandomSales createFromParcel(Parcel in) {
            return new PaymodesOrderRandomSales(in);
        }

        @Override
        public PaymodesOrderRandomSales[] newArray(int size) {
            return new PaymodesOrderRandomSales[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flag goes first as a single byte, 1 or 0, followed by the two strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isOrderRandomSales ? (byte) 1 : (byte) 0);
        dest.writeString(this.activityName);
        dest.writeString(this.superVipAct);
    }

    protected PaymodesOrderRandomSales(Parcel in) {
        // Any nonzero byte reads as true. This first read must stay in step with the first write.
        this.isOrderRandomSales = in.readByte() != 0;
        this.activityName = in.readString();
        this.superVipAct = in.readString();
    }
}
