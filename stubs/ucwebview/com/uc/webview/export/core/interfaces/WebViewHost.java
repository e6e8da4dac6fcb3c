// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// WebViewHost: a web view the detector tracks.
package com.uc.webview.export.core.interfaces;

public interface WebViewHost {
}
