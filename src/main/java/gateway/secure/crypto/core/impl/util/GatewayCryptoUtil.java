package gateway.secure.crypto.core.impl.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The gateway's own encryption and signing, used when a request names a gateway secret. Its keys
 * belong to the gateway's security SDK, which the app does not carry; here they are the server's:
 * where the system property "epa.server" names the server stand-in, "epa.server.key" gives its RSA
 * public key (X.509, Base64), and this encrypts and signs with it so that the stand-in reads what
 * comes. Without that key the encryptions fail (the callers send empty data) and the signature is
 * empty.
 *
 * Forms: asymmetric is RSA/ECB/PKCS1Padding in blocks of 200 bytes, joined, Base64; symmetric is
 * AES/ECB/PKCS5Padding under a 16-character key, upper-case hex; symEncrypt puts the session key,
 * RSA-wrapped, before a ':'; the signature is the SHA-256 hex of the text, RSA-wrapped.
 */
public class GatewayCryptoUtil {

    /** This SDK's session key, made on first use; it goes along wrapped for the gateway. */
    private static String sessionKey;

    /** Encryption with the gateway's public key. */
    public static String asymEncrypt(String data) {
        try {
            return rsa(data);
        } catch (Exception e) {
            throw new IllegalStateException("gateway encryption failed", e);
        }
    }

    /** Encryption with the gateway session's symmetric key, which goes before it wrapped. */
    public static String symEncrypt(String data) {
        try {
            String key = sessionKey();
            return rsa(key) + ":" + aes(key, data);
        } catch (Exception e) {
            throw new IllegalStateException("gateway encryption failed", e);
        }
    }

    /**
     * Encryption with the symmetric key id, answered as "cipherText" and the key wrapped for the
     * gateway as "rpdCipherText".
     */
    public static Map<String, String> symEncryptWithRpd(String data, String id) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("cipherText", aes(id, data));
            map.put("rpdCipherText", rsa(id));
            return map;
        } catch (Exception e) {
            throw new IllegalStateException("gateway encryption failed", e);
        }
    }

    /** The app's signature over data, sent as gsSign: empty without the gateway's key. */
    public static String sign(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return rsa(hex.toString());
        } catch (Exception e) {
            return "";
        }
    }

    private static synchronized String sessionKey() {
        if (sessionKey == null) {
            String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            SecureRandom random = new SecureRandom();
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                key.append(letters.charAt(random.nextInt(letters.length())));
            }
            sessionKey = key.toString();
        }
        return sessionKey;
    }

    private static String rsa(String data) throws Exception {
        String key = System.getProperty("epa.server", "").isEmpty() ? "" : System.getProperty("epa.server.key", "");
        if (key.isEmpty()) {
            throw new IllegalStateException("no gateway key");
        }
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] plain = data.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < plain.length; offset += 200) {
            out.write(cipher.doFinal(plain, offset, Math.min(200, plain.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static String aes(String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : encrypted) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
