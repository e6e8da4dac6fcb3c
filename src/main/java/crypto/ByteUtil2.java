package crypto;

import com.mivaro.mobile.epa.symencrypt.SymCrypto;

/**
 * The gateway's encrypt type, set from the "encryptType" switch and sent in the encryptType
 * header and to the packaging of encrypted request bodies. While the switch is closed or unset
 * the type is empty, and bodies go through the default AES key.
 */
public class ByteUtil2 {
    private static volatile String encryptType = "";

    /**
     * A closed switch clears the type, so the default encryption applies again.
     */
    public static void setEncryptType(String type, boolean open) {
        encryptType = open && type != null ? type : "";
    }

    public static String getEncryptType() {
        return encryptType;
    }

    public static String getSymKey() {
        return encryptType;
    }

    /**
     * Encrypts data with the current AES key; "" while no key is held.
     */
    public static String encrypt(String data) {
        return SymCrypto.encryptWithCurrentKey("AES", data);
    }

    public static String encodeData(String data) {
        return encrypt(data);
    }

    public static String encryptData(String data) {
        return encrypt(data);
    }
}
