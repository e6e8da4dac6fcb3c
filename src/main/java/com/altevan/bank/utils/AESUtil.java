/*
 * Hashes strings to hex (SHA-1 lowercase, MD5 uppercase), makes random hex keys, and encrypts or
 * decrypts strings with AES in CBC mode. The public encrypt and decrypt turn UTF-8 text into
 * Base64 ciphertext and back, through private byte-level overloads. Those overloads take the AES
 * key from the key string's bytes and the IV from its first 16 characters. Any failure there is
 * rethrown unwrapped by rethrow, then caught by the public wrappers, which print the trace and
 * return null.
 */
package com.altevan.bank.utils;

import android.os.Build;
import android.util.Base64;

import text.CommonUtils2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    /**
     * Lookup table for appendHex: a nibble value from 0 to 15 indexes its uppercase hex digit.
     */
    private final static String HEX = "0123456789ABCDEF";
    private static final String SHA1PRNG = "SHA1PRNG";
    private static final String AES = "AES";
    /**
     * Both cipher overloads request this same transformation, AES in CBC mode with PKCS7 padding,
     * so ciphertext from one opens with the other.
     */
    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS7Padding";

    /**
     * SHA1摘要
     */
    public static String SHA1(String input) {
        // Holds lowercase hex of the 20-byte SHA-1 digest, 40 characters, over the default-charset
        // bytes. Any exception, including a NullPointerException for a null input, leaves an empty
        // string.
        String res = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(input.getBytes());
            // convert to string
            res = byte2hex(messageDigest.digest());
        } catch (Exception e) {
            res = "";
        }
        return res;
    }

    /**
     * 二进制转十六进制
     */
    private static void appendHex(StringBuffer buffer, byte block) {
        // High nibble first: for the byte 0xA7 the shift and mask give 10, then the next line
        // gives 7, appending "A7". The mask also drops the sign bits that >> copies from negative
        // bytes.
        buffer.append(HEX.charAt((block >> 4) & 0x0F));
        buffer.append(HEX.charAt(block & 0x0F));
    }

    /**
     * 二进制转十六进制
     */
    private static String byte2hex(byte[] bytes) {
        String strDigest = "";
        // Each byte is masked to 0..255, and single-digit results get a leading zero, so every
        // byte yields exactly two lowercase characters: 0x0F gives "f" from toHexString and
        // appends "0f".
        for (int i = 0; i < bytes.length; i++) {
            // 将每个字节转换为16进制表示
            String hexbyte = Integer.toHexString(0xFF & bytes[i]);
            // 已转换的16进制表示的长度
            if (hexbyte.length() == 1) {
                strDigest = CommonUtils2.concatThree(strDigest, "0", hexbyte);
            } else {
                strDigest = CommonUtils2.concatTwo(strDigest,hexbyte);
            }
        }
        return strDigest;
    }

    /**
     * 全局获取解密方法，统一处理异常
     */
    public static String decrypt(String key, String content) {
        // Content that StringUtil.isEmpty accepts is returned unchanged, with no Base64 or cipher
        // work.
        if (StringUtil.isEmpty(content)) {
            return content;
        }

        // Base64 decoding and the cipher step, including checked exceptions rethrown unwrapped,
        // all land in the catch below. A wrong key or bad padding therefore reaches the caller as
        // null.
        try {
            byte[] encrypted1 = Base64.decode(content, Base64.DEFAULT);

            byte[] result = AESUtil
                    .decrypt(key, encrypted1);

            // Plaintext bytes are decoded with the platform default charset, while encrypt encodes
            // with UTF-8, so the round trip matches where the default is UTF-8, as on Android.
            String str = new String(result);
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }

    }

    /**
     * 全局获取加密方法，统一处理异常
     */
    public static String encrypt(String key, String content) {
        if (StringUtil.isEmpty(content)) {
            return content;
        }

        try {
            byte[] result = AESUtil
                    .encrypt(key,
                            content.getBytes("UTF-8"));
            // Base64.DEFAULT wraps long output with line breaks, and decrypt decodes with the same
            // flag, so the two round-trip.
            return Base64.encodeToString(result, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    /**
     * 40位密钥
     */
    public static String generateKey() {
        // Stays null if SHA1PRNG is unavailable, because the catch only prints the trace.
        // Otherwise the 20 random bytes become 40 uppercase hex characters.
        String hexKey = null;

        try {
            SecureRandom random = SecureRandom.getInstance(SHA1PRNG);
            byte[] key = new byte[20];
            random.nextBytes(key);

            hexKey = AESUtil.toHex(key);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return hexKey;
    }

    /**
     * 32位密钥
     */
    public static String generateKey32() {
        // Same scheme with 16 bytes, giving 32 hex characters, or null on failure.
        String hexKey = null;

        try {
            SecureRandom random = SecureRandom.getInstance(SHA1PRNG);
            byte[] key = new byte[16];
            random.nextBytes(key);

            hexKey = AESUtil.toHex(key);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return hexKey;
    }

    /**
     * 8位密钥
     */
    public static String generateKey8() {
        // Same scheme with 4 bytes, giving 8 hex characters, or null on failure.
        String hexKey = null;
        try {
            SecureRandom random = SecureRandom.getInstance(SHA1PRNG);
            byte[] key = new byte[4];
            random.nextBytes(key);

            hexKey = AESUtil.toHex(key);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return hexKey;
    }

    /**
     * Hashes the string's UTF-8 bytes through the byte overload. A checked failure becomes a
     * RuntimeException carrying only the original message.
     */
    private static byte[] getHash(String algorithm, String strToHash) {

        byte[] bResult = null;
        try {
            bResult = getHash(algorithm, strToHash.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }

        return bResult;
    }

    private static byte[] getHash(String algorithm, byte[] bytesToHash) {

        byte[] bResult = null;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(bytesToHash);
            bResult = messageDigest.digest();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }

        return bResult;
    }

    /**
     * Seeds a SHA1PRNG SecureRandom with seed and lets a 256-bit AES KeyGenerator draw from it, so
     * the key bytes come from whatever stream the chosen provider produces for that seed.
     */
    private static byte[] getRawKey(byte[] seed) {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(AES);
            SecureRandom secureRandom = null;
            // Above API 23 the nested CryptoProvider is passed as an object. From API 17 to 23 the
            // provider is looked up by the name "Crypto". Older releases use the default SHA1PRNG.
            if (android.os.Build.VERSION.SDK_INT > 23) {
                secureRandom = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
            } else if (Build.VERSION.SDK_INT >= 17) {
                secureRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
            } else {
                secureRandom = SecureRandom.getInstance("SHA1PRNG");
            }
            // The seed is set before init so that generateKey draws from the seeded stream.
            secureRandom.setSeed(seed);

            keyGenerator.init(256, secureRandom);
            SecretKey secretKey = keyGenerator.generateKey();
            byte[] raw = secretKey.getEncoded();

            return raw;
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    public static String md5(String source) {
        if(StringUtil.isEmpty(source)){
            return "";
        }
        MessageDigest md;
        String result = "";
        try {
            md = MessageDigest.getInstance("MD5");
            byte[] temp;
            temp = md.digest(source.getBytes());
            for (byte aTemp : temp) {
                String str = Integer.toHexString(aTemp & 0xFF);
                if (str.length() == 1) {
                    result += "0" + str;
                } else {
                    result += str;
                }
            }
            result = result.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }

        return result.toString();
    }

    /**
     * 密钥的前16个字节用作IV
     */
    private static byte[] encrypt(String key, byte[] clear) {
        // The key string's default-charset bytes are the AES key, so cipher.init accepts them only
        // at 16, 24 or 32 bytes. Its first 16 characters must encode to exactly 16 IV bytes; fewer
        // than 16 characters makes substring throw. A 32-character key from generateKey32
        // therefore gives an AES-256 key, with its first 16 hex characters as the IV.
        try {
            byte[] raw = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, AES);
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);

            String sk = key.substring(0, 16);
            IvParameterSpec iv = new IvParameterSpec(sk.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(clear);
            return encrypted;
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    /**
     * Derives the key and IV exactly as encrypt does, so ciphertext must be opened with the same
     * key string that produced it.
     */
    private static byte[] decrypt(String key, byte[] encrypted) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), AES);
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            String sk = key.substring(0, 16);
            IvParameterSpec iv = new IvParameterSpec(sk.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] decrypted = cipher.doFinal(encrypted);
            return decrypted;
        } catch (Exception e) {

            throw rethrow(e);
        }
    }

    /**
     * 不包装地重新抛出异常
     */
    private static RuntimeException rethrow(Throwable throwable) {
        // throwT's unchecked cast lets a checked exception escape without a declaration or a
        // wrapper. The return is never reached, and callers write throw rethrow(e) so their
        // methods need no statement after it.
        AESUtil.<RuntimeException>throwT(throwable);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwT(Throwable throwable) throws T {
        // T is erased, so the cast performs no check and the original throwable propagates with
        // its own type.
        throw (T) throwable;
    }

    /**
     * 提供SHA1PRNG的SecureRandom实现
     */
    public static class CryptoProvider extends Provider {
        /**
         * Registers a single SecureRandom algorithm, SHA1PRNG, under the provider name "Crypto",
         * mapped to an implementation class named by string. getRawKey passes an instance above
         * API 23.
         */
        public CryptoProvider() {
            super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            // SecureRandom
            put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }

}
