/*
 * Encrypts request payloads and decrypts responses with session keys held in static fields.
 * randomPass and gfRandomPass are 16-character keys created once by their create methods and must
 * exist before any matching encrypt or decrypt call; clearRandomPass drops the first, so the next
 * create makes a new key. Mode 1 uses AES with gfRandomPass. Otherwise, SM4 through VoiceUtils is
 * chosen when the symmetric switch is on and isEpa() is true, and AES with randomPass is used in
 * every other case. addSymmetryParams labels the choice for the server in "symmetryDecryptType".
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;

/**
 * 对称加解密
 */
public class SymmetricCrypto {
    /**
     * Session key for both the SM4 and the default AES paths; null until createRandomPass and
     * again after clearRandomPass.
     */
    public static String randomPass;
    //随机数
    public static String gfRandomPass;

    /**
     * 对称加密
     *
     * @param protocolParams String
     * @return 加密之后的内容
     */
    public static String encrypt(String protocolParams) {
        return encryptWithMode(protocolParams, 0);
    }

    /**
     * 对称加密，通过加密模式选择加密方式
     * 0：原来的加密模式 1：国富模式的加密，使用国富的密钥
     *
     * @param protocolParams 加密的内容
     * @param mode           加密模式
     * @return 加密之后的内容
     */
    public static String encryptWithMode(String protocolParams, int mode) {
        LogUtils2.logDebug("SdkEncrypt", "symEncrypt: " + mode + ", symSwitch: " + PaySwitchConfig.isSymmetrySecretAlgorithm());
        String result = "";
        // Mode 1 ignores the SM4 switch; any error, such as a null gfRandomPass, is logged and
        // leaves the result as "".
        if (mode == 1) {
            try {
                LogUtils2.logDebug("SdkEncrypt", "gfRandomPass set: " + (gfRandomPass != null));
                byte[] data = encryptManual(gfRandomPass, protocolParams.getBytes());//使用非国密的加密方法
                result = CommonUtils2.bytesToHexString(data);
            } catch (Exception e) {
                LogUtils2.logInfo("EPA_", e.getMessage());
            }
        } else if (PaySwitchConfig.isSymmetrySecretAlgorithm() && PayKernelApplication.isEpa()) {
            LogUtils2.logDebug("SdkEncrypt", "symEncrypt input: " + protocolParams);
            long start = System.currentTimeMillis();
            // SM4 gets randomPass and the configured secretKey, and VoiceUtils' output string is
            // returned as given, not hex-encoded here.
            result = VoiceUtils.sm4Encrypt(randomPass, UrlConfig.getInstance().secretKey, "SM4/CBC/PKCS7Padding", protocolParams);
            long end = System.currentTimeMillis();
            LogUtils2.logDebug("SdkEncrypt", "symEncrypt output: " + result);
            LogUtils2.logDebug("SdkEncrypt", "symEncrypt time: " + (end - start) + "");

        } else {
            String sms = PaySwitchConfig.getSignatureConfig();
            // When signatureConfig is "1", it is added to the JSON payload before encryption;
            // input that is not a JSON object is logged and encrypted unchanged.
            if ("1".equals(sms)) {
                try {
                    JSONObject jsonObject = JSON.parseObject(protocolParams);
                    jsonObject.put("signatureConfig", sms);
                    protocolParams = jsonObject.toString();
                    LogUtils2.logDebug("SdkEncrypt", "aesLocalEncrypt:" + protocolParams);
                } catch (Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                }
            }
            PaySwitchConfig.setSignatureConfig(sms);

            // Only this AES path trims the payload, and it encodes with the default charset.
            byte[] parambyte = protocolParams.trim().getBytes();

            byte[] contentStream = null;
            try {
                contentStream = encryptManual(randomPass, parambyte);
            } catch (Exception e) {
                DeviceStatisticsUtil.reportErrorDetail("aesLocalEncrypt", e.getMessage());
                LogUtils2.logInfo("EPA_", e.getMessage());
            }

            // On failure, for example when randomPass is null, an error is reported and "" is
            // returned.
            if (null == contentStream) {
                DeviceStatisticsUtil.reportErrorDetail("aesLocalEncrypt", "本地加密异常");
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                String temp;
                for (int i = 0; i < contentStream.length; i++) {
                    // Masking with 0xFF maps signed bytes to 0–255, so byte -1 becomes "ff";
                    // single digits get a leading zero, so 10 becomes "0a", and the final
                    // uppercasing gives "0A".
                    temp = Integer.toHexString(contentStream[i] & 0xFF);
                    if (temp.length() == 1) {
                        stringBuilder.append("" + "0" + temp);
                    } else {
                        stringBuilder.append(temp);
                    }
                }
                result = stringBuilder.toString().toUpperCase();
            }
        }
        return result;
    }

    /**
     * 生成AES随机密钥
     *
     * @return 随机密钥
     */
    public static String createRandomPass() {
        // The key is created once and reused until cleared; 16 characters make a 128-bit AES key
        // only if each character encodes to one byte.
        if (randomPass == null) {
            randomPass = VoiceUtils.randomString(16);
        }
        LogUtils2.logDebug("SdkEncrypt", "createRandom");
        return randomPass;
    }

    /**
     * 生成非国密的随机密钥
     *
     * @return 随机密钥
     */
    public static String createGfRandomPass() {
        if (gfRandomPass == null) {
            gfRandomPass = VoiceUtils.randomString(16);
        }
        LogUtils2.logDebug("SdkEncrypt", "createGfRandom");
        return gfRandomPass;
    }

