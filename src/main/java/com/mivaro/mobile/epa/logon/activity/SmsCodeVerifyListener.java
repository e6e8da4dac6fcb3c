package com.mivaro.mobile.epa.logon.activity;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.logon.net.LogonNetworkBean;

class SmsCodeVerifyListener implements NetDataListener {

    final LogonCsiSmsCodeVerifyActivity activity;

    SmsCodeVerifyListener(LogonCsiSmsCodeVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(Object data) {
        NetworkBean networkBean = (NetworkBean) data;
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }

        if (networkBean != null) {
            LogonNetworkBean bean = new LogonNetworkBean(networkBean.result);
            ToastUtil.showMessage(bean.getResponseMsg());
            if ("0000".equals(bean.getResponseCode())) {
                activity.forwardHandler.post(activity.countdownTask);
            }
        }
    }

}
