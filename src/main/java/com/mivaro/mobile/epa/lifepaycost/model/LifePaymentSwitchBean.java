package com.mivaro.mobile.epa.lifepaycost.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description  生活缴费开关
 */
public class LifePaymentSwitchBean implements Parcelable {
    public boolean waterSwitch; //  水
    public String waterSwitchMsg; //  水
    public boolean elcSwitch; //  电
    public String elcSwitchMsg; //  电
    public boolean gasSwitch; //  燃气
    public String gasSwitchMsg; //  燃气
    public boolean telSwitch; // 固话
    public String telSwitchMsg; // 固话
    public boolean wideBandSwitch; // 宽带
    public String wideBandSwitchMsg; // 宽带
    public boolean commuSwitch; // 有线电视
    public String commuSwitchMsg; // 有线电视
    public boolean lifeRechargeGateWaySwitch;
    public String lifeRechargeGateWaySwitchMsg;

    {
        waterSwitch = true;
        elcSwitch = true;
        gasSwitch = true;
        telSwitch = true;
        wideBandSwitch = true;
        commuSwitch = true;
    }

    public static final Creator<LifePaymentSwitchBean> CREATOR = new Creator() {
        @Override
        public LifePaymentSwitchBean createFromParcel(Parcel in) {
            return new LifePaymentSwitchBean(in);
        }

        @Override
        public LifePaymentSwitchBean[] newArray(int size) {
            return new LifePaymentSwitchBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each switch is one byte (1 for on, 0 for off) followed by its message. The constructor below
     * reads in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (waterSwitch ? 1 : 0));
        dest.writeString(waterSwitchMsg);

        dest.writeByte((byte) (elcSwitch ? 1 : 0));
        dest.writeString(elcSwitchMsg);

        dest.writeByte((byte) (gasSwitch ? 1 : 0));
        dest.writeString(gasSwitchMsg);

        dest.writeByte((byte) (telSwitch ? 1 : 0));
        dest.writeString(telSwitchMsg);

        dest.writeByte((byte) (wideBandSwitch ? 1 : 0));
        dest.writeString(wideBandSwitchMsg);

        dest.writeByte((byte) (commuSwitch ? 1 : 0));
        dest.writeString(commuSwitchMsg);

        dest.writeByte((byte) (lifeRechargeGateWaySwitch ? 1 : 0));
        dest.writeString(lifeRechargeGateWaySwitchMsg);
    }

    /**
     * Any non-zero byte reads as on. The order must match writeToParcel exactly.
     */
    protected LifePaymentSwitchBean(Parcel in) {
        waterSwitch = in.readByte() != 0;
        waterSwitchMsg = in.readString();

        elcSwitch = in.readByte() != 0;
        elcSwitchMsg = in.readString();

        gasSwitch = in.readByte() != 0;
        gasSwitchMsg = in.readString();

        telSwitch = in.readByte() != 0;
        telSwitchMsg = in.readString();

        wideBandSwitch = in.readByte() != 0;
        wideBandSwitchMsg = in.readString();

        commuSwitch = in.readByte() != 0;
        commuSwitchMsg = in.readString();

        lifeRechargeGateWaySwitch = in.readByte() != 0;
        lifeRechargeGateWaySwitchMsg = in.readString();
    }

    public LifePaymentSwitchBean() {
    }
}
