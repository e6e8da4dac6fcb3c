package com.mivaro.mobile.epa.account.logon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.DoubleSignUtil;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.account.liftloss.UnFreezeIntroduceActivity;
import com.mivaro.mobile.epa.account.logon.session.LogonManager;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.logon.session.ResponseHandler2;
import com.mivaro.mobile.epa.account.logon.session.UserPrivacyDeclarationUtil;
import com.mivaro.mobile.epa.account.net.LogonFTISNetDataHelper;
import com.mivaro.mobile.epa.account.pwdsetting.PayPwdDialogHelper;
import com.mivaro.mobile.epa.account.register.FreezingSecurityNetworkActivity;
import com.mivaro.mobile.epa.account.register.MaliciousRegisterGuideActivity;
import com.mivaro.mobile.epa.account.updateidcard.UpdateIdcardGuildActivity;
import com.mivaro.mobile.epa.config2.PreferenceStore;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.gesture.GestureManager;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.logon.ResultDispatchListener;
import com.mivaro.mobile.epa.logon.LogonSdkManager;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonListenerHolder;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.dao.UserAccountDao;
import com.mivaro.mobile.epa.logon.net.LogonResult;
import com.mivaro.mobile.epa.logon.session.LogonConfig;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.register.RegisterLauncher;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.moreinfo.gesturepwd.SetPasswordActivity;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.guideSpwd.GuideSimplePWDActivity;
import com.mivaro.mobile.epa.utils.H5Launcher;
import com.mivaro.mobile.epa.utils.log.EpaLogger;
import com.renbenix.android.app.d.PayManager;

/**
 * 登录sdk接口透传
 */
public class LogonSdkProxyActivity extends Activity {
    private boolean goHome;
    private boolean showKickOut;
    private String openApps;
    private boolean noActivity;
    /**
     * These fields are read with a "" default, which Bundle also returns for a null mapping, so
     * they stay non-null. openApps and newAccount may be null.
     */
    private String trustTicket = "";
    private String trustSysCode = "";
    String newAccount;
    private String tradeMA = "";
    private String logonType = "";
    private String loginToken = "";
    private String authKey = "";
    private String exit = "";
    private boolean gestureExit;
    private boolean gestureGuide;
    private LogonConfig logonParams;
    Activity hostActivity;
    private LogonResult logonResult;


