// Stand-in for ijiami's JMEncryptBox (com.ijiami), the string hiding box: the app's hidden
// strings and its stored local id go through it. The box's key is not in the app, so this
// stand-in neither hides nor reveals anything: it hands every string and byte array back as given.
package com.ijiami;

public final class JMEncryptBox {
    private JMEncryptBox() {
    }

    public static String encryptToBase64(String source) {
        return source;
    }

    public static String decryptFromBase64(String source) {
        return source;
    }

    public static byte[] encryptToBytesFromBytes(byte[] source) {
        return source;
    }

    public static byte[] decryptFromBytesToBytes(byte[] source) {
        return source;
    }
}
