/*
 * Drives the two-stage entry of a new six-digit payment password on the safe keyboard, then
 * submits it. A first entry of six equal digits or a straight run is rejected; any other entry is
 * kept and the page switches to the confirm stage. A matching confirmation sends
 * FunctionUtils2.md5 of the password through PayPwdResetRequester, and findType picks the request
 * and the callback. That callback finishes the activity with RESULT_OK on code "0000". Each stage
 * switch reports page-leave and page-enter statistics.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.password.model.SpecialSecurityInfoBean;
import com.mivaro.mobile.paysdk.kernel.paySwitch.PayPwdResetRequester;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.ProgressDialogHelper;
import com.mivaro.mobile.paysdk.kernel.view.SdkSecurityEditText;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PaySafeEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetPayPwdFragment extends BaseFragment implements SecurityPasswordEditText.OnNumCompletedListener {
    private PayNewSafeKeyboard safeKeyboard;

    public static final String TAG = SetPayPwdFragment.class.getSimpleName();

    /**
     * This field is static, so the count of consecutive confirm mismatches is shared by all
     * instances and survives re-creation of the fragment. Every path back to the first stage
     * resets it.
     */
    private static int retryCount = 0;

    private boolean confirmStage;
    private String firstPwd;
    private String confirmPwd;
    private View rootView;
    private boolean isPayPwd;
    private TextView commPwdButton;

    private ResetPwdResultCallback resetResultCallback = null;
    private SetPwdResultCallback setResultCallback = null;
    private PayPwdResetRequester payRequestManager = null;

    SecurityPasswordEditText pwdEditText;
    private TextView titleText;

    /**
     * 获取统计页面名称的资源id
     */
    private int getPromptResId(boolean firstInput) {
        // isPayPwd picks the complexpwd names over the simplepwd ones, and firstInput picks fir
        // over sec. For example, findType "PayPwd" at the confirm stage gives
        // sdk_static_pay_sec_complexpwd.
        int resId;
        if (isPayPwd && firstInput) {
            resId = R.string.sdk_static_pay_fir_complexpwd;
        } else if (isPayPwd && !firstInput) {
            resId = R.string.sdk_static_pay_sec_complexpwd;
        } else if (!isPayPwd && firstInput) {
            resId = R.string.sdk_static_pay_fir_simplepwd;
        } else {
            resId = R.string.sdk_static_pay_sec_simplepwd;
        }
        return resId;
    }

    final void hideSafeKeyboard(){
        if (safeKeyboard.getVisibility() == View.VISIBLE) {
            safeKeyboard.hideKeyboard();
        }
    }

    /**
     * Called by RetrievePayPwdActivity before default back handling. In the confirm stage it
     * resets the mismatch count, returns to the first input and reports leaving the second page
     * and entering the first. It then returns true so the activity stays open; otherwise false
     * lets the default back run.
     */
    public boolean onBackPressed(){
        if (confirmStage) {
            retryCount = 0;
            setConfirmMode(false);
            showPrompt(false, false);
            showPrompt(true, true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pay_kernel_mobile_pwd_input, null);

        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) ((BaseActivity) activity).setHeadTitle("设置六位数支付密码");
        interceptViewClickListener(rootView);
        titleText = (TextView) rootView.findViewById(R.id.paysdk_pwd_set_tv);
        commPwdButton = (TextView) rootView.findViewById(R.id.btn_toCommPwd);
        String findType = getArguments().getString("findType");
        // Only findType "PayPwd" sets isPayPwd. Its switch button is shown and wired only in SDK
        // debug mode, and every other findType hides it.
        if ("PayPwd".equals(findType)) {
            isPayPwd = true;
            if (DeviceStatisticsUtil.isSdkDebug()) {
                commPwdButton.setVisibility(View.VISIBLE);
                commPwdButton.setOnClickListener(new ForgotPwdClickListener(this));
            } else {
                commPwdButton.setVisibility(View.GONE);
            }
        } else {
            commPwdButton.setVisibility(View.GONE);
        }
        pwdEditText = (SecurityPasswordEditText) rootView.findViewById(R.id.skd_pwd_set_edit);
        pwdEditText.setOnNumCompletedListener(this);
        safeKeyboard = (PayNewSafeKeyboard) rootView.findViewById(R.id.paysdk_keyboard_setpassword);
        safeKeyboard.initType(3);
        safeKeyboard.setConfirmListener(new ConfirmKeyClickListener(this));
        safeKeyboard.setDeleteListener(new DeleteKeyClickListener(this));
        PaySafeEditText editText = (SdkSecurityEditText)pwdEditText.getEditText();
        editText.setSafeKeyboard(safeKeyboard);
        editText.hideSoftInput();
        // The page starts in the first-input stage. setConfirmMode(false) reports no statistics,
        // so entering the first input page is reported right after.
        setConfirmMode(false);

        showPrompt(true, true);

        payRequestManager = new PayPwdResetRequester();
        resetResultCallback = new ResetPwdResultCallback();
        setResultCallback = new SetPwdResultCallback();
        // This callback must match the request sent later from onNumCompleted. "PayPwd" sends
        // resetSimPwd and expects a CashierBean; other types use the reset callback, which expects
        // a FindPayPwdMethodBean.
        if ("PayPwd".equals(findType)) {
            payRequestManager.setSimPwdCallback(setResultCallback);
        } else {
            payRequestManager.setResetPwdCallback(resetResultCallback);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        safeKeyboard = null;
        super.onDestroy();
    }

    @Override
    public void onNumCompleted(String data) {

        // Called by the password field once all digits are in. In the confirm stage the entry is
        // compared with firstPwd; otherwise it is checked against the weak-pattern regex and
        // stored as firstPwd.
        if (confirmStage) {
            confirmPwd = data;

            // 确认密码一致
            if (confirmPwd.equals(firstPwd)) {
                retryCount = 0;
                Bundle bundle = getArguments();
                String findType = bundle.getString("findType");
                // Only "MobilePayPwd" and "PayPwd" send a request, each after showing a loading
                // dialog that the matching callback dismisses. Any other findType sends nothing,
                // and the field is just cleared below.
                if ("MobilePayPwd".equals(findType)) {
                    ProgressDialogHelper.getInstance().show(getActivity(), VoiceUtils.getKernelString(R.string.paysdk_loading));
                    payRequestManager.resetPwd(FunctionUtils2.md5(confirmPwd), "1");
                } else if ("PayPwd".equals(findType)) {
                    ProgressDialogHelper.getInstance().show(getActivity(), VoiceUtils.getKernelString(R.string.paysdk_loading));
                    payRequestManager.resetSimPwd(FunctionUtils2.md5(confirmPwd));
                }
            } else { // 确认密码不一致，累计三次后切换回第一次输入
                // Three consecutive mismatches return to the first stage. The count goes 0→1 and
                // then 1→2; on the third mismatch retryCount is 2, so it resets to 0, drops back
                // to the first input and swaps the page statistics. The mismatch toast shows every
                // time.
                if (retryCount == 2) {
                    retryCount = 0;
                    setConfirmMode(false);
                    showPrompt(false, false);
                    showPrompt(true, true);
                } else {
                    retryCount = retryCount + 1;
                }
                ToastUtil.showMessage(VoiceUtils.getKernelString(R.string.paysdk_mobile_pwd_dismatch));
            }

            // The field is cleared on a match and a mismatch alike, so it is empty for the next
            // entry or while the request runs.
            pwdEditText.clear();//确认密码不一样时,也要清空第二次输入密码

            if (retryCount == 3) {
                hideSafeKeyboard();
                FunctionUtils2.hideSoftInput(getActivity());
            }
        } else {
            // 不允许六位相同数字或连续数字
            String regex = "^(?:([0-9])\\1{5})$|012345|123456|234567|345678|456789|987654|876543|765432|654321|543210";
            // matches() needs the whole entry to fit one alternative. The backreference catches
            // six equal digits such as 777777, and the literals catch ascending or descending runs
            // such as 123456 or 543210; 135790 passes.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(data);
            if (matcher.matches()) {
                pwdEditText.clear();
                ToastUtil.showMessage(VoiceUtils.getKernelString(R.string.paysdk_set_simplepwd_reg_edit_tip));
                return;
            }
            // The accepted first entry is kept for comparison. setConfirmMode(true) clears the
            // field and switches the page statistics.
            this.firstPwd = data;
            setConfirmMode(true);
        }

    }

    @Override
    public void onPause() {
        hideSafeKeyboard();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (safeKeyboard != null){
            safeKeyboard.showKeyboard();
        }
        super.onResume();
    }

    // 页面统计：isResume为true时上报进入页面，否则上报离开页面
    private void showPrompt(boolean isResume, boolean firstInput) {
        int resID = getPromptResId(firstInput);
        if (isResume) {
            DeviceStatisticsUtil.reportActivityResume(getActivity(), VoiceUtils.getKernelString(resID));
        } else {
            DeviceStatisticsUtil.pausePage(getActivity(), VoiceUtils.getKernelString(resID), TAG);
        }
    }

    /**
     * Switches the title between first-input and confirm text, sets confirmStage and clears the
     * field. Entering confirm mode hides the debug switch button and reports leaving the first
     * page and entering the second. Leaving it reshows the button under the same debug and PayPwd
     * condition but reports no statistics, so callers must report them.
     */
    public void setConfirmMode(boolean confirmMode) {
        if (confirmMode) {
            titleText.setText(VoiceUtils.getKernelString(R.string.paysdk_mobile_pwd_confirm_inittext));
            if (commPwdButton.getVisibility() == View.VISIBLE) {
                commPwdButton.setVisibility(View.GONE);
            }
            showPrompt(false, true);
            showPrompt(true, false);
        } else {
            titleText.setText(VoiceUtils.getKernelString(R.string.paysdk_mobile_pwd_inittext));
            String findType = getArguments().getString("findType");
            if (DeviceStatisticsUtil.isSdkDebug() && "PayPwd".equals(findType)) {
                commPwdButton.setVisibility(View.VISIBLE);
            }
        }
        confirmStage = confirmMode;
        pwdEditText.clear();
    }

    /**
     * Handles the reset-password response. The loading dialog is dismissed first, even when the
     * result is null or the page is gone. The result is applied only while the fragment is
     * attached and its activity is not finishing. "0000" closes the activity with RESULT_OK; any
     * other code shows the server message.
     */
    class ResetPwdResultCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object object) {
            FindPayPwdMethodBean response = (FindPayPwdMethodBean) object;
            ProgressDialogHelper.getInstance().dismiss();
            if (response != null && getActivity() != null && !isDetached() && !getActivity().isFinishing()) {
                if ("0000".equals(response.getResponseCode())) {
                    ToastUtil.showMessage(R.string.paysdk_pay_pwd_new);
                    Intent intent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    ToastUtil.showMessage(response.getResponseMsg());
                }
            }
        }
    }

    /**
     * Handles the simple-password response the same way. On "0000" it also puts the returned
     * SpecialSecurityInfoBean into the result Intent when that bean is present, so the caller gets
     * the new status and security object.
     */
    class SetPwdResultCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object object) {
            CashierBean cashierBean = (CashierBean) object;
            ProgressDialogHelper.getInstance().dismiss();
            if (cashierBean != null && getActivity() != null && !isDetached() && !getActivity().isFinishing()) {
                if ("0000".equals(cashierBean.getResponseCode())) {
                    ToastUtil.showMessage(R.string.paysdk_pay_pwd_new);
                    // 设置完简单密码后将新的security回传给调用方
                    Intent intent = new Intent();

                    SpecialSecurityInfoBean infoBean = (SpecialSecurityInfoBean) cashierBean.getResponseData();
                    // 传递简单支付密码状态和支付密码的Security对象
                    if (infoBean != null) {
                        intent.putExtra("specialSecurityInfoBean", infoBean);
                    }
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    ToastUtil.showMessage(cashierBean.getResponseMsg());
                }
            }
        }
    }
}
