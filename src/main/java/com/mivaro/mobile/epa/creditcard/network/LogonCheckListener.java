package com.mivaro.mobile.epa.creditcard.network;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

/**
 * Wraps the caller's listener for checkCardBinName. A null response shows the network toast. A
 * re-login error code opens the logon flow instead of notifying the listener.
 */
class LogonCheckListener implements Response.Listener<EPABean> {
    final CardBinNetHelper helper;
    final NetDataListener listener;

    LogonCheckListener(CardBinNetHelper helper, NetDataListener netdatalistener) {
        this.helper = helper;
        this.listener = netdatalistener;
    }

    @Override
    public void onResponse(EPABean response) {
        if (null == response) {
            ToastUtil.showMessage(helper.context.getResources().getString(R.string.network_not_normal));
            return;
        }
        // 5015：需要重新登录
        if ("5015".equals(response.getErrorCode())) {
            // The caller's listener is not called on this path; AutoLoginCallback receives the
            // logon result.
            EPAModule.getIntance(helper.context).getAccount_interface().gotoNeedLogon(helper.context, helper.new AutoLoginCallback());
            return;
        }
        if (null != listener)
            listener.onUpdate(response);
    }
}
