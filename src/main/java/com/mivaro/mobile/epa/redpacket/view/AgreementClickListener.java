package com.mivaro.mobile.epa.redpacket.view;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.activity.RedPacketsAgreementActivity;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/** 协议 */
class AgreementClickListener implements View.OnClickListener {
	final RedPacketPublishView owner;

	AgreementClickListener(RedPacketPublishView redPacketPublishView) {
		owner = redPacketPublishView;
	}

	@Override
	public void onClick(View arg0) {
        CustomStatisticsProxy.setCustomEventOnClick("clickno",ResUtil.getString(owner.activity, R.string.statistics_redpackets_publish_fwxy));
        Intent intent = new Intent(owner.activity, RedPacketsAgreementActivity.class);
        owner.activity.startActivity(intent);
	}// 再跳转到协议页面
}
