// Stand-in for the mPaaS code engine (com.alipay.mobile.mascanengine): one code read.
package com.alipay.mobile.mascanengine;

public class MaScanResult {
    /** The code's text. */
    public String text;
    /** The code's format, as zxing names it. */
    public String type;

    public MaScanResult(String text, String type) {
        this.text = text;
        this.type = type;
    }
}
