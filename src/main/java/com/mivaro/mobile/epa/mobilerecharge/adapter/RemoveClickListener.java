package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.model.RechargeHistoryResponse;

class RemoveClickListener implements View.OnClickListener {
    private final PhoneNumberAdapter adapter;
    private final RechargeHistoryResponse.HistoryItem item;

    RemoveClickListener(PhoneNumberAdapter phoneNumberAdapter, RechargeHistoryResponse.HistoryItem item) {
        this.adapter = phoneNumberAdapter;
        this.item = item;
    }

    /**
     * The listener is registered before the request starts. On code "0000" the handler gets
     * message 3 with the historyId to drop; otherwise a non-empty server message is shown.
     */
    @Override
    public void onClick(View v) {
        // The listener is set on the adapter's shared requester, so each click replaces the
        // previous one.
        adapter.mDataManager.setRemoveHistoryListener(new NetDataListener() {
            @Override
            public void onUpdate(Object data) {
                EPABean bean = (EPABean) data;
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if ("0000".equals(bean.getResponseCode())) {
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = item.historyId;
                    adapter.mHandler.sendMessage(msg);
                } else if (!TextUtils.isEmpty(bean.getResponseMsg())) {
                    ToastUtil.showMessage(bean.getResponseMsg());
                }

            }
        });
        adapter.mDataManager.removeHistory(item.historyId);

    }
}
