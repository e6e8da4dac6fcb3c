/*
 * Wraps javax.crypto and Android Base64 to protect payloads. A fresh 128-bit AES key encrypts and
 * decrypts data. RSA encrypts with a public key picked by the library's environment setting, and
 * Base64 without line breaks turns bytes into text. Every crypto method catches any Throwable,
 * logs it and returns null, so callers must check for null.
 */
package com.galvedor.lib.utils;

import android.util.Base64;

import com.galvedor.lib.GalveDorManager;

import text.CommonUtils2;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {
    private static final String TAG = "EncryptUtils";

    /**
     * Plain "AES" lets the provider choose the mode and padding; encryptByAES uses the same
     * string, so decryption matches it as long as both resolve the same defaults.
     */
    public static byte[] decryptByAES(byte[] data, SecretKey secretKey) {
        try {
            //根据AES算法，获取密码器
            Cipher cipher = Cipher.getInstance("AES");
            //初始化解密状态
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            //返回解密内容
            byte[] content = cipher.doFinal(data);

            return content;
        } catch (Throwable e) {
            CommonUtils2.logThrowable("[decryptByAES] AES解密发生错误：", e, TAG);
        }

        return null;
    }

    /**
     * base64编码，默认不换行
     *
     * @param bytes 待编码数据
     * @return 编码后的结果
     */
    public static String encodeBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 加密内容
     *
     * @param data    待加密的内容
     * @param encrypt 加密密钥
     * @return 加密后的数据
     */
    public static byte[] encryptByAES(final String data, SecretKey encrypt) {
        try {
            //生成密钥
            byte[] raw = encrypt.getEncoded();
            // Rebuilding the key from its encoded bytes labels it AES, whatever algorithm the
            // passed key reported.
            SecretKey secretKey = new SecretKeySpec(raw, "AES");
            //获取并初始化加密器
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            // Text is encoded as UTF-8 before encryption; a null data string throws here and ends
            // as a null result.
            return cipher.doFinal(data.getBytes("UTF-8"));
        } catch (Throwable e) {
            CommonUtils2.logThrowable("[encryptByAES] AES加密发生错误：", e, TAG);
        }

        return null;
    }

    /**
     * 使用RSA加密内容
     *
     * @param data 待加密内容
     * @return 加密后的内容结果
     */
    public static byte[] encryptByRSA(byte[] data) {
        try {
            //获取公钥内容
            YxLogUtils.d(TAG, "[encryptContent] RSA公钥:" + encodeBase64(getRASPublicKey()));
            // The key bytes are X.509 SubjectPublicKeyInfo as returned by getRASPublicKey; PKCS#1
            // v1.5 padding limits one call to the key size in bytes minus 11.
            X509EncodedKeySpec pubSpec = new X509EncodedKeySpec(getRASPublicKey());
            PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(pubSpec);

            Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cp.init(Cipher.ENCRYPT_MODE, pubKey);

            return cp.doFinal(data);
        } catch (Throwable e) {
            CommonUtils2.logThrowable("[decryptByAES] RSA加密发生错误：", e, TAG);
        }

        return null;
    }

    /**
     * 生成AES密匙
     *
     * @return AES密匙
     */
    public static SecretKey generateAESKey() {
        try {
            KeyGenerator kg = KeyGenerator.getInstance("AES");
            // 128 bits gives a 16-byte key.
            kg.init(128);
            SecretKey eKey = kg.generateKey();

            return eKey;
        } catch (Throwable e) {
            CommonUtils2.logThrowable("[generateAESKey] 生成AES密匙发生错误：", e, TAG);
        }

        return null;
    }

    /**
     * 返回公钥信息
     *
     * @return 公钥
     */
    private static byte[] getRASPublicKey() {
        // 按环境配置选择公钥
        String mPublicKey;
        // Only the exact value "prd" selects the production key; any other value, null included,
        // uses the non-production key.
        if ("prd".equals(GalveDorManager.getEnvConfig())) {
            mPublicKey = getPrdKey();
        } else {
            mPublicKey = getPrexgKey();
        }

        return Base64.decode(mPublicKey, Base64.NO_WRAP);
    }

    /**
     * base64编码
     *
     * @param content 待编码字符串
     * @return 编码后的结果
     */
    public static String encodeBase64(String content) {
        // getBytes() uses the platform default charset, unlike the UTF-8 encoding in encryptByAES.
        return encodeBase64(content.getBytes());
    }

    /**
     * 非生产环境公钥
     *
     * @return 非生产环境公钥
     */
    @LDPProtect
    private static String getPrexgKey() {
        return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCUxmZCFf98OBLpgo4ceFc+vvXefAtzvpEH/LGvvNTeF9j5DIPgKwah53kbrEg/Kb4jnCvABCYSvfrZ2T0g3SnQHv0l5HN2sf9BUsiH1LjGW4SGXmcrbM/s0tEo9B8+qPw+Bw0PrWl0g+9kbShk1nzc4zDSxpUzbay0rNvAMjvYGQIDAQAB";
    }

    /**
     * 生产环境公钥
     *
     * @return 生产环境公钥
     */
    @LDPProtect
    private static String getPrdKey(){
        return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpfBz8UE2ZkpDXIQnYCOMAQxgTmq7F6kVbomCBUnsf39QTvvAxo8H4woet+icHRi94HFY6w3j2uDVENE7hgij7R+c8O+cVYdf65oXzzMw/FbBIZ/dO2dS/1Q9g2xxCi+9crSHpJMDJNc3j16keDOJL1fI55+8t1MgSfkh5uVHouQIDAQAB";
    }
}
