package com.mivaro.mobile.epa.model.bill;

import com.mivaro.mobile.epa.response.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Credit card repayment bill list built from JSON. Each order becomes bill type 5.
 */
public class CreditCardBillList extends BaseResponse2 implements IBillData {

    private List<BillDetail> data;
    private String desc;
    private String errorCode;
    private String isSuccess;
    private String totalCount;

    public CreditCardBillList(JSONObject jsonObject) {
        super(jsonObject);
    }
    
    @Override
    public List<BillDetail> getData() {
        return data;
    }
 
    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getIsSuccess() {
        return isSuccess;
    }

    @Override
    public String getTotalCount() {
        return totalCount;
    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        // "is_success", "response" and "orders" are required. getString, getJSONObject and
        // getJSONArray throw JSONException when a key is absent.
        isSuccess = jsonObject.getString("is_success");
        if (jsonObject.has("errorCode")) {
            errorCode = jsonObject.getString("errorCode");
        }
        if (jsonObject.has("desc")) {
            desc = jsonObject.getString("desc");
        }
        // When both "error" and "desc" are present, "error" wins because it is read last.
        if (jsonObject.has("error")) {
            desc = jsonObject.getString("error");
        }
        JSONObject response = jsonObject.getJSONObject("response");
        // A missing totalCount becomes "0" rather than null.
        if (response.has("totalCount")){
            totalCount = response.getString("totalCount");
        } else {
            totalCount = "0";
        }
        JSONArray mJsonArray = response.getJSONArray("orders");
        data = new ArrayList<BillDetail>();
        BillDetail mBillDetail;
        for (int i = 0; i < mJsonArray.length(); i++) {
            JSONObject itemJson = mJsonArray.getJSONObject(i);
            mBillDetail = new BillDetail();

            String cardNo = itemJson.getString("cardNo");

            mBillDetail.setBillType(5);
            // The name shows the bank and the last four characters of cardNo, so "6222001234"
            // gives "尾号1234". A cardNo shorter than four characters makes substring throw.
            mBillDetail.setOrderName("还款-" + itemJson.getString("bankName") + " 尾号" + cardNo.substring(cardNo.length() - 4));
            mBillDetail.setOrderNo(itemJson.getString("orderNo"));
            mBillDetail.setCreateTime(itemJson.getString("createdTime"));
            mBillDetail.setPayStatus(itemJson.getString("orderStatus"));
            mBillDetail.setPayStatusName(itemJson.getString("orderUserStatusCN"));
            mBillDetail.setPayAmount(itemJson.getString("repayAmount"));
            
            data.add(mBillDetail);
        }
    }

}
