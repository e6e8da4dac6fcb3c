// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// The obfuscated FileChooserParams com.uc.webview.export.i.b: a() the accepted types.
package com.uc.webview.export.i;

import android.content.Intent;

public class b_2 {
    private final android.webkit.WebChromeClient.FileChooserParams params;

    public b_2(android.webkit.WebChromeClient.FileChooserParams params) {
        this.params = params;
    }

    public String[] a() {
        return params.getAcceptTypes();
    }

    public int getMode() {
        return params.getMode();
    }

    public boolean isCaptureEnabled() {
        return params.isCaptureEnabled();
    }

    public Intent createIntent() {
        return params.createIntent();
    }
}
