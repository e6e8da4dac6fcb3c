package com.mivaro.mobile.epa.model.bill;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Shopping bill list. Only responseCode "0000" counts as success. The bill type of each item is
 * taken from the type field.
 */
public class ShoppingBillListModel extends BaseResponse2 implements IBillData {

    private List<BillDetail> data;
    private String desc;
    private String errorCode;
    private String isSuccess;
    private int responseTotalCount;
    private String totalCount;
    private int type;
    private String seasonFlag;

    private JSONObject responseCountTrade;
    private String responseCode;
    private List<BillDetail> responseResult;

    public ShoppingBillListModel() {
    }

    public ShoppingBillListModel(JSONObject jsonObject) {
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

    public int getResponseTotalCount() {
        return responseTotalCount;
    }

    public String getSeasonFlag() {
        return seasonFlag;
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

    /**
     * Parses after construction with the no-arg constructor. Call setType first, because each item
     * takes the type in effect while parsing, which is 0 if it was never set.
     */
    public void setJson(JSONObject jsonObject) {
        try {
            setProperties(jsonObject);
        } catch (JSONException e) {
            // A JSONException is only printed. Fields assigned before the failing key keep their
            // new values, and the rest keep their old ones.
            e.printStackTrace();
        }
    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        // A missing "responseCode" leaves the field null, or the value from an earlier parse, and
        // that null takes the failure branch.
        if (jsonObject.has("responseCode"))
            responseCode = jsonObject.getString("responseCode");

        if("0000".equals(responseCode)) {
            setIsSuccess("T");
            // responseTotalCount (an int) and totalCount (a String) both come from
            // "responseTotalCount". totalCount is read only when "responseResult" exists, and then
            // getString throws if the key is missing.
            if (jsonObject.has("responseTotalCount")) {
                responseTotalCount = jsonObject.getInt("responseTotalCount");
            }
            if (jsonObject.has("seasonFlag")) {
                seasonFlag = jsonObject.getString("seasonFlag");
            }
            text.CommonUtils2.newBuilderString("seasonFlag").append(seasonFlag).toString();
            if (jsonObject.has("responseResult")) {
                setTotalCount(jsonObject.getString("responseTotalCount"));

                JSONArray billJsonArray = jsonObject.getJSONArray("responseResult");
                if (null != billJsonArray) {
                    int length = billJsonArray.length();
                    data = new ArrayList<BillDetail>();
                    JSONObject tmpObj;
                    for (int i = 0; i < length; i++) {
                        tmpObj = billJsonArray.getJSONObject(i);
                        // Unlike PhoneBillListInfo, item fields are read through
                        // CommonUtils2.getJsonStringQuietly rather than getString.
                        String orderId = CommonUtils2.getJsonStringQuietly(tmpObj, "tradeId");
                        String orderNo = CommonUtils2.getJsonStringQuietly(tmpObj, "orderNo");
                        String orderName = CommonUtils2.getJsonStringQuietly(tmpObj, "orderName");
                        String createTime = CommonUtils2.getJsonStringQuietly(tmpObj, "createTime");
                        String salePrice = CommonUtils2.getJsonStringQuietly(tmpObj, "amount");
                        String orderStatus = CommonUtils2.getJsonStringQuietly(tmpObj, "status");
                        String orderStatusCh = CommonUtils2.getJsonStringQuietly(tmpObj, "statusCn");
                        String payeeUserNo = CommonUtils2.getJsonStringQuietly(tmpObj, "ownerUserNo");
                        String inOrEx = CommonUtils2.getJsonStringQuietly(tmpObj, "inExpFlag");
                        String srcDataVersion = CommonUtils2.getJsonStringQuietly(tmpObj, "srcDataVersion");
                        String merOrderNo = CommonUtils2.getJsonStringQuietly(tmpObj, "merOrderNo");
                        String goodsType = CommonUtils2.getJsonStringQuietly(tmpObj, "goodsType");
                        String iconUrl = CommonUtils2.getJsonStringQuietly(tmpObj, "iconUrl");

                        BillDetail bill = new BillDetail();
                        // The bill type is whatever type holds at parse time, not a fixed code as
                        // in the other lists.
                        bill.setBillType(type);
                        bill.setOrderId(orderId);
                        bill.setOrderNo(orderNo);
                        bill.setOrderName(orderName);
                        bill.setCreateTime(createTime);

                        // Amount and statusCn are stored as received. There is no local formatting
                        // or status mapping here.
                        bill.setPayAmount(salePrice);
                        bill.setPayStatus(orderStatus);
                        bill.setPayStatusName(orderStatusCh);
                        bill.setPayeeUserNo(payeeUserNo);
                        bill.setInOrEx(inOrEx);
                        bill.setSrcDataVersion(srcDataVersion);
                        bill.setMerOrderNo(merOrderNo);
                        bill.setGoodsType(goodsType);
                        bill.setIconUrl(iconUrl);

                        data.add(bill);
                    }
                }
            }
        } else {
            // On failure, "errorCode" overrides "responseCode". For desc, a later key overwrites
            // an earlier one: "responseMsg", then "error", then "desc". data and totalCount stay
            // as they were.
            setIsSuccess("F");
            if (jsonObject.has("responseCode")) {
                this.errorCode = jsonObject.getString("responseCode");
            }
            if (jsonObject.has("errorCode")) {
                this.errorCode = jsonObject.getString("errorCode");
            }
            if (jsonObject.has("responseMsg")) {
                this.desc = jsonObject.getString("responseMsg");
            }
            if (jsonObject.has("error")) {
                this.desc = jsonObject.getString("error");
            }
            if (jsonObject.has("desc")) {
                setDesc(jsonObject.getString("desc"));
            }

        }
    }

    public void setResponseTotalCount(int responseTotalCount) {
        this.responseTotalCount = responseTotalCount;
    }

    public void setSeasonFlag(String seasonFlag) {
        this.seasonFlag = seasonFlag;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
