package com.mivaro.mobile.epa.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.account.DoubleSignUtil;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.membercenter.activity.MemberCenterTaskActivity;
import com.mivaro.mobile.epa.account.membercenter.activity.RightsRankActivity;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.BankCardProxy;
import com.mivaro.mobile.epa.assetsanalysis.AssetsAnalysisActivity;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.epascan.EpaScanManager;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.gov.business.activity.GovBusinessHomeActivity;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.icon.IconUtil;
import com.mivaro.mobile.epa.launcher.home.icon.LauncherMode;
import com.mivaro.mobile.epa.launcher.home.icon.iconaction.FeedbackAction;
import com.mivaro.mobile.epa.launcher.home.net.HomeNetDataHepler;
import com.mivaro.mobile.epa.lifepaycost.util.LifePaymentNavigator;
import com.mivaro.mobile.epa.mobilerecharge.MobileRechargeHelper;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.mpcstart.MpcInitializer;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;
import com.mivaro.mobile.epa.pagerouter.connector.LogonExternalListener;
import com.mivaro.mobile.epa.pagerouter.connector.LogonExternalResultListener;
import com.mivaro.mobile.epa.pagerouter.connector.PageRouterExternalListener;
import com.mivaro.mobile.epa.paymentcode.PaymentCodeManager;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.scanentry.ScanRouter;
import com.mivaro.mobile.epa.scansdk.ScanManager;
import com.mivaro.mobile.epa.staffcode.StaffCodeHomeActivity;
import com.mivaro.mobile.epa.transfermanager.proxy.TransferManagerProxy;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.guideSpwd.GuideSimplePWDActivity;
import com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount.CloseAccountActivity;
import com.mivaro.mobile.epa.ui.mybills.MyBillsMainActivity;
import com.mivaro.mobile.epa.ui.mybills.net.BillDetailRouterPresenter;
import com.mivaro.mobile.epa.unionpay.code.authflow.UnionPayCodeHelper;
import com.mivaro.mobile.epa.unionpay.code.init.UnionPayCodeInitializer;
import com.mivaro.mobile.epa.utils.pagerouter.OpenFacePayRegistrar;
import com.mivaro.mobile.epa.utils.pagerouter.UpdateIdCardRegistrar;
import com.mivaro.mobile.epa.dialog.HintDialog2;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class PageRouterUtil {
    private static PageRouterUtil instance;
    private static boolean pageRouterInited = false;
    private Map<String, Icon> iconMap = new HashMap<String, Icon>();
    private boolean logonPending;
    /**
     *  这个List里面的 无论是图标还是页面路由 只要符合这个列表里的，一律登陆态校验。
     */
    private List<String> loginRequiredKeys = Arrays.asList(
            "lqd", "sjcz", "zz", "xykhk", "rxf", "shjf", "csykt", "snk",
            "customerService", "hongbao", "scan", "rxd", "addbankcard",
            "changemobile", "resetpaypwd", "accountbalance", "xyykt", "sjfw",
            "fdjsq", "wdyhk", "zhaqzx", "wdsz", "zhxx", "paymentSetting",
            "messageCenter", "Coupon", "ysjm", "bill", "property", "member",
            "mobileTransfer", "pfl", "sjpc", "doubleSign", "bindbankcard",
            "Accountcancellation", "scanNew", "arScanNew", "rwzx", "memberRights", "JSZW", "unionPay"
    );

    private PageRouterUtil() {
    }

    public static PageRouterUtil getInstance() {
        if (instance == null) {
            synchronized (PageRouterUtil.class) {
                if (instance == null) {
                    instance = new PageRouterUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 本地缓存白名单
     */
    private void loadWhiteList(String urlList) {
        if (TextUtils.isEmpty(urlList)) {
            // With no argument, the list is read from the cache. The cache key is prefixed with
            // the version code, so a list saved by another app version is not picked up.
            urlList = PreferenceUtil.getString(EPApp.instance, EpaUtils.getVersionCode(EPApp.instance) + "_" +
                    "whiteUrlList");
        }
        if (TextUtils.isEmpty(urlList)) {
            return;
        }
        JSONArray jsonArray = null;
        // Malformed JSON is logged and treated as no list. The router keeps whatever whitelist it
        // already had.
        try {
            jsonArray = new JSONArray(urlList);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        if (jsonArray != null) {
            int size = jsonArray.length();
            List<String> whiteList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                String tempUrl = jsonArray.optString(i);
                // Empty entries are skipped. If every entry is empty, initWhiteList is not called,
                // so an empty list never replaces the current one.
                if (TextUtils.isEmpty(tempUrl)) {
                    continue;
                }
                whiteList.add(tempUrl);
            }
            if (!whiteList.isEmpty()) {
                PageRouterProxy.getInstance().initWhiteList(whiteList);
            }
        }
    }

    public void requestWhiteList() {
        // The cached list is applied first, so the router has a whitelist before the network
        // answer arrives.
        getInstance().loadWhiteList(null);
        HomeNetDataHepler dataHepler = new HomeNetDataHepler();
        dataHepler.sendH5WhiteListRequest("PageRouting", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ApiResponse homeFrestData = (ApiResponse) response;

                if (homeFrestData != null) {
                    // Only response code 0000 with a non-empty list updates the router and
                    // overwrites the cache. Any other result leaves the cached list in place.
                    if ("0000".equals(homeFrestData.getResponseCode())) {
                        String urlList = homeFrestData.getWhiteUrlList();
                        LogUtils.d("EpaPageRouterUtil", "H5WhiteList: " + urlList);
                        if (!TextUtils.isEmpty(urlList)) {
                            getInstance().loadWhiteList(urlList);
                            PreferenceUtil.putString(EPApp.instance, EpaUtils.getVersionCode(EPApp.instance) + "_" +
                                    "whiteUrlList", urlList);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the "key" query parameter, e.g. "bill" for a uri ending in
     * "?key=bill&subkey=detail".
     */
    public static String getPageKey(String uriString) {
        return PageRouterProxy.getQueryParameter(uriString, "key");
    }

    private void handleJump(final Activity activity, final String uriString) {
        // Jumps aimed at a destroyed activity, or with an empty uri, are ignored.
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            if (!TextUtils.isEmpty(uriString)) {
                // The icon map is filled lazily from a fresh LauncherMode the first time a jump
                // arrives before the launcher has supplied one.
                if (this.iconMap == null || this.iconMap.isEmpty()) {
                    updateIconMap(new LauncherMode(EPApp.instance, true));
                }
                final String key = PageRouterProxy.getQueryParameter(uriString, "key");
                LogUtils.d("EpaPageRouterUtil", "pageJumpEpa: " + key + ",uriString: " + uriString);
                // Only these keys are handled natively here; any other key is resolved through
                // iconMap, and a key found in neither is dropped silently. Keys here that are not
                // in loginRequiredKeys (home, tabhome, lc, tabloan, tabexpl, myassets,
                // metroPayCode, staffCode, paycode) go to dispatchJump with no logon check.
                if ("ysjm".equals(key)
                        || "bill".equals(key)
                        || "property".equals(key)
                        || "member".equals(key)
                        || "myassets".equals(key)
                        || "mobileTransfer".equals(key)
                        || "wdyhk".equals(key)
                        || "sjpc".equals(key)
                        || "home".equals(key)
                        || "tabhome".equals(key)
                        || "lc".equals(key)
                        || "tabloan".equals(key)
                        || "tabexpl".equals(key)
                        || "doubleSign".equals(key)
                        || "metroPayCode".equals(key)
                        || "staffCode".equals(key)
                        || "Accountcancellation".equals(key)
                        || "scanNew".equals(key)
                        || "arScanNew".equals(key)
                        || "rwzx".equals(key)
                        || "xykhk".equals(key)
                        || "memberRights".equals(key)
                        || "shjf".equals(key)
                        || "JSZW".equals(key)
                        || "unionPay".equals(key)
                        || "scan".equals(key)
                        || "paycode".equals(key)) {
                    // A key needs a logon check only if it is also listed in loginRequiredKeys.
                    // Being on the list above is not enough.
                    boolean needCheckLogon = (!TextUtils.isEmpty(key) && loginRequiredKeys.contains(key));
                    // logonPending records whether a token already existed before checkLogon ran.
                    // The doubleSign branches below rely on it. It is a single instance field, so
                    // overlapping jumps share it.
                    if (needCheckLogon && !EPApp.instance.isLoggedIn()) {
                        if (LogonProxyUtil.getInstance().hasValidToken()) {
                            logonPending = true;
                        } else {
                            logonPending = false;
                        }
                        LogonProxyUtil.getInstance().checkLogon(activity, new UpdateCallback() {
                            @Override
                            public void onUpdate(Object response) {
                                final NetworkBean apiResponse = (ApiResponse) response;
                                // The callback can arrive after the activity is gone. A null
                                // response is treated as no result.
                                if (CommonUtils2.isActivityGone(activity) || apiResponse == null) {
                                    return;
                                }
                                LogUtils.d("EpaPageRouterUtil", "ResponseCode: " + apiResponse.getResponseCode());
                                if ("0000".equals(apiResponse.getResponseCode())) {
                                    if ("doubleSign".equals(key)) {
                                        // With a prior token, the double-sign uri is handled
                                        // directly. A fresh logon from nothing lands on the member
                                        // center instead.
                                        if (logonPending) {
                                            logonPending = false;
                                            DoubleSignUtil.handleDoubleSignUri(activity, uriString);
                                        } else {
                                            gotoMemberCenter(activity);
                                        }
                                    } else {
                                        dispatchJump(activity, key, uriString);
                                    }
                                } else {
                                    if ("doubleSign".equals(key)) {
                                        // Logon failed even though a token existed, so the uri's
                                        // own ticket is used for a trust-ticket logon. This needs
                                        // the uri's key to still be doubleSign. Otherwise nothing
                                        // is started.
                                        if (logonPending) {
                                            logonPending = false;
                                            // Log on again with the trust ticket carried by the uri
                                            Bundle bundle = new Bundle();
                                            if (!TextUtils.isEmpty(uriString) && Uri.parse(uriString) != null
                                                    && TextUtils.equals("doubleSign", Uri.parse(uriString).getQueryParameter("key"))) {
                                                bundle.putBoolean("noActivity", true);
                                                bundle.putString("logonType", "trust_ticket_logon");
                                                bundle.putString("trustTicket", Uri.parse(uriString).getQueryParameter("ticket"));
                                                bundle.putString("tradeMA", Uri.parse(uriString).getQueryParameter("tradeMA"));
                                                bundle.putString("trustSysCode", "suning");
                                                Intent intent = new Intent(activity, LogonSdkProxyActivity.class);
                                                intent.putExtras(bundle);
                                                activity.startActivity(intent);
                                            }
                                        } else {
                                            // With no prior token, only response code B0019 opens
                                            // the plain logon screen. Other failure codes do
                                            // nothing.
                                            if (TextUtils.equals("B0019" , apiResponse.getResponseCode())) {
                                                Intent intent = new Intent(EPApp.instance, LogonSdkProxyActivity.class);
                                                activity.startActivity(intent);

                                            }
                                        }
                                    }
                                }
                            }
                        }, uriString);
                    } else {
                        LogUtils.d("EpaPageRouterUtil", "is Logon");
                        dispatchJump(activity, key, uriString);
                    }
                } else if (this.iconMap != null && !this.iconMap.isEmpty()) {
                    if (this.iconMap.containsKey(key)) {
                        final Icon icon = this.iconMap.get(key);
                        // The full uri is attached to the icon before the click, so the icon
                        // action can read its parameters.
                        icon.setExtraData(uriString);
                        // Logon is checked when joinType is "0" and appFunction is none of snyg,
                        // xyzq, zc or lc, or when appFunction is in loginRequiredKeys. For
                        // example, joinType "1" with appFunction "lc" needs no check, but joinType
                        // "1" with appFunction "zz" does, because "zz" is listed.
                        boolean needCheckLogon = !(!"0".equals(icon.getJoinType())
                                || ((("snyg".equals(icon.getAppFunction())))
                                || (("xyzq".equals(icon.getAppFunction())))
                                || (("zc".equals(icon.getAppFunction())))
                                || (("lc".equals(icon.getAppFunction())))))
                                || (loginRequiredKeys.contains(icon.getAppFunction()));
                        if (needCheckLogon && !EPApp.instance.isLoggedIn()) {
                            LogonProxyUtil.getInstance().checkLogon(activity, new UpdateCallback() {
                                @Override
                                public void onUpdate(Object response) {
                                    final NetworkBean apiResponse = (ApiResponse) response;
                                    if (!CommonUtils2.isActivityGone(activity)
                                            && apiResponse != null
                                            && "0000".equals(apiResponse.getResponseCode())) {
                                        if (icon != null) {
                                            IconUtil.onIconClick(activity, icon, 3);
                                        }
                                    }
                                }
                            }, uriString);
                        } else {
                            IconUtil.onIconClick(activity, icon, 3);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for an empty string or when parsing throws, so callers must check for null.
     */
    public static Uri parseUri(String uriString) {
        if (!TextUtils.isEmpty(uriString)) {
            try {
                return Uri.parse(uriString);
            } catch (Exception ex) {
                LogUtils.e(ex);
            }
        }

        return null;
    }

    public void init() {
        // A static flag guards this, so it holds for the whole process, not only for this
        // instance. It is set before the builder runs, so a second call made during setup also
        // returns early.
        if (pageRouterInited) {
            // Initialize only once
            return;
        }
        pageRouterInited = true;
        PageRouterProxy.Build build = PageRouterProxy.init();
        build.setAppId("YOUR_PAGE_ROUTER_APP_ID");
        build.setAppVersion(EpaUtils.getVersionName(EPApp.instance));
        build.setSourceType(SourceConfig.SourceType.EPP_ANDROID);
        build.setLogonExternalListener(new LogonExternalListener() {
            @Override
            public void gotoLogon(final Activity activity, final LogonExternalResultListener resultListener, String sourceName) {
                // An empty source name falls back to "pageRouter" before it is passed to
                // checkLogon.
                if (TextUtils.isEmpty(sourceName)) {
                    sourceName = "pageRouter";
                }
                LogonProxyUtil.getInstance().checkLogon(activity, new UpdateCallback() {
                    @Override
                    public void onUpdate(Object response) {
                        final NetworkBean apiResponse = (ApiResponse) response;
                        // Only response code 0000 counts as success. A null response or any other
                        // code reports failure.
                        if (resultListener != null) {
                            if (apiResponse != null && "0000".equals(apiResponse.getResponseCode())) {
                                resultListener.success();
                            } else {
                                resultListener.fail();
                            }
                        }
                    }
                }, sourceName);
            }
        });
        build.setPageRouterExternalListener(new PageRouterExternalListener() {
            @Override
            public void pageJump(Activity activity, String uriString) {
                handleJump(activity, uriString);
            }
        });
        OpenFacePayRegistrar.registerOpenFacePay();
        UnionPayCodeInitializer.init();
        FeedbackAction.initRouterRegister();
        UpdateIdCardRegistrar.registerUpdateIdCard();

        FpProxyUtils.getInstance().getIfaaDeviceId(new IfaaLogCallback());
        PayKernelApplication.initIfaaDeviceId();
    }


    public static void gotoMemberCenter(final Activity activity) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        // Users without real-name authentication are asked to authenticate first. The member
        // center opens from the auth callback.
        if (!((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isAuthStatus()) {
            HintDialog2.showRealNameDialog(activity.getFragmentManager(), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AuthManager2.getInstance().startAuth(
                            activity,
                            AuthManager2.AuthSource.SOURCE_USER_PRIVILEGE,
                            AuthManager2.AuthSource.SOURCE_USER_PRIVILEGE,
                            new AuthManager2.AuthCallback() {
                                @Override
                                public void onResponse() {
                                    openMemberCenterUrl(activity);
                                }
                            });
                    // The dialog is dismissed as soon as auth starts. It is not kept until the
                    // auth result.
                    HintDialog2.dismissDialog();
                }
            });
        } else {
            openMemberCenterUrl(activity);
        }
    }

    private static void openMemberCenterUrl(Activity activity) {
        // Only the PRD and PREXG environments have a member-center address. In any other
        // environment this only logs and opens nothing.
        if (EndpointConfig.currentEnv == EndpointConfig.EnvType.PRD) {
            PageRouterUtil.getInstance().gotoPage(activity,
                    "com.mivaro.jr://t.router.example/?key=snmp&url=http%3A%2F%2Fminiprogram.example%2Fsnmps-web%2Fprogram%2Fget_YOUR_PRD_PROGRAM_ID_%7BcurrVersion%7D_0_%7BclientVersion%7D.htm");
        } else if (EndpointConfig.currentEnv == EndpointConfig.EnvType.PREXG) {
            PageRouterUtil.getInstance().gotoPage(activity,
                    "com.mivaro.jr://t.router.example/?key=snmp&url=http%3A%2F%2Fminiprogram-prexg.example%2Fsnmps-web%2Fprogram%2Fget_YOUR_PREXG_PROGRAM_ID_%7BcurrVersion%7D_-1616_%7BclientVersion%7D.htm");
        } else {
            LogUtils.d("gotoMemberCenter", "url");
        }

    }

    /**
     * 更新icon map 用于页面路由的图标跳转监听
     */
    public synchronized void updateIconMap(LauncherMode mode) {
        // A null mode leaves the current map unchanged. Otherwise the map reference is replaced,
        // not merged.
        if (mode != null) {
            iconMap = mode.getmAllIconMap();
        }
    }

    /**
     * 获取跳转Url
     */
    public String getPageRouterUrl(String key) {
        return PageRouterProxy.getPageRouterUrl(key);
    }

    /**
     * 跳转页面 带key
     */
    public void gotoPage(Activity activity, String key) {
        // Same as gotoPageWithFlag with enableInterface set to true.
        gotoPageWithFlag(activity, key, true);
    }

    public void gotoPageWithParams(Activity activity, String key, Map<String, String> params) {
        PageRouterProxy.getInstance().gotoPageRouter(activity, key, params, new PageRouterProxy.PageRouterResultListener() {
            @Override
            public void callBack(PageRouterProxy.PageRouterResult result, ICallBack callback) {
                if (result != null) {
                    LogUtils.i("EpaPRU", "result:" + result.getResult());
                }
            }
        });
    }

    /**
     * 跳转页面 带key
     */
    public void gotoPageWithFlag(Activity activity, String key, boolean enableInterface) {
        PageRouterProxy.getInstance().gotoPageRouter(activity, key, enableInterface, new PageRouterProxy.PageRouterResultListener() {
            @Override
            public void callBack(PageRouterProxy.PageRouterResult result, ICallBack callback) {
                if (result != null) {
                    LogUtils.i("EpaPRU", "result:" + result.getResult());
                }
            }
        });
    }

    private void dispatchJump(Activity activity, String key, String uriString) {
        // An empty key matches no case and is ignored.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        switch (key) {
            case "ysjm":
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                // "source" takes precedence. "channel" is read only when "source" is missing or
                // empty.
                String channel = PageRouterProxy.getQueryParameter(uriString, "source");
                if (TextUtils.isEmpty(channel)) {
                    channel = PageRouterProxy.getQueryParameter(uriString, "channel");
                }
                Intent intent = new Intent(activity, GuideSimplePWDActivity.class);
                if (!TextUtils.isEmpty(channel)) {
                    intent.putExtra("channel", channel);
                }
                activity.startActivity(intent);
                break;
            case "bill":
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                Uri billUri = Uri.parse(uriString);
                String subKey = billUri.getQueryParameter("subkey");
                // The detail view needs at least one of acqid or merorderno. With both missing, a
                // toast is shown and no request is sent.
                if (!TextUtils.isEmpty(subKey) && subKey.equals("detail")) {
                    String acqId = billUri.getQueryParameter("acqid");
                    String orderId = billUri.getQueryParameter("merorderno");
                    if (TextUtils.isEmpty(acqId) && TextUtils.isEmpty(orderId)) {
                        ToastUtil.showMessage("缺少路由地址参数");
                    } else {
                        BillDetailRouterPresenter billDetailRouterPresenter = new BillDetailRouterPresenter();
                        billDetailRouterPresenter.sendQueryBillRouterReq(acqId, orderId, new BillRouteCallback(PageRouterUtil.this, activity));
                    }
                } else {
                    // tcn is optional. Without it, the bills list opens with an empty bundle.
                    String tcn;
                    try {
                        tcn = billUri.getQueryParameter("tcn");
                    } catch (Exception ex) {
                        LogUtils.e(ex.toString());
                        break;
                    }
                    Intent billsIntent = new Intent(activity, MyBillsMainActivity.class);
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(tcn)) {
                        bundle.putString("bill_type_code", tcn);
                    }
                    billsIntent.putExtras(bundle);
                    activity.startActivity(billsIntent);
                }
                break;
            case "property":
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                boolean isOpenInsurance = false;
                String insuranceUrl = PageRouterProxy.getQueryParameter(uriString, "insuranceUrl");
                if (!TextUtils.isEmpty(insuranceUrl)) {
                    try {
                        insuranceUrl = URLDecoder.decode(insuranceUrl, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        LogUtils.logException(e);
                    }
                } else {
                    isOpenInsurance = true;
                }

                Intent propertyIntent = new Intent(activity, AssetsAnalysisActivity.class);

                Bundle propertyBundle = new Bundle();
                propertyBundle.putBoolean(".assetsanalysis.AssetsAnalysisActivity.is_open_insurance", isOpenInsurance);
                propertyBundle.putString(".assetsanalysis.AssetsAnalysisActivity.insurance_url", insuranceUrl);
                propertyIntent.putExtras(propertyBundle);
                activity.startActivity(propertyIntent);
                break;
            case "member":
                gotoMemberCenter(activity);
                break;
            case "myassets":
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                Intent assetsIntent = new Intent(activity, LauncherActivity.class);
                assetsIntent.putExtra("openApps", "myassets");
                activity.startActivity(assetsIntent);
                // The calling activity is finished so it does not stay under the launcher. The
                // launcher itself is kept, since finishing it would close the target.
                if (!(activity instanceof LauncherActivity)) {
                    activity.finish();
                }
                break;
            case "home":
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                Intent homeIntent = new Intent(activity, LauncherActivity.class);
                homeIntent.putExtra("openApps", "home");
                activity.startActivity(homeIntent);
                if (!(activity instanceof LauncherActivity)) {
                    activity.finish();
                }
                break;
            case "mobileTransfer":
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                // 手机转账
                TransferManagerProxy.openMain(activity, null);
                break;
            case "wdyhk":
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                // Without real-name authentication, the dialog's listener decides what follows.
                // The bank card page opens directly only for authenticated users.
                if (!((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isAuthStatus()) {
                    HintDialog2.showRealNameDialog(activity.getFragmentManager(), false, new BankCardAuthClickListener(PageRouterUtil.this, activity));
                } else {
                    BankCardProxy.goBankCard(activity);
                }
                break;
            case "sjpc":
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                MobileRechargeHelper.getInstance().setDefaultChannel().launchSpellCharge(activity, 0, uriString);
                break;
            case "metroPayCode":
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                Uri uri = Uri.parse(uriString);

                // With a valid token, the order number is passed to the metro code directly.
                // Otherwise logon runs first, and its callback gets the parsed uri.
                if (LogonProxyUtil.getInstance().hasValidToken()) {
                    String orderNum = uri.getQueryParameter("orderNum");
                    MpcInitializer.initAndStart(activity, orderNum);
                } else {
                    LogonProxyUtil.getInstance().startLogonActivity(activity, null, new OrderAuthResultCallback(PageRouterUtil.this, activity, uri));
                }

                break;
            case "staffCode":
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                activity.startActivity(new Intent(activity, StaffCodeHomeActivity.class));
                break;
            case "doubleSign":
                DoubleSignUtil.handleDoubleSignUri(activity, uriString);
                break;
            case "tabhome":
            case "lc":
            case "tabloan":
            case "tabexpl":
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                Intent intentLaunch = new Intent(activity, LauncherActivity.class);
                // The key itself selects the launcher tab, e.g. "tabloan" opens the loan tab.
                if (!TextUtils.isEmpty(key)) {
                    intentLaunch.putExtra("openApps", key);
                }
                activity.startActivity(intentLaunch);
                if (!(activity instanceof LauncherActivity)) {
                    activity.finish();
                }
                break;
            case "Accountcancellation":
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                activity.startActivity(new Intent(activity, CloseAccountActivity.class));
                break;
            case "scanNew":
                // The aLiScanSwitch item picks the scan engine: ANTFIN when the item is open,
                // ZXING when it is not.
                ScanRouter.startScan2(activity, EpaScanManager.ScanType.SCAN_CAPTURE,
                        SwitchConfigManager2.getInstance().isItemOpen("aLiScanSwitch", true)
                                ? ScanManager.Type.ANTFIN
                                : ScanManager.Type.ZXING, null);
                break;
            case "shjf": {
                //生活缴费
                LifePaymentNavigator.getInstance().gotoDetail(activity, uriString);
                break;
            }
            case "xykhk": {

                Uri tempUri = Uri.parse(uriString);
                String cardNo = tempUri.getQueryParameter("cardNo");
                String cardHolderName = tempUri.getQueryParameter("cardHolderName");
                Bundle bundle = null;
                // The card bundle is built only when cardNo is present. cardHolderName is copied
                // even if it is null. Without cardNo, the bundle stays null.
                if (!TextUtils.isEmpty(cardNo)) {
                    bundle = new Bundle();
                    bundle.putString("cardNo", cardNo);
                    bundle.putString("cardHolderName", cardHolderName);
                }

                UserStatusLogger userStatusLogger = new UserStatusLogger(this);
                com.mivaro.mobile.epa.creditcard.helper.CreditCardHelper.open(activity, 0, "01", bundle, userStatusLogger);
                break;
            }
            case "arScanNew":
                ScanRouter.startScan2(activity, EpaScanManager.ScanType.SCAN_AR,
                        SwitchConfigManager2.getInstance().isItemOpen("aLiScanSwitch", true)
                                ? ScanManager.Type.ANTFIN
                                : ScanManager.Type.ZXING, null);
                break;
            case "rwzx":
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                activity.startActivity(new Intent(activity, MemberCenterTaskActivity.class));
                break;
            case "memberRights":
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                activity.startActivity(new Intent(activity, RightsRankActivity.class));
                break;
            case "JSZW":
                if (SwitchConfigManager2.getInstance().isItemOpen(
                        "eGovBusinessMiniPSwitch", false)) {
                    Intent jszwIntent = new Intent(activity, GovBusinessHomeActivity.class);
                    activity.startActivity(jszwIntent);
                } else {
                    Intent jszwIntent = new Intent(activity, GovBusinessHomeActivity.class);
                    activity.startActivity(jszwIntent);
                }
                break;
            case "unionPay":
                UnionPayCodeHelper.Companion.getInstance().openPayCode(activity, "01", null);
                break;
            case "scan":
                ScanRouter.startScanHome(activity);
                break;
            case "paycode":
                PaymentCodeManager.CallbackExecutor.open(activity);

            default:
                break;
        }
    }
}
