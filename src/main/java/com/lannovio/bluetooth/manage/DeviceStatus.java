package com.lannovio.bluetooth.manage;

public class DeviceStatus {

	public byte kindCode;
	public byte subCode;
	public int count;
	public int length;
	public int offset;

}
