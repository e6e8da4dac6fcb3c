package com.lannovio.bluetooth.manage;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.apache.http.util.EncodingUtils;

import text.CommonUtils2;

public class DeviceConfigFile {

	private static String deviceName = "";
	private static String macAddress = "";
	private static boolean bonded = false;

	/**
	 * @param deviceArea
	 *            地区编码
	 */
	public static void loadConfig(int deviceArea) {
		int[] offset = new int[1];
		String deviceConfig = null;
		String fname = "";
		if (CommonUtils2.fileExists(fname)) {

			/* 读取配置文件的内容 */
			byte[] configBuf = null;
			FileInputStream in = null;
			try {
				in = new FileInputStream(fname);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			if (in != null) {
				try {
					int length;
					length = in.available();
					configBuf = new byte[length];
					in.read(configBuf);
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			deviceConfig = EncodingUtils.getString(configBuf, "UTF-8");

		}

		if (deviceConfig == null) {
			writeDeviceRecordWithArea("BTDEVICE", "", false, 0);
		} else {
			offset[0] = 0;
			bonded = false;
			BleCardApi.mode = 0;
			do {
				String name = nextConfigField(deviceConfig, offset);
				if (name == null) {
					break;
				}
				deviceName = name;

				String address = nextConfigField(deviceConfig, offset);
				if (address == null) {
					break;
				}
				macAddress = address;

				String bonds = nextConfigField(deviceConfig, offset);
				if (bonds == null) {
					break;
				}
				if (bonds.equals("")) {
					bonded = true;
				}

				String area = nextConfigField(deviceConfig, offset);
				if (area == null) {
					break;
				}

				if (area.equals("")) {
					BleCardApi.mode = 0;
				} else if (area.equals("")) {
					BleCardApi.mode = 1;
				} else if (area.equals("")) {
					BleCardApi.mode = 2;
				} else if (area.equals("")) {
					BleCardApi.mode = 4;
				} else {
					BleCardApi.mode = 3;
				}
			} while (false);
		}
		BleCardApi.mode = (byte) deviceArea;
		writeDeviceRecordWithArea(deviceName, macAddress, bonded,
				deviceArea);
	}

	public static void writeFile(String filePath, String content) {
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(filePath);
			outStream.write(content.getBytes());
			outStream.flush();
			outStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static String nextConfigField(String configStr, int[] offset) {
		String value;
		int index = offset[0];

		int i = (configStr.length() - index);
		int j = offset[0];

		if (i <= 0) {
			return null;
		}
		char[] value2 = new char[i];
		PrintStream out = System.out;
		CommonUtils2.printLog("str:", configStr);
		int bracket = 0;
		int length = 0;
		int k;
		for (k = j; k < configStr.length(); ++k) {
			char ch = configStr.charAt(k);
			if (ch == '[') {
				bracket = 1;
				length = 0;
			} else if (ch == ']') {
				break;
			}
			if ((bracket != 0) && (ch != '[')) {
				value2[(length++)] = ch;
			}
		}
		if (length <= 0) {
			return null;
		}
		offset[0] = (k + 1);
		value = new String(value2, 0, length);
		return value;
	}

	/**
	 * 把设备的信息，写入到配置文件中
	 * 
	 * @param name
	 * @param address
	 * @param newDevice
	 *            是否写入 BOND 标志
	 * @param deviceArea
	 *            地区编码
	 */
	public static void writeDeviceRecordWithArea(String name, String address,
			boolean newDevice, int deviceArea) {
		if (name == null) {
			return;
		}
		deviceName = name;
		macAddress = address;
		DeviceConfigFile.bonded = newDevice;
		BleCardApi.mode = (byte) deviceArea;

		StringBuffer sb = new StringBuffer();
		sb.append("Device:[" + name + "]\r\n");
		sb.append("MAC:[" + address + "]\r\n");
		if (newDevice) {
			sb.append("BOND:[Y]\r\n");
		} else {
			sb.append("");
		}
		if (deviceArea == 0) {
			sb.append("Area:[" + "通用" + "]\r\n");
		} else if (deviceArea == 1) {
			sb.append("Area:[" + "贵州" + "]\r\n");
		} else if (deviceArea == 2) {
			sb.append("Area:[" + "广东" + "]\r\n");
		} else if (deviceArea == 4) {
			sb.append("Area:[" + "江西" + "]\r\n");
		} else {
			sb.append("Area:[" + "测试" + "]\r\n");
		}

		writeFile("", sb.toString());
	}

	public static void writeDeviceRecord(String deviceName,
			String deviceAddress) {
		do {
			if (deviceName == null) {
				break;
			}

			if (deviceAddress == null) {
				break;
			}

			DeviceConfigFile.deviceName = deviceName;
			DeviceConfigFile.macAddress = deviceAddress;
			StringBuffer sb = new StringBuffer();
			sb.append("Device:[" + deviceName + "]\r\n");
			sb.append("MAC:[" + deviceAddress + "]\r\n");
			if (bonded) {
				sb.append("BOND:[Y]\r\n");
			} else {
				sb.append("");
			}
			int deviceArea = BleCardApi.mode;
			if (deviceArea == 0) {
				sb.append("Area:[" + "通用" + "]\r\n");
			} else if (deviceArea == 1) {
				sb.append("Area:[" + "贵州" + "]\r\n");
			} else if (deviceArea == 2) {
				sb.append("Area:[" + "广东" + "]\r\n");
			} else if (deviceArea == 4) {
				sb.append("Area:[" + "江西" + "]\r\n");
			} else {
				sb.append("Area:[" + "测试" + "]\r\n");
			}
			writeFile("", sb.toString());
		} while (false);
	}

}
