package com.mivaro.mobile.epa.model.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One withdrawal card of the user: ids, number, bank, holder, type, status ("0" unusable),
 * icon, its quick-pay flags and when a withdrawal to it arrives, read from the card list reply
 * under the same names. The card list hands the chosen card to the withdrawal screen in a Bundle.
 */
public class WithdrawCardBean implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    private String cardId;
    private String bindId;
    private String cardNo;
    private String bankCode;
    private String bankName;
    private String cardHolderName;
    private String userName;
    private String cardType;
    private String cardStatus;
    private String iconUrl;
    private String openQuickFlag;
    private String supportQuickFlag;
    private String quickPayStatus;
    private String arrivalTime;

    public WithdrawCardBean() {
    }

    protected WithdrawCardBean(Parcel in) {
        cardId = in.readString();
        bindId = in.readString();
        cardNo = in.readString();
        bankCode = in.readString();
        bankName = in.readString();
        cardHolderName = in.readString();
        userName = in.readString();
        cardType = in.readString();
        cardStatus = in.readString();
        iconUrl = in.readString();
        openQuickFlag = in.readString();
        supportQuickFlag = in.readString();
        quickPayStatus = in.readString();
        arrivalTime = in.readString();
    }

    public static final Creator<WithdrawCardBean> CREATOR = new Creator<WithdrawCardBean>() {
        @Override
        public WithdrawCardBean createFromParcel(Parcel in) {
            return new WithdrawCardBean(in);
        }

        @Override
        public WithdrawCardBean[] newArray(int size) {
            return new WithdrawCardBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardId);
        dest.writeString(bindId);
        dest.writeString(cardNo);
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeString(cardHolderName);
        dest.writeString(userName);
        dest.writeString(cardType);
        dest.writeString(cardStatus);
        dest.writeString(iconUrl);
        dest.writeString(openQuickFlag);
        dest.writeString(supportQuickFlag);
        dest.writeString(quickPayStatus);
        dest.writeString(arrivalTime);
    }

    /** Reads each field from the key of the same name; a missing key leaves it empty. */
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        cardId = GetJsonAttributeUtil.getString(json, "cardId");
        bindId = GetJsonAttributeUtil.getString(json, "bindId");
        cardNo = GetJsonAttributeUtil.getString(json, "cardNo");
        bankCode = GetJsonAttributeUtil.getString(json, "bankCode");
        bankName = GetJsonAttributeUtil.getString(json, "bankName");
        cardHolderName = GetJsonAttributeUtil.getString(json, "cardHolderName");
        userName = GetJsonAttributeUtil.getString(json, "userName");
        cardType = GetJsonAttributeUtil.getString(json, "cardType");
        cardStatus = GetJsonAttributeUtil.getString(json, "cardStatus");
        iconUrl = GetJsonAttributeUtil.getString(json, "iconUrl");
        openQuickFlag = GetJsonAttributeUtil.getString(json, "openQuickFlag");
        supportQuickFlag = GetJsonAttributeUtil.getString(json, "supportQuickFlag");
        quickPayStatus = GetJsonAttributeUtil.getString(json, "quickPayStatus");
        arrivalTime = GetJsonAttributeUtil.getString(json, "arrivalTime");
    }

    public String getCardId() {
        return cardId;
    }

    public String getBindId() {
        return bindId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getUserName() {
        return userName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getOpenQuickFlag() {
        return openQuickFlag;
    }

    public String getSupportQuickFlag() {
        return supportQuickFlag;
    }

    public String getQuickPayStatus() {
        return quickPayStatus;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }
}
