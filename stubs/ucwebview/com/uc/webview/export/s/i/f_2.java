// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// The obfuscated setup com.uc.webview.export.s.i.f: options for starting the web view core,
// set with a(key, value).
package com.uc.webview.export.s.i;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    protected final Map<String, Object> options = new HashMap<>();

    public f_2 a(String key, Object value) {
        options.put(key, value);
        return this;
    }

    public Object option(String key) {
        return options.get(key);
    }
}
