package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

class FacePullDownClickListener implements View.OnClickListener {
    final LogonFaceFragment fragment;

    FacePullDownClickListener(LogonFaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(fragment.getActivity(), R.string.logon_statistics_face_pull_down));
        fragment.faceHandler.sendMessageDelayed(fragment.faceHandler.obtainMessage(4001), 200);
    }
}
