package com.mivaro.webview.jsapi;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Base64;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.facecapture.FaceVerifier;
import com.mivaro.mobile.epa.facecapture.ResultCallback;
import com.mivaro.mobile.epa.facecapture.VerifyResult;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.utils.ActivityLifecycleCallbackImpl;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PhoneContactsUtil;
import com.mivaro.mobile.epa.kits.view.suspendview.SuspendViewBean;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logonpwdmanager.activity.RLPManagerActivity;
import com.mivaro.mobile.epa.paypwdmanager.activity.PayPwdManagerActivity;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.paysdk.pay.AccountCashierListener;
import com.mivaro.mobile.paysdk.pay.AccountManager;
import com.mivaro.mobile.paysdk.pay.ResultCode;
import com.mivaro.share.MiniProgramCallback;
import com.mivaro.share.MiniProgramErrorCode;
import com.mivaro.share.ShareManager;
import com.mivaro.webview.H5UCBaseActivity;
import com.mivaro.webview.PhotoPreviewActivity;
import com.mivaro.webview.WebBridge;
import com.mivaro.webview.bean.ImageUploadParams;
import com.mivaro.webview.bean.JsApiName;
import com.mivaro.webview.bean.JsRequest;
import com.mivaro.webview.bean.MiniProgramParams;
import com.mivaro.webview.bean.RedDotInfo;
import com.mivaro.webview.bean.SceneIdBean;
import com.mivaro.webview.bean.ShareParams;
import com.mivaro.webview.bean.TitleBarColorBean;
import com.mivaro.webview.bean.UploadImageBean;
import com.mivaro.webview.net.UserInfoHelper;
import com.mivaro.webview.realname.PrimaryRealNameUtil;
import com.mivaro.webview.share.ShareBean2;
import com.mivaro.webview.share.ShareDataHelper;
import com.mivaro.webview.share.ShareDialogFragment;
import com.mivaro.webview.util.camera.CameraActivity;
import com.mivaro.webview.view.CustomWebView;
import com.obrinor.jsykt.JsyktCardEntrance;
import com.obrinor.jsykt.sdk.JsyktCallback;
import com.obrinor.jsykt.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Does the work of the calls a page makes through CustomWebView's prompt bridge. Each method says
 * which call of the page (JsApiName) it serves; the page's "jsonValue" comes in as given, and the
 * answer goes back to the page function named by its "cbFunc" as javascript:cbFunc('json').
 */
public final class JsApiHandler {

    private static final String TAG = "JsApiHandler";

