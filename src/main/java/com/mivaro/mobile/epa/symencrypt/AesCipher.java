/*
 * Encrypts strings with AES into hex text and decrypts hex text back. Both methods use the raw
 * bytes of a caller-supplied key string with the provider's default "AES" transformation. Empty
 * input is returned unchanged. Decryption failures come back as an empty string.
 */
package com.mivaro.mobile.epa.symencrypt;

import android.text.TextUtils;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 功能描述：AES算法加密、解密数据的方法。
 *
 */
public class AesCipher {

    /**
     * The key's bytes are used directly, so the key must encode to 16, 24 or 32 bytes, such as a
     * key from SymCrypto.generateRandomKey. Otherwise init throws and encryptBytes stays null.
     * Both strings are encoded with the platform default charset.
     */
    public static String encryptWithKey(String key, String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }

        byte[] dataBytes;
        try {
            dataBytes = data.getBytes();

            byte[] encryptBytes = null;
            try {

                SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");

                // 创建密码器  
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);     // 初始化加密算法,设置加密模式和密钥  
                encryptBytes = cipher.doFinal(dataBytes);            // 按单部分操作加密或解密数据，或者结束一个多部分操作。  

            } catch (Exception e) {
                // ingore
            }
            return CommonUtils2.bytesToHex(encryptBytes);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * AES(采用ECB加密方式) 解密数据
     *
     * @param key  key
     * @param data original data
     * @return decrypt data
     */
    public static String decryptWithDefaultKey(String key, String data) {
        // data must be hex text produced by encryptWithKey with the same key.
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        byte[] decryptedData;
        try {
            decryptedData = CommonUtils2.hexStringToBytes(data);

            byte[] decryptBytes = null;
            try {
                // 使用SecretKeySpec类来根据字节数组构造SecretKey实例  
                SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");

                // 创建密码器     
                Cipher cipher = Cipher.getInstance("AES");
                // 解密模式   
                cipher.init(Cipher.DECRYPT_MODE, keySpec);

                // 按单部分操作加密或解密数据，或者结束一个多部分操作。  
                decryptBytes = cipher.doFinal(decryptedData);
            } catch (Exception e) {
                // ingore
            }
            // If the inner block failed, decryptBytes is still null, so this line throws and the
            // outer catch returns an empty string.
            return new String(decryptBytes);
        } catch (Exception e) {
            return "";
        }
    }
}
