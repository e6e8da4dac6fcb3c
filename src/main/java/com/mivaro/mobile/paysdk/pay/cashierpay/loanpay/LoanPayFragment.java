/*
 * Shows the password sheet for a loan payment. The listener classes in this package delete digits,
 * handle title-bar actions and catch the completed password. That completion listener posts the
 * password to handler5, which hides the keyboard, shows loading, sets the inherited payPwd and
 * calls submitLoanPayment. The idle flag backs isBusy: it is cleared when a password completes and
 * set again by dismissDialogs, which runs once the view is built and on every failure.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.loanpay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.channel.KeyboardConfig;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindowController;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.LoanRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.NewPayHandlerFragment;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler2;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

public class LoanPayFragment extends NewPayHandlerFragment {

    private View view;
    SheetPayTitleBar titleBar;
    SecurityPasswordEditText passwordEdit;
    private EditText passwordInput;
    private SheetPayLoadingView loadingView;
    /**
     * Parcelable read from the "cashierBean" argument; it stays null when the fragment has no
     * arguments, and is passed to both the payment and the error handler.
     */
    private CashierLoanResponseInfoBean cashierBean5;
    /**
     * Created in onCreate, before the view exists, so onCreateView can bind it to the inner
     * EditText.
     */
    PayNewSafeKeyboardPopWindowController keyboard;
    /**
     * Package-visible so LoanPasswordCompleteListener can clear it; true means no payment is in
     * flight.
     */
    boolean idle = true;
    // Receives the entered password with a short delay, then encrypts it and sends the payment
    Handler handler5 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingView.setVisibility(View.VISIBLE);
            if (keyboard != null) {
                keyboard.setInputEnabled(false);
                keyboard.hideKeyboard();
            }
            // With isCodeZero, the digits become an MD5 hex digest only when
            // PaySwitchConfig.signAlgorithm is exactly "MD5", and go through buildEncryptedPwd
            // otherwise; without isCodeZero the string from the field is used unchanged.
            if (KeyboardConfig.getInstance().isCodeZero()) {
                if ("MD5".equals(PaySwitchConfig.signAlgorithm)) {
                    payPwd = FunctionUtils2.md5Hex((String) msg.obj);
                } else {
                    payPwd = FunctionUtils2.buildEncryptedPwd((String) msg.obj);
                }
            } else {
                payPwd = (String) msg.obj;
            }
            // The bean must be attached before submitLoanPayment, because the submit step follows
            // directly on the same thread.
            setLoanResponseInfo(cashierBean5);
            submitLoanPayment();
        }
    };

    /**
     * Puts the sheet back into its input state: marks it idle, hides loading, re-enables the title
     * bar and keyboard input, and clears the entered digits.
     */
    private void dismissDialogs() {
        idle = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setActionsClickable(true);
        if (keyboard != null) {
            keyboard.setInputEnabled(true);
        }
        // passwordEdit is only assigned in onCreateView, so this guards a call made before the
        // view exists.
        if (passwordEdit !=null){
            passwordEdit.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sheetActivity is inherited from NewPayHandlerFragment and is used as the keyboard's
        // host.
        keyboard = new PayNewSafeKeyboardPopWindowController(sheetActivity);
        if (getArguments() != null) {
            cashierBean5 = (CashierLoanResponseInfoBean) getArguments().getParcelable("cashierBean");
        }
        // The request and callback are inherited fields, used by the submit path that handler5
        // triggers.
        loanPayRequest = new LoanRequest<>();
        loanPaymentCallback = new LoanPaymentCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sheet_pay_simple_fragment, null);
        interceptViewClickListener(view);
        showIffaTip(view);
        titleBar = (SheetPayTitleBar) view.findViewById(R.id.sheet_pay_simple_titlebar);
        passwordEdit = (SecurityPasswordEditText) view
                .findViewById(R.id.sheet_pay_simple_edit);
        loadingView = (SheetPayLoadingView) view
                .findViewById(R.id.sheet_pay_simple_loading);

        passwordInput = passwordEdit.getEditText();

        titleBar.setTitleBar(R.string.paysdk2_pay_title_hint,
                R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        // Binding the inner EditText lets keyboard input reach passwordEdit, while deletes go
        // through LoanKeyboardDeleteListener one digit at a time.
        keyboard.bindEditText(passwordInput);
        keyboard.setKeyboardType(7);
        keyboard.setKeyboardListener(new LoanKeyboardDeleteListener(this));
        titleBar.setOnTitleBarListener(new LoanTitleBarListener(this));
        passwordEdit.setOnNumCompletedListener(new LoanPasswordCompleteListener(this));
        // Runs here so the sheet starts idle, with loading hidden and input enabled, whatever the
        // layout's defaults are.
        dismissDialogs();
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
        // enabled is inherited. Clearing it before showing means the keyboard opens on its own
        // only on the first resume after the flag was set, not on every return to the screen.
        if (keyboard != null && enabled) {
            enabled = false;
            keyboard.showKeyboard();
        }
    }

    /**
     * Busy from the moment a full password is entered until dismissDialogs runs after a failure.
     */
    @Override
    public boolean isBusy() {
        return !idle;
    }

    /**
     * The screen is always reset first. Only a non-empty errorCode is handed to PayResultHandler2,
     * along with cashierBean5 and ifaaMessage; its forgot-password hook reopens the keyboard
     * through LoanVerifyCallback. A null or empty code only resets the screen.
     */
    @Override
    protected void onPayFailed(String errorCode, String errorMsg) {
        dismissDialogs();
        if (!TextUtils.isEmpty(errorCode)) {
            PayResultHandler2 resultHandler = new PayResultHandler2(LoanPayFragment.this, sheetActivity, cashierBean5);
            resultHandler.setForgetPwdListener(new LoanVerifyCallback(this));
            resultHandler.handleCashierError(errorCode, errorMsg, ifaaMessage);
        }
    }
}
