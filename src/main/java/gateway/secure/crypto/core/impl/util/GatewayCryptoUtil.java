package gateway.secure.crypto.core.impl.util;

import java.util.Map;

/**
 * The gateway's own encryption and signing, used when a request names a gateway secret. Its keys
 * belong to the gateway's security SDK, which the app does not carry, so nothing can be encrypted
 * or signed: the encryptions fail, and the request goes out with an empty data field
 * (NetEncryptDataUtil catches the failure), and the signature is empty.
 */
public class GatewayCryptoUtil {

    /** Encryption with the gateway's public key. */
    public static String asymEncrypt(String data) {
        throw noKey();
    }

    /** Encryption with the gateway session's symmetric key. */
    public static String symEncrypt(String data) {
        throw noKey();
    }

    /**
     * Encryption with the symmetric key id, answered as "cipherText" and the key wrapped for the
     * gateway as "rpdCipherText".
     */
    public static Map<String, String> symEncryptWithRpd(String data, String id) {
        throw noKey();
    }

    /** The app's signature over data, sent as gsSign: none can be made without the key. */
    public static String sign(String data) {
        return "";
    }

    private static IllegalStateException noKey() {
        return new IllegalStateException("no gateway key");
    }
}
