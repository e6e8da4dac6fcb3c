/*
 * Wraps the symmetric cipher helpers: getKey returns a random key from SymCrypto, and encrypt and
 * decrypt return null on an empty or null key or content instead of calling AesCipher.
 */
package com.mivaro.mobile.mpaas.safekeyboard.crypto;

import android.text.TextUtils;

import com.mivaro.mobile.epa.symencrypt.AesCipher;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;

public class CryptoHelper {
    public String getKey() {
        return SymCrypto.generateRandomKey();
    }

    /**
     * The key is checked before the content, but either check failing gives the same null result.
     */
    public String encrypt(String cipherContent, String cipherKey) {
        if (TextUtils.isEmpty(cipherKey)) {
            return null;
        }
        if (TextUtils.isEmpty(cipherContent)) {
            return null;
        }
        return AesCipher.encryptWithKey(cipherContent, cipherKey);
    }

    public String decrypt(String decryptContent, String decryptKey) {
        if (TextUtils.isEmpty(decryptKey)) {
            return null;
        }

        if(TextUtils.isEmpty(decryptContent)){
            return null;
        }
        return AesCipher.decryptWithDefaultKey(decryptContent, decryptKey);
    }
}
