package com.mivaro.mobile.epa.paypwdinputview;

import android.app.Application;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.paypwdinputview.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.epa.paypwdinputview.view.SheetPayTitleBar;

/**
 * Shared password dialog. show() first removes any copy tagged "SimplePwdDialogFragment", then
 * adds the static instance again under that tag, so at most one copy stays attached.
 */
public class PayPwdInputDialog extends DialogFragment{
    private static PayPwdInputDialog instance;
    SecurityPasswordEditText passwordEditText;
    private SheetPayTitleBar titleBar;
    private TextView tipsView;
    private EditText inputEditText;
    //不为空时使用此app实例化键盘
    private Application app = null;
    private SafeKeyboardPopup keyboard;
    private SheetPayLoadingView loadingView;
    //是否乱序
    private boolean randomized;

    public void show(FragmentManager fragmentManager, CloseListener closeListener, PasswordInputListener payPwd, OnPwdFinishListener dismiss){
        this.app = null;
        this.closeListener = closeListener;
        passwordListener = payPwd;
        dismissListener = dismiss;
        randomized = true;

        PayPwdInputDialog oldFragment = (PayPwdInputDialog) fragmentManager.findFragmentByTag("SimplePwdDialogFragment");
        try {
            // Clean up any old instances of this Dialog popup that may still be floating around
            fragmentManager.executePendingTransactions();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (ft != null) {
                // The tagged fragment is removed if found, otherwise the static instance. This
                // keeps the add below from attaching a second copy.
                if (oldFragment != null) {
                    ft.remove(oldFragment);
                } else if (instance != null) {
                    ft.remove(instance);
                }
                // commitAllowingStateLoss lets show() run after the activity has saved its state,
                // but that change is not restored afterwards.
                ft.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        } catch (IllegalStateException e) {
            String errorMsg = "Double remove of error dialog fragment: " + oldFragment;
        }

        if (instance != null)
            instance.setCancelable(true);

        //添加提示文案
        Bundle arguments = new Bundle();
        String tipStr = null;
        if (!TextUtils.isEmpty(tipStr)) {
            arguments.putString("tips", tipStr);
        }
        // Requires getInstance() to have been called before show().
        instance.setArguments(arguments);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(instance, "SimplePwdDialogFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * Handles message 1 by hiding the keyboard and showing the loading view. The message is
     * dropped once the activity is gone or finishing.
     */
    public class DelayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideKeyboard();
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void hideKeyboard() {
        if (keyboard != null) {
            keyboard.dismiss(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When app is set, both the layout and the keyboard are built from it. show() always
        // resets app to null, so the host inflater is used there.
        LayoutInflater inflater2 = null;
        if (app != null) {
            inflater2 = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } else {
            inflater2 = inflater;
        }
        View mainView = inflater2.inflate(R.layout.ppwdiv_sdk_fragment_simple_password, container, false);

        //设置不可截图
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        titleBar = (SheetPayTitleBar) mainView.findViewById(R.id.ppwdiv_sdk_simple_titlebar);
        titleBar.setTitle(R.string.ppwdiv_simple_pwd_input_title);

        passwordEditText = (SecurityPasswordEditText) mainView.findViewById(R.id.ppwdiv_sdk_simple_edit);

        loadingView = (SheetPayLoadingView) mainView.findViewById(R.id.ppwdiv_sdk_simple_loading);
        loadingView.setVisibility(View.GONE);
        tipsView = (TextView) mainView.findViewById(R.id.tv_tips);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String tips = arguments.getString("tips");
            if (!TextUtils.isEmpty(tips)) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(tips);
            } else {
                tipsView.setVisibility(View.INVISIBLE);
            }
        }
        // The keyboard types into this inner EditText, whose watcher moves each character into the
        // password buffer.
        inputEditText = passwordEditText.getEditText();
        if (app != null) {
            keyboard = new SafeKeyboardPopup(app, getActivity(), inputEditText, 3, null, true);
        } else {
            keyboard = new SafeKeyboardPopup(getActivity(), inputEditText, 3, true);
        }
        // randomized is always true after show().
        keyboard.setShuffled(randomized);
        keyboard.setActionListener(new KeyboardDeleteListener(this));
        titleBar.setTitleBarListener(new SheetTitleBarListener(this));
        passwordEditText.setOnNumCompletedListener(new PwdCompletedListener(this));
        return mainView;
    }

    /**
     * Creates the shared dialog on first call and returns the same object afterwards. It is full
     * screen without a title and cancelable.
     */
    public static PayPwdInputDialog getInstance() {
        if (instance == null) {
            instance = new PayPwdInputDialog();
            instance.setStyle(STYLE_NO_TITLE, R.style.ppwdiv_dialog_fullscreen);
            instance.setCancelable(true);
            if (instance.getDialog() != null) {
                instance.getDialog().setCanceledOnTouchOutside(true);
            }
        }
        return instance;
    }

    public static PayPwdInputDialog newInstance() {
        return getInstance();
    }

    /**
     * 清空已输入的密码
     */
    public void clearPassword() {
        if (passwordEditText != null)
            passwordEditText.clear();
    }

    /**
     * Dismisses even after state was saved, then drops passwordListener so the old caller gets no
     * further password callbacks.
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
        if (passwordListener != null) {
            passwordListener = null;
        }
    }

    /**
     * 密码失败，重置状态
     */
    public void resetState() {
        // After a failed password, hides the loading view, shows the keyboard again and empties
        // the input for a retry.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (keyboard != null) {
            keyboard.show();
        }
        //清空密码输入框
        clearPassword();
    }

    public interface PasswordInputListener {
        public void onPasswordInput(String password);
    }

    PasswordInputListener passwordListener;        //密码输入完成，回调密码

    public interface CloseListener {
        public void close();
    }
    CloseListener closeListener;  //关闭页面监听

    public interface OnPwdFinishListener {
        public void onDismissed();
    }
    OnPwdFinishListener dismissListener;  //页面dismiss之后 监听

    /**
     * Runs only when the dialog is cancelled, by back press or outside touch. dismissDialog() does
     * not reach closeListener.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (closeListener != null) {
            closeListener.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //设置可以截图
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        hideKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is a popup, so it is hidden on pause. onResume shows it again.
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Buttons are re-enabled on every resume, before the finishing check.
        titleBar.setButtonsEnabled(true);
        if (getActivity()== null || getActivity().isFinishing()) {
            return;
        }
        if(keyboard!=null){
            keyboard.show();
        }
    }
}
