// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// WebResourceError: why a load failed. a() is the description, b() the error code (the
// obfuscated names the callers use).
package com.uc.webview.export;

public class WebResourceError {
    private final int errorCode;
    private final CharSequence description;

    public WebResourceError(int errorCode, CharSequence description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() { return errorCode; }
    public CharSequence getDescription() { return description; }

    public CharSequence a() { return getDescription(); }
    public int b() { return getErrorCode(); }
}
