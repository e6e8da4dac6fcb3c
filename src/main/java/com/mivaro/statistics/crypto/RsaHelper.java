package com.mivaro.statistics.crypto;

import com.mivaro.statistics.log.StatUtils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS1 padding) of the per-send AES key with the server's public key.
 */
public class RsaHelper {

    private static final RsaHelper INSTANCE = new RsaHelper();

    public static RsaHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The Base64 of plain encrypted with the public key given as Base64 X.509.
     */
    public String encrypt(String plain, String publicKeyBase64) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(StatUtils.base64Decode(publicKeyBase64)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return StatUtils.base64Encode(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }
}
