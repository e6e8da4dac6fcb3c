/*
 * Password-entry page of the payment sheet. onCreate reads the cashier response, chosen pay-mode
 * index, installments and merchant order ids from the arguments, then creates the secure keyboard.
 * onCreateView binds that keyboard to the password field and installs the delete-key, title-bar
 * and password-completed listeners. resultHandler takes a password from msg.obj, shows loading,
 * locks input, encodes the password and submits the payment. onPayFailed restores the idle input
 * state and may open an error dialog; isIdle, set by dismissDialogs, backs isBusy.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KeyboardConfig;
import com.mivaro.mobile.paysdk.kernel.paySwitch.RetrievePayPwdHelper;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindowController;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierNetRequest;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler2;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

public class SimplePayFragment extends NewPayHandlerFragment {

    private View rootView;
    SheetPayTitleBar titleBar;
    SecurityPasswordEditText passwordEdit;
    private EditText passwordInput;
    private SheetPayLoadingView loadingView;
    PayNewSafeKeyboardPopWindowController keyboard;
    /**
     * Read through isBusy, which returns its inverse; dismissDialogs sets it back to true.
     */
    boolean isIdle = true;
    CashierResponseInfoBean cashierInfo;
    private int checkedModel3;
    /**
     * Overwritten in onCreate; Bundle.getString returns null when the "mInstallments" key is
     * absent.
     */
    private String installments = "1";
    private String[] merchantOrderIds3;

    // Clears the input and starts the password flow matching the account state
    static void forgetPassword(SimplePayFragment fragment) {
        fragment.passwordEdit.clear();
        RetrievePayPwdHelper helper = new RetrievePayPwdHelper();
        // An unbound account gets a progress dialog and retrieval by mobile using the order's pay
        // order id and merchant order ids; any other account goes through DeviceStatisticsUtil
        // with a PayResultListener.
        if (RenbeNix.getInstance().isUnbindAccount) {
            LoadingDialog2.getInstance().showProgress(fragment.sheetActivity, null);
            helper.startRetrieveByMobile(fragment.sheetActivity, fragment.cashierInfo.getOrderInfo().getPayOrderId(),
                    fragment.cashierInfo.getOrderInfo().getMerchantOrderIds(), new DismissLoadingCallback(fragment));
        } else {
            DeviceStatisticsUtil.openRetrievePayPwd(fragment.sheetActivity, new PayResultListener(fragment));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inherited request and callback are created here, so both exist before resultHandler can
        // call submitPayment.
        payRequest = new CashierNetRequest<>();
        paymentCallback = new NewPayHandlerFragment.PaymentCallback();

        Bundle arguments = getArguments();
        // Requires arguments carrying "cashierPrepaResponseInfoBean"; a null bundle or bean makes
        // onCreate throw.
        cashierInfo = arguments.getParcelable("cashierPrepaResponseInfoBean");
        checkedModel3 = arguments.getInt("checkedModel");
        installments = arguments.getString("mInstallments");
        merchantOrderIds3 = arguments.getStringArray("merchantOrderIds");
        PayChannelInfoBean payChannelInfo = (PayChannelInfoBean) cashierInfo.getPayModeStamp().get(checkedModel3);

        // Built before any view exists, using the sheetActivity that onAttach set; onCreateView
        // later binds it to the password field.
        keyboard = new PayNewSafeKeyboardPopWindowController(sheetActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the root's XML layout params are not resolved against the container.
        rootView = inflater.inflate(R.layout.sheet_pay_simple_fragment, null);
        interceptViewClickListener(rootView);
        showIffaTip(rootView);
        titleBar = (SheetPayTitleBar) rootView.findViewById(R.id.sheet_pay_simple_titlebar);
        passwordEdit = (SecurityPasswordEditText) rootView.findViewById(R.id.sheet_pay_simple_edit);
        loadingView = (SheetPayLoadingView) rootView.findViewById(R.id.sheet_pay_simple_loading);

        passwordInput = passwordEdit.getEditText();
        titleBar.setTitleBar(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_back, R.string.paysdk_forget_pwd);
        keyboard.bindEditText(passwordInput);
        keyboard.setKeyboardType(7);
        keyboard.setKeyboardListener(new DeleteKeyListener(this));
        titleBar.setOnTitleBarListener(new SimplePayTitleBarListener(this));
        passwordEdit.setOnNumCompletedListener(new PasswordCompletedListener(this));
        // Starts from the idle state: loading hidden, title actions and keyboard input enabled,
        // password cleared.
        dismissDialogs();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Each pause call uses the same page string as a matching onFragmentResume call in
        // onResume.
        DeviceStatisticsUtil.pauseFragment(this, VoiceUtils.getPayString(R.string.sdk_static_pay_input), "NewSimpleFragment");
        DeviceStatisticsUtil.pauseFragment(this, VoiceUtils.getPayString(R.string.paysdk_static_ebuy_standard_simple_pay), "NewSimpleFragment");

        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The inherited enabled flag is one-shot: the keyboard opens automatically on this resume,
        // then later resumes leave it closed until something sets the flag again.
        if (keyboard != null && enabled) {
            enabled = false;
            keyboard.showKeyboard();
        }
        DeviceStatisticsUtil.onFragmentResume(this, VoiceUtils.getPayString(R.string.sdk_static_pay_input));
        DeviceStatisticsUtil.onFragmentResume(this, VoiceUtils.getPayString(R.string.paysdk_static_ebuy_standard_simple_pay));
    }

    private void dismissDialogs() {
        isIdle = true;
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
    public boolean isBusy() {
        return !isIdle;
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the fragment; msg.obj must be the entered password string.
     */
    Handler resultHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            loadingView.setVisibility(View.VISIBLE);
            if (keyboard != null) {
                keyboard.setInputEnabled(false);
                keyboard.hideKeyboard();
            }
            // With isCodeZero true, an "MD5" signAlgorithm gives the MD5 hex of the input and any
            // other value gives buildEncryptedPwd; with isCodeZero false the raw input is passed
            // on.
            String pwd = KeyboardConfig.getInstance().isCodeZero() ?
                    "MD5".equals(PaySwitchConfig.signAlgorithm) ? FunctionUtils2.md5Hex((String) msg.obj) : FunctionUtils2.buildEncryptedPwd((String) msg.obj) : (String) msg.obj;
            setPayPassword(pwd, "1");
            // Order data is bound again for every password that arrives, just before submission.
            bindCashierData(cashierInfo, checkedModel3, installments, merchantOrderIds3);
            // In Epa mode submission runs on a new background thread; otherwise it runs
            // synchronously on the handler's thread.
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

    };

    @Override
    protected void onPayFailed(String result, String info) {
        // The UI is reset first; the error dialog opens only for a non-empty result, so a null or
        // empty result just returns to input.
        dismissDialogs();
        if (!TextUtils.isEmpty(result)) {
            PayResultHandler2 loanErrorDialog = new PayResultHandler2(this, sheetActivity, cashierInfo);
            loanErrorDialog.setPayType(checkedModel3);
            // Forget-password from the error dialog goes through PasswordCallback instead of the
            // title bar.
            loanErrorDialog.setForgetPwdListener(new PasswordCallback(this));
            loanErrorDialog.handleLoanError(result, info, ifaaMessage);
        }
    }
}