    /**
     * 调用AES进行加密的方法
     *
     * @param key
     * @param byteS
     * @return
     * @throws Exception
     */
    private static byte[] encryptManual(String key, byte[] byteS) throws Exception {
        // The transformation "AES" uses the provider's default mode and padding; a key length
        // other than 16, 24 or 32 bytes makes init throw.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, secretKeySpec);
        byte[] content = cipher.doFinal(byteS);
        return content;
    }

    /**
     * 对称解密，通过加密模式进行选择加密方式
     *
     * @param result 加密的内容
     * @param mode   加密模式
     * @param type   加密类型
     * @return 解密后的内容
     */
    public static String decryptWithMode(String result, int mode, String type) {
        LogUtils2.logDebug("SdkEncrypt", "symDecrypt: " + mode + ", symSwitch: " + PaySwitchConfig.isSymmetrySecretAlgorithm());
        // Mode 1 uses AES with gfRandomPass. Otherwise, an explicit type "SM4" selects SM4 and any
        // other non-empty type selects AES with randomPass, while an empty or null type falls back
        // to the same switch that encryptWithMode uses. Failures yield "".
        if (mode == 1) {
            // A malformed hex string gives null, so aesDecrypt throws and the catch returns "".
            byte[] encrypted = hexToBytes(result);
            try {
                LogUtils2.logDebug("SdkEncrypt", "gfRandomPass set: " + (gfRandomPass != null));
                byte[] data = aesDecrypt(gfRandomPass, encrypted);
                result = new String(data);
            } catch (Exception e) {
                result = "";
                LogUtils2.logInfo("EPA_", e.getMessage());
            }
        } else if (!TextUtils.isEmpty(type)) {
            if (type.equals("SM4")) {
                result = symDecryptSm4(result);
            } else {
                result = decryptWithRandomKey(result);
            }
        } else {
            if (PaySwitchConfig.isSymmetrySecretAlgorithm() && PayKernelApplication.isEpa()) {
                result = symDecryptSm4(result);
            } else {
                result = decryptWithRandomKey(result);
            }
        }
        return result;
    }

    private static String decryptWithRandomKey(String result) {
        byte[] dataMessage = hexToBytes(result);
        try {
            byte[] asb = aesDecrypt(randomPass, dataMessage);
            result = new String(asb);
        } catch (Exception e2) {
            result = "";
            LogUtils2.logInfo("EPA_", e2.getMessage());
        }
        return result;
    }

    /**
     * Returns null for null, empty or odd-length input after trimming, and for any non-hex pair,
     * e.g. "0AfF" gives {0x0A, (byte) 0xFF}, while "-1" fails because "0x-1" is rejected by the
     * parse.
     */
    public static byte[] hexToBytes(String str) {
        if (str == null) {
            return null;
        } else {
            str = str.trim();
        }

        final int len = str.length();

        if (len <= 0 || len % 2 != 0) {
            return null;
        } else {

            byte[] b = new byte[len / 2];

            try {

                for (int i = 0; i < str.length(); i += 2) {
                    // Each pair parses to 0–255, and the byte cast wraps values above 127, e.g.
                    // 255 becomes -1.
                    b[i / 2] = (byte) Integer.decode(
                            "0x" + str.substring(i, i + 2)).intValue();
                }

                return b;

            } catch (Exception e) {
                LogUtils2.logInfo("EPA_", e.getMessage());
                return null;
            }

        }
    }

    /**
     * sm4解密
     *
     * @param result
     * @return
     */
    private static String symDecryptSm4(String result) {
        String param = result;
        LogUtils2.logDebug("SdkEncrypt", "symDecrypt input: " + param);
        long start = System.currentTimeMillis();
        // Uses the same randomPass and secretKey as encryption, so a response must be decrypted
        // before clearRandomPass replaces the key.
        result = VoiceUtils.sm4Decrypt(randomPass, UrlConfig.getInstance().secretKey, "SM4/CBC/PKCS7Padding", param);
        long end = System.currentTimeMillis();
        LogUtils2.logDebug("SdkEncrypt", "symDecrypt output: " + result);
        LogUtils2.logDebug("SdkEncrypt", "symDecrypt time: " + (end - start) + "");
        return result;
    }

    /**
     * 调用AES进行解密的方法
     *
     * @param message
     * @param key
     * @return
     * @throws Exception
     */
    private static byte[] aesDecrypt(String key, byte[] message) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        byte[] byteRet = cipher.doFinal(message);
        return byteRet;
    }

    /**
     * 清空randomPass
     */
    public static void clearRandomPass() {
        DeviceStatisticsUtil.reportErrorDetail("SdkEncrypt", "clear randomPass");
        LogUtils2.logDebug("SdkEncrypt", "clear");
        // The next createRandomPass makes a new key, and data encrypted under the old key no
        // longer decrypts.
        randomPass = null;
    }


    /**
     * 对密码对称加密所需参数的设计
     * 先根据标志走，后续返回的数据也是根据标志加密
     *
     * @param postParams 请求参数
     * @param pwd        加密后的数据
     * @return 请求参数
     */
    public static Map<String, String> addSymmetryParams(Map<String, String> postParams, String pwd) {
        LogUtils2.logDebug("SdkEncrypt", new StringBuilder("isSymmetrySecretAlgorithm:").append(PaySwitchConfig.isSymmetrySecretAlgorithm()).toString());
        // 不管用什么加密都在data里面
        postParams.put("data", pwd);
        // 标注一下是用什么加解密
        if (PaySwitchConfig.isSymmetrySecretAlgorithm() && PayKernelApplication.isEpa()) {
            postParams.put("symmetryDecryptType", "SM4");
        } else {
            postParams.put("symmetryDecryptType", "AES");
        }
        return postParams;
    }

}
