package com.mivaro.mobile.permission.ui;

import android.support.annotation.StringRes;

/**
 * Dialog texts are held as string resource ids. Leaving the tip at 0 hides the tip line.
 */
public class PermissionRationale {

    @StringRes
    private int settingsContent;
    @StringRes
    private int allowContent;
    @StringRes
    private int tip;
    /**
     * Caps how many times showRationaleIfNeeded may show the dialog per request key.
     */
    private int limit = Integer.MAX_VALUE;
    /**
     * Controls only dismissal by touching outside the dialog; defaults to true.
     */
    private boolean cancelable = true;


    public int getLimit() {
        return limit;
    }

    public PermissionRationale() {
    }

    public PermissionRationale setAllowContent(@StringRes int allowContent) {
        this.allowContent = allowContent;
        return this;
    }

    public PermissionRationale setSettingsContent(@StringRes int settingsContent) {
        this.settingsContent = settingsContent;
        return this;
    }

    public PermissionRationale setTip(@StringRes int tip) {
        this.tip = tip;
        return this;
    }

    public int getTip() {
        return tip;
    }

    /**
     * 是否能点击空白处响应取消
     */
    public boolean isCancelable() {
        return cancelable;
    }

    public PermissionRationale setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    @StringRes
    public int getAllowContent() {
        return allowContent;
    }

    @StringRes
    public int getSettingsContent() {
        return settingsContent;
    }
}
