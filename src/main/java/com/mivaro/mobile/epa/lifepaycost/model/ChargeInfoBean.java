package com.mivaro.mobile.epa.lifepaycost.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Charge account details parsed from JSON. Every field is optional and stays null when its key is
 * absent.
 */
public class ChargeInfoBean implements Serializable {

    // 户主名称
    private String chargeUserName;
    // 充值金额范围
    private String payAmount;
    // 用户号码
    private String contractNo;
    // 扩展字段
    private String extValue;
    // 扩展字段
    private String ext1;
    // 备注
    private String remark;
    // 账期
    private String accountTerm;
    //账单周期
    private String accountName;


    /**
     * 户主名称
     */
    public String getChargeUserName() {
        return chargeUserName;
    }

    /**
     *  充值金额范围
     */
    public String getPayAmount() {
        return payAmount;
    }

    /**
     * 用户号码
     */
    public String getContractNo() {
        return contractNo;
    }

    /**
     *  扩展字段value
     */
    public String getExtValue() {
        return extValue;
    }

    /**
     *  扩展字段
     */
    public String getExt1() {
        return ext1;
    }

    /**
     *  备注
     */
    public String getRemark() {
        return remark;
    }

    /**
     * Parse errors are only logged. Fields read before the failing key keep their values and later
     * ones stay null. A null argument leaves every field null.
     */
    public ChargeInfoBean(JSONObject datagramJson) {
        if (datagramJson != null) {
            try {
                parseJson(datagramJson);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    public ChargeInfoBean() {
    }


    /**
     * Returns without change for null. It can be called again on an existing bean, and keys absent
     * from the new object leave earlier values in place.
     */
    public void parseJson(JSONObject element) throws Exception {
        if (null == element) {
            return ;
        }
        try {
            if (element.has("providerCode")) {
                element.getString("providerCode");
            }
            if (element.has("chargeUserName")) {
                chargeUserName =  element.getString("chargeUserName");
            }
            if (element.has("payAmount")) {
                payAmount =  element.getString("payAmount");
            }

            if (element.has("contractNo")) {
                contractNo =  element.getString("contractNo");
            }
            if (element.has("extValue")) {
                extValue =  element.getString("extValue");
            }
            if (element.has("ext1")) {
                ext1 =  element.getString("ext1");
            }
            if (element.has("remark")) {
                remark =  element.getString("remark");
            }
            if (element.has("accountTerm")) {
                accountTerm =  element.getString("accountTerm");
            }
            if (element.has("accountName")) {
                accountName =  element.getString("accountName");
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 账期
     */
    public String getAccountTerm() {
        return accountTerm;
    }

    public String getAccountName() {
        return accountName;
    }



}
