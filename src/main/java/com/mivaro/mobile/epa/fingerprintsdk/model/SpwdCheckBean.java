package com.mivaro.mobile.epa.fingerprintsdk.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SpwdCheckBean extends SingleDecryptNetworkBean {

    /**
     * Stays true unless the server sends exactly "0", so missing or unexpected values still
     * require spwd.
     */
    public boolean needSpwd = true; // 是否需要spwd，默认true
    public String spwdType;

    public SpwdCheckBean(JSONObject jsonObject, String str) {
        super(jsonObject, str);
        try {
            // keeps the JSONException handler reachable for the compiler
            if (false) {
                throw (JSONException) null;
            }
            JSONObject result = getResult();
            parseResponse(result);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }


    /**
     * A null result keeps needSpwd true and spwdType null.
     */
    private void parseResponse(JSONObject data) {
        if (data == null) {
            return;
        }
        /**
         * 0）不用设置密码
         */
        String needSpwd = data.optString("needSpwd");
        if (!TextUtils.isEmpty(needSpwd) && "0".equals(needSpwd)) {
            this.needSpwd = false;
        }
        /**
         * 返回被校验密码的类型
         */
        spwdType = data.optString("spwdType");
    }
}
