package com.mivaro.mobile.yunxin.ui.utils.common;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the customer numbers the chat sends to the contact query (getRoomCustInfo):
 * AES/ECB/PKCS5Padding under the key the chat server shares with the app, Base64 without line
 * breaks. The shared key is not in the tree: with none set, encryByPubKey throws and the callers
 * post no query.
 */
public class AESOperator {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /** The key shared with the chat server (16, 24 or 32 bytes); not in the tree. */
    private static final String PUB_KEY = "";

    private AESOperator() {
    }

    public static String encryByPubKey(String source, Context context) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PUB_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] encrypted = cipher.doFinal(source.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
