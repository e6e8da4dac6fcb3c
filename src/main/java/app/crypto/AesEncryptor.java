/*
 * Encrypts a string with AES/CBC/PKCS5Padding, using a key and IV built from the UTF-8 bytes of
 * string literals. It then Base64-encodes the ciphertext and swaps +, / and = for (, ) and *.
 */
package app.crypto;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    public static String encrypt(String data) throws SecurityException {
        byte[] rawData = StringUtils.getBytesUtf8(data);
        byte[] key = StringUtils.getBytesUtf8("AES_KEY_16_BYTES");
        byte[] iv = StringUtils.getBytesUtf8("AES_IV_16_BYTES_");

        byte[] encryptedData = null;

        try {
            // Only a 16-byte, 128-bit key passes this check.
            if (key == null || key.length != 16) {
                throw new IllegalArgumentException("AES key length must be 128 bit");
            }
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            encryptedData = cipher.doFinal(rawData);
        } catch (Exception e) {
            // Every failure, including the key-length check above, surfaces as a SecurityException
            // with the original exception as its cause.
            throw new SecurityException(e);
        }

        // Replace Base64 symbols with substitutes
        String tmp = Base64.encodeBase64String(encryptedData);
        tmp = tmp.replace("+", "(");
        tmp = tmp.replace("/", ")");
        tmp = tmp.replace("=", "*");
        return tmp;
    }

}
