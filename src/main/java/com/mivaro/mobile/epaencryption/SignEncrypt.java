package com.mivaro.mobile.epaencryption;

import android.text.TextUtils;

import com.mivaro.mobile.epaencryption.util.HexEncoder;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名组件，用于对数据做hmac签名
 */
public class SignEncrypt {
    private static final String PRE_SALT = "PRE_SALT_PLACEHOLDER";
    private static final String PRD_SALT = "PRD_SALT_PLACEHOLDER";
    public static final String HAMC_SHA256 = "HmacSHA256";

    /**
     * 根据蜜符的不同环境来取对应的Salt
     */
    private static String getSalt(String host) {
        // Only the exact string "PRD" selects the production salt. Null or any other host,
        // including lowercase "prd", falls back to PRE_SALT.
        if (TextUtils.equals("PRD", host)) {
            return PRD_SALT;
        } else {
            return PRE_SALT;
        }
    }

    /**
     * hmac哈希加密
     * 
     * @param arithmeticStr 签名算法
     * @param data    被签名数据
     * @param suningHost  包含蜜符环境信息的host2
     * @return 签名结果
     */
    public static String signWithHmac(String arithmeticStr, String data, String suningHost) {
        // Any failure, such as an unknown algorithm or null data, is swallowed here, so callers
        // get "" instead of an exception and must check for empty.
        String tmpStr = "";
        String key = getSalt(suningHost);

        byte[] raw = null;
        try {
            raw = key.getBytes("UTF-8");
            // arithmeticStr names both the key algorithm and the Mac, for example HAMC_SHA256.
            SecretKeySpec signinKey = new SecretKeySpec(raw, arithmeticStr);
            Mac mac = Mac.getInstance(arithmeticStr);
            mac.init(signinKey);
            byte[] macData = mac.doFinal(data.getBytes("UTF-8"));
            tmpStr = HexEncoder.encode(macData);
        } catch (Exception e) {
            // do nothing.
        }
        return tmpStr;
    }
}
