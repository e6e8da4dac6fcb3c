package com.mivaro.mobile.epa.epascan.pay;

public class ScanState {
	public static int state = 0;
}
