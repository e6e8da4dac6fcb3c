// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
package com.uc.webview.export.core.interfaces;

public interface Valued {
    Object getValue(int index, Object[] args);
}
