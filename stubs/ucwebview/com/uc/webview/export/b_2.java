// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// The obfuscated CookieManager com.uc.webview.export.b: b() the instance, a(accept) is
// setAcceptCookie.
package com.uc.webview.export;

public class b_2 extends CookieManager {
    b_2() {
    }

    public static b_2 b() {
        return (b_2) CookieManager.getInstance();
    }

    public void a(boolean accept) {
        setAcceptCookie(accept);
    }
}
