/*
 * Supplies random hex tokens, SHA-1 hex digests and AES-CBC string encryption. The session key
 * string serves both as the key bytes and, through its first 16 characters, as the IV. encryptAes
 * and decryptAes convert between text and Base64 around the private byte-level helpers. Those
 * helpers rethrow checked exceptions unchecked through sneakyThrow, and the public methods catch
 * them and return null. Tokens are uppercase hex from bytesToHex, and digests are lowercase hex
 * from digestToHex.
 */
package com.altevan.utils;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtil {
    // 获取随机token
    public static String generateRandomToken() {
        try {
            // Falls back to the default SecureRandom when SHA1PRNG is unavailable, so a
            // 32-character token is returned either way.
            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
            byte[] token = new byte[16]; // 设置token长度
            secureRandom.nextBytes(token);
            return bytesToHex(token);
        } catch (Exception e) {
            byte[] token = new byte[16];
            new SecureRandom().nextBytes(token);
            return bytesToHex(token);
        }
    }

    // 获取短的随机token
    public static String generateShortRandomToken() {
        try {
            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
            // Four bytes give 8 hex characters; there is no fallback here, so null is returned
            // when SHA1PRNG is missing.
            byte[] token = new byte[4]; // 设置token长度
            secureRandom.nextBytes(token);
            return bytesToHex(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decryptAes(String sessionKey, String encryptData) {
        // Null or empty input is returned as is; bad Base64, a wrong key or bad padding yield
        // null.
        if (StringUtils2.isNullOrEmpty(encryptData)) {
            return encryptData;
        } else {
            try {
                byte[] afterDecrypt = decryptAesBytes(sessionKey,
                        android.util.Base64.decode(encryptData,
                                android.util.Base64.DEFAULT));
                String afterString = new String(afterDecrypt);
                return afterString;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * AES 加密数据
     */
    public static String encryptAes(String sessionKey, String rawData) {
        // Null or empty input is returned unchanged; any encryption failure yields null.
        if (StringUtils2.isNullOrEmpty(rawData)) {
            return rawData;
        } else {
            try {
                byte[] afterEncrypt = encryptAesBytes(sessionKey,
                        rawData.getBytes("UTF-8"));
                String afterEncode = android.util.Base64.encodeToString(
                        afterEncrypt, android.util.Base64.DEFAULT);
                return afterEncode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    static private String digestToHex(byte[] data) {
        String ret = "";
        for (byte item : data) {
            // Masking with 0xff maps a negative byte into 0..255 and single digits get a leading
            // zero, so 0x0a becomes "0a" and a 20-byte SHA-1 gives 40 characters.
            String cur = Integer.toHexString((int) item & 0xff); // int
            // 0--255
            if (cur.length() == 1) {
                ret = ret + "0" + cur;
            } else {
                ret = ret + cur;
            }
        }
        return ret;
    }

    // 计算SHA-1摘要
    public static String sha1Hex(String str) {
        try {
            // 生成一个SHA-1摘要计算器
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // 计算SHA-1
            digest.update(str.getBytes());
            // A null str fails inside the try and yields an empty string, as does a missing SHA-1
            // provider.
            return digestToHex(digest.digest());
        } catch (Exception ex) {
            return "";
        }
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null)
            return "";
        StringBuffer md5str = new StringBuffer();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Adding 256 is undone by the byte cast below, and appendHexByte masks each nibble
            // anyway, so -1 still gives "FF".
            if (digital < 0) {
                digital += 256;
            }
            appendHexByte(md5str, (byte) digital);
        }
        return md5str.toString();
    }

    private static void appendHexByte(StringBuffer str, byte b) {
        // Uppercase digits, so 0x3c appends "3C".
        String DIGITS_LOWER = "0123456789ABCDEF";
        str.append(DIGITS_LOWER.charAt((b >> 4) & 0x0f));
        str.append(DIGITS_LOWER.charAt(b & 0x0f));
    }


    // AES加密数据
    private static byte[] encryptAesBytes(String sessionKey, byte[] data) {
        // The key is the session key's default-charset bytes, so their count must be 16, 24 or 32
        // for AES.
        byte[] raw = sessionKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        byte[] encrypted = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // Needs a session key of at least 16 characters; the IV is those first characters, so
            // encryption and decryption derive the same IV from the key alone.
            String ivString = sessionKey.substring(0, 16);
            IvParameterSpec iv = new IvParameterSpec(ivString.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            encrypted = cipher.doFinal(data);
        } catch (Throwable e) {
            sneakyThrow(e);
        }
        return encrypted;
    }

    // AES 解密数据
    private static byte[] decryptAesBytes(String sessionKey, byte[] data) {
        byte[] original = null;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(sessionKey.getBytes(), "AES");
            // 设置为AES CBC模式
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // 解密算法入参， cipher.init(mode, key, ivParameterSpec)
            String ivString = sessionKey.substring(0, 16);
            // Mirrors encryptAesBytes with the same key bytes and IV, which decryption has to
            // reproduce exactly.
            IvParameterSpec ivspec = new IvParameterSpec(ivString.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivspec);
            original = cipher.doFinal(data);
        } catch (Throwable e) {
            sneakyThrow(e);
        }
        return original;
    }

    /**
     * Same helper as in RsaUtil: rethrows any Throwable unchecked and never returns.
     */
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
