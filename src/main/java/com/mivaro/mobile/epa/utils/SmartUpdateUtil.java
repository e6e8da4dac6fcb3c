package com.mivaro.mobile.epa.utils;

public class SmartUpdateUtil {
	
	/**
	 * Native patch routine provided by the SmartUpdate library.
	 */
	public native static int patch(String srcPath, String dstPath, String patchPath);
	static {
		System.loadLibrary("SmartUpdate");
	}

}
