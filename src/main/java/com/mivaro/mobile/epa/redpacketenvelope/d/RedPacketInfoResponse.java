package com.mivaro.mobile.epa.redpacketenvelope.d;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of the red packet info query. Every field except responseMsg stays null unless
 * responseCode is "0000".
 */
public class RedPacketInfoResponse extends EPABean implements Serializable {

    /**
     * 交易响应码
     */
    private String responseCode;
    /**
     * 交易响应详情
     */
    private String responseMsg;

    /**
     *可领取红包金额
     */
    private String redPacketAmount;

    /**
     * 图标样式
     */
    private String iconType;

    /**
     * 图标提示信息
     */
    private String iconMessage;

    /**
     * 超链接地址
     */
    private String url;
    /**
     * 提现开始时间
     */
    private String cashStartTime;

    /**
     * 提现结束时间
     */
    private String cashEndTime;

    public RedPacketInfoResponse(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getCashEndTime() {
        return cashEndTime;
    }

    public String getCashStartTime() {
        return cashStartTime;
    }

    public String getIconMessage() {
        return iconMessage;
    }

    public String getIconType() {
        return iconType;
    }

    public String getRedPacketAmount() {
        return redPacketAmount;
    }

    @Override
    public String getResponseCode() {
        return responseCode;
    }

    @Override
    public String getResponseMsg() {
        return responseMsg;
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        super.setProperties(jsonObject);
        // On success both responseCode and responseMsg are stored. On any other code only
        // responseMsg is kept, so getResponseCode returns null even though the server sent a code.
        if ("0000".equals(RechargeUtil.getJsonStringSafe(jsonObject, "responseCode"))) {
            this.responseCode = RechargeUtil.getJsonStringSafe(jsonObject, "responseCode");
            this.responseMsg = RechargeUtil.getJsonStringSafe(jsonObject, "responseMsg");
            /**
             * 显示样式
             */
            String redPacketShowSign = RechargeUtil.getJsonStringSafe(jsonObject, "redPacketShowSign");
            this.redPacketAmount = RechargeUtil.getJsonStringSafe(jsonObject, "redPacketAmount");

            String redPacketStatus = RechargeUtil.getJsonStringSafe(jsonObject, "redPacketStatus");

            // The icon, link and cash window values are kept as raw strings, with no parsing or
            // time conversion.
            this.iconType = RechargeUtil.getJsonStringSafe(jsonObject, "iconType");
            this.iconMessage = RechargeUtil.getJsonStringSafe(jsonObject, "iconMessage");
            this.url = RechargeUtil.getJsonStringSafe(jsonObject, "url");

            this.cashStartTime = RechargeUtil.getJsonStringSafe(jsonObject, "cashStartTime");
            this.cashEndTime = RechargeUtil.getJsonStringSafe(jsonObject, "cashEndTime");

        } else {
            this.responseMsg = RechargeUtil.getJsonStringSafe(jsonObject, "responseMsg");
        }

    }
}
