package com.mivaro.mobile.epa.transfermanager.network;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.transfermanager.R;

/**
 * Shared Volley listener for every TransferService request. It hands the parsed bean to the
 * caller's listener unless the server asks for a new login.
 */
class BeanResponseListener implements Response.Listener {
    final NetDataListener listener;
    final TransferService service;

    BeanResponseListener(TransferService service, NetDataListener listener) {
        this.service = service; this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        // Any response that is not an EPABean throws ClassCastException here. A null bean only
        // shows a toast, and the caller's listener is never called.
        EPABean bean = (EPABean)response;
        if(null == bean) {
            ToastUtil.showMessage(EpaKitsApplication.getInstance().getResources().getString(R.string.network_not_normal));
        } else {
            String error = bean.getErrorCode();
            // The constant is compared first, so a null error code is passed on to the listener.
            if(!"5015".equals(error)) {
                if(listener != null) {
                    listener.onUpdate(bean);
                }
            } else {
                // Error code 5015 sends the user to log in again
                EPAModule.getIntance(EpaKitsApplication.getInstance()).getAccount_interface().gotoNeedLogon(EpaKitsApplication.getInstance(), service.new LoginCallback2());
            }
        }
    }
}
