package com.lannovio.bluetooth.manage;

import util.ByteUtil2;
import text.CommonUtils2;

public class BluetoothProtocol {

	private static int timeoutMs = 5000;
	private static ByteRingBuffer transport = new ByteRingBuffer();
	private static int frameSeq = 0;
	public static byte lastStatus = 0;
	private static boolean busy = false;

	private static final byte CMD_V2_ESAM = (byte)0xA5;
	private static final byte CMD_V2_PACKET = (byte)0xA6;
	private static final byte CMD_V2_LONG_PACKET = (byte)0xAC;
	private static final byte CMD_V2_REQUEST = (byte)0xAE;
	private static final byte CMD_V2_DATA = (byte)0xAD;
	private static final byte CMD_V2_FIRMWARE = (byte)0xA8;
	private static final byte CMD_V2_HARDWARE = (byte)0xA2;
	private static final byte CMD_V2_TXT_FRAME = (byte)0xA3;
	private static final byte CMD_V2_TXT_COMMAND = (byte)0xA4;
	private static final byte CMD_V2_TXT_CONTROL = (byte)0xA1;

	public static void setTimeout(int[] value) {
		if (value[0] >= 1000 && value[0] <= 10000)
			timeoutMs = value[0];
		else
			timeoutMs = 2000;
	}

	public static int writeBytes(byte[] buf, int offset, int count) {
		transport.write(buf, offset, count);
		return 0;
	}

	public static void clearBusy() {
		busy = false;
	}

	public static byte[] queryFirmware() {
		byte[] cmd = new byte[1];
		byte[] rsp = new byte[1200];

		cmd[0] = CMD_V2_FIRMWARE;

		if (sendCommand(cmd, 1, rsp) <= 0)
			return null;
		if (rsp[0] != (byte) 0xB8)
			return null;
		if (rsp[1] != 0)
			return null;
		return rsp;
	}

	public static byte[] queryHardwareInfo() {
		byte[] cmd = new byte[1];
		byte[] rsp = new byte[1200];

		cmd[0] = CMD_V2_HARDWARE;
		if (sendCommand(cmd, 1, rsp) <= 0)
			return null;
		if (rsp[0] != (byte) 0xB2)
			return null;
		if (rsp[1] != 0)
			return null;
		return rsp;
	}

	public static boolean isConnected() {
		byte[] buf = {};
		byte[] rsp = new byte[1200];
		return sendCommand(buf, 3, rsp) > 0;
	}

	private static int readAvailableCount() {
		return transport.getAvailable();
	}

	public static String writeTextFrame(boolean display, byte[] buf) {
		byte[] cmd = new byte[1200];
		byte[] rsp = new byte[1200];

		cmd[0] = CMD_V2_TXT_FRAME;
		cmd[1] = display ? (byte) 0x01 : (byte) 0x00;
		cmd[2] = (byte) (buf.length & 0xff);
		cmd[3] = (byte) ((buf.length >> 8) & 0xff);
		System.arraycopy(buf, 0, cmd, 4, buf.length);

		if (sendCommand(cmd, buf.length + 4, rsp) <= 0)
			return null;
		if (rsp[0] != (byte) 0xB3)
			return null;
		if (rsp[1] != 0 && rsp[1] != (byte) 0xCF
				&& rsp[1] != (byte) 0xCF)
			return null;
		int got = (((int) (rsp[4] << 8)) & 0xff00)
				| ((int) rsp[3] & 0xff);
		if (got == 0 || got > rsp.length - 5)
			return null;
		else
			return ByteUtil2.bytesToString(rsp, 5, got);
	}

	/**
	 * 发送数据包
	 * @param buf 输入数据包
	 * @param len 输入数据包长度
	 * @return 应答包，失败时为 null
	 */
	public static byte[] sendPacket(byte[] buf, int len) {
		byte[] cmd = new byte[1200];
		byte[] rsp = new byte[1200];

		if (len == 0 || buf == null)
			return null;
		cmd[0] = CMD_V2_ESAM;
		cmd[1] = (byte) len;
		System.arraycopy(buf, 0, cmd, 2, len);

		if (sendCommand(cmd, len + 2, rsp) <= 0)
			return null;
		if (rsp[0] != (byte) 0xB5)
			return null;
		if (rsp[1] != 0)
			return null;
		return rsp;
	}

	private static int transceive(byte[] msg, int offset, int len) {
		return transport.read(msg, offset, len);
	}

