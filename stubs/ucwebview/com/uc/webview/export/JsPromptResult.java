// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// JsPromptResult: a prompt's answer; a(value) is the obfuscated confirm(value).
package com.uc.webview.export;

public class JsPromptResult extends g_2 {
    public JsPromptResult(android.webkit.JsPromptResult result) {
        super(result);
    }

    public void confirm(String value) {
        ((android.webkit.JsPromptResult) result).confirm(value);
    }

    public void a(String value) {
        confirm(value);
    }
}
