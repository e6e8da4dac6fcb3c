package com.eldero.android.utilslibrary;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * MD5加密
     * @param data 需要加密的数据
     * @return 加密后的数字签名
     */
    public static String md5(String data) {
        // Null or empty input returns "" rather than a digest.
        String result = "";
        if (data == null || data.length() == 0) {
            return result;
        }
        // Uses the platform default charset, which is UTF-8 on Android.
        byte[] dataBytes = data.getBytes();
        byte[] mds = null;
        if (dataBytes != null && dataBytes.length > 0) {
            MessageDigest messageDigest = null;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(dataBytes);
                mds = messageDigest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        // If MD5 is unavailable, mds stays null and "" is returned.
        if (mds != null) {
            int n = mds.length;
            if (n > 0) {
                // Two hex chars per byte, so a 16-byte digest gives 32 lowercase chars.
                char[] chars = new char[n << 1];
                int u;
                for (int i = u = 0; i < n; ++i) {
                    // The mask drops the sign bits from widening. Byte 0xAB (-85) becomes 'a' then
                    // 'b'.
                    chars[u++] = HEX_DIGITS[mds[i] >>> 4 & 15];
                    chars[u++] = HEX_DIGITS[mds[i] & 15];
                }
                result = new String(chars);
            }
        }
        return result;
    }

    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3',
            '4', '5','6', '7', '8', '9', 'a', 'b','c', 'd', 'e', 'f'};
    /**
     * AES 加密
     *
     * @param string     需要加密是的数据
     * @param key 密钥
     * @param iv  向量
     * @return 经过Base64编码后的加密数据
     */
    public static String encryptAes(String string, String key, String iv) {
        byte[] result = aesCipher(string.getBytes(), key.getBytes(), iv.getBytes(), true);
        if (result != null) {
            return Base64.encodeToString(result, Base64.DEFAULT);
        }
        return null;
    }
    /**
     * AES 解密
     *
     * @param string     加密后经过Base64编码的字符串
     * @param key 密钥
     * @param iv  向量
     * @return 解密后的数据
     */
    public static String decryptAes(String string, String key, String iv) {
        // Empty input returns null before any decoding.
        if (string == null || "".equals(string)) {
            return null;
        }
        byte[] result = aesCipher(Base64.decode(string, Base64.DEFAULT), key.getBytes(), iv.getBytes(), false);
        if (result != null) {
            return new String(result);
        }
        return null;
    }

    /**
     * AES 加密过程
     *
     * @param data      加密或解密的数据
     * @param key       密钥
     * @param iv        向量
     * @param isEncrypt 是否为加密过程 true 加密 false 解密
     * @return 返回加密或者解密的数据
     */
    public static byte[] aesCipher(byte[] data, byte[] key, byte[] iv, boolean isEncrypt) {
        // Any null or empty argument returns null instead of throwing.
        if (data == null || data.length == 0 || key == null || key.length == 0 || iv == null || iv.length == 0) {
            return null;
        }
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // AES needs a 16, 24 or 32-byte key and a 16-byte IV. Other lengths throw here, and
            // that ends in null.
            cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(data);
            return encrypted;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

}
