/*
 * Two-step payment password entry: firstPwdEdit, then confirmPwdEdit, each with its own safe
 * keyboard controller. setConfirmMode switches which field and keyboard are shown and records the
 * step in showingConfirm, which onResume and handleBackKey read. When the confirm entry completes,
 * verifyPasswords compares the two entries; on a match it puts the password into the arguments
 * Bundle and passes it to JotPayController. Mismatches are counted in the static mismatchCount,
 * and the third in a row sends the user back to step one.
 */
package com.mivaro.mobile.paysdk.pay.password;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KeyboardConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindowController;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.password.jotpay.JotPayController;

/**
 * 功能: 设置支付密码 输入页面
 * Description
 *
 */
public class SetPayPwdFragment extends PayBaseFragment {
    /**
     * Static, so it is shared by all instances and survives recreation; reset on a match, on the
     * third mismatch, and on back in the confirm step.
     */
    static int mismatchCount = 0;

    /**
     * The fragment tag.
     */
    public static final String FRAGMENT_TAG = SetPayPwdFragment.class
            .getSimpleName();

    private View rootView;
    private TextView titleText;
    SecurityPasswordEditText firstPwdEdit;
    SecurityPasswordEditText confirmPwdEdit;

    protected PayNewSafeKeyboardPopWindowController firstKeyboard;
    protected PayNewSafeKeyboardPopWindowController confirmKeyboard;

    /**
     * Let onResume pop each keyboard only once; they are cleared when used and never set again
     * here.
     */
    protected boolean firstKeyboardPending = true;
    protected boolean confirmKeyboardPending = true;

    String firstPassword;
    String confirmPassword;
    private boolean showingConfirm;

    /* (non-Javadoc)
     * Verify passwords.校验两次密码输入内容一致性
     */
    final void verifyPasswords() {
        // In code-zero mode the strings saved by the listeners are compared; otherwise the
        // keyboard controller compares the two edit fields.
        if (KeyboardConfig.getInstance().isCodeZero() ? confirmPassword.equals(firstPassword)
                : firstKeyboard.isPasswordEqual(firstPwdEdit, confirmPwdEdit)) {
            mismatchCount = 0;
            Bundle mBundle = getArguments();
            JotPayController jotPayController = new JotPayController();
            if (KeyboardConfig.getInstance().isCodeZero()) {
                // Code-zero mode sends the result of md5HexOf on the password; other modes send
                // the confirm value unchanged.
                mBundle.putString("paymentSimplepwd",
                        FunctionUtils2.md5HexOf(confirmPassword));
            }else {
                mBundle.putString("paymentSimplepwd",confirmPassword);
            }
            jotPayController.registerSimplePwd(mBundle, SetPayPwdFragment.this);
            firstPwdEdit.clear();
            confirmPwdEdit.clear();


        } else {
            // Trace: the count goes 0→1 on the first mismatch and 1→2 on the second. On the third
            // mismatch it is 2, so it resets to 0, the flow returns to step one and the page hints
            // swap back.
            if (mismatchCount == 2) {
                mismatchCount = 0;
                setConfirmMode(false
                );
                showHint(false, R.string.sdk_static_pay_sec_pwdguide);
                showHint(true, R.string.sdk_static_pay_fir_pwdguide);

            } else {
                mismatchCount++;
            }
            ToastUtil.showMessage(VoiceUtils
                    .getPayString(R.string.paysdk_mobile_pwd_dismatch));
            // Only the confirm field is cleared here; on a return to step one, setConfirmMode has
            // already cleared both.
            confirmPwdEdit.clear();
        }
    }


