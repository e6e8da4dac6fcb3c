package com.android.recharge;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.HashMap;

import javax.crypto.Cipher;

public class RSAUtils {

	private static final String CIPHER = "RSA/ECB/PKCS1Padding";

	/**
	 * A new 1024-bit key pair, under "public" and "private".
	 */
	public static HashMap<String, Object> getKeys() throws NoSuchAlgorithmException {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("public", (RSAPublicKey) pair.getPublic());
		map.put("private", (RSAPrivateKey) pair.getPrivate());
		return map;
	}

	/**
	 * The public key of the modulus and exponent bytes (big-endian); an empty exponent is 65537.
	 * Returns null when the key can't be made.
	 */
	public static RSAPublicKey genRSAPublicKey(byte[] modulus, byte[] exponent) {
		try {
			BigInteger e = exponent.length == 0 ? BigInteger.valueOf(65537) : new BigInteger(1, exponent);
			RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(1, modulus), e);
			return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(spec);
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * data encrypted under pubKey, or null when encryption fails.
	 */
	public static byte[] encryptData(RSAPublicKey pubKey, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(Cipher.ENCRYPT_MODE, pubKey);
			return cipher.doFinal(data);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The raw RSA block of data under priKey, padding kept and leading zero bytes dropped (so a
	 * PKCS#1 block starts at its 02 byte and the message follows the first 00 after it).
	 */
	public static byte[] decryptData(RSAPrivateKey priKey, byte[] data) {
		BigInteger m = new BigInteger(1, data).modPow(priKey.getPrivateExponent(), priKey.getModulus());
		byte[] block = m.toByteArray();
		int start = 0;
		while (start < block.length - 1 && block[start] == 0) {
			start++;
		}
		byte[] out = new byte[block.length - start];
		System.arraycopy(block, start, out, 0, out.length);
		return out;
	}
}
