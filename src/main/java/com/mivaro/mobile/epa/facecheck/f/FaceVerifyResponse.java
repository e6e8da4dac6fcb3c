package com.mivaro.mobile.epa.facecheck.f;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;

import org.json.JSONObject;

public class FaceVerifyResponse extends NetworkBean {
    public String token;

    /**
     * Builds the result from the server reply. A reply without "encryptFalg" is used as it is.
     * Otherwise "responseContent" is decrypted with pwd, the same random pass the request body was
     * encrypted with.
     */
    public FaceVerifyResponse(String pwd, JSONObject jo){
        try {
            if(jo == null || !jo.has("encryptFalg")){
                this.result = jo;
            } else {
                String mResponseContentEnc = jo.getString("responseContent");
                if(!TextUtils.isEmpty(mResponseContentEnc)){
                    String s = EpaEncrypt.pbeDecrypt(mResponseContentEnc, pwd);
                    this.result = new JSONObject(s);
                }
            }
            // result stays null when jo is null or the encrypted content is empty, and then no
            // field is read.
            if (result != null) {
                this.mResponseCode = result.optString("responseCode");
                this.mResponseMsg = result.optString("responseMsg");
                this.token = result.optString("token");
                result.optString("verify");
            }
        } catch (Exception e) {
            // A parse or decrypt failure is only logged, so the response code and token stay unset
            // and callers fall into their failure branch.
            LogUtils.e(e.getMessage());
        }
    }
}
