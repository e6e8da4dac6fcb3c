package com.mivaro.mobile.epa.creditcard.model;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 还款记录 Model
 */
public class RepayRecordModel extends BaseModel implements Serializable{

    public String orderName;//订单名称
    private String orderNo;//订单号
    private String repayAmount;//还款金额
    private String createDateAlias;//时间
    private String createdTime;
    private String orderStatus;
    private String orderUserStatusCN;
    private String payAmount;//订单金额
    private String orderSysStatus;//系统订单状态

    public RepayRecordModel(JSONObject jo) {
        super(jo);
    }

    public RepayRecordModel() {
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(String repayAmount) {
        this.repayAmount = repayAmount;
    }

    public String getCreateDateAlias() {
        return createDateAlias;
    }

    public void setCreateDateAlias(String createDateAlias) {
        this.createDateAlias = createDateAlias;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderUserStatusCN() {
        return orderUserStatusCN;
    }

    public void setOrderUserStatusCN(String orderUserStatusCN) {
        this.orderUserStatusCN = orderUserStatusCN;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getOrderSysStatus() {
        return orderSysStatus;
    }

    public void setOrderSysStatus(String orderSysStatus) {
        this.orderSysStatus = orderSysStatus;
    }
    /**
     * 是否已关闭
     */
    public boolean isClosed(){
        // String literal first, so a null status gives false instead of throwing. Only "99" counts
        // as closed, and "99" is also one of the grey codes below, so every closed record is grey
        // as well.
        return "99".equals(orderSysStatus);
    }

    /**
     * 系统状态为05、07、10、99时返回true
     * @return
     */
    public boolean isOrderSysStatusGrey() {
        // Exactly these four codes give true. A null or unparsed status gives false.
        return "05".equals(orderSysStatus) || "07".equals(orderSysStatus)
                || "10".equals(orderSysStatus) || "99".equals(orderSysStatus);
    }

    /**
     * 根据系统订单状态返回IN或EX标识
     */
    public String getINEXFlag(){
        // Only the seven codes 04 and 06 to 11 give "IN". Any other value, including null before
        // parsing, gives "EX". Codes "07" and "10" are both grey and "IN".
        if (!"04".equals(orderSysStatus) && !"06".equals(orderSysStatus)
                && !"07".equals(orderSysStatus) && !"08".equals(orderSysStatus)
                && !"09".equals(orderSysStatus) && !"10".equals(orderSysStatus)
                && !"11".equals(orderSysStatus)) {
            return "EX";
        }else{
            return "IN";
        }
    }

    @Override
    protected void setProperties(JSONObject jo) throws JSONException {
        // Base fields are parsed before this model's own keys, all read from the top level of the
        // same object.
        super.setProperties(jo);

        this.orderName = EpaCommonUtils.getJsonString(jo, "orderName");
        this.orderNo = EpaCommonUtils.getJsonString(jo,"orderNo");
        this.repayAmount = EpaCommonUtils.getJsonString(jo,"repayAmount");
        this.createDateAlias = EpaCommonUtils.getJsonString(jo,
                "createDateAlias");
        this.createdTime = EpaCommonUtils.getJsonString(jo, "createdTime");
        this.orderStatus = EpaCommonUtils.getJsonString(jo, "orderStatus");

        this.orderUserStatusCN = EpaCommonUtils.getJsonString(jo, "orderUserStatusCN");
        this.payAmount = EpaCommonUtils.getJsonString(jo, "payAmount");
        this.orderSysStatus = EpaCommonUtils.getJsonString(jo, "orderSysStatus");
    }

}
