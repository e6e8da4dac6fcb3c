/*
 * Shows a PIN entry sheet bound to a secure pop-up keyboard and sends one open request for each
 * completed PIN. A completed PIN reaches PinCompleteListener, which calls resetLoadingForInput to
 * lock the title bar and keyboard and show the loading view. The result comes back through
 * onOpenResult, which calls resetInput to unlock the sheet and clear the field. The inputReady
 * flag links these two steps and is what isProcessing reports.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick.open;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindowController;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.PayAssistErrorHandler;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SingleClickAssistRequest;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

public class PinFragment extends PayAssistBaseFragment {
    SheetPayTitleBar titleBar;
    SecurityPasswordEditText passwordEdit;
    SheetPayLoadingView loadingView;
    private View rootView;
    private EditText inputEdit;
    PayNewSafeKeyboardPopWindowController keyboard;
    /**
     * False from the moment a PIN is submitted until its result arrives, and true otherwise.
     */
    boolean inputReady = true;

    public PinFragment() {
    }

    /**
     * Static so that PinCompleteListener can lock this fragment. onCreateView must have run first,
     * because titleBar and loadingView are used here without null checks.
     */
    static void resetLoadingForInput(PinFragment f) {
        f.titleBar.setActionsClickable(false);
        f.inputReady = false;
        f.loadingView.setVisibility(View.VISIBLE);
        PayNewSafeKeyboardPopWindowController k = f.keyboard;
        if (k != null) {
            k.setInputEnabled(false);
            k.hideKeyboard();
        }

    }

    /**
     * Undoes resetLoadingForInput and also clears any typed digits, so after every result the user
     * starts from an empty PIN.
     */
    private void resetInput() {
        this.inputReady = true;
        this.loadingView.setVisibility(View.GONE);
        this.titleBar.setActionsClickable(true);
        if (this.keyboard != null) {
            this.keyboard.setInputEnabled(true);
        }

        SecurityPasswordEditText pwd = this.passwordEdit;
        if (pwd != null) {
            pwd.clear();
        }

    }

    @Override
    public void onCreate(Bundle savedInstaceState) {
        super.onCreate(savedInstaceState);
        this.requester = new SingleClickAssistRequest();
        this.callback = new PayAssistBaseFragment.ResponseCallback();
        // The keyboard is created here, before any view exists, so the base class's activity must
        // already be set at this point. onCreateView later binds the keyboard to the input field.
        this.keyboard = new PayNewSafeKeyboardPopWindowController(this.activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.paysdk_opensc_simple_fragment, (ViewGroup)null);
        this.interceptViewClickListener(this.rootView);
        this.setupIfaaTip(this.rootView);
        this.titleBar = (SheetPayTitleBar)this.rootView.findViewById(R.id.sheet_pay_simple_titlebar);
        this.passwordEdit = (SecurityPasswordEditText)this.rootView.findViewById(R.id.sheet_pay_simple_edit);
        this.loadingView = (SheetPayLoadingView)this.rootView.findViewById(R.id.sheet_pay_simple_loading);
        this.inputEdit = this.passwordEdit.getEditText();
        this.titleBar.setTitleBar(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_back, R.string.paysdk_forget_pwd);
        this.keyboard.bindEditText(this.inputEdit);
        this.keyboard.setKeyboardType(7);
        this.keyboard.setKeyboardListener(new DeleteKeyListener(this));
        this.titleBar.setOnTitleBarListener(new PinTitleBarListener(this));
        this.passwordEdit.setOnNumCompletedListener(new PinCompleteListener(this));
        // Starts the view in the ready state, with the loading view hidden and the field empty.
        this.resetInput();
        return this.rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        if (this.keyboard != null) {
            this.keyboard.hideKeyboard();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The base class's initialized flag makes the keyboard pop up only on the first resume
        // that finds it set. Later resumes leave the keyboard hidden after onPause has hidden it.
        if (this.keyboard != null && this.initialized) {
            this.initialized = false;
            this.keyboard.showKeyboard();
        }

    }

    @Override
    public boolean isProcessing() {
        return !this.inputReady;
    }

    @Override
    protected void onOpenResult(String errorCode, String errorMessage) {
        this.resetInput();
        // errorCode must be non-null. An empty code only restores the input. Any other code opens
        // the error dialog, whose retry reopens the keyboard through PinActionCallback.
        if (!errorCode.equals("")) {
            PayAssistErrorHandler errorHandler = new PayAssistErrorHandler(this, this.activity);
            errorHandler.setRetryListener(new PinActionCallback(this));
            errorHandler.showErrorDialog(errorCode, errorMessage, this.ifaaMessage);
        }

    }
}
