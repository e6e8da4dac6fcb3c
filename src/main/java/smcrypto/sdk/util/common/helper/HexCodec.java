package smcrypto.sdk.util.common.helper;

import org.bouncycastle.util.encoders.Hex;

/**
 * Hex text and bytes for the SM algorithms: encoding gives upper case, decoding reads either.
 */
public class HexCodec {

    public static byte[] decode(String hex) {
        return Hex.decode(hex);
    }

    public static byte[] decodeHex(String hex) {
        return Hex.decode(hex);
    }

    public static byte[] hexToBytes(String hex) {
        return Hex.decode(hex);
    }

    public static String encode(byte[] bytes) {
        return Hex.toHexString(bytes).toUpperCase();
    }

    public static String bytesToHex(byte[] bytes) {
        return encode(bytes);
    }
}
