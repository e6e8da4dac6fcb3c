package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * What the add-card page shows: its card activities (one selected first), the activity label, the leave-page labels and the shortest card number the bin query takes, filled from the cashier's JSON.
 */
public class AddCardShowCashierStamp implements Parcelable {
    private ArrayList<CardActivityInfo> addCardActivityInfo;
    private CardActivityInfo defaultSelectedAddCardActivityInfo;
    private String activityLabelDesc;
    private String needToShowActivityInfo;
    private String minCardNoQuery;
    private ArrayList<String> stayLabel;

    public AddCardShowCashierStamp() {
    }

    protected AddCardShowCashierStamp(Parcel in) {
        addCardActivityInfo = in.createTypedArrayList(CardActivityInfo.CREATOR);
        defaultSelectedAddCardActivityInfo = in.readParcelable(CardActivityInfo.class.getClassLoader());
        activityLabelDesc = in.readString();
        needToShowActivityInfo = in.readString();
        minCardNoQuery = in.readString();
        stayLabel = in.createStringArrayList();
    }

    public ArrayList<CardActivityInfo> getAddCardActivityInfo() {
        return addCardActivityInfo;
    }

    public void setAddCardActivityInfo(ArrayList<CardActivityInfo> addCardActivityInfo) {
        this.addCardActivityInfo = addCardActivityInfo;
    }

    public CardActivityInfo getDefaultSelectedAddCardActivityInfo() {
        return defaultSelectedAddCardActivityInfo;
    }

    public void setDefaultSelectedAddCardActivityInfo(CardActivityInfo defaultSelectedAddCardActivityInfo) {
        this.defaultSelectedAddCardActivityInfo = defaultSelectedAddCardActivityInfo;
    }

    public String getActivityLabelDesc() {
        return activityLabelDesc;
    }

    public void setActivityLabelDesc(String activityLabelDesc) {
        this.activityLabelDesc = activityLabelDesc;
    }

    public String getNeedToShowActivityInfo() {
        return needToShowActivityInfo;
    }

    public void setNeedToShowActivityInfo(String needToShowActivityInfo) {
        this.needToShowActivityInfo = needToShowActivityInfo;
    }

    public String getMinCardNoQuery() {
        return minCardNoQuery;
    }

    public void setMinCardNoQuery(String minCardNoQuery) {
        this.minCardNoQuery = minCardNoQuery;
    }

    public ArrayList<String> getStayLabel() {
        return stayLabel;
    }

    public void setStayLabel(ArrayList<String> stayLabel) {
        this.stayLabel = stayLabel;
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
        dest.writeTypedList(addCardActivityInfo);
        dest.writeParcelable(defaultSelectedAddCardActivityInfo, flags);
        dest.writeString(activityLabelDesc);
        dest.writeString(needToShowActivityInfo);
        dest.writeString(minCardNoQuery);
        dest.writeStringList(stayLabel);
    }

    public static final Creator<AddCardShowCashierStamp> CREATOR = new Creator<AddCardShowCashierStamp>() {
        @Override
        public AddCardShowCashierStamp createFromParcel(Parcel in) {
            return new AddCardShowCashierStamp(in);
        }

        @Override
        public AddCardShowCashierStamp[] newArray(int size) {
            return new AddCardShowCashierStamp[size];
        }
    };
}
