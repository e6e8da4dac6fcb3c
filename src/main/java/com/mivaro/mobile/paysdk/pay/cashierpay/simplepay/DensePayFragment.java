/*
 * Shows a password sheet where the password is typed freely and sent by pressing a button, rather
 * than when a fixed number of digits is complete. formatView binds the keyboard, turns the button
 * on only for input longer than five characters, and wires the title bar. onClick checks the
 * network, locks the whole sheet, passes the password with type "2" to the inherited setPassword
 * and calls submitPayment. onPayError unlocks the sheet and shows PayResultHandler3 for coded
 * errors, and that dialog's retry reopens the keyboard. The idle flag backs isBusy and decides
 * whether onResume resets the sheet.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.simplepay;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.DenseSecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindowController;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.simplepay.base.SingleClickPayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler3;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayRequest;

public class DensePayFragment extends SingleClickPayBaseFragment implements
        View.OnClickListener {
    private View view;
    private SheetPayTitleBar titleBar;
    private DenseSecurityPasswordEditText passwordEdit;
    private EditText passwordInput;
    private SheetPayLoadingView loadingView;
    private Button payButton;
    private PayNewSafeKeyboardPopWindowController keyboard;
    /**
     * Cleared only in onClick and set again only by resetState.
     */
    private boolean idle = true;

    /**
     * Must run after the views are found in onCreateView, since it uses passwordInput, payButton
     * and titleBar.
     */
    private void formatView() {
        keyboard.bindEditText(passwordInput);
        keyboard.showKeyboard();
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The rule is length greater than 5, so 5 characters leave the button disabled and
                // 6 enable it; deleting back to 5 disables it again.
                if (s.toString().length() > 5) {
                    payButton.setEnabled(true);
                } else {
                    payButton.setEnabled(false);
                }
            }
        });

        // Needs the layout to give the field a hint, because getHint() is dereferenced here.
        String hintString = (passwordInput.getHint()).toString();
        SpannableString ss = new SpannableString(hintString);
        // The size is 14 with dip set to true, so it is read as density-independent pixels and
        // applied across the whole hint.
        AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(14, true);
        ss.setSpan(spanSize, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        passwordInput.setHint(new SpannableString(ss));

        titleBar.setOnTitleBarListener(new SheetPayTitleBar.TitleBarListener() {

            @Override
            public void onTitleAction(int id) {
                switch (id) {
                    case 0:
                        // Drops any channel held by PayKernelApplication before closing, in both
                        // branches below.
                        if (!TextUtils.isEmpty(PayKernelApplication.getChannel())) {
                            PayKernelApplication.setChannel(null);
                        }
                        // With payToVerify the caller is notified, through handleSingleClickError
                        // when isEbuy is set or otherwise through an ABORT sent by
                        // FastPayNavigator with the original arguments. Then only this activity
                        // finishes, and exitSdk is not reached.
                        if (payToVerify) {
                            if (isEbuy) {
                                PayResultUtils.handleSingleClickError(VoiceUtils.getPayString(R.string.paysdk_gitup_pay), true);
                            } else {
                                FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, arguments);
                            }
                            DensePayFragment.this.getActivity().finish();
                            return;
                        }
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        break;
                    case 1:
                        // Clears the typed text before opening the retrieve flow, whose success
                        // result goes to SingleClickPayResultCallback.
                        keyboard.clearText(passwordInput);
                        DeviceStatisticsUtil.openRetrievePayPwd(sheetActivity,
                                new SingleClickPayResultCallback(DensePayFragment.this));
                        break;
                }
            }
        });
    }

    /**
     * Undoes every lock that onClick applies, clears the text and hides loading.
     */
    private void resetState() {
        idle = true;
        payButton.setClickable(true);
        titleBar.setActionsClickable(true);
        passwordInput.setEnabled(true);
        keyboard.clearText(passwordInput);
        loadingView.setVisibility(View.GONE);
        if (keyboard != null) {
            keyboard.setInputEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the pay button is handled. A tap with no network shows a toast and leaves the sheet
        // unlocked.
        int id = v.getId();
        if (id == R.id.sheet_pay_dense_btn) {
            if (!FunctionUtils2.isNetworkAvailable()) {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_net_noconnection));
                return;
            }
            // Locks the button, the title bar, the field and the keyboard before submitting, so
            // the same password cannot be sent twice while a payment is in flight.
            idle = false;
            payButton.setClickable(false);
            titleBar.setActionsClickable(false);
            passwordInput.setEnabled(false);
            loadingView.setVisibility(View.VISIBLE);
            if (keyboard != null) {
                keyboard.setInputEnabled(false);
                keyboard.hideKeyboard();
            }
            // The "2" is passed as given; the completion path in
            // SingleClickPasswordCompleteListener passes "1" instead.
            setPassword(passwordEdit.getPassword(), "2");
            submitPayment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request and callback are inherited and must exist before onClick can call
        // submitPayment.
        paymentRequest = new FastPayRequest<>();
        cashierCallback = new PaymentResultCallback();
        keyboard = new PayNewSafeKeyboardPopWindowController(sheetActivity);
        readArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sheet_pay_dense_fragment, null);
        interceptViewClickListener(view);
        // Stores the arguments on the fragment, because the title bar's abort branch passes them
        // to FastPayNavigator.
        arguments = getArguments();
        payToVerify = arguments.getBoolean("payToVerify", false);
        isEbuy = arguments.getBoolean("isEbuy", false);
        updateIffaTip(view);
        titleBar = (SheetPayTitleBar) findView(view, R.id.sheet_pay_dense_titlebar);
        passwordEdit = (DenseSecurityPasswordEditText) findView(view,
                R.id.sheet_pay_dense_edit);
        passwordInput = passwordEdit.getEditText();
        loadingView = (SheetPayLoadingView) findView(view,
                R.id.sheet_pay_dense_loading);
        payButton = (Button) findView(view, R.id.sheet_pay_dense_btn);
        payButton.setOnClickListener(this);
        formatView();
        titleBar.setTitleBar(R.string.paysdk2_pay_title_hint,
                R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        // Loading starts visible. Because idle is still true, the resetState in onResume hides it
        // and clears the field once the fragment resumes.
        loadingView.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check skips a payment in flight so its locked UI stays in place; when idle, every
        // resume wipes any typed text.
        if (idle) {
            resetState();
        }
    }

    @Override
    public boolean isBusy() {
        return !idle;
    }

    /**
     * Builds a PayResultHandler3 for cashierInfo whose retry only reopens the keyboard, then shows
     * it with ifaaMessage and both flags.
     */
    private void showVerifyDialog(String errorCode, String errorMsg) {
        PayResultHandler3 handler3 = new PayResultHandler3(sheetActivity, cashierInfo);
        handler3.setRetryListener(new PayResultHandler3.RetryListener() {

            @Override
            public void onRetry() {
                if (keyboard != null) {
                    keyboard.showKeyboard();
                }
            }
        });
        handler3.showPayResult(getFragmentManager(), ifaaMessage, errorCode, errorMsg, isPreEbuy, payToVerify);
    }

    /**
     * The sheet is unlocked even when the code is empty, but only a non-empty errorCode shows the
     * result dialog.
     */
    @Override
    protected void onPayError(String errorCode, String errorMsg) {
        resetState();
        if (!TextUtils.isEmpty(errorCode)) {
            showVerifyDialog(errorCode, errorMsg);
        }
    }
}
