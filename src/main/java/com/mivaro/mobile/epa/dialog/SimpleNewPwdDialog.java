package com.mivaro.mobile.epa.dialog;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ScreenShotUtil;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SimplePasswordEditText;
import com.mivaro.mobile.epa.redpacketenvelope.view.PayPwdTransferActivity;
import com.mivaro.mobile.mpaas.safekeyboard.keyboard.EncryptType;
import com.mivaro.mobile.mpaas.safekeyboard.keyboard.KeyboardType;
import com.mivaro.mobile.mpaas.safekeyboard.safeinput.SNSafeEditText;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * Full-screen dialog for entering a six-digit numeric password on the secure keyboard. One shared
 * instance is kept statically, and the listeners and hint text are static too, so they carry over
 * from one showing to the next.
 */
public class SimpleNewPwdDialog extends DialogFragment {

    /**
     * Static so that clearEdittext and dismissSafeKey can reach the field without an instance. It
     * points at the field of the most recently created view.
     */
    private static SNSafeEditText safeEditText;
    private View rootView;
    private SheetPayTitleBar titleBar;
    private static SimpleNewPwdDialog instance;
    private static SimplePasswordEditText.PasswordCompleteListener numCompletedListener;
    static SimplePasswordEditText.SimplePwdCloseListener inputListener;
    static SimplePasswordEditText.ResultListener resultListener;
    public static String accountName = "";
    StringBuilder pwdBuilder;
    private static String hintText;
    private ImageView pwdOneImg;
    private ImageView pwdTwoImg;
    private ImageView pwdThreeImg;
    private ImageView pwdFourImg;
    private ImageView pwdFiveImg;
    private ImageView pwdSixImg;
    private TextView accountView;
    private ImageView[] pwdImages;
    private SheetPayLoadingView loadingView;
    boolean dismissed;

    public static void clearEdittext() {
        if (safeEditText != null) {
            if (safeEditText.getText().toString() != null)
                safeEditText.clearInput();
        }
    }

    public static void dismissSafeKey() {
        if (safeEditText != null) {
            safeEditText.dismissKeyboardOnMainThread();
        }
    }

