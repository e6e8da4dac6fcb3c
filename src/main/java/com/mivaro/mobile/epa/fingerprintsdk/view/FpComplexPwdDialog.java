package com.mivaro.mobile.epa.fingerprintsdk.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivaro.mobile.epa.fingerprintsdk.R;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.paypwdinputview.view.SheetPayTitleBar;
import com.mivaro.mobile.epa.verifypayment.view.SheetPayLoadingView;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StatusBarUtil;
import com.mivaro.mobile.epaencryption.RSAEncrypt;
import com.mivaro.mobile.mpaas.safekeyboard.keyboard.EncryptType;
import com.mivaro.mobile.mpaas.safekeyboard.keyboard.KeyboardType;
import com.mivaro.mobile.mpaas.safekeyboard.safeinput.SNSafeEditText;
import text.CommonUtils2;

/**
 * Character password dialog built on SNSafeEditText. The input listener receives the result of
 * buildEncryptedPayload. One shared fragment lives in the static instance.
 */
public class FpComplexPwdDialog extends DialogFragment {
    private final static String COMPLEX_DIALOG_TAG = "NewFpComplexPwdFragmentDialog";

    private static FpComplexPwdDialog instance;

    private ComplexPwdCloseListener cancelListener;
    private ComplexPwdInputListener inputListener;
    private ComplexPwdBackListener backListener;

