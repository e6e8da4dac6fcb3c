package com.mivaro.mobile.epa.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.epa.kits.utils.ScreenShotUtil;
import com.mivaro.mobile.mpaas.safekeyboard.safeinput.SNSafeEditText;
import text.CommonUtils2;

/**
 * 用于弹出一个xml自定义的对话框
 */
public class PwdConfirmDialog extends DialogFragment {

    private static View.OnClickListener leftListener, rightListener;

    private static Button leftButton, rightButton;

    private static TextView warnView;

    // 单例模式
    private static PwdConfirmDialog instance;

    // 数字键盘
    private NewSafeKeyboard keyboard;

    public static void setRightListener(final View.OnClickListener l) {
        rightListener = l;
    }

    public static void setConfirmListener(final View.OnClickListener l) {
        setRightListener(l);
    }

    private static String tips;


    /**
     * 界面显示安全键盘，tips提示安全键盘输入框的提示信息
     */
    static SNSafeEditText safeEditText;

    /**
     * 输入框中的提示信息
     */
    public static String hint = "";

    /**
     * Requires safeEditText, so a view must already have been created. The field is left GONE
     * after this call.
     */
    public static void setHint(final String string) {
        safeEditText.setHint(string);
        safeEditText.setVisibility(View.VISIBLE);
        safeEditText.setVisibility(View.GONE);
    }

    public static void dismissDialog() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    /**
     * Reads from the static field of the most recently created view.
     */
    public static String getPassword() {
        return safeEditText.buildEncryptedPayload();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Screenshots are blocked while the password view exists; onDestroyView lifts the block.
        ScreenShotUtil.forbidScreenShot(getActivity(), true);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        final View v = inflater.inflate(R.layout.dialog_normal_pwd_confirm_new, container, false);
        safeEditText = v.findViewById(R.id.mSNSafeEditText);
        // A non-empty hint is used once and then cleared, so the next dialog starts without it.
        if (!TextUtils.isEmpty(hint)) {
            safeEditText.setHint(hint);
            TextView hint = v.findViewById(R.id.dialog_myhint_content);
            hint.setText(com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.identity_check));
            this.hint = "";
        }

        warnView = v.findViewById(R.id.dialog_smallfree_warn);
        leftButton = v.findViewById(R.id.dialog_smallfree_left);
        rightButton = v.findViewById(R.id.dialog_smallfree_right);
        keyboard = v.findViewById(R.id.newkeyboard);
        keyboard.setDisorderEnabled(true);
        safeEditText.setOnTouchListener(new SafeKeyboardTouchListener(this));

        // Without a left listener, the left button only dismisses.
        if (null != leftListener) {
            leftButton.setOnClickListener(leftListener);
        } else {
            leftButton.setOnClickListener(new DismissClickListener2(this));
        }

        // A null rightListener leaves the right button with no action.
        rightButton.setOnClickListener(rightListener);

        // 设置点击事件，刷新安全键盘内容
        warnView.setOnClickListener(new SafeEditRefreshListener(this));

        tipsView = (TextView) v.findViewById(R.id.tips);

        // The tips view shows only when tips is non-empty.
        if (!TextUtils.isEmpty(tips)) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(tips);
        } else {
            tipsView.setVisibility(View.GONE);
        }

        return v;
    }

    private TextView tipsView;

    @Override
    public void onDestroyView() {
        // Lifts the screenshot block set in onCreateView.
        ScreenShotUtil.forbidScreenShot(getActivity(), false);
        super.onDestroyView();
    }

    @Override
    public void show(final FragmentManager fm, final String tag) {
        final FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 显示密码确认弹窗
     *
     * @param fm       FragmentManager
     * @param warnText 提示信息
     * @return 单例
     */
    public static PwdConfirmDialog showSmallFree(final FragmentManager fm, final String warnText) {
        // Removes any dialog already under this tag, and swallows an IllegalStateException.
        final PwdConfirmDialog oldFragmentInManager = (PwdConfirmDialog) fm.findFragmentByTag("small_free_dialog");
        try {
            fm.executePendingTransactions();
            final FragmentTransaction ft = oldFragmentInManager != null ? fm.beginTransaction() : null;
            if (ft != null) {
                ft.remove(oldFragmentInManager).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            String message = "Double remove of error dialog fragment: " + oldFragmentInManager;
        }
        // A new instance each call, cancelable.
        instance = new PwdConfirmDialog();
        instance.setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen);
        if (null != instance) {
            instance.setCancelable(true);
        }
        // warnText is stored under small_free_warn in the arguments.
        final Bundle b = CommonUtils2.createSingleBundle("small_free_warn", warnText);
        instance.setArguments(b);
        instance.show(fm, "small_free_dialog");
        return instance;
    }

}
