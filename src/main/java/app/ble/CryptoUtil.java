/*
 * Hex-encodes byte arrays and AES-encrypts hex text with a hex key in CBC mode; because the cipher
 * runs without padding, aesEncrypt pads the text with zeros to whole blocks itself.
 */
package app.ble;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import util.ByteUtil2;

public class CryptoUtil {
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * 功能描述：将字节数组转换为长度为2n的16进制字符串<br>
	 * 
	 * @param bArr
	 *            字节数组，包括明文数据或密文数据
	 * @return 由长度为2n的16进制数字组成的字符串
	 */
	public static String toHex(byte[] bArr) {
		int iLen = bArr.length;
		char[] out = new char[iLen * 2];
		// Each byte becomes two uppercase digits, high nibble first; masking after the shift drops
		// sign extension, so byte -1 gives "FF".
		for (int i = 0, j = 0; i < iLen; i++) {
			byte c = bArr[i];
			out[j++] = HEX_DIGITS[(c >> 4) & 0x0f];
			out[j++] = HEX_DIGITS[c & 0x0f];
		}
		return new String(out, 0, out.length);
	}

	public static String aesEncrypt(String sClearText, String sPassWord) throws Exception {
		try {
			byte[] aClearText = ByteUtil2.hexToBytes(sClearText);
			byte[] aKey = ByteUtil2.hexToBytes(sPassWord);
			// 生成加密组件，并设置组件工作模式及填充模式
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			int blockSize = cipher.getBlockSize();
			// 生成初始化向量
			byte bIV[] = new byte[blockSize];
			// 执行补位规则，尾部补零到blockSize的整数倍
			byte[] iv = new byte[aClearText.length%blockSize==0 
										? aClearText.length 
										: aClearText.length+blockSize-aClearText.length%blockSize];
			// The buffer named iv carries the clear text followed by zero bytes up to a multiple
			// of blockSize, e.g. 20 bytes with block size 16 becomes 20+16-4 = 32; NoPadding
			// rejects partial blocks.
			System.arraycopy(aClearText, 0, iv, 0, aClearText.length);
			// 生成key
			SecretKeySpec skeySpec = new SecretKeySpec(aKey, "AES");
			// 初始化加密组件，并指定工作模式及初始化向量
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(bIV));
			// 执行加密
			byte[] aTemp = cipher.doFinal(iv);
			return ByteUtil2.bytesToHex(aTemp);
		} catch (Exception e) {
			// Any Exception, such as a key that is not 16, 24 or 32 bytes long, is printed and
			// returned as null.
			e.printStackTrace();
			return null;
		}
	}
}
