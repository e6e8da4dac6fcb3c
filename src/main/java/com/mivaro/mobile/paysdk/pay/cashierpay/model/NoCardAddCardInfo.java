package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether the cashier offers adding a card without its number, filled from the cashier's JSON.
 */
public class NoCardAddCardInfo implements Parcelable {
    private boolean supportNoCardAddCard;

    public NoCardAddCardInfo() {
    }

    protected NoCardAddCardInfo(Parcel in) {
        supportNoCardAddCard = in.readByte() != 0;
    }

    public boolean isSupportNoCardAddCard() {
        return supportNoCardAddCard;
    }

    public void setSupportNoCardAddCard(boolean supportNoCardAddCard) {
        this.supportNoCardAddCard = supportNoCardAddCard;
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
        dest.writeByte((byte) (supportNoCardAddCard ? 1 : 0));
    }

    public static final Creator<NoCardAddCardInfo> CREATOR = new Creator<NoCardAddCardInfo>() {
        @Override
        public NoCardAddCardInfo createFromParcel(Parcel in) {
            return new NoCardAddCardInfo(in);
        }

        @Override
        public NoCardAddCardInfo[] newArray(int size) {
            return new NoCardAddCardInfo[size];
        }
    };
}
