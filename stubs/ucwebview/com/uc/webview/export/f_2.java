// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// The obfuscated name com.uc.webview.export.f of JsPromptResult.
package com.uc.webview.export;

public class f_2 extends JsPromptResult {
    public f_2(android.webkit.JsPromptResult result) {
        super(result);
    }
}
