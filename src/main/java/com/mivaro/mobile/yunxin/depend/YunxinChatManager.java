/*
 * Wires a chat SDK into the host app through a lazily created singleton. init stores the
 * Application and fills the shared YunXinConfig. login fetches a token through the presenter only
 * when none is cached, copies user data into the config, logs in and can open the chat screen.
 * setUserInfo registers a listener whose callbacks re-fetch an expired token, report errors to
 * statistics, and pass links through a host check against the help-center host and a lazily loaded
 * whitelist before opening them. init must run first, because the public methods that need
 * mApplication return early while it is null.
 */
package com.mivaro.mobile.yunxin.depend;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ActivityLifecycleCallbackImpl;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.yunxin.depend.activity.HalfWebViewActivity;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.depend.presenter.YunXinPresenter;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * ClassName:YunxinChatManager
 * Description:智联云舰 接入工具类
 */
public class YunxinChatManager {

    private final String TAG = YunxinChatManager.class.getSimpleName();

    /**
     * Single shared instance, created on the first getInstance call and never reset.
     */
    private static YunxinChatManager manager;

    /**
     * Set only by init; login, launch and query methods do nothing (or return null) while this is
     * null.
     */
    private Application mApplication;

    /**
     * Activity from the latest login call; the progress dialogs, the whitelist request and openUrl
     * all use it.
     */
    private Activity mActivity;

    /**
     * Created in init; issues both the token request and the whitelist request.
     */
    private YunXinPresenter presenter;

    /**
     * Cached third-party token; login fetches a new one only while this is empty, and both logout
     * and a thirdTokenInvalid callback clear it.
     */
    private String mToken;

    //Token失效重新获取token的次数
    private int reacquireTokenTimes = 0;

    //允许跳转的链接host白名单
    private ArrayList<String> whiteList;

    /**
     * The whitelist starts empty, and an empty list is what makes toHandleUri download it before
     * deciding on a link.
     */
    private YunxinChatManager() {
        whiteList = new ArrayList<>();
    }

    public static YunxinChatManager getInstance() {
        if (manager == null) {
            // manager is checked again inside the class lock so two threads racing on first use do
            // not both construct an instance.
            synchronized (YunxinChatManager.class) {
                if (manager == null) {
                    manager = new YunxinChatManager();
                }
            }
        }
        return manager;
    }

    /**
     * 初始化
     *
     * @param app
     * @param env
     * @param cid
     */
    public void init(Application app, String env, String cid) {
        mApplication = app;
        String secret;
        // Any env other than exactly "PRD", null included, selects the test secret.
        if ("PRD".equals(env)) {
            secret = "YOUR_PRD_SECRET_KEY";
        } else {
            secret = "YOUR_TEST_SECRET_KEY";
        }
        String netEnv = env;
        // PREJB and SDB are mapped to PRE only for the SDK's network setting;
        // SuningUrl.initEnvironment below still receives the unmapped env.
        if ("PREJB".equals(env) || "SDB".equals(env)) {
            netEnv = "PRE";
        }
        // initYunxin runs before the plugin and host-app fields are assigned on the same shared
        // config.
        YunXinConfig yunXinConfig = YunXinConfig.getInstance();
        yunXinConfig.initYunxin(mApplication, netEnv, cid);
        yunXinConfig.pluginName = "libcom_suning_ebuy_yunxin_0925.apk";
        yunXinConfig.appName = "示例应用";
        //下面是全局MainAppInfo
        yunXinConfig.appPackage = "com.mivaro.mobile.epa";
        yunXinConfig.appInitialActivity = "com.mivaro.mobile.epa.ui.init.SplashActivity";
        yunXinConfig.appMainActivity = "com.mivaro.mobile.epa.ui.init.SplashActivity";
        yunXinConfig.appVariant = "snyfb-gcm";
        yunXinConfig.appModel = "snyfb-mobile";
        yunXinConfig.appCode = "SNYFB";
        yunXinConfig.secretKey = secret;

        SuningCaller.getInstance().init(mApplication, false);
        SuningSP.init(mApplication);
        SuningUrl.initEnvironment(env);
        // the setting epa.server points the ebuy addresses at the local stand-in
        Environment_Config.standIn(SuningUrl.class, null);
        Meteor.get().init(true, R.drawable.yx_icon_hidden);
        // The presenter is created last; login and reacquireToken return early before init, so
        // they never reach it while it is null.
        presenter = new YunXinPresenter();
    }

