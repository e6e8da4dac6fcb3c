package com.mivaro.mobile.mp.qrcodecore;

/**
 * A decoded code: its text and its format name (QR_CODE, EAN_13, ...).
 */
public class ScanResult {

    public final String result;
    public final String format;

    public ScanResult(String result, String format) {
        this.result = result;
        this.format = format;
    }
}
