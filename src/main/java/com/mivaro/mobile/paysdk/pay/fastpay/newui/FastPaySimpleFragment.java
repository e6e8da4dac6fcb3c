/*
 * Password entry screen for single-click pay that binds a secure keyboard to a
 * SecurityPasswordEditText. Payment starts from a Handler message whose obj is the entered
 * password. The handler shows loading, locks input, optionally hashes or encrypts the value, saves
 * it and sends the request through the inherited FastPayNetHelper. A failed payment resets the
 * screen and shows an error dialog when there is an error code. isDialogShowing reports the
 * inverse of idle.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.channel.KeyboardConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindowController;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayDialogFacade;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.FastPayHandlerFragment;
import com.mivaro.mobile.paysdk.pay.result.ErrorDialogPresenter;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayNetHelper;

public class FastPaySimpleFragment extends FastPayHandlerFragment {
    SheetPayTitleBar titleBar;
    SecurityPasswordEditText passwordEdit;
    private View rootView;
    private EditText editText;
    private SheetPayLoadingView loadingView;
    private PayNewSafeKeyboardPopWindowController keyboard;
    /**
     * Set to true by resetInput. isDialogShowing returns its inverse.
     */
    boolean idle=true;

    /**
     * Clears the typed digits before opening the retrieve-password flow, with PayResultListener
     * receiving its outcome.
     */
    static void forgetPassword(FastPaySimpleFragment fragment) {
        fragment.passwordEdit.clear();
        DeviceStatisticsUtil.openRetrievePayPwd(fragment.rootActivity, new PayResultListener(fragment));
    }

    /**
     * Sets the inherited requestHelper and resultCallback. The singleClickPayLeadInfo argument
     * must be present, because its serial number is read without a check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestHelper = new FastPayNetHelper<>();
        resultCallback = new PaymentResultCallback();
        SingleClickPayNewLeadInfo temp = getArguments().getParcelable("singleClickPayLeadInfo");
        fromNewOpenPay = getArguments().getBoolean("isFromNewOpenPay", false);
        isEbuy = getArguments().getBoolean("isEbuy", false);
        payToVerify = getArguments().getBoolean("payToVerify", false);
        singleClickPaySerialNo = temp.getSingleClickPaySerialNo();
        keyboard = new PayNewSafeKeyboardPopWindowController(rootActivity);
    }
    /**
     * Declared after onCreate but assigned there. When true, the title bar shows a back icon
     * instead of a close icon.
     */
    private boolean fromNewOpenPay=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk_fastpay_simple_fragment, null);
        interceptViewClickListener(rootView);
        clearPayTip(rootView);
        titleBar = (SheetPayTitleBar) rootView.findViewById(R.id.sheet_pay_simple_titlebar);
        passwordEdit = (SecurityPasswordEditText) rootView.findViewById(R.id.sheet_pay_simple_edit);
        loadingView = (SheetPayLoadingView) rootView.findViewById(R.id.sheet_pay_simple_loading);
        editText = passwordEdit.getEditText();
        if(fromNewOpenPay){
            titleBar.setTitleBar(R.string.paysdk_fastpay_open_title_text, R.drawable.paysdk2_back,
                    R.string.paysdk_forget_pwd);
        } else {
            titleBar.setTitleBar(R.string.paysdk_fastpay_open_title_text, R.drawable.paysdk2_close,
                    R.string.paysdk_forget_pwd);
        }
        // The keyboard drives the inner EditText, uses keyboard type 7 and routes its delete key
        // to DeleteKeyListener.
        keyboard.bindEditText(editText);
        keyboard.setKeyboardType(7);
        keyboard.setKeyboardListener(new DeleteKeyListener(this));
        titleBar.setOnTitleBarListener(new NewUiTitleBarListener(this));
        passwordEdit.setOnNumCompletedListener(new PasswordCompleteListener(this));
        // Runs last because it touches loadingView, titleBar, the keyboard and passwordEdit, which
        // all exist by now.
        resetInput();
        return rootView;
    }
    @Override
    public void onPause() {
        // The keyboard is hidden on every pause.
        super.onPause();
        if(keyboard != null) {
            keyboard.hideKeyboard();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The inherited firstResume flag limits the automatic keyboard pop-up to the first resume.
        // Later resumes leave the keyboard hidden.
        if (keyboard != null && firstResume) {
            firstResume = false;
            keyboard.showKeyboard();
        }
    }
    /**
     * Puts the screen back into accepting input: hides loading, re-enables the title actions and
     * the keyboard, and clears the digits.
     */
    private void resetInput(){
        idle=true;
        loadingView.setVisibility(View.GONE);
        titleBar.setActionsClickable(true);
        if(keyboard!=null){
            keyboard.setInputEnabled(true);
        }
        if (passwordEdit != null) {
            passwordEdit.clear();
        }
    }
    /**
     * new Handler() binds to the constructing thread's Looper, so handleMessage updates the views
     * on that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingView.setVisibility(View.VISIBLE);
            if (keyboard != null) {
                keyboard.setInputEnabled(false);
                keyboard.hideKeyboard();
            }
            String passwordEnc = (String) msg.obj;
            // When isCodeZero is set, the raw value is transformed before saving: an MD5 hex
            // digest if signAlgorithm is MD5, otherwise the output of buildEncryptedPwd.
            if (KeyboardConfig.getInstance().isCodeZero()) {
                passwordEnc = "MD5".equals(PaySwitchConfig.signAlgorithm)
                        ? FunctionUtils2.md5Hex(passwordEnc)
                        : FunctionUtils2.buildEncryptedPwd(passwordEnc);
            }
            // The password is saved with type 1, then the safeguard dialog is shown, and only then
            // is the request sent.
            savePwdInfo(passwordEnc, "1");
            PayDialogFacade.getInstance().showSafeGuardDialog(getFragmentManager());
            sendPayRequest();

        }
    };

    @Override
    public boolean isDialogShowing() {
        return !idle;
    }

    /**
     * Only shows the error dialog, with the Ebuy flag. Choosing forget-password there reopens the
     * keyboard instead of the retrieve flow.
     */
    private void submitPassword(String errorCode, String errorMessage) {
        ErrorDialogPresenter errorDialogPresenter = new ErrorDialogPresenter(this, rootActivity);
        errorDialogPresenter.setForgetPwdListener(new ErrorDialogPresenter.ForgetPwdListener(){
            @Override
            public void onForgetPwd() {
                if(keyboard != null) {
                    keyboard.showKeyboard();
                }
            }
        });
        errorDialogPresenter.showErrorDialog(errorCode, errorMessage, isEbuy, true);
    }

    /**
     * Always resets input first. An empty error code skips the dialog and leaves only the cleared
     * field.
     */
    @Override
    protected void onPayFailed(String errorCode, String errorMessage) {
        resetInput();
        if (!TextUtils.isEmpty(errorCode)) {
            submitPassword(errorCode, errorMessage);
        }
    }

}
