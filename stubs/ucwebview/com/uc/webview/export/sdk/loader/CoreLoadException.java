// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
package com.uc.webview.export.sdk.loader;

public class CoreLoadException extends Exception {
    public CoreLoadException(String message) {
        super(message);
    }
}
