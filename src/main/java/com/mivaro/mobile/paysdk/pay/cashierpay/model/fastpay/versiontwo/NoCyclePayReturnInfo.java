package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a single-click payment that cannot go on to other channels tells the user, filled from the cashier's JSON.
 */
public class NoCyclePayReturnInfo implements Parcelable {
    private boolean egoReturnScene;
    private String noCyclePayReturnTips;

    public NoCyclePayReturnInfo() {
    }

    protected NoCyclePayReturnInfo(Parcel in) {
        egoReturnScene = in.readByte() != 0;
        noCyclePayReturnTips = in.readString();
    }

    public boolean isIsEgoReturnScene() {
        return egoReturnScene;
    }

    public void setEgoReturnScene(boolean egoReturnScene) {
        this.egoReturnScene = egoReturnScene;
    }

    public String getNoCyclePayReturnTips() {
        return noCyclePayReturnTips;
    }

    public void setNoCyclePayReturnTips(String noCyclePayReturnTips) {
        this.noCyclePayReturnTips = noCyclePayReturnTips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (egoReturnScene ? 1 : 0));
        dest.writeString(noCyclePayReturnTips);
    }

    public static final Creator<NoCyclePayReturnInfo> CREATOR = new Creator<NoCyclePayReturnInfo>() {
        @Override
        public NoCyclePayReturnInfo createFromParcel(Parcel in) {
            return new NoCyclePayReturnInfo(in);
        }

        @Override
        public NoCyclePayReturnInfo[] newArray(int size) {
            return new NoCyclePayReturnInfo[size];
        }
    };
}
