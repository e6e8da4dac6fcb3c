package com.mivaro.mobile.epaencryption;

import android.text.TextUtils;

import com.ijiami.JMEncryptBox;

/**
 * 字符串及字节数组加解密的工具方法
 */
public final class StringEncryption {

    /**
     * 字符串加密
     */
    public static String stringEncrypt(String source) {
        // Null and "" both return "" without calling JMEncryptBox.
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        return JMEncryptBox.encryptToBase64(source);
    }

    /**
     * 字符串解密
     */
    public static String stringDecrypt(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        return JMEncryptBox.decryptFromBase64(source);
    }

    public static byte[] byteEncrypt(byte[] source){
        // Unlike the string methods, null or empty byte input returns null, not an empty array.
        if (null == source || source.length < 1) return null;
        return JMEncryptBox.encryptToBytesFromBytes(source);
    }

    public static byte[] byteDecrypt(byte[] source){
        if (null == source || source.length < 1) return null;
        return JMEncryptBox.decryptFromBytesToBytes(source);
    }

}
