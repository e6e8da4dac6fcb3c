package com.android.recharge;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMAC {

	private static final String KEY_MAC = "HmacSHA1";

	/**
	 * HMAC-SHA1 of data under key (20 bytes).
	 */
	public static byte[] encodeHmacSHA(byte[] data, byte[] key) throws Exception {
		Mac mac = Mac.getInstance(KEY_MAC);
		mac.init(new SecretKeySpec(key, KEY_MAC));
		return mac.doFinal(data);
	}
}
