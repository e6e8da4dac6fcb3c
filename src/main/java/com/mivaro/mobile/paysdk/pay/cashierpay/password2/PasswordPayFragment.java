package com.mivaro.mobile.paysdk.pay.cashierpay.password2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.paySwitch.RetrievePayPwdHelper;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindowController;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierNetRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.NewPayHandlerFragment;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler2;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * Sheet page for a channel that must be signed again, when second signing allows the short
 * numeric password: the password typed on the safe keyboard pays with the signature. Opened by
 * NewPayFragment and by DirectPayEnteryActivity (isSecSign with simple password "1").
 */
public class PasswordPayFragment extends NewPayHandlerFragment {

    FragmentActivity activity;
    SheetPayTitleBar titleBar;
    SecurityPasswordEditText passwordEdit;
    SheetPayLoadingView loadingView;
    PayNewSafeKeyboardPopWindowController keyboard;

    CashierResponseInfoBean cashierInfo;
    private int checkedModel;
    private String installments;
    private String[] merchantOrderIds;
    boolean idle = true;

    /**
     * Locks the title actions while the payment is in flight.
     */
    static void showLoading(PasswordPayFragment owner) {
        owner.idle = false;
        owner.titleBar.setActionsClickable(false);
        owner.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = sheetActivity;
        payRequest = new CashierNetRequest<>();
        paymentCallback = new PaymentCallback();
        Bundle arguments = getArguments();
        cashierInfo = arguments.getParcelable("cashierPrepaResponseInfoBean");
        checkedModel = arguments.getInt("checkedModel");
        installments = arguments.getString("mInstallments");
        merchantOrderIds = arguments.getStringArray("merchantOrderIds");
        keyboard = new PayNewSafeKeyboardPopWindowController(sheetActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sheet_pay_simple_fragment, null);
        interceptViewClickListener(rootView);
        showIffaTip(rootView);
        titleBar = (SheetPayTitleBar) rootView.findViewById(R.id.sheet_pay_simple_titlebar);
        passwordEdit = (SecurityPasswordEditText) rootView.findViewById(R.id.sheet_pay_simple_edit);
        loadingView = (SheetPayLoadingView) rootView.findViewById(R.id.sheet_pay_simple_loading);

        titleBar.setTitleBar(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_back, R.string.paysdk_forget_pwd);
        keyboard.bindEditText(passwordEdit.getEditText());
        keyboard.setKeyboardType(7);
        keyboard.setKeyboardListener(new KeyboardDeleteListener(this));
        titleBar.setOnTitleBarListener(new TitleBarClickListener(this));
        passwordEdit.setOnNumCompletedListener(new PasswordCompletedListener(this));
        dismissDialogs();
        return rootView;
    }

    /**
     * True when this page is the first of the sheet, so back leaves the SDK instead of popping.
     */
    boolean isRootPage() {
        return getFragmentManager() == null || getFragmentManager().getBackStackEntryCount() == 0;
    }

    /**
     * Pays with the password ("1" simple, "2" complex) and the signature the payment adds. On the
     * EPA host the request is built off the main thread, as the other password pages do.
     */
    void submitPassword(String pwd, String simplePass) {
        setPayPassword(pwd, simplePass);
        bindCashierData(cashierInfo, checkedModel, installments, merchantOrderIds);
        if (PayKernelApplication.isEpa()) {
            new Thread() {
                @Override
                public void run() {
                    submitPayment();
                }
            }.start();
        } else {
            submitPayment();
        }
    }

    /**
     * Keeps the keyboard closed and its input off until the payment answers.
     */
    void afterPasswordSubmit() {
        if (keyboard != null) {
            keyboard.setInputEnabled(false);
            keyboard.hideKeyboard();
        }
    }

    /**
     * The right title action: forgot password. An unbound account retrieves the mobile pay
     * password here; otherwise the retrieve page opens, and a success switches the entry page
     * over to the simple password.
     */
    void handleRightAction() {
        passwordEdit.clear();
        if (RenbeNix.getInstance().isUnbindAccount) {
            LoadingDialog2.getInstance().showProgress(sheetActivity, null);
            new RetrievePayPwdHelper().startRetrieveByMobile(sheetActivity,
                    cashierInfo.getOrderInfo().getPayOrderId(),
                    cashierInfo.getOrderInfo().getMerchantOrderIds(), new CancelLoadingCallback(this));
        } else {
            DeviceStatisticsUtil.openRetrievePayPwd(sheetActivity, new PayStatusResultListener(this));
        }
    }

    /**
     * Returns the page to its idle state: title unlocked, loading hidden, input on and empty.
     */
    private void dismissDialogs() {
        idle = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setActionsClickable(true);
        if (keyboard != null) {
            keyboard.setInputEnabled(true);
        }
        if (passwordEdit != null) {
            passwordEdit.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
        DeviceStatisticsUtil.pauseFragment(this, VoiceUtils.getPayString(R.string.sdk_static_pay_input), "PasswordPayFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (keyboard != null && enabled) {
            enabled = false;
            keyboard.showKeyboard();
        }
        DeviceStatisticsUtil.onFragmentResume(this, VoiceUtils.getPayString(R.string.sdk_static_pay_input));
    }

    @Override
    public boolean isBusy() {
        return !idle;
    }

    @Override
    protected void onPayFailed(String responseCode, String responseMsg) {
        dismissDialogs();
        // An empty code only unlocks the page.
        if (!"".equals(responseCode)) {
            PayResultHandler2 handler = new PayResultHandler2(this, sheetActivity, cashierInfo);
            handler.setPayType(checkedModel);
            handler.handleCashierError(responseCode, responseMsg, ifaaMessage);
        }
    }
}
