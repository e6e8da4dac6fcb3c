package com.mivaro.mobile.epa.utils;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mivaro.mobile.epa.account.auth.RealNameAuthStatusActivity;
import com.mivaro.mobile.epa.dialog.HotLineDialog;

/**
 * 关闭弹窗并打开实名认证状态页
 */
final class RealNameAuthClickListener implements View.OnClickListener {

    final FragmentActivity activity;

    RealNameAuthClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before the status page starts, so it does not stay open behind it.
        HotLineDialog.dismissDialog();

        Intent intent = new Intent(activity, RealNameAuthStatusActivity.class);
        activity.startActivity(intent);
    }
}
