package com.mivaro.mobile.epa.redpacket.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.util.RedPacketToast;

/** 文本输入框变化 */
class AmountTextWatcher implements TextWatcher {
	final RedPacketPublishView owner;

	AmountTextWatcher(RedPacketPublishView redPacketPublishView) {
		owner = redPacketPublishView;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) owner.unitLabel.getLayoutParams();
			layoutParam.width = FunctionUtil.dip2px(owner.activity, 15);

			owner.unitLabel.setLayoutParams(layoutParam);
			try {
				float moneyAmount = Float.parseFloat(s
						.toString());
				// 最大值判断
				if (moneyAmount > (RedPacketConfig.getInstance().minAmount) / 100f) {
					RedPacketToast.showCenteredToast(owner.activity, ResUtil.getString(owner.activity, R.string.red_packet_publish_error3,AmountUtils.convertF2Y(String.valueOf(RedPacketConfig.getInstance().minAmount))));
					RedPacketPublishView.markInputError(owner, owner.editMoney, true);
				} else if (moneyAmount < 1) {
					RedPacketPublishView.markInputError(owner, owner.editMoney, true);
				} else {
					RedPacketPublishView.markInputError(owner, owner.editMoney, false);
				}
			} catch (NumberFormatException e) {
				RedPacketPublishView.markInputError(owner, owner.editMoney, true);
				e.printStackTrace();
			}
		} else {
			RedPacketPublishView.markInputError(owner, owner.editMoney, true);
			RedPacketPublishView.collapseUnitLabel(owner);
		}
	}
}
