/*
 * Stands in for the app's servers (see LocalServer): the server's own key pair, made when the
 * process first starts the server, and what the handlers need to read what the app encrypts for it
 * and to answer with the key the app sends along.
 *
 * Setting: start() writes the public key, X.509 and Base64, into the system property
 * "epa.server.key" (KEY_SETTING) beside "epa.server"; the pay SDK's UrlConfig and the gateway SDK's
 * stand-in (GatewayCryptoUtil) take it from there. The private key never leaves this class.
 *
 * The forms, as the app's code makes them:
 *   rsa     RSA/ECB/PKCS1Padding in blocks of at most 200 bytes, the cipher blocks joined and Base64
 *           (RsaUtils.encryptByPublicKey, GatewayCryptoUtil.asymEncrypt)
 *   aes     AES/ECB/PKCS5Padding under the 16 characters of a client key, upper-case hex
 *           (SymmetricCrypto, AesCipher)
 *   gateway GatewayCryptoUtil: symEncrypt gives "rsa(session key):aes(data)"; symEncryptWithRpd
 *           gives aes under the id and the id as rsa (rpd); sign gives rsa(SHA-256 hex of the text)
 */
package localserver;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Keys {

    /** The system property that gives the server's public key. */
    public static final String KEY_SETTING = "epa.server.key";

    private static final KeyPair PAIR;

    static {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            PAIR = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Keys() {
    }

    /** The public key, X.509 in Base64, as UrlConfig and RsaUtils read it. */
    public static String publicKey() {
        return Base64.getEncoder().encodeToString(PAIR.getPublic().getEncoded());
    }

    /** Text that the app encrypted with the public key (Base64 of the joined blocks). */
    public static String rsaDecrypt(String base64) throws GeneralSecurityException {
        byte[] data = Base64.getMimeDecoder().decode(base64);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, PAIR.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int block = 256;
        for (int offset = 0; offset < data.length; offset += block) {
            byte[] plain = cipher.doFinal(data, offset, Math.min(block, data.length - offset));
            out.write(plain, 0, plain.length);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * A form field the app URL-encoded before it went into the form (the pay SDK's "data"): Base64
     * and hex hold no '%', so one that still does is decoded once more.
     */
    public static String urlDecoded(String value) throws Exception {
        return value == null ? "" : value.indexOf('%') >= 0 ? URLDecoder.decode(value, "UTF-8") : value;
    }

    /** text under the client key, in upper-case hex. */
    public static String aesEncrypt(String key, String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return hex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), "%02X");
    }

    /** The text that hex holds under the client key. */
    public static String aesDecrypt(String key, String hex) throws GeneralSecurityException {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    /**
     * The data of a request that went through the gateway SDK: asymmetric (rsa), symmetric under
     * its session key ("rsa(key):aes"), or symmetric under a key given as rpd (pass that rpd).
     */
    public static String gatewayData(String data, String rpd) throws GeneralSecurityException {
        if (rpd != null && !rpd.isEmpty()) {
            return aesDecrypt(rsaDecrypt(rpd), data);
        }
        int colon = data.indexOf(':');
        return colon < 0 ? rsaDecrypt(data) : aesDecrypt(rsaDecrypt(data.substring(0, colon)), data.substring(colon + 1));
    }

    /** Whether gsSign is the gateway SDK's signature of text. */
    public static boolean gatewaySigned(String text, String gsSign) {
        try {
            return rsaDecrypt(gsSign).equals(sha256(text));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    static String sha256(String text) throws GeneralSecurityException {
        return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)), "%02x");
    }

    /** bytes as hex, each byte in format ("%02X" upper case, "%02x" lower case). */
    private static String hex(byte[] bytes, String format) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format(format, b & 0xFF));
        }
        return hex.toString();
    }
}
