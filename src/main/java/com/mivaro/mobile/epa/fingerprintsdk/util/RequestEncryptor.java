package com.mivaro.mobile.epa.fingerprintsdk.util;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epaencryption.RSAEncrypt;
import com.mivaro.mobile.epa.symencrypt.AesCipher;

import java.net.URLEncoder;

/**
 * 网络请求加密器
 */

public class RequestEncryptor {

    /**
     * Produces "data=<AES ciphertext>&rpd=<URL-encoded RSA-encrypted key>". Empty plaintext
     * returns null, and any exception returns "".
     */
    public static String encryptRequest(String encryptNetworkKey, String networkDataPlaintext) {
        try {
            //网络请求加密
            String netwrokDataEncrypted = AesCipher.encryptWithKey(encryptNetworkKey, URLEncoder.encode(networkDataPlaintext, "UTF-8"));

            if (TextUtils.isEmpty(networkDataPlaintext)) {
                return null;
            }
            // The RSA public key chosen depends on whether the configured network type is PRD.
            boolean isPrd = Environment_Config.NetType.PRD.equals(Environment_Config.mNetType);
            String encryptNetworkKeyEncrypted = RSAEncrypt.encryptByFTISPublicKey(encryptNetworkKey, isPrd);
            //网络请求原始数据格式必须为如下格式
            StringBuffer sbRawData = new StringBuffer();
            sbRawData.append("data=").append(netwrokDataEncrypted).append("&").append("rpd=")
                    .append(URLEncoder.encode(encryptNetworkKeyEncrypted, "UTF-8"));
            LogUtils.i("encryptNetworkRequest", "rawData: " + sbRawData.toString());

            return sbRawData.toString();
        } catch (Exception e) {
            LogUtils.e("encryptNetworkRequest", e.toString());
            return "";
        }
    }
}
