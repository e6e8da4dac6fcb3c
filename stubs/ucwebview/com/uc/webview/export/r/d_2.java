// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// The obfuscated com.uc.webview.export.r.d: a(key, value) begins a core setup with one option.
package com.uc.webview.export.r;

import com.uc.webview.export.s.i.f_2;
import com.uc.webview.export.t.a_2;

public final class d_2 {
    private d_2() {
    }

    public static f_2 a(String key, Object value) {
        return new a_2().a(key, value);
    }
}
