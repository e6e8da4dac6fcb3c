package com.mivaro.mobile.epa.logon.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.TimeUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.LogonSdkManager;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonManager;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.net.LogonResult;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.register.view.RmSixDigitView;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.lang.ref.WeakReference;

/**
 * Screen where the user enters the SMS code sent to the given mobile number. It runs a 60-second
 * resend countdown and passes the verification result to the logon callback.
 */
public class LogonSmsCodeVerifyActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LogonSmsCodeVerifyActivity";
    private TextView sendToText;
    private EditText smsCodeInput;
    private TextView timerText, retryText;
    SafeKeyboardPopup keyboard;
    TextView logonButton;
    private ImageView closeButton;
    private TextView cannotGetSmsText;
    private String mobile;
    private String smsCode;
    RmSixDigitView digitsView;
    private boolean keyboardInitialized;

    /**
     * Remaining countdown seconds. While this is above 0, back asks for confirmation and retry
     * stays hidden.
     */
    int countdownSeconds = 60;

    CountdownHandler countdownHandler = new CountdownHandler(this);
    private Handler verifyHandler = new VerifyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logon_sdk_logon_sms_code_verify_activity);
        sendToText = (TextView) findViewById(R.id.sms_logon_sms_send_to);
        digitsView = (RmSixDigitView) findViewById(R.id.sms_digits);
        logonButton = (TextView) findViewById(R.id.logon_with_sms_verification_code);
        logonButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.title_close);
        closeButton.setOnClickListener(this);
        cannotGetSmsText = (TextView) findViewById(R.id.logon_can_not_get_sms);
        cannotGetSmsText.setOnClickListener(this);
        smsCodeInput = (EditText) findViewById(R.id.et_sms_code);
        keyboard = new SafeKeyboardPopup(this, smsCodeInput, 3, true);
        smsCodeInput.addTextChangedListener(new SmsCodeTextWatcher(this));
        keyboard.setDeleteListener(new LogonSmsKeyboardDeleteListener(this));
        timerText = (TextView) findViewById(R.id.tv_sms_code_timer);
        retryText = (TextView) findViewById(R.id.tv_sms_code_retry);
        retryText.setOnClickListener(this);
        // Starts the countdown at once. The first tick shows 59, and retry becomes available 59
        // seconds later, when the count reaches 0.
        countdownHandler.sendEmptyMessage(2);
        if (getIntent() != null) {
            // The number is needed for both resending and verifying the code. It is also shown
            // masked through getFormatLogonId.
            mobile = getIntent().getExtras().getString("mobile");
            sendToText.setText(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.logon_sdk_str_sms_logon_send_to, FunctionUtil.getFormatLogonId(mobile)));
        }
    }

    @Override
    public void onBackPressed() {
        // During the countdown, leaving needs confirmation because the SMS may still arrive. After
        // it ends, back finishes directly.
        if (countdownSeconds > 0) {
            if (ActivityLifeCycleUtil.isActivityDestory(this)) {
                return;
            }
            CustomAlertDialog.showNoTitleTwoBtn(getFragmentManager(), "短信可能有延迟，请\n再稍等一会", "执意返回",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogonSmsCodeVerifyActivity.this.finish();
                        }
                    }, "再等一会", new NoOpClickListener(), false);
        } else {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sms_code_retry) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(LogonSmsCodeVerifyActivity.this, R.string.logon_statistics_sms_retrieve_sms));
            // Dismisses the keyboard and clears the typed digits before a new code is requested.
            clearKeyboardInput();
            try {
                ProgressViewDialog.getInstance().showProgressDialog(this);
                LogonPresenter.getInstance().sendSmsCode(LogonSmsCodeVerifyActivity.this, mobile, "LogonSmsVerifyActivityGetSms", "JR01050500210010000D", new LogonSmsCodeSendListener(this));
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } else if (id == R.id.sms_digits) {
            if (keyboard != null) {
                keyboard.show();
            }
        } else if (id == R.id.title_close) {
            onBackPressed();
        } else if (id == R.id.logon_with_sms_verification_code) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(LogonSmsCodeVerifyActivity.this, R.string.logon_statistics_sms_logon));
            // The code is sent exactly as typed; its length is not checked here.
            smsCode = smsCodeInput.getText().toString();
            ProgressViewDialog.getInstance().showProgressDialog(this);
            // The handler must be bound before verifying so the result message reaches
            // verifyHandler.
            LogonOperationUtil.getInstance().bindHandler(verifyHandler);
            LogonPresenter.getInstance().verifySmsCode(LogonSmsCodeVerifyActivity.this, mobile, smsCode, "LogonSmsVerifyActivityVerifySms", "JR01050500210010000F");
        } else if (id == R.id.logon_can_not_get_sms) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(LogonSmsCodeVerifyActivity.this, R.string.logon_statistics_sms_not_revive_sms));
            LogonOperationUtil.getInstance().openHelpPage(this);
        }
    }

    private void clearKeyboardInput() {
        if (keyboard != null) {
            keyboard.dismiss(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownHandler != null) {
            // Drops pending ticks so the countdown does not keep rescheduling itself after the
            // activity is destroyed.
            countdownHandler.removeCallbacksAndMessages(null);
        }
        clearKeyboardInput();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!ActivityLifeCycleUtil.isActivityDestory(this)) {
            // Opens the keyboard only on the first resume. VerifyHandler resets the flag, so the
            // keyboard reopens after a verify attempt.
            if (!keyboardInitialized) {
                keyboardInitialized = true;
                keyboard.show();
            }
        }
    }

    /**
     * Receives verify results. It holds the activity weakly so a late message cannot keep a
     * finished activity in memory.
     */
    static class VerifyHandler extends Handler {

        WeakReference<LogonSmsCodeVerifyActivity> activityRef;

        VerifyHandler(LogonSmsCodeVerifyActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LogonSmsCodeVerifyActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            LogUtils.d(TAG, "handleMessage: " + msg.what + ", time: " + TimeUtil.currentTime());
            // Runs before the destroy check, so the keyboard is dismissed even if the activity is
            // already gone.
            activity.keyboardInitialized = false;
            activity.clearKeyboardInput();
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // Shared result handling. Only the listed codes also close this screen; other handled
            // codes leave it open.
            if (LogonOperationUtil.getInstance().handleLogonError(msg, activity.mobile)) {
                switch (msg.what) {
                    case 1204:
                    case 1012:
                    case 1216:
                    case 1014:
                        activity.finish();
                        break;
                    default:
                        break;
                }
                return;
            }

            //短信验证逻辑
            switch (msg.what) {
                // Verification succeeded.
                case 0:
                    try {
                        com.sensetime.liveness.silent.session.SessionManager.getInstance().getActivity().finish();
                    } catch (Exception e) {
                        // ignored
                    }
                    // When the config asks to guide phone binding, report 104 or 105 and skip the
                    // normal 102 result.
                    if (LogonManager.getInstance().getLoginConfig() != null && LogonManager.getInstance().getLoginConfig().isGuideBindPhone()) {
                        LogUtils.d(TAG, "guide mail user bind phone");
                        // An auto-logon session whose logon id contains "@" and has no bound
                        // mobile is reported as 104.
                        if (LogonHelper.isAutoLogonValid()
                                && ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId() != null
                                && ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId().contains("@")
                                && !((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).hasBindMobile()) {
                            NetworkBean networkBean = LogonPresenter.getInstance().getLogonResponse();
                            LogonResult result = new LogonResult(104, null, networkBean);
                            if (LogonManager.getInstance().getCallback() != null) {
                                LogonManager.getInstance().getCallback().launch(activity, LogonSdkManager.OperationResult.SUCCESS, result);
                            }
                        } else {
                            if (LogonManager.getInstance().getLoginConfig() != null && LogonManager.getInstance().getLoginConfig().isGuideBindPhone()) {
                                NetworkBean networkBean = LogonPresenter.getInstance().getLogonResponse();
                                LogonResult result = new LogonResult(105, "setFromLogin", networkBean);
                                if (LogonManager.getInstance().getCallback() != null) {
                                    LogonManager.getInstance().getCallback().launch(activity, LogonSdkManager.OperationResult.SUCCESS, result);
                                }
                            }
                        }
                        break;
                    }

                    // Normal success carries the mobile number in the result.
                    NetworkBean networkBean = LogonPresenter.getInstance().getLogonResponse();
                    LogonResult result = new LogonResult(102, activity.mobile, networkBean);
                    if (LogonManager.getInstance().getCallback() != null) {
                        LogonManager.getInstance().getCallback().launch(activity, LogonSdkManager.OperationResult.SUCCESS, result);
                    }
                    break;
            }

        }
    }

    /**
     * Counts down once per second by rescheduling itself with message 2. Only what == 2 is
     * handled.
     */
    static class CountdownHandler extends Handler {

        WeakReference<LogonSmsCodeVerifyActivity> activityRef;

        CountdownHandler(LogonSmsCodeVerifyActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LogonSmsCodeVerifyActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg.what == 2) {
                // Decrementing before the check means a start value of 60 first shows 59.
                activity.countdownSeconds--;
                if (activity.countdownSeconds > 0) {
                    activity.timerText.setVisibility(View.VISIBLE);
                    activity.retryText.setVisibility(View.GONE);
                    activity.retryText.setClickable(false);
                    activity.timerText.setText(String.valueOf(activity.countdownSeconds) + "秒");
                    // The next tick is only scheduled while time remains, so the loop stops by
                    // itself at 0.
                    activity.countdownHandler.sendEmptyMessageDelayed(2, 1000);
                } else {
                    activity.timerText.setVisibility(View.GONE);
                    activity.retryText.setVisibility(View.VISIBLE);
                    activity.retryText.setClickable(true);
                }
            }
        }

    }

    final void reserveHook() {
    }
}
