/*
 * Decrypts a hex-encoded token with password-based DES, using a fixed password and salt. The
 * string is trimmed and turned into bytes two characters at a time before the cipher runs.
 */
package com.mivaro.mobile.epa.logon.auth;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Pbe 解密
 */
public class PbeDecryptUtil {
    private static byte[] salt = "KEY_HERE".getBytes();

    /**
     * 字符串模式的解密 传入的是十六进制的字节字符串
     * 因此需要先转成字节数组格式 然后再解密
     *
     * @param token 十六进制编码的token，为空时返回空字符串
     */
    public static String decrypt(String token) throws Exception {
        // Empty or null input returns an empty string without building a cipher.
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        byte[] bytes = null;
        if (null != token) {
            String trimmed = token.trim();
            int strLength = trimmed.length();
            // 十六进制字符串须为偶数长度
            if (strLength > 0 && strLength % 2 == 0) {
                byte[] hexBytes = new byte[strLength / 2];
                try {
                    for (int i = 0; i < trimmed.length(); i += 2) {
                        // Each pair becomes one byte: "7f" decodes to 0x7f, which is 127, and "ff"
                        // decodes to 255, which byteValue narrows to -1.
                        hexBytes[i / 2] = Integer.decode("0x" + trimmed.substring(i,
                                i + 2)).byteValue();
                    }
                    bytes = hexBytes;
                } catch (Exception portException) {
                }
            }
        }
        char[] password = "KEY_HERE".toCharArray();
        PBEKeySpec pbeKS = new PBEKeySpec(password);
        SecretKeyFactory skf = SecretKeyFactory.getInstance("PBEWITHMD5andDES");
        SecretKey secret = skf.generateSecret(pbeKS);
        // The iteration count of 50, together with the same salt and password, must match the
        // values used when the token was encrypted.
        PBEParameterSpec pbePS = new PBEParameterSpec(salt, 50);
        Cipher encryptCipher = Cipher.getInstance("PBEWITHMD5andDES");
        encryptCipher.init(Cipher.DECRYPT_MODE, secret, pbePS);
        byte[] decrypt = encryptCipher.doFinal(bytes);
        return new String(decrypt);
    }
}