    @Override
    public void finish() {
        // The framework still calls onDestroy() after this, so the body of onDestroy() has to
        // tolerate running twice.
        super.finish();
        LogUtils.d("LogonSdkProxyActivity", "finish");
        // 主动触发onDestroy以释放回调
        onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("LogonSdkProxyActivity", "onActivityResult: " + requestCode);
        EpaLogger.log("\u767b\u5f55\u7ed3\u679c", "onActivityResult: " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK leads anywhere. 10100 (ID update) re-runs the post-logon guide, while
        // 10001, 10030 and 10027 (gesture, mobile change and simple password guides) end the flow
        // in jumpActivity.
        if (requestCode == 10100 && resultCode == Activity.RESULT_OK) {
            handleLogonSuccessUserGuide(logonResult.getResultMessage());
        }
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            jumpActivity();
        } else if (requestCode == 10030 && resultCode == Activity.RESULT_OK) {
            jumpActivity();
        } else if (requestCode == 10027 && resultCode == Activity.RESULT_OK) {
            jumpActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logon_sdk_transfor);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            goHome = intent.getExtras().getBoolean("toHome");
            showKickOut = getIntent().getExtras().getBoolean("showKickOutDialog");
            openApps = intent.getExtras().getString("openApps");
            newAccount = intent.getExtras().getString("new_account");
            noActivity = intent.getExtras().getBoolean("noActivity", false);
            trustTicket = getIntent().getExtras().getString("trustTicket", "");
            trustSysCode = getIntent().getExtras().getString("trustSysCode", "");
            tradeMA = getIntent().getExtras().getString("tradeMA", "");
            logonType = getIntent().getExtras().getString("logonType", "");
            loginToken = getIntent().getExtras().getString("loginToken", "");
            authKey = getIntent().getExtras().getString("authKey", "");
            exit = getIntent().getExtras().getString("exit", "");
            gestureExit = getIntent().getExtras().getBoolean("gestureExit", false);
            gestureGuide = getIntent().getExtras().getBoolean("gestureGuide", false);
            Bundle bundle = getIntent().getExtras();
            // The "home" extra forces goHome to true even when "toHome" was false.
            if (bundle != null && bundle.getBoolean("home")) {
                goHome = true;
            }
        }
        // The trust ticket is masked in the log, so only whether it is empty shows.
        LogUtils.d("LogonSdkProxyActivity", ("mNewAccount: " + newAccount + ",mKickOut: " + showKickOut + ",mTrustTicket: "
                + (TextUtils.isEmpty(trustTicket) ? "" : "******") + ",mLogonType:" + logonType));
        doLogon();
    }


    @Override
    protected void onDestroy() {
        LogUtils.d("LogonSdkProxyActivity", "onDestroy");
        // Clearing the listener stops LogonSdkManager from delivering further results to this
        // instance. Clearing the callback makes every later notifyCallback return without doing
        // anything.
        LogonListenerHolder.getInstance().setListener((LogonSdkManager.LoginLauncher) null);
        //登录过程结束，释放LogonProxyUtil中的callback持有
        LogonProxyUtil.getInstance().setCallback(null);

        super.onDestroy();
    }

    private void doSuccessCallback(LogonResult result) {
        // Once the host activity is destroyed, or the result is null, nothing happens and nothing
        // is notified.
        if (null == result || ActivityLifeCycleUtil.isActivityDestory(hostActivity)) {
            return;
        }
        LogUtils.d("LogonSdkProxyActivity", "doSuccessCallback: " + result.getResultCode());
        EpaLogger.log("\u767b\u5f55\u7ed3\u679c", "doSuccessCallback: " + result.getResultCode());

        // Outside an external logon, the privacy check runs here except for code 102 with the
        // set-password switch on. That case runs it in onFinished after ensurePayPassword instead,
        // so each path checks once.
        if (!PreferenceStore.debugEnabled && (!PayPwdDialogHelper.getInstance().shouldShowSetPwdSwitch
                (RandomPassManager.getCurrentInfo()) || 102 != result.getResultCode())) {
            UserPrivacyDeclarationUtil.checkPrivacyDeclaration();
        }
        // This runs for every success code, before the per-code handling below.
        LogonManager.getInstance().onLogonSuccess(result);
        // Only jumpActivity reports status 0 to the callback. Codes 101, 103, 104, 105 and 107
        // finish without notifying, and finish() then clears the callback.
        switch (result.getResultCode()) {


            case 101:
                LogonSdkManager.closeActivity(hostActivity);
                finish();
                break;
            case 102:
                LogonManager.getInstance().ensurePayPassword(hostActivity, new LogonManager.CompletionCallback() {
                    @Override
                    public void onFinished() {

                        if (!PreferenceStore.debugEnabled) {
                            UserPrivacyDeclarationUtil.checkPrivacyDeclaration();
                        }
                        // An email account with no bound mobile and the set-password switch still
                        // on is logged out with EXIT_SAFETY. The host and this activity close only
                        // when noActivity is set.
                        if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId() != null &&
                                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId().contains("@") &&
                                !((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).hasBindMobile() &&
                                PayPwdDialogHelper.getInstance().shouldShowSetPwdSwitch(RandomPassManager.getCurrentInfo())) {
                            LogonSdkManager.updateSession("EXIT_SAFETY");
                            CustomStatisticsProxy.setLogout();
                            LogUtils.d("LogonSdkProxyActivity", "set password cancel for email user");
                            EpaLogger.log("\u767b\u5f55\u7ed3\u679c", "\u672a\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801\u90ae\u7bb1\u7528\u6237\u53d6\u6d88\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801");
                            if (LogonSdkProxyActivity.this.noActivity) {
                                LogonSdkManager.closeActivity(LogonSdkProxyActivity.this.hostActivity);
                                LogonSdkProxyActivity.this.finish();
                            }
                            return;
                        }

                        if (null != result) {
                            LogonSdkProxyActivity.this.handleLogonSuccessUserGuide(result.getResultMessage());
                        }

                    }
                });
                break;
            case 103:
                Intent intent = new Intent(this, LauncherActivity.class);
                if (!TextUtils.isEmpty(openApps)) {
                    intent.putExtra("openApps", openApps);
                }
                startActivity(intent);
                LogonSdkManager.closeActivity(hostActivity);
                finish();
                break;
            case 104:
                LogonManager.getInstance().showWebPage(this, trustTicket);
                LogonSdkManager.closeActivity(hostActivity);
                finish();
                break;
            case 105:
                // setLoggedIn(true) is held only for the duration of this pay call.
                if ("setFromLogin".equals(result.getResultMessage())) {
                    PayManager.getInstance().setLoggedIn(true);
                    PayManager.getInstance().pay(PreferenceStore.tag, PreferenceStore.launchCount);
                    PayManager.getInstance().setLoggedIn(false);
                } else {
                    PayManager.getInstance().pay(PreferenceStore.tag, PreferenceStore.launchCount);
                }
                // Clears the external-logon state. The next doLogon copies these statics into
                // LogonConfig, so without this it would start as an external logon again.
                PreferenceStore.debugEnabled = false;
                PreferenceStore.launchCount = 0;
                PreferenceStore.tag = "";
                LogonSdkManager.closeActivity(hostActivity);
                finish();
                break;
            case 107: {

                // Device info is uploaded before the auth request. The host and this activity
                // close whether auth succeeds or fails.
                DoubleSignUtil.uploadDeviceInfo(this);

                AuthManager2.getInstance().startAuth(this, "", "", new AuthManager2.AuthCallback() {
                    @Override
                    public void onResponse() {
                        LogonSdkManager.closeActivity(LogonSdkProxyActivity.this.hostActivity);
                        LogonSdkProxyActivity.this.finish();
                    }
                }, new AuthManager2.AuthFailCallback() {
                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        LogonSdkManager.closeActivity(LogonSdkProxyActivity.this.hostActivity);
                        LogonSdkProxyActivity.this.finish();
                    }
                });
                break;
            }
        }

    }

    private void doFailCallback(LogonResult result) {
        if (null == result || ActivityLifeCycleUtil.isActivityDestory(hostActivity)) {
            return;
        }
        LogUtils.d("LogonSdkProxyActivity", "doFailCallback: " + result.getResultCode());
        EpaLogger.log("\u767b\u5f55\u7ed3\u679c", "doFailCallback: " + result.getResultCode());

        switch (result.getResultCode()) {
            case 1003:
                // Registration takes over from here. The callback is told 1, and the method
                // returns without closing the host or finishing this activity.
                RegisterLauncher.startRegister(null, RegisterLauncher.PlatformType.EPP_ANDROID,
                        DeviceInfoUtil.getVerName(EpaKitsApplication.getInstance()), result.getResultMessage(), hostActivity, new RegisterResultCallback(LogonSdkProxyActivity.this));
                notifyCallback(1);
                return;
            case 1004:
            case 1006: {
                Intent intent = new Intent(this, HighRiskGuideActivity.class);
                // The error code is passed on only when non-empty, so the guide sees either a code
                // or no extra at all.
                if (!TextUtils.isEmpty(result.getResultMessage())) {
                    intent.putExtra("loginErrorCode", result.getResultMessage());
                }
                hostActivity.startActivity(intent);
                break;
            }
            case 1005: {
                // Both guides are started, and the one started later ends up on top.
                hostActivity.startActivity(new Intent(this, MaliciousRegisterGuideActivity.class));
                hostActivity.startActivity(new Intent(this, FreezingSecurityNetworkActivity.class));
                break;
            }
            case 1209: {
                hostActivity.startActivity(new Intent(this, FreezingSecurityNetworkActivity.class));
                break;
            }
            case 1300: {
                //用户缓解冻结流程：
                hostActivity.startActivity(new Intent(this, UnFreezeIntroduceActivity.class));
                break;
            }
            case 1014: {
                H5Launcher.getInstance().openH5WithTicket(this, result.getResultMessage());
                break;
            }
            case 1000:
            case 1010:
            case 1215:
                // For these codes the host and this activity stay open unless noActivity is set.
                // Only then does the method fall through to close, notify and finish.
                if (!noActivity) {
                    return;
                }
                break;
            default:
                break;
        }
        LogonSdkManager.closeActivity(hostActivity);
        // Notify before finish(), because finish() clears the callback through onDestroy().
        notifyCallback(1);
        finish();
    }

    /**
     * 登录成功后的用户引导
     */
    private void handleLogonSuccessUserGuide(String registerAcc) {
        LogUtils.d("LogonSdkProxyActivity", "handleLogonSuccessUserGuide");
        EpaLogger.log("\u767b\u5f55\u7ed3\u679c", "handleLogonSuccessUserGuide");
        //登录后更新用户指纹数据
        boolean syncFPFlag = UserAccountDao.getInstance().syncFingerprintFlag(registerAcc);
        // The fingerprint flag is read before the host is closed. The host is closed whatever
        // guide follows.
        LogonSdkManager.closeActivity(hostActivity);


        // 真实性证件授权检查
        if (LogonManager.getInstance().needUpdateIdCard()) {
            LogUtils.d("LogonSdkProxyActivity", "ID invalid");
            EpaLogger.log("\u767b\u5f55\u7ed3\u679c", "ID invalid");
            Intent intent = new Intent(this, UpdateIdcardGuildActivity.class);
            // The ID update takes priority over every other guide. A RESULT_OK for 10100 runs this
            // method again with the stored logonResult data.
            startActivityForResult(intent, 10100);
        } else {
            // 判断登录账号是否设置过手势密码
            String phoneNum = LogonUserInfoUtil.getUserLogonInfo().getPhoneNum();
            boolean fingerprintSystemOn = UserAccountDao.getInstance().isFingerprintClosed();
            boolean fingerprintOn = UserAccountDao.getInstance().hasFingerprintEnabled();
            boolean gesturePwdNotSet = TextUtils.isEmpty(GestureManager.getInstance().getGesturePwd(phoneNum));
            // The whole condition reduces to !gesturePwdNotSet. If a gesture password is stored,
            // it is true. If none is stored, it would need both !syncFPFlag and syncFPFlag. For
            // example, syncFPFlag true, fingerprintOn true and no gesture password gives false, so
            // guideAfterLogon(true) runs. The fingerprint values never change the branch taken.
            if ((!syncFPFlag && (fingerprintSystemOn || fingerprintOn) || !gesturePwdNotSet)
                    && (syncFPFlag || !gesturePwdNotSet)) {
                if (EPApp.instance.isLoggedIn() && ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId() != null &&
                        ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId().contains("@") &&
                        !((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).hasBindMobile()) {
                    LogUtils.d("LogonSdkProxyActivity", "guide mail user bind phone");
                    EpaLogger.log("\u767b\u5f55\u7ed3\u679c", "\u672a\u7ed1\u5b9a\u624b\u673a\u7684\u90ae\u7bb1\u8d26\u6237\u5f15\u5bfc\u7ed1\u5b9a\u624b\u673a");
                    LogonManager.getInstance().showWebPage(this, trustTicket);
                    // With noActivity set, this activity stays open after the web page is shown.
                    // The callback is not notified on this path.
                    if (!noActivity) {
                        finish();
                    }
                } else if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isMobileInvalid() &&
                        LogonManager.getInstance().canShowToday()) {
                    LogUtils.d("LogonSdkProxyActivity", "261 invalid");
                    EpaLogger.log("\u767b\u5f55\u7ed3\u679c", "261\u8fdd\u89c4");
                    Intent intent = new Intent(this, InvalidMobileNumberChangeActivity.class);
                    startActivityForResult(intent, 10030);
                } else if ((((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).hasPayPwd() && !TextUtils.equals("1", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getSimplepwdStatus()))
                        && TextUtils.equals("1", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getSimplePwdGuideFlag())
                        && (PreferenceUtil.getBoolean(EPApp.instance, "need_guide_simple_PWD", true)
                        && ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isSimplePwdAvailable())) {
                    LogUtils.d("LogonSdkProxyActivity", "set simple pwd");
                    EpaLogger.log("\u767b\u5f55\u7ed3\u679c", "\u672a\u8bbe\u7f6e\u7b80\u5bc6\u5df2\u8bbe\u7f6e\u7e41\u5bc6\u5f15\u5bfc\u8bbe\u7f6e\u7b80\u5bc6");
                    // The flag is cleared before the guide starts, so the simple password guide is
                    // offered at most once until the preference is set again.
                    PreferenceUtil.putBoolean(EPApp.instance, "need_guide_simple_PWD", false);
                    Intent intent = new Intent(this, GuideSimplePWDActivity.class);
                    intent.putExtra("channel", "10");
                    startActivityForResult(intent, 10027);
                } else {
                    jumpActivity();
                }
            } else {
                LogUtils.d("LogonSdkProxyActivity", "GESPED_SET_REQUEST");
                guideAfterLogon(true);
            }
        }
    }

    public void jumpActivity() {
        EpaLogger.log("\u767b\u5f55\u7ed3\u679c", "jumpActivity");
        if (goHome) {
            LogUtils.d("LogonSdkProxyActivity", "jumpActivity toHome");
            Intent intent = new Intent(this, LauncherActivity.class);
            if (!TextUtils.isEmpty(openApps)) {
                intent.putExtra("openApps", openApps);
            }
            startActivity(intent);
        } else if (PreferenceStore.debugEnabled) {
            LogUtils.d("LogonSdkProxyActivity", "jumpActivity isLogonFromExternal");
            // Same reset as success code 105, so later logons are not treated as external.
            PreferenceStore.debugEnabled = false;
            PreferenceStore.launchCount = 0;
            PreferenceStore.tag = "";
        } else {
            LogUtils.d("LogonSdkProxyActivity", "jumpActivity logon ok");
        }
        //登录成功逻辑结束，回调callback
        notifyCallback(0);

        LogonSdkManager.closeActivity(hostActivity);
        finish();
    }

    public void doLogon() {
        LogUtils.d("LogonSdkProxyActivity", "doLogon");
        EpaLogger.log("\u767b\u5f55\u7ed3\u679c", "doLogon");
        logonParams = new LogonConfig();
        // The config is built from PreferenceStore statics plus the intent extras. The statics are
        // reset only by jumpActivity on an external logon or by success code 105.
        logonParams.setLogonFromExternal(PreferenceStore.debugEnabled);
        logonParams.setTag(PreferenceStore.tag);
        logonParams.setLaunchCount(PreferenceStore.launchCount);
        logonParams.setShowKickOut(showKickOut);
        logonParams.setToHome(goHome);
        logonParams.setNewAccount(newAccount);
        logonParams.setLogonType(logonType);
        logonParams.setLoginToken(loginToken);
        logonParams.setAuthKey(authKey);
        logonParams.setTrustTicket(trustTicket);
        logonParams.setTrustSysCode(trustSysCode);
        logonParams.setTradeMA(tradeMA);
        logonParams.setExit(exit);
        logonParams.setGestureExit(gestureExit);

        VolleyRequestController.getInstance().getCookieStore();
        LogonSdkManager.startLogon(this, "120001",
                LogonSdkManager.ClientChannel.EPP_ANDROID, AppInfoUtil.getVerName(EPApp.instance), logonParams,
                new LogonSdkManager.LoginLauncher() {

                    @Override
                    public void launch(Activity activity, LogonSdkManager.OperationResult retCode,
                                       LogonResult result) {
                        LogUtils.d("LogonSdkProxyActivity", "LogonSdkListener callBack: " + retCode.toString());
                        EpaLogger.log("\u767b\u5f55\u7ed3\u679c", "LogonSdkListener callBack: " + retCode.toString() + "," + result.getResultCode());

                        // Both are stored before dispatch. The handlers close hostActivity, and
                        // onActivityResult(10100) reads logonResult later.
                        hostActivity = activity;
                        logonResult = result;

                        // Dispatch relies on the declaration order of OperationResult: ordinal 0
                        // is handled as success, 1 as failure and 2 as cancel. Reordering that
                        // enum changes which handler runs. Any other ordinal is ignored.
                        switch (retCode.ordinal()) {
                            case 0:
                                doSuccessCallback(result);
                                break;

                            case 1:
                                doFailCallback(result);
                                break;
                            case 2:
                                doCancelCallback(result);
                                break;
                            default:
                                break;
                        }

                    }


                });
    }


    /**
     * Guides run in a fixed priority. First comes an email account without a bound mobile (only
     * with a valid auto logon), then gesture setup when gestureGuide was passed, then invalid
     * mobile when canShowToday allows, then the simple password guide, and finally jumpActivity.
     * The only caller passes true.
     */
    private void guideAfterLogon(boolean isGesturePwdNeedSet) {
        //发送设备信息
        if (isGesturePwdNeedSet) {
            DoubleSignUtil.uploadDeviceInfo(this);
        }
        if (LogonHelper.isAutoLogonValid() &&
                !TextUtils.isEmpty(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId()) &&
                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId().contains("@") &&
                !((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).hasBindMobile()) {
            LogonManager.getInstance().showWebPage(this, this.trustTicket);
            // Mirrors handleLogonSuccessUserGuide. With noActivity the activity stays open;
            // otherwise it finishes, and the callback is not notified either way.
            if (noActivity) {
                return;
            } else {
                finish();
            }
        } else if (gestureGuide && !TextUtils.isEmpty(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId())) {
            Intent intent = new Intent(this, SetPasswordActivity.class);
            startActivityForResult(intent, 10001);
        } else if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isMobileInvalid() &&
                LogonManager.getInstance().canShowToday()) {
            Intent intent = new Intent(hostActivity, InvalidMobileNumberChangeActivity.class);
            startActivityForResult(intent, 10030);
        } else if ((((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).hasPayPwd() && !TextUtils.equals("1", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getSimplepwdStatus()))
                && TextUtils.equals("1", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getSimplePwdGuideFlag())
                && PreferenceUtil.getBoolean(EpaKitsApplication.getInstance(), "need_guide_simple_PWD", true)
                && ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isSimplePwdAvailable()) {

            // Same once-only rule as in handleLogonSuccessUserGuide.
            PreferenceUtil.putBoolean(EPApp.instance, "need_guide_simple_PWD", false);
            Intent intent = new Intent(hostActivity, GuideSimplePWDActivity.class);
            intent.putExtra("channel", "10");
            startActivityForResult(intent, 10027);
        } else {
            jumpActivity();
        }
    }

    private void doCancelCallback(LogonResult result) {
        if (null == result) {
            return;
        }
        EpaLogger.log("\u767b\u5f55\u7ed3\u679c", "doCancelCallback: " + result.getResultCode());
        // 205 sends the user to the launcher, forwarding openApps, and 206 only records a
        // statistic. Every cancel then closes the host and notifies 2.
        if (205 == result.getResultCode()) {
            Intent intent = new Intent(this, LauncherActivity.class);
            if (!TextUtils.isEmpty(openApps)) {
                intent.putExtra("openApps", openApps);
            }
            startActivity(intent);
        } else if (206 == result.getResultCode()) {
            //双签绑定取消
            CustomStatisticsProxy.recordStartStatus("\u767b\u5f55\u7ed3\u679c-\u53cc\u7b7e\u7ed1\u5b9a\u53d6\u6d88\u53d6\u6d88");
        }
        LogonSdkManager.closeActivity(hostActivity);
        //登录取消且登录逻辑结束，回调callback
        notifyCallback(2);

        finish();
    }


    /**
     * 回调互斥，仅1个生效
     */
    private void notifyCallback(int status) {
        // status is 0 on success, 1 on failure and 2 on cancel, as passed by the callers.
        UpdateCallback callback = LogonProxyUtil.getInstance().getCallback();
        if (callback == null) {
            return;
        }
        LogUtils.d("LogonSdkProxyActivity", "callbackHandle");
        if (callback instanceof ResultDispatchListener) {
            ((ResultDispatchListener) callback).onResult(status, LogonSdkManager.getLogonBean());
        } else if (callback instanceof ResponseHandler2) {
            // Without a logon bean the handler still gets the status, but with a null response.
            if (LogonSdkManager.getLogonBean() != null) {
                ((ResponseHandler2) callback).handleResult(status, new ApiResponse(LogonSdkManager.getLogonBean().result));
            } else {
                ((ResponseHandler2) callback).handleResult(status, null);
            }
        } else {
            // A plain UpdateCallback receives only the epa bean; the status is not passed to it.
            callback.onUpdate(LogonFTISNetDataHelper.getInstance().getLogonEpabean());
        }
    }
}
