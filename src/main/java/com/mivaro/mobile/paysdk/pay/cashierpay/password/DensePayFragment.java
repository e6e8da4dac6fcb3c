/*
 * Password payment screen where the user types a password on a safe pop-up keyboard and taps a pay
 * button. onCreate builds the request and callback objects and reads the cashier response.
 * onCreateView finds the views, and formatView wires the keyboard, text watcher and title bar. A
 * pay tap locks all input, clears idle and hands the password to payWithCashier. dismissDialogs
 * undoes that lock on each resume while idle and on every failure. Failures with an error code go
 * to PayResultHandler, whose retry reopens the keyboard.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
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
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.DenseSecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindowController;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.PaymentRequest2;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.NewPayHandlerFragment;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

public class DensePayFragment extends NewPayHandlerFragment implements View.OnClickListener {
    private Button payButton;
    private CashierResponseInfoBean responseInfo;
    PayNewSafeKeyboardPopWindowController safeKeyboard;
    private EditText editText;
    /**
     * True while no payment is in flight. onClick clears it, dismissDialogs sets it back, and
     * isBusy reports its inverse.
     */
    private boolean idle = true;
    /**
     * Made visible in onCreateView and hidden by dismissDialogs on the first resume; shown again
     * while a payment runs.
     */
    private SheetPayLoadingView loadingView;
    private View rootView;
    private DenseSecurityPasswordEditText passwordInput;
    private SheetPayTitleBar titleBar;

    /**
     * Binds the safe keyboard to the password field and shows it, then attaches the text watcher,
     * resizes the hint and sets the title bar actions. It uses editText, payButton and titleBar,
     * so onCreateView must look those up before calling it.
     */
    private void formatView() {
        this.safeKeyboard.bindEditText(this.editText);
        this.safeKeyboard.showKeyboard();
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                // Pay is enabled only at six or more characters. With 5 typed, the test 5 > 5
                // fails and the button stays disabled; the sixth character enables it, and
                // deleting back to 5 disables it again.
                if (editable.toString().length() > 5) {
                    DensePayFragment.this.payButton.setEnabled(true);
                } else {
                    DensePayFragment.this.payButton.setEnabled(false);
                }
            }
        });
        // Re-wraps the layout's hint so its whole length is drawn at 14 dip (the true argument
        // selects dip units). Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The hint must be set in
        // the layout, or toString on a null hint throws.
        String hintStr = this.editText.getHint().toString();
        SpannableString hintSpannableString = new SpannableString(hintStr);
        hintSpannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, hintSpannableString.length(), 33);
        this.editText.setHint(new SpannableString(hintSpannableString));
        this.titleBar.setOnTitleBarListener(new SheetPayTitleBar.TitleBarListener() {
            @Override
            public void onTitleAction(int actionId) {
                // Action 0 aborts the SDK. Action 1 first clears the typed password through the
                // keyboard controller, then starts password retrieval, whose result
                // DensePayResultCallback handles. Other ids do nothing.
                if (actionId == 0) {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                } else if (actionId == 1) {
                    DensePayFragment.this.safeKeyboard.clearText(DensePayFragment.this.editText);
                    DeviceStatisticsUtil.openRetrievePayPwd(DensePayFragment.this.sheetActivity, new DensePayResultCallback(DensePayFragment.this));
                }
            }
        });
    }

    /**
     * Returns the screen to its ready state, undoing each step of the lock in onClick: idle again,
     * pay button and title actions clickable, field enabled and cleared, loader hidden and
     * keyboard input allowed again.
     */
    private void dismissDialogs() {
        this.idle = true;
        this.payButton.setClickable(true);
        this.titleBar.setActionsClickable(true);
        this.editText.setEnabled(true);
        this.safeKeyboard.clearText(this.editText);
        this.loadingView.setVisibility(View.GONE);
        PayNewSafeKeyboardPopWindowController payNewSafeKeyboardPopWindowController = this.safeKeyboard;
        if (payNewSafeKeyboardPopWindowController != null) {
            payNewSafeKeyboardPopWindowController.setInputEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These inherited fields are set here, before any view exists, so they are in place by the
        // time onClick calls payWithCashier.
        this.cashierPayRequest = new PaymentRequest2<>();
        this.paymentCallback = new NewPayHandlerFragment.PaymentCallback();
        this.safeKeyboard = new PayNewSafeKeyboardPopWindowController(this.sheetActivity);
        // The cashier response must be in the arguments under this key; onCreateView calls
        // getUnfreezeInfo on it, so a missing value throws NullPointerException there.
        this.responseInfo = (CashierResponseInfoBean) getArguments().getParcelable("cashierPrepaResponseInfoBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is what the fragment shows.
        this.rootView = inflater.inflate(R.layout.sheet_pay_dense_fragment, (ViewGroup) null);
        interceptViewClickListener(this.rootView);
        showIffaTip(this.rootView);
        this.titleBar = (SheetPayTitleBar) findView(this.rootView, R.id.sheet_pay_dense_titlebar);
        this.passwordInput = (DenseSecurityPasswordEditText) findView(this.rootView, R.id.sheet_pay_dense_edit);
        this.editText = this.passwordInput.getEditText();
        this.loadingView = (SheetPayLoadingView) findView(this.rootView, R.id.sheet_pay_dense_loading);
        this.payButton = (Button) findView(this.rootView, R.id.sheet_pay_dense_btn);
        this.payButton.setOnClickListener(this);
        formatView();
        this.titleBar.setTitleBar(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        // The loader starts visible; the first onResume finds idle still true and hides it through
        // dismissDialogs.
        this.loadingView.setVisibility(View.VISIBLE);
        handleUnfreeze(this.responseInfo.getUnfreezeInfo());
        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        PayNewSafeKeyboardPopWindowController payNewSafeKeyboardPopWindowController = this.safeKeyboard;
        if (payNewSafeKeyboardPopWindowController != null) {
            payNewSafeKeyboardPopWindowController.hideKeyboard();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets only when no payment is running, so coming back mid-payment keeps input locked
        // and the loader showing.
        if (this.idle) {
            dismissDialogs();
        }
    }

    @Override
    public boolean isBusy() {
        return !this.idle;
    }

    @Override
    protected void onPayFailed(String errCode, String msg) {
        // Input is unlocked before any result is shown; with an empty error code the reset screen
        // is all the user gets.
        dismissDialogs();
        if (!TextUtils.isEmpty(errCode)) {
            PayResultHandler handler = new PayResultHandler(this.sheetActivity, this.responseInfo);
            // Retry reopens the safe keyboard so the password can be typed again into the field
            // cleared above.
            handler.setRetryListener(new DenseDialogCallback(this));
            handler.showPayResult(getFragmentManager(), this.ifaaMessage, errCode, msg);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v.getId() == R.id.sheet_pay_dense_btn) {
            // With no network the tap only shows a toast; nothing is locked and no payment starts.
            if (!FunctionUtils2.isNetworkAvailable()) {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_net_noconnection));
                return;
            }
            // Lock the input while the payment is running
            this.idle = false;
            this.payButton.setClickable(false);
            this.titleBar.setActionsClickable(false);
            this.editText.setEnabled(false);
            this.loadingView.setVisibility(View.VISIBLE);
            PayNewSafeKeyboardPopWindowController payNewSafeKeyboardPopWindowController = this.safeKeyboard;
            if (payNewSafeKeyboardPopWindowController != null) {
                payNewSafeKeyboardPopWindowController.setInputEnabled(false);
                this.safeKeyboard.hideKeyboard();
            }
            // The password is read only after the field and keyboard input are disabled, then
            // passed on through payPwd.
            this.payPwd = this.passwordInput.getPassword();
            payWithCashier(this.responseInfo);
        }
    }
}