	public static byte[] sendRequest(byte[] buf, int len) {
		byte[] cmd = new byte[1200];
		byte[] rsp = new byte[1200];

		if (len == 0 || buf == null)
			return null;
		cmd[0] = CMD_V2_REQUEST;
		cmd[1] = (byte) len;
		System.arraycopy(buf, 0, cmd, 2, len);

		if (sendCommand(cmd, len + 2, rsp) <= 0)
			return null;
		if (rsp[0] != (byte) 0xBE)
			return null;
		if (rsp[1] != 0)
			return null;
		return rsp;
	}

	public static byte[] sendLongPacket(byte[] buf, int len) {
		byte[] cmd = new byte[1200];
		byte[] rsp = new byte[1200];

		if (len == 0 || buf == null)
			return null;
		cmd[0] = CMD_V2_LONG_PACKET;
		cmd[1] = (byte) (len & 0xff);
		cmd[2] = (byte) ((len >> 8) & 0xff);
		System.arraycopy(buf, 0, cmd, 3, len);

		if (sendCommand(cmd, len + 3, rsp) <= 0)
			return null;
		if (rsp[0] != (byte) 0xBC)
			return null;
		if (rsp[1] != 0)
			return null;
		return rsp;
	}

	private static byte calculateChecksum(byte[] buf, int length) {
		byte checksum = 0;
		for (int i = 1; i < length; ++i)
			checksum ^= buf[i];
		return checksum;
	}

