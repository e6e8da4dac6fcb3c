package com.mivaro.maa.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding, Base64 out) of the values MAA's statistics must not send in plain form.
 * The key MAA shares with its server is in no file of this tree, so each run makes its own.
 */
public final class AesCrypto {

    private static final AesCrypto INSTANCE = new AesCrypto();

    private final SecretKeySpec key;

    private AesCrypto() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        key = new SecretKeySpec(bytes, "AES");
    }

    public static AesCrypto getInstance() {
        return INSTANCE;
    }

    /**
     * The Base64 of plain encrypted; null stays null.
     */
    public String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
