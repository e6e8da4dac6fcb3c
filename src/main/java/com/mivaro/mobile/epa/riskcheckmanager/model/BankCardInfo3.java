package com.mivaro.mobile.epa.riskcheckmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 风控银行卡校验可选的一张卡（usableBankInfos / unusableBankInfos 的一项），可经 Intent 传递。
 * sectionTitle 不为空的项是列表里的分组标题。
 */
public class BankCardInfo3 implements Parcelable {
    public String bankName;
    public String cardType;
    public String cardTail;
    public String cardNo;
    public String signedCardNo;
    public String cardDisplayName;
    public String description;
    public String iconUrl;
    /** "1" 可用，"2" 不可用 */
    public String usableType;
    public String sectionTitle;

    public BankCardInfo3(JSONObject obj) {
        if (obj == null) {
            return;
        }
        bankName = obj.optString("bankName");
        cardType = obj.optString("cardType");
        cardTail = obj.optString("cardTail");
        cardNo = obj.optString("cardNo");
        signedCardNo = obj.optString("signedCardNo");
        cardDisplayName = obj.optString("cardDisplayName");
        description = obj.optString("description");
        iconUrl = obj.optString("iconUrl");
    }

    protected BankCardInfo3(Parcel in) {
        bankName = in.readString();
        cardType = in.readString();
        cardTail = in.readString();
        cardNo = in.readString();
        signedCardNo = in.readString();
        cardDisplayName = in.readString();
        description = in.readString();
        iconUrl = in.readString();
        usableType = in.readString();
        sectionTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
        dest.writeString(cardType);
        dest.writeString(cardTail);
        dest.writeString(cardNo);
        dest.writeString(signedCardNo);
        dest.writeString(cardDisplayName);
        dest.writeString(description);
        dest.writeString(iconUrl);
        dest.writeString(usableType);
        dest.writeString(sectionTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BankCardInfo3> CREATOR = new Creator<BankCardInfo3>() {
        @Override
        public BankCardInfo3 createFromParcel(Parcel in) {
            return new BankCardInfo3(in);
        }

        @Override
        public BankCardInfo3[] newArray(int size) {
            return new BankCardInfo3[size];
        }
    };
}
