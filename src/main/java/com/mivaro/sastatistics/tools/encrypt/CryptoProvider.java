/*
 * Holds an 8-character random session key and uses it to obscure values. When a server config
 * supplies an RSA public key and a version, applyConfig encrypts the random key with it. The
 * result is exposed with that version through getEncryptedKey and getKeyVersion. Otherwise the
 * plain key is exposed with version "-1". encryptValue always uses the plain random key, whatever
 * the enabled flag says.
 */
package com.mivaro.sastatistics.tools.encrypt;

import android.text.TextUtils;

import com.mivaro.sastatistics.tools.SdkLogger;
import com.mivaro.sastatistics.tools.entity.ServerConfigEntity;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class CryptoProvider {

    private boolean enabled = true;
    private String keyVersion = "-1";
    private String randomKey;
    private String encryptedKey;


    public CryptoProvider() {
        randomKey = generateRandomKey();
        encryptedKey = randomKey;
    }

    /**
     * Each of the 8 characters comes from a 62-character alphabet of letters and digits drawn with
     * SecureRandom.
     */
    private static String generateRandomKey() {
        String source = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        SecureRandom rnd = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 8; i++) {
            int index = rnd.nextInt(source.length());
            sb.append(source.charAt(index));
        }
        return sb.toString();
    }

    public final synchronized void applyConfig(ServerConfigEntity.EncryptConfig encryptConfig) {
        enabled = encryptConfig.encrypt;
        // Disabling returns here, so the key and version set by an earlier call stay unchanged.
        if (!encryptConfig.encrypt) {
            return;
        }
        boolean underr = false;
        // RSA is tried only when both the key and the version are present and the version is not
        // "-1".
        if (!TextUtils.isEmpty(encryptConfig.pubKey)
            && !TextUtils.isEmpty(encryptConfig.pubVersion)
            && !TextUtils.equals("-1", encryptConfig.pubVersion)) {
            try {
                String encodedPublicKey = encryptConfig.pubKey;
                String text = randomKey;
                byte[] keyBytes = Base64Util2.decode(encodedPublicKey);
                X509EncodedKeySpec x509Ks = new X509EncodedKeySpec(keyBytes);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                PublicKey publicKey = keyFactory.generatePublic(x509Ks);
                byte[] plainText = text.getBytes("UTF-8");
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                byte[] cipherData = cipher.doFinal(plainText);
                String base64edString = Base64Util2.encode(cipherData);
                // An empty encoding leaves underr false, so the fallback below restores the plain
                // key.
                if (!TextUtils.isEmpty(base64edString)) {
                    underr = true;
                    encryptedKey = base64edString;
                    keyVersion = encryptConfig.pubVersion;
                }
            } catch (Throwable e) {
                SdkLogger.errorWithThrowable("Encrypt", "nativeKey RSA encrypt error ", e);
            }
        }
        // Without a usable public key the plain random key is reported with version "-1"
        if (!underr) {
            keyVersion = "-1";
            encryptedKey = randomKey;
        }
    }

    public final String getKeyVersion() {
        return keyVersion;
    }

    public final String getEncryptedKey() {
        return encryptedKey;
    }

    /**
     * Both strings are trimmed and UTF-8 encoded. Each value byte is added to a key byte, wrapping
     * at 8 bits. The result is Base64-encoded. With an 8-byte key, value bytes 8 and 9 reuse key
     * bytes 0 and 1. An empty key or value yields null.
     */
    public final String encryptValue(String plainValue) {
        try {
            String key = randomKey;
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(plainValue)) {
                byte[] keyBytes = key.trim().getBytes("UTF-8");
                byte[] plainValueBytes = plainValue.trim().getBytes("UTF-8");
                byte[] result = new byte[plainValueBytes.length];
                // Each value byte is shifted by the cyclically repeated key byte
                for (int i = 0; i < plainValueBytes.length; i++) {
                    result[i] = (byte) (plainValueBytes[i] + keyBytes[i % keyBytes.length]);
                }
                plainValue = Base64Util2.encode(result);
            } else {
                plainValue = null;
            }
        } catch (Throwable e) {
            // On failure the untouched input is returned as it came in.
            SdkLogger.errorWithThrowable("Encrypt", "value encrypt error ", e);
        }
        return plainValue;

    }

    public final boolean isEnabled() {
        return enabled;
    }
}
