package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

//下拉监听
class PullDownClickListener2 implements View.OnClickListener {

    final LogonPwdFragment fragment;

    PullDownClickListener2(LogonPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(fragment.getActivity(), R.string.logon_statistics_pwd_pull_down));
        // Logs the click, then posts message 4001 to logonHandler after 200 ms. The handler, not
        // this listener, performs the pull-down.
        fragment.logonHandler.sendMessageDelayed(fragment.logonHandler.obtainMessage(4001), 200);
    }
}
