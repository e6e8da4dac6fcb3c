package com.mivaro.mobile.epa.riskcontrolkba.utils.net;

import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaApplication;
import com.mivaro.mobile.epa.symencrypt.AesCipher;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;
import com.mivaro.mobile.epaencryption.RSAEncrypt;

import java.net.URLEncoder;

/**
 * Description: 参数加密工具类
 */

public class ParamUtils {

    /**
     * A fresh random key encrypts the URL-encoded param with AES. The same key is sent
     * RSA-encrypted in rpd. Each call replaces the key held by SymCrypto.
     */
    public static String encParam(String param) {
        String secureRandom = SymCrypto.generateRandomKey();
        SymCrypto.setKey(secureRandom);
        return String.format("data=%s&rpd=%s", AesCipher.encryptWithKey(secureRandom, URLEncoder.encode(param)),
                URLEncoder.encode(RSAEncrypt.encryptByFTISPublicKey(secureRandom, RiskControlKbaApplication.getInstance().isPrd())));
    }
}
