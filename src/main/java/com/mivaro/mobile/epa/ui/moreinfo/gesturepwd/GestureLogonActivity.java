package com.mivaro.mobile.epa.ui.moreinfo.gesturepwd;

import static com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById;
import static com.mivaro.mobile.epa.common.helper.CommonUtils2.isActivityGone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.fingerprint.FingerprintManager2;
import com.mivaro.mobile.epa.gesture.GestureManager;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.GesturePasswordView;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintAuthenticator;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintDialogHelper;
import com.mivaro.mobile.epa.dialog.FingerprintDialog;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.yunxin.depend.YunxinChatManager;

/**
 * Lock screen over an existing session, unlocked by gesture or fingerprint. The outcome goes to
 * the static callback when one is set; otherwise it is reported through intents and the activity
 * result.
 */
public class GestureLogonActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set through setCallback before launch and cleared in onDestroy. While it is non-null,
     * dismissing and logging out go through it instead of starting activities.
     */
    static LogonCallback callback;
    private TextView forgetTextView;
    private long lastBackPressTime = 0;
    private boolean authShowing = false;

    GesturePasswordView gesturePasswordView;

    ImageView headShotImageView;

    int failCount;

    private TextView otherAccountTextView;
    private TextView useFingerprintTextView;
    private TextView fingerprintTextView;
    TextView promptTextView;

    private FingerprintDialog fingerprintFragment;
    GestureUnlockThread worker;
    private String pageName;
    private Handler handler;

    public GestureLogonActivity() {
        this.pageName = CustomStatisticsProxy.getSANewPageName("JR010505002100090056",
                "手势解锁", null);
        this.logonListener = new GestureLogonListener(this);
        this.handler = new Handler();
    }

    private GestureLogonCallback logonListener;

    private String getUserAccount() {
        return LogonUserInfoUtil.getUserLogonInfo().getLogonId();
    }

    /**
     * With a callback, only onDismiss runs before finishing. Without one, "isFromSplash" defaults
     * to true, so a missing extra still starts LauncherActivity with the same extras. A null
     * intent starts nothing. The result is RESULT_OK with "result" set to true.
     */
    final void finishGestureLogon() {
        if (callback != null) {
            callback.onDismiss();
        } else {
            Intent origin = new Intent();
            origin.putExtra("result", true);
            Intent intent = getIntent();
            if (intent != null && intent.getBooleanExtra("isFromLife", false)) {
                finish();
            } else {
                if (intent != null && intent.getBooleanExtra("isFromSplash", true)) {
                    Intent start = new Intent(this, LauncherActivity.class);
                    start.putExtras(intent);
                    startActivity(start);
                }
            }
            this.setResult(Activity.RESULT_OK, origin);
        }
        finish();
    }

    /**
     * If the dialog is already visible and no switch is pending, only its text changes to "try
     * again", so no second dialog is stacked.
     */
    private void showFingerprintAuth() {
        if (this.fingerprintFragment != null && fingerprintFragment.isVisible()
                && !FingerprintDialogHelper.pendingFingerprintSwitch) {
            fingerprintFragment.setTryAgainText(getAppStringById(R.string.fp_dialog_content_try_again), -1);
        } else {
            fingerprintFragment = FingerprintDialogHelper.showFingerprintVerifyDialog(getSupportFragmentManager(), this, new FingerprintDialogHelper.OnAuthSuccessListener() {
                @Override
                public void onAuthSuccess() {
                    // Success may arrive after the activity is gone. Finishing then would touch a
                    // dead activity.
                    if (isActivityGone(GestureLogonActivity.this)) {
                        return;
                    }
                    finishGestureLogon();
                }
            });
        }
    }

    /**
     * Shown by the listener once failCount reaches 5. Confirming clears this user's gesture and
     * resets both the in-memory and the persisted "gestureVerify" counter to 0 before logging out.
     * The next login therefore starts with no gesture and no failures.
     */
    final void showTooManyAttemptsDialog() {
        HotLineDialog.showContentDialogCancelable(
                getAppStringById(R.string.youHaveTriedFiveTimesPleaseReLogon),
                getAppStringById(R.string.regist_confirm),
                "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GestureManager.getInstance().clearGesture(LogonUserInfoUtil.getUserLogonInfo().getUserId());
                        failCount = 0;
                        PreferencesUtils.putInt(EpaKitsApplication.getInstance(), "gestureVerify", 0);
                        if (callback != null) {
                            YunxinChatManager.getInstance().logout(EPApp.instance, ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
                            HandlerLogonOperation.getInstance().logonOut("gestureLogon");
                            CustomStatisticsProxy.setLogout();
                            callback.onLogout();
                            GestureLogonActivity.this.finish();
                        } else {
                            GestureLogonActivity.this.relogonToHome("GestureLogon reLogon");
                        }
                        gesturePasswordView.clearWithDelay();
                    }
                }, null, getSupportFragmentManager(), false);
    }

    /**
     * A missing setting reads as 1, so haptics count as enabled by default.
     */
    public boolean isHapticFeedbackEnabled() {
        return Settings.System.getInt(getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // After confirmation this runs the same reset and logout as the too-many-attempts
            // dialog.
            case R.id.gesture_password_logon_forget_textview:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", "107709");
                CustomStatisticsProxy.setCustomEvent("click", "clickno", "107716");
                CustomAlertDialog.showTitleTwoBtn(getFragmentManager(),
                        getString(R.string.fp_dialog_title_account_pass), getString(R.string.fp_dialog_content_set_gesture_where),
                        getString(R.string.dialog_cancel), null, getString(R.string.fp_dialog_btn_verify),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomStatisticsProxy.setCustomEvent("click", "clickno", "107711");
                                GestureManager.getInstance().clearGesture(LogonUserInfoUtil.getUserLogonInfo().getUserId());
                                failCount = 0;
                                PreferencesUtils.putInt(EpaKitsApplication.getInstance(), "gestureVerify", 0);
                                if (callback != null) {
                                    YunxinChatManager.getInstance().logout(EPApp.instance, ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
                                    HandlerLogonOperation.getInstance().logonOut("gestureLogon");
                                    CustomStatisticsProxy.setLogout();
                                    callback.onLogout();
                                    GestureLogonActivity.this.finish();
                                } else {
                                    GestureLogonActivity.this.relogonToHome("GestureLogon reLogon");
                                }
                                gesturePasswordView.clearWithDelay();
                            }
                        }, false);
                break;
            // Logs out without clearing the stored gesture. The logout path passed here is empty.
            case R.id.gesture_password_logon_otheraccount_textview:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", "107715");
                if (callback != null) {
                    YunxinChatManager.getInstance().logout(EPApp.instance, ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
                    HandlerLogonOperation.getInstance().logonOut("");
                    CustomStatisticsProxy.setLogout();
                    callback.onLogout();
                    finish();
                } else {
                    this.relogonToHome("GestureLogon logonWithOtherAccount");
                }
                gesturePasswordView.clearWithDelay();
                break;
            case R.id.use_fingerprint_unlock_textview:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", "107714");
                showFingerprintAuth();
                break;
            case R.id.fingerprint_logon:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", "107706");
                showFingerprintAuth();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        generated.outline.text.support.StringBuilderOutline.newBuilderString("Thread1 ").append(Thread.currentThread().getName()).toString();
        setContentView(R.layout.activity_password_gesture_logon);
        // Keeps the screen out of screenshots and the recent-apps preview.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        headShotImageView = findViewById(R.id.gesture_logon_userinfo_headshot_imageview);
        TextView accountTextView = findViewById(R.id.gesture_logon_userinfo_account_logonid_textview);
        // Shows the masked account, not the raw logon id.
        accountTextView.setText(com.mivaro.mobile.epa.utils.CommonUtils2.maskEmail(getUserAccount()));

        promptTextView = findViewById(R.id.gesture_password_logon_prompt_textview);
        gesturePasswordView = findViewById(R.id.mLocusPassWordView);
        gesturePasswordView.setVibrateEnabled(isHapticFeedbackEnabled());
        gesturePasswordView.enableVerifyMode();
        this.forgetTextView = findViewById(R.id.gesture_password_logon_forget_textview);
        this.otherAccountTextView = findViewById(R.id.gesture_password_logon_otheraccount_textview);
        this.fingerprintTextView = findViewById(R.id.fingerprint_logon);
        this.useFingerprintTextView = findViewById(R.id.use_fingerprint_unlock_textview);
        useFingerprintTextView.setOnClickListener(this);
        forgetTextView.setOnClickListener(this);
        otherAccountTextView.setOnClickListener(this);
        fingerprintTextView.setOnClickListener(this);

        gesturePasswordView.setOnCompleteListener(new LogonCompleteListener(this));

        // With no enrolled fingerprints, a user who had fingerprint unlock on is warned. The
        // operation code is rebuilt either way.
        if (!FingerprintAuthenticator.getInstance().hasEnrolledFingerprints()) {
            if (FingerprintManager2.getInstance().isFingerprintOn()) {
                FingerprintDialogHelper.showFingerprintChangedDialog(getSupportFragmentManager(), this);
            }
            LogonUserInfoUtil.getUserLogonInfo().setOperationCode(FingerprintDialogHelper.buildOperationCode(true, false));
        }

        // With both methods on, the gesture stays usable and the fingerprint prompt opens at once.
        // With fingerprint only, the gesture pad is hidden. With gesture only, enabling
        // fingerprint is offered when the hardware is available, a finger is enrolled and the
        // guide is still needed.
        if (FingerprintManager2.getInstance().isFingerprintOn() && GestureManager.getInstance().isGestureEnabled()) {
            gesturePasswordView.setVisibility(View.VISIBLE);
            useFingerprintTextView.setVisibility(View.VISIBLE);
            fingerprintTextView.setVisibility(View.GONE);
            forgetTextView.setVisibility(View.VISIBLE);
            showFingerprintAuth();
        } else if (FingerprintManager2.getInstance().isFingerprintOn()) {
            gesturePasswordView.setVisibility(View.GONE);
            fingerprintTextView.setVisibility(View.VISIBLE);
            useFingerprintTextView.setVisibility(View.GONE);
            forgetTextView.setVisibility(View.GONE);
            showFingerprintAuth();
        } else if (GestureManager.getInstance().isGestureEnabled()) {
            gesturePasswordView.setVisibility(View.VISIBLE);
            useFingerprintTextView.setVisibility(View.GONE);
            fingerprintTextView.setVisibility(View.GONE);
            forgetTextView.setVisibility(View.VISIBLE);
            boolean isFingerprintAvailable = FingerprintAuthenticator.getInstance().isFingerprintAvailable();
            boolean hasEnrolledFingerprints = FingerprintAuthenticator.getInstance().hasEnrolledFingerprints();
            boolean hijack = FingerprintManager2.getInstance().isEnableGuideNeeded();
            if (isFingerprintAvailable && hasEnrolledFingerprints && hijack) {
                FingerprintDialogHelper.showEnableFingerprintDialog(getSupportFragmentManager(), new GestureLogonAuthListener(this));
            }
        }

        // The worker's handler is built on its own looper, so the thread is started first.
        // Fail-count updates come back through logonListener.
        this.worker = new GestureUnlockThread("GestureLogon");
        this.worker.setCallback(logonListener);
        this.worker.setApplication(this.getApplication());
        this.worker.start();
        this.worker.setHandler(new Handler(worker.getLooper()));
        this.worker.loadCalendar();
        this.worker.refreshFailCount();

        // The head image loads 1500 ms after creation, and only when an account id exists.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final String account = getUserAccount();
                if (!TextUtils.isEmpty(account)) {
                    HeadImageUpdater updater = new HeadImageUpdater(GestureLogonActivity.this);
                    LoadImageSetBackground.loadHeadImageByVolley(headShotImageView,
                            PreferenceUtil.getHeadImageUrl(GestureLogonActivity.this, account, updater),
                            R.drawable.ic_head_portrait);
                }
            }
        }, 1500);

    }

    /**
     * Clearing the static callback makes a later launch without setCallback take the intent path.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        callback = null;
        FingerprintAuthenticator.getInstance().release();
        this.worker.detach();
    }

    /**
     * Back never dismisses the lock. A second press within 2000 ms exits the app. Presses at 0 and
     * 1500 ms exit; presses at 0 and 2500 ms show the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            long curTime = System.currentTimeMillis();
            if (curTime - this.lastBackPressTime > 2000L) {
                ToastUtil.showMessage(this, "再按一次退出星河钱包");
                lastBackPressTime = curTime;
            } else {
                EPApp.instance.exit2();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Remembers a visible fingerprint dialog so that onResume can reopen it. The sensor is
     * cancelled while paused.
     */
    @Override
    protected void onPause() {
        if (fingerprintFragment != null && fingerprintFragment.isVisible()) {
            authShowing = true;
        }
        FingerprintAuthenticator.getInstance().cancel();
        super.onPause();
        // 统计页面
        CustomStatisticsProxy.onPauseForSA(
                this, getAppStringById(R.string.person_info_logonpwd_unlock), null, this.pageName, null, null);
    }

    @Override
    protected void onResume() {
        // Re-read on every resume because the system setting may have changed while away.
        gesturePasswordView.setVibrateEnabled(isHapticFeedbackEnabled());
        super.onResume();
        if (this.authShowing) {
            this.authShowing = false;
            showFingerprintAuth();
        }
        // 统计页面
        CustomStatisticsProxy.onResumeForSA(
                this, getAppStringById(R.string.person_info_logonpwd_unlock), this.pageName, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Logs out, then opens login with the "home" and "gestureGuide" flags and closes this screen.
     */
    private void relogonToHome(String path) {
        YunxinChatManager.getInstance().logout(EPApp.instance, ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
        HandlerLogonOperation.getInstance().logonOut(path);
        CustomStatisticsProxy.setLogout();
        Bundle extra = new Bundle();
        extra.putBoolean("home", true);
        extra.putBoolean("gestureGuide", true);
        LogonProxyUtil.getInstance().startLogonActivity(this, extra, null);
        finish();
    }

    public static void setCallback(LogonCallback callback) {
        GestureLogonActivity.callback = callback;
    }

    public interface LogonCallback {
        void onDismiss();

        void onRetry();

        void onLogout();
    }
}
