package com.mivaro.mobile.epa.mobilerecharge.coupon;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.mobilerecharge.R;

/**
 * Routes an EPABean. A null bean shows a network toast, and code 5015 opens login; neither reaches
 * the listener. Every other bean, including other error codes, goes to the listener.
 */
class EpaBeanResponseListener implements Response.Listener {
    final RechargeDataRequester owner;
    final NetDataListener listener;


    EpaBeanResponseListener(RechargeDataRequester ownerObject, NetDataListener listener) {
        this.owner = ownerObject;
        this.listener = listener;
    }

    @Override
    public void onResponse(Object o) {

        EPABean bean = (EPABean) o;
        if (null == bean) {
            ToastUtil.showMessage(owner.context.getResources().getString(R.string.mobile_charge_network_not_normal));
        } else if ("5015".equals(bean.getErrorCode())) {
            EPAModule.getIntance(owner.context).getAccount_interface().gotoNeedLogon(owner.context);
        } else {
            if (listener != null) {
                listener.onUpdate(bean);
            }
        }
    }
}
