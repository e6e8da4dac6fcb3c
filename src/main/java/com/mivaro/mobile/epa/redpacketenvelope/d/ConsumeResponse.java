package com.mivaro.mobile.epa.redpacketenvelope.d;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of creating a consume order. consumeNo, consumeValidateId and pwdType are the values
 * RedPacketApi.validatePassword takes next.
 */
public class ConsumeResponse extends EPABean {

    /**
     * 交易响应码
     */
    private String responseCode;
    /**
     * 交易响应详情
     */
    private String responseMsg;

    /**凭证Id**/
    private String consumeNo;
    /**凭证ID**/
    private String consumeValidateId;
    /**
     * 密码类型
     */
    private String pwdType;

    public ConsumeResponse(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getConsumeNo() {
        return consumeNo;
    }

    public String getConsumeValidateId() {
        return consumeValidateId;
    }

    public String getPwdType() {
        return pwdType;
    }

    @Override
    public String getResponseCode() {
        return responseCode;
    }

    @Override
    public String getResponseMsg() {
        return responseMsg;
    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        super.setProperties(jsonObject);
        // Fields other than responseMsg are set only for code "0000". On failure getResponseCode
        // returns null.
        if ("0000".equals(RechargeUtil.getJsonStringSafe(jsonObject, "responseCode"))) {
            this.responseCode = RechargeUtil.getJsonStringSafe(jsonObject, "responseCode");
            this.responseMsg = RechargeUtil.getJsonStringSafe(jsonObject, "responseMsg");

            this.consumeNo = RechargeUtil.getJsonStringSafe(jsonObject, "consumeNo");
            this.consumeValidateId = RechargeUtil.getJsonStringSafe(jsonObject, "consumeValidateId");
            this.pwdType = RechargeUtil.getJsonStringSafe(jsonObject, "pwdType");
        } else {
            this.responseMsg = RechargeUtil.getJsonStringSafe(jsonObject, "responseMsg");
        }

    }
}
