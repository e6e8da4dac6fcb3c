package com.mivaro.mobile.epa.riskcheckmanager.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡bean
 */
public class BankInfo2 {
    public String category = "";//分组首字母

    public String bankName;//银行名
    public String iconUrl;//银行卡图标
    public String transactionLimit;//单笔限额
    public String dayLimit;//每日限额

    public boolean lastInSection;

    public BankInfo2(String key) {
        category = key;
    }

    private void parse(JSONObject obj) throws JSONException {
        obj.optString("responseCode");
        obj.optString("responseMsg");

        bankName = obj.optString("bankNameCn");
        iconUrl = obj.optString("iconUrl");
        transactionLimit = obj.optString("transactionLimit");
        dayLimit = obj.optString("dayLimit");
    }

    public BankInfo2(JSONObject obj) {
        try {
            parse(obj);
        } catch(JSONException ex) {
            LogUtils.logException(ex);
        }
    }
}
