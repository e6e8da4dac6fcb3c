package com.android.recharge;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA1 {

	/**
	 * SHA-1 digest (20 bytes) of the bytes.
	 */
	public byte[] getDigestOfBytes(byte[] bytes) {
		try {
			return MessageDigest.getInstance("SHA-1").digest(bytes);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
