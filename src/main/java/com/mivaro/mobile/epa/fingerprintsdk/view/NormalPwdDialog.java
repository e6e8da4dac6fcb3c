package com.mivaro.mobile.epa.fingerprintsdk.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.epa.fingerprintsdk.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.paypwdinputview.view.SheetPayTitleBar;
import com.mivaro.mobile.epa.verifypayment.view.SheetPayLoadingView;

/**
 * 未启用安全键盘时的复杂支付密码输入框。输入的是明文，由调用方加密（见 FpMainActivity）。
 * 与 FpComplexPwdDialog 一样只有一个共用实例。
 */
public class NormalPwdDialog extends DialogFragment {
    private final static String NORMAL_DIALOG_TAG = "FpNormalPwdFragmentDialog";

    private static NormalPwdDialog instance;

    private NormalVerifyCancelListener cancelListener;
    private NormalVerifyPwdListener inputListener;
    private NormalVerifyResumeListener backListener;

    private SheetPayTitleBar titleBar;
    private EditText passwordEdit;
    private Button submitButton;
    private SheetPayLoadingView loadingView;

    public static NormalPwdDialog getInstance() {
        if (instance == null) {
            instance = new NormalPwdDialog();
            instance.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.fp_dialog_fullscreen);
            instance.setCancelable(true);
        }
        return instance;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fp_sdk_fragment_pay_pwd_input, container, false);
        titleBar = (SheetPayTitleBar) view.findViewById(R.id.fp_sdk_pwd_titlebar);
        titleBar.setTitle(R.string.fp_pwd_input_title);
        passwordEdit = (EditText) view.findViewById(R.id.fp_sdk_pwd_edit);
        submitButton = (Button) view.findViewById(R.id.fp_sdk_submit_btn);
        loadingView = (SheetPayLoadingView) view.findViewById(R.id.fp_sdk_pwd_loading);
        loadingView.setVisibility(View.GONE);
        submitButton.setEnabled(false);
        titleBar.setTitleBarListener(new SheetPayTitleBar.OnTitleBarClickListener() {
            // 0 关闭 / 1 返回（找回密码）
            @Override
            public void onButtonClick(int index) {
                if (index == 0) {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    closeDialog();
                } else if (index == 1) {
                    passwordEdit.setText("");
                    if (backListener != null) {
                        backListener.onBack();
                    }
                }
            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 与 FpComplexPwdDialog 相同：6位起可以提交
                submitButton.setEnabled(s != null && s.length() >= 6);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setVisibility(View.VISIBLE);
                submitButton.setEnabled(false);
                String pwd = passwordEdit.getText().toString();
                passwordEdit.setText("");
                if (inputListener != null) {
                    inputListener.onInput(pwd);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        titleBar.setButtonsEnabled(true);
    }

    public void showDialog(FragmentManager fm, NormalVerifyCancelListener cancel, NormalVerifyPwdListener input,
                           NormalVerifyResumeListener back) {
        this.cancelListener = cancel;
        this.inputListener = input;
        this.backListener = back;
        Object previous = fm.findFragmentByTag(NORMAL_DIALOG_TAG);
        try {
            fm.executePendingTransactions();
            if (previous instanceof NormalPwdDialog) {
                fm.beginTransaction().remove((NormalPwdDialog) previous).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of error dialog fragment: " + previous);
        }
        FragmentTransaction trans = fm.beginTransaction();
        trans.add(this, NORMAL_DIALOG_TAG);
        trans.commitAllowingStateLoss();
    }

    /**
     * 提交失败后回到输入状态
     */
    public void resetSubmitState() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (passwordEdit != null) {
            passwordEdit.setText("");
        }
    }

    public void closeDialog() {
        if (passwordEdit != null) {
            passwordEdit.setText("");
        }
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        inputListener = null;
    }

    public interface NormalVerifyCancelListener {
        void onCancel();
    }

    public interface NormalVerifyPwdListener {
        void onInput(String pwd);
    }

    public interface NormalVerifyResumeListener {
        void onBack();
    }
}
