package com.mivaro.mobile.paysdk.pay.cashierpay.loanpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.ProgressDialogHelper;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.LoanRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.NewPayHandlerFragment;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler2;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingButton;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * Password-free loan payment. A single button first checks the unfreeze info and then pays.
 * enabled2 is false while paying, which makes isBusy true.
 */
public class CreditPayFragment extends NewPayHandlerFragment {
    private TextView amountText;
    private SheetPayTitleBar titleBar;
    private SheetPayLoadingButton payButton;
    private TextView tipText;

    private View rootView;
    private long amount;
    private String originalMoneyFormat;

    private CashierLoanResponseInfoBean cashierBean4;
    private boolean enabled2 = true;

    /**
     * Pays without a password. Without a network it only shows a toast and leaves the screen
     * unlocked.
     */
    private void dismissDialogs() {
        if (!FunctionUtils2.isNetworkAvailable()) {
            ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_net_noconnection));
            return;
        }

        payButton.setMode(1);
        enabled2 = false;
        payButton.setClickable(false);
        titleBar.setActionsClickable(false);

        // This screen has no password input.
        payPwd = "";
        setLoanResponseInfo(cashierBean4);
        submitLoanPayment();

    }

    private void isQPaySingCardInfoShowing() {

        titleBar.setActionsClickable(true);
        payButton.setClickable(true);
        enabled2 = true;
    }


    @Override
    protected void onPayFailed(String responseCode, String errorMsg) {
        // An empty response code only unlocks the screen. The result dialog is created before the
        // screen is unlocked.
        if (!TextUtils.isEmpty(responseCode)) {
            PayResultHandler2 resultHandler = new PayResultHandler2(this, sheetActivity, cashierBean4);
            resultHandler.handleCashierError(responseCode, errorMsg, ifaaMessage);
        }
        isQPaySingCardInfoShowing();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The final pay amount must be an integer string, or Long.parseLong throws
        // NumberFormatException. The round trip through long normalises it, so "0150" reaches
        // fenToYuan as "150".
        amount = Long.parseLong(cashierBean4.getOrderInfo().getFinalPayAmount());
        amountText.setText(String.format(originalMoneyFormat, AmountFormatter.fenToYuan("" + amount)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; onActivityCreated formats the amount into it.
        originalMoneyFormat = VoiceUtils.getPayString(R.string.paysdk_pay_orignal_money);

        if (getArguments() != null) {
            cashierBean4 = getArguments().getParcelable("cashierBean");
        }

        loanPayRequest = new LoanRequest<>();
        LoanPaymentCallback cashierPayCallback = new LoanPaymentCallback();
        loanPaymentCallback = cashierPayCallback;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_pay_credit_main_fragment, null);
        interceptViewClickListener(rootView);

        payButton = (SheetPayLoadingButton) rootView.findViewById(R.id.sheet_pay_main_btn);
        amountText = (TextView) rootView.findViewById(R.id.sheet_pay_main_money_tv);
        titleBar = (SheetPayTitleBar) rootView.findViewById(R.id.sheet_pay_main_titlebar);
        tipText = (TextView) rootView.findViewById(R.id.sheet_pay_pwdtip_tv);

        // A simple-pass value of "3" selects the first tip text. Any other value, null included,
        // selects the second.
        if ("3".equals(cashierBean4.getSimplePass())) {
            tipText.setText("您已开通当面付免密功能");
        } else {
            tipText.setText("您已开通小额免密功能");
        }
        tipText.setVisibility(View.VISIBLE);
        titleBar.setOnTitleBarListener(new TitleBarBackListener(this));
        payButton.setOnClickListener(new ForgetPwdClickListener(this));

        // Starts unlocked, and onResume repeats this.
        isQPaySingCardInfoShowing();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (enabled2) {
            isQPaySingCardInfoShowing();
        }
    }

    @Override
    public boolean isBusy() {
        return !enabled2;
    }

    /**
     * Result of requestUnfreezeInfo, started from the pay button. cashierInfo must be a
     * CashierBean or the cast throws.
     */
    public class UnfreezeCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object cashierInfo) {
            CashierBean cashierBean = (CashierBean) cashierInfo;
            // After a detach the callback returns at once, before the progress dialog is closed.
            if (VoiceUtils.isActivityOrFragmentDetached(sheetActivity, CreditPayFragment.this)) {
                return;
            }
            ProgressDialogHelper.getInstance().dismiss();

            // For a null response or an error object, onPayFailed is called with an empty code, so
            // it only unlocks the screen.
            if (cashierBean == null) {
                onPayFailed("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }

            if (cashierBean.getError() != null) {
                onPayFailed("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }
            UnfreezeResponseInfoBean unfreezeBean = (UnfreezeResponseInfoBean) cashierBean.getResponseData();
            String resultCode = cashierBean.getResponseCode();
            // On "0000", an unfreeze URL and message together send the user to the unfreeze flow
            // instead of paying. Otherwise the payment is submitted.
            if ("0000".equals(resultCode)) {
                if (unfreezeBean.getUnfreezeInfo() != null && !TextUtils.isEmpty(unfreezeBean.getUnfreezeInfo().getUnfreezeUrl())
                        && !TextUtils.isEmpty(unfreezeBean.getUnfreezeInfo().getUnfreezeMsg())) {
                    handleUnfreeze(unfreezeBean.getUnfreezeInfo());
                    return;
                }

                dismissDialogs();
                return;
            } else {
                // Any other code goes to the result handler with the server's message.
                String errorMsg = cashierBean.getResponseMsg();
                onPayFailed(resultCode, errorMsg);
            }
        }

    }

}
