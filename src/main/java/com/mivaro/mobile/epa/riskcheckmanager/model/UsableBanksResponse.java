package com.mivaro.mobile.epa.riskcheckmanager.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口可用银行列表
 */
public class UsableBanksResponse {
    public String responseCode;
    public String responseMsg;
    //可用银行列表
    public ArrayList<BankCardInfo3> usableBanks;
    //不可用银行
    public ArrayList<BankCardInfo3> unusableBanks;

    public UsableBanksResponse(JSONObject obj) {
        try {
            parse(obj);
        } catch(JSONException ex) {
            LogUtils.logException(ex);
        }
    }

    private void parse(JSONObject obj) throws JSONException {
        if(obj == null) {
            return;
        }

        responseCode = obj.optString("responseCode");
        responseMsg = obj.optString("responseMsg");

        if(obj.has("usableBankInfos")) {
            JSONArray banks = obj.getJSONArray("usableBankInfos");
            usableBanks = new ArrayList<BankCardInfo3>(banks.length());
            for(int i = 0; i < banks.length(); ++i) {
                BankCardInfo3 bank = new BankCardInfo3((JSONObject)banks.get(i));
                bank.usableType = "1";//可用银行
                usableBanks.add(bank);
            }
        } else {
            usableBanks = new ArrayList<BankCardInfo3>();
        }

        if(obj.has("unusableBankInfos")) {
            JSONArray banks = obj.getJSONArray("unusableBankInfos");
            unusableBanks = new ArrayList<BankCardInfo3>(banks.length());
            for(int i = 0; i < banks.length(); ++i) {
                BankCardInfo3 bank = new BankCardInfo3((JSONObject)banks.get(i));
                bank.usableType = "2";
                unusableBanks.add(bank);
            }
        } else {
            unusableBanks = new ArrayList<BankCardInfo3>();
        }
    }
}