    /**
     * 登录用户
     *
     * @param activity
     * @param isStartChatActivity
     * @param channelId           为空时按环境使用默认渠道
     * @param userInfo            "userId":; "userName":; "nickName":; "userIcon":;
     * @param params              "terminalType":; "pageSource":; "enterCode":; "memberSwitch":;
     */
    public void login(Activity activity, boolean isStartChatActivity, final String channelId,
                      final Map<String, String> userInfo, final Map<String, String> params) {
        // Without init this returns silently, with no callback and no toast.
        if (mApplication == null) {
            return;
        }
        mActivity = activity;
        // Resetting the retry counter gives each explicit login a fresh allowance of token
        // re-fetches after expiry.
        reacquireTokenTimes = 0;
        if (TextUtils.isEmpty(mToken)) {
            ProgressViewDialog.getInstance().showProgressDialog(mActivity);
            // The token is fetched asynchronously; setUserInfo and the SDK login run only in the
            // success callback, and a failure just shows the message as a toast.
            presenter.getYunXinToken(new YunXinPresenter.YunXinTokenListener() {
                @Override
                public void success(String token) {
                    mToken = token;
                    // setUserInfo copies mToken into the config, so it must follow the assignment
                    // above; userInfo must be non-null because setUserInfo calls containsKey on
                    // it.
                    setUserInfo(userInfo, params);
                    YunXinUtils.login(mApplication);

                    if (isStartChatActivity) {
                        // An empty channelId is turned into null so that
                        // launchChatActivityByChannelId chooses the environment default.
                        if (TextUtils.isEmpty(channelId)) {
                            getInstance().launchChatActivityByChannelId(null);
                        } else {
                            getInstance().launchChatActivityByChannelId(channelId);
                        }
                    }
                }

                @Override
                public void fail(String failMessage) {
                    ToastUtil.showMessage("" + failMessage);
                }
            });
        } else {
            // With a cached token the same steps run at once, without a progress dialog or a
            // network request.
            setUserInfo(userInfo, params);
            YunXinUtils.login(mApplication);

            if (isStartChatActivity) {
                if (TextUtils.isEmpty(channelId)) {
                    getInstance().launchChatActivityByChannelId(null);
                } else {
                    getInstance().launchChatActivityByChannelId(channelId);
                }
            }
        }
    }

    /**
     * 退出登录，客户端登出
     *
     * @param context
     * @param notifyMsg
     */
    public void logout(Context context, String notifyMsg) {
        if (context == null) {
            return;
        }
        // Token, retry counter, whitelist and user fields are cleared before the SDK logout, so
        // the next login requests a new token.
        reacquireTokenTimes = 0;
        mToken = null;
        // Clearing the whitelist forces a fresh download on the next link check after logging in
        // again.
        whiteList.clear();
        YunXinConfig instance = YunXinConfig.getInstance();
        instance.thirdToken = null;
        //必取字段
        instance.userId = null;
        //可选字段
        instance.userName = null;
        instance.nickName = null;
        instance.userIcon = null;
        YunXinUtils.logout(context, notifyMsg);
    }

