package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * The failure of a single-click payment and its failed channels, filled from the cashier's JSON.
 */
public class SingleClickPayFailInfo implements Parcelable {
    private boolean cyclePayFailSplitFlag;
    private String cyclePayFailResult;
    private String cyclePayFailTiTle;
    private String cyclePayFailStatement;
    private String cyclePayFailTips;
    private NoCyclePayReturnInfo noCyclePayReturnInfo;
    private ArrayList<SingleClickPayFailInfoList> cyclePayFailDetailList;

    public SingleClickPayFailInfo() {
    }

    protected SingleClickPayFailInfo(Parcel in) {
        cyclePayFailSplitFlag = in.readByte() != 0;
        cyclePayFailResult = in.readString();
        cyclePayFailTiTle = in.readString();
        cyclePayFailStatement = in.readString();
        cyclePayFailTips = in.readString();
        noCyclePayReturnInfo = in.readParcelable(NoCyclePayReturnInfo.class.getClassLoader());
        cyclePayFailDetailList = in.createTypedArrayList(SingleClickPayFailInfoList.CREATOR);
    }

    public boolean getCyclePayFailSplitFlag() {
        return cyclePayFailSplitFlag;
    }

    public void setCyclePayFailSplitFlag(boolean cyclePayFailSplitFlag) {
        this.cyclePayFailSplitFlag = cyclePayFailSplitFlag;
    }

    public String getCyclePayFailResult() {
        return cyclePayFailResult;
    }

    public void setCyclePayFailResult(String cyclePayFailResult) {
        this.cyclePayFailResult = cyclePayFailResult;
    }

    public String getCyclePayFailTiTle() {
        return cyclePayFailTiTle;
    }

    public void setCyclePayFailTiTle(String cyclePayFailTiTle) {
        this.cyclePayFailTiTle = cyclePayFailTiTle;
    }

    public String getCyclePayFailStatement() {
        return cyclePayFailStatement;
    }

    public void setCyclePayFailStatement(String cyclePayFailStatement) {
        this.cyclePayFailStatement = cyclePayFailStatement;
    }

    public String getCyclePayFailTips() {
        return cyclePayFailTips;
    }

    public void setCyclePayFailTips(String cyclePayFailTips) {
        this.cyclePayFailTips = cyclePayFailTips;
    }

    public NoCyclePayReturnInfo getNoCyclePayReturnInfo() {
        return noCyclePayReturnInfo;
    }

    public void setNoCyclePayReturnInfo(NoCyclePayReturnInfo noCyclePayReturnInfo) {
        this.noCyclePayReturnInfo = noCyclePayReturnInfo;
    }

    public ArrayList<SingleClickPayFailInfoList> getCyclePayFailDetailList() {
        return cyclePayFailDetailList;
    }

    public void setCyclePayFailDetailList(ArrayList<SingleClickPayFailInfoList> cyclePayFailDetailList) {
        this.cyclePayFailDetailList = cyclePayFailDetailList;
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
        dest.writeByte((byte) (cyclePayFailSplitFlag ? 1 : 0));
        dest.writeString(cyclePayFailResult);
        dest.writeString(cyclePayFailTiTle);
        dest.writeString(cyclePayFailStatement);
        dest.writeString(cyclePayFailTips);
        dest.writeParcelable(noCyclePayReturnInfo, flags);
        dest.writeTypedList(cyclePayFailDetailList);
    }

    public static final Creator<SingleClickPayFailInfo> CREATOR = new Creator<SingleClickPayFailInfo>() {
        @Override
        public SingleClickPayFailInfo createFromParcel(Parcel in) {
            return new SingleClickPayFailInfo(in);
        }

        @Override
        public SingleClickPayFailInfo[] newArray(int size) {
            return new SingleClickPayFailInfo[size];
        }
    };
}
