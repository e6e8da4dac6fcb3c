package com.mivaro.mobile.epa.logon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.TimeUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.LogonSdkManager;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonManager;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.auth.SnCaptchaPresenter;
import com.mivaro.mobile.epa.logon.net.LogonResult;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.logon.presenter.LogonRequest;
import com.mivaro.mobile.epa.logon.presenter.SpaceVerifyCodeRequester;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.lang.ref.WeakReference;

/**
 * @ClassName LogonWithRegisterSMSVertifyActivity
 * @Description 登录注册验证手机号界面
 */

public class LogonWithRegisterSMSVertifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The screen only stays open when the intent carries an 11-digit mobile; verifyType then
     * decides which SMS a resend asks for and which result code a successful logon reports.
     */
    private LinearLayout phoneNumberInfoLayout;
    private TextView phoneNumberInfoView;
    private EditText codeEdit;
    SafeKeyboardPopup safeKeyboard;
    private TextView getSmsView;
    private TextView notReceiveSms;
    private Button submitButton;
    String smsTicket;
    int verifyType;
    String mobile;

    /**
     * Submit is enabled only once the code has at least four characters; empty or null text keeps
     * it disabled.
     */
    private TextWatcher codeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null && s.length() >= 4) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.sa_logon_with_register_vertify_pageid), getString(R.string.sa_logon_with_register_vertify_pagetitle), null);

        setContentView(R.layout.logon_sdk_activity_registersms_vertify);

        TextView titleView = (TextView) findViewById(R.id.tv_title_content);
        titleView.setText("验证手机号");

        phoneNumberInfoLayout = (LinearLayout)findViewById(R.id.ll_phone_number_info);
        phoneNumberInfoView = (TextView) findViewById(R.id.tv_phone_number_info);
        CommEdit codeCommEdit = (CommEdit) findViewById(R.id.code_check);
        codeEdit = codeCommEdit.getEditText();
        // The safe keyboard is dismissed before every request or navigation and again in
        // onDestroy, so it never outlives the screen.
        safeKeyboard = new SafeKeyboardPopup(this, codeEdit, 3, true);
        getSmsView = (TextView) findViewById(R.id.get_sms);
        submitButton = (Button) findViewById(R.id.submit_btn);
        if (codeEdit.length() < 6 ) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
        notReceiveSms = (TextView) findViewById(R.id.not_receive_sms);

        findViewById(R.id.title_close).setOnClickListener(this);
        getSmsView.setOnClickListener(new GetSmsClickListener());
        submitButton.setOnClickListener(this);
        codeEdit.addTextChangedListener(codeWatcher);
        codeEdit.setOnClickListener(new LogonRegisterSmsClickListener(this));
        notReceiveSms.setOnClickListener(this);

        // Any mobile that is empty or not exactly 11 characters finishes the screen at once. The
        // captcha reset at the end of onCreate still runs in that case.
        mobile = getIntent().getStringExtra("mobile");
        smsTicket = getIntent().getStringExtra("smsTicket");

        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {

            // When "type" is absent it defaults to 1. A resend with 1 asks for a quick-login SMS
            // and with 0 for a register SMS. Any other value sends nothing.
            verifyType = getIntent().getIntExtra("type", 1);
            if ("".equals(mobile)) {
                phoneNumberInfoLayout.setVisibility(View.INVISIBLE);
            } else {
                phoneNumberInfoLayout.setVisibility(View.VISIBLE);
                StringBuffer phoneBuilder = new StringBuffer();
                // Keeps the first three and last two digits, e.g. 13812345678 is shown as "138
                // **** **78".
                phoneBuilder.append(mobile.substring(0, 3)).append(" **** **").append(mobile.substring(9));
                phoneNumberInfoView.setText(phoneBuilder.toString());
            }

            // The countdown starts on entry, so the resend link stays disabled for about the first
            // 60 seconds.
            handler.post(countdownTask);
        } else {
            finish();
        }

        // Captcha state is reset on both create and destroy, so none carries over between screens.
        SnCaptchaPresenter.getInstance().reset();
    }

    /**
     * Tells the user why the code was not sent, after verifyType has been switched to the other
     * way of receiving it.
     */
    void errorTip(String title, String message) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (ActivityLifeCycleUtil.isActivityDestory(this)) {
            return;
        }
        CustomAlertDialog.showTitleRightBtn(getFragmentManager(), title, message, "确定", null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks and logon messages so nothing touches this screen's views
        // after it is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        hideSafeKeyboard();
        SnCaptchaPresenter.getInstance().reset();
    }

    /**
     * SmsHandler holds the activity only weakly, so queued messages do not keep a finished screen
     * alive.
     */
    Handler handler = new SmsHandler(this);

    // 短信验证码重发倒计时
    Runnable countdownTask = new Runnable() {
        // This counter belongs to the task instance. It goes back to 60 when it reaches zero, so
        // the next post runs a full countdown again.
        private int secondsLeft = 60;

        @Override
        public void run() {
            // Each tick shows the remaining seconds and reposts itself after one second. From 60
            // the first tick shows "59s" and the last shows "0s". The tick after that re-enables
            // the link.
            if (secondsLeft > 0) {
                secondsLeft--;
                getSmsView.setTextColor(ResUtil.getColor(LogonWithRegisterSMSVertifyActivity.this, R.color.logon_sdk_color_999999));
                getSmsView.setText(Integer.toString(secondsLeft) + "s");
                getSmsView.setEnabled(false);
                handler.postDelayed(this, 1000L);
            } else {
                secondsLeft = 60;
                getSmsView.setTextColor(ResUtil.getColor(LogonWithRegisterSMSVertifyActivity.this, R.color.logon_sdk_color_247CF0));
                getSmsView.setText(ResUtil.getString(LogonWithRegisterSMSVertifyActivity.this, R.string.logon_sdk_str_retrieve_sms_verification_code));
                getSmsView.setEnabled(true);
            }
        }
    };


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit_btn) {
            hideSafeKeyboard();
            LogonHelper.trackClickEvent(LogonWithRegisterSMSVertifyActivity.this, R.string.sa_logon_with_register_vertify_pageid,
                    R.string.sa_logon_with_register_vertify_modid_submit, R.string.sa_logon_with_register_vertify_eleid_submit);
            ProgressViewDialog.getInstance().showProgressDialog(this);
            ProgressViewDialog.getInstance().showProgressDialog(this);
            // The handler is bound before the request so the logon result messages are delivered
            // to SmsHandler.
            LogonOperationUtil.getInstance().bindHandler(handler);
            LogonPresenter.getInstance().registerAndLogin(mobile, codeEdit.getText().toString(), smsTicket,"", "");

        } else if (id == R.id.not_receive_sms) {
            hideSafeKeyboard();
            LogonHelper.trackClickEvent(LogonWithRegisterSMSVertifyActivity.this, R.string.sa_logon_with_register_vertify_pageid,
                    R.string.sa_logon_with_register_vertify_modid_nosms, R.string.sa_logon_with_register_vertify_eleid_nosms);
            LogonOperationUtil.getInstance().openHelpPage(this);

        } else if (id == R.id.title_close) {
            onBackPressed();

        }
    }

    /**
     * Outcome of the captcha check that runs before a resend. onVerified and onFailure both send
     * the SMS without a token. onNeedVerify sends it only after the captcha succeeds, passing its
     * token with "space". Every entry returns early once the activity is gone.
     */
    private class CaptchaVerifyCallback implements SpaceVerifyCodeRequester.VerifyCodeCallback {

        private WeakReference<LogonWithRegisterSMSVertifyActivity> activityRef;

        public CaptchaVerifyCallback(LogonWithRegisterSMSVertifyActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        private boolean isActivityGone() {
            // A missing reference counts as gone.
            return activityRef != null ?
                    ActivityLifeCycleUtil.isActivityDestory(activityRef.get()) : true;
        }

        @Override
        public void onVerified() {
            if (isActivityGone()) {
                return;
            }

            final LogonWithRegisterSMSVertifyActivity activity = activityRef.get();
            if (verifyType == 1) {
                LogonPresenter.getInstance().sendQuickLoginSmsNew(activity, mobile, "","", "", "", new LogonRegisterSmsSendListener(activity));
            } else if (verifyType == 0) {
                LogonRequest logonRequest = new LogonRequest();
                logonRequest.sendRequest(mobile, "", "", new LogonRegisterTicketListener(activity),
                        activity.getString(R.string.sa_logon_with_register_vertify_pageid), activity.getString(R.string.sa_logon_with_register_vertify_pagetitle));
            }
        }

        @Override
        public void onNeedVerify(String verifyLoginInfo) {
            if (isActivityGone()) {
                return;
            }

            // The progress dialog is closed before the captcha appears and reopened on SUCCESS
            // while the SMS request runs.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            final LogonWithRegisterSMSVertifyActivity activity = activityRef.get();
            SnCaptchaPresenter.getInstance().show(activity, verifyLoginInfo, new SnCaptchaPresenter.CaptchaCallback() {
                @Override
                public void onResult(final SnCaptchaPresenter.CaptchaResult2 result, final String token, String spaceToken, String moduleName, Bundle bundle) {
                    if (result != null) {
                        LogUtils.i("LogonWithRegisterSMSVertifyActivity", "SnCaptcha callBack:" + result.getValue() + " token:" + token);
                    }

                    switch (result) {
                        case SUCCESS:
                            // Checked again because the screen may have closed while the captcha
                            // was open.
                            if (isActivityGone()) {
                                return;
                            }

                            ProgressViewDialog.getInstance().showProgressDialog(activityRef.get());

                            if (verifyType == 1) {
                                LogonPresenter.getInstance().sendQuickLoginSmsNew(activity, mobile, token, "space","", "", new LogonRegisterSmsSendListener(activity));
                            } else if (verifyType == 0) {
                                LogonRequest logonRequest = new LogonRequest();
                                logonRequest.sendRequest(mobile, token, "space", new LogonRegisterTicketListener(activity),
                                        activity.getString(R.string.sa_logon_with_register_vertify_pageid), activity.getString(R.string.sa_logon_with_register_vertify_pagetitle));
                            }
                            break;
                        // On ERROR only a toast is shown. No SMS is sent and the progress dialog
                        // is already closed.
                        case ERROR:
                            ToastUtil.showMessage(activityRef.get(), R.string.logon_sdk_sn_captcha_load_error);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            if (isActivityGone()) {
                return;
            }
            final LogonWithRegisterSMSVertifyActivity activity = activityRef.get();
            if (verifyType == 1) {
                LogonPresenter.getInstance().sendQuickLoginSmsNew(activity, mobile, "","", "", "", new LogonRegisterSmsSendListener(activity));
            } else if (verifyType == 0) {
                LogonRequest logonRequest = new LogonRequest();
                logonRequest.sendRequest(mobile, "", "", new LogonRegisterTicketListener(activity),
                        activity.getString(R.string.sa_logon_with_register_vertify_pageid), activity.getString(R.string.sa_logon_with_register_vertify_pagetitle));
            }
        }

        @Override
        public void onNoData(String errorMsg) {
            if (isActivityGone()) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(activityRef.get(), errorMsg);
        }

        @Override
        public void onWarning(String errorMsg) {
            if (isActivityGone()) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(activityRef.get(), errorMsg);
        }
    }

    private void hideSafeKeyboard() {
        if (safeKeyboard != null) {
            safeKeyboard.dismiss(true);
        }
    }

    /**
     * The handler is static and keeps only a weak reference. Messages that arrive after the
     * activity is collected or destroyed are dropped.
     */
    static class SmsHandler extends Handler {

        WeakReference<LogonWithRegisterSMSVertifyActivity> activityRef;

        SmsHandler(LogonWithRegisterSMSVertifyActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LogonWithRegisterSMSVertifyActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            LogUtils.d("LogonWithRegisterSMSVertifyActivity", "handleMessage: " + msg.what + ", time: " + TimeUtil.currentTime());

            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                return;
            }

            // Every message ends the pending request, so the dialog is closed before the outcome
            // is handled.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // Errors handled by LogonOperationUtil consume the message. For 1204, 1012, 1216 and
            // 1014 the screen also closes.
            if (LogonOperationUtil.getInstance().handleLogonError(msg, activity.mobile)) {
                if (msg.what == 1204 || msg.what == 1012
                        || msg.what == 1216 || msg.what == 1014) {

                    activity.finish();
                }

                return;
            }

            switch (msg.what) {
                case 0:

                    // When the login config asks to guide phone binding, result 105 with
                    // "setFromLogin" is reported. The normal result and setResult are then
                    // skipped.
                    if (LogonManager.getInstance().getLoginConfig() != null && LogonManager.getInstance().getLoginConfig().isGuideBindPhone()) {
                        LogUtils.d("LogonWithRegisterSMSVertifyActivity", "guide mail user bind phone");

                        NetworkBean data = LogonPresenter.getInstance().getLogonResponse();
                        LogonResult result = new LogonResult(105, "setFromLogin", data);
                        if (LogonManager.getInstance().getCallback() != null) {
                            LogonManager.getInstance().getCallback().launch(activity, LogonSdkManager.OperationResult.SUCCESS, result);
                        }
                        return;
                    }

                    NetworkBean data = LogonPresenter.getInstance().getLogonResponse();
                    LogonResult result;
                    // A verifyType of 0 reports 107 and every other value reports 102, both with
                    // the mobile and the logon data.
                    if (activity.verifyType == 0) {
                        result = new LogonResult(107, activity.mobile, data);
                    } else {
                        result = new LogonResult(102, activity.mobile, data);
                    }

                    if (LogonManager.getInstance().getCallback() != null) {
                        LogonManager.getInstance().getCallback().launch(activity, LogonSdkManager.OperationResult.SUCCESS, result);
                    }

                    // The screen does not finish itself here; it only sets RESULT_OK.
                    activity.setResult(RESULT_OK);
                    break;

                case 4006:
                    // A null obj is shown as the text "null".
                    ToastUtil.showMessage(activity, String.valueOf(msg.obj));
                    break;
                default:
                    break;
            }
        }
    }

    public class GetSmsClickListener extends OnGapClickListener {

        @Override
        public void onGapClick(View view) {
            // A resend first asks for a captcha check. The SMS itself goes out from
            // CaptchaVerifyCallback.
            if (view.getId() == R.id.get_sms) {
                hideSafeKeyboard();
                LogonHelper.trackClickEvent(LogonWithRegisterSMSVertifyActivity.this, R.string.sa_logon_with_register_vertify_pageid,
                        R.string.sa_logon_with_register_vertify_modid_getCode, R.string.sa_logon_with_register_vertify_eleid_getCode);
                ProgressViewDialog.getInstance().showProgressDialog(LogonWithRegisterSMSVertifyActivity.this);

                SpaceVerifyCodeRequester spaceVerifyCodeRequester = new SpaceVerifyCodeRequester();
                spaceVerifyCodeRequester.requestSpaceVerifyCode(LogonWithRegisterSMSVertifyActivity.this,
                        SpaceVerifyCodeRequester.VerifyInfoType.LOGON_AND_REGISTER, mobile, new CaptchaVerifyCallback(LogonWithRegisterSMSVertifyActivity.this));
            }
        }
    }
}
