package com.mivaro.mobile.epa.lifepaycost.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 缴费账号通用类
 */
public class CostModelBean {

    // 模板ID
    private String modelId;

    // 模板编码
    private String modeCode;

    // 产品编码
    private String productCode;
    // 生活缴费业务提供商编码
    private String providerCode;

    public String getAccountLabel() {
        return accountLabel;
    }

    private String accountLabel;

    public String getIsChargeTime() {
        return isChargeTime;
    }

    private String isChargeTime;

    public String getChargeTimeMessage() {
        return chargeTimeMessage;
    }

    private String chargeTimeMessage;

    // 缴费进制
    public String getAccountRule() {
        return accountRule;
    }

    private String accountRule;
    // 缴费进制校验结果
    public String getAccountRuleMsg() {
        return accountRuleMsg;
    }

    private String accountRuleMsg;

    public String getAreaCode() {
        return areaCode;
    }

    private String areaCode;

    public String getAreaName() {
        return areaName;
    }

    private String areaName;

    public String getCompanyCode() {
        return companyCode;
    }

    private String companyCode;

    public String getCompanyName() {
        return companyName;
    }

    private String companyName;

    public String getCompanyId() {
        return companyId;
    }

    private String companyId;

    /**
     * Kept as the raw string; no numeric parsing happens here.
     */
    public String getPaymentLimit() {
        return paymentLimit;
    }

    private String paymentLimit;
    /**
     * 存在该模板的提醒ID
     */
    public String getRemindId() {
        return remindId;
    }

    private String remindId;
    /**
     * 该模板的备注信息
     */
    public String getRemark() {
        return remark;
    }

    private String remark;
    // 当前账号下月提醒规则
    public String getRemindRule() {
        return remindRule;
    }

    private String remindRule;

    public String getRemindMonth() {
        return remindMonth;
    }

    private String remindMonth;
    // 号（日）
    public String getRemindDay() {
        return remindDay;
    }

    private String remindDay;

    // 模板状态
    public String getActive() {
        return active;
    }

    private String active;

    /**
     * 充值金额范围校验规则
     */
    public String getPayAmountRule() {
        return payAmountRule;
    }

    private String payAmountRule;

    public String getPayAmountRuleMsg() {
        return payAmountRuleMsg;
    }

    private String payAmountRuleMsg;

    /**
     * 当前月份
     */
    public String getNowMonth() {
        return nowMonth;
    }

    private String nowMonth;

    public String getTypeCode() {
        return typeCode;
    }

    private String typeCode;

    /**
     * Returns the stored list itself, not a copy. It is null when "ext1List" was absent or JSON
     * null.
     */
    public List<ModeExtensionBean> getExt1List() {
        return ext1List;
    }

    private List<ModeExtensionBean> ext1List;


    public CostModelBean() {
    }

    /**
     * Parse errors are logged only; whatever was set before the failing key is kept.
     */
    public CostModelBean(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                parseJson(jsonObject);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    public String getModeCode() {
        return modeCode;
    }

    public String getModelId() {
        return modelId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProviderCode() {
        return providerCode;
    }



    /**
     * element must be non-null; the constructor checks this, but direct callers must check it
     * themselves. "modelId" is the one mandatory key and is read first, so if it is missing
     * nothing is set and the bean stays null-filled.
     */
    public void parseJson(JSONObject element) throws Exception {
        this.modelId = element.getString("modelId");
        // Keys guarded by has() are optional; an absent key leaves its field null.
        if(element.has("modeCode")){
            this.modeCode = element.getString("modeCode");
        }
        if(element.has("typeCode")){
            this.typeCode = element.getString("typeCode");
        }
        if(element.has("typeName")){
            String typeName = element.getString("typeName");
        }
        if(element.has("areaCode")){
            this.areaCode = element.getString("areaCode");
        }
        if(element.has("areaName")){
            this.areaName = element.getString("areaName");
        }
        if(element.has("modeName")){
            String modeName = element.getString("modeName");
        }
        if(element.has("companyId")){
            this.companyId = element.getString("companyId");
        }
        if(element.has("companyCode")){
            this.companyCode = element.getString("companyCode");
        }
        if(element.has("companyName")){
            this.companyName = element.getString("companyName");
        }
        if(element.has("productCode")){
            this.productCode = element.getString("productCode");
        }
        if(element.has("providerCode")){
            this.providerCode = element.getString("providerCode");
        }
        if(element.has("providerName")){
            String providerName = element.getString("providerName");
        }
        if(element.has("accountLabel")){
            this.accountLabel = element.getString("accountLabel");
        }
        if(element.has("remark")){
            this.remark = element.getString("remark");
        }
        if(element.has("remindRule")){
            this.remindRule = element.getString("remindRule");
        }
        if(element.has("remindMonth")){
            this.remindMonth = element.getString("remindMonth");
        }
        if(element.has("remindDay")){
            this.remindDay = element.getString("remindDay");
        }
        if(element.has("remindId")){
            this.remindId = element.getString("remindId");
        }
        if(element.has("remindTypes")){
            String remindTypes = element.getString("remindTypes");
        }
        if(element.has("accountRule")){
            this.accountRule = element.getString("accountRule");
        }
        if(element.has("accountRuleMsg")){
            this.accountRuleMsg = element.getString("accountRuleMsg");
        }
        if(element.has("chargeRuleMsg")){
            String chargeRuleMsg = element.getString("chargeRuleMsg");
        }
        if(element.has("active")){
            this.active = element.getString("active");
        }
        // isNull() is true both for a missing key and for an explicit JSON null, so these fields
        // also stay null when the value is null.
        if(!element.isNull("nowMonth")){
            this.nowMonth = element.getString("nowMonth");
        }
        if(!element.isNull("payAmountRule")){
            this.payAmountRule = element.getString("payAmountRule");
        }
        if(!element.isNull("paymentLimit")){
            this.paymentLimit = element.getString("paymentLimit");
        }
        if(!element.isNull("payAmountRuleMsg")){
            this.payAmountRuleMsg = element.getString("payAmountRuleMsg");
        }
        if(element.has("isChargeTime")){
            this.isChargeTime = element.getString("isChargeTime");
        }
        if(!element.isNull("chargeTimeMessage")){
            this.chargeTimeMessage = element.getString("chargeTimeMessage");
        }
        // The list is assigned before it is filled. A non-object element throws and leaves
        // ext1List holding only the entries before it. An empty array yields an empty list.
        if(!element.isNull("ext1List")){
            JSONArray arr =element.getJSONArray("ext1List");
            this.ext1List = new ArrayList<ModeExtensionBean>();
            for(int i =0;i<arr.length();i++){
                ModeExtensionBean bean = new ModeExtensionBean();
                JSONObject temp = arr.getJSONObject(i);
                bean.parseFromJson(temp);
                this.ext1List.add(bean);
            }
        }
        if(!element.isNull("ext2")){
            String ext2 = element.getString("ext2");
        }

    }
}
