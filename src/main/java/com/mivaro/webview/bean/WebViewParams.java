package com.mivaro.webview.bean;

public class WebViewParams {
    /**
     * Defaults to -1 until assigned. Every other field stays null until its setter runs.
     */
    private int index = -1;
    private String url;
    private String value;
    private String label;

    public String getUrl() {
        return url;
    }

    public int getIndex() {
        return index;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
