// Part of the stand-in for the China Unicom one-tap log-in SDK (com.unicom.xiaowo.account.shield), which no registry serves.
// LoginRegisterViewConfig: a custom view, where it goes (1 the title bar, else the content) and
// who hears it.
package com.unicom.xiaowo.account.shield;

import android.view.View;

public class LoginRegisterViewConfig {
    private final View view;
    private final int rootViewId;
    private final CustomInterface customInterface;

    public LoginRegisterViewConfig(View view, int rootViewId, CustomInterface customInterface) {
        this.view = view;
        this.rootViewId = rootViewId;
        this.customInterface = customInterface;
    }

    public View getView() { return view; }
    public int getRootViewId() { return rootViewId; }
    public CustomInterface getCustomInterface() { return customInterface; }
}
