// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// The obfuscated com.uc.webview.export.s.b: c is the class loader of the web view core, here the
// SDK's own (the core is the system web view).
package com.uc.webview.export.s;

public final class b_2 {
    public static final ClassLoader c = b_2.class.getClassLoader();

    private b_2() {
    }
}
