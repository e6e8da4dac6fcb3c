package com.mivaro.mobile.paysdk.pay.cashierpay.loanpay;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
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
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.LoanRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.NewPayHandlerFragment;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * Sheet fragment for loan payment. The full password is typed into an edit field and confirmed
 * with a pay button.
 */
public class DensePayFragment extends NewPayHandlerFragment {

    private View rootView;
    private SheetPayTitleBar titleBar;
    private DenseSecurityPasswordEditText denseEdit;
    private SheetPayLoadingView loadingView;

    PayNewSafeKeyboardPopWindowController keyboard;
    private EditText inputEdit;
    private Button payButton;
    private CashierLoanResponseInfoBean cashierBean2;

    private boolean canLeave = true;

    /**
     * Submits the payment. Without a network it only shows a toast and leaves the screen unlocked.
     */
    final void dismissDialogs() {
        if (!FunctionUtils2.isNetworkAvailable()) {
            ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_net_noconnection));
            return;
        }

        // Every input is locked before the password is read, so it cannot change during the
        // request. canLeave false makes isBusy true.
        canLeave = false;
        payButton.setClickable(false);
        titleBar.setActionsClickable(false);
        inputEdit.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        if (keyboard != null) {
            keyboard.setInputEnabled(false);
            keyboard.hideKeyboard();
        }
        payPwd = denseEdit.getPassword();
        // The loan bean has to be set before submitLoanPayment sends it.
        setLoanResponseInfo(cashierBean2);
        submitLoanPayment();
    }

    /**
     * Restores the idle state: unlocks the button, title actions and input, clears the typed
     * password and hides loading.
     */
    private void isQPaySingCardInfoShowing() {
        canLeave = true;
        payButton.setClickable(true);
        titleBar.setActionsClickable(true);
        inputEdit.setEnabled(true);
        keyboard.clearText(inputEdit);
        loadingView.setVisibility(View.GONE);

        if (keyboard != null) {
            keyboard.setInputEnabled(true);
        }
    }

    private void formatView() {

        keyboard.bindEditText(inputEdit);

        // The keyboard opens as soon as the view is built.
        keyboard.showKeyboard();

        inputEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The pay button turns on only at six or more characters: five keeps it off, six
                // enables it.
                if (s.toString().length() > 5) {
                    payButton.setEnabled(true);
                } else {
                    payButton.setEnabled(false);
                }
            }
        });
        // Re-sets the hint with a 14 dip size span over its whole length. getHint must not return
        // null here.
        CharSequence charSequence = inputEdit.getHint().toString();
        SpannableString spannableString = new SpannableString(charSequence);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputEdit.setHint(new SpannableString(spannableString));
        titleBar.setOnTitleBarListener(new SheetPayTitleBar.TitleBarListener() {
            @Override
            public void onTitleAction(int type) {
                switch (type) {
                    case 0: {
                        // Action 0 leaves the SDK with ABORT.
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        break;
                    }
                    case 1: {
                        // Action 1 clears the input and fetches the SDK config, and
                        // LoanPaySuccessCallback acts on the result.
                        keyboard.clearText(inputEdit);
                        DeviceStatisticsUtil.openRetrievePayPwd(sheetActivity, new LoanPaySuccessCallback(DensePayFragment.this));
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments cashierBean2 stays null.
        if (getArguments() != null) {
            cashierBean2 = getArguments().getParcelable("cashierBean");
        }
        loanPayRequest = new LoanRequest<>();
        LoanPaymentCallback cashierPayCallback = new LoanPaymentCallback();
        loanPaymentCallback = cashierPayCallback;
        keyboard = new PayNewSafeKeyboardPopWindowController(sheetActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_pay_dense_fragment, null);
        interceptViewClickListener(rootView);
        showIffaTip(rootView);
        titleBar = (SheetPayTitleBar) rootView.findViewById(R.id.sheet_pay_dense_titlebar);
        denseEdit = (DenseSecurityPasswordEditText) rootView.findViewById(R.id.sheet_pay_dense_edit);
        inputEdit = denseEdit.getEditText();
        loadingView = (SheetPayLoadingView) rootView.findViewById(R.id.sheet_pay_dense_loading);
        payButton = (Button) rootView.findViewById(R.id.sheet_pay_dense_btn);
        payButton.setOnClickListener(new PayButtonClickListener(this));

        formatView();
        titleBar.setTitleBar(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_close,
                R.string.paysdk_forget_pwd);

        // Stays visible until onResume, which runs isQPaySingCardInfoShowing and hides it again.
        loadingView.setVisibility(View.VISIBLE);
        return rootView;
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
        // Every resume outside a payment request resets the screen, and that also clears any
        // typed password.
        if (canLeave) {
            isQPaySingCardInfoShowing();
        }
    }

    @Override
    public boolean isBusy() {
        return !canLeave;
    }

    @Override
    protected void onPayFailed(String responseCode, String errorMsg) {
        // Unlock first. An empty response code shows no dialog. RefreshCallback reopens the
        // keyboard from the forget-password path.
        isQPaySingCardInfoShowing();
        if (!TextUtils.isEmpty(responseCode)) {
            PayResultHandler2 newResultHandler = new PayResultHandler2(this, sheetActivity, cashierBean2);
            newResultHandler.setForgetPwdListener(new RefreshCallback(this));
            newResultHandler.handleCashierError(responseCode, errorMsg, ifaaMessage);
        }
    }

}
