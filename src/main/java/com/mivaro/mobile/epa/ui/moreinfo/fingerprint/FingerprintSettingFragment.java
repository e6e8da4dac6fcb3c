package com.mivaro.mobile.epa.ui.moreinfo.fingerprint;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.fingerprint.FingerprintManager2;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.model.moreinfo.LoginStatusBean;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintAuthenticator;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintDialogHelper;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintStatusManager;
import com.mivaro.mobile.epa.dialog.ChangeFundDialog;
import com.mivaro.mobile.epa.dialog.FingerprintDialog;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.paymentsetting.PasswordValidator;
import com.mivaro.mobile.paysdk.pay.PayLeadHelper;

import org.apache.http.client.CookieStore;

/**
 * 指纹登录设置页面Fragment
 */
public class FingerprintSettingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance. It is false between onPause and onResume, and
     * true before any instance has paused.
     */
    private static boolean resumed = true;

    private ImageView switchView;
    private LinearLayout unlockLayout;
    private LinearLayout payLayout;
    private TextView payStatusView;
    /**
     * Mirrors the last value given to updatePayState. It is passed to the pay guide and checked in
     * onResume.
     */
    private boolean payEnabled = false;

    /**
     * Created only when fingerprint hardware is supported. The password path for disabling
     * fingerprint logon uses it.
     */
    private PasswordValidator fingerprintStatusTask;

    /**
     * userNo and cookieStore stay null until a status with a token has been handled. The
     * closeFpPay calls and the pay guide read them.
     */
    private String userNo;
    private CookieStore cookieStore;

    public static boolean isPageResumed() {
        return resumed;
    }

    private void showSwitchOff() {
        switchView.setImageResource(R.drawable.off);
    }

    private void showSwitchOn() {
        switchView.setImageResource(R.drawable.on);
    }

    private FingerprintStatusManager.StatusCallback fingerprintStateListener = new FingerprintStatusManager.StatusCallback() {
        @Override
        public void onStatusLoaded(FingerprintStatusManager.PayStatusInfo statusInfo) {
            handleFingerprintStatus(statusInfo);
        }

        @Override
        public void onStatusFailed(FingerprintStatusManager.PayStatusInfo statusInfo) {
        }
    };

    public void updatePayState(Boolean isOpen) {
        payEnabled = isOpen;
        // The pay row is made visible in both states; only the label differs.
        payLayout.setVisibility(View.VISIBLE);
        if (isOpen) {
            payStatusView.setText("已开启");
        } else {
            payStatusView.setText("去开启");
        }
    }

    public void handleFingerprintStatus(FingerprintStatusManager.PayStatusInfo info) {
        // A switch status of "0" returns without touching the pay row. A missing isOpen or token
        // shows the row as off.
        if ("0".equals(info.ftrSwitchStatus)) {
            return;
        }

        if (!"1".equals(info.isOpen)) {
            updatePayState(false);
        } else if (!TextUtils.isEmpty(info.token)) {
            // The server reports the pay feature as open but the device has no enrolled
            // fingerprint, so it is closed on the server and shown as off.
            if (!FpProxyUtils.getInstance().hasEnrolled()) {
                FpProxyUtils.getInstance().closeFpPay(FpProxyUtils.SourceType.EPP_ANDROID,
                        EpaUtils.getVersionName(EPApp.instance), RequestManager.getInstance().getCookieStore(),
                        DeviceInfoUtil.getDeviceId(EPApp.instance), false, info.token, null);
                updatePayState(false);
                return;
            }

            FpProxyUtils.UserStatus status = FpProxyUtils.getInstance().checkUserStatus(info.token);
            // Saved before the switch so that later closeFpPay calls in onResume and the pay guide
            // use this token and cookie store.
            cookieStore = RequestManager.getInstance().getCookieStore();
            userNo = info.token;
            // 按用户状态的序号区分：序号2为已开通，序号0和1关闭指纹支付
            switch (status.ordinal()) {
                // Ordinals above 2 match no case and leave the pay row unchanged.
                case 2:
                    updatePayState(true);
                    break;
                case 0:
                    FpProxyUtils.getInstance().closeFpPay(FpProxyUtils.SourceType.EPP_ANDROID,
                            EpaUtils.getVersionName(EPApp.instance), cookieStore,
                            DeviceInfoUtil.getDeviceId(EPApp.instance), false, info.token, null);
                    updatePayState(false);
                    break;
                case 1:
                    FpProxyUtils.getInstance().closeFpPay(FpProxyUtils.SourceType.EPP_ANDROID,
                            EpaUtils.getVersionName(EPApp.instance), cookieStore,
                            DeviceInfoUtil.getDeviceId(EPApp.instance), false, info.token, null);
                    updatePayState(false);
                    break;
            }
        } else {
            updatePayState(false);
        }
    }

    /**
     * 处理结果返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 525 triggers a new status query; other results are ignored.
        if (525 == requestCode) {
            FingerprintStatusManager.getInstance().queryPayStatus(fingerprintStateListener);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Three cases: if enabled, confirm and disable; if no fingerprint is enrolled, show a
        // notice; otherwise verify a fingerprint and then enable.
        if (id == R.id.fpsetting_switch) {
            if (FingerprintManager2.getInstance().isFingerprintOn()) {
                HotLineDialog.showContentDialogCancelable(getString(R.string.fp_dialog_content_confirm_to_disable_fp_logon),
                        getString(R.string.fp_dialog_btn_cancel),
                        getString(R.string.fp_dialog_btn_confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomStatisticsProxy.setCustomEvent("click", "clickno", "100710");
                                HotLineDialog.dismissDialog();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomStatisticsProxy.setCustomEvent("click", "clickno", "100709");

                                // Disabling can succeed by fingerprint here, or by password
                                // through passwordConfirmClickListener and
                                // FingerprintStatusCallback. Both paths set the switch off, write
                                // the disable code and clear the stored info.
                                FingerprintDialogHelper.showDisableFingerprintDialog(getChildFragmentManager(), new FingerprintDialogHelper.OnAuthSuccessListener() {
                                    @Override
                                    public void onAuthSuccess() {
                                        switchView.setImageResource(R.drawable.off);
                                        LogonUserInfoUtil.getUserLogonInfo().updateFingerprintLogon(FingerprintDialogHelper.buildOperationCode(true, false));
                                        LogonUserInfoUtil.getUserLogonInfo().clearFingerprintLogonInfo();
                                        ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.fp_toast_fp_logon_has_been_disabled));
                                    }
                                }, passwordConfirmClickListener);
                                HotLineDialog.dismissDialog();
                            }
                        }, getFragmentManager(), false);
            } else if (!FingerprintAuthenticator.getInstance().hasEnrolledFingerprints()) {
                FingerprintDialog.showOpenFingerNoFingerprint(getChildFragmentManager(), R.string.fp_dialog_content_no_fingerprint,
                        R.string.fp_dialog_content_pls_enroll_fingerprint, R.string.fp_dialog_know,
                        null, false);
            } else {

                FingerprintDialogHelper.verifyFingerprintForLogon(getChildFragmentManager(), new FingerprintDialogHelper.OnAuthSuccessListener() {
                    @Override
                    public void onAuthSuccess() {
                        LogonUserInfoUtil.getUserLogonInfo().updateFingerprintLogon(FingerprintDialogHelper.buildOperationCode(false, false));
                        ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.fp_toast_fp_logon_enabling_succeed));
                        switchView.setImageResource(R.drawable.on);
                    }
                });
            }
        } else if (id == R.id.fp_pay_status) {
            new StringBuilder("FingerprintPaySwitch click, mFingerprintPayStatus: ").append(payEnabled).toString();

            // Pay setup requires complete user info. Otherwise the real-name dialog starts
            // authentication. The cast assumes the current info is an ExchangeRmdNumBean.
            if (!((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isUserInfoFull()) {
                HotLineDialog.showRealNameDialog(getActivity().getSupportFragmentManager(), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuthManager2.getInstance().startAuth(getActivity(), AuthManager2.AuthSource.SOURCE_DEFAULT, AuthManager2.AuthSource.SOURCE_DEFAULT);
                        HotLineDialog.dismissDialog();
                    }
                });
            } else {
                // userNo is still null here if no status with a token was loaded.
                PayLeadHelper.getInstance().startFingerPrintGuide(getActivity(), payEnabled, PayLeadHelper.GuideSource.FROM_EPA_SECURITY, userNo);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fingerprintsetting, container, false);

        unlockLayout = (LinearLayout) view.findViewById(R.id.fp_unlock_layout);
        switchView = (ImageView) view.findViewById(R.id.fpsetting_switch);
        switchView.setOnClickListener(this);
        payLayout = (LinearLayout) view.findViewById(R.id.fp_pay_layout);
        payStatusView = (TextView) view.findViewById(R.id.fp_pay_status);
        payStatusView.setOnClickListener(this);
        TextView payGuideView = (TextView) view.findViewById(R.id.fp_pay_hint);
        // The trailing space lets the span end at length() - 1 and still cover the last original
        // character. For example, "阅读《协议》" (6 chars) becomes 7 chars, and the span runs from 2 to
        // 6 over "《协议》". The text must contain "《", because a start of -1 makes setSpan throw.
        String payGuideText = payGuideView.getText().toString() + " ";
        SpannableString ss = new SpannableString(payGuideText);
        ss.setSpan(new AgreementSpan(this), payGuideText.indexOf("《"), payGuideText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payGuideView.setMovementMethod(LinkMovementMethod.getInstance());
        payGuideView.setText(ss);

        // The unlock row is shown, and the password task created, only when fingerprint hardware
        // is supported.
        if (FingerprintAuthenticator.getInstance().isFingerprintAvailable()) {
            unlockLayout.setVisibility(View.VISIBLE);
            // 已登录但本机未录入指纹时，将指纹登录置为关闭状态
            if (!FingerprintAuthenticator.getInstance().hasEnrolledFingerprints() && EPApp.instance.isLoggedIn()) {
                LogonUserInfoUtil.getUserLogonInfo().updateFingerprintLogon(FingerprintDialogHelper.buildOperationCode(true, false));
            }

            if (FingerprintManager2.getInstance().isFingerprintOn()) {
                showSwitchOn();
            } else {
                showSwitchOff();
            }

            fingerprintStatusTask = new PasswordValidator();
            fingerprintStatusTask.setLoadCallback(new FingerprintStatusCallback());
        }

        // The pay row is hidden when the device supports the pay SDK, has a device id and the
        // server switch is "0". Otherwise its visibility is set by the status query.
        if (FpProxyUtils.getInstance().isSupported() && !TextUtils.isEmpty(FpProxyUtils.getInstance().getIfaaDeviceId())
                && "0".equals(FingerprintStatusManager.getInstance().serverSwitchStatus)) {
            payLayout.setVisibility(View.GONE);
        } else {
            FingerprintStatusManager.getInstance().queryPayStatus(fingerprintStateListener);
        }
        return view;
    }

    /**
     * Handles the result of validating the login password in the disable flow. The progress dialog
     * is dismissed before the lifecycle check, so it never stays up after the page goes away.
     * Status values not listed here are ignored.
     */
    private class FingerprintStatusCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object data) {
            LoginStatusBean bean = (LoginStatusBean) data;
            ProgressDialogManager.getInstance().dismissProgress();
            if (null == getActivity() || getActivity().isFinishing() || isDetached()) {
                return;
            }

            //判断登录状态
            if ("1".equals(bean.getLoginStat())) {//验证登录密码成功, 即暂停使用指纹登录
                ChangeFundDialog.dismissDialog();
                FingerprintSettingFragment.this.switchView.setImageResource(R.drawable.off);
                LogonUserInfoUtil.getUserLogonInfo().updateFingerprintLogon(FingerprintDialogHelper.buildOperationCode(true, false));
                LogonUserInfoUtil.getUserLogonInfo().clearFingerprintLogonInfo();
                ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.fp_toast_fp_logon_has_been_disabled));
            } else if ("2".equals(bean.getLoginStat())) {//输入密码失败
                //判断用户状态
                if ("1".equals(bean.getUserStat())) {
                    // The input is cleared before the error so the user retypes from empty. The
                    // message includes the remaining attempts.
                    ChangeFundDialog.getEditText().getText().clear();
                    ChangeFundDialog.showError(getString(R.string.logonPwdIsErrorPleaseReEnter, bean.getRemainTimes()));
                } else if ("2".equals(bean.getUserStat())) {
                    ChangeFundDialog.showError(getString(R.string.login_pwd_no_times));
                }
            }
        }
    }

    ;

    private View.OnClickListener passwordConfirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The confirm listener is attached before the dialog is shown. Empty input only shows
            // a toast and sends no request.
            ChangeFundDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(ChangeFundDialog.getInputText().toString())) {
                        // Dismissed first so a repeated confirm does not stack two progress
                        // dialogs.
                        ProgressDialogManager.getInstance().dismissProgress();
                        ProgressDialogManager.getInstance().showProgress(getActivity());
                        fingerprintStatusTask.validateLoginPassword(ChangeFundDialog.getInputText().toString());
                    } else {
                        ToastUtil.showMessage(R.string.password_cannot_be_empty);
                    }
                }
            });
            ChangeFundDialog.showWithHint(getFragmentManager(),
                    getString(R.string.about_account_epa) + "\n" +
                            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId(),
                    getString(R.string.please_input_password));
        }
    };

    @Override
    public void onPause() {
        super.onPause();

        resumed = false;

        // Cancels any pending fingerprint authentication while the page is not in the foreground.
        FingerprintAuthenticator.getInstance().cancel();

        CustomStatisticsProxy.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;

        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getAppStringById(R.string.securitycenter_fingerprint));

        // A fingerprint removed from the device while away from the page closes the pay feature on
        // the server if it was on, and the user is told by toast.
        if (FpProxyUtils.getInstance().isSupported() && !FpProxyUtils.getInstance().hasEnrolled() && payEnabled) {
            FpProxyUtils.getInstance().closeFpPay(FpProxyUtils.SourceType.EPP_ANDROID,
                    EpaUtils.getVersionName(EPApp.instance), cookieStore,
                    DeviceInfoUtil.getDeviceId(EPApp.instance), false, userNo, null);
            updatePayState(false);
            ToastUtil.showMessage(R.string.fp_switch_fp_pay_unusual_close);
            payEnabled = false;
        }
    }
}
