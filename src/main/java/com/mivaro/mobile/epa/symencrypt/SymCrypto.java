/*
 * Holds a process-wide current AES key and the key it replaced. Calls are routed to AesCipher only
 * after checking that the algorithm name is "AES" in any letter case. Calls that rely on the
 * stored key need setKey to have run first. Decryption without an explicit key tries the current
 * key and then the backup, so text encrypted before a key change can still be read.
 * generateRandomKey produces 16-character keys that setKey can take.
 */
package com.mivaro.mobile.epa.symencrypt;

import android.text.TextUtils;

import java.security.SecureRandom;

/**
 * 功能描述：对称加密算法：AES加密工具。
 *
 */
public class SymCrypto {

    /**
     * Both fields are static and shared by all callers; setKey is synchronized, but the methods
     * that read these fields are not.
     */
    private static String key;
    private static String backupKey;

    /**
     * 设置对称加密密钥，原有密钥保留为备用密钥
     *
     * @param key 密钥
     */
    public static synchronized void setKey(String key) {
        // An empty previous key is never copied, so setting an empty key keeps the old backup. For
        // example, setKey("A") then setKey("B") leaves key "B" and backup "A", and setting "B"
        // again makes both "B".
        if (!TextUtils.isEmpty(SymCrypto.key)) {
            backupKey = SymCrypto.key;
        }
        SymCrypto.key = key;
    }

    /**
     * 加密数据
     *
     * @param algorithm 加密算法
     * @param key 密钥
     * @param data 需要加密的数据
     * @return 加密后的密文
     */
    public static String encrypt(String algorithm, String key, String data) {
        // toUpperCase lets "aes" through; any other or empty name returns "" without touching the
        // data.
        if (TextUtils.isEmpty(algorithm) || !TextUtils.equals("AES", algorithm.toUpperCase())) {
            return "";
        }
        // An empty argument falls back to the stored key, which may itself be null.
        if (TextUtils.isEmpty(key)) {
            return AesCipher.encryptWithKey(SymCrypto.key, data);
        }
        return AesCipher.encryptWithKey(key, data);
    }

    @Deprecated
    public static String encrypt(String key, String data) {

        return encrypt("AES", key, data);
    }

    /**
     * 使用当前最新的Key进行加密
     *
     * @param data 需要加密的数据
     * @return 加密后的密文
     */
    public static String encryptWithCurrentKey(String algorithmName, String data) {
        if (TextUtils.isEmpty(algorithmName) || !TextUtils.equals("AES", algorithmName.toUpperCase())) {
            return "";
        }
        // Unlike encrypt, a missing stored key gives an empty result here instead of a call with a
        // null key.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return AesCipher.encryptWithKey(key, data);
    }

    @Deprecated
    public static String encrypt(String data) {
        return AesCipher.encryptWithKey(key, data);
    }

    /**
     * 判断Key是否存在
     *
     * @return 是否存在Key
     */
    public static boolean hasKey() {
        return !TextUtils.isEmpty(key);
    }

    /**
     * 解密数据
     *
     * @param algorithm 解密算法
     * @param key 密钥
     * @param data 需要解密的数据
     * @return 解密后的明文
     */
    public static String decrypt(String algorithm, String key, String data) {
        if (TextUtils.isEmpty(algorithm) || !TextUtils.equals("AES", algorithm.toUpperCase())) {
            return "";
        }
        // With no explicit key, decryption goes through the current-then-backup search.
        if (TextUtils.isEmpty(key)) {
            return decryptWithAnyKey("AES", data);
        }
        return AesCipher.decryptWithDefaultKey(key, data);
    }

    /**
     * 先使用当前的Key解密，失败时再使用备用的Key
     *
     * @param data 需要解密的数据
     * @return 解密后的明文
     */
    private static String decryptWithAnyKey(String algorithmName, String data) {
        if (TextUtils.isEmpty(algorithmName) || !TextUtils.equals("AES", algorithmName.toUpperCase())) {
            return "";
        }
        // 首选当前的Key
        String plainText = AesCipher.decryptWithDefaultKey(key, data);
        // AesCipher reports failure with an empty result, which triggers the backup attempt. Empty
        // data also comes back empty and passes through both attempts unchanged.
        if (!TextUtils.isEmpty(plainText)) {
            return plainText;
        }

        if (!TextUtils.isEmpty(backupKey)) {
            // 再使用备选的Key试一试
            return AesCipher.decryptWithDefaultKey(backupKey, data);
        } else {
            return "";
        }
    }

    /**
     * Behaves like decrypt with an empty key.
     */
    public static String decrypt(String algorithm, String data) {
        if (TextUtils.isEmpty(algorithm) || !TextUtils.equals("AES", algorithm.toUpperCase())) {
            return "";
        }
        return decryptWithAnyKey("AES", data);
    }

    @Deprecated
    public static String decryptWithFallback(String data) {
        // 首选当前的Key
        String plainText = AesCipher.decryptWithDefaultKey(key, data);
        if (!TextUtils.isEmpty(plainText)) {
            return plainText;
        }

        if (!TextUtils.isEmpty(backupKey)) {
            // 再使用备选的Key试一试
            return AesCipher.decryptWithDefaultKey(backupKey, data);
        } else {
            return "";
        }
    }

    /**
     * create random key
     *
     * @return return key
     */
    public static String generateRandomKey() {
        SecureRandom sr = new SecureRandom();
        // 8 is only the starting capacity; the buffer grows to hold the 16 characters appended.
        StringBuffer source = new StringBuffer(8);
        for (int i = 0; i < 16; i++) {
            // >>> 1 clears the sign bit so each remainder is non-negative. Here 0 picks a digit, 1
            // a lowercase letter and 2 an uppercase letter, each about a third of the time.
            int itemType = ((sr.nextInt() >>> 1) % 3);
            if (itemType == 0) {
                source.append((sr.nextInt() >>> 1) % 10); //数字
            } else if (itemType == 1) {
                // A remainder of 3 gives 3 + 97, which is 'd'. On the next branch, 65 likewise
                // starts the uppercase range at 'A'.
                source.append((char) (((sr.nextInt() >>> 1) % 26) + 97)); //小写字母
            } else {
                source.append((char) (((sr.nextInt() >>> 1) % 26) + 65));  //大写字母
            }
        }

        // The result is always 16 ASCII letters or digits, so it encodes to 16 bytes, a valid AES
        // key length for AesCipher.
        return source.toString();
    }

}
