package com.mivaro.mobile.epa.NetworkKits.net.basic;

import android.text.TextUtils;

import com.mivaro.mobile.epa.utils.PbeCrypto;

import java.security.SecureRandom;

/**
 * Password-based encryption of request data. The random password is made here, handed to the
 * server by the exchange service, and kept as the local password of the session: pbeLocalEncrypt
 * and the one-argument pbeDecrypt use it. Ciphertext is upper-case hex.
 */
public class EpaEncrypt {

    private static final String CHARS =
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static final int RANDOM_PASS_LENGTH = 16;

    private static volatile String randomPass;

    /**
     * A fresh random password of 16 letters and digits.
     */
    public static String createRandomPass() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(RANDOM_PASS_LENGTH);
        for (int i = 0; i < RANDOM_PASS_LENGTH; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Sets the local password of the session; null clears it.
     */
    public static void setRandomPass(String pass) {
        randomPass = pass;
    }

    public static boolean hasRandomPass() {
        return !TextUtils.isEmpty(randomPass);
    }

    /**
     * Encrypts with the given password, or with the local password when key is empty. Gives ""
     * when there is no password or encryption fails.
     */
    public static String encrypt(String key, String data) {
        String pass = TextUtils.isEmpty(key) ? randomPass : key;
        if (data == null) {
            return "";
        }
        return PbeCrypto.encryptToHex(pass, data);
    }

    /**
     * Encrypts with the local password of the session.
     */
    public static String pbeLocalEncrypt(String data) {
        return encrypt(null, data);
    }

    /**
     * Decrypts with the given password; null when it can't be decrypted.
     */
    public static String pbeDecrypt(String data, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return PbeCrypto.decryptHex(key, data);
    }

    /**
     * Decrypts with the local password of the session.
     */
    public static String pbeDecrypt(String data) {
        return pbeDecrypt(data, randomPass);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, or "" for null.
     */
    public static String getMD5Str(String str) {
        if (str == null) {
            return "";
        }
        return PbeCrypto.md5Hex(str);
    }
}
