package com.mivaro.mobile.epa.redpacket.view;

import android.view.View;
import android.widget.ToggleButton;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 大厅开关选择事件
 */
class HallToggleClickListener implements View.OnClickListener {
    final RedPacketPublishView owner;

    HallToggleClickListener(RedPacketPublishView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CustomStatisticsProxy.setCustomEventOnClick(
                "clickno", ResUtil.getString(owner.activity, R.string.statistics_redpackets_publish_showhall));

        //按开关状态切换背景图
        ToggleButton hallToggle = owner.hallToggle;
        owner.setToggleImage(hallToggle, hallToggle.isChecked());
    }
}
