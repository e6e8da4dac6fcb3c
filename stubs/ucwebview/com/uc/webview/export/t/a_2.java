// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// The obfuscated core setup com.uc.webview.export.t.a: b() starts the web view core with the
// options set. The core is the system web view, which needs no loading: b() only checks that a
// context was given.
package com.uc.webview.export.t;

import android.content.Context;

import com.uc.webview.export.s.i.f_2;

public class a_2 extends f_2 {
    private boolean started;

    public boolean b() {
        started = options.get("CONTEXT") instanceof Context;
        return started;
    }

    public boolean isStarted() {
        return started;
    }
}
