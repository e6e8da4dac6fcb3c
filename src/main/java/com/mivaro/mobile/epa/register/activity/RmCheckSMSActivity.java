package com.mivaro.mobile.epa.register.activity;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.LogonSdkManager;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.register.R;
import com.mivaro.mobile.epa.register.RegisterLauncher;
import com.mivaro.mobile.epa.register.net.HeadImageService;
import com.mivaro.mobile.epa.register.net.RegisterService;
import com.mivaro.mobile.epa.register.support.SwitchConfig;
import com.mivaro.mobile.epa.register.view.RmSixDigitView;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

import java.io.File;

/**
 * SMS check step of registration: shows the masked number, runs a 60-second resend countdown,
 * sends the six-digit code for verification, then logs in and finishes.
 */
public class RmCheckSMSActivity extends Activity implements View.OnClickListener {
    String mobileNo;
    SafeKeyboardPopup safeKeyboard;
    String pageName;
    private boolean isSnSafeKeyBoard;
    String headImageCode;
    private TextView sendHintView;//发送短信验证码
    private View resendFrame;//重新发送
    private TextView resendView;
    private TextView yyResendView;//语音验证码
    private View countDownFrame;//显示倒计时
    private TextView countDownSecondView;
    private RmSixDigitView sixDigitView;
    private EditText hideDigitsEdit;
    String logonAccount;
    private String logonPwd;
    private int loginType;
    private String imagePath;
    private RegisterService smsHelper;
    /**
     * The first tick decrements before showing, so the display runs 59 down to 1. Setting this to
     * -1 makes the next tick end the countdown.
     */
    int countDown = 60;
    private UomBean uomBean = new UomBean("zhzc", "JR010505005100110002", RmCheckSMSActivity.class.getName());

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // What 2 is the one-second countdown tick; what 3 carries the entered code in obj and
            // starts verification.
            switch (msg.what) {
                case 2:
                    // 修改倒计时
                    countDown--;
                    // The tick reschedules itself only while time remains. Once it reaches zero or
                    // below, the resend links show and the ticks stop.
                    if (countDown > 0) {
                        countDownFrame.setVisibility(View.VISIBLE);
                        resendFrame.setVisibility(View.GONE);
                        countDownSecondView.setText(String.valueOf(countDown));
                        messageHandler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        countDownFrame.setVisibility(View.GONE);
                        resendFrame.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (msg.obj instanceof String) {
                        if (safeKeyboard != null) {
                            safeKeyboard.dismiss(true);
                        }
                        String smsCode = (String) msg.obj;
                        ProgressViewDialog.getInstance().showProgressDialog(RmCheckSMSActivity.this, R.string.rm_loading);
                        RechargeUtil.reportComClick(getString(R.string.rm_vertify_sms_pageid),
                                getString(R.string.rm_vertify_sms_modid), getString(R.string.rm_vertify_sms_eleid));
                        try {
                            // Picks one of the two verification paths for the same code.
                            if (switchQueryCssToDdc) {
                                verifySmsCode(smsCode);
                            }else{
                                verifySmsCodeLegacy(smsCode);
                            }
                        } catch (Exception e) {
                            LogUtils.e(e.toString());
                        }
                    }
                    break;
            }
        }
    };
    private boolean switchQueryCssToDdc = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_activity_register_grid_sms);
        // Views, listeners and smsHelper are set up only when extras exist. Without extras they
        // stay null and only a toast appears.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isSnSafeKeyBoard = bundle.getBoolean("isSnSafeKeyBoard");
            mobileNo = RechargeUtil.getBundleString(bundle, "mobileNo", "");
            logonPwd = RechargeUtil.getBundleString(bundle, "logonPwd", "");
            loginType = bundle.getInt("type");
            headImageCode = RechargeUtil.getBundleString(bundle, "headImageCode", "");
            imagePath = RechargeUtil.getBundleString(bundle, "path", "");
            sendHintView = (TextView) findViewById(R.id.sms_send_hint);
            TextView sendphoneNum = (TextView) findViewById(R.id.sms_send_phone_num);
            String shapedMobile = mobileNo;
            StringBuffer shColorSpn = new StringBuffer();
            // Only 11-character numbers are masked, e.g. "13812345678" becomes "138******78". Any
            // other length leaves the text empty.
            if (shapedMobile.length() == 11) {
                shColorSpn.append(shapedMobile.substring(0, 3));
                shColorSpn.append("******");
                shColorSpn.append(shapedMobile.substring(9));
            }
            sendphoneNum.setText(shColorSpn.toString());
            resendFrame = findViewById(R.id.sms_resend_frame);
            resendView = (TextView) findViewById(R.id.sms_resend);
            yyResendView = (TextView) findViewById(R.id.sms_yy_resend);
            // 改开关关闭即不显示
            ModuleSwitchBean smsYySB = SwitchConfig.getSwitchItem("SMS_YY");
            // The voice-code link shows only when the SMS_YY switch exists and its status is
            // "open".
            if (smsYySB != null && "open".equals(smsYySB.getStatus())) {
                yyResendView.setVisibility(View.VISIBLE);
            } else {
                yyResendView.setVisibility(View.GONE);
            }
            countDownFrame = findViewById(R.id.sms_resend_count_down_frame);
            countDownSecondView = (TextView) findViewById(R.id.sms_resend_second_count_down);
            sixDigitView = (RmSixDigitView) findViewById(R.id.sms_six_digit_num);
            sixDigitView.setOnClickListener(this);
            sixDigitView.setOnInputFinishListener(inputFinishListener);
            hideDigitsEdit = (EditText) findViewById(R.id.sms_hide_digits);
            // Typing goes into the hidden EditText through the secure keyboard; the six-digit view
            // only displays the digits.
            safeKeyboard = new SafeKeyboardPopup(this, hideDigitsEdit, 3);
            hideDigitsEdit.addTextChangedListener(new SmsInputWatcher(this));
            safeKeyboard.setActionListener(new SafeKeyboardDeleteListener(this));
            // Starts the countdown at once; the first tick has no delay.
            messageHandler.sendEmptyMessage(2);
            resendView.setOnClickListener(this);
            yyResendView.setOnClickListener(this);
            smsHelper = new RegisterService();
            smsHelper.setPrimaryListener(new CheckSmsNetListener(this));
            smsHelper.setSecondaryListener(new CheckSmsNetListener2(this));
            pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.rm_vertify_sms_pageid),
                    getString(R.string.rm_vertify_sms_pagetitle), null);
        } else {//data error
            ToastUtil.showMessage("数据错误");
        }
    }

    private RmSixDigitView.OnInputFinishListener inputFinishListener = new RmSixDigitView.OnInputFinishListener() {
        @Override
        public void onInputFinish(String countString) {
            // Submits only when six characters are entered and the keyboard is already closed. The
            // code goes through message 3 rather than being verified here.
            if (countString.length() == 6 && safeKeyboard != null && !safeKeyboard.isShowing()) {
                String smsCode = countString.trim();
                if (!TextUtils.isEmpty(smsCode)) {
                    messageHandler.sendMessage(messageHandler.obtainMessage(3, smsCode));
                } else {
                    ToastUtil.showMessage(R.string.rm_sms_code_notEmpty);
                }
            }
        }
    };

    private native void verifySmsCode(String smsCode);

    private native void verifySmsCodeLegacy(String smsCode);

    /**
     * Shown after a failed check: ends the countdown, offers resend at once and clears the entered
     * digits. With -1 set, any tick still queued also ends the countdown.
     */
    private void handleVerifyFailure(String param) {
        countDown = -1;
        messageHandler.removeMessages(2);
        countDownFrame.setVisibility(View.GONE);
        resendFrame.setVisibility(View.VISIBLE);
        sixDigitView.clearDigits();
        ToastUtil.showMessage(param);
    }

    @Override
    public native void onClick(View v);

    /**
     * Logs in as logonAccount. Success completes registration; failure or an exception closes the
     * screen; other result codes do nothing.
     */
    final void startLogon() {
        try {
            LogonSdkManager.loginWithCallback(this, logonAccount, new LogonSdkManager.LogonResultCallback() {
                @Override
                public void onLogonResult(LogonSdkManager.ResultCode2 resultCode2) {
                    switch (resultCode2) {
                        case SUCCESS:
                            completeRegister();
                            break;
                        case FAIL:
                            finish();
                            break;
                    }
                }
            });
        } catch (Exception e) {
            finish();
        }
    }

    private void completeRegister() {
        // The login callback may arrive after the screen has closed.
        if (RechargeUtil.isActivityClosed(this)) {
            return;
        }
        // Type 0 sets a preset head image by code; type 1 uploads the file at imagePath. Either
        // upload starts, but the screen finishes without waiting for it.
        if (loginType == 0 && !TextUtils.isEmpty(headImageCode)) {
            new HeadImageService().setSystemHeadImg(headImageCode, new CheckSmsResponseListener(this), uomBean);
        } else if (loginType == 1 && !TextUtils.isEmpty(imagePath)) {
            new HeadImageService().uploadUserHeadImg(new File(imagePath), new CheckSmsDataListener(this), uomBean);
        }
        SwitchConfig.getRegisterConfig().callBack(RegisterLauncher.RegisterResult.LOGONIN, mobileNo, "", null);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result from a launched screen closes this one and passes OK back.
        if (RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        ProgressViewDialog.getInstance().showProgressDialog(this, R.string.rm_loading);
        RechargeUtil.reportComClick(getString(R.string.rm_vertify_sms_pageid), getString(R.string.rm_vertify_sms_modid), getString(R.string.rm_vertify_sms_cloeleid));
        // 跳转回register页
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the countdown at its next tick; onResume does not restart it. Requests tied to this
        // activity are cancelled.
        countDown = -1;
        if (safeKeyboard != null)
            safeKeyboard.dismiss(false);
        VolleyRequestController.getInstance().cancelPendingRequests(smsHelper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResume(this, pageName);
    }

    @Override
    protected void onDestroy() {
        if (messageHandler != null) {
            // Drops queued ticks and verification messages so none run after destroy.
            messageHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
