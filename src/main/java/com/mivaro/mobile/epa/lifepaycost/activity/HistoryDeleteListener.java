package com.mivaro.mobile.epa.lifepaycost.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.lifepaycost.dialog.DialogHelper;
import com.mivaro.mobile.epa.lifepaycost.model.RemindBean;
import com.mivaro.mobile.epa.common.swipelayout.SwipeLayout;

class HistoryDeleteListener implements View.OnClickListener {
    final LifePaymentHistroyActivity activity;
    final View view;
    final RemindBean item;
    HistoryDeleteListener(LifePaymentHistroyActivity activity, View view, RemindBean item) {
        this.activity = activity;
        this.view = view;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        // The delete request is sent only when the row is a SwipeLayout; the dialog is
        // dismissed either way.
        if(view instanceof SwipeLayout) {
            activity.paymentRequest.setDeleteListener(new NetDataListener() {
                @Override
                public void onUpdate(Object obj) {
                    EPABean response = (EPABean) obj;
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                    if ("0000".equals(response.getResponseCode())) {
                        ((SwipeLayout) view).close();
                        Message message = new Message();
                        message.what = 3;
                        message.obj = item.getRemindId();
                        activity.handler.sendMessage(message);
                    } else {
                        // On failure a message is shown only when the server sent a non-empty one.
                        if (!TextUtils.isEmpty(response.getResponseMsg())) {
                            ToastUtil.showMessage(activity.currentActivity, response.getResponseMsg());
                        }
                    }
                }
            });
            // Shown before the request is sent and dismissed first thing in the listener, whatever
            // the result.
            ProgressViewDialog.getInstance().showProgressDialog(activity.currentActivity, EpaKitsApplication.getInstance(), -1);
            activity.paymentRequest.deleteHistory(item.getRemindId());
        }
        DialogHelper.dismissDialog();
    }
}
