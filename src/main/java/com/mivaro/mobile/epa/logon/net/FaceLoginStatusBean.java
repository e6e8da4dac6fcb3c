package com.mivaro.mobile.epa.logon.net;

import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸登录状态
 */

public class FaceLoginStatusBean extends SingleDecryptNetworkBean {


    /**
     * The superclass handles decryption, and the fields are read from its result. They stay null
     * when the result is null or a key is absent. A JSONException stops at the failing key and
     * keeps the values read before it.
     */
    public FaceLoginStatusBean(JSONObject result, String XEpaEncryptValid) {
        super(result, XEpaEncryptValid);
        JSONObject mJsonObject;
        try {
            mJsonObject = getResult();
            if (null != mJsonObject) {
                if (mJsonObject.has("actionCount")) {
                    actionCount = mJsonObject.getString("actionCount");
                }
                if (mJsonObject.has("isOpenFaceLogin")) {
                    mJsonObject.getString("isOpenFaceLogin");
                }
                if (mJsonObject.has("faceLoginStatus")) {
                    faceLoginStatus = mJsonObject.getString("faceLoginStatus");
                }
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    public String actionCount;

    public String faceLoginStatus;


}
