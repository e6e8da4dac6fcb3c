/*
 * Pipeline stage that replaces data with its MD5 hex string from Md5Encrypt.
 */
package com.mivaro.mobile.mpaas.safekeyboard.cipher;

import com.mivaro.mobile.epaencryption.Md5Encrypt;

/**
 * MD5 加密工序
 */
class MD5Stage extends EncryptStage {

    @Override
    String transform(String data) {
        return Md5Encrypt.getMD5HexStr(data);
    }
}
