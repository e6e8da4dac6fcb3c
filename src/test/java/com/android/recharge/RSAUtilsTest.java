package com.android.recharge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The OBU certificate exchange: a device key rebuilt from its modulus string, the raw decryption
 * the card reader parses (a PKCS#1 block from its 02 byte), and SHA1withRSA signatures.
 */
public class RSAUtilsTest {

    @Test
    public void rebuiltKeyEncryptsForRawDecryptionAndSignaturesCheck() throws Exception {
        HashMap<String, Object> keys = RSAUtils.getKeys();
        RSAPublicKey pub = (RSAPublicKey) keys.get("public");
        RSAPrivateKey pri = (RSAPrivateKey) keys.get("private");

        // GdCert passes "00" + the 256 hex digits of the modulus and no exponent.
        byte[] modulus = pub.getModulus().toByteArray();
        byte[] withZero = new byte[129];
        System.arraycopy(modulus, modulus.length - 128, withZero, 1, 128);
        RSAPublicKey rebuilt = RSAUtils.genRSAPublicKey(withZero, new byte[0]);
        assertEquals(pub.getModulus(), rebuilt.getModulus());
        assertEquals(BigInteger.valueOf(65537), rebuilt.getPublicExponent());

        byte[] message = "0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII);
        byte[] block = RSAUtils.decryptData(pri, RSAUtils.encryptData(rebuilt, message));
        assertEquals(2, block[0]);
        int separator = 1;
        while (block[separator] != 0) {
            separator++;
        }
        assertArrayEquals(message, Arrays.copyOfRange(block, separator + 1, block.length));

        byte[] sign = RSASignature.sign(pri, message);
        assertTrue(RSASignature.doCheck(rebuilt, message, sign));
        message[0] ^= 1;
        assertFalse(RSASignature.doCheck(rebuilt, message, sign));
    }
}