    /**
     * 拉起聊天页面
     *
     * @param channelId 为null时按当前环境使用默认渠道
     */
    public void launchChatActivityByChannelId(String channelId) {
        if (mApplication == null) {
            return;
        }
        // Only null selects a default; an empty string is passed through unchanged. Production
        // uses one fixed id, PREXG another, and PRE or PREJB a third; any other non-production
        // type leaves channelId null, and null is what reaches YunXinUtils.
        if (channelId == null) {
            if (Environment_Config.getInstance().isPrd) {
                channelId = "535144";
            } else {
                if (Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
                    channelId = "59558";
                } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType) || Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
                    channelId = "501538";
                }
            }
        }
        YunXinUtils.launchChatActivityByChannelId(mApplication, channelId);
    }

    /**
     * 拉起问题列表页面
     */
    public void launchNewsListActivity() {
        if (mApplication == null) {
            return;
        }
        YunXinUtils.launchNewsListActivity(mApplication);
    }

    /**
     * 获取未读消息，用于角标展示
     *
     * @return
     */
    public YunXinMsgEntity getMsgEntity() {
        // Returns null before init, so badge code must handle a null entity.
        if (mApplication == null) {
            return null;
        }
        return YunXinUtils.queryLastUnreadMessage(mApplication);
    }

    /**
     * 暴露app切入前后台的状态给sdk
     *
     * @param status
     */
    public void setAppStatus(YunXinAppStatus status) {
        // A null status is ignored; this path does not need init.
        if (status != null) {
            YunXinDepend.getInstance().setYunXinAppStatus(status);
        }
    }

    /**
     * Copies the token and user fields into the shared config; keys missing from userInfo keep
     * their earlier values, while a key present with a null value writes null.
     */
    private void setUserInfo(final Map<String, String> userInfo, final Map<String, String> params) {
        YunXinConfig yunXinConfig = YunXinConfig.getInstance();
        yunXinConfig.thirdToken = mToken;

        //必取字段
        if (userInfo.containsKey("userId")) {
            yunXinConfig.userId = userInfo.get("userId");
        }

        //可选字段
        if (userInfo.containsKey("userName")) {
            yunXinConfig.userName = userInfo.get("userName");
        }
        if (userInfo.containsKey("nickName")) {
            yunXinConfig.nickName = userInfo.get("nickName");
        }
        if (userInfo.containsKey("userIcon")) {
            yunXinConfig.userIcon = userInfo.get("userIcon");
        }

        // A null params map leaves the static YunXinUtils fields as they were.
        if (params != null) {
            YunXinUtils.terminalType = params.get("terminalType");
            YunXinUtils.pageSource = params.get("pageSource");
            YunXinUtils.enterCode = params.get("enterCode");
            YunXinUtils.memberSwitch = params.get("memberSwitch");
        }

        // Each call replaces the SDK listener, and the new one captures these maps so a later
        // token expiry logs the same user in again.
        YunXinDepend.getInstance().setYunXinListenner(new YunXinDepend.YunXinListenner() {
            @Override
            public void logout() {
            }

            @Override
            public void login() {
            }

            @Override
            public void thirdTokenInvalid() {
                //智联云舰第三方token过期
                mToken = null;
                getInstance().reacquireToken(userInfo, params);
            }

            @Override
            public void statisticsErrorLog(Context context, String handlerId, String serverURL,
                                           String returnCode, String logDetail) {
                //接口异常统计
                String ip = DeviceInfoUtil.getHostIp();
                // The statistics record uses a fixed status "3", a cost of "0" and an empty
                // interface field; the remaining fields come from the SDK callback and the device.
                Map<String, String> data = new HashMap<>();
                data.put("estatus", "3");
                data.put("emodule", handlerId);
                data.put("ecost", 0 + "");
                data.put("eif", "");
                data.put("eerrcode", returnCode);
                data.put("eerrdetail", logDetail);
                data.put("erouterip", ip);
                data.put("deviceId", DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance()));
                CustomStatisticsProxy.setCustomData("IPCC","SNmobile4",data,true);

                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("module:").append(handlerId).append("---");
                logBuilder.append("url:").append(serverURL).append("---");
                logBuilder.append("errorCode:").append(returnCode).append("---");
                logBuilder.append("logDetail:").append(logDetail);
                LogUtils.d("statisticsErrorLog", logBuilder.toString());
            }

            @Override
            public void statisticsErrorLog(Context context, String module, String activityName, String url, String errorCode, String logDetail) {
                // The second overload forwards to the UOM exception report instead of the
                // custom-data report, then logs the same values.
                CustomStatisticsProxy.setUomBusiExceptionData(module, activityName, url, errorCode, logDetail);

                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("UOM module = ").append(module).append(" || activityName = ");
                logBuilder.append(activityName).append(" || url = ");
                logBuilder.append(url).append(" || errorCode = ");
                logBuilder.append(errorCode).append(" || errMsg = ");
                logBuilder.append(logDetail);
                LogUtils.d("statisticsErrorLogUOM", logBuilder.toString());
            }

            @Override
            public void route(int gotoPage, String channelId, String routeUrl, Bundle bdl) {
                // Only routes with channelId "1002" are handled; every other channel is ignored
                // here.
                if ("1002".equals(channelId)) {
                    filterUrl(routeUrl, bdl);
                }
            }

            @Override
            public void goWebView(String gotoUrl) {
                // Web requests skip the channel check and open in the half-screen web page when
                // they pass the host check.
                toHandleUri(gotoUrl, true);
            }
        });
    }

    private void reacquireToken(final Map<String, String> userInfo, final Map<String, String> params) {
        if (mApplication == null) {
            return;
        }
        // The counter counts requests already started. Example: first expiry starts a request and
        // the counter becomes 1, the second makes it 2, the third starts nothing and resets it to
        // 0, and a fourth starts a request again.
        if (reacquireTokenTimes == 2) {
            reacquireTokenTimes = 0;
            return;
        }
        presenter.getYunXinToken(new YunXinPresenter.YunXinTokenListener() {
            @Override
            public void success(String token) {
                mToken = token;
                setUserInfo(userInfo, params);
                YunXinUtils.login(mApplication);
            }

            @Override
            public void fail(String failMessage) {
                ToastUtil.showMessage("" + failMessage);
            }
        });
        // Incremented as soon as the request is issued, before its result arrives, so successful
        // and failed attempts both count.
        reacquireTokenTimes++;
    }

    private void filterUrl(String gotoUrl, Bundle bdl) {
        LogUtils.d(TAG, gotoUrl);
        // routeUrl takes priority; the bundle's "adId" is used only when routeUrl is empty, and an
        // empty adId opens nothing.
        if (!TextUtils.isEmpty(gotoUrl)) {
            toHandleUri(gotoUrl, false);
        } else if (bdl != null) {
            String mAdId = bdl.getString("adId", "");
            if (!TextUtils.isEmpty(mAdId)) {
                toHandleUri(mAdId, false);
            }
        }
    }

    /**
     * A link from the help-center host opens directly. Any other link opens only if its host is in
     * the whitelist or its scheme is "com.mivaro.jr"; otherwise a warning toast is shown. While
     * the whitelist is empty the decision is deferred to getWhiteList.
     */
    private void toHandleUri(String adId, boolean web) {
        // Any exception thrown while parsing or comparing is caught, and the link is then simply
        // not opened.
        try {
            Uri uri = Uri.parse(adId);
            String host = uri.getHost();
            Uri helperUrl = Uri.parse(Environment_Config.getInstance().helpCenterUrl);
            String helperHost = helperUrl.getHost();
            String scheme = uri.getScheme();
            if (helperHost.equals(host)) {
                openUrl(adId, web);
            } else {
                if (whiteList.size() > 0) {
                    // The "com.mivaro.jr" scheme is accepted only after a non-empty whitelist
                    // exists, because an empty list always goes to the download first.
                    if (whiteList.contains(host) || "com.mivaro.jr".equals(scheme)) {
                        openUrl(adId, web);
                    } else {
                        showSafeWarning(adId);
                    }
                } else {
                    getWhiteList(adId, web);
                }
            }
        } catch (Exception e) {
        }

    }

    private void getWhiteList(final String adId, final boolean web) {
        // With the last login activity gone, the link is dropped without a warning or a request.
        if (ActivityLifeCycleUtil.isActivityDestory(mActivity)) {
            return;
        }
        ProgressViewDialog.getInstance().showProgressDialog(mActivity);
        // The whitelist is requested for the "onlineService" category.
        presenter.getYunXinWhiteUrlList("onlineService", new YunXinPresenter.YunXinWhiteUrlListListener() {
            @Override
            public void success(String whiteUrlList) {
                if (!TextUtils.isEmpty(whiteUrlList)) {
                    LogUtils.d(TAG, whiteUrlList);
                    if (!TextUtils.isEmpty(whiteUrlList)) {
                        try {
                            JSONArray array = new JSONArray(whiteUrlList);
                            // Each entry is reduced to its host, and duplicates are skipped, so
                            // the path and scheme of whitelist entries play no part in later
                            // checks.
                            for (int i = 0; i < array.length(); i++) {
                                String url = array.getString(i);
                                Uri u = Uri.parse(url);
                                String host = u.getHost();
                                if (!whiteList.contains(host)) {
                                    whiteList.add(host);
                                }
                            }
                            // After merging, the same whitelist or scheme rule from toHandleUri is
                            // applied to the pending link; the help-center check is not repeated
                            // here.
                            if (adId != null) {
                                Uri adUri = Uri.parse(adId);
                                String adHost = adUri.getHost();
                                String scheme = adUri.getScheme();
                                if (whiteList.contains(adHost) || "com.mivaro.jr".equals(scheme)) {
                                    openUrl(adId, web);
                                } else {
                                    showSafeWarning(adId);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void fail(String failMessage) {
                // On failure the link is not opened and the whitelist stays empty, so the next
                // link triggers another download.
                LogUtils.d(TAG, "在线客服白名单获取失败");
            }
        });
    }

    /**
     * Shows one fixed toast whatever the url is; nothing is opened.
     */
    private void showSafeWarning(String url) {
        //非白名单内网址
        ToastUtil.showMessage("对不起，您访问的链接不合法，请联系客服或至帮助中心底部填写在线反馈");
    }

    private void openUrl(String url, boolean web) {
        // Web links open HalfWebViewActivity with the link in the "url" extra, using the slide
        // animations.
        if (web) {
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.setClass(mActivity, HalfWebViewActivity.class);
            mActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            mActivity.startActivity(intent);
            return;
        }
        // Non-web links are only routed while the last login activity is still alive.
        if (ActivityLifeCycleUtil.isActivityDestory(mActivity)) {
            return;
        }
        // Links that match no page-router rule are dropped without any message.
        if (PageRouterProxy.isMatchPageRouterRule(url)) {
            // Routing starts from the activity currently on screen rather than mActivity, and the
            // router result is ignored.
            PageRouterProxy.getInstance().gotoPageRouter(ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity(), url, new PageRouterProxy.PageRouterResultListener() {
                @Override
                public void callBack(PageRouterProxy.PageRouterResult result, ICallBack iCallBack) {

                }
            });
        }
    }
}
