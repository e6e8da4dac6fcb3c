package com.lannovio.bluetooth.manage;

import util.ByteUtil2;

/**
 * Holds the results of the C-series authentication commands as hex strings in static fields,
 * shared by all callers.
 */
public class BluetoothAuthenticator {

	// C0、C6 返回的令牌
	private static String authToken;

	// C1、C3、C6 返回的签名；C1、C3 返回的公钥；C1 返回的会话数据
	private static String signature;
	private static String publicKey;
	private static String sessionData;

	// C2 返回的摘要
	private static String digest;

	// C3、C6 返回的设备标识
	private static String deviceId;

	public static String getSessionData() {
		return sessionData;
	}

	public static String getPublicKey() {
		return publicKey;
	}

	public static String getDigest() {
		return digest;
	}

	public static String getAuthToken() {
		return authToken;
	}

	public static String getSignature() {
		return signature;
	}

	public static String getDeviceId() {
		return deviceId;
	}


	public static boolean authenticateToken() {

		// The token is cleared before sending, so any failed check leaves it null rather than
		// stale.
		authToken = null;
		byte[] bcmd = new byte[]{(byte) 0xC0};
		byte[] back = BleCardApi.transformBytes(1, bcmd);
		if (back == null)
			return false;
		if (back[4] != (byte) 0xC0) {
			return false;
		}

		// Bytes 2 and 3 hold the reply length in little-endian order, so 0x22, 0x00 gives 34. That
		// is 1 echoed command byte, a 32-byte token and 1 trailing byte.
		int len = (back[2] & 0xFF) | ((back[2 + 1] << 8) & 0xFF00);
		if (len != 0x22) {
			return false;
		}

		int i = 4 + 1;
		authToken = ByteUtil2.bytesToHexString(back, i, 32);
		ByteUtil2.bytesToHexString(back, i + 32, 1);
		ByteUtil2.log("认证指令1成功！");
		return true;
	}

	public static boolean authenticateDevice() {
		authToken = null;
		deviceId = null;
		signature = null;


		byte[] bcmd = new byte[]{(byte) 0xC6};
		byte[] back = BleCardApi.transformBytes(1, bcmd);
		if (back == null)
			return false;
		if (back[4] != (byte) 0xC6) {
			return false;
		}

		int len = (back[2] & 0xFF) | ((back[2 + 1] << 8) & 0xFF00);
		if (len != 0x9A) {
			return false;
		}
		int i = 4 + 1;
		deviceId = ByteUtil2.bytesToHexString(back, i, 8);
		authToken = ByteUtil2.bytesToHexString(back, i + 8, 16);
		signature = ByteUtil2.bytesToHexString(back, i + 24, 128);
		ByteUtil2.bytesToHexString(back, i + 152, 1);
		ByteUtil2.log("认证指令1成功！");
		return true;
	}

	/**
	 * C1 会话认证；会话约束为1~3，数据至少128个十六进制字符，摘要为64个十六进制字符（32字节）
	 */
	public static boolean authenticateSession(byte sessionBind, String data, String digest) {

		if (sessionBind != 0x01 && sessionBind != 0x02 && sessionBind != 0x03)
			return false;
		if (data == null || digest == null)
			return false;
		if (digest.length() != 64)
			return false;
		if (data.length() < 128)
			return false;

		// These fields are reset only after the arguments pass validation. Rejected arguments keep
		// the previous results.
		BluetoothAuthenticator.signature = null;
		publicKey = null;
		sessionData = null;

		byte[] datab = ByteUtil2.hexStringToBytes(data);
		// The command is the code byte, the bind byte, the data bytes and a 32-byte digest. The
		// minimum 128 hex characters make 64 bytes, so 98 in total.
		int slen = 1 + 1 + datab.length + 32;
		byte[] bcmd = new byte[slen];
		bcmd[0] = (byte) 0xC1;
		bcmd[1] = sessionBind;
		System.arraycopy(datab, 0, bcmd, 2, datab.length);
		byte[] digestb = ByteUtil2.hexStringToBytes(digest);
		System.arraycopy(digestb, 0, bcmd, datab.length + 2, 32);

		byte[] back = BleCardApi.transformBytes(bcmd.length, bcmd);

		if (back == null)
			return false;
		if (back[4] != (byte) 0xC1) {
			return false;
		}

		int len = (back[2] & 0xFF) | ((back[2 + 1] << 8) & 0xFF00);
		// The minimum of 0x181 (385) is the echo byte, a 128-byte signature, a 128-byte public key
		// and at least 128 bytes of session data.
		if (len < 0x181) {
			return false;
		}
		int i = 4 + 1;
		signature = ByteUtil2.bytesToHexString(back, i, 128);
		publicKey = ByteUtil2.bytesToHexString(back, i + 128, 128);
		// Session data is whatever follows the echo byte and the 256 key bytes. A reply length of
		// 385 leaves 128 bytes.
		sessionData = ByteUtil2.bytesToHexString(back, i + 128 + 128, len - 257);
		ByteUtil2.log("认证指令2成功！");
		return true;
	}

	/**
	 * C2 摘要认证；需要一个160位（20字节）数据
	 */
	public static boolean authenticateDigest(String digest) {
		if (digest == null)
			return false;
		if (digest.length() != 40)
			return false;

		BluetoothAuthenticator.digest = null;

		byte[] bcmd = new byte[20 + 1];
		bcmd[0] = (byte) 0xC2;
		byte[] digestb = ByteUtil2.hexStringToBytes(digest);
		System.arraycopy(digestb, 0, bcmd, 1, 20);

		byte[] back = BleCardApi.transformBytes(bcmd.length, bcmd);

		if (back == null)
			return false;
		if (back[4] != (byte) 0xC2) {
			return false;
		}

		int len = (back[2] & 0xFF) | ((back[2 + 1] << 8) & 0xFF00);
		// 0x15 (21) is the echo byte plus the 20-byte digest, which is read as len - 1.
		if (len != 0x15) {
			return false;
		}
		int i = 4 + 1;
		BluetoothAuthenticator.digest = ByteUtil2.bytesToHexString(back, i, len - 1);
		ByteUtil2.log("认证指令3成功！");
		return true;
	}

		/**
	 * C3 密钥认证；编号为1~3，密钥为64个十六进制字符（32字节）
	 */
	public static boolean authenticateKey(byte number, String key) {
		
		if(number!=0x01&&number!=0x02&&number!=0x03)
			return false;
		
		if(key==null)
			return false;
		if(key.length()!=64)
			return false;
		
		signature=null;
		publicKey=null;
		deviceId=null;
		
		byte []bcmd=new byte[32+1+1];
		bcmd[0]=(byte)0xC3;
		bcmd[1]=number;
		byte []keyb=ByteUtil2.hexStringToBytes(key);
		System.arraycopy(keyb, 0, bcmd, 2, 32);
		
		byte[] back=BleCardApi.transformBytes(bcmd.length,bcmd);
		
		if(back==null)return false;
		if(back[4]!=(byte)0xC3){
			return false;
		}
		
		int len=(back[2]&0xFF)|((back[2+1]<<8)&0xFF00);
		// 0x109 (265) is the echo byte, a 128-byte signature, a 128-byte public key and an 8-byte
		// device ID.
		if(len!=0x109){
			return false;
		}
		int i=4+1;
		signature=ByteUtil2.bytesToHexString(back, i, 128);
		publicKey=ByteUtil2.bytesToHexString(back, i+128, 128);
		deviceId=ByteUtil2.bytesToHexString(back, i+128+128, 8);
		ByteUtil2.log("认证指令4成功！");
		return true;
	} 

}
