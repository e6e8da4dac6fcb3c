/*
 * Password-based string helpers: encryptToHex and decryptHex run PBEWithMD5AndDES with the class
 * salt and 50 iterations, both take their key from buildPbeKey, and convert ciphertext to and from
 * uppercase hex. md5Hex returns a lowercase hex MD5 digest, and encrypt and decrypt hand the work
 * to EpaEncrypt.
 */
package com.mivaro.mobile.epa.utils;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class PbeCrypto {

    /**
     * Shared by both directions, so a hex string decrypts only with the same password, this salt
     * and the same count of 50; getBytes uses the platform default charset.
     */
    private static byte[] salt = "sn201209".getBytes();

    public static String decryptHex(String password, String text) {
        byte[] source = null;
        if (text != null) {
            text = text.trim();
            int length = text.length();
            // Empty or odd-length input leaves source null; e.g. "0A1" is rejected, while "0A1B"
            // becomes the bytes 0x0A and 0x1B.
            if (length > 0 && length % 2 == 0) {
                source = new byte[length / 2];
                try {
                    for (int i = 0; i < text.length(); i += 2) {
                        int value = Integer.decode("0x" + text.substring(i, (i + 2))).intValue();
                        source[i / 2] = (byte) value;
                    }
                } catch (Exception e) {
                    // A pair that is not hex, such as "ZZ", makes Integer.decode throw, which also
                    // leaves source null.
                    source = null;
                }
            }
        }

        try {

            byte[] salt = PbeCrypto.salt;
            Key key = buildPbeKey(password);
            AlgorithmParameterSpec algorithmParameterSpec = new PBEParameterSpec(salt, 50);
            Cipher cipher = Cipher.getInstance("PBEWITHMD5andDES");
            cipher.init(Cipher.DECRYPT_MODE, key, algorithmParameterSpec);
            // A null source, a null key from an empty password or a wrong password makes a call
            // here throw, so the method returns null.
            byte[] cryptedData = cipher.doFinal(source);
            return new String(cryptedData);
        } catch (Exception e) {
            return null;
        }

    }

    public static String encryptToHex(String password, String plainText) {
        String encryptedText = "";
        // plainText must not be null; because it is trimmed, decrypting the result gives back the
        // text without leading or trailing whitespace.
        plainText = plainText.trim();
        byte[] bytes = plainText.getBytes();
        byte[] encoded = null;
        try {
            byte[] salt = PbeCrypto.salt;
            Key key = buildPbeKey(password);
            int count = 50;// hash iteration count
            // A null or empty password gives a null key, so no cipher runs and the empty string is
            // returned, the same as on any cipher failure.
            if (key != null) {

                AlgorithmParameterSpec algorithmParameterSpec = new PBEParameterSpec(salt, count);
                Cipher cipher = Cipher.getInstance("PBEWITHMD5andDES");
                cipher.init(Cipher.ENCRYPT_MODE, key, algorithmParameterSpec);
                // Now perform the encryption operation
                encoded = cipher.doFinal(bytes);

            }
        } catch (Exception e) {
            encoded = null;
        }
        if (encoded == null) {
            return encryptedText;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < encoded.length; i += 1) {

            // Masking with 0xFF maps a negative byte into 0..255; e.g. 0x05 gives "5", padded to
            // "05", so every byte becomes two characters before uppercasing.
            String subtext = Integer.toHexString(encoded[i] & 0xFF);
            if (subtext.length() == 1) {
                stringBuilder.append("0" + subtext);
            } else {
                stringBuilder.append(subtext);
            }
        }
        encryptedText = stringBuilder.toString().toUpperCase();
        return encryptedText;

    }

    public static String encrypt(String content) {
        return EpaEncrypt.pbeLocalEncrypt(content);
    }

    private static Key buildPbeKey(String password) throws Exception {
        if (password == null || password.length() == 0) {
            return null;
        }
        PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray());
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBEWITHMD5andDES");
        return secretKeyFactory.generateSecret(pbeKeySpec);
    }

    public static String md5Hex(String s) {
        MessageDigest messageDigest = null;

        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(s.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
        }

        if (messageDigest == null)
            return null;
        byte[] byteArray = messageDigest.digest();
        int len = byteArray.length;
        StringBuffer md5StrBuff = new StringBuffer(len + 10);
        for (int i = 0; i < len; i++) {
            // Pads one-digit values, so the 16-byte digest always gives 32 characters.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));

            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }

        return md5StrBuff.toString();
    }

    public static String decrypt(String encrypted) {
        return EpaEncrypt.pbeDecrypt(encrypted);
    }

}
