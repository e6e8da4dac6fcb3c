package com.mivaro.mobile.epa.riskcontrolkba.bean;

import android.text.TextUtils;

import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseBean;
import com.mivaro.mobile.epa.riskcontrolkba.utils.LogUtils;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OssAuthBean extends RiskControlKbaBaseBean {

    private final String TAG = "OssAuthBean";

    public String fileName;
    public String url;
    public String token;
    public String outTime;
    public String currentTime;

    public OssAuthBean(JSONObject json) {
        super(json);
    }

    public OssAuthBean() {
        super();
    }

    /**
     * 先获得json，将responseData取出，解密，生成jsonObject
     *
     * @param json
     */
    private void getResponseDataJson(JSONObject json) {
        if (json == null) {
            return;
        }
        // The payload arrives encrypted under "responseData". An empty decryption result sets
        // this.json to null, so parseJson stops early.
        String responseData = json.optString("responseData");
        String decryResponseData = SymCrypto.decryptWithFallback(responseData);

        LogUtils.d(TAG, "responseData decrypted, empty=" + TextUtils.isEmpty(decryResponseData));

        if (!TextUtils.isEmpty(decryResponseData)) {
            try {
                this.json = new JSONObject(decryResponseData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.json = null;
        }
    }

    @Override
    public void parseJson(JSONObject originJson) {
        // This does not call super.parseJson. Every field comes from the decrypted payload only.
        getResponseDataJson(originJson);
        if (this.json == null) {
            return;
        }
        responseCode = this.json.optString("responseCode");
        responseMsg = this.json.optString("responseMsg");
        JSONArray ossImagesJson = this.json.optJSONArray("ossImages");
        if (ossImagesJson != null) {
            // Each entry overwrites the same fields, so only the last ossImages entry's values
            // remain after the loop.
            for (int i = 0; i < ossImagesJson.length(); i++) {
                JSONObject jsonObject = ossImagesJson.optJSONObject(i);
                fileName = jsonObject.optString("fileName");
                token = jsonObject.optString("token");
                url = jsonObject.optString("url");
                outTime = jsonObject.optString("outTime");
                currentTime = jsonObject.optString("currentTime");
            }
        }
    }
}
