package com.mivaro.mobile.paysdk.pay.cashierpay.loanpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.paysdk.kernel.fingerprint.FingerprintPayUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.LoanRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.NewPayHandlerFragment;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler2;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

/**
 * Transparent fragment that pays by fingerprint. It has no input views of its own.
 */
public class IfaaPayFragment extends NewPayHandlerFragment {

    CashierLoanResponseInfoBean cashierBean3;
    private boolean started = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry "cashierBean", because onCreateView reads it.
        if (getArguments() != null) {
            cashierBean3 = getArguments().getParcelable("cashierBean");
        }
        loanPayRequest = new LoanRequest<>();
        LoanPaymentCallback cashierPayCallback = new LoanPaymentCallback();
        loanPaymentCallback = cashierPayCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk2_fragment_transparent, null);
        interceptViewClickListener(view);
        // Verification starts each time the view is created. IfaaCallback then either submits the
        // payment or switches to a password screen.
        FingerprintPayUtil.getInstance().verifyFingerprint(getActivity(), cashierBean3.getIfaaServerResponse(), new IfaaCallback(this));
        return view;
    }

    @Override
    public boolean isBusy() {
        return !started;
    }

    @Override
    protected void onPayFailed(String responseCode, String errorMsg) {
        // Closes the loading dialog opened by IfaaCallback.success. With an empty response code
        // nothing more happens.
        LoadingDialog2.getInstance().dismiss();
        if (!TextUtils.isEmpty(responseCode)) {
            PayResultHandler2 newResultHandler = new PayResultHandler2(this, sheetActivity, cashierBean3);
            newResultHandler.handleCashierError(responseCode, errorMsg, ifaaMessage);
        }
    }

}
