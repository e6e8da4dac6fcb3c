package com.mivaro.mobile.epa.model.bill;

import com.mivaro.mobile.epa.response.BaseResponse2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Phone recharge bill list. Each order becomes bill type 2001, and its status text is derived
 * locally from orderStatus.
 */
public class PhoneBillListInfo extends BaseResponse2 implements IBillData {

    private List<BillDetail> data;
    private String desc;
    private String errorCode;
    private String isSuccess;
    private String totalCount;

    public PhoneBillListInfo(JSONObject jsonObject) {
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

    public void setData(List<BillDetail> data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        // A missing "is_success" leaves tempStr empty, which takes the failure branch.
        String tempStr = "";
        if (jsonObject.has("is_success")) {
             tempStr = jsonObject.getString("is_success");
        }
        if ("T".equals(tempStr)) {
            setIsSuccess("T");
            // With "T" but no "response", data and totalCount stay null.
            if (jsonObject.has("response")) {
                JSONObject responseObj = jsonObject.getJSONObject("response");
                // "count", "orders" and every order field read below are required. Any missing one
                // throws JSONException out of setProperties, and the whole list is lost.
                setTotalCount(responseObj.getString("count"));

                JSONArray billJsonArray = responseObj.getJSONArray("orders");
                if (null != billJsonArray) {
                    int length = billJsonArray.length();
                    List<BillDetail> tmpList = new ArrayList<>();
                    // Amounts are normalized to two decimals: "5" becomes "5.00" and "9.999"
                    // becomes "10.00". DecimalFormat takes its symbols from the default locale.
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    JSONObject tmpObj;
                    for (int i = 0; i < length; i++) {
                        tmpObj = billJsonArray.getJSONObject(i);
                        String orderId = tmpObj.getString("orderId");
                        String orderNo = tmpObj.getString("orderNo");
                        String orderName = tmpObj.getString("orderName");
                        String createTime = tmpObj.getString("createTime");
                        String salePrice = tmpObj.getString("salePrice");
                        String orderStatus = tmpObj.getString("orderStatus");

                        BillDetail bill = new BillDetail();
                        bill.setBillType(2001);
                        bill.setOrderId(orderId);
                        bill.setOrderNo(orderNo);
                        bill.setOrderName(orderName);
                        bill.setCreateTime(createTime);

                        // A salePrice that is not a number is kept as received instead of failing
                        // the list.
                        try {
                            salePrice = decimalFormat.format(Double.parseDouble(salePrice));
                        } catch (NumberFormatException e) {
                        }
                        bill.setPayAmount(salePrice);

                        bill.setPayStatus(orderStatus);

                        // Any code not listed below falls back to "充值失败", the same text as "12"
                        // and "13".
                        String orderStatusName = "充值失败";
                        if("99".equals(orderStatus)) {
                            orderStatusName = "订单关闭";
                        } else if("01".equals(orderStatus)) {
                            orderStatusName = "等待支付";
                        } else if("00".equals(orderStatus)) {
                            orderStatusName = "充值成功";
                        } else if("02".equals(orderStatus)) {
                            orderStatusName = "充值中";
                        } else if("11".equals(orderStatus)) {
                            orderStatusName = "转账失败";
                        } else if("12".equals(orderStatus) || "13".equals(orderStatus)) {
                            orderStatusName = "充值失败";
                        } else if("14".equals(orderStatus) || "15".equals(orderStatus)) {
                            orderStatusName = "部分成功";
                        }
                        bill.setPayStatusName(orderStatusName);

                        tmpList.add(bill);
                    }
                    setData(tmpList);
                }
            }
        } else {
            // On failure "desc" overrides "error" when both are present, the reverse of
            // CreditCardBillList. data and totalCount stay null.
            setIsSuccess("F");
            if (jsonObject.has("errorCode")) {
                this.errorCode = jsonObject.getString("errorCode");
            }
            if (jsonObject.has("error")) {
                this.desc = jsonObject.getString("error");
            }
            if (jsonObject.has("desc")) {
                this.desc = jsonObject.getString("desc");
            }
        }
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
