package com.mivaro.mobile.paysdk.pay.assist.singleclick;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SingleClickPayAssist;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.PayAssistResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SingleClickAssistRequest;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * 免密准备Activity
 */
public class PayAssistScpPrepareActivity extends BaseActivity {
    private UpdateCallback<CashierBean> responseListener;
    private Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            // A network error closes the blocking dialog and ends the flow with FAILURE.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            PayResultUtils.resetPayState(SingleClickPayAssist.AssistResultCode.FAILURE);
        }
    };
    private CashierRequest<PayAssistResponseInfoBean> requestHelper;
    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.paysdk_activity_assist_prepare);

        extras = getIntent().getExtras();

        // "appId" from the extras is cached. Without it, the fixed default value is cached
        // instead.
        if (extras.containsKey("appId")) {
            AmountFormatter.setCachedValue(extras.getString("appId"));
        } else {
            AmountFormatter.setCachedValue(String.valueOf("120001"));
        }

        responseListener = new PrepareResultCallback();
        requestHelper = new SingleClickAssistRequest<>();
        // The user cannot dismiss the dialog, so the screen stays blocked until the response or
        // error listener closes it.
        ProgressViewDialog.getInstance().showProgressDialog(this);
        ProgressViewDialog.getInstance().setCannotDissmis();
        requestHelper.requestWithErrorListener(extras, 0, responseListener, errorListener, PayAssistResponseInfoBean.class);
    }

    /**
     * Only response code "0000" moves on. A null bean or any other code resets the pay state with
     * FAILURE.
     */
    private void handleResponse(final CashierBean cashierInfo) {
        if (cashierInfo == null) {
            PayResultUtils.resetPayState(SingleClickPayAssist.AssistResultCode.FAILURE);
            return;
        }
        String responseCode = cashierInfo.getResponseCode();
        if ("0000".equals(responseCode)) {
            PayAssistResponseInfoBean responseInfoBean = (PayAssistResponseInfoBean) cashierInfo.getResponseData();
            Intent intent = new Intent(this, PayAssistScpEnterActivity.class);
            Bundle bundle = new Bundle();
            // The bean travels under "assistBean", the same key PayAssistScpEnterActivity reads
            // and saves.
            bundle.putParcelable("assistBean", responseInfoBean);
            intent.putExtras(bundle);
            startActivity(intent);
            // This activity is finished so that going back from the next screen does not return
            // here.
            finish();
        } else {
            PayResultUtils.resetPayState(SingleClickPayAssist.AssistResultCode.FAILURE);
        }
    }

    /**
     * 禁止返回键
     */
    @Override
    public void onBackPressed() {
    }

    private class PrepareResultCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object response) {
            CashierBean cashierBean = (CashierBean) response;
            // A response that arrives after this activity has finished is dropped, so nothing is
            // started from a dead screen.
            if (!VoiceUtils.isActivityFinishedSimple(PayAssistScpPrepareActivity.this)) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                handleResponse(cashierBean);
            }
        }
    }
}