    /**
     * Creates the shared dialog only once, so the style and cancelable flag are set on first
     * creation only. getDialog() is null until the fragment has been shown, so the outside-touch
     * setting applies only if a dialog already exists.
     */
    public static SimpleNewPwdDialog getInstance() {

        if (instance == null) {
            instance = new SimpleNewPwdDialog();
            instance.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Fullscreen);

            instance.setCancelable(true);
            if (instance.getDialog() != null) {
                instance.getDialog().setCanceledOnTouchOutside(true);
            }

        }
        return instance;
    }

    final void openPayPwdTransfer() {
        startActivity(new Intent(getActivity(), PayPwdTransferActivity.class));
    }

    /**
     * Clears the hint first so the next showing does not repeat it. The completion listener is
     * dropped, so setNumCompletedListener must be called again before the next showing.
     */
    public void dissmissDialog() {
        if (!TextUtils.isEmpty(hintText)) {
            clearHintText();
        }
        if (instance != null) {
            try {
                instance.dismissAllowingStateLoss();
            } catch (Exception e1) {
                e1.getStackTrace().toString();
            }
        }
        if (numCompletedListener != null)
            numCompletedListener = null;

    }

    /**
     * Null or empty text is ignored and the previous hint is kept. Use clearHintText to remove a
     * hint.
     */
    public void setHintText(String text) {

        if (!TextUtils.isEmpty(text)) {
            hintText = text;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Screenshots stay blocked while this view exists and are allowed again in onDestroyView.
        // FLAG_SECURE is also set on the dialog's own window.
        ScreenShotUtil.forbidScreenShot(getActivity(), true);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        rootView = inflater.inflate(R.layout.activity_simple_newpassword, container, false);
        pwdOneImg = (ImageView) rootView.findViewById(R.id.pwd_one_img);
        pwdTwoImg = (ImageView) rootView.findViewById(R.id.pwd_two_img);
        pwdFourImg = (ImageView) rootView.findViewById(R.id.pwd_four_img);
        pwdFiveImg = (ImageView) rootView.findViewById(R.id.pwd_five_img);
        pwdSixImg = (ImageView) rootView.findViewById(R.id.pwd_six_img);
        pwdThreeImg = (ImageView) rootView.findViewById(R.id.pwd_three_img);
        titleBar = (SheetPayTitleBar) rootView.findViewById(R.id.sheet_pay_simple_titlebar);
        accountView = (TextView) rootView.findViewById(R.id.main_account_text);
        safeEditText = (SNSafeEditText) rootView.findViewById(R.id.mSNSafeEditText);
        safeEditText.setEncryptType(EncryptType.MD5);
        safeEditText.setKeyboardType(KeyboardType.NUMBER);
        loadingView = (SheetPayLoadingView) rootView.findViewById(R.id.sheet_pay_simple_loading);
        loadingView.setVisibility(View.GONE);
        titleBar.setTitleBar(R.string.input_6_simple_pwd, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd_new);
        // A new builder is made for each view, so every showing starts empty. The order of
        // pwdImages maps a digit count n to the dot at index n-1.
        pwdBuilder = new StringBuilder();
        pwdImages = new ImageView[]{pwdOneImg, pwdTwoImg, pwdThreeImg, pwdFourImg, pwdFiveImg, pwdSixImg};
        // accountName is used once and then reset to "", so a later showing without it gets the
        // default title.
        if (!TextUtils.isEmpty(accountName)) {
            accountView.setText(String.format(CommonUtils2.getAppStringById(R.string.main_account_simple_pwd), accountName));
            accountView.setVisibility(View.VISIBLE);
            titleBar.setTitleBar(R.string.safe_verify, R.drawable.paysdk2_close, 1001);
            accountName = "";
        } else {
            accountView.setVisibility(View.GONE);
        }
        // This block decides the final visibility of accountView: without a hint it is hidden,
        // even when an account name was set above.
        if (!TextUtils.isEmpty(hintText)) {
            accountView.setVisibility(View.VISIBLE);
            accountView.setText(hintText);

        } else {
            accountView.setVisibility(View.GONE);
        }
        titleBar.setOnTitleBarListener(new TitleBarListener2(this));
        safeEditText.setDeleteListener(new DeleteKeyListener(this));
        safeEditText.addTextChangedListener(new PinTextWatcher(this));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ScreenShotUtil.forbidScreenShot(getActivity(), false);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The secure keyboard is hidden on pause; onResume shows it again and re-enables the title
        // bar actions.
        dismissSafeKey();

    }

    @Override
    public void onResume() {
        super.onResume();
        titleBar.setActionsClickable(true);
        if (safeEditText != null)
            safeEditText.showKeyboard();
    }

    /**
     * With no digits this does nothing. Example: for "123" (length 3) it removes '3' and hides
     * pwdImages[2].
     */
    public void deleteLastDigit() {
        int pwdLength = pwdBuilder.toString().length();
        if (pwdLength == 0) {
            return;
        }
        if (pwdLength > 0 && pwdLength <= 6) {
            pwdBuilder.delete(pwdLength - 1, pwdLength);
        }
        pwdImages[pwdLength - 1].setVisibility(View.INVISIBLE);
    }

    public void clearHintText() {

        if (!TextUtils.isEmpty(hintText)) {
            hintText = null;
        }
    }

    /**
     * A length of n reveals the dot at pwdImages[n-1]. At six digits the encrypted payload is
     * taken from the safe field before clearInput resets it for the next entry.
     */
    public void updatePwdDisplay() {
        String pwd = pwdBuilder.toString();
        int pwdLength = pwd.length();
        if (pwdLength <= 6) {
            pwdImages[pwdLength - 1].setVisibility(View.VISIBLE);
        }
        if (pwdLength == 6) {
            if (null != numCompletedListener)
                numCompletedListener.onNumCompleted(safeEditText.buildEncryptedPayload());
            safeEditText.clearInput();
        }

    }

    /**
     * 显示dialog
     */
    public void showDialog(BaseActivity context, FragmentManager manager) {
        // Any fragment already attached under the tag is removed first so that only one copy is
        // shown. Pending transactions run before the removal, and an IllegalStateException from a
        // repeated removal is ignored.
        dismissed = false;

        SimpleNewPwdDialog pwdDialog = (SimpleNewPwdDialog) manager.findFragmentByTag("SimpleNewPwdFragmentDialog");

        try {
            manager.executePendingTransactions();
            FragmentTransaction ft = null;
            if (pwdDialog != null)
                ft = manager.beginTransaction();
            if (ft != null)
                ft.remove(pwdDialog).commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            String msg = "Double remove of error dialog fragment: " + pwdDialog;
        }

        if (instance != null) {
            instance.setCancelable(true);
        }
        // Adds the shared instance, not this object, so getInstance() must have created it.
        // commitAllowingStateLoss lets the dialog be shown even after state has been saved.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(instance, "SimpleNewPwdFragmentDialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * These listeners are static and shared by every showing, so set them before showDialog.
     */
    public static void setNumCompletedListener(
            SimplePasswordEditText.PasswordCompleteListener listener) {
        numCompletedListener = listener;
    }

    public static void setInputListener(
            SimplePasswordEditText.SimplePwdCloseListener listener) {
        inputListener = listener;
    }

    public static void setCloseListener(
            SimplePasswordEditText.SimplePwdCloseListener listener) {
        setInputListener(listener);
    }

    static SimplePasswordEditText.ResultListener getPayPwdCallback() {
        return resultListener;
    }

    public static void setResultListener(
            SimplePasswordEditText.ResultListener listener) {
        resultListener = listener;
    }

}
