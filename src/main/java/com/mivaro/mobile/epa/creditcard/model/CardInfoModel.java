package com.mivaro.mobile.epa.creditcard.model;

import android.text.TextUtils;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.helper.BankIconLoader;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One credit card the user added for repayment reminders: the card, its bill, its reminder and
 * its booked repayment task. The card detail reply holds it under responseData; a card list holds
 * it as one element.
 */
public class CardInfoModel extends BaseModel implements Serializable {

    public String remindId;
    public String cardNo;
    public String cardHolderName;
    public String bankName;
    public String bankCode;
    public String productId;
    /** the bank's icon */
    public String bankUrl;
    /** the card's colour, "01" to "06" */
    public String bankColour;
    /** the day of the month the reminder comes, "" when none is set */
    public String remindDay;
    public String repayDate;
    public String repayAmount;
    /** how long a repayment takes to arrive */
    public String costTime;
    /** "1" when the bank's bill SMS needs the card number */
    public String isNeedCardNo;
    public String bankTelNo;
    public String templateContent;
    public String supportSmsBill;
    /** the booked repayment: 0 none, 1 once, 2 monthly */
    public int taskType;
    public int taskStatus;
    public String taskNo;
    public String payType;
    public String firstRepayDay;
    public String repayDay;
    public String totalPeriods;

    public CardInfoModel() {
    }

    public CardInfoModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        super.setProperties(jsonObject);
        JSONObject data = EpaCommonUtils.getJsonObject(jsonObject, "responseData");
        if (data == null) {
            data = jsonObject;
        }
        remindId = EpaCommonUtils.getJsonString(data, "remindId");
        cardNo = EpaCommonUtils.getJsonString(data, "cardNo");
        cardHolderName = EpaCommonUtils.getJsonString(data, "cardHolderName");
        bankName = EpaCommonUtils.getJsonString(data, "bankName");
        bankCode = EpaCommonUtils.getJsonString(data, "bankCode");
        productId = EpaCommonUtils.getJsonString(data, "productId");
        bankUrl = EpaCommonUtils.getJsonString(data, "iconUrl");
        bankColour = EpaCommonUtils.getJsonString(data, "bankColour");
        remindDay = EpaCommonUtils.getJsonString(data, "remindDay");
        repayDate = EpaCommonUtils.getJsonString(data, "repayDate");
        repayAmount = EpaCommonUtils.getJsonString(data, "repayAmount");
        costTime = EpaCommonUtils.getJsonString(data, "costTime");
        isNeedCardNo = EpaCommonUtils.getJsonString(data, "isNeedCardNo");
        bankTelNo = EpaCommonUtils.getJsonString(data, "bankTelNo");
        templateContent = EpaCommonUtils.getJsonString(data, "templateContent");
        supportSmsBill = EpaCommonUtils.getJsonString(data, "supportSmsBill");
        taskType = data.optInt("taskType", 0);
        taskStatus = data.optInt("taskStatus", 0);
        taskNo = EpaCommonUtils.getJsonString(data, "taskNo");
        payType = EpaCommonUtils.getJsonString(data, "payType");
        firstRepayDay = EpaCommonUtils.getJsonString(data, "firstRepayDay");
        repayDay = EpaCommonUtils.getJsonString(data, "repayDay");
        totalPeriods = EpaCommonUtils.getJsonString(data, "totalPeriods");
    }

    /**
     * The last four digits of the card number, or the whole number when it is shorter.
     */
    public String cardNoLast4() {
        if (cardNo == null) {
            return "";
        }
        return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
    }

    /**
     * "Bank(1234)".
     */
    public String showNameAndNo() {
        return (bankName == null ? "" : bankName) + "(" + cardNoLast4() + ")";
    }

    /**
     * The holder's name with all but its last character hidden.
     */
    public String showHoldName() {
        if (TextUtils.isEmpty(cardHolderName) || cardHolderName.length() < 2) {
            return cardHolderName == null ? "" : cardHolderName;
        }
        StringBuilder name = new StringBuilder();
        for (int i = 1; i < cardHolderName.length(); i++) {
            name.append('*');
        }
        return name.append(cardHolderName.charAt(cardHolderName.length() - 1)).toString();
    }

    public String showRepayDate() {
        return repayDate == null ? "" : repayDate;
    }

    public String showRepayAmount() {
        return repayAmount == null ? "" : repayAmount;
    }

    public boolean isRemindOpen() {
        return !TextUtils.isEmpty(remindDay) && !"0".equals(remindDay);
    }

    public boolean isSupportSmsBill() {
        return "1".equals(supportSmsBill);
    }

    public void showIcon(ImageView imageView) {
        BankIconLoader.loadIcon(imageView, bankUrl);
    }

    /**
     * The card's background for its colour.
     */
    public int getBgResId() {
        if ("01".equals(bankColour)) {
            return R.drawable.bc_credit_bg_red;
        } else if ("02".equals(bankColour)) {
            return R.drawable.bc_credit_bg_blue;
        } else if ("03".equals(bankColour)) {
            return R.drawable.bc_credit_bg_green;
        } else if ("04".equals(bankColour)) {
            return R.drawable.bc_credit_bg_4;
        } else if ("05".equals(bankColour)) {
            return R.drawable.bc_credit_bg_5;
        } else if ("06".equals(bankColour)) {
            return R.drawable.bc_credit_bg_6;
        }
        return R.drawable.bc_credit_bg_default;
    }
}
