package com.mivaro.mobile.epa.redpacket.view;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/** 发红包 */
class PublishClickListener implements View.OnClickListener {
	final RedPacketPublishView owner;

	PublishClickListener(RedPacketPublishView redPacketPublishView) {
		owner = redPacketPublishView;
	}

	@Override
	public void onClick(View v) {
		try {
			if (owner.agreeCheck.isChecked()) {
				// 统计，点击发放红包
                CustomStatisticsProxy.setCustomEventOnClick("clickno",ResUtil.getString(owner.activity, R.string.statistics_redpackets_publish_fqrw));
                owner.publish();
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
