package security.encrypt.sign.check.core.util;

/**
 * Checks the gateway's signature over a reply when the gateway names an encrypt type. The keys
 * for that belong to the gateway's security SDK, which the app does not carry, so no signature
 * can be verified and every check fails.
 */
public class ByteUtil2 {

    public static boolean checkSign(String data, String sign, String encryptType) {
        return false;
    }
}
