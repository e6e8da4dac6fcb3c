package com.mivaro.mobile.epa.cardpay.creditcard;

import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.response.ApiResponse;

import text.CommonUtils2;

import org.json.JSONObject;

class RepayOrderListener implements Response.Listener<ApiResponse> {
    final CreditCardRepaymentDetailFragment fragment;

    RepayOrderListener(CreditCardRepaymentDetailFragment creditCardRepaymentDetailFragment) {
        this.fragment = creditCardRepaymentDetailFragment;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(ApiResponse response) {
        // Dismissed before any check so the spinner closes on every outcome, including a null
        // response or a fragment that is already gone.
        CrossProgressDialog.dismissProgress();
        // A null response shows the generic network toast. A response that arrives after the
        // activity is gone or finishing is dropped without any message.
        if (response == null) {
            CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
        } else if (this.fragment.getActivity() == null || this.fragment.isDetached() || this.fragment.getActivity().isFinishing()) {
        } else {
            // Only "0000" counts as success. A success without responseData returns with no toast.
            // Any other code shows the server's message.
            if ("0000".equals(response.getResponseCode())) {
                JSONObject data = com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonObject(response.getJSONObjectData(), "responseData");
                if (data != null) {
                    this.fragment.orderNo = com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringQuietly(data, "orderNo");
                    this.fragment.showOrderProgress();
                    String redirectPayUrl = com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringQuietly(data, "redirectPayUrl");
                    this.fragment.verifyThenFinish(redirectPayUrl);
                    return;
                }
                return;
            }
            ToastUtil.showMessage(response.getResponseMsg());
        }
    }
}
