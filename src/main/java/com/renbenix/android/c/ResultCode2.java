package com.renbenix.android.c;

/**
 * Result codes sent back to the calling app.
 */
public enum ResultCode2 {
	SUCCESS_CODE,
	FAIL_CODE,
	REQ_CANCEL_CODE,
	NEED_LOGON_CODE
}
