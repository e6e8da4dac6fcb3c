package com.mivaro.mobile.epa.logon.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.utils.NoLeakHandler;
import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.kits.view.TitleBarView;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.activity.BaseActivity;
import com.mivaro.mobile.epa.logon.activity.ThreeAppBindActivity;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.logon.presenter.SmsCodeSender;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import text.CommonUtils2;

/**
 * 三方绑定验证码界面
 *
 */

public class ThreeAppBindVerifyCodeFragment extends SmsCodeBaseFragment {

    private Activity activity;

    /**
     * Account sent for both the SMS request and binding. When telephone is empty, it is shown
     * masked instead.
     */
    private String inputText;

    private String telephone;

    private String unionId;

    private String openId;

    private int bindType;

    private VerifyCodeResultHandler resultHandler;

    private SmsCodeSender accountSender;

    private String pageName6;

    /**
     * One listener for both resend and submit.
     */
    public OnGapClickListener gapClickListener = new OnGapClickListener() {

        @Override
        public void onGapClick(View v) {
            if (v.getId() == R.id.tv_verify_sms_code_retry) {
                if (codeInput != null) {
                    // Clears the previous code before a new one is requested.
                    codeInput.setText("");
                }
                String loginType = null;
                if (bindType == 1) {
                    LogonHelper.trackClickEvent(activity, R.string.logon_statistics_other_logon_bind_wechat_verify_phone_num_pageid, R.string.logon_statistics_other_logon_bind_wechat_verify_phone_num_getcode_modid, R.string.logon_statistics_other_logon_bind_wechat_verify_phone_num_getcode_eleid);
                    loginType = "WECHAT";
                }

                // Only bindType 1 maps to a login type. Others are logged and stop here, before
                // any dialog or request.
                if (StringUtil.isEmptyOrNull(loginType)) {
                    LogUtils.i(logTag, "不可识别");
                    return;
                }

                ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                // Created on the first resend, then reused.
                if (accountSender == null) {
                    accountSender = new SmsCodeSender();
                }
                accountSender.sendSmsCode(getActivity(), inputText, loginType, new SmsCodeSender.SmsSendCallback() {
                    @Override
                    public void onFailure(String errorCode, String message) {//验证码发送失败

                        // Results can arrive after the view is destroyed. fragment is nulled in
                        // onDestroyView, so this check drops them.
                        if (ActivityLifeCycleUtil.isFragmentDestory(activity, fragment)) {
                            return;
                        }

                        ToastUtil.showMessage(getActivity(), message);

                    }

                    @Override
                    public void onSuccess(String orderId) {
                        if (ActivityLifeCycleUtil.isFragmentDestory(activity, fragment)) {
                            return;
                        }

                        //验证码发送完毕，重新开始倒计时
                        if (handler != null) {
                            // Restarts from 60. The handler decrements before showing, so 59s
                            // appears first.
                            countdown = 60;
                            handler.sendEmptyMessage(1);
                        }

                    }

                    @Override
                    public void onError(String message) {//验证码发送失败

                        if (ActivityLifeCycleUtil.isFragmentDestory(activity, fragment)) {
                            return;
                        }

                        ToastUtil.showMessage(getActivity(), message);

                    }
                });
            } else if (v.getId() == R.id.tv_verify_code_logon) {
                submitLogon();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logTag = "ThreeAppBindVerifyCodeFragment";
        pageName = "ThreeAppBindVerifyCodeFragment";
        super.onCreate(savedInstanceState);

        activity = getActivity();
        resultHandler = new VerifyCodeResultHandler(activity);
        // read parameters
        if (savedInstanceState != null) {
            // Saved state holds a copy of the arguments, so the same keys are read either way.
            loadArguments(savedInstanceState);
        } else {
            loadArguments(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the base inflates the view. onDestroyView puts back the bind title.
        setTitle(ResUtil.getString(getActivity(), R.string.logon_sdk_str_verify_phone_sms_title));
        View result = super.onCreateView(inflater, container, savedInstanceState);
        if (phoneText != null) {
            String showIndicator = !StringUtil.isEmptyOrNull(telephone) ?
                    telephone : LogonHelper.formatMaskedPhone(inputText);
            phoneText.setText(showIndicator);
        }

        resendText.setOnClickListener(gapClickListener);
        logonButton.setOnClickListener(gapClickListener);
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setTitle(ResUtil.getString(getActivity(), R.string.logon_sdk_str_three_app_bind_title_text));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void loadArguments(Bundle bundle) {
        if (bundle != null) {
            bindType = bundle.getInt("bindThreeAppKey", 0);
            // Missing keys become "", not null.
            inputText = bundle.getString("inputTxt", "");
            telephone = bundle.getString("telephone", "");
            unionId = bundle.getString("unionIdKey", "");
            openId = bundle.getString("openIdKey", "");
        }
    }

    @Override
    public void onNoSmsClick() {

        if (bindType == 1) {
            LogonHelper.trackClickEvent(activity, R.string.logon_statistics_other_logon_bind_wechat_verify_phone_num_pageid, R.string.logon_statistics_other_logon_bind_wechat_verify_phone_num_nosms_modid, R.string.logon_statistics_other_logon_bind_wechat_verify_phone_num_nosms_eleid);
        }
    }

    /**
     * 提交验证码并绑定账号
     */
    private synchronized void submitLogon() {

        hideKeyboard();

        String loginType = null;

        if (bindType == 1) {
            loginType = "WECHAT";
            LogonHelper.trackClickEvent(activity, R.string.logon_statistics_other_logon_bind_wechat_verify_phone_num_pageid, R.string.logon_statistics_other_logon_bind_wechat_verify_phone_num_submit_modid, R.string.logon_statistics_other_logon_bind_wechat_verify_phone_num_submit_eleid);
        }

        if (StringUtil.isEmptyOrNull(loginType)) {
            LogUtils.i(logTag, "不可识别");
            return;
        }

        String smsCode = codeInput.getText().toString();
        // The code must be exactly 6 characters. Otherwise this returns silently, with no toast.
        if (StringUtil.isEmptyOrNull(smsCode) || smsCode.length() != 6) {
            LogUtils.i("ThreeAppBindVerifyCodeFragment", "smsCode fail");
            return;
        }

        ProgressViewDialog.getInstance().showProgressDialog(activity);
        // Registered before the request, because success and non-failure results arrive through
        // resultHandler, not the callback below.
        LogonOperationUtil.getInstance().bindHandler(resultHandler);
        Bundle bundle = new Bundle();
        bundle.putString("pageId", "");
        bundle.putString("activityName", "");
        LogonPresenter.getInstance().bindAccountAndLogin(activity, loginType, inputText, smsCode, unionId, openId, bundle, new LogonPresenter.LogonResultCallback() {
            @Override
            public void onFailureWithCode(String errorCode, String message) {
                if (ActivityLifeCycleUtil.isFragmentDestory(activity, fragment)) {
                    // The error code is still logged when the fragment is gone, though no toast is
                    // shown.
                    CommonUtils2.logInfoTagged("onBindFail:", errorCode, "ThreeAppBindVerifyCodeFragment");
                    return;
                }
                ToastUtil.showMessage(activity, message);
            }

            @Override
            public void onFailure(String message) {
                if (ActivityLifeCycleUtil.isFragmentDestory(activity, fragment)) {
                    return;
                }
                ToastUtil.showMessage(activity, message);
            }
        });
    }

    @Override
    public String getPageName() {
        if (bindType == 1) {
            if (StringUtil.isEmptyOrNull(pageName6)) {
                pageName6 = CustomStatisticsProxy.getSANewPageName(ResUtil.getString(activity, R.string.logon_statistics_other_logon_bind_wechat_verify_phone_num_pageid), ResUtil.getString(activity, R.string.logon_statistics_other_logon_bind_wechat_verify_phone_num_pgtitle), null);
            }
            return pageName6;
        } else {
            return null;
        }
    }

    private void setTitle(String title) {
        if (getActivity() instanceof ThreeAppBindActivity) {
            TitleBarView titleBarView = ((ThreeAppBindActivity) getActivity()).getTitleBar();
            if (titleBarView != null) {
                titleBarView.
                        setTitle(title);
            }
        }
    }

    /**
     * what 0 opens the success page. Any other value closes the activity and forwards the message
     * to the pending callback.
     */
    private class VerifyCodeResultHandler extends NoLeakHandler {

        public VerifyCodeResultHandler(Activity act) {
            super(act);
        }

        @Override
        public void continueHandleMessage(Message msg) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, fragment)) {
                return;
            }
            if (msg.what == 0) {
                try {
                    // Any exception here is logged and ignored so the success page is still added.
                    com.sensetime.liveness.silent.session.SessionManager.getInstance().getActivity().finish();
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                Bundle bundle = new Bundle();
                // Passes bindType on so the success page shows the same app.
                bundle.putInt("bindThreeAppKey", bindType);
                Fragment f = new ThreeAppBindSuccessFragment();
                f.setArguments(bundle);
                ((BaseActivity) activity).addFragment(f, "ThreeAppBindSuccessFragment", true);
            } else {
                activity.finish();
                // The callback gets the message after the activity finishes, then is cleared so it
                // is delivered once.
                if (LogonHelper.getPendingCallback() != null) {
                    LogonHelper.getPendingCallback().handleMessage(msg);
                    LogonHelper.clearPendingCallback();
                }
            }
        }
    }
}
