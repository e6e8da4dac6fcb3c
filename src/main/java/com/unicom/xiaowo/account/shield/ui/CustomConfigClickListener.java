package com.unicom.xiaowo.account.shield.ui;

import android.content.Context;
import android.view.View;

import com.unicom.xiaowo.account.shield.LoginRegisterViewConfig;

import java.util.HashMap;

class CustomConfigClickListener implements View.OnClickListener {

    final LoginActivity activity;
    final HashMap configMap;
    final String configKey;
    final Context context;

    CustomConfigClickListener(LoginActivity activity, HashMap configMap, String configKey, Context context) {
        this.activity = activity;
        this.configMap = configMap;
        this.configKey = configKey;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Looks up the config at click time, so later map changes apply. A missing key or a null
        // custom interface throws on click.
        LoginRegisterViewConfig config = (LoginRegisterViewConfig) this.configMap.get(this.configKey);
        config.getCustomInterface().onClick(context, v);
    }

}
