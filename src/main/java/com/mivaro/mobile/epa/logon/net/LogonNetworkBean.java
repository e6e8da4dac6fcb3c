package com.mivaro.mobile.epa.logon.net;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;

import java.util.HashMap;

import text.CommonUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the logon response envelope. Every field stays at its default when its key is absent.
 */
public class LogonNetworkBean extends NetworkBean {

    private JSONObject jsonObjectData;
    private String responseCode;
    private String responseMsg;
    private ErrorDialogInfo loginLevel;//登录结果的警告情况
    private String userAlias;
    private JSONObject responseMsgTypeJson;
    private Object data;
    private boolean smartFlag;
    private boolean oneAcctSwitch;
    private String userUnFreezeInfo;
    private JSONArray loginOrder;
    private JSONObject riskData;
    private String idCardLoginTicket;

    public String getUserAlias() {
        return userAlias;
    }

    public ErrorDialogInfo getLoginLevel() {
        return loginLevel;
    }

    public String getIdCardLoginTicket() {
        return idCardLoginTicket;
    }

    public JSONArray getLoginOrder() {
        return loginOrder;
    }

    public boolean isOneAcctSwitch() {
        return oneAcctSwitch;
    }

    public JSONObject getRiskData() {
        return riskData;
    }

    public boolean isSmartFlag() {
        return smartFlag;
    }

    public JSONObject getJSONObjectData() {
        return jsonObjectData;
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
    public JSONObject getResult() {
        return result;
    }

    public String getUserAliasValue() {
        return userAlias;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * A null object leaves every field unset. Keys are read in order, and a read that throws skips
     * every later key, including idCardLoginTicket.
     */
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        jsonObjectData = jsonObject;
        try {
            if (jsonObjectData.has("errorMessage")) {
                jsonObjectData.getString("errorMessage");
            }
            if (jsonObjectData.has("errorMsg")) {
                jsonObjectData.getString("errorMsg");
            }
            if (jsonObjectData.has("errMsg")) {
                jsonObjectData.getString("errMsg");
            }
            if (jsonObjectData.has("isSuccess")) {
                jsonObjectData.getString("isSuccess");
            }
            if (jsonObjectData.has("is_success")) {
                jsonObjectData.getString("is_success");
            }
            if (jsonObjectData.has("success")) {
                jsonObjectData.getBoolean("success");
            }
            // The lower-case keys are read after the capitalised ones. When both appear, the
            // lower-case values win.
            if (jsonObjectData.has("ResponseCode")) {
                responseCode = jsonObjectData.getString("ResponseCode");
            }
            if (jsonObjectData.has("ResponseMsg")) {
                responseMsg = jsonObjectData.getString("ResponseMsg");
            }
            if (jsonObjectData.has("responseCode")) {
                responseCode = jsonObjectData.getString("responseCode");
            }
            if (jsonObjectData.has("responseMsg")) {

                responseMsg = jsonObjectData.getString("responseMsg");

            }
            // The warning info is built from responseMsg as already parsed, so the message keys
            // must be read before this block.
            if (jsonObjectData.has("responseMsgType")) {
                responseMsgTypeJson = jsonObjectData.optJSONObject("responseMsgType");
                if (null != responseMsgTypeJson) {
                    loginLevel = new ErrorDialogInfo(responseMsg, responseMsgTypeJson);
                }
            }
            if (jsonObjectData.has("message")) {
                jsonObjectData.getString("message");
            }
            if (jsonObjectData.has("userAlias")) {
                userAlias = jsonObjectData.getString("userAlias");
            }
            if (jsonObjectData.has("smartFlag")) {
                // The cast requires a JSON boolean. A string such as "true" throws
                // ClassCastException, which the catch below handles.
                smartFlag = (Boolean) jsonObjectData.get("smartFlag");
            }
            if (jsonObjectData.has("loginOrder")) {
                // Like the casts below, this requires the exact JSON type. A mismatch ends parsing
                // at this key.
                loginOrder = (JSONArray) jsonObjectData.get("loginOrder");
            }
            if (jsonObjectData.has("riskData")) {
                riskData = (JSONObject) jsonObjectData.get("riskData");
            }
            if (jsonObjectData.has("oneAcctSwitch")) {
                oneAcctSwitch = jsonObjectData.getBoolean("oneAcctSwitch");
            }
            if (jsonObjectData.has("userUnFreezeInfo")) {
                userUnFreezeInfo = jsonObjectData.getString("userUnFreezeInfo");
            }

            // This is empty rather than null when the key is missing.
            idCardLoginTicket = jsonObjectData.optString("idCardLoginTicket", "");

        } catch (Exception e) {
            LogUtils.d("LogonSdkNetworkBean", e.toString());
            LogonHelper.reportEventStatus0("登录组件-网络数据异常", e.toString());
            if (this.jsonObjectData == null) {
                HashMap map = CommonUtils2.twoEntryMap("responseCode", "9999", "responseMsg", "网络数据异常");
                jsonObjectData = new JSONObject(map);
                this.result = jsonObjectData;
                this.responseCode = "9999";
                this.responseMsg = "网络数据异常";
            }

        }
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    @Override
    public String toString() {
        return CommonUtils2.newBuilderString("responseCode:")
                .append(responseCode).append(",").append("responseMsg:")
                .append(responseMsg).append(",")
                .append("data:").append(data).toString();
    }


    /**
     * result is stored before parsing, so getResult returns the raw object even when parsing stops
     * early.
     */
    public LogonNetworkBean(JSONObject result) {
        try {
            this.result = result;
            setProperties(result);
        } catch (JSONException e) {
            LogUtils.e(LogonNetworkBean.class, e);
        }
    }

    public LogonNetworkBean() {
    }
}
