/*
 * Encrypts a string with an RSA public key supplied as Base64-encoded X.509 bytes. The plaintext
 * is split into 200-byte pieces, because PKCS#1 v1.5 padding limits how much data one RSA block
 * can carry. Each piece's ciphertext is appended in order, and the joined bytes are Base64-encoded
 * with line breaks stripped, giving a single-line string.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密工具类
 */
public class RsaUtils {


    /**
     * Plaintext bytes per RSA block. PKCS#1 padding takes 11 bytes of each block, so a 2048-bit
     * (256-byte) key could carry up to 245 bytes; 200 stays under that.
     */
    public static final int RSA_ENCODE_LEN = 200;

    /**
     * rsa加密
     */
    public static String encryptByPublicKey(String plainText, String publicKey)
            throws Exception {
        // Uses the platform default charset, so the bytes encrypted depend on the device's default
        // encoding.
        byte[] data = plainText.getBytes();
        // 解码公钥
        PublicKey pubKey = null;
        byte[] keyBytes = base64Decode(publicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        pubKey = keyFactory.generatePublic(keySpec);
        // 对数据加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        /** 执行加密操作 */
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            // Example: 450 bytes give pieces 0–199, 200–399 and 400–449, so there are three
            // doFinal calls. Each ciphertext is key-sized, so with a 256-byte key the output is
            // 768 bytes. Empty input never enters the loop and yields an empty string.
            if (inputLen - offSet > RSA_ENCODE_LEN) {
                cache = cipher.doFinal(data, offSet, RSA_ENCODE_LEN);
            }
            else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the piece count rather than by adding the piece
            // length; both agree because every piece except the last is exactly RSA_ENCODE_LEN.
            offSet = i * RSA_ENCODE_LEN;
        }
        byte[] encrypt = out.toByteArray();
        out.close();

        // Base64.DEFAULT wraps lines every 76 characters using "\n", so the replaceAll below
        // leaves one continuous line.
        byte[] encode = Base64.encode(encrypt, Base64.DEFAULT);

        String encryptData;
        try {
            encryptData = new String(encode, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        encryptData = encryptData.replaceAll("\n", "");
        encryptData = encryptData.replaceAll("\r\n", "");

        return encryptData;
    }


    /**
     * base64解码
     */
    public static byte[] base64Decode(String input) throws Exception {
        // DEFAULT accepts input with line breaks; malformed Base64 makes Base64.decode throw
        // IllegalArgumentException.
        return Base64.decode(input, Base64.DEFAULT);
    }
}
