package com.mivaro.mobile.epa.paypwdinputview;

import android.app.Application;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.epa.paypwdinputview.view.SheetPayTitleBar;

/**
 * 带安全键盘的密码输入框
 * <p>注：适用于自定义键盘输入密码的类，不用于系统密码键盘输入的类</p>
 * 
 */
public class PwdInputDialogFragment extends android.app.DialogFragment {
    /**
     * One shared fragment. getInstance() creates it, and showPwdDialog removes and re-adds it.
     */
    private static PwdInputDialogFragment instance;
    private boolean secureKeyboard;
    private TextView tipsView;
    OnPasswordSubmitListener submitListener;
    OnCloseListener closeListener;
    OnResetCallback resetCallback;
    EditText passwordEdit;
    Button submitButton;
    SheetPayLoadingView loadingView;
    private SheetPayTitleBar titleBar;
    private SafeKeyboardPopup keyboard;
    private Application application;

    /**
     * Listeners are set on this object, but the fragment added is the static instance. The two
     * match only when this is called on getInstance().
     */
    public void showPwdDialog(final android.app.FragmentManager fragmentManager, OnCloseListener onCloseListener, OnPasswordSubmitListener onPasswordSubmitListener, OnResetCallback onResetCallback) {
        PwdInputDialogFragment dialogFragment;
        this.application = null;
        this.closeListener = onCloseListener;
        this.submitListener = onPasswordSubmitListener;
        this.resetCallback = onResetCallback;
        this.secureKeyboard = true;
        // The same tag is used again at 531; the two must stay identical.
        dialogFragment = (PwdInputDialogFragment) fragmentManager.findFragmentByTag("NormalPwdDialogFragment");
        try {
            // Earlier commits are flushed so the old dialog is removed before the new add. A
            // double remove throws IllegalStateException, which is caught here.
            fragmentManager.executePendingTransactions();
            android.app.FragmentTransaction ft = fragmentManager.beginTransaction();
            if (ft != null) {
                if (dialogFragment != null) {
                    ft.remove(dialogFragment);
                } else if (instance != null) {
                    ft.remove(instance);
                }
                // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change
                // is then not kept in saved state.
                ft.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        } catch (IllegalStateException e) {
            String msg = "Double remove of error dialog fragment: " + dialogFragment;
        }
        if (instance != null)
            instance.setCancelable(true);
        Bundle bundle = new Bundle();
        // TextUtils.isEmpty(null) is true, so no "tips" is stored and onCreateView sets tipsView
        // INVISIBLE.
        if (!TextUtils.isEmpty(null)) {
            bundle.putString("tips", null);
        }
        instance.setArguments(bundle);
        android.app.FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(instance, "NormalPwdDialogFragment");
        ft.commitAllowingStateLoss();
    }

    public void hideKeyboard() {
        if (keyboard != null) {
            keyboard.dismiss(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflate;
        // application is only ever set to null, at 503, so the inflater passed in is used.
        if (application != null) {
            inflate = (LayoutInflater) application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } else {
            inflate = inflater;
        }
        View customView = inflate.inflate(R.layout.ppwdiv_sdk_fragment_pay_pwd_input, container, false);
        // FLAG_SECURE on both windows blocks screenshots and screen recording while the password
        // is typed. onDestroyView clears only the activity flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        titleBar = (SheetPayTitleBar) customView.findViewById(R.id.ppwdiv_sdk_pwd_titlebar);
        titleBar.setTitle(R.string.ppwdiv_pwd_input_title);
        passwordEdit = (EditText) customView.findViewById(R.id.ppwdiv_sdk_pwd_edit);
        submitButton = (Button) customView.findViewById(R.id.ppwdiv_sdk_submit_btn);
        loadingView = (SheetPayLoadingView) customView.findViewById(R.id.ppwdiv_sdk_pwd_loading);
        loadingView.setVisibility(View.GONE);
        tipsView = (TextView) customView.findViewById(R.id.tv_tips);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String tips = bundle.getString("tips");
            if (!TextUtils.isEmpty(tips)) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(tips);
            } else {
                tipsView.setVisibility(View.INVISIBLE);
            }
        }
        if (application != null) {
            keyboard = new SafeKeyboardPopup(application, getActivity(), passwordEdit,
                0,  null, true);
        } else {
            keyboard = new SafeKeyboardPopup(getActivity(), passwordEdit, true);
        }
        // showPwdDialog sets secureKeyboard to true, so the keys are shuffled.
        keyboard.setShuffled(secureKeyboard);
        // These listeners read this fragment's package fields when they fire.
        titleBar.setTitleBarListener(new NormalDialogTitleListener(this));
        passwordEdit.addTextChangedListener(new PwdTextWatcher(this));
        submitButton.setOnClickListener(new PwdSubmitClickListener(this));
        return customView;
    }

    public static PwdInputDialogFragment getInstance() {
        if (instance == null) {
            instance = new PwdInputDialogFragment();
            // getDialog() is null until onCreateDialog, so on a new instance
            // setCanceledOnTouchOutside is not reached.
            instance.setStyle(android.app.DialogFragment.STYLE_NO_TITLE, R.style.ppwdiv_dialog_fullscreen);
            instance.setCancelable(true);
            if (instance.getDialog() != null)
                instance.getDialog().setCanceledOnTouchOutside(true);
        }
        return instance;
    }

    /**
     * Dismisses the shared instance. Clearing submitListener ignores later submits until
     * showPwdDialog sets it again.
     */
    public void dismissDialog() {
        hideKeyboard();
        if (instance != null) {
            try {
                instance.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.getStackTrace().toString();
            }
        }
        if (submitListener != null)
            submitListener = null;
    }

    /**
     * Back to empty input: loading hidden, submit disabled, text cleared. The listeners are kept.
     */
    public void reset() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (submitButton != null)
            submitButton.setEnabled(false);
        if (passwordEdit != null)
            passwordEdit.setText("");
        if (keyboard != null)
            keyboard.dismiss(true);

    }

    /**
     * A back press or outside tap notifies closeListener, like the close button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (closeListener != null)
            closeListener.close();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        hideKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on onCreateView having set titleBar.
        titleBar.setButtonsEnabled(true);
        // Dismissed only while the activity is not finishing.
        if (getActivity() != null && !getActivity().isFinishing() && keyboard != null) {
            keyboard.dismiss(true);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Cleared after restore so no typed password survives recreation.
        passwordEdit.setText("");
    }

    /** 密码提交事件监听器用于接收界面输入的密码明文，以进行验证 */
    public interface OnPasswordSubmitListener {
        /**
         * 密码提交事件回调
         *
         * @param password 用户输入的密码明文
         */
        void onPasswordSubmit(String password);
    }

    /**
     * 界面关闭事件回调接口
     */
    public interface OnCloseListener {
        /**
         * 界面关闭回调
         */
        void close();
    }

    /**
     * 界面重置事件回调接口
     */
    public interface OnResetCallback {
        /**
         * 界面重置回调
         */
        void onReset();
    }
}
