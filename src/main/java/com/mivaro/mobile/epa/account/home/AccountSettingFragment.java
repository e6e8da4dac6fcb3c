package com.mivaro.mobile.epa.account.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.epa.sminip.proxy.SNFMPProxy;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.auth.AuthManager;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.account.home.helper.AuthQueryHelper;
import com.mivaro.mobile.epa.account.home.helper.HomeDataHelper;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.account.net.LogonFTISNetDataHelper;
import com.mivaro.mobile.epa.account.pwdsetting.PayPwdDialogHelper;
import com.mivaro.mobile.epa.account.pwdsetting.PwdSettingFragment;
import com.mivaro.mobile.epa.amlhelper.AmlVerifyHelper;
import com.mivaro.mobile.epa.common.service.QuickloadService;
import com.mivaro.mobile.epa.config2.CommonPreferences;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.config2.HomePrefs;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.messagecenter.NotificationPermissionChecker;
import com.mivaro.mobile.epa.messagecenter.NotificationSettingsActivity;
import com.mivaro.mobile.epa.model.moreinfo.AppConfigBean;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.help.tiro.GuideActivity;
import com.mivaro.mobile.epa.ui.init.AppUpdateManager;
import com.mivaro.mobile.epa.ui.init.UpgradeInfoFetcher;
import com.mivaro.mobile.epa.ui.init.VersionSwitchLoader;
import com.mivaro.mobile.epa.ui.moreinfo.aboutus.AccountAboutusActivity;
import com.mivaro.mobile.epa.ui.moreinfo.account.AccountInfoActivity;
import com.mivaro.mobile.epa.ui.moreinfo.privacysetting.PrivacySettingsActivity;
import com.mivaro.mobile.epa.ui.moreinfo.securitycenter.SecurityCenterActivity;
import com.mivaro.mobile.epa.ui.moreinfo.securitycenter.SecurityCenterModel;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.BindMobileManager;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.NetworkUtils;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintStatusManager;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.mobile.epa.dialog.CustomDialog2;
import com.mivaro.mobile.epa.dialog.HintDialog3;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;
import com.mivaro.mobile.epa.dialog.SalePromotionManager;
import com.mivaro.mobile.epa.dialog.UpdateDialog;
import com.mivaro.mobile.epa.dialog.VersionUpdateDialog;
import com.mivaro.mobile.epa.paymentsetting.UpdateChecker;
import com.mivaro.mobile.yunxin.depend.YunxinChatManager;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Settings screen for the logged-in account. Most entries pass through the payment-password gate
 * in checkPayAuthThen, and fingerprint status is checked on a background thread on every resume.
 */
public class AccountSettingFragment extends BaseFragment implements View.OnClickListener, SecurityCenterModel.AuthCallback {
    private HomeDataHelper accountHomeHelper;
    public static final String TAG = AccountSettingFragment.class.getSimpleName();
    private SecurityCenterModel securityCenterHelper;
    private LinearLayout paySettingLayout, pwdSettingLayout, commonUseLayout, accountAboutLayout;
    private TextView payManagerHintText, passwordManagerView, payManagerView,
            safelyManagerView, serviceCenterView, inviteView, recommendView, mobileText, versionNoText;
    private Button logoutButton;
    private VersionSwitchLoader versionChecker;
    private UpdateChecker updateHelper;
    private ImageView quickloadOnIcon;
    private ImageView quickloadOffIcon;
    private TextView versionText;

    // 指纹相关
    private View fpPayFlagView;
    private HomePrefs fingerprintHelper;
    private FingerprintStateListener fpListener;

