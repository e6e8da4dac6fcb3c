package com.mivaro.mobile.epa.ui.moreinfo.gesturepwd;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.cookie.SessionCookie;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.fingerprint.FingerprintManager2;
import com.mivaro.mobile.epa.gesture.GestureManager;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.GesturePasswordView;
import com.mivaro.mobile.epa.ui.view.LockIndicatorView;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.PbeCipherUtil;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintAuthenticator;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintDialogHelper;
import com.mivaro.mobile.yunxin.depend.YunxinChatManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.http.cookie.Cookie;

/**
 * One screen for three flows: check the old gesture and then set a new one (needVerify), check the
 * gesture to turn it off (closeGesture), or set a new gesture by drawing it twice. The "result"
 * extra is true when a gesture is set or skipped and false when it is turned off.
 */
public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private boolean needVerify = false;
    private boolean verifyMode = false;// 校验模式
    private boolean firstDrawDone = false;

    private boolean closeGesture = false;
    private int wrongCount;
    private TextView skipText;
    private LockIndicatorView lockIndicator;
    private GesturePasswordView passwordView;
    private TextView promptText;
    private TextView hintText;
    private TextView resetText;
    private View backButton;
    private TextView titleText;
    private FingerprintDialogHelper.OnAuthSuccessListener authCallback;

    private String firstPattern = "";

    private boolean exitPending;

    /**
     * Message 1 arrives 1500 ms after the first back press and clears exitPending. A second press
     * inside that window exits the app.
     */
    private Handler exitHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                exitPending = false;
            }
        }

    };

    /**
     * 设置手势同步
     */
    private void syncGesturePassword() {
        // With no stored gesture there is no key to encrypt with, so nothing is synced.
        String customPassword = GestureManager.getInstance().getCurrentGesture();
        if (customPassword == null)
            return;
        // Iterates over a copied list, so changes to the cookie store do not affect the loop.
        Collection<Cookie> slist = new ArrayList<Cookie>(RequestManager.getInstance().getCookieStore().getCookies());

        String epptgc = "";
        String ids_epp_r_me = "";
        Iterator iterator = slist.iterator();

        // Only EPPTGC and ids_epp_r_me are kept. If either is absent, its variable stays empty and
        // is still encrypted and saved.
        while (iterator.hasNext()) {
            Cookie c = (Cookie) iterator.next();
            if (c.getName().equals("EPPTGC")) {
                epptgc = new SessionCookie(c).toString();
                epptgc.toString();
            } else if (c.getName().equals("ids_epp_r_me")) {
                ids_epp_r_me = new SessionCookie(c).toString();
                ids_epp_r_me.toString();
            }
        }


        String encryptedEpptgc; // 加密后的epptgc
        String encryptedIds_epp_r_me;
        try {
            // The gesture string is both the PBE password and the salt bytes. Both cookies use the
            // same key and are stored hex encoded.
            byte[] encryptedPassBytes = PbeCipherUtil.encryptBytes(epptgc.getBytes(),customPassword, customPassword.getBytes());
            encryptedEpptgc = PbeCipherUtil.toHex(encryptedPassBytes);
            encryptedPassBytes = PbeCipherUtil.encryptBytes(ids_epp_r_me.getBytes(),customPassword, customPassword.getBytes());
            encryptedIds_epp_r_me = PbeCipherUtil.toHex(encryptedPassBytes);
        }catch (Exception e){
            return;
        }

        FingerprintManager2.getInstance().saveLogonCookies( LogonUserInfoUtil.getUserLogonInfo().getUserNo(),
                                   LogonUserInfoUtil.getUserLogonInfo().getUserNo(),
                                   encryptedEpptgc,
                                   encryptedIds_epp_r_me,
                                   LogonUserInfoUtil.getUserLogonInfo().getLogonName(),
                                   LogonUserInfoUtil.getUserLogonInfo().getLogonAlias());
    }

    /**
     * A user without a gesture cannot simply go back from this screen. Back must be pressed twice
     * within 1.5 s, and then the whole app exits through exit2. The gesture is looked up by the
     * "loginId" extra when present, otherwise the current gesture is used.
     */
    @Override
    public void onBackPressed() {
        String loginId = getIntent().getStringExtra("loginId");
        if (TextUtils.isEmpty(loginId)) {
            String askHand = GestureManager.getInstance().getCurrentGesture();
            if (TextUtils.isEmpty(askHand)) {
                if (exitPending) {
                    EPApp.instance.exit2();
                } else {
                    exitPending = true;
                    ToastUtil.showMessage("再按一次退出示例钱包");
                    exitHandler.sendEmptyMessageDelayed(1, 1500);
                }
            } else {
                super.onBackPressed();
            }
        } else {
            String askHand = GestureManager.getInstance().getGesturePwd(loginId);
            if (TextUtils.isEmpty(askHand)) {
                if (exitPending) {
                    EPApp.instance.exit2();
                } else {
                    exitPending = true;
                    ToastUtil.showMessage("再按一次退出示例钱包");
                    exitHandler.sendEmptyMessageDelayed(1, 1500);
                }
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            // Returns to the first-draw step of setting mode. firstDrawDone is cleared, so the
            // next drawing becomes the new first pattern.
            case R.id.reset:
                needVerify = false;
                verifyMode = false;
                firstDrawDone = false;
                titleText.setText(this.getString(R.string.setGesturePwd));
                ColorStateList lockColorState_grey = this.getBaseContext().getResources()
                        .getColorStateList(R.color.color_353d44);

                if (lockColorState_grey != null) {
                    promptText.setTextColor(lockColorState_grey);
                }
                promptText.setText(this.getString(R.string.drawGesture));
                promptText.setBackgroundColor(CommonUtils2.getAppColorById(R.color.transparent));
                resetText.setVisibility(View.INVISIBLE);
                passwordView.clearWithDelay();
                lockIndicator.copyCells(passwordView.getCells());
                lockIndicator.postInvalidate();
                break;
            // Skipping stores state "0" for the encrypted logon id and this device. If that fails,
            // the error is only printed and the skip still returns result true.
            case R.id.tv_setgesture_skip:
                try {
                    GestureManager.getInstance().saveGestureState(PbeCipherUtil.encrypt(LogonUserInfoUtil.getUserLogonInfo().getLogonId()),
                            EpaUtils.getMacDeviceId(this),
                            "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                syncGesturePassword();
                Intent intent = new Intent();
                intent.putExtra("result", true);
                setResult(Activity.RESULT_OK, intent);
                CustomStatisticsProxy.setCustomEvent("click","clickno",CommonUtils2.getAppStringById(R.string.statistics_setgesturepwd_skip));
                finish();
                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_password_setgesturepassword);

        // FLAG_SECURE keeps this window out of screenshots and non-secure displays, so the drawn
        // pattern is not captured.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        Intent intent = getIntent();
        closeGesture = intent.getBooleanExtra("closeGesture", false);
        needVerify = intent.getBooleanExtra("needVerify", false);// 判断是否来自校验模式
        // verifyMode starts equal to needVerify and turns false once the old gesture passes.
        // needVerify itself stays set and later picks the success message and the statistics
        // label.
        verifyMode = needVerify;// 强制校验模式

        skipText = (TextView) findViewById(R.id.tv_setgesture_skip);
        backButton = findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.tv_setgesture_title);
        lockIndicator = (LockIndicatorView) findViewById(R.id.mLocusIndicatorView);
        promptText = (TextView) findViewById(R.id.gesture_password_setpassword_prompt_textview);
        hintText = (TextView) findViewById(R.id.gesture_password_hint_textview);
        resetText = (TextView) findViewById(R.id.reset);
        resetText.setOnClickListener(this);
        passwordView = (GesturePasswordView) findViewById(R.id.mLocusPassWordView);


        // The wrong-attempt count is kept in preferences under "gestureVerify", so it survives
        // restarts. The logon screen uses the same key.
        wrongCount = PreferencesUtils.getInt(EpaKitsApplication.getInstance(), "gestureVerify", 0);
        if (needVerify) {
            titleText.setText(getString(R.string.modifygesturepassword));
            lockIndicator.setVisibility(View.GONE);
            promptText.setVisibility(View.GONE);
            hintText.setText(getString(R.string.pleaseInputOldPwd));
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);
        } else if (closeGesture) {
            titleText.setText(getString(R.string.close_gesture_title));
            lockIndicator.setVisibility(View.GONE);
            promptText.setVisibility(View.GONE);
            hintText.setText(getString(R.string.pleaseInputOldPwd));
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);
        } else {
            titleText.setText(getString(R.string.setGesturePwd));
            promptText.setText(getString(R.string.drawGesture));
            hintText.setVisibility(View.GONE);
            boolean isFromSetting = intent.getBooleanExtra("isFromSetting",false);
            // Skip is offered only when the screen was not opened from settings. From settings, a
            // back button is shown instead.
            if (!isFromSetting){
                skipText.setText(getString(R.string.skip_btn_text));
                skipText.setOnClickListener(this);
                backButton.setVisibility(View.GONE);
            }else {
                backButton.setVisibility(View.VISIBLE);
                backButton.setOnClickListener(this);
            }
        }


        passwordView.setLegacyStyle(true);
        passwordView.setVibrateEnabled(this.isHapticFeedbackEnabled());

        // The pad checks drawings against the stored gesture only in these two modes.
        if (needVerify || closeGesture){
            passwordView.enableVerifyMode();
        }
        passwordView.setOnCompleteListener(new GesturePasswordView.OnCompleteListener() {

            @Override
            public void onComplete(String mPassword) {
                // verifyMode is tested first. After the old gesture passes it turns false, so
                // later drawings go to the branches below.
                if (verifyMode) {
                    if (!TextUtils.isEmpty(mPassword)
                            && passwordView.verifyPassword(mPassword)) {
                        wrongCount = 0;
                        PreferencesUtils.putInt(EpaKitsApplication.getInstance(), "gestureVerify", 0);
                        hintText.setVisibility(View.GONE);
                        promptText.setVisibility(View.VISIBLE);
                        lockIndicator.setVisibility(View.VISIBLE);
                        promptText.setText("绘制解锁图案,请至少连接4个点");
                        verifyMode = false;
                        passwordView.disableVerifyMode();
                        passwordView.clearWithDelay();


                    } else {
                        // Five wrong attempts are allowed. With wrongCount 3 the hint shows 2
                        // tries left. The fifth wrong drawing clears the gesture and logs out.
                        wrongCount++;
                        if (wrongCount < 5 && wrongCount >= 0) {
                            hintText.setVisibility(View.VISIBLE);
                            hintText.setTextColor(getResources().getColor(R.color.color_ff3535));
                            hintText.setText(getString(
                                    R.string.wrongPwdYouCanTryAgain1,
                                    String.valueOf(5 - wrongCount)
                            ));

                            PreferencesUtils.putInt(EpaKitsApplication.getInstance(), "gestureVerify", wrongCount);
                            passwordView.clearWithDelay();
                        } else {
                            clearGestureAndLogout();
                            passwordView.clearWithDelay();
                        }
                    }

                } else if (closeGesture) {
                    // A correct gesture only reports result false and finishes. The gesture is not
                    // cleared here.
                    if (!TextUtils.isEmpty(mPassword)
                            && passwordView.verifyPassword(mPassword)) {
                        wrongCount = 0;
                        PreferencesUtils.putInt(EpaKitsApplication.getInstance(), "gestureVerify", 0);
                        hintText.setVisibility(View.GONE);
                        promptText.setVisibility(View.VISIBLE);
                        passwordView.disableVerifyMode();
                        Intent i = new Intent();
                        i.putExtra("result", false);
                        setResult(Activity.RESULT_OK, i);
                        finish();
                    } else {
                        wrongCount++;
                        if (wrongCount < 5 && wrongCount >= 0) {
                            hintText.setVisibility(View.VISIBLE);
                            hintText.setTextColor(getResources().getColor(R.color.color_ff3535));
                            hintText.setText(getString(
                                    R.string.wrongPwdYouCanTryAgain1,
                                    String.valueOf(5 - wrongCount)
                            ));

                            PreferencesUtils.putInt(EpaKitsApplication.getInstance(), "gestureVerify", wrongCount);
                            passwordView.clearWithDelay();
                        } else {

                            clearGestureAndLogout();
                            passwordView.clearWithDelay();
                        }
                    }
                } else if (!TextUtils.isEmpty(mPassword)) {
                    // The first drawing is remembered and mirrored in the indicator. The second
                    // must equal it exactly.
                    if (firstDrawDone == false) {
                        firstPattern = mPassword;
                        firstDrawDone = true;
                        promptText.setText("再次绘制解锁图案");
                        lockIndicator.copyCells(passwordView.getCells());
                        lockIndicator.postInvalidate();
                        passwordView.clearWithDelay();
                    } else {
                        if (firstPattern.equals(mPassword)) {
                            // A return of -1 is treated as a storage failure. The screen then
                            // finishes without setting a result.
                            if (passwordView.loadLong(mPassword) == -1) {
                                ToastUtil.showMessage("手势存储失败");
                                finish();
                                return;
                            }

                            if (needVerify == true) {
                                ToastUtil.showMessage(R.string.gestureModifiedSuccess);
                            } else {
                                ToastUtil.showMessage(R.string.gestureSetSuccess);
                            }
                            // Must run after loadLong, because syncGesturePassword encrypts the
                            // cookies with the gesture that is now current.
                            syncGesturePassword();
                            passwordView.clearWithDelay();

                            Intent intent = new Intent();
                            intent.putExtra("result", true);
                            setResult(Activity.RESULT_OK, intent);
                            finish();

                        } else {
                            // firstDrawDone stays true, so the next drawing is compared with the
                            // first pattern again. The reset button starts over.
                            ColorStateList lockColorState = SetPasswordActivity.this.getBaseContext()
                                    .getResources().getColorStateList(R.color.color_ffffff);

                            if (lockColorState != null) {
                                promptText.setTextColor(lockColorState);
                            }
                            promptText.setBackgroundResource(R.drawable.gesture_bg_info);

                            promptText.setText("两次绘制的图案不一致，请重新绘制");
                            resetText.setVisibility(View.VISIBLE);
                            passwordView.clearWithDelay();
                        }
                    }
                } else {
                    promptText.setText("不能为空，请绘制图案");
                    passwordView.clearWithDelay();
                }
            }
        });

        // The fingerprint dialog is shown only when the device supports it, fingerprint logon is
        // on, and the system has enrolled fingerprints.
        boolean isDeviceSDkSupport = FingerprintAuthenticator.getInstance().isFingerprintAvailable();
        boolean isFingerprintLogon = FingerprintManager2.getInstance().isFingerprintOn();
        boolean isSystemHasFp = FingerprintAuthenticator.getInstance().hasEnrolledFingerprints();
        if (isDeviceSDkSupport && isFingerprintLogon && isSystemHasFp ) {
            if (authCallback == null) {
                authCallback = new AuthListener(this);
            }
            FingerprintDialogHelper.showEnableFingerprintDialog(SetPasswordActivity.this.getSupportFragmentManager(), authCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending message 1 is removed before the handler is dropped, so it cannot fire after
        // destruction.
        if (exitHandler != null) {
            exitHandler.removeMessages(1);
            exitHandler = null;
        }

        if (authCallback != null) {
            authCallback = null;
        }

        FingerprintAuthenticator.getInstance().release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPause(this);
        // Cancels any running fingerprint check while the screen is not in front.
        FingerprintAuthenticator.getInstance().cancel();
    }

    @Override
    protected void onResume() {
        // Re-reads the haptic setting on every resume, because the user may change it while away.
        this.passwordView.setVibrateEnabled(this.isHapticFeedbackEnabled());
        super.onResume();
        if(needVerify){
            CustomStatisticsProxy.onResume(this,CommonUtils2.getAppStringById(R.string.person_info_change_gesturepwd));
        } else {
            CustomStatisticsProxy.onResume(this,CommonUtils2.getAppStringById(R.string.person_info_set_gesturepwd));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public boolean isHapticFeedbackEnabled() {
        // A missing setting defaults to 1, so it counts as enabled.
        return Settings.System.getInt(this.getContentResolver(),
                "haptic_feedback_enabled", 1) != 0;
    }

    /**
     * Called after the fifth wrong drawing. It resets the counter, clears this user's gesture, and
     * logs out of chat and the account. Then it opens the logon screen with home, gestureExit and
     * gestureGuide set, and finishes.
     */
    public void  clearGestureAndLogout() {
        wrongCount = 0;
        PreferencesUtils.putInt(EpaKitsApplication.getInstance(), "gestureVerify", 0);
        //错误次数限制,清除登录和密码信息，跳转到登录页
        GestureManager.getInstance().clearGesture(LogonUserInfoUtil.getUserLogonInfo().getLogonId());
        YunxinChatManager.getInstance().logout(EPApp.instance,
                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
        HandlerLogonOperation.getInstance().logonOut("gestureSetting");
        CustomStatisticsProxy.setLogout();
        Bundle bundle = new Bundle();
        bundle.putBoolean("home", true);
        bundle.putBoolean("gestureExit", true);
        bundle.putBoolean("gestureGuide", true);
        LogonProxyUtil.getInstance().startLogonActivity(SetPasswordActivity.this, bundle, null);
        finish();
    }

    /**
     * Holds the activity weakly, so a pending dialog callback does not keep it alive. It does
     * nothing once the activity is gone.
     */
    private class AuthListener implements FingerprintDialogHelper.OnAuthSuccessListener {
        private WeakReference<SetPasswordActivity> ref;
        public AuthListener(SetPasswordActivity activity) {
            ref = new WeakReference<>(activity);
        }
        @Override
        public void onAuthSuccess() {
            if (ref == null || CommonUtils2.isActivityGone(ref.get())) {
                return;
            }
            LogonUserInfoUtil.getUserLogonInfo().setToken(FingerprintDialogHelper.buildOperationCode(false,false));
            ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.fp_toast_fp_logon_enabling_succeed));
            ref.get().finish();
        }
    }
}
