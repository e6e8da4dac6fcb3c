/*
 * Shows only a transparent layout and starts fingerprint verification from onCreate. A successful
 * verification with a non-empty ifaaMessage submits the payment directly under a progress dialog.
 * An empty message or a request for password entry opens SingleClickPayEnteryActivity instead, and
 * cancellation exits the SDK with ABORT. On failure, a non-empty error code goes to
 * PayResultHandler3; otherwise a CustomDialog2 shows errorMsg, and SingleClickDialogClickListener
 * handles its left button.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.simplepay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.fingerprint.FingerprintPayUtil;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.SingleClickPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.simplepay.base.SingleClickPayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler3;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayRequest;

/**
 * 秒付页面
 */


public class SingleClickPayFragment extends SingleClickPayBaseFragment {

    private boolean busy = false;

    /**
     * Depends on the order in onCreate: readArguments runs first, then this reads the inherited
     * pwdInfo to get the server response for verification.
     */
    private void initData() {
        FingerprintPayUtil.getInstance().verifyFingerprint(getActivity(), pwdInfo.getIfaaServerResponse(),
                new FingerprintPayUtil.VerifyResultListener() {
                    @Override
                    public void success(String ifaaMessage) {
                        // A success without an ifaaMessage leaves nothing to submit, so the flow
                        // falls back to the password screen.
                        if (TextUtils.isEmpty(ifaaMessage)) {
                            startPayActivity();
                        } else {
                            // Kept in the inherited field so a later onPayError can pass it to
                            // PayResultHandler3.
                            SingleClickPayFragment.this.ifaaMessage = ifaaMessage;
                            LoadingDialog2.getInstance().showProgressInParent(getActivity(), VoiceUtils.getPayString(R.string.paysdk_paying_str), false, null);
                            submitPayment();
                        }
                    }

                    @Override
                    public void onInputPassword() {
                        startPayActivity();
                    }

                    @Override
                    public void onCancelled(int type) {
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                    }
                });
    }

    /**
     * Passes the cashier bean and the three flags as extras. With payToVerify this activity stays
     * open underneath the new one; otherwise it finishes right after starting it.
     */
    private void startPayActivity() {
        Intent intent = new Intent(getActivity(), SingleClickPayEnteryActivity.class);
        intent.putExtra("cashierBean", cashierInfo);
        intent.putExtra("isPreEbuy", isPreEbuy);
        intent.putExtra("payToVerify", payToVerify);
        intent.putExtra("isEbuy", isEbuy);
        startActivity(intent);
        if (!payToVerify) {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initData runs, because its success path can call submitPayment right
        // away.
        paymentRequest = new FastPayRequest<>();
        cashierCallback = new PaymentResultCallback();
        readArguments(getArguments());
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk2_fragment_transparent, null);
        interceptViewClickListener(view);
        // Stores the arguments and both flags on the fragment; SingleClickDialogClickListener
        // reads them when its button is pressed.
        arguments = getArguments();
        payToVerify = arguments.getBoolean("payToVerify", false);
        isEbuy = arguments.getBoolean("isEbuy", false);
        return view;
    }

    @Override
    public boolean isBusy() {
        return !busy;
    }

    /**
     * The progress dialog from the fingerprint path is always dismissed first. A non-empty
     * errorCode is shown through PayResultHandler3 and the method returns. Otherwise errorMsg is
     * shown in a dialog marked isCancelable false, so the user has to press its left button.
     */
    @Override
    protected void onPayError(String errorCode, String errorMsg) {
        LoadingDialog2.getInstance().dismiss();

        if (!TextUtils.isEmpty(errorCode)) {
            PayResultHandler3 handler3 = new PayResultHandler3(baseActivity, cashierInfo);
            handler3.showPayResult(getFragmentManager(), ifaaMessage, errorCode, errorMsg, isPreEbuy, payToVerify);
            return;
        }

        Bundle arg = new Bundle();
        CustomDialog2.putLeftBtnTxt(arg, R.string.paysdk_front_back);
        arg.putString("content", errorMsg);
        // The listener is set through a static CustomDialog2 method before showDialog, so it is in
        // place when the dialog appears.
        CustomDialog2.setLeftClickListener(new SingleClickDialogClickListener(this));
        arg.putBoolean("isCancelable", false);
        CustomDialog2.showDialog(getFragmentManager(), arg);
    }
}