	/**
	 * 发送命令包，并接收响应包
	 * @param buf 输入命令包
	 * @param len 命令包长度
	 * @param rbuf 响应包
	 * @return > 0: 响应包长度，其它表示错误
	 */
	public static int sendCommand(byte[] buf, int len, byte[] rbuf) {
		final int RQSIZE = 1200;
		byte[] msg;
		int frameCount, frameLength, sent, seq;
		long startStamp, timestamp;
		byte[] rsp;
		int got, timeout, frameTimeout;
		int tryCount, arg, rc, pos;
		boolean ok, first;
		byte crc, sentSeq;
		int newSeq;

		if (busy) {
			arg = 0;
			while (busy) {
				if (arg > 5) {
					BleCardApi.channel.setResult(65551, 0);
					ByteUtil2.log("doCommand:busy, wait 500ms");
					return -10;
				}
				ByteUtil2.sleep(100);
				++arg;
			}
		}

		busy = true;
		if (buf.length >= len && len < RQSIZE) {
			rsp = new byte[RQSIZE];
			tryCount = 0;
			got = 0;
do_again:
			while (true) {
				if (tryCount < 2) {
					transport.reset();

					if (len == 0 || len > RQSIZE) {
						BleCardApi.channel.setResult(65540, 0);
						ok = false;
					} else {
						frameCount = (len / 95);
						if ((len % 95) != 0)
							frameCount++;

						frameSeq++;
						if (frameSeq > 15)
							frameSeq = 0;

						frameLength = len;
						seq = 1;
						sent = 0;
						for (;;) {
							arg = frameLength > 95 ? 95 : frameLength;
							byte[] frameBuf = new byte[arg + 5];
							pos = 0;
							frameBuf[pos++] = 0x33;
							frameBuf[pos++] = (byte) frameSeq;
							if (seq == 1)
								frameBuf[pos++] = (byte) (((frameCount - seq) & 0x7F) | 0x80);
							else
								frameBuf[pos++] = (byte) ((frameCount - seq) & 0x7F);
							frameBuf[pos++] = (byte) (arg & 0xFF);
							System.arraycopy(buf, sent, frameBuf, pos, arg);
							sent += arg;
							frameLength -= arg;
							pos += arg;
							frameBuf[pos] = calculateChecksum(frameBuf, pos);
							String s = "frameBuf：" + ByteUtil2.bytesToString(frameBuf, 0, frameBuf.length);
							ByteUtil2.log("send frame:" + ByteUtil2.bytesToString(frameBuf, 0, frameBuf.length));
							BleGattTransport.clearResponseFlag();
							BleGattTransport.sendProtoMessage(frameBuf);
							if (frameLength <= 0 || !BleGattTransport.isResponseReceived()) {
								++seq;
								ByteUtil2.sleep(50);
								if (frameLength > 0)
									continue;
							}
							ok = true;
							break;
						}
					}

					if (!ok) {
						got = -1;
						break;
					}

					timeout = timeoutMs;
					sentSeq = (byte) frameSeq;
					startStamp = System.currentTimeMillis();
					/* 接收应答帧，超时后重发命令 */
receive:
					while (true) {
						msg = new byte[100];
						frameTimeout = timeoutMs;
						timestamp = System.currentTimeMillis();
						lastStatus = -1;
						pos = 0;
						first = false;
						seq = 0;
						rc = 0;
next_frame:
						while (true) {
frame_done:
							{
frame_timeout:
								{
									if (transceive(msg, 0, 1) > 0) {
										if (msg[0] == 0x33) {
											do {
												if (readAvailableCount() >= 4) {
bad_frame:
													{
														if (transceive(msg, 1, 4) == 4) {
															frameLength = msg[3] & 0xFF;
															do {
																if (readAvailableCount() >= frameLength) {
																	if (transceive(msg, 5, frameLength) != frameLength) {
																		BleCardApi.channel.setResult(65548, 0);
																		break bad_frame;
																	}
																	StringBuilder st = new StringBuilder("recv frame:");
																	CommonUtils2.appendEncodedAndLog(msg, 0, frameLength + 4, st);
																	crc = calculateChecksum(msg, frameLength + 4);
																	if (msg[frameLength + 4] != crc) {
																		BleCardApi.channel.setResult(65549, 0);
																		ByteUtil2.log("receive checksum err:(" + crc + "," + msg[frameLength + 4] + ")");
																	}

																	/* Sequence check */
																	newSeq = msg[2] & 0x7F;
																	if ((msg[2] & 0x80) == 0x80) {
																		seq = msg[2] & 0x7F;
																		rc = 0;
																		first = true;
																		pos = 0;
																	} else {
																		if (seq != 0) {
																			if (seq == newSeq)
																				rc = 1;
																			else if (seq == newSeq + 1)
																				rc = 0;
																			else if (seq != newSeq)
																				rc = 2;
																		}
																		seq = newSeq;
																	}
																	if (rc == 0) {
																		got = pos + frameLength;
																		if (got > RQSIZE) {
																			BleCardApi.channel.setResult(65548, 0);
																			break bad_frame;
																		}
																		System.arraycopy(msg, 4, rsp, pos, frameLength);
																	} else if (rc == 2) {
																		BleCardApi.channel.setResult(65548, 0);
																		break bad_frame;
																	} else
																		got = pos;

																	ByteUtil2.sleep(30);
																	timestamp = System.currentTimeMillis();

																	if (newSeq == 0) {
																		if (!first) {
																			BleCardApi.channel.setResult(65548, 0);
																			break bad_frame;
																		}
																		if ((msg[1] & 0x10) != 0x10 && sentSeq != msg[1]) {
																			BleCardApi.channel.setResult(65548, 0);
																			break bad_frame;
																		}
																		lastStatus = rsp[1];
																		CommonUtils2.appendEncodedAndLog(rsp, 0, got,
																				new StringBuilder("recv data:"));
																		break frame_done;
																	}
																	pos = got;
																	frameTimeout = 1500;
																	continue next_frame;
																}
															} while (CommonUtils2.elapsedSince(30, timestamp) <= frameTimeout);
															BleCardApi.channel.setResult(65538, 0);
															break frame_timeout;
														}
														BleCardApi.channel.setResult(65548, 0);
													}
													got = -3;
													break frame_done;
												}
											} while (CommonUtils2.elapsedSince(30, timestamp) <= frameTimeout);
											BleCardApi.channel.setResult(65538, 0);
											break frame_timeout;
										}
									} else {
										ByteUtil2.sleep(100);
									}
									if (System.currentTimeMillis() - timestamp <= frameTimeout)
										continue;
									BleCardApi.channel.setResult(65538, 0);
								}
								got = -2;
							}
							if (got <= 0 && got != -2) {
								if (System.currentTimeMillis() - startStamp <= timeout)
									break;
								BleCardApi.channel.setResult(65538, 0);
								got = -2;
							}
							if (got != -2)
								break receive;
							ByteUtil2.log("resend command");
							tryCount++;
							continue do_again;
						}
					}
				}

				if (got > 0) {
					if (rbuf.length < got) {
						BleCardApi.channel.setResult(65540, 0);
						got = -1;
						break;
					}
					System.arraycopy(rsp, 0, rbuf, 0, got);
					BleCardApi.channel.setResult(65544, lastStatus & 0xFF);
				}
				break;
			}
		} else {
			got = -1;
			BleCardApi.channel.setResult(65540, 0);
		}
		busy = false;
		return got;
	}

	public static int checkLink() {
		byte[] buf = {};
		byte[] rsp = new byte[1200];
		if (sendCommand(buf, 3, rsp) <= 0)
			return -1;
		if (rsp[0] != (byte) 0xB5)
			return -1;
		if (rsp[1] == 0)
			return 1;
		rsp = queryHardwareInfo();
		if (rsp == null)
			return 0;
		return 1;
	}

