package com.mivaro.mobile.epa.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.kits.utils.ScreenShotUtil;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SimplePasswordEditText;
import com.mivaro.mobile.epa.redpacketenvelope.view.PayPwdTransferActivity;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * Password entry dialog with a secure keyboard that blocks screenshots while open. Listeners and
 * texts are static, so set them before showing.
 */
public class SimplePwdDialog extends DialogFragment {

    /**
     * The one shared dialog from getInstance. dissmissDialog always closes this one, whichever
     * object it is called on.
     */
    private static SimplePwdDialog instance;
    private View rootView;

    private TextView accountText;
    private static EditText keyboardEditText;
    private static SafeKeyboardPopup safeKeyboard;
    private SheetPayTitleBar titleBar;
    private SheetPayLoadingView loadingView;
    static SimplePasswordEditText passwordEditText;
    private static SimplePasswordEditText.PasswordCompleteListener payPwdListener;
    static SimplePasswordEditText.SimplePwdCloseListener cancelListener;
    static SimplePasswordEditText.ForgetPwdListener forgetPwdListener;

    //标题是否需要显示账户名称
    public static String accountName = "";
    //直接显示的内容
    private static String hintText;

    /**
     * Set by showSimplePwd, and decides what the title listener does for forgot password.
     */
    boolean verifyMode;

    public static void clearEdittext() {
        if (passwordEditText != null) {
            passwordEditText.clearPassword();
        }
    }

    public static void dismissSafeKey() {
        if (safeKeyboard != null) {
            safeKeyboard.dismiss(true);
        }
    }

