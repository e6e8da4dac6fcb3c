package com.mivaro.mobile.epa.redpacket.view;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.util.RedPacketToast;

/** 文本输入框获取失去焦点 */
class CountFocusListener implements View.OnFocusChangeListener {
	final RedPacketPublishView owner;

	CountFocusListener(RedPacketPublishView redPacketPublishView) {
		owner = redPacketPublishView;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			String countStr = owner.editPeople.getEditableText().toString().trim();
			if (!countStr.equals("")) {
				int peopleCount = Integer.parseInt(countStr);
				if (peopleCount < 2) {
					RedPacketToast.showCenteredToast(owner.activity, ResUtil.getString(owner.activity, R.string.red_packet_publish_error4,String.valueOf(RedPacketConfig.getInstance().maxCount)));
					RedPacketPublishView.markInputError(owner, owner.editPeople, true);
				}
			}
		}
	}
}
