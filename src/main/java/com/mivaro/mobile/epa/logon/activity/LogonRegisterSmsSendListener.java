package com.mivaro.mobile.epa.logon.activity;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.net.LogonNetworkBean;

class LogonRegisterSmsSendListener implements NetDataListener {
    final LogonWithRegisterSMSVertifyActivity activity;

    LogonRegisterSmsSendListener(LogonWithRegisterSMSVertifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(Object arg0) {
        NetworkBean bean = (NetworkBean) arg0;
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            LogonNetworkBean networkBean = new LogonNetworkBean(bean.result);
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if ("0000".equals(networkBean.getResponseCode())) {
                activity.handler.removeCallbacks(activity.countdownTask);
                activity.handler.post(activity.countdownTask);
            } else if("".equals(networkBean.getResponseCode()))
            {
                activity.verifyType = 0;
                activity.errorTip("", "");
            }
            else if(!"".equals(networkBean.getResponseCode()) && !"".equals(networkBean.getResponseCode()))
            {
                ToastUtil.showMessage(networkBean.getResponseMsg());
            } else {
                CustomAlertDialog.showNoTitleRightBtn(activity.getFragmentManager(), bean.getResponseMsg(), "",
                        null, false);
            }
        }
    }
}