    final void dismissKeyboards() {
        if (firstKeyboard != null) {
            firstKeyboard.hideKeyboard();
        }
        if (confirmKeyboard != null) {
            confirmKeyboard.hideKeyboard();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstKeyboard = new PayNewSafeKeyboardPopWindowController(getActivity());
        confirmKeyboard = new PayNewSafeKeyboardPopWindowController(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The first-step hint is reported here because setConfirmMode(false) below reports no
        // hint.
        showHint(true, R.string.sdk_static_pay_fir_pwdguide);
        rootView = inflater.inflate(R.layout.paysdk_mobile_pwd_input, null);
        ((MobilePayPwdActivity) getActivity()).setHeadTitle(VoiceUtils.getPayString(R.string.paysdk_mobile_pwd_title_setting));
        ((MobilePayPwdActivity) getActivity()).hideHeadRightBtn();
        interceptViewClickListener(rootView);
        titleText = (TextView) rootView.findViewById(R.id.paysdk_pwd_set_tv);
        firstPwdEdit = (SecurityPasswordEditText) rootView
                .findViewById(R.id.skd_pwd_set_edit);
        firstPwdEdit
                .setOnNumCompletedListener(new FirstPwdInputListener(this));
        firstKeyboard.bindEditText(firstPwdEdit.getEditText());
        firstKeyboard.setKeyboardType(3);
        firstKeyboard.setPopEnabled(true);
        firstKeyboard.setKeyboardListener(new KeyboardDeleteListener(this));

        confirmPwdEdit = (SecurityPasswordEditText) rootView
                .findViewById(R.id.skd_pwd_set_edit_two);
        confirmPwdEdit
                .setOnNumCompletedListener(new PwdConfirmListener(this));
        confirmKeyboard.bindEditText(confirmPwdEdit.getEditText());
        confirmKeyboard.setKeyboardType(3);
        confirmKeyboard.setPopEnabled(true);
        confirmKeyboard.setKeyboardListener(new ConfirmKeyboardDeleteListener(this));
        // Starts in step one: the confirm field is hidden, the first keyboard is shown and both
        // fields are cleared.
        setConfirmMode(false);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        dismissKeyboards();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows only the current step's keyboard, and each only on its first resume.
        if (null != firstKeyboard && firstKeyboardPending && !showingConfirm) {
            firstKeyboardPending = false;
            firstKeyboard.showKeyboard();
        }
        if (null != confirmKeyboard && confirmKeyboardPending
                && showingConfirm) {
            confirmKeyboardPending = false;
            confirmKeyboard.showKeyboard();
        }
    }

    /**
     * 处理返回键
     *
     * @param keyCode 返回键值
     * @return boolean 是否被拦截
     */
    public boolean handleBackKey(int keyCode) {
        // Back hides the keyboards in either step. It is consumed only in the confirm step, where
        // it returns to step one and resets the count; in step one, false lets the activity handle
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissKeyboards();
            if (showingConfirm) {
                mismatchCount = 0;
                setConfirmMode(false);
                showHint(false, R.string.sdk_static_pay_sec_pwdguide);
                showHint(true, R.string.sdk_static_pay_fir_pwdguide);
                return true;
            }
        }
        return false;
    }


    /**
     * 埋点
     */
    private void showHint(boolean yesorno, int tagInt) {
        // true reports the resolved string as a resumed page, false as a paused page under
        // FRAGMENT_TAG.
        if (yesorno) {
            DeviceStatisticsUtil.onFragmentResume(this, VoiceUtils.getPayString(tagInt));
        } else {
            DeviceStatisticsUtil.pauseFragment(this, VoiceUtils.getPayString(tagInt), FRAGMENT_TAG);
        }
    }

    /**
     * 选择是否在第二次确认密码模式。
     *
     * @param confirm 是否显示确认密码输入
     */
    void setConfirmMode(boolean confirm) {
        // Entering confirm keeps the first field's digits but hides them; returning clears both
        // fields, so step one always starts empty.
        if (confirm) {
            firstPwdEdit.setVisibility(View.GONE);
            confirmPwdEdit.setVisibility(View.VISIBLE);
            firstKeyboard.hideKeyboard();
            confirmKeyboard.showKeyboard();
            titleText.setText(VoiceUtils
                    .getPayString(R.string.paysdk_mobile_pwd_confirm_inittext));
            // Moves the page hint from the first guide to the second; callers that return to step
            // one do the reverse swap themselves.
            showHint(false, R.string.sdk_static_pay_fir_pwdguide);
            showHint(true, R.string.sdk_static_pay_sec_pwdguide);
        } else {
            firstPwdEdit.setVisibility(View.VISIBLE);
            confirmPwdEdit.setVisibility(View.GONE);
            confirmKeyboard.hideKeyboard();
            firstKeyboard.showKeyboard();
            firstPwdEdit.clear();
            confirmPwdEdit.clear();
            titleText.setText(VoiceUtils
                    .getPayString(R.string.paysdk_mobile_pwd_inittext));

        }
        showingConfirm = confirm;
    }
}
