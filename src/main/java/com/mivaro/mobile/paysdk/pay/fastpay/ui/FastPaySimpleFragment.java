/*
 * Password-entry screen for fast pay. It inflates the view, binds the secure keyboard to the
 * password field and waits for a full password. PasswordCompleteListener disables the title
 * actions, clears inputLocked and posts the password to passwordHandler. The handler shows
 * loading, hides the keyboard, hashes or encrypts the password and calls sendPayRequest, whose
 * reply goes to FastPayResponseCallback. A failure comes back through onPayFailed, which restores
 * the input state. The listener classes in this package read the package-private fields directly.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayNetHelper;
import com.mivaro.mobile.paysdk.pay.result.ErrorDialogPresenter;

/**
 * 快捷支付Fragment
 */
public class FastPaySimpleFragment extends FastPayHandlerFragment {

    private View rootView;
    SecurityPasswordEditText passwordEditText;
    private SheetPayLoadingView loadingView;
    PayNewSafeKeyboardPopWindow safeKeyboard;
    SheetPayTitleBar titleBar;
    private EditText inputField;
    /**
     * True while typing is allowed. It is set false on submit, so isDialogShowing reports true
     * until resetInput runs.
     */
    boolean inputLocked = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both must exist before any password is submitted. rootActivity is already set because
        // onAttach runs before onCreate.
        requestHelper = new FastPayNetHelper<>();
        resultCallback = new FastPayResponseCallback();
        // Null if the starting intent has no such extra.
        singleClickPaySerialNo = getActivity().getIntent().getStringExtra("singleClickPaySerialNo");
        safeKeyboard = new PayNewSafeKeyboardPopWindow(rootActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the inflater does not apply layout params from the XML
        // root.
        rootView = inflater.inflate(R.layout.paysdk_fastpay_simple_fragment, null);
        interceptViewClickListener(rootView);
        clearPayTip(rootView);
        titleBar = (SheetPayTitleBar) rootView.findViewById(R.id.sheet_pay_simple_titlebar);
        passwordEditText = (SecurityPasswordEditText) rootView.findViewById(R.id.sheet_pay_simple_edit);
        loadingView = (SheetPayLoadingView) rootView.findViewById(R.id.sheet_pay_simple_loading);
        inputField = passwordEditText.getEditText();
        titleBar.setTitleBar(R.string.paysdk_fastpay_open_title_text, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        // The keyboard writes into the password view's inner EditText. Its delete key goes through
        // DeleteKeyListener.
        safeKeyboard.bindEditText(inputField);
        safeKeyboard.setKeyboardType(7);
        safeKeyboard.setKeyboardListener(new DeleteKeyListener(this));

        titleBar.setOnTitleBarListener(new TitleBarListener(this));
        passwordEditText.setOnNumCompletedListener(new PasswordCompleteListener(this));
        // Starts in the ready state: loading hidden, title actions clickable, digits cleared.
        resetInput();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissed on pause so the pop-up keyboard does not stay over another screen.
        if (safeKeyboard != null) {
            safeKeyboard.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstResume limits the handleTouchUp call to the first resume only.
        if (safeKeyboard != null && firstResume) {
            firstResume = false;
            safeKeyboard.handleTouchUp(null, null);
        }
    }

    @Override
    public boolean isDialogShowing() {
        return !inputLocked;
    }

    private void resetInput() {
        // Undoes each change the submit path makes: relocks input, hides loading, re-enables the
        // title actions and keyboard showing, and clears the typed digits.
        inputLocked = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setActionsClickable(true);
        if (safeKeyboard != null) {
            safeKeyboard.setShowEnabled(true);
        }
        if (passwordEditText != null) {
            passwordEditText.clear();
        }
    }

    @Override
    protected void onPayFailed(String errorCode, String errorMessage) {
        resetInput();
        // An empty code (network error) only resets input. A non-empty code shows an error dialog
        // whose forget-password action calls the keyboard's handleTouchUp through RetryListener.
        if (!TextUtils.isEmpty(errorCode)) {
            ErrorDialogPresenter presenter = new ErrorDialogPresenter(this, rootActivity);
            presenter.setForgetPwdListener(new RetryListener(this));
            presenter.showErrorMessage(errorCode, errorMessage);
        }
    }

    // 处理密码后续
    Handler passwordHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            loadingView.setVisibility(View.VISIBLE);
            if (safeKeyboard != null) {
                safeKeyboard.setShowEnabled(false);
                safeKeyboard.dismiss();
            }
            // PaySwitchConfig.signAlgorithm chooses the processing: "MD5" gives an MD5 hex digest,
            // and any other value uses buildEncryptedPwd. Only the processed value is saved, with
            // type "1".
            String hexPwd = "MD5".equals(PaySwitchConfig.signAlgorithm) ?
                    FunctionUtils2.md5Hex((String) message.obj) : FunctionUtils2.buildEncryptedPwd((String)message.obj);
            savePwdInfo(hexPwd,"1");
            sendPayRequest();
        }
    };
}
