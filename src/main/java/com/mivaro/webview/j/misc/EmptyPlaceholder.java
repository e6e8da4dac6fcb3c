package com.mivaro.webview.j.misc;

@SuppressWarnings("unused")
public class EmptyPlaceholder {
    public EmptyPlaceholder() {
    }
}
