// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// The obfuscated com.uc.webview.export.t.d.b: b(context) is the folder the core's dex files go in.
package com.uc.webview.export.t.d;

import android.content.Context;

import java.io.File;

public final class b_2 {
    private b_2() {
    }

    public static File b(Context context) {
        return context.getDir("ucdex", Context.MODE_PRIVATE);
    }
}
