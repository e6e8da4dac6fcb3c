package com.mivaro.mobile.epa.redpacket.view;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.mivaro.mobile.epa.redpacket.R;

/**
 * 弹框提示点击事件
 */
class PublishTipClickListener implements View.OnClickListener {
    final RedPacketPublishView owner;

    PublishTipClickListener(RedPacketPublishView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.publishToast != null) {
            owner.publishToast.cancel();
        }
        owner.publishToast = Toast.makeText(owner.activity, R.string.red_packet_text_publish_toggle_tip, Toast.LENGTH_LONG);
        owner.publishToast.setGravity(Gravity.CENTER, 0, 0);
        owner.publishToast.show();
    }
}