    /**
     * Runs a settings action behind the payment-password gate, and does nothing when no user is
     * logged in. Action 0 starts intent. Action 1 routes by requestCode: 10022 opens
     * PayManageActivity after AuthManager2 auth, 10041 starts phone binding, and any other code
     * starts intent for a result. Action 2 swaps in PwdSettingFragment. For 10041 and action 2,
     * intent may be null.
     */
    private void checkPayAuthThen(final int action, final Intent intent, final int requestCode) {
        final RandomPassInfo randomPassInfo = RandomPassManager.getCurrentInfo();
        if (EPApp.instance.isLoggedIn()) {
            // When a password must be set first, the action runs only if setup succeeds.
            // Cancelling does nothing, and a failure marks the status "-1".
            if (PayPwdDialogHelper.getInstance().shouldShowSetPwdSwitch(randomPassInfo)) {
                PayPwdDialogHelper.getInstance().showSetPayPwdDialog(getActivity(), new PayPwdDialogHelper.PayPwdResultCallback() {

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onResponse(boolean isSucc) {
                        if (isSucc) {
                            ((ExchangeRmdNumBean) randomPassInfo).setSimplepwdStatus("1");
                            switch (action) {
                                case 0:
                                    startActivity(intent);
                                    break;

                                case 1:
                                    if (requestCode == 10022) {
                                        AuthManager2.getInstance().startAuthForResult(getActivity(), AuthManager2.AuthSource.SOURCE_PAY_SETTING, AuthManager2.AuthSource.SOURCE_PAY_SETTING, new AuthManager2.AuthCallback() {
                                            @Override
                                            public void onResponse() {
                                                Intent intent1 = new Intent(getActivity(), PayManageActivity.class);
                                                startActivity(intent1);
                                            }
                                        });

                                    } else if (requestCode == 10041) {
                                        BindMobileManager.getInstance().bindMobile(getActivity());
                                    } else {
                                        startActivityForResult(intent, requestCode);
                                    }
                                    break;
                                case 2:
                                    PwdSettingFragment pwdFragment = new PwdSettingFragment();
                                    ((BaseActivity) getActivity()).replaceFragment(pwdFragment, "PwdSettingFragment", true);
                                    break;
                            }
                        } else {
                            ((ExchangeRmdNumBean) randomPassInfo).setSimplepwdStatus("-1");
                        }
                    }

                });
            } else {
                // Mirrors the switch inside the dialog callback above, so a change to one branch
                // must be made in both.
                switch (action) {
                    case 0:
                        startActivity(intent);
                        break;

                    case 1:
                        if (requestCode == 10022) {
                            AuthManager2.getInstance().startAuthForResult(getActivity(), AuthManager2.AuthSource.SOURCE_PAY_SETTING, AuthManager2.AuthSource.SOURCE_PAY_SETTING, new AuthManager2.AuthCallback() {
                                @Override
                                public void onResponse() {
                                    Intent intent1 = new Intent(getActivity(), PayManageActivity.class);
                                    startActivity(intent1);
                                }
                            });

                        } else if (requestCode == 10041) {
                            BindMobileManager.getInstance().bindMobile(getActivity());
                        } else {
                            startActivityForResult(intent, requestCode);
                        }
                        break;
                    case 2:
                        PwdSettingFragment pwdFragment = new PwdSettingFragment();
                        ((BaseActivity) getActivity()).replaceFragment(pwdFragment, "PwdSettingFragment", true);
                        break;
                }

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles request codes 10021, 10041, 10047 and 701. Each branch that returns skips
        // super.onActivityResult, which then runs only for codes not consumed here.
        if (requestCode == 10021) {
            if (getActivity().RESULT_OK == resultCode) {
                startActivity(new Intent(getActivity(), AccountInfoActivity.class));
                return;
            }
        }
        if (requestCode == 10041) {
            if (getActivity().RESULT_OK == resultCode) {
                // 10041 comes from the bind-mobile path in checkPayAuthThen. On success, the
                // masked number is reread from the session info.
                mobileText.setText(EpaUtils.maskEmail(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getBindMobile()));
                return;
            }
        }
        if (requestCode == 10047) {
            if (getActivity().RESULT_OK == resultCode) {
                // 10047 is the SecurityCenterActivity request from the safely_manager_layout
                // click. A successful result closes the whole host activity.
                getActivity().finish();
                return;
            }
        }
        // 701 comes from LogonPwdSetGuideActivity. Logout happens whatever the result code, so
        // leaving the guide by any route still logs out.
        if (requestCode == 701) {
            logout2();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_about_layout:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_about));
                Intent intent;
                intent = new Intent(getActivity(), AccountAboutusActivity.class);
                startActivity(intent);
                break;

            case R.id.setting_pwd_layout:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_pwdsetting));
                checkPayAuthThen(2, null, 65535);
                break;

