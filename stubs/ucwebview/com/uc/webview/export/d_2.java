// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// The obfuscated GeolocationPermissions.Callback com.uc.webview.export.d: a(origin, allow,
// retain).
package com.uc.webview.export;

public class d_2 {
    private final android.webkit.GeolocationPermissions.Callback callback;

    public d_2(android.webkit.GeolocationPermissions.Callback callback) {
        this.callback = callback;
    }

    public void a(String origin, boolean allow, boolean retain) {
        callback.invoke(origin, allow, retain);
    }
}
