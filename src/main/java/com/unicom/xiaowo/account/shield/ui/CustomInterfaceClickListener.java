package com.unicom.xiaowo.account.shield.ui;

import android.view.View;

import com.unicom.xiaowo.account.shield.CustomInterface;

class CustomInterfaceClickListener implements View.OnClickListener {

    final LoginActivity activity;
    final CustomInterface customInterface;
    CustomInterfaceClickListener(LoginActivity activity, CustomInterface customInterface) {
        this.activity = activity;
        this.customInterface = customInterface;
    }

    @Override
    public void onClick(View v) {
        // The login activity is passed as the context, not the view's context.
        customInterface.onClick(activity, v);
    }
}
