/*
 * Encrypts a string with a password-derived key using the JCE "PBEWITHMD5andDES" algorithm, a
 * fixed salt and fifty iterations, and returns the ciphertext as uppercase hex. The key,
 * parameters and cipher are built fresh on every call, so the method keeps no state between calls.
 */
package com.mivaro.webview.crypto;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

// 加密算法
public class PbeEncryptor
{

	private static String SALT_TEXT = "PBE_SALT";

	private static byte[] SALT_BYTES = SALT_TEXT.getBytes();

	public static String encryptPbe(String testString, String passPhrase)
			throws Exception
	{

		byte[] pbeTestString = testString.getBytes();
		byte[] pbeSalt = SALT_BYTES;

		PBEKeySpec keySpec = new PBEKeySpec(passPhrase.toCharArray());
		SecretKey skey = SecretKeyFactory
				.getInstance("PBEWITHMD5andDES").generateSecret(keySpec);

		int count = 50; // hash iteration count
		PBEParameterSpec pbeParamSpec = new PBEParameterSpec(pbeSalt, count);

		Cipher cipher = Cipher.getInstance("PBEWITHMD5andDES");
		cipher.init(Cipher.ENCRYPT_MODE, skey, pbeParamSpec);

		byte[] encryContent = cipher.doFinal(pbeTestString);

		// 转成十六进制字符串
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < encryContent.length; i++) {
			// Masking with 0xFF turns a negative byte such as -1 into 255, which prints as "ff"
			// instead of a sign-extended "ffffffff"; a single hex digit gets a leading zero, so
			// every byte becomes exactly two characters.
			String s = Integer.toHexString(encryContent[i] & 0xFF);
			if (s.length() == 1) {
				sb.append("0"+s);
			} else {
				sb.append(s);
			}
		}

		return sb.toString().toUpperCase();
	}

}