	/**
	 * 设置设备的名称
	 */
	public static boolean setDeviceName(String devName) {
		byte[] t = new byte[devName.length() + 1];
		t[0] = (byte) 0xC8;
		byte[] t2 = ByteUtil2.stringToBytes(devName);
		System.arraycopy(t2, 0, t, 1, t2.length);
		return sendRequest(t, t.length) != null;
	}

	public static byte[] sendData(byte[] buf, int len) {
		byte[] cmd = new byte[1200];
		byte[] rsp = new byte[1200];

		if (len == 0 || buf == null)
			return null;
		cmd[0] = (byte) CMD_V2_DATA;
		cmd[1] = (byte) (len & 0xff);
		cmd[2] = (byte) ((len >> 8) & 0xff);
		System.arraycopy(buf, 0, cmd, 3, len);
		ByteUtil2.log("GdProtocol-data：" + ByteUtil2.bytesToString(cmd, 0, buf.length));
		if (sendCommand(cmd, len + 3, rsp) <= 0)
			return null;
		if (rsp[0] != (byte) 0xBD)
			return null;
		return rsp;
	}

	public static String sendControl(byte controlFlag, boolean display,
			byte[] buf) {
		byte[] cmd = new byte[1200];
		byte[] rsp = new byte[1200];

		cmd[0] = (byte) CMD_V2_TXT_CONTROL;
		cmd[1] = (byte) (controlFlag << 4 | (display ? 1 : 0));
		cmd[2] = (byte) (buf.length & 0xff);
		cmd[3] = (byte) ((buf.length >> 8) & 0xff);
		System.arraycopy(buf, 0, cmd, 4, buf.length);
		if (sendCommand(cmd, buf.length + 4, rsp) <= 0)
			return null;
		if (rsp[0] != (byte) 0xB1)
			return null;

		if (rsp[1] != 0 && rsp[1] != (byte) 0xCF
				&& rsp[1] != (byte) 0xCF)
			return null;
		int got = (((int) (rsp[4] << 8)) & 0xff00)
				| ((int) rsp[3] & 0xff);
		if (got == 0 || got > rsp.length - 5)
			return null;
		else
			return ByteUtil2.bytesToString(rsp, 5, got);
	}

	public static String sendTextCommand(boolean display, byte[] buf) {
		byte[] cmd = new byte[1200];
		byte[] rsp = new byte[1200];

		cmd[0] = (byte) CMD_V2_TXT_COMMAND;
		cmd[1] = display ? (byte) 0x01 : (byte) 0x00;
		cmd[2] = (byte) (buf.length & 0xff);
		cmd[3] = (byte) ((buf.length >> 8) & 0xff);
		System.arraycopy(buf, 0, cmd, 4, buf.length);
		if (sendCommand(cmd, buf.length + 4, rsp) <= 0)
			return null;
		if (rsp[0] != (byte) 0xB4)
			return null;
		if (rsp[1] != 0 && rsp[1] != (byte) 0xCF
				&& rsp[1] != (byte) 0xCF)
			return null;
		int got = (((int) (rsp[4] << 8)) & 0xff00)
				| ((int) rsp[3] & 0xff);
		if (got == 0 || got > rsp.length - 5)
			return null;
		else
			return ByteUtil2.bytesToString(rsp, 5, got);
	}

	public static byte[] sendBinary(int len, byte[] buf) {
		byte[] cmd = new byte[1200];
		byte[] rsp = new byte[1200];

		cmd[0] = CMD_V2_PACKET;
		cmd[1] = (byte) (len & 0xff);
		cmd[2] = (byte) ((len >> 8) & 0xff);
		System.arraycopy(buf, 0, cmd, 3, len);
		if (sendCommand(cmd, len + 3, rsp) <= 0)
			return null;
		if (rsp[0] != (byte) 0xB6)
			return null;
		if (rsp[1] != 0)
			return null;
		return rsp;
	}

	/**
	 * 根据destinationChain查询地址
	 * @param destinationChain destinationChain信息
	 * @return 地址(16字节)，失败时为 null
	 */
	public static String queryAddress(String destinationChain) {
		int length = destinationChain.getBytes().length + 1;
		byte[] cmd = new byte[length];
		cmd[0] = (byte) 0xC6;
		System.arraycopy(destinationChain.getBytes(), 0, cmd, 1, length - 1);
		byte[] retVal = sendPacket(cmd, length);
		if (retVal == null)
			return null;
		if (retVal[2] < 17)
			return null;
		return ByteUtil2.bytesToString(retVal, 4, 16);
	}

	public static boolean isAvailable() {
		byte[] buf = {};
		byte[] rsp = new byte[1200];
		return sendCommand(buf, 3, rsp) > 0;
	}

}
