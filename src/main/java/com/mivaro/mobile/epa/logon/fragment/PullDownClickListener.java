package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

class PullDownClickListener implements View.OnClickListener {
    final LogonInputAccountFragment owner;

    PullDownClickListener(LogonInputAccountFragment parent) {
        owner = parent;
    }

    @Override
    public void onClick(View v) {
        CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(owner.getActivity(), R.string.logon_statistics_input_pull_down));
        owner.handler.sendMessageDelayed(owner.handler.obtainMessage(4001), 200L);
    }
}
