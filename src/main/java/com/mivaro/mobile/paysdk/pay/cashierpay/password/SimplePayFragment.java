package com.mivaro.mobile.paysdk.pay.cashierpay.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindowController;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.PaymentRequest2;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.NewPayHandlerFragment;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * Sheet fragment for paying with a short numeric password on a safe keyboard. While a payment is
 * in flight canExit is false, so isBusy reports true.
 */
public class SimplePayFragment extends NewPayHandlerFragment {

    SheetPayTitleBar titleBar;
    SecurityPasswordEditText passwordEdit;
    SheetPayLoadingView loadingView;

    CashierResponseInfoBean cashierInfo;
    PayNewSafeKeyboardPopWindowController keyboard;

    private View rootView;
    private EditText inputEdit;
    boolean canExit = true;

    /**
     * Returns the screen to its idle state: unlocks the title actions and keyboard input, hides
     * loading and empties the password field. onCreateView also calls it once.
     */
    private void dismissDialogs() {
        canExit = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setActionsClickable(true);
        if (keyboard != null) {
            keyboard.setInputEnabled(true);
        }
        if (passwordEdit != null) {
            passwordEdit.clear();
        }
    }

    // Clears the entered password and starts the reset flow
    void onForgetPassword() {
        passwordEdit.clear();
        DeviceStatisticsUtil.openRetrievePayPwd(sheetActivity, new DirectPayResultCallback(this));
    }

    // Locks the input and shows the loading view while paying
    void showPayLoading() {
        titleBar.setActionsClickable(false);
        loadingView.setVisibility(View.VISIBLE);
        canExit = false;
        if (keyboard != null) {
            keyboard.setInputEnabled(false);
            keyboard.hideKeyboard();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, before onCreateView, because the view setup binds the input field to it.
        keyboard = new PayNewSafeKeyboardPopWindowController(sheetActivity);
        cashierPayRequest = new PaymentRequest2<>();
        PaymentCallback paymentHandler = new PaymentCallback();
        paymentCallback = paymentHandler;

        // The arguments must hold this bean, because onCreateView reads its unfreeze info.
        cashierInfo = getArguments().getParcelable("cashierPrepaResponseInfoBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_pay_simple_fragment, null);
        interceptViewClickListener(rootView);
        showIffaTip(rootView);
        titleBar = (SheetPayTitleBar) rootView.findViewById(R.id.sheet_pay_simple_titlebar);
        passwordEdit = (SecurityPasswordEditText) rootView.findViewById(R.id.sheet_pay_simple_edit);
        loadingView = (SheetPayLoadingView) rootView.findViewById(R.id.sheet_pay_simple_loading);
        inputEdit = passwordEdit.getEditText();

        titleBar.setTitleBar(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_close,
                R.string.paysdk_forget_pwd);
        keyboard.bindEditText(inputEdit);
        keyboard.setKeyboardType(7);
        keyboard.setKeyboardListener(new KeyboardDeleteListener(this));
        titleBar.setOnTitleBarListener(new TitleBarActionListener(this));
        passwordEdit.setOnNumCompletedListener(new PasswordCompleteListener(this));
        // Called after the listeners are attached, so the first screen starts unlocked and empty.
        dismissDialogs();
        handleUnfreeze(cashierInfo.getUnfreezeInfo());
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard popup whenever the fragment leaves the foreground.
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
        DeviceStatisticsUtil.pauseFragment(this, VoiceUtils.getPayString(R.string.paysdk_static_ebuy_direct_simple_pay), ("DirectPaySimpleFragment"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The inherited enabled flag is cleared here, so the keyboard opens automatically only
        // once for each time the flag is set.
        if (keyboard != null && enabled) {
            enabled = false;
            keyboard.showKeyboard();
        }
        DeviceStatisticsUtil.onFragmentResume(this, VoiceUtils.getPayString(R.string.paysdk_static_ebuy_direct_simple_pay));
    }

    @Override
    public boolean isBusy() {
        return !canExit;
    }

    @Override
    protected void onPayFailed(String responseCode, String errorMsg) {
        dismissDialogs();
        // Unlock and clear first. An empty response code only resets the screen and shows no
        // result dialog.
        if (!TextUtils.isEmpty(responseCode)) {
            PayResultHandler resultHandler = new PayResultHandler(sheetActivity, cashierInfo);
            // Retrying from the result dialog goes through CloseDialogCallback.
            resultHandler.setRetryListener(new CloseDialogCallback(this));
            resultHandler.showPayResult(getFragmentManager(), ifaaMessage, responseCode, errorMsg);
        }
    }

}
