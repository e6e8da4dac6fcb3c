package com.mivaro.mobile.epa.oss.e;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;

import org.json.JSONObject;

public class EncryptedBean extends BasicBean {
    public EncryptedBean(String password, JSONObject jso) {
        super(jso);
        // Only the presence of encryptFalg is checked. The decrypted JSON replaces the stored one
        // and is parsed again; on any failure the values parsed by super remain.
        if (jso.has("encryptFalg")) {
            try {
                String responseContent = jso.getString("responseContent");
                if (!TextUtils.isEmpty(responseContent)) {
                    String responseJson = EpaEncrypt.pbeDecrypt(responseContent, password);
                    jso = new JSONObject(responseJson);
                    setJson(jso);
                    parseFields(jso);
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }
}
