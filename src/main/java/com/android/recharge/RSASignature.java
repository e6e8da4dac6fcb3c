package com.android.recharge;

import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

public class RSASignature {

	private static final String SIGN_ALGORITHM = "SHA1WithRSA";

	/**
	 * Whether sign is a valid signature of data under pubKey; any failure counts as invalid.
	 */
	public static boolean doCheck(RSAPublicKey pubKey, byte[] data, byte[] sign) {
		try {
			Signature signature = Signature.getInstance(SIGN_ALGORITHM);
			signature.initVerify(pubKey);
			signature.update(data);
			return signature.verify(sign);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The signature of data under priKey, or null when signing fails.
	 */
	public static byte[] sign(RSAPrivateKey priKey, byte[] data) {
		try {
			Signature signature = Signature.getInstance(SIGN_ALGORITHM);
			signature.initSign(priKey);
			signature.update(data);
			return signature.sign();
		} catch (Exception e) {
			return null;
		}
	}
}
