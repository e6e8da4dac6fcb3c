package com.mivaro.mobile.epa.redpacket.view;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.util.RedPacketToast;

/** 文本输入框获取失去焦点 */
class AmountFocusListener implements View.OnFocusChangeListener {
	final RedPacketPublishView owner;

	AmountFocusListener(RedPacketPublishView redPacketPublishView) {
		owner = redPacketPublishView;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			String countStr = owner.editMoney.getEditableText().toString().trim();
			if (!countStr.equals("") && !countStr.equals(".")) {
				float moneyAmount = Float.parseFloat(countStr);
				if (moneyAmount < 1) {
					RedPacketToast.showCenteredToast(owner.activity, ResUtil.getString(owner.activity, R.string.red_packet_publish_error3,AmountUtils.convertF2Y(String.valueOf(RedPacketConfig.getInstance().minAmount))));
					RedPacketPublishView.markInputError(owner, owner.editMoney, true);
				}
			}
		}
	}
}
