package com.mivaro.mobile.epa.launcher.newfinance;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * Handles a request result: code "0000" shows a progress dialog and reloads data for the same
 * product, channel and page.
 */
class ResponseCallback implements UpdateCallback {
    final String productId;
    final String channel;
    final FinanceTrainListener listener;
    final int pageIndex;


    ResponseCallback(FinanceTrainListener listener, String productId, String channel, int pageIndex) {
        this.listener = listener;
        this.productId = productId;
        this.channel = channel;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onUpdate(Object info) {
        // A non-ApiResponse object throws here; null passes the cast and is dropped below.
        NetworkBean response = (ApiResponse) info;
        // Returns early once the fragment or its activity is no longer valid, before the fragment
        // is used.
        if (CommonUtils2.isActivityOrFragmentInvalid(listener.fragment.getActivity(),
                listener.fragment)) {
            return;
        }
        if (response == null) {
            return;
        }
        String tcode = response.getResponseCode();
        if ("0000".equals(tcode)) {
            CrossProgressDialog.show(listener.fragment.getFragmentManager());
            listener.fragment.dataManager.loadData(productId,channel,pageIndex,listener.fragment.requestId);
        }else {
            ToastUtil.showMessage(response.getResponseMsg());
        }
    }
}
