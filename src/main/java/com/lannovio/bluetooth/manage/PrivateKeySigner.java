package com.lannovio.bluetooth.manage;

import util.ByteUtil2;
import text.CommonUtils2;

// 私钥签名模块（使用分块APDU命令）
public class PrivateKeySigner {
	
	
	
	/*
	  // 功能: 使用私钥对数据进行签名
	  // 参数: data - 待签名的数据（16进制字符串）
	  // 返回: 签名数据（16进制字符串），失败返回null
	   */
	public static String signData(String data) {
		if (data == null) return null;

		// 使用分块APDU发送（Private Key Sign模式）
		String cmdData = CommonUtils2.concatBuilder("0011",data);
		// 发送分块APDU
		String response = sendChunkedApdu((byte) 0x01, (byte) 0x00, cmdData);
		if (response == null) return null;
		ByteUtil2.log("PrikeySign: resDataLen = " + (response.length() / 2));
		// The reply must be at least 22 bytes: the first 20 are skipped and the last 2 are dropped
		// from the signature.
		String signHeader = response.substring(0, 40);
		String signValue=response.substring(40, response.length() - 4);
		return signValue;
	}

	/**
	 * Sends cmdData in chunks of at most 223 bytes. Bit 0x02 of P2 marks that more chunks follow
	 * and is cleared on the last one; 500 bytes go as 223, 223 and 54. An odd trailing hex digit
	 * is ignored, and empty data returns null. Returns what slot 0 holds after the last exchange.
	 */
	private static String sendChunkedApdu(byte p1, byte p2, String cmdData) {
		String[] apduCommands = new String[1];
		int totalBytes = cmdData.length() / 2;
		if (totalBytes == 0) return null;
		
		int offset = 0;
		int remaining = totalBytes;
		
		while (remaining > 0) {
			int chunkSize = remaining > 223 ? 223 : remaining;
			byte cdata = (byte) chunkSize;
			if (remaining > 223) {
				p2 |= 0x02;
			} else {
				p2 &= 0x01;
			}
			
			// 构造APDU
			StringBuilder apdu = new StringBuilder();
			apdu.append("80CD");
			apdu.append(String.format("%02X", p1 & 0xFF));
			apdu.append(String.format("%02X", p2 & 0xFF));
			apdu.append(String.format("%02X", cdata & 0xFF));
			apdu.append(cmdData.substring(offset, offset + chunkSize * 2));
			
			apduCommands[0] = apdu.toString();
			offset += chunkSize * 2;
			remaining -= chunkSize;
			
			// 发送APDU
			int cmdRet = BleCardApi.sendCommand(1, apduCommands);
			if (cmdRet != 0) {
				return null;
			}
			
			int sw = BleCardApi.readResponse(1, apduCommands);
			if (sw != 0x9000) {
				return null;
			}
		}
		
		return apduCommands[0];
	}
	
	/*
	   * 功能: 导入密钥
	   * 参数: keyDigest - 密钥摘要
	   *        keyValue - 密钥值（16进制字符串）
	   * 返回: 0表示成功，负数表示失败
	*/
	public static int importKey(String keyDigest, String keyValue) {
		if (keyDigest == null || keyValue == null) return -1;
		
		// 构建密钥数据（密钥值 + 摘要）
		String cmdData = CommonUtils2.concatBuilderThree("0012",keyValue,keyDigest);
		
		// 发送分块APDU
		String response = sendChunkedApdu((byte) 0x02, (byte) 0x00, cmdData);
		// Only the exchange's success is checked; the reply content is not used.
		if (response == null) return -2;
		
		return 0;
	}

}
