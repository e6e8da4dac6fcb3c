package com.mivaro.mobile.epa.model.account;

import com.mivaro.mobile.epa.response.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 明细查询
 */
public class AmountFreezeBean extends ApiResponse implements Serializable {

    private String mPages;
    private ArrayList<FreezeRecord> list;

    public AmountFreezeBean(JSONObject json) {
        super(json);
    }

    public ArrayList<FreezeRecord> getList() {
        return list;
    }

    public String getmPages() {
        return mPages;
    }

    public void setList(ArrayList<FreezeRecord> list) {
        this.list = list;
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        super.setProperties(json);

        // The list is replaced on every parse. It is empty, never null, when responseData or
        // pageList is missing.
        list = new ArrayList<>();

        if (json.has("responseData")) {
            JSONObject responseData = json.getJSONObject("responseData");
            if (responseData.has("pages")) {
                mPages = responseData.getString("pages");
            }
            if (responseData.has("pageList")) {
                JSONArray pageList = responseData.getJSONArray("pageList");
                int size = pageList.length();
                for (int i = 0; i < size; i++) {
                    JSONObject record = pageList.getJSONObject(i);
                    FreezeRecord freezeRecord = new FreezeRecord();
                    // Unrecognised txnType codes get the transfer title. A record with no txnType
                    // keeps a null title.
                    if (record.has("txnType")) {
                        if ("30500002".equals(record.getString("txnType"))) {
                            freezeRecord.title = "退货退款";
                        } else if ("10400106".equals(record.getString("txnType"))) {
                            freezeRecord.title = "提现";
                        } else {
                            freezeRecord.title = "转账到示例支付账户";
                        }
                    }
                    if (record.has("requestId")) {
                        freezeRecord.tradeNo = record.getString("requestId");
                    }
                    if (record.has("amount")) {
                        freezeRecord.amount = record.getString("amount");
                    }
                    if (record.has("businessType")) {
                        freezeRecord.businessType = record.getString("businessType");
                    }
                    // For txnType 10400106, unFreezeAmount is forced to "0" whatever the server
                    // sends. That happens only when bethawedAmount is present; otherwise it stays
                    // null.
                    if (record.has("bethawedAmount")) {
                        if (record.has("txnType") && "10400106".equals(record.getString("txnType"))) {
                            freezeRecord.unFreezeAmount = "0";
                        } else {
                            freezeRecord.unFreezeAmount = record.getString("bethawedAmount");
                        }
                    }
                    if (record.has("instructions")) {
                        freezeRecord.remark = record.getString("instructions");
                    }
                    if (record.has("createTime")) {
                        freezeRecord.tradeTime = record.getString("createTime");
                    }
                    list.add(freezeRecord);
                }
            }
        }

    }

    public void setmPages(String mPages) {
        this.mPages = mPages;
    }

    /**
     * This is an inner, non-static class. Each record holds a reference to its enclosing bean, so
     * serializing a record also serializes that bean.
     */
    public class FreezeRecord implements Serializable {
        public String tradeNo;
        public String amount;
        public String businessType;
        public String unFreezeAmount;
        public String remark;
        public String tradeTime;
        public String title;
    }
}
