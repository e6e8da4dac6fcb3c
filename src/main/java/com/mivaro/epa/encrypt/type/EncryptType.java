package com.mivaro.epa.encrypt.type;

import android.text.TextUtils;

import com.mivaro.epa.encrypt.algorithm.CipherAlgorithm;
import com.mivaro.epa.encrypt.algorithm.HashAlgorithm;
import com.mivaro.epa.encrypt.algorithm.SignatureAlgorithm;

/**
 * 加密模式klass
 */
public class EncryptType {

    private String cipherName;

    private String signatureName;

    private String hashName;

    private String encryptType;

    public EncryptType(String encryptType) {
        // Exactly three underscore-separated parts are required. For example, "AE02_SE02_H02"
        // gives SM4, SM2 and SM3. An unknown code does not fail; it falls back to that enum's
        // default.
        if (TextUtils.isEmpty(encryptType) || encryptType.split("_").length != 3) {
            throw new RuntimeException("传入的encryptType需要为形如AE01_SE01_H01的字符串！");
        }
        String[] classes = encryptType.split("_");
        this.cipherName = CipherAlgorithm.fromCode(classes[0]);
        this.signatureName = SignatureAlgorithm.fromCode(classes[1]);
        this.hashName = HashAlgorithm.fromCode(classes[2]);
        this.encryptType = encryptType;
    }

    public String getSignatureName() {
        return signatureName;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public String getHashName() {
        return hashName;
    }

    public String getCipherName() {
        return cipherName;
    }
}
