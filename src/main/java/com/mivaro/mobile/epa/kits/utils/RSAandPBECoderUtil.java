/*
 * Provides two independent codecs. The PBE pair derives a key from a password string with
 * PBEWITHMD5andDES, 50 iterations and the caller's salt. pbeLocalEncrypt returns the ciphertext as
 * uppercase hex, and pbeDecrypt parses that hex with hex2byte before decrypting, so both sides
 * need the same key and salt. The RSA side uses a Base64 X.509 public key: mapRSA flattens a map
 * to text, stringRSA URL-encodes the Base64 result of encryptByPublicKey, and decryptByPublicKey
 * undoes the URL and Base64 steps before decrypting. On failure pbeDecrypt returns null,
 * pbeLocalEncrypt and the RSA string methods return an empty string, and encryptByPublicKey
 * throws.
 */
package com.mivaro.mobile.epa.kits.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class RSAandPBECoderUtil {

    public static final String KEY_ALGORITHM = "RSA"; // 公钥算法，加密算法
    /**
     * Plaintext bytes per RSA call, because encryptByPublicKey encrypts longer input in chunks of
     * this size. The public key's PKCS#1 block must hold this many bytes, or doFinal throws.
     */
    public static final int MAX_ENCRYPT_BLOCK = 200; // 加密时RSA的最大长度
    /**
     * Set the Iterations and ALGORITHM
     */
    private static final int ITERATIONSNUM = 50;
    private static final String ALGORITHM = "PBEWITHMD5andDES";

    private static String newStringUtf8(byte[] bytes) {
        try {
            return new String(bytes, "UTF8");
        } catch (UnsupportedEncodingException e) {
            // UTF8 encoding should always be supported
            throw new RuntimeException(e);
        }
    }

    /**
     * 解密,输入参数均为字符串
     *
     * @param enBytesStr
     * @param key
     * @param salt
     * @return
     */
    public static String pbeDecrypt(String enBytesStr, String key, String salt) {
        // Any failure is logged and yields null, including odd-length or non-hex input (hex2byte
        // gives null) or an empty key (toKey gives null). The salt and the decrypted bytes use the
        // platform default charset, matching pbeLocalEncrypt.
        String decrypted = null;
        try {
            byte[] enBytes = hex2byte(enBytesStr);
            byte[] salt1 = salt.getBytes();
            decrypted = new String(decrypt(key, enBytes, salt1));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return decrypted;
    }


    /**
     *
     * PBE 加密
     *
     *
     * @param key
     *            盐值
     *
     * @param plainTextData
     *            明文数据
     *
     * @param salt
     *            随机向量
     *
     * @return 加密后的数据，key为空时返回null
     *
     * @throws Exception
     *
     */

    private static byte[] encrypt(String key, byte[] plainTextData, byte[] salt) throws Exception {

        // 创建 key 对象：
        Key k = toKey(key);
        // An empty or null key returns null, which pbeLocalEncrypt turns into an empty string.
        if (k == null) {
            return null;
        }

        // 设置salt和指定次算法的迭代次数

        PBEParameterSpec pps = new PBEParameterSpec(salt, ITERATIONSNUM);


        // 实例化 Cipher 对象，它用于完成实际的加密操作。
        Cipher cipher;
        cipher = Cipher.getInstance(ALGORITHM);
        // 用密钥和参数初始化 Cipher 对象
        cipher.init(Cipher.ENCRYPT_MODE, k, pps);
        // 执行加密操作
        return cipher.doFinal(plainTextData);

    }


    /**
     *
     * PBE 解密
     *
     *
     * @param key
     *            盐值
     *
     * @param salt
     *            随机向量
     *
     * @param plainTextData
     *            密文数据
     *
     * @return 返回解密后的数据
     *
     * @throws Exception
     *
     */

    private static byte[] decrypt(String key, byte[] plainTextData, byte[] salt)
            throws Exception {

        // 创建 key 对象：

        Key k = toKey(key);

        // 设置salt和指定次算法的迭代次数

        PBEParameterSpec pps = new PBEParameterSpec(salt, ITERATIONSNUM);
        // 实例化 Cipher 对象，它用于完成实际的解密操作。

        Cipher cipher = Cipher.getInstance(ALGORITHM);
        // 用密钥和参数初始化 Cipher 对象
        cipher.init(Cipher.DECRYPT_MODE, k, pps);
        // 执行解密操作
        return cipher.doFinal(plainTextData);

    }

    /*** 过程需要两个参数，key(盐值) 和 经过转换的原始数据
     *
     * @param key 盐值
     *
     * @param rawText 原始数据text
     *
     * @return 加密后的数据，若出现错误，则返回空字符串
     *
     */

    public static String pbeLocalEncrypt(String rawText, String key,
                                         String saltStr) {

        byte[] encrypted = null;

        try {

            // The text is trimmed first, so leading and trailing whitespace is lost on a round
            // trip; any exception, such as a null rawText or saltStr, leaves encrypted null.
            encrypted = encrypt(key, rawText.trim().getBytes(), saltStr.getBytes());

        } catch (Exception e) {

            // 若出现错误，则返回空字符串

        }

        if (encrypted == null) {// 判断是否成功加密

            return "";

        } else {// 返回Hex格式加密数据

            return byte2hex(encrypted);
        }
    }


    /**
     * 将byte数组转换为大写十六进制字符串
     *
     * @param hash
     * @return
     */

    public static String byte2hex(byte[] hash) {

        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < hash.length; ++i) {
            // Masking with 0xFF maps the signed byte to 0..255, and single digits are zero-padded,
            // so every byte gives exactly two characters: -1 gives "ff", 10 gives "a" padded to
            // "0a", and together they become "FF0A".
            String out = Integer.toHexString(0xFF & hash[i]);
            if (out.length() == 1) {
                hex.append("0" + out);
            } else {
                hex.append(out);
            }
        }
        return hex.toString().toUpperCase();
    }


    /**
     *
     * 将十六进制形式的字符串转换成字节数组
     *
     * @param str
     * @return 未转换成功则返回null，否则返回转换结果字节数组
     *
     */
    public static byte[] hex2byte(String str) { // 字符串转二进制

        if (str == null)
            return null;

        str = str.trim();

        int len = str.length();

        // Each byte needs two hex digits, so odd lengths are rejected; trimming first means
        // surrounding spaces are tolerated.
        if (len == 0 || len % 2 == 1)

            return null;

        byte[] b = new byte[len / 2];

        try {

            for (int i = 0; i < str.length(); i += 2) {

                // Each pair is parsed as a 0x literal, so "0A" gives 10 and "FF" gives 255, which
                // the cast narrows to -1; a non-hex pair throws and the method returns null.
                b[i / 2] = (byte) Integer
                        .decode("0x" + str.substring(i, i + 2)).intValue();

            }

            return b;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将PBE密钥转换为Key对象
     *
     * @param key
     * @return key为空时返回null
     * @throws Exception
     */

    private static Key toKey(String key) throws Exception {

        if (key == null || key.length() == 0) {
            return null;
        }

        PBEKeySpec ks = new PBEKeySpec(key.toCharArray());


        // 实例化使用 PBE 的 DES 算法的 SecretKeyFactory 对象
        SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);

        // 返回转换后的 Key 对象。

        return factory.generateSecret(ks);


    }

    public static String mapRSA(Map<String, String> map, String publicKey) {
        // Entries are joined as key=value pairs separated by & in the map's own iteration order,
        // with no escaping; for example, a then b gives a=1&b=2. A null map encrypts an empty
        // string.
        StringBuffer kvBuffer = new StringBuffer();
        String key;
        if (null != map) {
            Iterator<Map.Entry<String, String>> itr = map.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry<String, String> entry = itr.next();
                key = entry.getKey();
                kvBuffer.append(key);
                kvBuffer.append("=");
                kvBuffer.append(entry.getValue());
                if (itr.hasNext())
                    kvBuffer.append("&");
            }
        }
        LogUtils.d("", "dataStr = " + kvBuffer.toString());
        return stringRSA(kvBuffer.toString(), publicKey);
    }

    public static String stringRSA(String str, String publicKey) {
        String signStr;
        try {
            signStr = encryptByPublicKey(str, publicKey);
            // Base64 output can contain +, / and =, so it is URL-encoded here; any failure is
            // logged and an empty string returned.
            return URLEncoder.encode(signStr, "UTF-8");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return "";
    }

    /**
     * <p>
     * 公钥加密
     * </p>
     *
     * @param source    待加密数据
     * @param publicKey 公钥
     * @return BASE64编码的加密数据
     * @throws Exception
     */
    public static String encryptByPublicKey(String source, String publicKey) throws Exception {
        byte[] sourceJson = source.getBytes();

        // 对公钥解码
        byte[] keyBytes = decryptBASE64(publicKey);

        // 取公钥
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        Key publicK = keyFactory.generatePublic(x509KeySpec);

        // 对数据加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");


        cipher.init(Cipher.ENCRYPT_MODE, publicK);


        // offSet advances by MAX_ENCRYPT_BLOCK each pass, so 450 bytes are encrypted as 200-, 200-
        // and 50-byte chunks and the three cipher blocks are concatenated in order. Empty input
        // skips the loop and yields the Base64 of an empty array.
        int inputLen = sourceJson.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        int end = inputLen;
        // 对数据分段加密
        while (end - offSet > 0) {
            if (end - offSet > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(sourceJson, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(sourceJson, offSet, end - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedJson = out.toByteArray();
        out.close();
        return newStringUtf8(Base64.encode(encryptedJson, Base64.DEFAULT)).replaceAll("\r\n", "");
    }

    /**
     * <p>
     * 取得密钥的编码字节
     * </p>
     *
     * @param key
     * @return
     */
    public static byte[] getKeyBytes(Key key) {
        return key.getEncoded();
    }

    /**
     * <p>
     * BASE64解码
     * </p>
     *
     * @param key
     * @return
     * @throws Exception
     */
    public static byte[] decryptBASE64(String key) throws Exception {

        return Base64.decode(key, Base64.DEFAULT);
    }

    /**
     * <p>
     * 公钥解密
     * </p>
     *
     * @param source
     * @param publicKey
     * @return 解密结果，出错时返回空字符串
     */
    public static String decryptByPublicKey(String source, String publicKey) {
        try {
            // 对数据进行URL解码和BASE64解码
            String decodeJson = URLDecoder.decode(source, "UTF-8");
            byte[] data = decryptBASE64(decodeJson);
            byte[] keyBytes = decryptBASE64(publicKey);

            // 取得公钥
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            Key publicK = keyFactory.generatePublic(x509KeySpec);

            // 对数据解密
            Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
            cipher.init(Cipher.DECRYPT_MODE, publicK);
            // All data is decrypted in one doFinal with the provider's default RSA transformation,
            // so unlike encryptByPublicKey the input is not split into blocks; the plaintext is
            // read as UTF-8.
            return newStringUtf8(cipher.doFinal(data));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return "";
    }

}
