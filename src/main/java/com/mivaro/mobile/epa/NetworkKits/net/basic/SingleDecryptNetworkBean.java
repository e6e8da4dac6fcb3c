package com.mivaro.mobile.epa.NetworkKits.net.basic;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reply whose "responseData" is one AES-encrypted string (hex, under the random key that the
 * request was sent with). getResult gives the reply with that string replaced by the keys of the
 * decrypted object, so the code, message and data read from one object. A reply without an
 * encrypted string, or one that the key does not open, is kept as received.
 */
public class SingleDecryptNetworkBean extends NetworkBean {

    private static final String TAG = "SingleDecryptNetworkBean";

    private static final String ENCRYPTED_KEY = "responseData";

    private String securityVersion;

    public SingleDecryptNetworkBean() {
    }

    public SingleDecryptNetworkBean(JSONObject result, String key) {
        super(decrypt(result, key));
    }

    public SingleDecryptNetworkBean(JSONObject result, String key, String securityVersion) {
        this(result, key);
        this.securityVersion = securityVersion;
    }

    public String getSecurityVersion() {
        return securityVersion;
    }

    private static JSONObject decrypt(JSONObject result, String key) {
        if (result == null || TextUtils.isEmpty(key)) {
            return result;
        }
        Object encrypted = result.opt(ENCRYPTED_KEY);
        if (!(encrypted instanceof String) || TextUtils.isEmpty((String) encrypted)) {
            return result;
        }
        String plain = SymCrypto.decrypt("AES", key, (String) encrypted);
        if (TextUtils.isEmpty(plain)) {
            LogUtils.d(TAG, "responseData not decrypted");
            return result;
        }
        try {
            JSONObject data = new JSONObject(plain);
            JSONObject merged = new JSONObject(result.toString());
            merged.remove(ENCRYPTED_KEY);
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                merged.put(name, data.get(name));
            }
            return merged;
        } catch (JSONException e) {
            LogUtils.logException(e);
            return result;
        }
    }
}
