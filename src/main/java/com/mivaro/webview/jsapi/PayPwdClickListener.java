package com.mivaro.webview.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * 相机无法访问时"去设置"按钮：打开本应用的系统设置页
 */
class PayPwdClickListener implements View.OnClickListener {

    final UploadHelper helper;
    final Activity activity;

    PayPwdClickListener(UploadHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
