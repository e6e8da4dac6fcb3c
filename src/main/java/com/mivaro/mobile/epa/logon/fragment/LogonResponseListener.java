package com.mivaro.mobile.epa.logon.fragment;

import android.os.Message;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.net.LogonNetworkBean;

class LogonResponseListener implements NetDataListener {
    final RegisterSmsFragment owner;

    LogonResponseListener(RegisterSmsFragment parent) {
        owner = parent;
    }

    @Override
    public void onUpdate(Object responseBean) {
        NetworkBean bodybean = (NetworkBean) responseBean;
        if (ActivityLifeCycleUtil.isActivityDestory(owner.getActivity()) || owner.isDetached()) {
            return;
        }
        LogonNetworkBean dataBean = new LogonNetworkBean(bodybean.result);
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if ("0000".equals(dataBean.getResponseCode())) {
            Message message = new Message();
            message.what = 6;
            message.arg1 = 1;
            owner.messageHandler.sendMessage(message);
        } else if ("".equals(dataBean.getResponseCode())) {
            Message message = new Message();
            message.what = 2;
            message.obj = dataBean.getResponseMsg();
            owner.messageHandler.sendMessage(message);
        } else if (!"".equals(dataBean.getResponseCode()) && !"".equals(dataBean.getResponseCode())) {
            ToastUtil.showMessage(dataBean.getResponseMsg());
        } else {
            Message message = new Message();
            message.what = 3;
            message.obj = dataBean.getResponseMsg();
            owner.messageHandler.sendMessage(message);
        }
    }
}
