package com.mivaro.mobile.paysdk.pay.assist.singleclick.open;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.PayPageManager;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SingleClickPayAssist;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SingleClickAssistRequest;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Base of the pages that open one-click pay on its own (the assist flow): each collects a password
 * or fingerprint, then sends the open request (action 1044). The answer comes back to
 * onOpenResult with an empty code on success; success then ends the assist flow with SUCCESS.
 */
public abstract class PayAssistBaseFragment extends PayBaseFragment {

    protected BaseActivity activity;
    protected SingleClickAssistRequest requester;
    protected ResponseCallback callback;
    /**
     * True until the page has shown its keyboard once.
     */
    protected boolean initialized = true;
    /**
     * The fingerprint message sent instead of a password, when the page has one.
     */
    protected String ifaaMessage;
    private final Bundle params = new Bundle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
        PayPageManager.getInstance().addSingleClickFragment(this);
    }

    @Override
    public void onDestroy() {
        PayPageManager.getInstance().removeSingleClickFragment(this);
        super.onDestroy();
    }

    /**
     * Whether a request of this page is on its way; back does not leave the page meanwhile.
     */
    public boolean isProcessing() {
        return false;
    }

    /**
     * The open request's answer: an empty code for success, else the server's code and message.
     */
    protected abstract void onOpenResult(String errorCode, String errorMessage);

    /**
     * The lock tip is shown only when a fingerprint channel is set; otherwise the tip is cleared.
     */
    protected void setupIfaaTip(View rootView) {
        TextView ifaaTip = (TextView) rootView.findViewById(R.id.sheet_pay_iffa_tip);
        if (ifaaTip == null) {
            return;
        }
        if (!TextUtils.isEmpty(PayKernelApplication.getChannel())) {
            ifaaTip.setText("本次校验指纹与开通时录入指纹不一致，指纹支付暂时锁定，支付成功后重新启用");
        } else {
            ifaaTip.setText("");
        }
    }

    void setPassword(String password, String pwdType) {
        params.putString("payPwd", password);
        params.putString("pwdType", pwdType);
        params.remove("ifaaMessage");
    }

    void sendOpenRequest() {
        if (!TextUtils.isEmpty(ifaaMessage)) {
            params.putString("ifaaMessage", ifaaMessage);
        }
        requester.requestByAction(params, 1044, callback, Object.class);
    }

    /**
     * Hands the open request's answer to onOpenResult, and ends the flow with SUCCESS once opened.
     */
    public class ResponseCallback implements UpdateCallback<CashierBean> {

        @Override
        public void onUpdate(CashierBean bean) {
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), PayAssistBaseFragment.this) || bean == null) {
                return;
            }
            if (bean.getError() != null) {
                onOpenResult("error", NetworkErrorHelper.getErrorMessage(bean.getError()));
            } else if ("0000".equals(bean.getResponseCode())) {
                onOpenResult("", "");
                PayResultUtils.resetPayState(SingleClickPayAssist.AssistResultCode.SUCCESS);
            } else {
                onOpenResult(bean.getResponseCode() == null ? "error" : bean.getResponseCode(), bean.getResponseMsg());
            }
        }
    }
}