    /**
     * Creates the dialog only on the first call. Later calls return the same object, even after it
     * was dismissed.
     */
    public static SimplePwdDialog getInstance() {
        if (instance == null) {
            instance = new SimplePwdDialog();
            instance.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Fullscreen);
            instance.setCancelable(true);
            if ((instance.getDialog()) != null) {
                instance.getDialog().setCanceledOnTouchOutside(true);
            }
        }
        return instance;
    }

    /**
     * 启动 PayPwdTransferActivity
     */
    final void startPayPwdTransfer() {
        Context context = getActivity();
        Intent intent = new Intent(context, PayPwdTransferActivity.class);
        startActivity(intent);

    }

    /**
     * 销毁对话框
     */
    public void dissmissDialog() {
        // Clears the hint and drops the completion listener, so both must be set again before each
        // showing.
        if (!TextUtils.isEmpty(hintText)) {
            clearHintText();
        }
        if (instance != null) {
            try {
                instance.dismissAllowingStateLoss();
            } catch (Exception e) {
                String excpetionInfo = e.getStackTrace().toString();
            }
        }
        if (payPwdListener != null) {
            payPwdListener = null;
        }

    }

    /**
     * 自定义的显示信息
     */
    public void setHintText(String s) {
        // Empty or null input is ignored and keeps any earlier hint. Use clearHintText to remove
        // one.
        if (!TextUtils.isEmpty(s)) {
            hintText = s;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        //禁止截图

        ScreenShotUtil.forbidScreenShot(getActivity(), true);
        // The dialog has its own window, so FLAG_SECURE is set on it as well as on the activity.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); // 禁止截屏

        //findviewid
        rootView = inflater.inflate(R.layout.activity_simple_password, container, false);
        titleBar = (SheetPayTitleBar) rootView.findViewById(R.id.sheet_pay_simple_titlebar);
        accountText = (TextView) rootView.findViewById(R.id.main_account_text);
        passwordEditText = (SimplePasswordEditText) rootView.findViewById(R.id.sheet_pay_simple_edit);
        loadingView = (SheetPayLoadingView) rootView.findViewById(R.id.sheet_pay_simple_loading);
        loadingView.setVisibility(View.GONE);

        // The secure keyboard types into the inner edit field of the password view.
        keyboardEditText = passwordEditText.getEditText();
        safeKeyboard = new SafeKeyboardPopup(getActivity(), keyboardEditText, true);
        safeKeyboard.setInputListener(new ConfirmKeyboardListener(this));

        titleBar.setTitleBar(R.string.input_6_simple_pwd, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd_new);
        safeKeyboard.setKeyboardType(3);

        safeKeyboard.setActionListener(new KeyboardDeleteListener(this));

        //账户名称显示
        if (!TextUtils.isEmpty(accountName)) {
            // The account name is shown once with the safe-verify title, then cleared so later
            // showings leave it out.
            String mainAccountTtext = CommonUtils2.getAppStringById(R.string.main_account_simple_pwd);
            accountText.setText(String.format(mainAccountTtext, accountName));
            accountText.setVisibility(View.VISIBLE);
            titleBar.setTitleBar(R.string.safe_verify, R.drawable.paysdk2_close, 1001);
            accountName = "";
        } else {
            accountText.setVisibility(View.GONE);
        }
        //自定义显示
        if (!TextUtils.isEmpty(hintText)) {
            // A hint replaces the account line. With no hint, the account line stays as set above.
            accountText.setVisibility(View.VISIBLE);
            accountText.setText(hintText);
        }
        titleBar.setOnTitleBarListener(new SimplePwdTitleListener(this));

        return rootView;
    }

    @Override
    public void onDestroyView() {

        // Undoes the screenshot block set in onCreateView.
        ScreenShotUtil.forbidScreenShot(getActivity(), false);

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The keyboard hides on pause and is shown again in onResume.
        dismissSafeKey();
    }

    @Override
    public void onResume() {

        super.onResume();

        titleBar.setActionsClickable(true);
        if (safeKeyboard != null) {
            safeKeyboard.show();
        }
        // The listener is attached here rather than in onCreateView, so it only needs to be set
        // before the dialog resumes.
        if (payPwdListener != null) {
            passwordEditText.setNumCompletedListener(payPwdListener);
        }
    }

    //清除自定义显示内容
    public void clearHintText() {
        if (!TextUtils.isEmpty(hintText)) {
            hintText = null;
        }
    }

    /**
     * Removes any fragment tagged "SimplePwdFragmentDialog", then adds the shared instance under
     * that tag. Call getInstance first so the instance exists.
     */
    public void showSimplePwd(BaseActivity context, FragmentManager fragmentManager, boolean isPayPwdIn) {
        verifyMode = isPayPwdIn;
        SimplePwdDialog b = (SimplePwdDialog) fragmentManager.findFragmentByTag("SimplePwdFragmentDialog");
        try {
            fragmentManager.executePendingTransactions();
            FragmentTransaction removeTransaction = null;
            if (b != null) {
                removeTransaction = fragmentManager.beginTransaction();
            }
            if (null != removeTransaction) {
                removeTransaction.remove(b).commitAllowingStateLoss();
            }

        } catch (IllegalStateException e) {
            String msg = "Double remove of error dialog fragment: " + b;
        }

        if (instance != null) {
            instance.setCancelable(true);
        }
        // Commits allowing state loss, so showing after the host saved its state does not throw.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(instance, "SimplePwdFragmentDialog");
        ft.commitAllowingStateLoss();
    }

    //输入密码成功结果回调监听
    public static void setPayPwdListener(SimplePasswordEditText.PasswordCompleteListener _payPwdListener) {
        payPwdListener = _payPwdListener;
    }

    //密码页面取消按钮点击监听
    public static void setCancelListener(SimplePasswordEditText.SimplePwdCloseListener _cancelListener) {
        cancelListener = _cancelListener;
    }

    //忘记密码点击监听
    public static void setCloseListener(SimplePasswordEditText.SimplePwdCloseListener _cancelListener) {
        setCancelListener(_cancelListener);
    }

    public static void setForgetPwdListener(SimplePasswordEditText.ForgetPwdListener _forgetPwdListener) {
        forgetPwdListener = _forgetPwdListener;
    }

}
