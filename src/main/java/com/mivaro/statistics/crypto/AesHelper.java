package com.mivaro.statistics.crypto;

import com.mivaro.statistics.log.StatUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of the statistics data with a per-send random key.
 */
public class AesHelper {

    private static final AesHelper INSTANCE = new AesHelper();

    public static AesHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The Base64 of plain encrypted with key (16, 24 or 32 characters).
     */
    public String encrypt(String plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return StatUtils.base64Encode(cipher.doFinal((plain == null ? "" : plain).getBytes(StandardCharsets.UTF_8)));
    }
}
