package com.mivaro.mobile.epaencryption;

import android.text.TextUtils;
import android.util.Base64;

import com.mivaro.mobile.epaencryption.util.CachedStrings;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA公钥加密组件：用FTIS或通行证公钥（按环境）或调用方给的公钥加密数据，结果为BASE64
 */
public class RSAEncrypt {
    private static final String KEY_ALGORITHM = "RSA";
    private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";
    /**
     * PKCS1 padding takes 11 bytes of each block.
     */
    private static final int PADDING_SIZE = 11;

    /**
     * FTIS公钥
     *
     * @param isProductionHost 是否生产环境
     */
    public static String getFTISPublicKey(boolean isProductionHost) {
        return CachedStrings.getFirstText(isProductionHost);
    }

    /**
     * 通行证公钥
     *
     * @param isProductionHost 是否生产环境
     */
    public static String getPassportPublicKey(boolean isProductionHost) {
        return CachedStrings.getSecondText(isProductionHost);
    }

    /**
     * 用对应环境的FTIS公钥加密
     */
    public static String encryptByFTISPublicKey(String data, boolean isProductionHost) {
        return encryptByPublicKey(data, getFTISPublicKey(isProductionHost));
    }

    /**
     * 用BASE64编码的公钥加密数据，数据超过一块时分块加密
     *
     * @return BASE64编码的密文；数据或公钥为空、或加密失败时为""
     */
    public static String encryptByPublicKey(String data, String publicKey) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(publicKey)) {
            return "";
        }
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            int block = (((RSAPublicKey) key).getModulus().bitLength() + 7) / 8 - PADDING_SIZE;
            byte[] source = data.getBytes("UTF-8");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < source.length; offset += block) {
                out.write(cipher.doFinal(source, offset, Math.min(block, source.length - offset)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
