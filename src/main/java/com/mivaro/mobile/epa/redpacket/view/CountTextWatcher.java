package com.mivaro.mobile.epa.redpacket.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.util.RedPacketToast;

/** 文本输入框变化 */
class CountTextWatcher implements TextWatcher {
	final RedPacketPublishView owner;

	CountTextWatcher(RedPacketPublishView redPacketPublishView) {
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
			RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) owner.titleLabel.getLayoutParams();
			layoutParam.width = FunctionUtil.dip2px(owner.activity, 15);

			owner.titleLabel.setLayoutParams(layoutParam);
			int peopleCount = Integer.parseInt(s
					.toString());

			if (peopleCount > RedPacketConfig.getInstance().maxCount) {
				RedPacketToast.showCenteredToast(owner.activity, ResUtil.getString(owner.activity, R.string.red_packet_publish_error4,String.valueOf(RedPacketConfig.getInstance().maxCount)));
				RedPacketPublishView.markInputError(owner, owner.editPeople, true);
			} else if (peopleCount < 2) {
				RedPacketPublishView.markInputError(owner, owner.editPeople, true);
			} else {
				RedPacketPublishView.markInputError(owner, owner.editPeople, false);
			}
		} else {
			RedPacketPublishView.markInputError(owner, owner.editPeople, true);
			RedPacketPublishView.collapseTitleLabel(owner);
		}
	}
}
