package com.mivaro.mobile.yunxin.ui.bean;

/**
 * Holds a button's URL and position. Both are strings, null until set.
 */
public class ButtonEntity {
    private String buttonUrl;
    private String buttonPosition;

    public String getButtonPosition() {
        return buttonPosition;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonPosition(String buttonPosition) {
        this.buttonPosition = buttonPosition;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("ButtonEntity{");
        // The URL is printed under the key "url", not "buttonUrl".
        sb.append("url='").append(buttonUrl).append('\'');
        sb.append(", buttonPosition='").append(buttonPosition).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
