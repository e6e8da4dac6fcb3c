/*
 * Pipeline stage that RSA-encrypts data through RSAEncrypt with the publicKey field set by
 * CipherPipeline.
 */
package com.mivaro.mobile.mpaas.safekeyboard.cipher;

import com.mivaro.mobile.epaencryption.RSAEncrypt;

/**
 * RSA加密
 */

class RsaStage extends EncryptStage {
    @Override
    String transform(String data) {
        // 根据公钥加密
        return RSAEncrypt.encryptByPublicKey(data, publicKey);
    }
}
