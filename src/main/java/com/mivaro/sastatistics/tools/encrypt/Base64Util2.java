package com.mivaro.sastatistics.tools.encrypt;

import android.util.Base64;

/**
 * Base64 for the upload encryption: the server's public key comes in as Base64 text, and the
 * encrypted key and body go out as Base64 on one line (they are sent as form parameters).
 */
public final class Base64Util2 {

    private Base64Util2() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