    private SheetPayTitleBar titleBar;
    private SNSafeEditText passwordEdit;
    private Button submitButton;
    private SheetPayLoadingView loadingView;

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onClose();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fp_sdk_new_fragment_complex_password,
                container, false);
        initViews(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StatusBarUtil.setTransparentDialogStatusBar(FpComplexPwdDialog.this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the input and hides the keyboard when the view goes away.
        resetKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden while paused and shown again in onResume.
        if (passwordEdit != null){
            passwordEdit.dismissKeyboardOnMainThread();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        titleBar.setButtonsEnabled(true);
        if (null != getActivity() && !getActivity().isFinishing()) {
            if (passwordEdit != null){
                passwordEdit.showKeyboard();
            }
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Clearing after restore keeps restored text out of the field.
        super.onViewStateRestored(savedInstanceState);
        passwordEdit.clearInput();
    }

    public static FpComplexPwdDialog getInstance() {
        if (instance == null) {
            instance = new FpComplexPwdDialog();
            instance.setStyle(DialogFragment.STYLE_NO_TITLE,
                    R.style.fp_dialog_fullscreen);
            instance.setCancelable(true);
            if (instance.getDialog() != null) {
                instance.getDialog().setCanceledOnTouchOutside(true);
            }
        }
        return instance;
    }

    private void initKeyboard() {
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete button is shown only while the field holds at least one char.
                if (CommonUtils2.getTextLength(passwordEdit) < 1) {
                    passwordEdit.setDeleteButtonVisible(false);
                } else {
                    passwordEdit.setDeleteButtonVisible(true);
                }

                // Submit is enabled from 6 chars up: 5 chars leaves it disabled, 6 enables it. A
                // null s counts as too short.
                if (s != null && s.length() >= 6) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }

            }
        });

        // The PRD net type uses getFTISPublicKey(true); every other net type uses false. All
        // settings are applied before the keyboard is first shown below.
        passwordEdit.setEncryptType(EncryptType.RSA);
        String ftisKey;
        if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            ftisKey = RSAEncrypt.getFTISPublicKey(true);
        } else {
            ftisKey = RSAEncrypt.getFTISPublicKey(false);
        }
        passwordEdit.setEncryptSuffix(ftisKey);
        passwordEdit.setKeyboardType(KeyboardType.CHARACTER);

        // The keyboard enabled flag follows isSafeKeyboardDisOrder.
        if (FpProxyUtils.getInstance().isSafeKeyboardDisOrder()){
            passwordEdit.setKeyboardEnabled(true);;
        }else{
            passwordEdit.setKeyboardEnabled(false);;
        }

        passwordEdit.showKeyboard();
    }

    public void showDialog(FragmentManager fm, ComplexPwdCloseListener close,
                           ComplexPwdInputListener input, ComplexPwdBackListener back) {
        this.cancelListener = close;
        this.inputListener = input;
        this.backListener = back;
        removeExistingDialog(fm);
        if (instance != null) {
            instance.setCancelable(true);
        }
        FragmentTransaction trans = fm.beginTransaction();
        trans.add(instance, COMPLEX_DIALOG_TAG);
        trans.commitAllowingStateLoss();
    }

    public void resetKeyboard() {
        if (passwordEdit != null) {
            passwordEdit.clearInput();
            passwordEdit.dismissKeyboardOnMainThread();
        }
    }

    /**
     * Returns to input after a submit. Submit stays disabled until the watcher sees 6 chars again.
     */
    public void resetSubmitState() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (submitButton != null) {
            submitButton.setEnabled(false);
        }
        if (passwordEdit != null) {
            passwordEdit.showKeyboard();
        }
    }

    private static void removeExistingDialog(FragmentManager fm) {
        FpComplexPwdDialog previous =
                (FpComplexPwdDialog) fm.findFragmentByTag(COMPLEX_DIALOG_TAG);

        try {
            fm.executePendingTransactions();

            FragmentTransaction transaction = null;
            if (previous != null) {
                transaction = fm.beginTransaction();
            }
            if (transaction != null) {
                transaction.remove(previous).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of error dialog fragment: " + previous);
        }
    }

    public void closeDialog() {
        resetKeyboard();
        if (instance != null) {
            try {
                instance.dismissAllowingStateLoss();
            } catch (Exception e) {
                LogUtils.e("NewFpComplexPwdFragmentDialog", e.getStackTrace().toString());
            }
        }

        if (inputListener != null) {
            // Without an input listener, later submits are not reported until showDialog sets a
            // new one.
            inputListener = null;
        }
    }

    private void initViews(View view) {
        titleBar = (SheetPayTitleBar) view.findViewById(R.id.fp_sdk_pwd_title_bar);
        titleBar.setTitle(R.string.fp_pwd_input_title);
        passwordEdit = (SNSafeEditText) view.findViewById(R.id.snf_safe_keyboard_complex);
        submitButton = (Button) view.findViewById(R.id.fp_sdk_submit_btn);
        loadingView = (SheetPayLoadingView) view.findViewById(R.id.fp_sdk_pwd_loading);
        loadingView.setVisibility(View.GONE);
        titleBar.setTitleBarListener(new SheetPayTitleBar.OnTitleBarClickListener() {

            // mode 0 close /1 return
            @Override
            public void onButtonClick(int index) {
                switch (index) {
                    case 0:
                        // Notify close before closeDialog. A dismiss from code skips onCancel, so
                        // onClose fires once.
                        if (cancelListener != null) {
                            cancelListener.onClose();
                        }
                        closeDialog();
                        break;
                    case 1:
                        resetKeyboard();
                        if (backListener != null) {
                            backListener.onBack();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The watcher in initKeyboard uses submitButton, so the button must be looked up before
        // this call.
        initKeyboard();
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Loading is shown and submit is disabled first, so a second tap cannot submit
                // again.
                loadingView.setVisibility(View.VISIBLE);
                submitButton.setEnabled(false);
                if (inputListener != null) {
                    // 返回加密后的密码
                    inputListener.onInput(passwordEdit.buildEncryptedPayload());
                }
                // Must stay after the payload is built, since this clears the input.
                resetKeyboard();
            }

        });

    }

    public interface ComplexPwdCloseListener {
        void onClose();
    }

    public interface ComplexPwdInputListener {
        void onInput(String password);
    }

    public interface ComplexPwdBackListener {
        void onBack();
    }
}
