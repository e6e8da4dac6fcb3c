package com.mivaro.mobile.epa.logon.activity;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.net.LogonNetworkBean;

class LogonSmsCodeSendListener implements NetDataListener {
    final LogonSmsCodeVerifyActivity activity;

    LogonSmsCodeSendListener(LogonSmsCodeVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(Object arg0) {
        NetworkBean bean = (NetworkBean) arg0;
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            LogonNetworkBean networkBean = new LogonNetworkBean(bean.result);

            if ("0000".equals(networkBean.getResponseCode())) {
                activity.countdownSeconds = 60;
                activity.keyboard.show();
                activity.countdownHandler.sendEmptyMessageDelayed(2, 1000);
            }
            else if(!"".equals(networkBean.getResponseCode()) && !"".equals(networkBean.getResponseCode()))
            {
                ToastUtil.showMessage(networkBean.getResponseMsg());
            } else {
                CustomAlertDialog.showNoTitleRightBtn(activity.getFragmentManager(), networkBean.getResponseMsg(), "",
                        new LogonSmsResendDialogClickListener(this), false);
            }
        }
    }
}
