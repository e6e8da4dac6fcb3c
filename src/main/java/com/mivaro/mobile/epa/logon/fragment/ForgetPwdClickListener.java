package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

class ForgetPwdClickListener implements View.OnClickListener {
    final LogonPwdFragment fragment;

    ForgetPwdClickListener(LogonPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(fragment.getActivity(), R.string.logon_statistics_pwd_forget_pwd));
        fragment.hideKeyboards();
        LogonOperationUtil.getInstance().retrievePassword(fragment.getActivity(), fragment.accountName);
    }
}
