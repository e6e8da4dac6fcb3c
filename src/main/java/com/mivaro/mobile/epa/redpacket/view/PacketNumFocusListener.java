package com.mivaro.mobile.epa.redpacket.view;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.util.RedPacketToast;

/**
 * Skips empty text on focus loss. A count of zero or less shows the packet-number toast and calls
 * onInputStateChanged with true.
 */
class PacketNumFocusListener implements View.OnFocusChangeListener {
    final PublishTimeView owner;

    PacketNumFocusListener(PublishTimeView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String num = owner.packetNumEdit.getEditableText().toString().trim();
            if (!TextUtils.isEmpty(num)) {
                // The count is parsed as a float, so "0.0" also counts as zero.
                if (Float.parseFloat(num) <= 0) {
                    RedPacketToast.showCenteredToastRes(owner.activity, R.string.red_packet_red_packets_publish_time_packetNum_error_str);
                    PublishTimeView.onInputStateChanged(owner, this.owner.packetNumEdit, true);
                }
            }
        }
    }
}
