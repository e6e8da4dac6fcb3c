/*
 * Encrypts text with the Base64 RSA public key held in FHParams and returns Base64.
 * encryptByPublicKey decodes the key, loads it as an X.509 key, and encrypts the UTF-8 bytes
 * either in one PKCS#1 block or, for longer input, in 245-byte chunks whose ciphertexts are joined
 * with the #PART# separator. Checked exceptions from the crypto APIs are rethrown unchecked
 * through sneakyThrow instead of being declared.
 */
package com.altevan.utils;

import com.altevan.FHParams;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

public class RsaUtil {
    // 加载RSA公钥
    public static PublicKey loadPublicKey(byte[] publicKeyBuffer) {
        PublicKey public_key = null;
        try {
            X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(publicKeyBuffer);

            KeyFactory keyFactory = null; // 恢复密钥
            // From API 28 the default provider is used; older releases name the BC provider
            // explicitly.
            if (android.os.Build.VERSION.SDK_INT >= 28) {
                keyFactory = KeyFactory.getInstance("RSA");
            } else {
                keyFactory = KeyFactory.getInstance("RSA", "BC");
            }
            public_key = keyFactory.generatePublic(bobPubKeySpec);
        } catch (Throwable e) {
            sneakyThrow(e);
        }
        return public_key;
    }

    public static byte[] encryptRsa(byte[] data, PublicKey key) {
        return encryptRsaWith(data, key, "RSA/ECB/PKCS1Padding");
    }

    /**
     * Six bytes inserted between encrypted chunks in the joined output.
     */
    public static final byte[] partSeparator = "#PART#".getBytes();

    // RSA 加密数据
    public static byte[] encryptRsaWith(byte[] data, PublicKey key, String transformer) {
        byte[] encrypted = null;

        try {

            Cipher cipher = Cipher.getInstance(transformer);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encrypted = cipher.doFinal(data);
        } catch (Throwable e) {
            sneakyThrow(e);
        }
        return encrypted;
    }

    /**
     * The cast to the type variable is unchecked, so any Throwable, checked or not, leaves without
     * a throws clause; the method never returns normally.
     */
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }


    // RSA加密
    public static String encryptByPublicKey(String rawData) {
        try {
            // Returns null when no public key is configured.
            if (StringUtils2.isNullOrEmpty(FHParams.getPublicKey())) {
                return null;
            }
            byte[] samplesbuffer = rawData.getBytes("UTF-8");

            byte[] publicesbuffer = android.util.Base64.decode(FHParams.getPublicKey(),
                    android.util.Base64.DEFAULT);

            PublicKey key = loadPublicKey(publicesbuffer);

            // Both limits are equal; input of at most 245 bytes takes the single-block path.
            int maxEncryptBytes = 245;
            int maxSdkBytes = 245;

            // 区分两种加密方式
            if (samplesbuffer.length <= maxSdkBytes) {
                byte[] encryptData = encryptRsa(samplesbuffer, key);

                String afterEncode = android.util.Base64.encodeToString(
                        encryptData, android.util.Base64.DEFAULT);
                return afterEncode;
            }

            // 长字段需要多次执行加密字节数据，然后拼接起来，流程如下
            // 第一次：splitToStr = encryptRsa(0 --- maxSdkBytes - 1)
            // 第二次：splitToStr = "#PART#" + encryptRsa(maxSdkBytes - 1 --- 2 *
            // maxSdkBytes - 1)

            // 将字节长度分块后，加密字节数据
            List<Byte> rawBuffers = new ArrayList<Byte>(maxEncryptBytes * 8);
            int index = 0;
            byte[] splitbuffer = new byte[maxSdkBytes];
            int offset = 0;
            // 标志是否为第一次加密拼接
            boolean bFirst = true;
            int sourcelength = samplesbuffer.length;
            // For 600 bytes, chunks close at i=244, 489 and 599, giving 245, 245 and 110 bytes,
            // and the output is enc1, #PART#, enc2, #PART#, enc3.
            for (int i = 0; i < sourcelength; i++) {
                splitbuffer[offset] = samplesbuffer[i];
                offset++;
                // A chunk closes when full or at the last byte; the separator goes before every
                // chunk but the first.
                if (offset == maxSdkBytes || i == sourcelength - 1) {
                    if (!bFirst) {
                        for (byte partSeparator1 : partSeparator) {
                            rawBuffers.add(partSeparator1);
                        }
                    } else {
                        bFirst = false;
                    }
                    byte[] encryptData = encryptRsa(splitbuffer, key);
                    for (byte encryptDatum : encryptData) {
                        rawBuffers.add(encryptDatum);
                    }
                    offset = 0;

                    if (i == sourcelength - 1) {
                        splitbuffer = null;
                    } else {
                        // Sized to the bytes left, because encryptRsa encrypts the whole array and
                        // a full-size last buffer would carry trailing zeros.
                        splitbuffer = new byte[Math.min(maxSdkBytes, sourcelength
                                - i - 1)];
                    }
                }
            }

            // 返回拼接的加密字符串
            byte[] encryptData = new byte[rawBuffers.size()];
            index = 0;
            for (byte rawBuffer : rawBuffers) {
                encryptData[index++] = rawBuffer;
            }

            String afterEncode = android.util.Base64.encodeToString(
                    encryptData, android.util.Base64.DEFAULT);
            return afterEncode;
        } catch (Throwable ex) {
            // Any failure, such as a bad key or encoding, propagates unchecked, so the null below
            // is not returned after an error.
            sneakyThrow(ex);
        }
        return null;
    }
}
