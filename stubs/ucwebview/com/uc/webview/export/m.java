// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// The obfuscated name com.uc.webview.export.m of WebSettings.
package com.uc.webview.export;

public class m extends WebSettings {
    public m(android.webkit.WebSettings s) {
        super(s);
    }
}
