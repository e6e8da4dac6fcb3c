/*
 * Encrypts strings to uppercase hex and decrypts them back with password-based encryption,
 * PBEWithMD5AndDES at 50 iterations. encrypt and decrypt both use this class's fixed password and
 * salt, so decrypt only recovers text that encrypt produced with those same values. toHex and
 * hexToBytes convert between bytes and two-digit hex. encryptBytes and decryptBytes take the
 * password and salt as parameters.
 */
package com.mivaro.mobile.epa.utils;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class PbeCipherUtil {
    /**
     * The salt is built from this password's bytes in the default charset. Changing the password
     * therefore also changes the salt, and earlier ciphertext no longer decrypts.
     */
    private static String cipherPassword = "changeme";
    /**
     * 8-byte Salt
     */
    private static byte[] cipherSalt = cipherPassword.getBytes();

    /**
     * 转16进制字符串
     *
     * @param b
     * @return
     */
    public static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        String tmp = null;
        // Each byte is masked to 0–255 and written as two hex digits, with a leading 0 when
        // needed; for example, byte -1 becomes FF and byte 10 becomes 0A.
        for (int i = 0; i < b.length; i++) {
            // 将每个字节与0xFF进行与运算，然后转化为10进制，然后借助于Integer再转化为16进制
            tmp = Integer.toHexString(0xFF & b[i]);// 如 ： 1D90
            // FFFFFF1D FFFFFF90
            if (tmp.length() == 1) {// 每个字节8为，转为16进制标志，2个16进制位
                sb.append("0" + tmp);
            } else {
                sb.append(tmp);
            }

        }
        return sb.toString().toUpperCase(); // 转成大写

    }

    /**
     * 加密
     *
     * @param str
     * @return
     * @throws Exception
     */
    public static String encrypt(String str) throws Exception {
        // Plaintext is turned into bytes, and decrypted bytes back into a string, with the
        // platform default charset in both directions.
        return toHex(encryptBytes(str.getBytes(), cipherPassword, cipherSalt));
    }

    //16进制字符串转字节数组
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        } else {
            hex = hex.trim();
        }
        int len = hex.length();
        // Input that is empty after trimming, or of odd length, gives null, as does any pair that
        // is not valid hex; for example, "0A1f" gives {10, 31}.
        if (len <= 0 || len % 2 != 0) {
            return (null);
        }
        byte[] result_bytes = new byte[len / 2];
        try {
            for (int i = 0; i < hex.length(); i += 2) {
                String subHex = hex.substring(i, i + 2);
                String hexC = "0x" + subHex;
                // Integer.decode reads the 0x-prefixed pair, and byteValue keeps the low 8 bits,
                // so FF becomes -1.
                result_bytes[i / 2] = Integer.decode(hexC).byteValue();
            }
        } catch (Exception e) {
            return null;
        }
        return result_bytes;
    }

    public static byte[] encryptBytes(byte[] arrB, String password, byte[] cipherSalt)
            throws Exception { // 第一个参数为加密字段
        // 实例化加密所需的密钥信息，这是个规范。
        PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray());
        // 创建密钥工厂
        SecretKeyFactory secretKeyFactory = SecretKeyFactory
                .getInstance("PBEWITHMD5andDES");

        // 生成密钥
        SecretKey key = secretKeyFactory.generateSecret(keySpec);

        // The salt and the iteration count of 50 must match decryptBytes exactly for the
        // ciphertext to decrypt.
        PBEParameterSpec paramSpec = new PBEParameterSpec(cipherSalt, 50);

        // 创建密码器
        Cipher cipher = Cipher.getInstance("PBEWITHMD5andDES");
        //初始化，设置为加密状态
        cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);
        //获取加密后的数据
        return cipher.doFinal(arrB);
    }

    /**
     * 解密
     *
     * @param hex
     * @return
     * @throws Exception
     */
    public static String decrypt(String hex) throws Exception {
        // Null or empty input returns an empty string without touching the cipher.
        if (TextUtils.isEmpty(hex)) {
            return "";
        }
        // Malformed hex reaches decryptBytes as null.
        byte[] bytes = hexToBytes(hex);
        return new String(decryptBytes(bytes, cipherPassword, cipherSalt));
    }

    public static byte[] decryptBytes(byte[] arrB, String password, byte[] cipherSalt) throws Exception {
        //实例化解密所需的密钥信息，这是个规范。
        PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray());
        //创建密钥工厂
        SecretKeyFactory secretKeyFactory = SecretKeyFactory
                .getInstance("PBEWITHMD5andDES");

        // 生成密钥
        SecretKey key = secretKeyFactory.generateSecret(keySpec);

        // Must use the same salt and iteration count as encryptBytes.
        PBEParameterSpec paramSpec = new PBEParameterSpec(cipherSalt, 50);

        //创建密码器
        Cipher cipher = Cipher.getInstance("PBEWITHMD5andDES");// 参见JCE标准名字
        //初始化，设置为解密状态
        cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
        //获取解密后的数据
        return cipher.doFinal(arrB);
    }
}