            case R.id.setting_paysettinglayout:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_paysetting));
                Intent mngIntent;
                // Only users with full info go through the payment-password gate. Others get the
                // real-name dialog, whose button starts basic auth.
                if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isUserInfoFull()) {
                    mngIntent = new Intent();
                    mngIntent.setClass(getActivity(), PayManageActivity.class);
                    checkPayAuthThen(0, mngIntent, 65535);
                } else {
                    HotLineDialog.showRealNameDialog(getActivity().getSupportFragmentManager(), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AuthManager2.getInstance().startAuth(getActivity(), AuthManager2.AuthSource.SOURCE_NEWDEFAULT, AuthManager2.AuthSource.SOURCE_NEWDEFAULT);
                            HotLineDialog.dismissDialog();
                        }
                    });
                }
                break;
            case R.id.sc_version_layout:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", ResUtil.getString(getActivity(), R.string.statistics_account_about_version));
                String sc_Html5Link = "";
                int sdk = Build.VERSION.SDK_INT;
                // The "whatsNew" switch defaults to off. When on, the environment name is compared
                // in lower case, so only "prd" in any case selects the production page.
                if (SwitchConfigManager2.getInstance().isItemOpen("whatsNew", false)) {
                    if ("prd".equals(EndpointConfig.currentEnv.toString().toLowerCase())) {
                        sc_Html5Link = SNFMPProxy.getInstance().getSMPHost() + getResources().getString(R.string.snmnp_epa_version_introduce_prd);
                    } else {
                        sc_Html5Link = SNFMPProxy.getInstance().getSMPHost() + getResources().getString(R.string.snmnp_epa_version_introduce_prexg);

                    }
                    SNFMPProxy.getInstance().loadSMP(getActivity(), sc_Html5Link);
                } else {
                    Intent guideIntent = new Intent((BaseActivity) getActivity(),GuideActivity.class);
                    guideIntent.putExtra("isClose",true);
                    startActivity(guideIntent);
                }
                break;

            case R.id.security_layout1://实名认证
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_sc_realnameauth));
                if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isUserInfoFull()) {
                    // Debounce for the real-name entry. It is disabled on tap and re-enabled by
                    // message 105 after 1500 ms, so taps within 1.5 s do not start more auth
                    // requests.
                    if (realNameClickEnabled) {
                        realNameClickEnabled = false;
                        showAuthDialog();
                        uiHandler.sendEmptyMessageDelayed(105, 1500);
                    }
                } else {
                    AuthManager2.getInstance().startAuthForResult(getActivity(), AuthManager2.AuthSource.SOURCE_SECURITY_CENTER, AuthManager2.AuthSource.SOURCE_SECURITY_CENTER, null);
                }
                break;
            case R.id.sc_check_version_layout://检查版本

                CustomStatisticsProxy.setCustomEvent("click", "clickno", ResUtil.getString(getActivity(), R.string.statistics_account_about_update_version));

                // Returns before the progress dialog is shown, so no dialog is left open when
                // offline.
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.no_network_dialog_content));
                    return;
                }
                ProgressDialog2.show(getFragmentManager());

                // The "VersionUpdateDialog" switch defaults to on. Both paths send platformType
                // "02" and the current version name; only the fetcher differs.
                if (SwitchConfigManager2.getInstance().isItemOpen("VersionUpdateDialog", true)) {
                    UpgradeInfoFetcher upgradeInfoFetcher = new UpgradeInfoFetcher();
                    Bundle paramsBundle = new Bundle();
                    paramsBundle.putString("platformType", "02");
                    paramsBundle.putString("versionName", AppUpdateManager.getVersionName(getActivity()));
                    upgradeInfoFetcher.fetchUpgradeInfo(paramsBundle, new PayPwdClickListener(this));
                } else {
                    versionChecker.setCallback(updateHelper);
                    Bundle paramsBundle = new Bundle();
                    paramsBundle.putString("platformType", "02");
                    paramsBundle.putString("versionName", AppUpdateManager.getVersionName(getActivity()));
                    versionChecker.requestVersionSwitch(paramsBundle);
                }

                break;
            case R.id.safely_manager_layout:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_securitycenter));
                Intent mngIntent1 = new Intent();
                mngIntent1.setClass(getActivity(), SecurityCenterActivity.class);
                checkPayAuthThen(1, mngIntent1, 10047);
                break;
            case R.id.user_policy:    //用户协议
                String pr_Html5Link = "";
                // Uses the remote protocol page when online, and the copy bundled in assets
                // otherwise.
                if (NetworkUtils.isNetworkConnected()) {
                    pr_Html5Link = EndpointConfig.getInstance().accountProtocolUrl;
                } else {
                    pr_Html5Link = "file:///android_asset/EppAccountProtocol.html";
                }
                Intent accountProtocolIntent = new Intent(getActivity(), H5UCBaseActivity.class);
                accountProtocolIntent.putExtra("url", pr_Html5Link);
                startActivity(accountProtocolIntent);
                break;
            case R.id.privacy_policy://隐私政策
                // Builds the same path that regexFile1 writes to, so the two string expressions
                // must stay identical or this branch always falls back to the bundled asset page.
                String localPrivatePath = getActivity().getCacheDir().getAbsolutePath() + "private.html";
                File prFile = new File(localPrivatePath);
                Intent privacyIntent = new Intent(getActivity(), H5UCBaseActivity.class);
                if (prFile.exists()) {
                    privacyIntent.putExtra("url", "file:" + localPrivatePath);
                } else {
                    String prHtml5Link = "file:///android_asset/private.html";
                    privacyIntent.putExtra("url", prHtml5Link);
                }
                startActivity(privacyIntent);

                break;
            case R.id.setting_privacy://个人隐私设置
                CommonUtils2.trackCommonClick("settings", "privacy", "privacy", "", "", "", "");
                Intent settingIntent = new Intent(getActivity(), PrivacySettingsActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.logoutBtn:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_logout));
                HotLineDialog.showContentDialogCancelable(getString(R.string.sure_to_login_out), getResources().getString(R.string.cancel),
                        getResources().getString(R.string.ok), null, new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // logoutDirect is true unless authCallback saw isExist "false". In
                                // that case the user passes LogonPwdSetGuideActivity first and
                                // logout runs from onActivityResult with 701.
                                if (logoutDirect) {
                                    logout2();
                                } else {
                                    Intent intent = new Intent(getActivity(), LogonPwdSetGuideActivity.class);
                                    startActivityForResult(intent, 701);
                                }
                                HotLineDialog.dismissDialog();
                            }


                        }, getActivity().getSupportFragmentManager(), false);

                // Runs when the confirm dialog opens, whether or not the user goes on to log out.
                SalePromotionManager.getInstance(getActivity()).reset();
                break;
            case R.id.news_setting_layout:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_commonuse));
                Intent newsIntent = new Intent(getActivity(), NotificationSettingsActivity.class);
                startActivity(newsIntent);
                break;
            case R.id.service_center_layout:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_helpcenter));
                Intent helpIntent = new Intent();
                helpIntent.setClass(getActivity(), H5UCBaseActivity.class);
                helpIntent.putExtra("url", EndpointConfig.getInstance().fipHelpIndexUrl);
                checkPayAuthThen(0, helpIntent, 65535);
                break;
            case R.id.mobileinfo:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_bindmobile));
                checkPayAuthThen(1, null, 10041);
                break;

            case R.id.sc_call_online_layout:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", ResUtil.getString(getActivity(), R.string.statistics_account_about_official_website));
                Bundle bundleHot = new Bundle();
                bundleHot.putString("content", ResUtil.getString(getActivity(), R.string.settingsrexianNumber));
                bundleHot.putString("leftBtnTxt", ResUtil.getString(getActivity(), R.string.dialog_cancel));
                bundleHot.putString("rightBtnTxt", ResUtil.getString(getActivity(), R.string.dialog_call));

                HotLineDialog.showHotLine(getFragmentManager(), bundleHot);
                HotLineDialog.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ResUtil.getString(getActivity(), R.string.settingsrexianNumber)));
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {//防止手机设备没有拨号录入异常
                            startActivity(intent);
                        }
                        HotLineDialog.dismissDialog();
                    }
                });
                break;
            case R.id.clear_cache_txt:

                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_account_setting_clean_cache));
                // clear cache
                Bundle bundle = new Bundle();
                CustomDialog2.fillArguments(bundle, "", CommonUtils2.getAppStringById(R.string.cancel), CommonUtils2.getAppStringById(R.string.ok), CommonUtils2.getAppStringById(R.string.account_clear_cache_confirmation));
                CustomDialog2.setLeftListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CustomDialog2.dismissDialog();
                    }
                });
                CustomDialog2.setRightListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        EpaUtils.clearWebViewCache(getActivity());
                        CustomDialog2.dismissDialog();
                        ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.account_clear_cache_accomplishment));
                    }
                });
                // Not cancelable, so only the two buttons close the confirm dialog.
                CustomDialog2.showCustom(getActivity().getSupportFragmentManager(), bundle).setCancelable(false);
                break;

            case R.id.notify_quickload_switch:
                //检测通知权限，若是未被授予抛出提醒
                if (!NotificationPermissionChecker.isNotificationEnabled(getActivity())) {
                    ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.notification_quickload_opened_hint));
                    return;
                }

                // Reads the stored state before toggling. The preference write, the icons and the
                // service update all use the negated value.
                boolean isOpen = PreferenceUtil.getBoolean(EPApp.instance, "NotifyQuickloadKey", false);
                if (isOpen) {
                    CustomStatisticsProxy.setCustomEvent("click", "clickno",
                            CommonUtils2.getAppStringById(R.string.statistics_notification_quickload_switchon));
                } else {
                    CustomStatisticsProxy.setCustomEvent("click", "clickno",
                            CommonUtils2.getAppStringById(R.string.statistics_notification_quickload_switchoff));
                }

                // Written before the service is started, so the preference already holds the new
                // value when the service runs.
                PreferenceUtil.putBoolean(EPApp.instance, "NotifyQuickloadKey", !isOpen);
                updateQuickloadSwitch(!isOpen);

                // 通知服务更新快捷支付通知栏
                Intent intent1 = new Intent(getActivity(), QuickloadService.class);
                intent1.putExtra("quickload", "quickload_switch");
                getActivity().startService(intent1);
                break;
        }
    }

    /**
     * Reads auth state, plicFlag and the account number while the logon session still holds them,
     * and only then clears the logon data. The order must stay: remember the auth level, log out
     * of chat, clear the logon bean, log out, then open the logon screen and finish.
     */
    private void logout2() {
        boolean isAuth = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isAuthStatus();
        String loginId = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId();
        String plicFlag = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getPlicFlag();
        // Counts as advanced only when authenticated and plicFlag is "4". For example, isAuth true
        // with "4" gives true, and isAuth true with "3" gives false.
        boolean advaned = (isAuth && TextUtils.equals("4", plicFlag));
        //memorize
        String uniqId = LogonUserInfoUtil.getUserLogonInfo().getUniqId();
        // Stored per user under "epa_account_auth_" plus the uniqId, so different accounts on one
        // device keep separate values.
        CommonPreferences.getInstance().putValue("epa_account_auth_" + uniqId, advaned);
        YunxinChatManager.getInstance().logout(EPApp.instance, ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
        LogonFTISNetDataHelper.getInstance().setLogonEpabean(null);
        HandlerLogonOperation.getInstance().logonOut("EXIT_SAFETY");
        CustomStatisticsProxy.setLogout();
        Bundle bundle = new Bundle();
        bundle.putBoolean("home", true);
        bundle.putString("exit", "userExit");
        LogonProxyUtil.getInstance().startLogonActivity(getActivity(), bundle, null);
        getActivity().finish();

    }
    /**
     * Cleared on a real-name tap and set again only by message 105.
     */
    private boolean realNameClickEnabled = true;
    private TextView realStatusText;


    final void showAuthDialog() {
        try {
            ProgressDialogManager.getInstance().showProgress(getActivity());
            securityCenterHelper.requestAuthInfo(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAuthResult(final String mobileNum, final int authFlag, boolean isSetPwd) {
        if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), this)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("authFlag", authFlag);
        if (authFlag == 1) {
            AuthManager2.getInstance().startAuth(getActivity(), AuthManager2.AuthSource.SOURCE_SECURITY_CENTER, AuthManager2.AuthSource.SOURCE_SECURITY_CENTER);
        } else if (authFlag == 2) {
            toAdvancedAuth();
        } else if (authFlag == 6) {
            toAdvancedAuth();
        } else if (authFlag == 5) {
            AmlVerifyHelper.launchAmlWithChannel(getActivity(), null, "");
        } else if (authFlag == 3) {
            ToastUtil.showMessage(getActivity(), CommonUtils2.getAppStringById(R.string.advanced_review_toast));
        } else if (authFlag == 9) {
            ToastUtil.showMessage(getActivity(), CommonUtils2.getAppStringById(R.string.refresh_remain_review_toast));
        } else if (authFlag == 4) {
            ToastUtil.showMessage(getActivity(), CommonUtils2.getAppStringById(R.string.sc_already_ADVANCED_REALNAME));
        }
    }

    @Override
    public void openUrl(String url) {
    }

    /**
     * With the update-dialog switch on, a new version opens the upgrade page and no new
     * version shows the store hint. With it off, updateFlag "01" or "02" runs the update manager's
     * check and any other value shows the store hint. updateFlag must be non-null on that path.
     */
    final void checkVersionUpdate() {
        if (SwitchConfigManager2.getInstance().isItemOpen("VersionUpdateDialog", true)) {
            LogUtils.d(TAG, "\u5f39\u51fa\u65b0\u7a97\u53e3 1  == " + AppConfigBean.getConfig().hasNewVersion());
            if (AppConfigBean.getConfig().hasNewVersion()) {
                LogUtils.d(TAG, "\u5f39\u51fa\u65b0\u7a97\u53e3 2");
                AppUpdateManager updateManager = new AppUpdateManager(getActivity());
                final UpdateDialog versionUpdateDialog = new UpdateDialog();
                updateManager.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        versionUpdateDialog.dismiss();
                    }
                });
                getActivity().getSupportFragmentManager();
                updateManager.openUpgradePage(getActivity(), false);
            } else {
                showStoreUpdateDialog();
            }
        } else if (!AppConfigBean.DefaultValues.updateFlag.equals("01")
                && !AppConfigBean.DefaultValues.updateFlag.equals("02")) {
            showStoreUpdateDialog();
        } else {
            AppUpdateManager updateManager = new AppUpdateManager(getActivity());
            final VersionUpdateDialog updateDialog = new VersionUpdateDialog();
            updateManager.setUpdateDialog(updateDialog);
            updateManager.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                }
            });
            updateManager.checkUpdate(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * The left button opens the app store and leaves the hint open. Only the right button
     * dismisses it.
     */
    private void showStoreUpdateDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("content", CommonUtils2.getAppStringById(R.string.no_need_update_toast_message_store));
        bundle.putString("leftBtnTxt", CommonUtils2.getAppStringById(R.string.no_need_update_toast_message_to_store));
        bundle.putString("rightBtnTxt", CommonUtils2.getAppStringById(R.string.name_explain_i_know));
        HintDialog3.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintDialog3.dismissHintDialog();
            }
        });
        HintDialog3.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EpaUtils.openAppStore(getActivity().getPackageName(), null, getActivity());
            }
        });
        HintDialog3.showHintDialog(getFragmentManager(), bundle);

    }

    /**
     * Applies the same payment-password gate as checkPayAuthThen before starting advanced auth. It
     * does nothing when logged out, and a failed password setup marks the status "-1" without
     * starting auth.
     */
    private void toAdvancedAuth() {
        final RandomPassInfo randomPassInfo = RandomPassManager.getCurrentInfo();
        if (EPApp.instance.isLoggedIn()) {
            if (PayPwdDialogHelper.getInstance().shouldShowSetPwdSwitch(randomPassInfo)) {
                PayPwdDialogHelper.getInstance().showSetPayPwdDialog(getActivity(), new PayPwdDialogHelper.PayPwdResultCallback() {

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onResponse(boolean isSucc) {
                        if (isSucc) {
                            ((ExchangeRmdNumBean) randomPassInfo).setSimplepwdStatus("1");
                            AuthManager.startAdvancedAuth(getActivity(), SourceConfig.SourceType.EPP_ANDROID, "3", null, new PaySuccessFragment(AccountSettingFragment.this));
                        } else {
                            ((ExchangeRmdNumBean) randomPassInfo).setSimplepwdStatus("-1");
                        }
                    }

                });
            } else {

                AuthManager.startAdvancedAuth(getActivity(), SourceConfig.SourceType.EPP_ANDROID, "3", null, new PaySuccessFragment(AccountSettingFragment.this));
            }
        }
    }

    /**
     * Safe to call before the views exist. Exactly one of the two icons is visible afterwards.
     */
    private void updateQuickloadSwitch(boolean isOpen) {
        if (quickloadOnIcon != null && quickloadOffIcon != null) {
            if (isOpen) {
                quickloadOffIcon.setVisibility(View.GONE);
                quickloadOnIcon.setVisibility(View.VISIBLE);
            } else {
                quickloadOnIcon.setVisibility(View.GONE);
                quickloadOffIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mysetting, container, false);
        fingerprintHelper = new HomePrefs(EPApp.instance);
        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.sa_setting_pageid),getString(R.string.sa_setting_pagetitle),null);
        setHeadTitle("我的设置");
        paySettingLayout = (LinearLayout) view.findViewById(R.id.setting_paysettinglayout);
        payManagerHintText = (TextView) view.findViewById(R.id.pay_manager_hint);
        fpPayFlagView = view.findViewById(R.id.pay_manager_fppay_flag);
        fpPayFlagView.setVisibility(View.GONE);
        pwdSettingLayout = (LinearLayout) view.findViewById(R.id.setting_pwd_layout);
        TextView pwdStatusText = (TextView) view.findViewById(R.id.setting_pwdstatus);
        passwordManagerView = (TextView) view.findViewById(R.id.password_manager_layout);
        passwordManagerView.setOnClickListener(this);
        safelyManagerView = (TextView) view.findViewById(R.id.safely_manager_layout);
        payManagerView = (TextView) view.findViewById(R.id.pay_manager_layout);

        inviteView = (TextView) view.findViewById(R.id.invite_layout);
        recommendView = (TextView) view.findViewById(R.id.recommend_layout);
        commonUseLayout = (LinearLayout) view.findViewById(R.id.news_setting_layout);
        serviceCenterView = (TextView) view.findViewById(R.id.service_center_layout);
        logoutButton = (Button) view.findViewById(R.id.logoutBtn);
        accountAboutLayout = (LinearLayout) view.findViewById(R.id.account_about_layout);
        mobileText = (TextView) view.findViewById(R.id.change_mobile);
        versionNoText = (TextView) view.findViewById(R.id.account_about_version_no);

        safelyManagerView.setOnClickListener(this);
        payManagerView.setOnClickListener(this);
        inviteView.setOnClickListener(this);
        recommendView.setOnClickListener(this);
        commonUseLayout.setOnClickListener(this);
        serviceCenterView.setOnClickListener(this);

        logoutButton.setOnClickListener(this);
        view.findViewById(R.id.mobileinfo).setOnClickListener(this);

        accountAboutLayout.setOnClickListener(this);
        paySettingLayout.setOnClickListener(this);
        pwdSettingLayout.setOnClickListener(this);

        if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isUserInfoFull()) {
            pwdStatusText.setText(R.string.setting_pwdstatus_normal);
        } else {
            pwdStatusText.setText(R.string.setting_pwdstatus_no_paypwd);
        }

        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionNoText.setText("v" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.getStackTrace().toString();
        }

        mobileText.setText(EpaUtils.maskEmail(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getBindMobile()));
        versionNoText.setText("");

        securityCenterHelper = new SecurityCenterModel();
        if (!TextUtils.isEmpty(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getSimplepwdStatus())) {
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getSimplepwdStatus();
        }
        view.findViewById(R.id.security_layout1).setOnClickListener(this);//实名认证
        view.findViewById(R.id.sc_version_layout).setOnClickListener(this);//版本说明
        view.findViewById(R.id.sc_check_version_layout).setOnClickListener(this);//检查版本更新
        // INVISIBLE rather than GONE keeps the flag's space in the layout outside test builds.
        if (EPApp.instance.isTestEnv()) {
            view.findViewById(R.id.version_flag).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.version_flag).setVisibility(View.INVISIBLE);
        }


        versionText = (TextView) view.findViewById(R.id.sc_version);

        versionText.setText(ResUtil.getString(getActivity(), R.string.about_version) + AppUpdateManager.getVersionName(getActivity()));
        versionChecker = new VersionSwitchLoader();
        updateHelper = new UpdateChecker(getActivity(), getFragmentManager());
        view.findViewById(R.id.sc_call_online_layout).setOnClickListener(this);//热线电话
        view.findViewById(R.id.clear_cache_txt).setOnClickListener(this);//清除cache的按钮

        quickloadOnIcon = (ImageView) view.findViewById(R.id.notify_quickload_on);
        quickloadOffIcon = (ImageView) view.findViewById(R.id.notify_quickload_off);

        boolean isOpen = PreferenceUtil.getBoolean(EPApp.instance, "NotifyQuickloadKey", false);

        // Without notification permission, the stored switch is forced off, so the screen never
        // shows it on when notifications cannot appear.
        if (!NotificationPermissionChecker.isNotificationEnabled(getActivity())) {
            PreferenceUtil.putBoolean(EPApp.instance, "NotifyQuickloadKey", false);
            isOpen = false;
        }

        updateQuickloadSwitch(isOpen);

        view.findViewById(R.id.notify_quickload_switch).setOnClickListener(this);
        view.findViewById(R.id.setting_privacy).setOnClickListener(this);//隐私设置
        view.findViewById(R.id.privacy_policy).setOnClickListener(this);
        view.findViewById(R.id.user_policy).setOnClickListener(this);

        realStatusText = (TextView) view.findViewById(R.id.tv_real_status);
        // Only the "03" flag changes the label. Other values keep the layout's default text.
        if("03".equals(((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getAuthFlagSimple())){
            realStatusText.setText(getString(R.string.account_info_name_bind));
        }
        // logoutDirect stays true until this listener reports "0000" with isExist "false".
        authHelper = new AuthQueryHelper();
        authHelper.setListener(authCallback);
        // Runs before any click can reach the privacy_policy branch, which prefers the cached
        // copy.
        regexFile1();

        accountHomeHelper = new HomeDataHelper();
        accountHomeHelper.init(getActivity());
        return view;
    }

    // Copies the bundled privacy policy page into the cache directory once.
    private void regexFile1() {
        final Context ctx = EPApp.instance;
        // The flag is set before the copy is attempted, so the copy is not tried again on later
        // views even if it throws; the privacy_policy click then falls back to the asset page.
        if (!PreferenceUtil.isFlagSet(getActivity(), "prcopyflag")) {

            PreferenceUtil.putBoolean(getActivity(), "prcopyflag", true);
            File cacheDir = getActivity().getCacheDir();
            if (!cacheDir.exists()) {

                cacheDir.mkdirs();
            }

            // Must match the path read in the privacy_policy click branch.
            File file = new File(cacheDir.getAbsolutePath() + "private.html");
            if (!file.exists()) {
                File dir = file.getParentFile();

                // Proceeds when there is no parent, the parent exists, or it can be created.
                // Otherwise nothing is copied.
                if (null == dir || dir.exists() || dir.mkdirs()) {

                    try {
                        InputStream is = ctx.getAssets().open("private.html");
                        FileOutputStream fos = new FileOutputStream(file);
                        // Copies in 1024-byte chunks and writes only the bytes actually read; a
                        // 2500-byte asset is written as 1024, 1024, then 452 bytes.
                        byte[] buf = new byte[1024];

                        int len = -1;
                        while ((len = is.read(buf)) != -1) {

                            fos.write(buf, 0, len);
                        }
                        fos.flush();

                        is.close();
                        fos.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // An existing copy is deleted and rewritten, so the cache file always matches the
                // bundled asset after this runs.
                file.delete();


                try {
                    InputStream is = ctx.getAssets().open("private.html");
                    FileOutputStream fos = new FileOutputStream(file);
                    byte[] buf = new byte[1024];

                    int len = -1;
                    while ((len = is.read(buf)) != -1) {

                        fos.write(buf, 0, len);
                    }
                    fos.flush();

                    is.close();
                    fos.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            // Written after every copy attempt, whether or not the copy succeeded.
            PreferenceUtil.putString(EPApp.instance, "loacl_pr_version", "0");
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this fragment, so
     * messages sent from fpCheckThread are handled on that thread and may touch views. Codes: 103
     * shows the fingerprint flag, 104 hides it, 105 re-enables the real-name entry, 106 sets the
     * pay hint text.
     */
    private Handler uiHandler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            switch (msg.what) {
                case 103:
                    if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                        fpPayFlagView.setVisibility(View.VISIBLE);
                    }
                    break;

                case 104:
                    if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                        fpPayFlagView.setVisibility(View.GONE);

                    }
                    break;
                case 105:
                    realNameClickEnabled = true;
                    break;
                case 106:
                    // arg1 is 666 only when fpCheckTask found fingerprint support with a non-empty
                    // device id, and -1 otherwise. Each case has two texts, chosen by whether
                    // "singleClickPsySwitch" has moduleStatus "close".
                    if (666 == msg.arg1) {
                        if (AppConfigBean.moduleMap.get("singleClickPsySwitch") != null &&
                                "close".equals(AppConfigBean.moduleMap.get("singleClickPsySwitch").moduleStatus)) {
                            payManagerHintText.setText(CommonUtils2.getAppStringById(R.string.setting_small_face_fp));
                        } else {
                            payManagerHintText.setText(CommonUtils2.getAppStringById(R.string.setting_paysettinghint_fppay));
                        }
                    } else {
                        if (AppConfigBean.moduleMap.get("singleClickPsySwitch") != null &&
                                "close".equals(AppConfigBean.moduleMap.get("singleClickPsySwitch").moduleStatus)) {
                            payManagerHintText.setText(CommonUtils2.getAppStringById(R.string.setting_small_face));
                        } else {
                            payManagerHintText.setText(CommonUtils2.getAppStringById(R.string.setting_paysettinghint));
                        }
                    }
                    break;

            }

        }

        ;
    };

    private AuthQueryHelper authHelper;
    /**
     * Decides whether logout goes straight through or via the password setup guide first.
     */
    private boolean logoutDirect = true;
    /**
     * Only a "0000" response with isExist "false" turns direct logout off. Failures and other
     * responses leave it unchanged.
     */
    AuthQueryHelper.AuthQueryListener authCallback = new AuthQueryHelper.AuthQueryListener() {
        @Override
        public void querySuccess(ApiResponse response) {
            if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), AccountSettingFragment.this)) {
                return;
            } else if (response != null && "0000".equals(response.getResponseCode())) {
                JSONObject datainfo = response.getJSONObjectData();
                if (CommonUtils2.getJsonStringQuietly(datainfo, "isExist").equals("false")) {
                    logoutDirect = false;
                }
            }
        }

        @Override
        public void queryFail(String code, String msg) {
            if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), AccountSettingFragment.this)) {
                return;
            }
        }

    };
    String pageName = "";

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(this, CommonUtils2.getAppStringById(R.string.setting_homepage),"",pageName,"");
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(this, CommonUtils2.getAppStringById(R.string.setting_homepage),pageName,null);
        // Starts a check only when no earlier one is still running, because fpCheckTask clears the
        // field when it ends. Repeated resumes during a check do not start a second thread.
        if (fpCheckThread == null) {
            fpCheckThread = new Thread(fpCheckTask);
            fpCheckThread.start();
        }
    }

    /**
     * Shows the fingerprint flag only when ftrSwitchStatus is "1" and isOpen is "-1". A failed
     * status load leaves the flag as it is.
     */
    private class FingerprintStateListener implements FingerprintStatusManager.StatusCallback {
        @Override
        public void onStatusLoaded(FingerprintStatusManager.PayStatusInfo payStatusInfo) {
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            }
            if ("1".equals(payStatusInfo.ftrSwitchStatus) && "-1".equals(payStatusInfo.isOpen)
                    && uiHandler != null) {
                uiHandler.sendEmptyMessage(103);
            }
        }

        @Override
        public void onStatusFailed(FingerprintStatusManager.PayStatusInfo payStatusInfo) {

        }
    }

    /**
     * Runs on fpCheckThread, off the UI thread, so it only reaches views by posting to uiHandler.
     * Message 106 is always sent, whatever the fingerprint result, and the field is cleared last
     * so the next onResume can start a new check.
     */
    private Runnable fpCheckTask = new Runnable() {

        @Override
        public void run() {
            boolean isFpSupport = false;
            if (FpProxyUtils.getInstance().isSupported()) {
                if (!TextUtils.isEmpty(FpProxyUtils.getInstance().getIfaaDeviceId())) {
                    isFpSupport = true;
                    // A missing prefs helper or a set home flag hides the flag at once; otherwise
                    // the pay status query decides, and its listener may post 103.
                    if (fingerprintHelper == null || fingerprintHelper.isHomeFppayFlag()) {
                        uiHandler.sendEmptyMessage(104);
                    } else {
                        if (fpListener == null) {
                            fpListener = new FingerprintStateListener();
                        }
                        FingerprintStatusManager.getInstance().queryPayStatus(fpListener);
                    }
                }
            }
            Message msg = uiHandler.obtainMessage(106);
            if (isFpSupport) {
                msg.arg1 = 666;
            } else {
                msg.arg1 = -1;
            }
            uiHandler.sendMessage(msg);
            fpCheckThread = null;
        }
    };
    private Thread fpCheckThread = null;

}
