package com.mivaro.mobile.epa.redpacket.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.util.RedPacketToast;

/**
 * Validates PublishTimeView.moneyEdit on every edit.
 */
class AmountTextWatcher2 implements TextWatcher {
    final PublishTimeView owner;

    AmountTextWatcher2(PublishTimeView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            owner.moneyUnit.setVisibility(View.VISIBLE);
            try {
                // maxAmount is held in hundredths of the typed value, so maxAmount 20000 allows up
                // to 200.0. onInputStateChanged gets false only for values from 1 up to that limit.
                // Empty text, unparsable text such as ".", and out-of-range values all get true.
                if (Float.parseFloat(s.toString()) > RedPacketConfig.getInstance().maxAmount / 100.0F) {
                    RedPacketToast.showCenteredToast(owner.activity, ResUtil.getString(owner.activity, R.string.red_packet_publish_error3,
                            AmountUtils.convertF2Y(String.valueOf(RedPacketConfig.getInstance().maxAmount))));
                    PublishTimeView.onInputStateChanged(owner, this.owner.moneyEdit, true);
                } else if (Float.parseFloat(s.toString()) < 1) {
                    PublishTimeView.onInputStateChanged(owner, this.owner.moneyEdit, true);
                } else {
                    PublishTimeView.onInputStateChanged(owner, this.owner.moneyEdit, false);
                }
            } catch (NumberFormatException e) {
                PublishTimeView.onInputStateChanged(owner, this.owner.moneyEdit, true);
                e.printStackTrace();
            }
        } else {
            PublishTimeView.onInputStateChanged(owner, this.owner.moneyEdit, true);
            // Uses GONE rather than INVISIBLE, so an empty field gives up the unit's space.
            owner.moneyUnit.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
