package com.mivaro.mobile.epa.redpacket.view;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.util.RedPacketToast;

/**
 * Rechecks only the lower bound when the money field loses focus. The upper bound is handled while
 * typing by AmountTextWatcher2.
 */
class AmountFocusListener2 implements View.OnFocusChangeListener {
    final PublishTimeView owner;

    AmountFocusListener2(PublishTimeView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String price = owner.moneyEdit.getEditableText().toString().trim();
            if (!TextUtils.isEmpty(price) && !".".equals(price)) {
                // A value below 1 shows the same error3 toast as the over-limit case, including
                // the maximum amount.
                if (Float.parseFloat(price) < 1) {
                    RedPacketToast.showCenteredToast(owner.activity, ResUtil.getString(owner.activity, R.string.red_packet_publish_error3,
                            AmountUtils.convertF2Y(String.valueOf(RedPacketConfig.getInstance().maxAmount))));
                    PublishTimeView.onInputStateChanged(owner, this.owner.moneyEdit, true);
                }
            }
        }
    }
}
