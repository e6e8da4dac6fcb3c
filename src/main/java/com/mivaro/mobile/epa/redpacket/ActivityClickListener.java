package com.mivaro.mobile.epa.redpacket;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.redpacket.activity.RedPacketsHomeActivity;

class ActivityClickListener implements View.OnClickListener {
    final MybillRedPacketDetailActivity activity;

    ActivityClickListener(MybillRedPacketDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Each click starts a new RedPacketsHomeActivity from the held activity, with no intent flags.
     */
    @Override

    public void onClick(View v) {
        // 跳到红包首页
        Intent intent = new Intent(activity, RedPacketsHomeActivity.class);
        activity.startActivity(intent);
    }
}
