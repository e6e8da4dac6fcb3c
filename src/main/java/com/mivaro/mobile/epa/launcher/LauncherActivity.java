/*
 * Runs the app's main screen: a five-tab bottom bar whose tab contents are fragments tagged "0" to
 * "4" inside R.id.home_main_layout, plus the startup checks, broadcast receivers and pop-ups
 * around it. onCreate picks the tab fragment classes from a switch, registers receivers, starts
 * background work and opens the tab named by the intent's openApps extra, then routes any linkUrl
 * through gesture or fingerprint checks or the hint page; onNewIntent repeats that routing for
 * later intents. Tab changes go through pendingTab and switchTab, which hide the old fragment,
 * show the new one and redraw icons and sign badges in updateTabSignState, with badge state kept
 * per user in shared preferences. A main-thread Handler takes work from background tasks and
 * callbacks as message codes 101 to 105. onResume drives the recurring work: the fingerprint
 * check, a version check at most every six hours, and the push-permission guide on the home tab.
 */
package com.mivaro.mobile.epa.launcher;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.account.home.MySettingActivity;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.state.AccountState;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.BankCardProxy;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.account.service.receiver.LogonStatusReceiver;
import com.mivaro.mobile.epa.common.NetworkStatusReceiver;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.common.service.PluginNoticeGotoHostReceiver;
import com.mivaro.mobile.epa.common.service.QuickloadService;
import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.config2.HomePrefs;
import com.mivaro.mobile.epa.dialog.GiftDialog;
import com.mivaro.mobile.epa.dialog.NewCustomDialog;
import com.mivaro.mobile.epa.dialog.UpdateDialog;
import com.mivaro.mobile.epa.dialog.VersionUpdateDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.fingerprint.FingerprintManager2;
import com.mivaro.mobile.epa.gesture.GestureManager;
import com.mivaro.mobile.epa.storage.LocalDataStore;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.epa.launcher.finance.FinanceHomeFragment;
import com.mivaro.mobile.epa.launcher.home.GuestHomeNewFragment;
import com.mivaro.mobile.epa.launcher.home.model.HomeNewTabBarModel;
import com.mivaro.mobile.epa.launcher.home.model.HomeTabIconModel;
import com.mivaro.mobile.epa.launcher.home.model.MesCommandBean;
import com.mivaro.mobile.epa.launcher.home.net.HomeMesCommandHelper;
import com.mivaro.mobile.epa.launcher.home.util.ToAppHintProxy;
import com.mivaro.mobile.epa.launcher.loan.LoanHomeFragment;
import com.mivaro.mobile.epa.launcher.mypage.MyPageFragment;
import com.mivaro.mobile.epa.launcher.newfinance.FinanceFragment;
import com.mivaro.mobile.epa.launcher.newhome.HomeFragment;
import com.mivaro.mobile.epa.launcher.wealth.WealthFragment;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.messagecenter.MessageHomeActivity;
import com.mivaro.mobile.epa.messagecenter.bean.MessageList;
import com.mivaro.mobile.epa.messagecenter.l.MessageListRequest;
import com.mivaro.mobile.epa.messagecenter.l.PushDeviceRegistration;
import com.mivaro.mobile.epa.model.moreinfo.AppConfigBean;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.model.notification.Message.MessageType;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.response.ErrorHolder;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.riskinfomodule.device.BatteryMonitor;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfer.tocard.TransferToCardDetailActivity;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.init.AppUpdateManager;
import com.mivaro.mobile.epa.ui.init.ImageViewConfigModel;
import com.mivaro.mobile.epa.ui.init.UpgradeInfoFetcher;
import com.mivaro.mobile.epa.ui.init.VersionSwitchLoader;
import com.mivaro.mobile.epa.ui.moreinfo.gesturepwd.HomeReceiver;
import com.mivaro.mobile.epa.utils.ActivityStack;
import com.mivaro.mobile.epa.utils.BindMobileManager;
import com.mivaro.mobile.epa.utils.ClipboardHelper;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.NetworkUtils;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.utils.PayPwdHelper;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintAuthenticator;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintStatusManager;
import com.mivaro.mobile.epa.utils.image.ImageLoaderUtils;
import com.mivaro.mobile.epa.utils.screenshot.observer.ScreenshotDetector;
import com.mivaro.mobile.epa.utils.virus.VirusChecker;
import com.mivaro.mobile.epa.utils.log.EpaLogger;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LauncherActivity extends BaseActivity implements OnClickListener {
    /**
     * Set by showTabFragment to true exactly when tab 4 is shown and false for any other tab;
     * being static, it can be read from other classes without a reference to this activity.
     */
    public static boolean isMyAssetsTab = false;
    /**
     * The five tab buttons in bar order, filled from R.id.tab1 to R.id.tab5 in onCreate; an index
     * here is the same number as currentTab and as the fragment tag.
     */
    private View[] tabViews = new View[5];
    private PluginNoticeGotoHostReceiver pluginNoticeReceiver;
    private LogonStatusReceiver logonStatusReceiver;
    private String virusInfo;
    /**
     * Written by the virus scan callback; showVirusDialog shows nothing unless this is true.
     */
    private boolean virusDetected;
    /**
     * Set when the virus dialog is shown so it shows at most once; only initVirusCheck resets it.
     */
    private boolean virusDialogShown;
    private HomePrefs fingerprintHelper;
    private CommonPrefs pushGuideStore;
    /**
     * Index i is the fragment class showTabFragment creates by reflection for tab i; tab 0 never
     * reaches that path because showTabFragment returns earlier for it.
     */
    private Class<?>[] legacyTabFragmentClasses = new Class[]{
            HomeFragment.class, FinanceHomeFragment.class, LoanHomeFragment.class,
            WealthFragment.class, MyPageFragment.class};
    /**
     * Differs from legacyTabFragmentClasses only at index 1, FinanceFragment instead of
     * FinanceHomeFragment; onCreate picks it when the "lcswitch" switch is open, which is the
     * default.
     */
    private Class<?>[] newTabFragmentClasses = new Class[]{
            HomeFragment.class, FinanceFragment.class, LoanHomeFragment.class,
            WealthFragment.class, MyPageFragment.class};
    /**
     * Index 0 to 4 of the tab shown now; the LauncherReadyGate, isFinanceTabShown and getIndex
     * read it.
     */
    int currentTab = 0;
    private HomeNewTabBarModel tabBarModel;
    /**
     * Tab requested but not yet shown, -1 for none; set by onClick, selectTab and the quickload
     * broadcast, consumed by switchTab and also read by updateTabSignState to tell whether tab 4
     * was tapped.
     */
    private int pendingTab = -1;
    private int[] tabNameRes, tabPressedIcons, tabNormalIcons;
    /**
     * Badge state per tab: -1 not yet known, 0 hidden, 1 shown; each change is mirrored to
     * preferences under "sign_status" + user key + "_" + tab.
     */
    private int[] signStatus = {-1, -1, -1, -1, -1};
    /**
     * Sign URLs last read back from preferences, one per tab, used to tell whether the model's
     * sign URL has changed.
     */
    private String[] signUrls = new String[5];
    /**
     * True only while onClick runs switchTab, so updateTabSignState takes its tap branch (badge
     * dismissal) instead of reloading every badge from preferences.
     */
    private boolean tabClickInProgress = false;
    /**
     * True only while handler message 101 runs updateTabSignState, that is when the tab bar model
     * has reported new data; it makes changed or shown badges reappear.
     */
    private boolean tabUpdating = false;
    /**
     * Set by switchTab when the user leaves tab 0; updateTabSignState clears it after hiding the
     * home badge on a tap.
     */
    private boolean switchingFromHome = false;
    /**
     * Set by initLayout and cleared at the end of updateTabSignState's non-tap branch; while it is
     * true every badge whose stored status is not 0 is shown, including -1 for never stored.
     */
    private boolean needsLayoutInit = false;
    /**
     * The intent from onCreate; it is not replaced in onNewIntent, so handleLinkUrl always reads
     * the "from" extra of the first launch.
     */
    private Intent launchIntent;
    private HomeReceiver homeReceiver;
    private HomeFragment homeFragment;
    private GuestHomeNewFragment guestFragment;
    /**
     * Fingerprint flag history on tab 4: -1 never shown, 0 shown, 1 shown and then removed; state
     * 1 lets updateTabSignState bring back the sign icon once with an unchanged URL.
     */
    private int fingerprintTabState = -1;
    // 上次检查版本更新的时间
    private long lastCheckTime = -1L;
    /**
     * Both fields hold the values of the latest launch intent, new intent or quickload broadcast,
     * and are read later by handleLinkUrl and the logon callbacks.
     */
    private String openApps = "";
    private String linkUrl = "";
    /**
     * Ensures message 104 (the delayed version check) is posted only once per activity instance.
     */
    private boolean handlerScheduled = false;
    /**
     * Written by FingerprintCheckTask on its background thread and by FingerprintStatusListener;
     * it decides whether tab 4 shows the fingerprint flag and whether MyPageFragment shows its
     * badge.
     */
    private boolean fingerprintEnabled = false;
    private ScreenshotDetector networkMonitor;
    private NetworkStatusReceiver networkStatusReceiver;
    private View layoutBase;
    /**
     * Analytics page name computed once in onCreate and passed on every resume and pause.
     */
    private String pageName = "";
    private ImageViewConfigModel initTask;
    /**
     * Set in onCreate before the restarting check, so it is in place even when onCreate returns
     * early.
     */
    private Class<?>[] tabFragmentClasses;
    // 判断是否外驻页面跳转
    private boolean isExternalPageRouter = false;

    /**
     * Created with the activity on the main thread, so every case below runs on that thread;
     * background tasks and network callbacks post here instead of touching views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            String log = "msg: " + msg.what;
            switch (msg.what) {
                // Model update: tabUpdating frames the redraw so updateTabSignState compares
                // stored sign URLs with the model and shows badges that changed.
                case 101:
                    tabUpdating = true;
                    updateTabSignState(currentTab);
                    tabUpdating = false;
                    break;
                case 102:
                    // The scan result can arrive after the activity is gone, so a destroyed
                    // activity skips the dialog.
                    if (!ActivityLifeCycleUtil.isActivityDestory(LauncherActivity.this)) {
                        showVirusDialog();
                    }
                    break;
                case 103:
                    if (!ActivityLifeCycleUtil.isActivityDestory(LauncherActivity.this)) {
                        // The fingerprint flag replaces the tab 4 icon only while the user is not
                        // on tab 4, sized 31 by 22 dp; at density 3.0 that is (int)(93.5) = 93 by
                        // (int)(66.5) = 66 pixels.
                        if (fingerprintEnabled && currentTab != 4) {

                            // First time the flag appears the state moves from -1 to 0; an
                            // existing 0 or 1 is kept.
                            if (fingerprintTabState == -1) {
                                fingerprintTabState = 0;
                            }

                            ImageView tabIcon = (ImageView) tabViews[4].findViewById(R.id.tab_icon);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabIcon.getLayoutParams();
                            if (params != null) {
                                params.width = (int) (31 * App_Config.APP_MOBILE_DENSITY + 0.5f);
                                params.height = (int) (22 * App_Config.APP_MOBILE_DENSITY + 0.5f);
                                tabIcon.setLayoutParams(params);
                            }
                            tabIcon.setImageResource(R.drawable.home_flag_fingerprint);
                            tabViews[4].findViewById(R.id.tab_icon).setVisibility(View.VISIBLE);
                        } else {
                            // Records that a shown flag was taken away (0 to 1), so the next model
                            // update can bring the sign icon back on tab 4 even though its URL is
                            // unchanged.
                            if (fingerprintTabState == 0) {
                                fingerprintTabState = 1;
                            }
                            // A shown sign badge gets its own image back at 35 by 13 dp; at
                            // density 2.0 that is (int)(70.5) = 70 by (int)(26.5) = 26 pixels.
                            if (signStatus[4] == 1) {
                                HomeTabIconModel model = tabBarModel.getTabIcon(String.valueOf(4));
                                if (model != null) {
                                    // 恢复图标大小
                                    ImageView tabIcon = (ImageView) tabViews[4].findViewById(R.id.tab_icon);
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabIcon.getLayoutParams();
                                    if (params != null) {
                                        params.width = (int) (35 * App_Config.APP_MOBILE_DENSITY + 0.5f);
                                        params.height = (int) (13 * App_Config.APP_MOBILE_DENSITY + 0.5f);
                                        tabIcon.setLayoutParams(params);
                                    }
                                    ImageLoaderUtils.loadImageWithTransition(LauncherActivity.this,
                                            model.getSignUrl(),
                                            (ImageView) tabViews[4].findViewById(R.id.tab_icon));
                                }
                            } else {
                                tabViews[4].findViewById(R.id.tab_icon).setVisibility(View.INVISIBLE);
                            }
                        }

                        // On tab 4 the flag is not drawn on the bar; MyPageFragment shows its own
                        // badge from the same fingerprintEnabled value instead.
                        if (currentTab == 4) {
                            Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                                    String.valueOf(4));

                            if (fragment != null) {
                                if (fragment instanceof MyPageFragment) {
                                    ((MyPageFragment) fragment).setBadgeVisible(fingerprintEnabled);
                                }
                            }
                        }
                    }

                    break;
                case 104:
                    // Posted once, 2000 ms after the first resume: a plain version check with an
                    // empty token, so no preview parameters are added.
                    checkEppVersion("");
                    break;

                case 105:
                    // Taps tab 3 through performClick, so the switch goes through onClick with its
                    // analytics and tap handling rather than through selectTab; the checks cover
                    // calls before the tab views exist.
                    if (tabViews != null && 3 < tabViews.length && tabViews[3] != null) {
                        tabViews[3].performClick();
                    }
                    break;
            }
        }

    };
    /**
     * The model calls onUpdate when its tab data changes; forwarding as message 101 moves the
     * redraw onto the handler's thread.
     */
    private HomeNewTabBarModel.TabBarListener tabBarListener = new HomeNewTabBarModel.TabBarListener() {

        @Override
        public void onUpdate() {
            if (handler != null) {
                handler.sendEmptyMessage(101);
            }
        }

    };
    /**
     * False when onCreate finds no network; connectivityReceiver turns it true once and tells the
     * home fragment. The only code here that sets it false is that check in onCreate.
     */
    private boolean networkConnected = true;
    /**
     * One-shot background job started in onCreate: virus scan setup, the image view config fetch
     * and the WebView cache check, all kept off the main thread. An AsyncTask instance can execute
     * only once; each new activity instance gets its own.
     */
    private AsyncTask startupTask = new AsyncTask() {
        @Override
        protected Object doInBackground(Object[] params) {

            initVirusCheck();

            // Created lazily, so the config model exists before getImageViewConfig runs.
            if (initTask == null) {
                initTask = new ImageViewConfigModel();
            }

            initTask.getImageViewConfig();


            clearCacheIfNeeded();

            return null;
        }

    };
    /**
     * Non-null while a fingerprint check is pending; onResume starts one only when this is null,
     * and the task clears it at the end of doInBackground.
     */
    private FingerprintCheckTask fingerprintTask = null;
    /**
     * Used by onResume on the home tab when the token is valid but the session is not logged in;
     * after a successful auto logon the push guide gets its chance.
     */
    private UpdateCallback<ApiResponse> autoLogonCallback = new UpdateCallback<ApiResponse>() {

        @Override
        public void onUpdate(ApiResponse response) {
            if (response == null || ActivityLifeCycleUtil.isActivityDestory(LauncherActivity.this)) {
                return;
            }
            if ("0000".equals(response.getResponseCode())) {
                if (shouldShowPushGuide()) {
                    showPushGuideDialog();
                }
            }
        }
    };
    /**
     * Receives the actions registered in onCreate; any other action, tounlock included, matches no
     * branch here and does nothing.
     */
    private HomeReceiver.ReceiverListener homeActionListener = new HomeReceiver.ReceiverListener() {

        @Override
        public void onIntentReceived(Intent data) {
            String action = data.getAction();
            // A logged-in user whose logon id contains "@" and who has no bound mobile is sent to
            // binding again; otherwise the link carried by this broadcast is opened.
            if (action.equals("com.mivaro.mobile.epa.action.INTENT_ACTION_MOBILE_BINDED")) {
                if (EPApp.instance.isLoggedIn() && ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId() != null
                        && ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId().contains("@")
                        && !((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).hasBindMobile()) {
                    BindMobileManager.getInstance().gotoBindMobile(LauncherActivity.this, true, "");
                } else {
                    // 绑定手机号成功后跳转到应用
                    String linkUrl = data.getStringExtra("linkUrl");
                    isExternalPageRouter = data.getBooleanExtra("isExternalPageRouter",false);
                    if(!TextUtils.isEmpty(linkUrl)) {
                        PageRouterUtil.getInstance().gotoPageWithFlag(LauncherActivity.this, linkUrl,!isExternalPageRouter);
                    }
                }
            } else if (action.equals("com.mivaro.mobile.paysdk.intent.action.FORGETPAYPWD")) {
                PayPwdHelper.setPayPwdTracked(LauncherActivity.this, "", "", null);
            } else if (action.equals("com.mivaro.mobile.paysdk.intent.action.FORGETMOBILEPWD")) {
                startActivity(new Intent(EPApp.instance, MySettingActivity.class));
            } else if (action.equals("com.mivaro.mobile.epa.quickload.startfromlauncher")) {
                // Quickload start: "myassets" moves to tab 4 and "home" to tab 0 when not already
                // there; any other value keeps the tab. The link then opens with flag true
                // whatever isExternalPageRouter says, unless openApps is "myassets".
                openApps = data.getStringExtra("openApps");
                linkUrl = data.getStringExtra("linkUrl");
                isExternalPageRouter = data.getBooleanExtra("isExternalPageRouter",false);
                if ("myassets".equalsIgnoreCase(openApps)) {
                    if (4 != currentTab) {
                        pendingTab = 4;
                        switchTab();
                    }
                } else if ("home".equalsIgnoreCase(openApps)) {
                    if (currentTab != 0) {
                        pendingTab = 0;
                        switchTab();
                    }
                }
                if (!TextUtils.isEmpty(linkUrl)
                        && !"myassets".equalsIgnoreCase(openApps)) {
                    PageRouterUtil.getInstance().gotoPageWithFlag(LauncherActivity.this,linkUrl,true);
                }
            }
        }
    };

    private void initVirusCheck() {
        // Runs on startupTask's thread; EPApp.instance.initialized limits the scan setup and the
        // risk report to once per process, even when the launcher is created again.
        if (EPApp.instance.initialized) {
            return;
        }
        virusDialogShown = false;
        virusDetected = false;
        virusInfo = "";
        if (EPApp.instance != null) {
            EpaLogger.log("病毒检测", EpaUtils.getVersionName(EPApp.instance));
        }

        // Scan only when the "tecentvirus" switch is open, default closed. The callback can come
        // from another thread, so the dialog is requested through handler message 102, and only
        // when the callback asks to show.
        if (SwitchConfigManager2.getInstance().isItemOpen("tecentvirus", false)) {
            VirusChecker.scan(this, new VirusChecker.VirusCheckCallback() {
                @Override
                public void onResult(boolean isVirus, String name, boolean show) {
                    virusDetected = isVirus;
                    virusInfo = name;
                    if (show) {
                        handler.sendEmptyMessage(102);
                    }
                }
            });
        }

        RiskInfoProxy.reportEvent("GW_APPNAMES", "120001");

        // Marked only after the scan and report were started, so a later launcher in the same
        // process skips both.
        EPApp.instance.initialized = true;
    }

    /**
     * 安全风险提示.
     */
    private synchronized void showVirusDialog() {
        // synchronized because both handler message 102 and onResume call it; the flag check then
        // the flag set make the dialog show at most once until initVirusCheck resets it. The left
        // button logs the event and exits the app through exit2; the right one logs and only
        // dismisses.
        if (virusDialogShown || !virusDetected) {
            return;
        }
        virusDialogShown = true;
        Bundle bundle = new Bundle();
        NewCustomDialog.setTitle(bundle, R.string.dialog_safe_title);
        bundle.putString("txtContent", CommonUtils2.getAppStringById(R.string.dialog_safe_context));
        bundle.putString("leftBtnContent", CommonUtils2.getAppStringById(R.string.dialog_safe_left));
        bundle.putString("rightBtnContent", CommonUtils2.getAppStringById(R.string.dialog_safe_right));
        NewCustomDialog.setLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EpaLogger.logEvent(CommonUtils2.getAppStringById(R.string.dialog_safe_left),
                        virusInfo);
                CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getAppStringById(R.string.statistics_safe_check_exit));
                NewCustomDialog.dismissDialog();
                EPApp.instance.exit2();
            }
        });
        NewCustomDialog.setRightClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EpaLogger.logEvent(CommonUtils2.getAppStringById(R.string.dialog_safe_right),
                        virusInfo);
                CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getAppStringById(R.string.statistics_safe_check_ignore));
                NewCustomDialog.dismissDialog();
            }
        });
        NewCustomDialog.showNewCustomDialog(getFragmentManager(), bundle, false);
    }

    /**
     * 推送开启引导弹窗
     */
    private void showPushGuideDialog() {
        // Full-screen dialog that back cannot dismiss; it is handed to DialogManager, whose gate
        // set in onCreate is tabVisibilityCheck, rather than shown directly.
        final Dialog dialog = new Dialog(this, R.style.dialog_fullscreen);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_home_push_guide, null);

        TextView descView = (TextView) contentView.findViewById(R.id.push_guide_desc);
        SpannableString spannableString = new SpannableString(
                CommonUtils2.getAppStringById(R.string.launch_home_push_guide_desc_a));
        // Characters 16 up to 30 (end exclusive) of text a are bold; the offsets are tied to that
        // string resource, and setSpan throws IndexOutOfBoundsException if the text ever becomes
        // shorter than 30 characters.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 16, 30,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descView.setText(spannableString);

        if (RandomPassManager.getCurrentInfo() != null
                && !TextUtils.isEmpty(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo())) {
            String digString = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo();
            // When the account number's last character sorts above '4', which for a digit means 5
            // to 9 (e.g. "…7"), text b with characters 5 to 16 bold replaces text a.
            if (!TextUtils.isEmpty(digString) && digString.charAt(digString.length() - 1) > '4') {
                SpannableString spannableString1 = new SpannableString(
                        CommonUtils2.getAppStringById(R.string.launch_home_push_guide_desc_b));
                spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 5, 16,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                descView.setText(spannableString1);
            }
        }

        // The box's state is only read when cancel or enable is pressed, and stored as
        // push_guide_ignore.
        final CheckBox ignoreBox = (CheckBox) contentView.findViewById(R.id.push_guide_ignore);
        ignoreBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils2.trackCommonClick("pUu", "pushpopup", "nomorereminder", null, null, null, null);
            }
        });

        contentView.findViewById(R.id.push_guide_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CommonUtils2.trackCommonClick("pUu", "pushpopup", "cancel", null, null, null, null);
                // Both buttons store {push_guide_time: now in ms as a string, push_guide_ignore:
                // box state}, merged into the stored JSON when there is one; a parse error is
                // swallowed and the stored value stays as it was. shouldShowPushGuide reads these
                // two keys.
                String guideInfo = pushGuideStore.getHomePushGuide();
                boolean ignoreGuide = TextUtils.isEmpty(guideInfo);
                try {
                    if (!ignoreGuide) {
                        JSONObject jsonObject = new JSONObject(guideInfo);
                        jsonObject.put("push_guide_time", System.currentTimeMillis() + "");
                        jsonObject.put("push_guide_ignore", ignoreBox.isChecked());
                        pushGuideStore.setHomePushGuide(jsonObject.toString());

                    } else {
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("push_guide_time", System.currentTimeMillis() + "");
                        jsonObject2.put("push_guide_ignore", ignoreBox.isChecked());
                        pushGuideStore.setHomePushGuide(jsonObject2.toString());
                    }
                } catch (Exception e) {
                }
            }
        });
        contentView.findViewById(R.id.push_guide_goto).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CommonUtils2.trackCommonClick("pUu", "pushpopup", "enable", null, null, null, null);
                String guideInfo = pushGuideStore.getHomePushGuide();
                boolean ignoreGuide = TextUtils.isEmpty(guideInfo);
                try {
                    if (!ignoreGuide) {
                        JSONObject jsonObject = new JSONObject(guideInfo);
                        jsonObject.put("push_guide_time", System.currentTimeMillis() + "");
                        jsonObject.put("push_guide_ignore", ignoreBox.isChecked());
                        pushGuideStore.setHomePushGuide(jsonObject.toString());

                    } else {
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("push_guide_time", System.currentTimeMillis() + "");
                        jsonObject2.put("push_guide_ignore", ignoreBox.isChecked());
                        pushGuideStore.setHomePushGuide(jsonObject2.toString());
                    }
                } catch (Exception e) {
                }
                // Opens this package's app details screen in system settings, from where the user
                // can allow notifications.
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            }
        });

        dialog.setCancelable(false);
        dialog.setContentView(contentView);

        DialogManager.getInstance().enqueue(dialog);
        // Exposure for all three controls is recorded when the dialog is queued, which can be
        // before it is actually shown.
        CommonUtils2.trackCommonExposure("pUu", "pushpopup", "cancel", null, null, null, null,
                null);
        CommonUtils2.trackCommonExposure("pUu", "pushpopup", "enable", null, null, null, null,
                null);
        CommonUtils2.trackCommonExposure("pUu", "pushpopup", "nomorereminder", null, null, null,
                null, null);
    }

    /**
     * 版本更新弹框
     */
    private void showVersionUpdateDialog() {
        // With the "VersionUpdateDialog" switch open (default open), the upgrade page opens only
        // when the app config says an update is required; with it closed, the default update flag
        // "01" or "02" leads to checkUpdate with a VersionUpdateDialog, and any other flag does
        // nothing.
        if (SwitchConfigManager2.getInstance()
                .isItemOpen("VersionUpdateDialog", true)) {
            String log = "弹出新窗口 1  == " + AppConfigBean.getConfig().isUpdateRequired();
            if (AppConfigBean.getConfig().isUpdateRequired()) {
                final AppUpdateManager appUpdateManager = new AppUpdateManager(LauncherActivity.this);
                final UpdateDialog dialog = new UpdateDialog();

                appUpdateManager.setClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                getSupportFragmentManager();
                appUpdateManager.openUpgradePage(LauncherActivity.this, true);

            }
        } else {
            if (AppConfigBean.DefaultValues.updateFlag.equals("01")
                    || AppConfigBean.DefaultValues.updateFlag.equals("02")) {
                final AppUpdateManager appUpdateManager = new AppUpdateManager(LauncherActivity.this);
                final VersionUpdateDialog dialog = new VersionUpdateDialog();
                appUpdateManager.setUpdateDialog(dialog);
                appUpdateManager.setClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                appUpdateManager.checkUpdate(getSupportFragmentManager());
            }
        }
    }

    /*
     * 版本更新回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkUpdateCallback(ErrorHolder eventBusBean) {
        // EventBus delivers this on the main thread while the activity is registered (onCreate to
        // onDestroy); the event's message is used as the preview token, and a non-empty one makes
        // checkEppVersion add the preview parameters.
        String token = eventBusBean.message;
        String value = "checkUpdateCallback(String token)==" + token;
        checkEppVersion(token);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 2 starts the returned intent as the next screen; 5 opens bank card
        // management; any other code is ignored.
        if (resultCode == 2) {
            if (data != null) {
                startActivity(data);
            }
        } else if (resultCode == 5) {
            BankCardProxy.goBankCard(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The flag spans only the switchTab call below, so updateTabSignState treats this redraw
        // as a real tap. A view with no matching id leaves pendingTab at -1, so switchTab does
        // nothing while analytics still logs "hometab0".
        tabClickInProgress = true;
        pendingTab = -1;

        if (v.getId() == R.id.tab1) {
            pendingTab = 0;
        } else if (v.getId() == R.id.tab2) {
            pendingTab = 1;
        } else if (v.getId() == R.id.tab3) {
            pendingTab = 2;
        } else if (v.getId() == R.id.tab4) {
            pendingTab = 3;
        } else if (v.getId() == R.id.tab5) {
            pendingTab = 4;
        }

        String tabName = "";
        if (pendingTab == 0) {
            tabName = "首页";
        } else if (pendingTab == 1) {
            tabName = "理财";
        } else if (pendingTab == 4) {
            tabName = "我的";
        } else if (pendingTab == 3) {
            tabName = "财顾";
        } else if (pendingTab == 2) {
            tabName = "借贷";
        }

        // 统计tab切换次数
        if (LogonProxyUtil.getInstance().hasValidToken()) {
            CommonUtils2.trackCommonClick("pUu",
                    "hometab",
                    "hometab" + (pendingTab + 1), null,
                    tabName, null, null);
        } else {
            CommonUtils2.trackCommonClick("WgNdQ",
                    "newhometab",
                    "newhometab" + (pendingTab + 1), null,
                    tabName, null, null);
        }

        switchTab();
        tabClickInProgress = false;

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the restarting return, matching the unconditional unregister at the
        // start of onDestroy.
        EventBus.getDefault().register(this);

        launchIntent = getIntent();

        // 按开关配置选择底部tab对应的理财页面
        if (SwitchConfigManager2.getInstance().isItemOpen("lcswitch", true)) {
            tabFragmentClasses = newTabFragmentClasses;
        } else {
            tabFragmentClasses = legacyTabFragmentClasses;
        }

        // When restarting, onCreate ends here: only tabFragmentClasses and the EventBus
        // registration are set; no layout, receivers or tab views exist.
        if (AccountState.restarting) {
            return;
        }

        setContentView(R.layout.activity_home_main);
        // From Lollipop on, the window draws its own status bar background in 0x33000000 (black at
        // alpha 51 of 255, about 20 percent) and the layout extends under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(0x33000000);
        }
        // Recording an offline start lets connectivityReceiver notify the home fragment when the
        // network comes back.
        if (!NetworkUtils.isNetworkAvailable()) {
            networkConnected = false;
        }
        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.sa_launcher_pageid),
                getString(R.string.sa_launcher_pagetitle), null);
        // The gate's canShow is true only when ActivityStack reports a logon and tab 0 is current.
        DialogManager.getInstance().setGate(tabVisibilityCheck);
        // the program runs from here on: pages asked from outside open in it (EPApp.exit2 clears it)
        AppInfoUtil.setSNFAppRun(true);
        // Fills the shared screen metrics if they are still unset; the badge sizes below are
        // computed from App_Config.APP_MOBILE_DENSITY.
        updateScreenMetrics();
        // 添加广播接收者
        homeReceiver = new HomeReceiver();
        // homeActionListener below handles these five actions.
        String[] registerActions = new String[]{"com.mivaro.mobile.epa.action.INTENT_ACTION_MOBILE_BINDED",
                "com.mivaro.mobile.paysdk.intent.action.FORGETPAYPWD",
                "com.mivaro.mobile.paysdk.intent.action.FORGETMOBILEPWD",
                "tounlock",
                "com.mivaro.mobile.epa.quickload.startfromlauncher"};

        homeReceiver.register(this, registerActions);
        homeReceiver.setListener(homeActionListener);

        // A context-registered receiver, so onDestroy must unregister it.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        pluginNoticeReceiver = new PluginNoticeGotoHostReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(pluginNoticeReceiver,
                new IntentFilter("com.mivaro.mobile.epa.intent.action.PLUGIN_NOTICE_GOTO_HOST"));

        // ［需要登录］需要登录-当前登录状态失效
        logonStatusReceiver = new LogonStatusReceiver();
        // Local broadcasts for an invalid or kicked-out token, exit and connectivity change,
        // handled by LogonStatusReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("INTENT_ACTION_NEEDLOGON_TOKEN_INFECTIVE");
        filter.addAction("INTENT_ACTION_KICKOUT_TOKEN_INFECTIVE");
        filter.addAction("com.mivaro.mobile.epa.intent.action.EXIT");
        filter.addAction("com.mivaro.mobile.epa.intent.action.CONNECTIVITY_CHANGE");
        LocalBroadcastManager.getInstance(this).registerReceiver(logonStatusReceiver, filter);

        // Both are stopped again in onDestroy.
        RiskInfoProxy.startRiskTimer();
        BatteryMonitor.getInstance().register();

        // Registered through the context with the same action string as CONNECTIVITY_ACTION;
        // unregistered in onDestroy.
        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkStatusReceiver, intentFilter);

        // execute uses AsyncTask's serial executor, so FingerprintCheckTask, also started with
        // execute, runs only after this task finishes.
        startupTask.execute();
        // Observation starts here and stops in onDestroy.
        networkMonitor = ScreenshotDetector.newInstance(EPApp.instance);
        networkMonitor.setListener(new ScreenshotListener(this));
        networkMonitor.startObserving();
        // The tab bar model is a shared instance; its listener feeds handler message 101.
        tabBarModel = HomeNewTabBarModel.getInstance();
        tabBarModel.setNavListener(tabBarListener);

        fingerprintHelper = new HomePrefs(EPApp.instance);
        pushGuideStore = new CommonPrefs(EPApp.instance);
        // Names, pressed icons and normal icons per tab index; they are the fallback text and
        // placeholders when the model has no name or picture URL.
        tabNameRes = new int[]{R.string.tab_home_yfb, R.string.tab_home_financing, R.string
                .tab_home_loan,
                R.string.tab_home_expl, R.string.tab_home_personal};
        tabPressedIcons = new int[]{R.drawable.tab_home_press, R.drawable.tab_finance_press,
                R.drawable.tab_loan_press,
                R.drawable.tab_expl_press, R.drawable.tab_mine_press};
        tabNormalIcons = new int[]{R.drawable.tab_home, R.drawable.tab_finance, R.drawable
                .tab_loan, R.drawable.tab_expl,
                R.drawable.tab_mine};

        layoutBase = findViewById(R.id.layout_base);
        findViewById(R.id.tab);
        tabViews[0] = findViewById(R.id.tab1);
        tabViews[1] = findViewById(R.id.tab2);
        tabViews[2] = findViewById(R.id.tab3);
        tabViews[3] = findViewById(R.id.tab4);
        tabViews[4] = findViewById(R.id.tab5);
        // All five tabs share onClick, which maps the view id to a tab index.
        tabViews[0].setOnClickListener(this);
        tabViews[1].setOnClickListener(this);
        tabViews[2].setOnClickListener(this);
        tabViews[3].setOnClickListener(this);
        tabViews[4].setOnClickListener(this);
        // With the stored quickload setting on, the quickload service starts; on Android O and
        // later it must be started through startForegroundService.
        if (PreferenceUtil.getBoolean(EPApp.instance, "NotifyQuickloadKey", false)) {
            Intent intent = new Intent(this, QuickloadService.class);
            intent.putExtra("quickload", "quickload_switch");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }

        }
        // openApps picks the first tab: empty gives home; an unknown non-empty value calls no
        // initLayout, so currentTab stays 0 and onResume shows the home fragment.
        openApps = launchIntent.getStringExtra("openApps");
        linkUrl = launchIntent.getStringExtra("linkUrl");
        isExternalPageRouter = launchIntent.getBooleanExtra("isExternalPageRouter",false);
        if (TextUtils.isEmpty(openApps)) {
            initLayout("home");
        } else if ("myassets".equalsIgnoreCase(openApps)) {
            initLayout("myassets");
        } else if ("home".equalsIgnoreCase(openApps)) {
            initLayout("home");
        } else if ("tabhome".equalsIgnoreCase(openApps)) {
            initLayout("tabhome");
        } else if ("lc".equalsIgnoreCase(openApps)) {
            initLayout("lc");
        } else if ("tabloan".equalsIgnoreCase(openApps)) {
            initLayout("tabloan");
        } else if ("tabexpl".equalsIgnoreCase(openApps)) {
            initLayout("tabexpl");
        }

        // A valid token without a logged-in session triggers auto logon; autoLogonFpCallback then
        // registers the push device and runs any tap waiting for the logon.
        if (LogonProxyUtil.getInstance().hasValidToken()) {
            if (EPApp.instance.isLoggedIn()) {
                new PushDeviceRegistration().registerDevice();
            } else {
                HandlerLogonOperation.getInstance().autoLogon(autoLogonFpCallback, "CHANNEL_HOME");
            }
        }

        // 需要解析点击的是哪个消息，再获取消息详情并跳转
        handleAutoStart(savedInstanceState);

        // Re-logon with fingerprint or a gesture password set up: the link is handled directly and
        // onCreate returns, skipping the generic hint below. If the link's account parameter
        // differs from getUserToken (e.g. "a1" vs "b2") the hint page comes first and
        // handleLinkUrl runs from its callback.
        if (LogonUserInfoUtil.isReLogon()) {
            String userId = getUserToken();
            boolean hasFingerPrint = FingerprintAuthenticator.getInstance().isFingerprintAvailable();
            boolean isFingerSuspended = FingerprintManager2.getInstance().isFingerprintSuspended();
            boolean isFingerEnabled = FingerprintManager2.getInstance().isFingerprintOn();
            boolean hasGesturePWd = !TextUtils.isEmpty(GestureManager.getInstance().getGesturePwd(userId));// 判断有无手势密码
            boolean isLogOn = EPApp.instance.isLoggedIn();

            boolean isUserNull = TextUtils.isEmpty(LogonUserInfoUtil.getUserLogonInfo().getUserNo());
            boolean isNumNull = TextUtils.isEmpty(LogonUserInfoUtil.getUserLogonInfo().getMobile());

            boolean isGestureEnable = GestureManager.getInstance().isGestureEnabled();

            if (((hasFingerPrint && isFingerSuspended) || hasGesturePWd)) {
                if (!isUserNull && !isNumNull && (isGestureEnable || isFingerEnabled)) {
                    // 链接中的账号与当前账号不一致时先弹提示
                    if (!TextUtils.isEmpty(linkUrl)) {
                        String accountParam = PageRouterProxy.getQueryParameter(linkUrl, "account");
                        if ((isLogOn || LogonProxyUtil.getInstance().hasValidToken())
                                && !TextUtils.isEmpty(accountParam) && !accountParam.equals(userId)) {
                            ToAppHintProxy.getInstance().gotoAppHintActivity(this, linkUrl, !isExternalPageRouter,
                                    new ToAppHintProxy.ICallBack() {
                                        @Override
                                        public void onClick() {
                                            handleLinkUrl();
                                        }
                                    });
                            return;
                        }
                    }
                    handleLinkUrl();
                    return;
                }
            } else if (isLogOn) {
                //除了首页和myassets 其他从h5页面跳转进入app，都需要弹出提示
                if (!TextUtils.isEmpty(linkUrl)
                        && !"myassets".equalsIgnoreCase(openApps)) {
                    ToAppHintProxy.getInstance().gotoAppHintActivity(this, linkUrl,!isExternalPageRouter);
                    return;
                }
            } else if (!TextUtils.isEmpty(linkUrl)
                    && !linkUrl.contains(
                    "t.shortlink.example?key=doubleSign")) {
                LogonProxyUtil.getInstance().checkLogon(this,
                        new UpdateCallback<ApiResponse>() {

                            @Override
                            public void onUpdate(ApiResponse response) {
                                if (LauncherActivity.this == null
                                        || CommonUtils2
                                        .isActivityGone(LauncherActivity.this)) {
                                    return;
                                }
                                if (response != null) {
                                    ToAppHintProxy.getInstance().gotoAppHintActivity(LauncherActivity.this, linkUrl,!isExternalPageRouter);
                                }
                            }
                        }, "H5ToApp");
            }
        }
        //除了首页和myassets 其他从h5页面跳转进入app，都需要弹出提示
        if (!TextUtils.isEmpty(linkUrl)
                && !"myassets".equalsIgnoreCase(openApps)) {
            ToAppHintProxy.getInstance().gotoAppHintActivity(this, linkUrl,!isExternalPageRouter);
        }

        PreferenceUtil.putString(EPApp.instance, "colorNum", "");
    }

    @Override
    protected void onDestroy() {

        // Each step undoes one registration from onCreate; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, as after the early
        // return in onCreate, and those are caught here.
        EventBus.getDefault().unregister(this);
        try {
            if (homeReceiver != null) {
                homeReceiver.unregister(this);
            }

        } catch (IllegalArgumentException e) {
            e.getMessage();
        }

        try {
            if (networkMonitor != null) {
                networkMonitor.stopObserving();
            }
        } catch (IllegalArgumentException e) {
        }
        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.getMessage();
        }

        if (pluginNoticeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(pluginNoticeReceiver);
        }
        if (logonStatusReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(logonStatusReceiver);
        }

        RiskInfoProxy.stopRiskTimer();
        BatteryMonitor.getInstance().unregister();
        // Only non-null once registered in onCreate, so the null check covers the early-return
        // case.
        if (networkStatusReceiver != null) {
            unregisterReceiver(networkStatusReceiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on tab 1 is first offered to a FinanceHomeFragment, which may consume it; otherwise
        // the task moves to the background, so back never finishes the launcher. With the new
        // class list tab 1 is a FinanceFragment and back goes straight to moveTaskToBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentTab == 1) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                        String.valueOf(currentTab));
                if (fragment != null && fragment instanceof FinanceHomeFragment) {
                    if (((FinanceHomeFragment) fragment).onKeyDown(keyCode, event)) {
                        return true;
                    }
                }
            }
            moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // 需要解析点击的是哪个消息，再获取消息详情并跳转
        handleAutoStart(null);

        // Only intents with extras change the tab or route a link.
        if (intent.getExtras() != null) {
            openApps = intent.getStringExtra("openApps");
            linkUrl = intent.getStringExtra("linkUrl");
            isExternalPageRouter = intent.getBooleanExtra("isExternalPageRouter",false);
            // Unlike onCreate, "home" and "tabhome" tap tab 0 through onClick and return at once,
            // skipping link handling and super.onNewIntent.
            if ("myassets".equalsIgnoreCase(openApps)) {
                initLayout("myassets");
            } else if ("home".equalsIgnoreCase(openApps)
                    || "tabhome".equalsIgnoreCase(openApps)) {
                tabViews[0].performClick();
                return;
            } else if ("lc".equalsIgnoreCase(openApps)) {
                initLayout("lc");
            } else if ("tabloan".equalsIgnoreCase(openApps)) {
                initLayout("tabloan");
            } else if ("tabexpl".equalsIgnoreCase(openApps)) {
                initLayout("tabexpl");
            }
            // The gesture and fingerprint routing runs only for intents from the splash screen.
            boolean isFromSplash = intent.getBooleanExtra("isFromSplash", false);

            if (isFromSplash && LogonUserInfoUtil.isReLogon()) {

                String userId = getUserToken();
                boolean hasFingerPrint = FingerprintAuthenticator.getInstance().isFingerprintAvailable();
                boolean isFingerSuspended = FingerprintManager2.getInstance().isFingerprintSuspended();
                boolean isFingerEnabled = FingerprintManager2.getInstance().isFingerprintOn();
                boolean hasGesturePWd = !TextUtils.isEmpty(GestureManager.getInstance().getGesturePwd(userId));// 判断有无手势密码
                boolean isLogOn = EPApp.instance.isLoggedIn();

                boolean isUserNull = TextUtils.isEmpty(LogonUserInfoUtil.getUserLogonInfo().getUserNo());
                boolean isNumNull = TextUtils.isEmpty(LogonUserInfoUtil.getUserLogonInfo().getMobile());

                boolean isGestureEnable = GestureManager.getInstance().isGestureEnabled();

                if (((hasFingerPrint && isFingerSuspended) || hasGesturePWd)) {
                    // Differs from onCreate: fingerprint turned on is enough here even without a
                    // user number or mobile.
                    if ((!isUserNull && !isNumNull && isGestureEnable) || isFingerEnabled) {
                        // 链接中的账号与当前账号不一致时先弹提示
                        if (!TextUtils.isEmpty(linkUrl)) {
                            String accountParam = PageRouterProxy.getQueryParameter(linkUrl, "account");
                            if ((isLogOn || LogonProxyUtil.getInstance().hasValidToken())
                                    && !TextUtils.isEmpty(accountParam) && !accountParam.equals(userId)) {
                                ToAppHintProxy.getInstance().gotoAppHintActivity(this, linkUrl, !isExternalPageRouter,
                                        new ToAppHintProxy.ICallBack() {
                                            @Override
                                            public void onClick() {
                                                handleLinkUrl();
                                            }
                                        });
                                return;
                            }
                        }
                        // super.onNewIntent is called before each early return.
                        handleLinkUrl();
                        super.onNewIntent(intent);
                        return;
                    }
                } else if (isLogOn) {
                    //除了首页和myassets 其他从h5页面跳转进入app，都需要弹出提示
                    if (!TextUtils.isEmpty(linkUrl)
                            && !"myassets".equalsIgnoreCase(openApps)) {
                        ToAppHintProxy.getInstance().gotoAppHintActivity(this, linkUrl,!isExternalPageRouter);
                        super.onNewIntent(intent);
                        return;
                    }
                } else if (!TextUtils.isEmpty(linkUrl)
                        && !linkUrl.contains("t.shortlink.example?key=doubleSign")) {
                    final String accountParam = PageRouterProxy.getQueryParameter(linkUrl, "account");
                    LogonProxyUtil.getInstance().checkLogon(this,
                            new UpdateCallback<ApiResponse>() {

                                @Override
                                public void onUpdate(ApiResponse response) {
                                    if (LauncherActivity.this == null
                                            || CommonUtils2
                                            .isActivityGone(LauncherActivity.this)) {
                                        return;
                                    }
                                    if (response != null) {
                                        if (!TextUtils.isEmpty(accountParam)) {
                                            String expectedLogonId = accountParam;
                                            String actualLogonId = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId();
                                            if (!expectedLogonId.equals(actualLogonId)) {
                                                ToAppHintProxy.getInstance().gotoAppHintActivity(LauncherActivity.this, linkUrl,!isExternalPageRouter);
                                            }
                                        }
                                    }
                                }
                            }, "H5ToApp");
                }
            }

            // 除了首页和myassets 其他从h5页面跳转进入app，都需要弹出提示
            if (!TextUtils.isEmpty(linkUrl)
                    && !"myassets".equalsIgnoreCase(openApps)) {
                ToAppHintProxy.getInstance().gotoAppHintActivity(this, linkUrl,!isExternalPageRouter);
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(this, "", "", pageName,
                "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go only to homeFragment; the guest fragment and other tabs get nothing from
        // here.
        if (homeFragment != null) {
            homeFragment.processPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(this, "", pageName, null);


        // Fills the screen metrics if onCreate could not.
        updateScreenMetrics();
        // A 1 ms scale from 1.0 to 1.0 with fillAfter leaves layoutBase at its normal size on
        // every resume.
        Animation a = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        AnimationSet set = new AnimationSet(true);
        a.setDuration(1);
        set.addAnimation(a);
        set.setFillAfter(true);
        layoutBase.startAnimation(set);

        // At most one fingerprint check at a time; the task clears the field when it finishes.
        if (fingerprintTask == null) {
            fingerprintTask = new FingerprintCheckTask();
            fingerprintTask.execute();
        }

        // Without a valid token the fingerprint flag on tab 4 is hidden.
        if (!LogonProxyUtil.getInstance().hasValidToken()) {
            if (fingerprintEnabled) {
                tabViews[4].findViewById(R.id.tab_icon).setVisibility(View.INVISIBLE);
            }
        }

        // Showing again on resume needs the "VirusNotify" switch (default closed); message 102
        // does not check it.
        if (virusDetected && !virusDialogShown &&
                SwitchConfigManager2.getInstance().isItemOpen(
                        "VirusNotify", false)) {
            showVirusDialog();
        }

        // Six hours is 21,600,000 ms. The first resume only records the time, the clock going back
        // resets it, and an equal time does nothing. E.g. last 1,000,000 and now 22,600,001 gives
        // offset 21,600,001, so a check runs and the time is updated.
        long currentTime = System.currentTimeMillis();
        // 距上次检查超过六小时则重新请求更新信息
        if (lastCheckTime == -1 || currentTime < lastCheckTime) {
            //重置时间，用以比较时间，是否需要询问版本信息
            lastCheckTime = currentTime;
        } else if (currentTime > lastCheckTime) {
            long offset = currentTime - lastCheckTime;

            if (offset > 6 * 60 * 60 * 1000) {
                // Switch open: full upgrade check; closed: only the version switch request.
                if (SwitchConfigManager2.getInstance()
                        .isItemOpen("VersionUpdateDialog", true)) {
                    checkEppVersion("");
                    lastCheckTime = currentTime;
                } else {
                    VersionSwitchLoader versionSwitchLoader = new VersionSwitchLoader();
                    Bundle bundle = new Bundle();
                    bundle.putString("platformType", "02");
                    bundle.putString("versionName",
                            AppUpdateManager.getVersionName(LauncherActivity.this));
                    versionSwitchLoader.requestVersionSwitch(bundle);
                    lastCheckTime = currentTime;
                }
            }
        }

        // The first version check runs 2000 ms after the first resume.
        if (handler != null && !handlerScheduled) {
            handler.sendEmptyMessageDelayed(104, 2000L);
            handlerScheduled = true;
        }

        // On the home tab each resume shows the home fragment again, which picks the logged-in or
        // guest fragment by the current token, then may offer the push guide: directly when there
        // is no token or the session is logged in, after auto logon when there is a token but no
        // session.
        if (currentTab == 0) {
            showTabFragment(currentTab);
            if (!LogonProxyUtil.getInstance().hasValidToken()) {
                if (shouldShowPushGuide()) {
                    // 未登录时显示推送引导
                    showPushGuideDialog();
                }
            } else {
                if (EPApp.instance.isLoggedIn()) {
                    if (shouldShowPushGuide()) {
                        // 已登录时显示推送引导
                        showPushGuideDialog();
                    }
                } else {
                    HandlerLogonOperation.getInstance().autoLogon(autoLogonCallback, "CHANNEL_HOME");
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On focus on tab 0, whichever home fragment sits under tag "0" gets its delayed init if
        // not done yet; the matching field must also be non-null.
        if (hasFocus && currentTab == 0) {
            FragmentManager manager = getSupportFragmentManager();
            HomeFragment findFragment;
            Fragment fragment = manager.findFragmentByTag(String.valueOf(0));
            if (fragment != null && homeFragment != null && fragment instanceof HomeFragment) {
                findFragment = (HomeFragment) fragment;
                if (!findFragment.hasInited()) {
                    findFragment.initDelay();
                }
            } else if (fragment != null && guestFragment != null && fragment instanceof GuestHomeNewFragment) {
                GuestHomeNewFragment guestHomeFragment = (GuestHomeNewFragment) fragment;
                if (!guestHomeFragment.hasInited()) {
                    guestHomeFragment.initDelay();
                }
            }

            // On Android 10 and later the deep link check is done here, once the window has focus.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    fragment != null && homeFragment != null && fragment instanceof HomeFragment) {
                HomeFragment homeFragment2 = (HomeFragment) fragment;
                if (!homeFragment2.hasCheckedDpLink()) {
                    homeFragment2.checkDeepLink();
                }
            }

            // 处理剪贴板口令暗号
            String command = ClipboardHelper.getClipboardText(this);
            if (!TextUtils.isEmpty(command)
                    && SwitchConfigManager2.getInstance().isItemOpen(
                    "kouling", false)) {

                // The switch's desc is a comma-separated list of delimiters, with three built-in
                // ones when it is empty. A delimiter found at two or more positions qualifies and
                // the text from its first to its last occurrence, inclusive, is sent: "xx$AB12$yy"
                // with "$" gives "$AB12$". Only the first qualifying delimiter is used.
                String money = SwitchConfigManager2.getInstance().getItemDesc(
                        "kouling");
                String[] moneySplit = null;
                if (!TextUtils.isEmpty(money)) {
                    moneySplit = money.split(",");
                } else {
                    moneySplit = new String[]{"$", "€", "₣"};
                }
                for (int i = 0; i < moneySplit.length; i++) {
                    if (command.indexOf(moneySplit[i]) != command
                            .lastIndexOf(moneySplit[i])) {
                        HomeMesCommandHelper helper = new HomeMesCommandHelper();
                        helper.setCommandListener(mesCommandCallback);
                        helper.requestCommand(command.substring(
                                command.indexOf(moneySplit[i]),
                                command.lastIndexOf(moneySplit[i]) + 1));

                        break;
                    }
                }
            }

        }
    }

    private void clearCacheIfNeeded() {
        // Runs on startupTask's thread. When the "clearCache" item exists, its status is "close"
        // and its desc differs from the stored desc, the string clearCache is stored as the new
        // desc and the WebView cache is cleared.
        CommonPrefs helper = new CommonPrefs(EPApp.instance);

        String oldDesc = helper.getClearCacheModuleDesc();

        SwitchConfigManager2.SwitchItem item = SwitchConfigManager2.getInstance().getItem("clearCache");
        if (item != null && TextUtils
                .equals("close", SwitchConfigManager2.getInstance().getItemStatus("clearCache"))
                && !oldDesc.equals(item.desc)) {
            helper.setClearCacheModuleDesc("clearCache");
            EpaUtils.clearWebViewCache(getBaseContext());
        }
    }

    /*
    首页检查 epp版本更新
     */
    private void checkEppVersion(String token) {

        String a = "checkEppVersionNew():token==" + token;
        // Requests upgrade info for platform "02" and the installed version name; a non-empty
        // token adds preview mode and the preview uid.
        UpgradeInfoFetcher update = new UpgradeInfoFetcher();
        Bundle bundle = new Bundle();
        bundle.putString("platformType", "02");
        bundle.putString("versionName",
                AppUpdateManager.getVersionName(LauncherActivity.this));

        if (token != null && token.length() != 0) {
            bundle.putString("previewMode", "1");
            bundle.putString("previewUid", token);
        }

        update.fetchUpgradeInfo(bundle,
                new UpdateCallback<ApiResponse>() {

                    @Override
                    public void onUpdate(ApiResponse response) {
                        // A null response, one without JSON data or a destroyed activity ends
                        // here; otherwise showVersionUpdateDialog decides from AppConfigBean, not
                        // from this response.
                        if (response == null || response.getJSONObjectData() == null
                                || ActivityLifeCycleUtil.isActivityDestory(LauncherActivity.this)) {
                            return;
                        }
                        String log = "handler showUpdateDialog() = " + response.getJSONObjectData().toString();
                        try {
                            showVersionUpdateDialog();
                        } catch (NullPointerException e) {
                            e.toString();
                        }
                    }
                });

    }

    private String getUserToken() {
        // Empty when there is no logon info; callers hash the result into per-user preference keys
        // or compare it with a link's account.
        if (LogonUserInfoUtil.getUserLogonInfo() == null) {
            return "";
        }
        return LogonUserInfoUtil.getUserLogonInfo().getToken();
    }

    private void initLayout(String keyValue) {
        String log = "initLayout keyValue = " + keyValue;
        // "home" and "tabhome" reset the bar, paint tab 0 pressed and show the home fragment
        // without hiding the previous tab or changing currentTab; other known keys set currentTab,
        // and an unknown key returns with nothing changed. needsLayoutInit is set even on the home
        // path, where updateTabSignState is not called.
        int previousTab = currentTab;
        needsLayoutInit = true;
        if ("home".equals(keyValue) ||
                "tabhome".equals(keyValue)) {
            resetTabs();
            int pos = 0;
            ImageView img_and_gpStatus = (ImageView) tabViews[pos].findViewById(R.id.img_btn);
            HomeTabIconModel icon = tabBarModel.getTabIcon(String.valueOf(pos));
            ImageLoaderUtils.loadImageWithPlaceholder(this, icon.getPressedPicUrl(), img_and_gpStatus, tabPressedIcons[pos]);
            TextView tv = (TextView) tabViews[pos].findViewById(R.id.tab_name);
            tv.setTextColor(icon.getTextSelectColor());
            showTabFragment(pos);
            return;
        } else if ("myassets".equals(keyValue)) {
            currentTab = 4;
        } else if ("lc".equals(keyValue)) {
            currentTab = 1;
        } else if ("tabloan".equals(keyValue)) {
            currentTab = 2;
        } else if ("tabexpl".equals(keyValue)) {
            currentTab = 3;
        } else {
            return;
        }

        // Both home fragments are created and marked inited before a non-home tab opens, so a
        // later showTabFragment(0) reuses them.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            homeFragment.setInited();
        }
        if (guestFragment == null) {
            guestFragment = new GuestHomeNewFragment();
            guestFragment.setInited();
        }
        // The previous tab's fragment is hidden only when the tab really changed; badges are
        // redrawn before the new fragment is shown.
        if (previousTab != currentTab) {
            hideTabFragment(previousTab);
        }
        updateTabSignState(currentTab);
        showTabFragment(currentTab);
    }

    private void updateScreenMetrics() {
        // Runs the measurement only while width or height is still unset, so the shared values are
        // filled once.
        if (App_Config.APP_MOBILE_WIDTH <= 0 || App_Config.APP_MOBILE_HEIGHT <= 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            App_Config.APP_MOBILE_DENSITY = dm.density;
            App_Config.APP_MOBILE_HEIGHT = dm.heightPixels;
            App_Config.APP_MOBILE_WIDTH = dm.widthPixels;
        }
    }

    /**
     * 判断是否需要显示推送引导弹窗
     */
    private boolean shouldShowPushGuide() {

        // Returns true only when the flag is unset, notifications are off, the stored JSON has a
        // non-empty time, ignore is false and that time is older than 24 hours. The flag is set on
        // the first call whatever the outcome, so later calls return false while it stays set.
        if (pushGuideStore.isHomePushGuideFlag()) {
            return false;
        }

        pushGuideStore.setHomePushGuideFlag(true);

        // With notifications on, the stored time is cleared; if they are turned off later, the
        // first check only restamps the time, so the guide waits another 24 hours.
        if (EpaUtils.areNotificationsEnabled(this)) {
            String guideInfo = pushGuideStore.getHomePushGuide();
            if (!TextUtils.isEmpty(guideInfo)) {
                try {
                    JSONObject jsonObject = new JSONObject(guideInfo);
                    jsonObject.put("push_guide_time", "");
                    pushGuideStore.setHomePushGuide(jsonObject.toString());
                } catch (Exception e) {
                }
            }
            return false;
        }

        String guideInfo = pushGuideStore.getHomePushGuide();
        // No stored JSON yet: one is created with the current time and false is returned, so a
        // first-time user waits 24 hours.
        boolean ignoreGuide = TextUtils.isEmpty(guideInfo);
        try {
            if (ignoreGuide == false) {
                JSONObject jsonObject = new JSONObject(guideInfo);
                String time = jsonObject.optString("push_guide_time", "");
                boolean ignore = jsonObject.optBoolean("push_guide_ignore",
                        false);
                if (TextUtils.isEmpty(time)) {
                    jsonObject.put("push_guide_time", System.currentTimeMillis() + "");
                    pushGuideStore.setHomePushGuide(jsonObject.toString());
                    return false;
                }


                if (!ignore) {
                    // 24 * 60 * 60 * 1000 is 86,400,000 ms; with now 1,090,000,000 the limit is
                    // 1,003,600,000, and the guide is due when compareAmount ranks the stored time
                    // below it.
                    long timeInMills = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
                    return CommonUtils2.compareAmount(time, timeInMills + "") < 0;

                }

            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("push_guide_time", System.currentTimeMillis() + "");
                pushGuideStore.setHomePushGuide(jsonObject.toString());
            }

        } catch (Exception e) {
            return false;
        }

        return false;
    }

    private class FingerprintStatusListener implements FingerprintStatusManager.StatusCallback {

        @Override
        public void onStatusLoaded(FingerprintStatusManager.PayStatusInfo payStatusInfo) {

            // A finishing activity ignores the result.
            if (isFinishing() || handler == null) {
                return;
            }

            // Only ftrSwitchStatus "1" together with isOpen "-1" enables the flag; handler message
            // 103 then redraws tab 4.
            if ("1".equals(payStatusInfo.ftrSwitchStatus) && "-1".equals(payStatusInfo.isOpen)) {
                fingerprintEnabled = true;
            } else {
                fingerprintEnabled = false;
            }

            handler.sendEmptyMessage(103);
        }

        /**
         * A failed query changes neither fingerprintEnabled nor the tab.
         */
        @Override
        public void onStatusFailed(FingerprintStatusManager.PayStatusInfo payStatusInfo) {

        }
    }

    /**
     * 推送消息后跳转消息详情，处理点击时，通过消息解析出消息详情并跳转
     */
    private void handleAutoStart(Bundle savedInstanceState) {
        // Runs only without saved state and with the "autoStart" preference set; the early returns
        // below leave "autoStart" set, so the next create or new intent checks again.
        if ((savedInstanceState == null)
                && getSharedPreferences("com.mivaro.mobile.epa_preferences", Context.MODE_PRIVATE)
                .getBoolean("autoStart", false)) {
            // With the payment code flag set and the stored target being the payment code or the
            // staff code screen, the launcher opens nothing.
            if (getSharedPreferences("com.mivaro.mobile.epa_preferences", Context.MODE_PRIVATE)
                    .getBoolean("praymentcode_flag", false)) {
                String s = PreferenceUtil.getString(this, "autoStartActivity");
                if ((s != null && s.equals("paymentCode"))
                        || "com.mivaro.mobile.epa.staffcode.StaffCodeHomeActivity".equals(s)) {
                    return;
                }
            }

            int msgId = PreferenceUtil.getInt(this, "autoStartMessageId");
            String activity = PreferenceUtil.getString(this, "autoStartActivity");

            // A message id of 0 together with no activity name means there is nothing to open.
            if (msgId == 0 && TextUtils.isEmpty(activity)) {
                return;
            }

            // After the channel check, a "0000" response reads the stored target and content, logs
            // the click, refreshes the message list (its callback marks the message read) and
            // opens a web page, an order detail, a router page or the message center.
            LogonProxyUtil.getInstance().checkChannelEvent(this,
                    new UpdateCallback<ApiResponse>() {

                        @Override
                        public void onUpdate(ApiResponse response) {
                            if (CommonUtils2.isActivityGone(LauncherActivity.this)
                                    || response == null) {
                                return;
                            }

                            if ("0000".equals(response.getResponseCode())) {
                                String autoStartTarget = PreferenceUtil.getString(
                                        LauncherActivity.this, "autoStartTarget");

                                String autoStartContent = PreferenceUtil.getString(
                                        LauncherActivity.this, "autoStartContent");

                                String msgId = "" + PreferenceUtil.getInt(LauncherActivity.this,
                                        "autoStartMessageId");

                                CustomStatisticsProxy.setCustomEvent("click", "clickno", msgId);

                                MessageListRequest request = new MessageListRequest();
                                request.setCallback(new AutoStartMessageCallback());

                                // 标记当前打开的消息为已阅读
                                request.fetch();

                                if (MessageType.WEBVIEW.code.equals(autoStartTarget)
                                        && !TextUtils.isEmpty(autoStartContent)) {
                                    Intent jumpIntent = new Intent(LauncherActivity.this, H5UCBaseActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", autoStartContent);
                                    jumpIntent.putExtras(bundle);
                                    startActivity(jumpIntent);
                                } else {
                                    if (MessageType.MODULE.code.equals(autoStartTarget)
                                            && !TextUtils.isEmpty(autoStartContent)) {

                                        if (autoStartContent.startsWith("ddxq")) {
                                            try {
                                                // The order number is the text after the first '#':
                                                // "ddxq#A100" gives "A100"; with no '#', indexOf
                                                // gives -1 and the whole content is used. Any
                                                // exception falls through to the router check.
                                                String orderNo = autoStartContent
                                                        .substring(autoStartContent.indexOf("#") + 1);
                                                if (TextUtils.isEmpty(orderNo)) {
                                                    return;
                                                }

                                                Intent jumpIntent = new Intent(
                                                        LauncherActivity.this, TransferToCardDetailActivity.class);

                                                Bundle bundle = new Bundle();
                                                bundle.putString("fragment", "efb");

                                                bundle.putString("payerUserNo", ((ExchangeRmdNumBean) RandomPassManager
                                                        .getCurrentInfo()).getAccountNo());
                                                bundle.putString("orderNo", orderNo);
                                                jumpIntent.putExtras(bundle);
                                                startActivity(jumpIntent);

                                                return;
                                            } catch (Exception e) {
                                            }
                                        }

                                        // This path and the order detail path return before the
                                        // shared flag reset below; only this one clears
                                        // "newmessageinmessagecenter" itself.
                                        if (PageRouterProxy.isMatchPageRouterRule(autoStartContent)) {
                                            PageRouterUtil.getInstance().gotoPageWithFlag(
                                                    LauncherActivity.this, autoStartContent,true);
                                            PreferenceUtil.putBoolean(LauncherActivity.this,
                                                    "newmessageinmessagecenter", false);
                                            return;
                                        }
                                    }
                                    Intent jumpIntent = new Intent(LauncherActivity.this,
                                            MessageHomeActivity.class);
                                    startActivity(jumpIntent);
                                }

                                // 清除消息中心的新消息标记
                                PreferenceUtil.putBoolean(LauncherActivity.this,
                                        "newmessageinmessagecenter", false);
                            } else {
                                // Any other response code shows the server's message as a toast.
                                ToastUtil.showMessage(response.getResponseMsg());
                            }
                        }
                    });

            PreferenceUtil.putBoolean(this, "autoStart", false);
        }
    }

    private void showSignIcon(int i, HomeTabIconModel loadedModel) {
        String tag = "show sign[" + i + "]";
        // Marks the badge shown in memory and in preferences under the MD5 of the token, or
        // "no_user" when there is no logon info.
        signStatus[i] = 1;

        String userToken = LogonUserInfoUtil.getUserLogonInfo() != null ? EpaEncrypt.getMD5Str(getUserToken()) : "no_user";
        PreferenceUtil.putInt(this, "sign_status" + userToken + "_" + i, 1);
        PreferenceUtil.putString(this, "sign_url" + userToken + "_" + i, loadedModel.getSignUrl());

        // On tab 4 with fingerprint on, the flag image (31 by 22 dp) takes the badge's place;
        // otherwise the sign image loads from its URL, and tab 4 goes back to 35 by 13 dp.
        if (fingerprintEnabled && 4 == i) {
            ImageView tabIcon = (ImageView) tabViews[4].findViewById(R.id.tab_icon);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabIcon.getLayoutParams();
            if (params != null) {
                params.width = (int) (31 * App_Config.APP_MOBILE_DENSITY + 0.5f);
                params.height = (int) (22 * App_Config.APP_MOBILE_DENSITY + 0.5f);
                tabIcon.setLayoutParams(params);
            }

            tabIcon.setImageResource(R.drawable.home_flag_fingerprint);
        } else {
            if (4 == i) {
                ImageView tabIcon = (ImageView) tabViews[4].findViewById(R.id.tab_icon);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabIcon.getLayoutParams();
                if (params != null) {
                    params.width = (int) (35 * App_Config.APP_MOBILE_DENSITY + 0.5f);
                    params.height = (int) (13 * App_Config.APP_MOBILE_DENSITY + 0.5f);
                    tabIcon.setLayoutParams(params);
                }
            }
            ImageLoaderUtils.loadImageWithTransition(this, loadedModel.getSignUrl(),
                    (ImageView) tabViews[i].findViewById(R.id.tab_icon));
        }

        tabViews[i].findViewById(R.id.tab_icon).setVisibility(View.VISIBLE);

    }

    private void updateTabSignState(int i) {
        HomeTabIconModel loadedModel;
        String log = "setBtnAnim: " + i;
        // All tabs are reset to the normal look first; the tapped or current tab is painted
        // pressed near the end.
        HomeTabIconModel tabIcon = tabBarModel.getTabIcon(String.valueOf(i));

        resetTabs();
        // Outside a tap, each tab's badge is rebuilt from preferences and the model.
        if (!tabClickInProgress) {
            boolean hasValidToken = LogonProxyUtil.getInstance().hasValidToken();
            String userToken = (LogonUserInfoUtil.getUserLogonInfo() != null && hasValidToken) ? EpaEncrypt.getMD5Str(
                    getUserToken()) : "no_user";
            for (int j = 0; j < 5; j++) {
                loadedModel = tabBarModel.getTabIcon(String.valueOf(j));
                // A tab with no sign URL is skipped; its in-memory status and badge visibility
                // stay as they were.
                if (loadedModel.getSignUrl() == null) {
                    PreferenceUtil.putString(LauncherActivity.this, "sign_url" + userToken + "_" + j,
                            loadedModel.getSignUrl());
                    continue;
                }
                signStatus[j] = getSharedPreferences("com.mivaro.mobile.epa_preferences",
                        Context.MODE_PRIVATE).getInt("sign_status" + userToken + "_" + j, -1);

                signUrls[j] = getSharedPreferences("com.mivaro.mobile.epa_preferences",
                        Context.MODE_PRIVATE).getString("sign_url" + userToken + "_" + j, null);

                boolean isDiff = false;
                // Changed means the stored URL differs from the model's: stored "u1" with model
                // "u2" is changed, and a stored null with any model URL is changed too.
                isDiff = signUrls[j] != null ? !(signUrls[j].equals(loadedModel
                        .getSignUrl())) : (loadedModel.getSignUrl() != null);
                // Shown when laying out with a stored status other than 0 (-1 included), or on a
                // model update when the URL changed or the badge was shown already.
                if ((needsLayoutInit && signStatus[j] != 0)
                        || (!needsLayoutInit && tabUpdating && isDiff)
                        || (!needsLayoutInit && tabUpdating && signStatus[j] == 1)) {
                    showSignIcon(j, loadedModel);
                } else if (!needsLayoutInit && tabUpdating
                        && !isDiff && j == 4 && !fingerprintEnabled && fingerprintTabState == 1) {
                    fingerprintTabState = 0;
                    showSignIcon(j, loadedModel);
                } else {
                    // Any other case hides the badge and stores status 0.
                    String tag = "dismiss sign icon: " + j;
                    signStatus[j] = 0;
                    PreferenceUtil.putInt(LauncherActivity.this, "sign_status" + userToken + "_" + j,
                            0);
                    tabViews[j].findViewById(R.id.tab_icon).setVisibility(View.INVISIBLE);
                }
            }

            // The fingerprint flag wins over tab 4's badge once the loop is done.
            if (fingerprintEnabled) {
                ImageView tabIcon2 = (ImageView) tabViews[4].findViewById(R.id.tab_icon);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabIcon2.getLayoutParams();
                if (params != null) {
                    params.width = (int) (31 * App_Config.APP_MOBILE_DENSITY + 0.5f);
                    params.height = (int) (22 * App_Config.APP_MOBILE_DENSITY + 0.5f);
                    tabIcon2.setLayoutParams(params);
                }
                tabIcon2.setImageResource(R.drawable.home_flag_fingerprint);
                tabViews[4].findViewById(R.id.tab_icon).setVisibility(View.VISIBLE);
            }

            // Already on tab 4 outside a layout pass: its badge is hidden and stored as 0 when the
            // model's getSignTime is false.
            if (!needsLayoutInit && currentTab == 4
                    && tabBarModel.getTabIcon(String.valueOf(4)) != null
                    && !tabBarModel.getTabIcon(String.valueOf(4)).getSignTime()) {
                signStatus[4] = 0;
                PreferenceUtil.putInt(LauncherActivity.this, "sign_status" + userToken + "_4", 0);
                tabViews[4].findViewById(R.id.tab_icon).setVisibility(View.INVISIBLE);
            }

            needsLayoutInit = false;
        }
        // A model with the large icon hides the normal icon and name and shows the pressed picture
        // large; otherwise the normal icon gets the pressed picture and the selected text color. A
        // null model leaves the tab in its reset look.
        if (tabIcon != null && tabIcon.isShowLargeIcon()) {
            tabViews[i].findViewById(R.id.normal_tab).setVisibility(View.GONE);
            tabViews[i].findViewById(R.id.large_tab).setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImageWithPlaceholder(this, tabIcon.getPressedPicUrl(),
                    (ImageView) tabViews[i].findViewById(R.id.large_tab), tabPressedIcons[i]);
        } else if (tabIcon != null) {
            tabViews[i].findViewById(R.id.normal_tab).setVisibility(View.VISIBLE);
            tabViews[i].findViewById(R.id.large_tab).setVisibility(View.GONE);
            ImageLoaderUtils.loadImageWithPlaceholder(this, tabIcon.getPressedPicUrl(),
                    (ImageView) tabViews[i].findViewById(R.id.img_btn), tabPressedIcons[i]);
            TextView tv = (TextView) tabViews[i].findViewById(R.id.tab_name);
            tv.setTextColor(tabIcon.getTextSelectColor());
        }

        String userToken2 = LogonProxyUtil.getInstance().hasValidToken() ? EpaEncrypt
                .getMD5Str(getUserToken()) : "no_user";
        // Tap only: the tapped tab's badge hides when its getSignTime is false, or when tab 4 is
        // tapped with fingerprint on. Stored only when logon info exists, keyed by the MD5 of the
        // token when it is valid.
        boolean isReallyClick = tabClickInProgress;
        if (isReallyClick) {
            String signLog = "signTime: " + tabIcon.getSignTime();
            if ((!tabIcon.getSignTime() && i >= 0) || (fingerprintEnabled && pendingTab == 4)) {
                String tag = "Tab Click - " + i + " sign dismiss";

                tabViews[i].findViewById(R.id.tab_icon).setVisibility(View.INVISIBLE);
                signStatus[i] = 0;
                if (LogonUserInfoUtil.getUserLogonInfo() != null) {
                    PreferenceUtil.putInt(LauncherActivity.this, "sign_status" + userToken2 + "_"
                            + i, 0);
                }
            }

            // Tapping any tab other than 4 with fingerprint on puts the flag back on tab 4 and
            // records status 1.
            if (pendingTab != 4 && fingerprintEnabled) {
                ImageView tabIcon3 = (ImageView) tabViews[4].findViewById(R.id.tab_icon);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabIcon3.getLayoutParams();
                if (params != null) {
                    params.width = (int) (31 * App_Config.APP_MOBILE_DENSITY + 0.5f);
                    params.height = (int) (22 * App_Config.APP_MOBILE_DENSITY + 0.5f);
                    tabIcon3.setLayoutParams(params);
                }
                tabIcon3.setImageResource(R.drawable.home_flag_fingerprint);
                tabViews[4].findViewById(R.id.tab_icon).setVisibility(View.VISIBLE);
                signStatus[4] = 1;
                if (LogonUserInfoUtil.getUserLogonInfo() != null) {
                    PreferenceUtil.putInt(LauncherActivity.this, "sign_status" + userToken2 + "_4", 1);
                }
            }

            // Leaving home by a tap hides the home badge when its getSignTime is false, then
            // clears switchingFromHome.
            if (i != 0 && switchingFromHome
                    && tabBarModel.getTabIcon(String.valueOf(0)) != null
                    && !tabBarModel.getTabIcon(String.valueOf(0)).getSignTime()) {
                tabViews[0].findViewById(R.id.tab_icon).setVisibility(View.INVISIBLE);
                signStatus[0] = 0;
                if (LogonUserInfoUtil.getUserLogonInfo() != null) {
                    PreferenceUtil.putInt(LauncherActivity.this, "sign_status" + userToken2 + "_0",
                            0);
                }
                switchingFromHome = false;
            }

        }
    }

    private void resetTabs() {
        // Every tab gets its normal icon, the model's name or the built-in name, and the normal
        // color; getTabIcon must return a model for 0 to 4, since the result is used unchecked.
        for (int i = 0; i < 5; i++) {
            HomeTabIconModel tabIcon = tabBarModel.getTabIcon(String.valueOf(i));
            tabViews[i].findViewById(R.id.normal_tab).setVisibility(View.VISIBLE);
            tabViews[i].findViewById(R.id.large_tab).setVisibility(View.GONE);
            ImageLoaderUtils.loadImageWithPlaceholder(this, tabIcon.getUnPressPicUrl(),
                    (ImageView) tabViews[i].findViewById(R.id.img_btn), tabNormalIcons[i]);
            TextView tv = (TextView) tabViews[i].findViewById(R.id.tab_name);
            if (!TextUtils.isEmpty(tabIcon.getFunctionName())) {
                tv.setText(tabIcon.getFunctionName());
            } else {
                tv.setText(tabNameRes[i]);
            }
            tv.setTextColor(CommonUtils2
                    .getAppColorById(R.color.tab_home_name_textColor_normal));
        }
    }

    private void switchTab() {
        // Nothing happens with no pending tab or the same tab. currentTab changes before the
        // redraw, as updateTabSignState reads it; pendingTab is not reset afterwards.
        if (pendingTab != -1 && pendingTab != currentTab) {
            if (currentTab == 0) {
                switchingFromHome = true;
            }
            hideTabFragment(currentTab);
            currentTab = pendingTab;
            showTabFragment(currentTab);
            updateTabSignState(currentTab);
        }
    }

    private void hideTabFragment(int tab) {
        // commitAllowingStateLoss lets this run after onSaveInstanceState without
        // IllegalStateException, at the cost of the change being lost if state is restored.
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(String.valueOf(tab));

        if (f != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.hide(f);
            ft.commitAllowingStateLoss();
        }
    }

    private void showTabFragment(int i) {

        if (4 == i) {
            isMyAssetsTab = true;
        } else {
            isMyAssetsTab = false;
        }

        FragmentManager fm = getSupportFragmentManager();

        // Tab 0 shows HomeFragment with a valid token and GuestHomeNewFragment without; a tag "0"
        // fragment of the wrong type, e.g. the guest page after a logon, is replaced. This branch
        // always returns.
        if (i == 0) {
            if (LogonProxyUtil.getInstance().hasValidToken()) {
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                Fragment hoem = fm.findFragmentByTag(String.valueOf(i));

                if (hoem == null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.home_main_layout, homeFragment, String.valueOf(i));
                    ft.commitAllowingStateLoss();
                } else if (hoem instanceof HomeFragment) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.show(hoem);
                    ft.commitAllowingStateLoss();
                } else {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.home_main_layout, homeFragment,
                            String.valueOf(i));
                    ft.commitAllowingStateLoss();
                }

                return;
            } else {
                if (guestFragment == null) {
                    guestFragment = new GuestHomeNewFragment();
                }

                Fragment home = fm.findFragmentByTag(String.valueOf(i));
                if (home == null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.home_main_layout, guestFragment, String.valueOf(i));
                    ft.commitAllowingStateLoss();
                } else if (home instanceof GuestHomeNewFragment) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.show(home);
                    ft.commitAllowingStateLoss();
                } else {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.home_main_layout, guestFragment,
                            String.valueOf(i));
                    ft.commitAllowingStateLoss();
                }

                return;

            }

        }

        // Tabs 1 to 4 reuse the fragment under their tag or create one by reflection, which needs
        // a public no-argument constructor; if creation fails nothing is shown. add keeps other
        // tab fragments, which hideTabFragment hides. A FinanceHomeFragment gets the model's link
        // URL each time it is shown.
        Fragment f = fm.findFragmentByTag(String.valueOf(i));



        if (f == null) {
            try {
                f = (Fragment) Class.forName(tabFragmentClasses[i].getName()).newInstance();
            } catch (Exception e) {
                return;
            }

            if (1 == i && f instanceof FinanceHomeFragment) {
                ((FinanceHomeFragment) f).setLoadUrl(tabBarModel.getTabIcon(String.valueOf(i)).getLinkUrl());
            }

            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.home_main_layout, f, String.valueOf(i));
            ft.commitAllowingStateLoss();
        } else {
            if (1 == i && f instanceof FinanceHomeFragment) {
                ((FinanceHomeFragment) f).setLoadUrl(tabBarModel.getTabIcon(String.valueOf(i)).getLinkUrl());
            }

            FragmentTransaction ft = fm.beginTransaction();
            ft.show(f);
            ft.commitAllowingStateLoss();
        }
    }

    private void handleLinkUrl() {
        // A first launch from "guide" never routes a link.
        if (launchIntent.getExtras() != null) {
            String fromType = launchIntent.getExtras().getString("from");
            if ("guide".equals(fromType)) {
                return;
            }
        }

        // Routes when a gesture password is on, or fingerprint is on with enrolled fingerprints
        // and a link exists; the same mobile binding check as in homeActionListener comes before
        // the page router.
        boolean hasGesturePassword = GestureManager.getInstance().isGestureEnabled();
        boolean isFingerEnabled = FingerprintManager2.getInstance().isFingerprintOn();
        boolean hasFingerprintKey = FingerprintAuthenticator.getInstance().hasEnrolledFingerprints();
        boolean isFingerEnable = (isFingerEnabled && hasFingerprintKey);

        if (hasGesturePassword || (isFingerEnable && !TextUtils.isEmpty(linkUrl))) {

            if (EPApp.instance.isLoggedIn() && ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId() != null
                    && ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId().contains("@")
                    && !((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).hasBindMobile()) {
                BindMobileManager.getInstance().gotoBindMobile(LauncherActivity.this, true, "");
            } else {
                if (!TextUtils.isEmpty(linkUrl)) {
                    PageRouterUtil.getInstance().gotoPageWithFlag(LauncherActivity.this,linkUrl,!isExternalPageRouter);
                }
            }
        }
    }

    public Fragment getFragmentByTag(String s) {
        FragmentManager fm = getSupportFragmentManager();
        return fm.findFragmentByTag(s);
    }

    public void clickFinanceTab() {
        // The tap on tab 3 happens through handler message 105, after the work the handler is
        // running now.
        if (handler != null) {
            handler.sendEmptyMessage(105);

        }
    }

    public void registerFingerprintListener() {
        // One listener is reused; its result comes back through onStatusLoaded and handler message
        // 103. Called from the background task or a logon callback.
        if (fingerprintListener == null) {
            fingerprintListener = new FingerprintStatusListener();
        }
        FingerprintStatusManager.getInstance().queryPayStatus(fingerprintListener);
    }

    /*
    首页红点处理 对指纹支付开通逻辑处理
     */
    public boolean isFingerprintEnabled() {
        return fingerprintEnabled;
    }

    public boolean isFinanceTabShown() {
        // True only when ActivityStack reports a logon and tab 3 is current.
        return ActivityStack.getInstance().isLogon() && currentTab == 3;
    }

    public void selectTab(int index) {
        // Switches without a tap: no analytics, and updateTabSignState takes its reload branch. -1
        // or the current tab does nothing; other values must be 0 to 4 because showTabFragment
        // indexes arrays with them.
        pendingTab = index;
        switchTab();
    }

    private class AutoStartMessageCallback implements UpdateCallback<ApiResponse> {

        @Override
        public void onUpdate(ApiResponse response) {
            // Every message in the list is saved locally; only the one matching the stored message
            // id, for a web or module target, is marked read first.
            if (isFinishing()) {
                return;
            }

            if ("0000".equals(response.getResponseCode())) {
                List<com.mivaro.mobile.epa.model.notification.Message> messages = ((MessageList) response.getData()).responseList;
                if (messages != null && messages.size() > 0) {
                    for (com.mivaro.mobile.epa.model.notification.Message message : messages) {
                        String autoStartTarget = PreferenceUtil.getString(LauncherActivity.this, "autoStartTarget");


                        if ((MessageType.WEBVIEW.code.equals(autoStartTarget) || MessageType.MODULE.code.equals(autoStartTarget))
                                && message.messageId == PreferenceUtil.getInt(LauncherActivity.this, "autoStartMessageId")) {
                            message.read = 1;
                        }

                        LocalDataStore.getInstance().saveMessage(message);
                    }
                }
            }
        }

    }

    /**
     * 检查指纹支付开通状态
     */
    public class FingerprintCheckTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on a background thread and only when the device reports support and a non-empty
            // getIfaaDeviceId. Without a valid token, without prefs or with the home flag set, the
            // flag is turned off and 103 hides it; otherwise the status is queried, after an auto
            // logon when the session is not logged in. Unsupported devices post nothing and
            // fingerprintEnabled keeps its old value.
            if (FpProxyUtils.getInstance().isSupported() && !TextUtils.isEmpty(FpProxyUtils.getInstance().getIfaaDeviceId())) {

                if (!LogonProxyUtil.getInstance().hasValidToken() || fingerprintHelper == null ||
                        fingerprintHelper.isHomeFppayFlag()) {
                    fingerprintEnabled = false;
                    handler.sendEmptyMessage(103);
                } else {
                    if (EPApp.instance.isLoggedIn()) {
                        registerFingerprintListener();
                    } else {
                        HandlerLogonOperation.getInstance().autoLogon(fingerprintStatusCallback, "checkFpStatus");
                    }
                }
            }

            // Cleared from the background thread so the next onResume can start a new check.
            fingerprintTask = null;

            return null;
        }

    }

    /**
     * 自动登录后查询指纹支付状态
     */
    private UpdateCallback<ApiResponse> fingerprintStatusCallback = new UpdateCallback<ApiResponse>() {
        @Override
        public void onUpdate(ApiResponse t) {
            // Only a "0000" auto logon on a live activity queries the fingerprint status.
            if (t != null && !CommonUtils2.isActivityGone(LauncherActivity.this)) {
                if ("0000".equals(t.getResponseCode())) {
                    registerFingerprintListener();
                }
            }

        }

    };
    /**
     * 自动登录后注册推送设备
     */
    private UpdateCallback<ApiResponse> autoLogonFpCallback = new UpdateCallback<ApiResponse>() {
        @Override
        public void onUpdate(ApiResponse response) {
            // Used by onCreate and autoLogon(); a failed or missing response leaves any waiting
            // tap in place.
            if (response == null || ActivityLifeCycleUtil.isActivityDestory(LauncherActivity.this)) {
                return;
            }
            if ("0000".equals(response.getResponseCode())) {
                new PushDeviceRegistration().registerDevice();
                // A tap that waited for the log-on goes on now, once.
                if (autoLogonCallBack != null) {
                    // Cleared before running, so toNextWork may register a new callback without it
                    // being wiped.
                    IAutoLogonCallBack callBack = autoLogonCallBack;
                    autoLogonCallBack = null;
                    callBack.toNextWork();
                }
            }
        }
    };
    /**
     * At most one waiting action; setIAutoLogonCallBack replaces any earlier one.
     */
    private IAutoLogonCallBack autoLogonCallBack;

    /**
     * What a home cell tapped before the log-on finished does once it has.
     */
    public interface IAutoLogonCallBack {
        void toNextWork();
    }

    public void setIAutoLogonCallBack(IAutoLogonCallBack callBack) {
        // Runs only after a successful auto logon through autoLogonFpCallback.
        autoLogonCallBack = callBack;
    }

    public void autoLogon() {
        HandlerLogonOperation.getInstance().autoLogon(autoLogonFpCallback, "CHANNEL_HOME");
    }

    /**
     * The tab shown now, 0 being the home tab.
     */
    public int getIndex() {
        return currentTab;
    }

    /**
     * Whether the my-page settings badge shows: the same state the launcher hands to MyPageFragment.
     */
    public boolean isSettingsBadgeVisible() {
        return fingerprintEnabled;
    }

    /**
     * Created lazily by registerFingerprintListener and reused for every query.
     */
    private FingerprintStatusListener fingerprintListener;

    /**
     * 网络恢复时通知首页
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on the first change from an offline start to a live network; only a
            // BaseFragment under tag "0" is told.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)
                    && NetworkUtils.isNetworkAvailable() && !networkConnected) {
                networkConnected = true;

                Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(0));

                if (fragment != null) {
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).networkConnected();
                    }
                }
            }
        }
    };

    /**
     * 仅在登录且处于首页tab时允许弹窗
     */
    private DialogManager.DialogGate tabVisibilityCheck = new LauncherReadyGate();

    class LauncherReadyGate implements DialogManager.DialogGate {
        public boolean canShow() {
            return ActivityStack.getInstance().isLogon() && currentTab == 0;
        }
    }

    /**
     * 剪贴板口令查询结果回调
     */
    private UpdateCallback<MesCommandBean> mesCommandCallback = new LauncherReceiverHolder();

    /**
     * The launcher as the gift dialog's receiver opens the command's page from it.
     */
    class LauncherReceiverHolder implements UpdateCallback<MesCommandBean> {
        /**
         * Handed on as this holder to MesCommandReceiver with the command bean.
         */
        final LauncherActivity launcherActivity = LauncherActivity.this;

        @Override
        public void onUpdate(MesCommandBean t) {
            // The gift dialog waits in DialogManager's queue; clearing the clipboard stops
            // onWindowFocusChanged from sending the same command again on the next focus.
            GiftDialog giftDialog = new GiftDialog(LauncherActivity.this, t);

            MesCommandReceiver recriver = new MesCommandReceiver(this, t);
            /**
             * 设置监听
             */
            giftDialog.setCallback(recriver);
            /**
             * 添加到队列中,弹出窗口
             */
            DialogManager.getInstance().enqueue(giftDialog);
            /**
             * 清除口令
             */
            ClipboardHelper.clearClipboard(LauncherActivity.this);
        }

    }

}
