package com.mivaro.mobile.epa.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;

/**
 * Repeats the header update from MainYFBFragment.onActivityCreated whenever the logon status
 * changes. Keep the two copies in step.
 */
class LogonStatusReceiver extends BroadcastReceiver {

    final MainYFBFragment fragment;

    LogonStatusReceiver(MainYFBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (EPApp.a().m()) {
            if (TextUtils.isEmpty(EPApp.a().o().i)) {
                fragment.mUserId.setText("— —");
            } else {
                fragment.mUserId.setText(EPApp.a().o().i);
            }
            fragment.mUserIcon.setImageResource(R.drawable.gesture_userinfo_headshot);
            fragment.mUserMoeny.setText(EPApp.a().o().a);
        } else {
            fragment.mUserId.setText("欢迎使用示例钱包");
            fragment.mUserMoeny.setText("点此登陆");
            fragment.mUserIcon.setImageResource(R.drawable.userheader_nologon);
        }
    }

}