    private JsApiHandler() {
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            LogUtils.logException(e);
            return new JSONObject();
        }
    }

    /** The activity a call acts on: the context itself when it is one, else the one on show. */
    private static Activity activityOf(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity();
    }

    private static WebBridge bridge() {
        return PreferenceUtil.webBridge;
    }

    /** Answers the page: javascript:cbFunc('json'). Nothing is sent without a callback name. */
    private static void callJs(CustomWebView webView, String cbFunc, Object json) {
        if (webView == null || TextUtils.isEmpty(cbFunc)) {
            return;
        }
        webView.a("javascript:" + cbFunc + "('" + json.toString().replace("'", "\\'") + "')");
    }

    private static JSONObject result(String... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                json.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        return json;
    }

    private static boolean granted(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static void share(Activity activity, JSONObject json, Bitmap bitmap) {
        if (activity == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("shareBean", new ShareBean2(json));
        ShareDialogFragment.show(activity, activity.getFragmentManager(), true, args, bitmap);
    }

    /**
     * Hands the page's order to the payment SDK: every field of the page's JSON goes into the
     * bundle, with the call's name under "business". The outcome goes to cbFunc, or to the page's
     * payResult when it names none.
     */
    private static void pay(Context context, final CustomWebView webView, String jsonValue, String business) {
        final Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }
        final JSONObject json = parse(jsonValue);
        final String cbFunc = json.optString("cbFunc");
        Bundle bundle = new Bundle();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            bundle.putString(key, json.optString(key));
        }
        bundle.putString("business", business);
        AccountManager.getInstance().setListener(new AccountCashierListener() {
            @Override
            public void onCashierUpdate(ResultCode resultCode, Map<String, Object> data) {
                String status;
                switch (resultCode) {
                    case SUCCESS:
                        status = "success";
                        break;
                    case ABORT:
                        status = "cancel";
                        break;
                    case NEEDLOGON:
                        if (bridge() != null) {
                            bridge().checkLogon(activity, null, "CHANNEL_H5 || " + webView.getCurrentUrl());
                        }
                        return;
                    default:
                        status = "fail";
                        break;
                }
                if (TextUtils.isEmpty(cbFunc)) {
                    webView.a("javascript:payResult('" + status + "')");
                    return;
                }
                JSONObject answer = result("status", status);
                if (data != null) {
                    try {
                        answer.put("data", new JSONObject(data));
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }
                }
                callJs(webView, cbFunc, answer);
            }
        });
        AccountManager.getInstance().pay(bundle, activity);
    }

    // ---------------------------------------------------------------- page set-up

    /** checkJsApi, checkPaySDKJsApi: which of the names in jsApiList this bridge answers. */
    public static void handleJsonForWeb(CustomWebView webView, String jsonValue) {
        JSONObject json = parse(jsonValue);
        JSONArray names = json.optJSONArray("jsApiList");
        JSONObject checkResult = new JSONObject();
        try {
            if (names != null) {
                for (int i = 0; i < names.length(); i++) {
                    String name = names.optString(i);
                    checkResult.put(name, JsApiName.fromName(name) != null);
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("checkResult", checkResult);
            callJs(webView, json.optString("cbFunc"), answer);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    /** statH5Performance: the page's timing figures go to the statistics log. */
    public static void trackWealthHomeData(String jsonValue) {
        ErrorReporter.logMessage("statH5Performance", jsonValue);
    }

    /** showRightButtonMenu: the menu entries, an array of {title, callBack, params, imageUrl}. */
    public static List<ShareParams> parseMenuItems(String jsonValue) {
        List<ShareParams> items = new ArrayList<>();
        if (TextUtils.isEmpty(jsonValue)) {
            return items;
        }
        try {
            JSONArray array = new JSONArray(jsonValue);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    items.add(new ShareParams(item));
                }
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        return items;
    }

    /** showRightButtons: {title, params, callBack} of the one button, as text, code, callback. */
    public static String[] parseRightButton(String jsonValue) {
        ShareParams button = new ShareParams(parse(jsonValue));
        if (TextUtils.isEmpty(button.getTitle())) {
            return null;
        }
        return new String[]{button.getTitle(), button.getParams(), button.getCallBack()};
    }

    /** showNavRightButtonRedDot: the menu entries whose red dot the page shows or hides. */
    public static List<RedDotInfo> parseRedDotItems(String jsonValue) {
        List<RedDotInfo> items = new ArrayList<>();
        if (TextUtils.isEmpty(jsonValue)) {
            return items;
        }
        try {
            JSONArray array = new JSONArray(jsonValue);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    items.add(new RedDotInfo(item));
                }
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        return items;
    }

    /** callCustomCloseAction: {"customCloseAction": true, "cbFunc"} as {"true", cbFunc}. */
    public static String[] parseCustomCloseAction(String jsonValue) {
        JSONObject json = parse(jsonValue);
        return new String[]{String.valueOf(json.optBoolean("customCloseAction")), json.optString("cbFunc")};
    }

    /** setTitleBarBgAndTextColor. */
    public static TitleBarColorBean parseTitleBarColor(String jsonValue) {
        return new TitleBarColorBean(parse(jsonValue));
    }

    /** getNativePrivateData: what the page asks for and where the answer goes. */
    public static JsRequest parseJsRequest(String jsonValue) {
        return new JsRequest(parse(jsonValue));
    }

    /** callTaskCountdown: the task whose countdown floats over the page. */
    public static SuspendViewBean parseSuspendViewBean(String jsonValue) {
        if (TextUtils.isEmpty(jsonValue)) {
            return null;
        }
        JSONObject json = parse(jsonValue);
        return new SuspendViewBean(json.optString("url", null), json.optString("showTaskUrl", null),
                json.optString("imageUrl", null), json.optString("endMsg", null), json.optString("bizContent", null),
                json.optString("bizType", null), json.optString("pageId", null), json.optInt("countDownTime", 0));
    }

    /** callCustomBackAction: {"cusBackAction", "cbFunc"} handed to the screen's back handling. */
    public static void handlePageNavigation(String jsonValue, CustomWebView webView, CustomWebView.ActivityResultHost host) {
        if (host == null) {
            return;
        }
        JSONObject json = parse(jsonValue);
        host.callCustomBackAction(json.optBoolean("cusBackAction", true), json.optString("cbFunc"));
    }

    // ---------------------------------------------------------------- payment SDK

    /** openSDK2_0, openSDK2_business, and (byToken) openSDKByToken. */
    public static void openWebPage(Context context, CustomWebView webView, boolean byToken, String jsonValue) {
        pay(context, webView, jsonValue, byToken ? "openSDKByToken" : "openSDK2_0");
    }

    /** openSDK2_paywithCashier3. */
    public static void openNativePage(Context context, CustomWebView webView, String jsonValue) {
        pay(context, webView, jsonValue, "paywithCashier3");
    }

    /** openSDK2_addBankCard. */
    public static void shareContent(Context context, CustomWebView webView, String jsonValue) {
        pay(context, webView, jsonValue, "addBankCard");
    }

    /** openSDK2_paywithPengHuaChannel. */
    public static void showShareDialog(Context context, CustomWebView webView, String jsonValue) {
        pay(context, webView, jsonValue, "paywithPengHuaChannel");
    }

    /** openAddBankCard. */
    public static void queryDeviceInfo(CustomWebView webView, String jsonValue) {
        pay(webView.getContext(), webView, jsonValue, "addBankCard");
    }

    /** page4QueryRecommendPayMode. */
    public static void queryPushStatus(CustomWebView webView, String jsonValue) {
        pay(webView.getContext(), webView, jsonValue, "page4QueryRecommendPayMode");
    }

    /** cart2QueryAvailablePayMode. */
    public static void queryBindStatus(CustomWebView webView, String jsonValue) {
        pay(webView.getContext(), webView, jsonValue, "cart2QueryAvailablePayMode");
    }

    /** page3EbuyPreQueryPayMode. */
    public static void queryAuthStatus(CustomWebView webView, String jsonValue) {
        pay(webView.getContext(), webView, jsonValue, "page3EbuyPreQueryPayMode");
    }

    /** openPaymentCode: the payment code screen. */
    public static void openCustomerService(Context context) {
        Activity activity = activityOf(context);
        if (bridge() != null && activity != null) {
            bridge().toPaymentSdk(activity);
        }
    }

    // ---------------------------------------------------------------- sharing

    /** callNativeShare: the share panel with {shareTitle, shareContent, shareUrl, imageUrl}. */
    public static void copyToClipboard(Context context, String jsonValue) {
        share(activityOf(context), parse(jsonValue), null);
    }

    /** callNativeShare2: the share panel the server configures under the page's key. */
    public static void recordStatistics(String jsonValue) {
        Activity activity = activityOf(null);
        String key = parse(jsonValue).optString("key");
        if (activity != null && !TextUtils.isEmpty(key)) {
            ShareDataHelper.getInstance().requestShareModule(activity, key);
        }
    }

    /** callNativeShare3: a link shared to the micro-blog. */
    public static void handleJsonRequest(CustomWebView webView, JSONObject json) {
        if (bridge() != null) {
            bridge().shareWBNative3(webView.getContext(), json.optString("shareTitle"), json.optString("shareContent"),
                    json.optString("shareUrl"), null);
        }
    }

    /** callNativeShareUrl: the share panel for a link. */
    public static void handleJsonQuery(CustomWebView webView, JSONObject json) {
        share(activityOf(webView.getContext()), json, null);
    }

    /** callNativeShareImage: the share panel for the picture in imageData (Base64). */
    public static void handleJsonCallback(CustomWebView webView, JSONObject json) {
        Bitmap bitmap = null;
        String data = json.optString("imageData");
        if (!TextUtils.isEmpty(data)) {
            try {
                byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IllegalArgumentException e) {
                LogUtils.logException(e);
            }
        }
        share(activityOf(webView.getContext()), json, bitmap);
    }

    /** callThanksForTheRedEnvelope: the share panel with the page's thanks. */
    public static void saveShareData(String jsonValue) {
        share(activityOf(null), parse(jsonValue), null);
    }

    /** transferDetailShare: the whole call ({"jsonValue": ...}) goes to the host's share screen. */
    public static void saveResultData(JSONObject jsonObject) {
        Activity activity = activityOf(null);
        if (bridge() == null || activity == null) {
            return;
        }
        try {
            bridge().handleTransferDetailShare(activity, jsonObject, TAG);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    // ---------------------------------------------------------------- account and log-on

    /** getDeviceInfo: fetches the user's info again, which the host stores. */
    public static void refreshUserInfo(Context context, CustomWebView webView) {
        new UserInfoHelper().queryUserInfo();
    }

    /** openMyRedpacket: stores the user data the page hands over. */
    public static void saveUserInfo(String jsonValue) {
        if (!TextUtils.isEmpty(jsonValue)) {
            ExchangeRandomNumUtils.saveData(parse(jsonValue));
        }
    }

    /** callRealName (type 0) and callNewRealName (type 1); cbFunc hears "success". */
    public static void callRealName(Context context, final CustomWebView webView, String jsonValue, int type) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }
        final String cbFunc = parse(jsonValue).optString("cbFunc");
        PrimaryRealNameUtil.SourceType source = type == 0 ? PrimaryRealNameUtil.SourceType.SOURCE_DEFAULT
                : PrimaryRealNameUtil.SourceType.SOURCE_NEWDEFAULT;
        PrimaryRealNameUtil.getInstance().startRealNameBySource(activity, source, source,
                new PrimaryRealNameUtil.SuccessCallback() {
                    @Override
                    public void onResponse() {
                        callJs(webView, cbFunc, result("result", "success"));
                    }
                });
    }

    /** openUnit: the host opens the unit the page names. */
    public static void setPageBackAction(CustomWebView webView, String jsonValue) {
        if (bridge() == null) {
            return;
        }
        try {
            bridge().toUnit(jsonValue, webView, webView.getContext());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /** openOnlineService: the host's online service unit, with the page's data. */
    public static void updateConfig(String jsonValue) {
        Activity activity = activityOf(null);
        if (bridge() == null || activity == null) {
            return;
        }
        try {
            JSONObject unit = new JSONObject();
            unit.put("unitName", "OnlineService");
            if (!TextUtils.isEmpty(jsonValue)) {
                unit.put("data", jsonValue);
            }
            bridge().toUnit(unit.toString(), null, activity);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /** openContactTransfer: the host's transfer unit. */
    public static void finishWithResult() {
        Activity activity = activityOf(null);
        if (bridge() == null || activity == null) {
            return;
        }
        try {
            bridge().toUnit("{\"unitName\":\"TransferAccounts\"}", null, activity);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /** advancedRealName. */
    public static void resetSession() {
        Activity activity = activityOf(null);
        if (bridge() != null && activity != null) {
            bridge().handleAdvancedRealName(activity);
        }
    }

    /** freedomUnfreeze. */
    public static void notifyPageReady() {
        Activity activity = activityOf(null);
        if (bridge() != null && activity != null) {
            bridge().handleFreedomUnfreeze(activity);
        }
    }

    /** registerAccount: the host's log-on screen, from which an account is registered. */
    public static void openSettings(Context context, CustomWebView webView) {
        if (bridge() != null) {
            bridge().startAccountPwdLogon(context, new Bundle());
        }
    }

    /**
     * logonOut: the page's session cookies go and the host reads its log-on state again; when
     * closeWeb the screen then closes (the caller does that).
     */
    public static void closeWeb(Context context, boolean closeWeb, CustomWebView webView) {
        clearSessionCookies();
        if (bridge() != null) {
            bridge().setUser();
        }
    }

    private static void clearSessionCookies() {
        android.webkit.CookieManager cookies = android.webkit.CookieManager.getInstance();
        cookies.removeSessionCookies(null);
        cookies.flush();
    }

    /** FaceIdcheck: logs on first; the listener opens the page's target once logged on. */
    public static void requestLoginForPage(Context context, CustomWebView webView, String jsonValue, NetDataListener listener) {
        if (bridge() != null) {
            bridge().checkLogon(context, listener, "CHANNEL_H5 || " + webView.getCurrentUrl());
        }
    }

    /** advancedAuth: as requestLoginForPage, for the target the page names in targetUrl. */
    public static void requestLoginForCallback(CustomWebView webView, String jsonValue, NetDataListener listener) {
        if (bridge() == null) {
            return;
        }
        String target = parse(jsonValue).optString("targetUrl", webView.getCurrentUrl());
        bridge().checkLogon(webView.getContext(), listener, "CHANNEL_H5 || " + target);
    }

    /** FaceIdcheckSNBank: "1" to cbFunc when logged on, else the log-on first. */
    public static void checkLoginForCallback(CustomWebView webView, String jsonValue, NetDataListener listener) {
        if (LogonHelper.hasValidSession()) {
            callJs(webView, parse(jsonValue).optString("cbFunc"), result("status", "1"));
            return;
        }
        if (bridge() != null) {
            bridge().checkLogon(webView.getContext(), listener, "CHANNEL_H5 || " + webView.getCurrentUrl());
        }
    }

    /** getLoginStatus: {"isLogin": "1" | "0"}. */
    public static void queryAccountInfo(CustomWebView webView, String jsonValue) {
        callJs(webView, parse(jsonValue).optString("cbFunc"), result("isLogin", LogonHelper.hasValidSession() ? "1" : "0"));
    }

    /** callAutoLogin: the host logs on again by itself; cbFunc hears the response code. */
    public static void queryWebData(final CustomWebView webView, String jsonValue) {
        if (bridge() == null) {
            return;
        }
        final String cbFunc = parse(jsonValue).optString("cbFunc");
        bridge().callAutoLogin(new NetDataListener<EPABean>() {
            @Override
            public void onUpdate(EPABean bean) {
                callJs(webView, cbFunc, result("responseCode", bean == null ? "" : bean.getResponseCode()));
            }
        }, "CHANNEL_H5 || " + webView.getCurrentUrl());
    }

    // ---------------------------------------------------------------- device and app

    /** getFullDeviceInfo. */
    public static void invokeNativeFunction(Context context, CustomWebView webView, String jsonValue) {
        callJs(webView, parse(jsonValue).optString("cbFunc"), result(
                "deviceId", DeviceInfoUtil.getDeviceId(context),
                "model", Build.MODEL,
                "brand", Build.BRAND,
                "osVersion", Build.VERSION.RELEASE,
                "appVersion", AppInfoUtil.getVerName(context),
                "networkType", DeviceInfoUtil.getNetType(context)));
    }

    /** getRiskToken: the device finger-print token. */
    public static void getUserStatus(CustomWebView webView, String jsonValue) {
        callJs(webView, parse(jsonValue).optString("cbFunc"), result("token", RiskInfoProxy.getDfpToken("getRiskToken")));
    }

    /** snBankGetRiskInfo: the finger-print token and the device id. */
    public static void queryRiskInfo(CustomWebView webView, String jsonValue) {
        callJs(webView, parse(jsonValue).optString("cbFunc"), result(
                "token", RiskInfoProxy.getDfpToken("snBankGetRiskInfo"),
                "deviceId", DeviceInfoUtil.getDeviceId(webView.getContext())));
    }

    /** getEBuySafeInfo: as snBankGetRiskInfo. */
    public static void queryCacheData(String jsonValue, CustomWebView webView) {
        queryRiskInfo(webView, jsonValue);
    }

    /** getLocationInfo: the stored province and city. */
    public static void handleJsonWithWeb(JSONObject json, CustomWebView webView) {
        if (json == null) {
            return;
        }
        callJs(webView, json.optString("cbFunc"), parse(RiskInfoProxy.getLocationJson(webView.getContext())));
    }

    /** getRealNameStatus: the authentication state of the stored user info ("" when none is stored). */
    public static void queryAppInfo(CustomWebView webView, String jsonValue) {
        RandomPassInfo info = ExchangeRandomNumUtils.getData();
        String status = info instanceof ExchangeRmdNumBean ? (((ExchangeRmdNumBean) info).isAuthStatus() ? "1" : "0") : "";
        callJs(webView, parse(jsonValue).optString("cbFunc"), result("authStatus", status));
    }

    /** getAppChannel: the host builds the answer to cbFunc. */
    public static void queryNetworkInfo(CustomWebView webView, String jsonValue) {
        if (bridge() == null) {
            return;
        }
        try {
            String answer = bridge().getAppChannel(jsonValue);
            if (!TextUtils.isEmpty(answer)) {
                webView.a(answer);
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    /** checkAppIsInstalled: {"packageName"} answered with "1" or "0". */
    public static void openMiniProgram(Context context, CustomWebView webView, String jsonValue) {
        JSONObject json = parse(jsonValue);
        boolean installed = AppInfoUtil.isInstallApp(context, json.optString("packageName"));
        callJs(webView, json.optString("cbFunc"), result("isInstalled", installed ? "1" : "0"));
    }

    /** getContactsPermission: whether the contacts may be read. */
    public static void closeMiniProgram(Context context, CustomWebView webView, String jsonValue) {
        callJs(webView, parse(jsonValue).optString("cbFunc"),
                result("status", granted(context, Manifest.permission.READ_CONTACTS) ? "1" : "0"));
    }

    /** getNativePrivateData once the contacts may be read: the phone's contacts. */
    public static void openGeneralPage(Context context, CustomWebView webView, String cbFunc) {
        Activity activity = activityOf(context);
        if (activity == null || TextUtils.isEmpty(cbFunc)) {
            return;
        }
        callJs(webView, cbFunc, PhoneContactsUtil.getMobileContacts(activity));
    }

    /**
     * showConversationList: the host offers no conversation list to pages (WebBridge has none),
     * so the call is reported as an error.
     */
    public static void clearPageState() {
        ErrorReporter.reportError("showConversationList", TAG, "noConversationList", "");
    }

    /** getCameraPermission: asks for the camera. */
    public static void openAccountPage(Context context, CustomWebView webView) {
        Activity activity = activityOf(context);
        if (activity != null && Build.VERSION.SDK_INT >= 23 && !granted(activity, Manifest.permission.CAMERA)) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 10001);
        }
    }

    /** callPaymentSetting: the host's payment settings. */
    public static void openSecurityCenter() {
        Activity activity = activityOf(null);
        if (bridge() != null && activity instanceof FragmentActivity) {
            bridge().callPaymentSetting((FragmentActivity) activity);
        }
    }

    /** callResetLoginPwd: the log-on password screen. */
    public static void openPaymentCode() {
        Activity activity = activityOf(null);
        if (activity != null) {
            activity.startActivity(new Intent(activity, RLPManagerActivity.class));
        }
    }

    /** callResetPayPwd: the payment password screen. */
    public static void queryLoginStatus(CustomWebView webView, String jsonValue) {
        Activity activity = activityOf(webView.getContext());
        if (activity != null) {
            activity.startActivity(new Intent(activity, PayPwdManagerActivity.class));
        }
    }

    /** callUpdateApp: the host's version check. */
    public static void clearCookies() {
        Activity activity = activityOf(null);
        if (bridge() != null && activity instanceof FragmentActivity) {
            bridge().handleCallUpdateApp((FragmentActivity) activity, "");
        }
    }

    // ---------------------------------------------------------------- screens of the host

    /** scanQRCode: the host's scanner. */
    public static void saveLocalData(String jsonValue) {
        Activity activity = activityOf(null);
        if (bridge() != null && activity != null) {
            bridge().handleScanQRCode(activity, parse(jsonValue).optString("scanAuth"));
        }
    }

    /** openScanQRCode: the host's scanner, whose result goes to cbFunc. */
    public static void queryLocationInfo(final CustomWebView webView, String jsonValue) {
        Activity activity = activityOf(webView.getContext());
        if (bridge() == null || activity == null) {
            return;
        }
        final String cbFunc = parse(jsonValue).optString("cbFunc");
        bridge().handleScanQRCode(activity, "1", new H5UCBaseActivity.BackPressListener() {
            @Override
            public void onTitleClick(String scanResult) {
                callJs(webView, cbFunc, result("result", scanResult));
            }
        });
    }

    /** backToRootViewCtr: leaves the web screen for the one below it. */
    public static void clearLocalCache() {
        Activity activity = activityOf(null);
        if (activity instanceof H5UCBaseActivity) {
            activity.finish();
        }
    }

    /** openTransferBillDetail: the host's transfer detail, with the page's fields as extras. */
    public static void openDeepLink(Context context, String jsonValue) {
        Activity activity = activityOf(context);
        if (bridge() == null || activity == null) {
            return;
        }
        Intent intent = bridge().createTransferToCardDetailIntent(activity);
        putExtras(intent, parse(jsonValue));
        activity.startActivity(intent);
    }

    /** callBillDetail: the host's bill detail, with the page's fields as extras. */
    public static void recordPageData(String jsonValue) {
        Activity activity = activityOf(null);
        if (bridge() == null || activity == null) {
            return;
        }
        Intent intent = bridge().createBussinessType04Intent(activity);
        putExtras(intent, parse(jsonValue));
        activity.startActivity(intent);
    }

    private static void putExtras(Intent intent, JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            intent.putExtra(key, json.optString(key));
        }
    }

    /** openSMSMessage: the messaging app with {phoneNumber, content}. */
    public static void openThirdPartyApp(Context context, String jsonValue) {
        JSONObject json = parse(jsonValue);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + json.optString("phoneNumber")));
        intent.putExtra("sms_body", json.optString("content"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** openLinkInExternalBrowsers: {"url"} in the phone's browser. */
    public static void openSystemBrowser(Context context, String jsonValue) {
        String url = parse(jsonValue).optString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** openPicPreview: the picture at localId, full screen. */
    public static void openAppStore(Context context, String jsonValue) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra("localId", parse(jsonValue).optString("localId"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** callCustomCamera: the document camera; CustomWebView answers cbFunc from its result (10103). */
    public static String startForResult(Context context, CustomWebView.ActivityResultHost host, SceneIdBean bean) {
        if (host == null || bean == null) {
            return "";
        }
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("type", bean.getIdType());
        host.startActivityForResultWebView(intent, 10103);
        return bean.getCbFunc();
    }

    /**
     * callVisualTelephone: the host starts the video call for result 10101, from which
     * CustomWebView answers the callback returned here.
     */
    public static String startPageForResult(Context context, CustomWebView webView, CustomWebView.ActivityResultHost host, String jsonValue) {
        if (bridge() == null) {
            return "";
        }
        try {
            return bridge().callVisualTelephone(jsonValue, activityOf(context), webView);
        } catch (JSONException e) {
            LogUtils.logException(e);
            return "";
        }
    }

    /**
     * uploadMorePicturesToSNB: the tree has no screen that takes an UploadImageBean, so the call
     * is reported as an error with the module it came from.
     */
    public static void handleCustomQuery(Context context, CustomWebView webView, String jsonValue) {
        UploadImageBean bean = new UploadImageBean(parse(jsonValue));
        ErrorReporter.reportError("uploadMorePicturesToSNB", webView.getCurrentUrl(), "noUploadScreen", bean.getModule());
    }

    /** callWeChatMiniProgram: the mini program; failures go to cbFunc with their code. */
    public static void handleUcWebRequest(Context context, final CustomWebView webView, String jsonValue) {
        final MiniProgramParams params = new MiniProgramParams(parse(jsonValue));
        ShareManager.launchMiniProgram(params.getUserName(), params.getPath(), params.getMiniprogramType(),
                params.getExtData(), new MiniProgramCallback() {
                    @Override
                    public void onError(MiniProgramErrorCode errCode, String msg) {
                        callJs(webView, params.getCbFunc(), result("errorCode", String.valueOf(errCode), "message", msg));
                    }
                });
    }

    // ---------------------------------------------------------------- statistics

    /** openEBuyRedpacket: a custom event {elementId, eventType, viewInfo}. */
    public static void recordEventData(String jsonValue) {
        JSONObject json = parse(jsonValue);
        CustomStatisticsProxy.setCustomEvent(json.optString("elementId"), json.optString("eventType"), json.optString("viewInfo"));
    }

    /** statSNFCustomEvent: as recordEventData. */
    public static void saveTaskData(String jsonValue) {
        recordEventData(jsonValue);
    }

    /** collectH5LogInfo: the page's log line. */
    public static void recordClickData(String jsonValue) {
        ErrorReporter.logMessage("collectH5LogInfo", jsonValue);
    }

    /** uploadAppInfoList: the risk module reports the installed apps under the page's event code. */
    public static void saveThemeData(String jsonValue) {
        JSONObject json = parse(jsonValue);
        RiskInfoProxy.reportEvent(json.optString("eventCode"), json.optString("extra"));
    }

    // ---------------------------------------------------------------- finger-print and face

    /** deviceIsSupportTouchID. */
    public static void queryUserInfo(CustomWebView webView, String jsonValue) {
        callJs(webView, parse(jsonValue).optString("cbFunc"),
                result("isSupport", FpProxyUtils.getInstance().isSupported() ? "1" : "0"));
    }

    /** deviceIsSupportBioAuthPay: supported and a finger enrolled. */
    public static void queryNotificationStatus(CustomWebView webView, String jsonValue) {
        callJs(webView, parse(jsonValue).optString("cbFunc"),
                result("isSupport", FpProxyUtils.getInstance().supportedAndhasEnrolled() ? "1" : "0"));
    }

    /** isSupportOpenTouchIDPay: the server's switch for finger-print pay. */
    public static void queryCardInfo(final CustomWebView webView, String jsonValue) {
        final String cbFunc = parse(jsonValue).optString("cbFunc");
        FpPayStatusManager.getInstance().queryPayStatus(new FpPayStatusManager.StatusCallback() {
            @Override
            public void onStatusSuccess(FpPayStatusManager.FpStatus fpStatus) {
                callJs(webView, cbFunc, result("status", fpStatus.switchStatus));
            }

            @Override
            public void onStatusFailed(FpPayStatusManager.FpStatus fpStatus) {
                callJs(webView, cbFunc, result("status", "", "message", fpStatus.message));
            }
        });
    }

    /** isUserOpenBioAuthPay: whether the user has finger-print pay on. */
    public static void queryAppVersion(final CustomWebView webView, String jsonValue) {
        final String cbFunc = parse(jsonValue).optString("cbFunc");
        FpPayStatusManager.getInstance().queryPayStatus(new FpPayStatusManager.StatusCallback() {
            @Override
            public void onStatusSuccess(FpPayStatusManager.FpStatus fpStatus) {
                callJs(webView, cbFunc, result("isOpen", fpStatus.isOpen));
            }

            @Override
            public void onStatusFailed(FpPayStatusManager.FpStatus fpStatus) {
                callJs(webView, cbFunc, result("isOpen", "", "message", fpStatus.message));
            }
        });
    }

    /**
     * callOpenTouchIDPay, callOpenBioAuthPay: turns finger-print pay on; the outcome goes to the
     * web view's handler as message what with callbackFunc and status.
     */
    public static void checkPermissionStatus(Context context, CustomWebView webView, String jsonValue, final Handler handler, final int what) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }
        final String cbFunc = parse(jsonValue).optString("cbFunc");
        FpProxyUtils.getInstance().openFpPay(FpProxyUtils.SourceType.EPP_ANDROID, AppInfoUtil.getVerName(context), activity,
                VolleyRequestController.getInstance().getCookieStore(), DeviceInfoUtil.getDeviceId(context),
                new FpProxyUtils.OpenFpPayListener() {
                    @Override
                    public void callBack(FpProxyUtils.OpenFpPayResult result, String msg) {
                        Message message = handler.obtainMessage(what);
                        Bundle bundle = new Bundle();
                        bundle.putString("callbackFunc", cbFunc);
                        bundle.putString("status", result.getResult());
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * callBioAuthenticateInit: whether finger-print checks can start here; the answer goes to the
     * web view's handler as message what with status, errorCode, message and cbFunc.
     */
    public static void jumpSystemPermission(Context context, CustomWebView webView, String jsonValue, Handler handler, int what) {
        FpProxyUtils fp = FpProxyUtils.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("cbFunc", parse(jsonValue).optString("cbFunc"));
        if (fp.supportedAndhasEnrolled()) {
            bundle.putString("status", "1");
            bundle.putString("errorCode", "");
            bundle.putString("message", "");
        } else {
            bundle.putString("status", "0");
            bundle.putString("errorCode", fp.isSupported() ? "noEnrolled" : "notSupported");
            bundle.putString("message", "");
        }
        Message message = handler.obtainMessage(what);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /** The handler's answer for jumpSystemPermission: {status, errorCode, message}. */
    public static void sendJsCallback(CustomWebView webView, String cbFunc, String status, String errCode, String errMsg) {
        callJs(webView, cbFunc, result("status", status, "errorCode", errCode, "message", errMsg));
    }

    private static void verifyFace(Context context, final CustomWebView webView, String jsonValue) {
        JSONObject json = parse(jsonValue);
        final String cbFunc = json.optString("cbFunc");
        FaceVerifier.instance.verifyByPackage(json.optString("channelCode"), activityOf(context), new ResultCallback() {
            @Override
            public void onResult(VerifyResult verifyResult, String msg) {
                callJs(webView, cbFunc, result("result", String.valueOf(verifyResult), "message", msg));
            }
        });
    }

    /** identityVerification: face check under the page's channelCode. */
    public static void handleBiometricRequest(Context context, String jsonValue, CustomWebView webView) {
        verifyFace(context, webView, jsonValue);
    }

    /** callFaceCheckByIdName: as identityVerification. */
    public static void showBottomDialog(Context context, CustomWebView webView, String jsonValue) {
        verifyFace(context, webView, jsonValue);
    }

    /** callIDCheckFviss: as identityVerification. */
    public static void handleCustomRequest(Context context, CustomWebView webView, String jsonValue) {
        verifyFace(context, webView, jsonValue);
    }

    /** callVisualTel: as callVisualTelephone, through the screen's host. */
    public static void showActionSheet(Context context, CustomWebView webView, String jsonValue) {
        Activity activity = activityOf(context);
        if (activity instanceof CustomWebView.ActivityResultHost) {
            startPageForResult(context, webView, (CustomWebView.ActivityResultHost) activity, jsonValue);
        }
    }

    // ---------------------------------------------------------------- transit card

    private static <T> JsyktCallback<T> jsyktAnswer(final CustomWebView webView, final String cbFunc) {
        return new JsyktCallback<T>() {
            @Override
            public void onJsyktSuccess(T data) {
                callJs(webView, cbFunc, parse(JsonUtil.toJson(data)));
            }

            @Override
            public void onJsyktFail(String resultCd, String resultMsg) {
                callJs(webView, cbFunc, result("resultCd", resultCd, "resultMsg", resultMsg));
            }
        };
    }

    /** jsyktAuthLogin. */
    public static void handleVerifyRequest(Context context, String jsonValue, CustomWebView webView) {
        JsyktCardEntrance.getInstance().userLogin(context, jsonValue, jsyktAnswer(webView, parse(jsonValue).optString("cbFunc")));
    }

    /** jsyktCheckIssueConditions. */
    public static void handleScanRequest(Context context, String jsonValue, CustomWebView webView) {
        JsyktCardEntrance.getInstance().checkIssueConditions(context, jsonValue, jsyktAnswer(webView, parse(jsonValue).optString("cbFunc")));
    }

    /** jsyktIssuerCard. */
    public static void handleCardRequest(Context context, String jsonValue, CustomWebView webView) {
        JsyktCardEntrance.getInstance().issueCard(context, jsonValue, jsyktAnswer(webView, parse(jsonValue).optString("cbFunc")));
    }

    /** jsyktRechargeCard. */
    public static void handleFaceRequest(Context context, String jsonValue, CustomWebView webView) {
        JsyktCardEntrance.getInstance().recharge(context, jsonValue, jsyktAnswer(webView, parse(jsonValue).optString("cbFunc")));
    }

    /** jsyktQueryCardInfo. */
    public static void handleSignRequest(Context context, String jsonValue, CustomWebView webView) {
        JsyktCardEntrance.getInstance().queryCardInfo(context, jsonValue, jsyktAnswer(webView, parse(jsonValue).optString("cbFunc")));
    }

    /** jsyktQuerySeid. */
    public static void handleAuthRequest(Context context, String jsonValue, CustomWebView webView) {
        JsyktCardEntrance.getInstance().querySeId(context, jsonValue, jsyktAnswer(webView, parse(jsonValue).optString("cbFunc")));
    }

    // ---------------------------------------------------------------- saving pictures

    /**
     * saveImgToAlbum once storage may be written: imageData (Base64) goes to the pictures folder
     * under imageName, and cbFunc hears whether it was saved.
     */
    public static void uploadImageFromParams(Context context, CustomWebView webView, ImageUploadParams params) {
        if (params == null) {
            return;
        }
        boolean saved = false;
        try {
            byte[] bytes = Base64.decode(params.getImageData(), Base64.DEFAULT);
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (dir.isDirectory() || dir.mkdirs()) {
                String name = TextUtils.isEmpty(params.getImageName()) ? System.currentTimeMillis() + ".jpg" : params.getImageName();
                File file = new File(dir, new File(name).getName());
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                saved = true;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        saveImageResult(webView, params.getCbFunc(), saved);
    }

    /** saveImgToAlbum's answer: {"result": "1"} when saved, "0" when not. */
    public static void saveImageResult(CustomWebView webView, String cbFunc, boolean saved) {
        callJs(webView, cbFunc, result("result", saved ? "1" : "0"));
    }
}
