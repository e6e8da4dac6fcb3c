package com.mivaro.mobile.mp;

/**
 * Runnable bound to the SMPActivity given at construction; its body is native.
 */
class SMPActivity$1 implements java.lang.Runnable {

	final com.mivaro.mobile.mp.SMPActivity this$0;

	@Override
	public native void run();

	SMPActivity$1(com.mivaro.mobile.mp.SMPActivity activity) {
		this$0 = activity;
	}
}
