package com.mivaro.mobile.epa.account.autodebit.model;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.common.view.recycler.BaseListItem;

import org.json.JSONObject;

public class DebitTypeModel extends BaseListItem {
    /**
     * These match the cardType string read from JSON. CARD_TYPE_ADD_CARD marks the row appended
     * locally.
     */
    public static final String CARD_TYPE_DEBIT_CARD = "1";
    public static final String CARD_TYPE_CREDIT_CARD = "2";
    public static final String CARD_TYPE_ADD_CARD = "add_new_bank_card";
    public String lastcardNo;
    public String cardToken;
    public String displayName;
    public String cardType;
    public String payChannelName;
    public String payChannelCode;
    public String payTypeCode;
    public String priority;
    public String disabledMsg;
    /**
     * A boxed value, left null by the no-argument constructor, so locally built models must set
     * it.
     */
    public Boolean disabled;
    /**
     * This is never read from JSON. It starts false and is set by callers.
     */
    public Boolean isChecked = false;


    public DebitTypeModel(JSONObject json) {
        setProperties(json);
    }

    private void setProperties(JSONObject json) {
        lastcardNo = CommonUtils2.getJsonStringQuietly(json, "lastcardNo");
        cardToken = CommonUtils2.getJsonStringQuietly(json, "cardToken");
        cardType = CommonUtils2.getJsonStringQuietly(json, "cardType");
        payChannelName = CommonUtils2.getJsonStringQuietly(json, "payChannelName");
        payChannelCode = CommonUtils2.getJsonStringQuietly(json, "payChannelCode");
        payTypeCode = CommonUtils2.getJsonStringQuietly(json, "payTypeCode");
        priority = CommonUtils2.getJsonStringQuietly(json, "priority");
        disabledMsg = CommonUtils2.getJsonStringQuietly(json, "disabledMsg");
        disabled = CommonUtils2.getJsonBoolean(json, "disabled");
        displayName = CommonUtils2.getJsonStringQuietly(json, "displayName");
    }

    /**
     * This is used for rows built locally, such as the add-card entry.
     */
    public DebitTypeModel() {

    }

    @Override
    public int getLayout() {
        return R.layout.debit_type_item;
    }
}
