package com.mivaro.mobile.epa.account.logon.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.UCCookieHandlerProxy;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.account.net.LogonFTISNetDataHelper;
import com.mivaro.mobile.epa.cookie.DeviceSafeInfo;
import com.mivaro.mobile.epa.gesture.GestureManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.LogonSdkManager;
import com.mivaro.mobile.epa.logon.auth.LogonAccountNotifier;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.net.LogonResult;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.NetworkUtils;
import com.mivaro.mobile.epa.utils.PbeCipherUtil;
import com.mivaro.mobile.epa.utils.log.EpaLogger;
import com.mivaro.mobile.epa.utils.cookie.StatisticsReporter;

import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

/**
 * Process-wide holder for the logon callback and the account listener, and restores session
 * cookies from the stored encrypted copies.
 */
public class LogonProxyUtil {

    private static LogonProxyUtil instance;
    private LogonSdkManager.AccountCallback logonListener = null;

    private UpdateCallback callback;


    private LogonProxyUtil() {

    }

    /**
     * Lazily creates the single instance on first use; every later call returns that same object.
     */
    public static LogonProxyUtil getInstance() {
        if (instance == null) {
            synchronized (LogonProxyUtil.class) {
                if (instance == null) {
                    instance = new LogonProxyUtil();
                }
            }
        }

        return instance;
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * A token counts as valid only when at least two cookies named EPPTGC or ids_epp_r_me have a
     * non-empty value and are not expired now. Iterates a snapshot of the store, so changes during
     * the loop do not affect it.
     */
    public boolean hasValidToken() {
        CookieStore cookieStore = VolleyRequestController.getInstance().getCookieStore();
        List<Cookie> cookieList = new ArrayList<>(cookieStore.getCookies());
        int count = 0;
        for (Cookie cookie : cookieList) {
            if (cookie == null) {
                continue;
            }

            if (cookie.getName().equals("EPPTGC")
                    || cookie.getName().equals("ids_epp_r_me")) {
                if (!TextUtils.isEmpty(cookie.getValue()) && !cookie.isExpired(new Date())) {
                    count++;
                }
            }

            if (count >= 2) {
                break;
            }
        }

        if (count < 2) {
            // 没有就是本地丢失 cookie
            LogUtils.d("LogonProxyUtil", "checkToken fail");
            return false;
        }

        return true;
    }

    public UpdateCallback getCallback() {
        return callback;
    }

    /**
     * The listener is created once and reused, but it is handed to the notifier on every call.
     * Each account result is passed on to LogonManager as a successful logon.
     */
    public void registerLogonListener() {
        if (logonListener == null) {
            logonListener = new LogonSdkManager.AccountCallback() {
                @Override
                public void onAccountResult(LogonResult result) {
                    LogonManager.getInstance().onLogonSuccess(result);
                }
            };
        }
        LogonAccountNotifier.getInstance().setAccountCallback(logonListener);
    }

    /**
     * There is one callback slot. It is set before the activity starts so the logon flow can read
     * it through getCallback, and each call replaces the previous callback.
     */
    public void startLogonIntent(Context context, Intent intent, UpdateCallback<ApiResponse> callback) {
        this.callback = callback;

        context.startActivity(intent);
    }

    public void startLogonActivity(final Context context, final Bundle params, final UpdateCallback<ApiResponse> callback) {
        final Intent intent = new Intent(context, LogonSdkProxyActivity.class);
        if (params != null) {
            intent.putExtras(params);
        }
        this.callback = callback;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Without a network connection, only a toast is shown and the callback is never invoked. With
     * a valid token, the callback observes the auto-logon result and a progress dialog is shown
     * for an Activity. Otherwise the logon page opens, and nothing happens at all when context is
     * null.
     */
    public void checkLogon(Context context, UpdateCallback<ApiResponse> callback, String htmlLink) {
        LogUtils.d("LogonProxyUtil", "checkLogon: " + htmlLink);

        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtil.showMessage("网络未连接");
            return;
        }
        if (hasValidToken()) {
            LogonFTISNetDataHelper.getInstance().addObserver(callback);
            if (context != null && context instanceof Activity) {
                ProgressViewDialog.getInstance().showProgressDialog((Activity) context);
            }
            EpaLogger.log("LogonProxyUtil", "checkLogon call autoLogon: " + (TextUtils.isEmpty(htmlLink) ? "" : htmlLink));
            HandlerLogonOperation.getInstance().autoLogon(htmlLink);
        } else {
            if (context != null) {
                EpaLogger.log("LogonProxyUtil", "checkLogon-" + htmlLink);
                Bundle params = new Bundle();
                // A link whose query has key=doubleSign switches the logon page to trust-ticket
                // logon, using the link's ticket and tradeMA parameters.
                if (!TextUtils.isEmpty(htmlLink) && Uri.parse(htmlLink) != null) {
                    if (TextUtils.equals("doubleSign",
                            Uri.parse(htmlLink).getQueryParameter("key"))
                    ) {
                        params.putBoolean("noActivity", true);
                        params.putString("logonType",
                                "trust_ticket_logon");
                        params.putString("trustTicket",
                                Uri.parse(htmlLink).getQueryParameter("ticket"));
                        params.putString("tradeMA",
                                Uri.parse(htmlLink).getQueryParameter("tradeMA"));
                        params.putString("trustSysCode", "suning");

                    }
                }
                startLogonActivity(context, params, callback);
            }
        }
    }

    /**
     * When already logged in, a synthetic response with code 0000 is delivered at once and no
     * network call is made.
     */
    public void checkChannelEvent(Activity activity, UpdateCallback<ApiResponse> callback) {
        if (EPApp.instance.isLoggedIn()) {
            ApiResponse res = new ApiResponse();
            res.setResponseCode("0000");
            callback.onUpdate(res);
        } else {
            LogonProxyUtil.getInstance().checkLogon(activity, callback, "CHANNEL_CHECKEVENT");
        }
    }

    /**
     * Returns true when the session cookies are already valid. Otherwise it rebuilds both cookies
     * from the encrypted copies kept with the user logon info. It returns false on missing user
     * info, an empty user name, an empty derived key, an empty cipher, a device check failure or
     * any exception.
     */
    public boolean checkAndUpdateCookie() {
        String key;

        LogUtils.d("LogonProxyUtil", "checkAndUpdateCookie");

        if (hasValidToken()) {
            return true;
        } else {
            if (LogonUserInfoUtil.getUserLogonInfo() == null) {
                return false;
            }
            // Clears the reporter's cookies before restoring, even if the restore then fails.
            StatisticsReporter.clearCookies();
            String userName = LogonUserInfoUtil.getUserLogonInfo().getUserName();
            if (TextUtils.isEmpty(userName)) {
                return false;
            } else {
                key = GestureManager.getInstance().getGesturePwd(userName);
                if (TextUtils.isEmpty(key)) {
                    return false;
                }
            }

            try {
                byte[] bEpptgc = PbeCipherUtil.hexToBytes(LogonUserInfoUtil.getUserLogonInfo().getEpptgcCipher());
                byte[] bIdsRme = PbeCipherUtil.hexToBytes(LogonUserInfoUtil.getUserLogonInfo().getIdsRmeCipher());

                // An empty hex cipher means nothing was stored for that cookie, so the restore is
                // abandoned.
                if (bEpptgc.length == 0 || bIdsRme.length == 0) {
                    LogUtils.d("LogonProxyUtil", "cookie is null: " + bEpptgc.length + "," + bIdsRme.length);
                    EpaLogger.report("LogonProxyUtil", "checkAndUpdateCookie", "cookie is null", bEpptgc.length + "," + bIdsRme.length);
                    return false;
                }

                byte[] epptgc = PbeCipherUtil.decryptBytes(bEpptgc, key, key.getBytes());
                byte[] idsRme = PbeCipherUtil.decryptBytes(bIdsRme, key, key.getBytes());

                String cookieName = null;
                String cookieValue = null;
                String domain = null;
                String path = null;
                DeviceSafeInfo deviceSafeInfo = null;
                // The decrypted text is a ;-separated list of key=value pairs. For example,
                // "name=EPPTGC;value=abc;path=/" yields a cookie EPPTGC=abc on path "/". A segment
                // without "=" throws here, which ends in the catch and returns false.
                String[] valueStrOfEpptgc = new String(epptgc).split(";");
                for (String str : valueStrOfEpptgc) {
                    String[] values = str.split("=", 2);
                    if (values[0].equals("name")) {
                        cookieName = values[1];
                    } else if (values[0].equals("value")) {
                        cookieValue = values[1];
                    } else if (values[0].equals("domain")) {
                        domain = values[1];
                    } else if (values[0].equals("path")) {
                        path = values[1];
                    } else if (!values[0].equals("expiry") && values[0].equals("deviceSafeInfo")) {
                        deviceSafeInfo = new DeviceSafeInfo(values[1]);
                    }
                }
                // A payload without deviceSafeInfo skips the device check; one that has it must
                // match this device.
                if (deviceSafeInfo != null && !verifyDeviceSafeInfo(deviceSafeInfo)) {
                    EpaLogger.log("LogonProxyUtil", "checkAndUpdateCookie: epptgc检查失败");
                    return false;
                }
                String cookieName1 = null;
                String cookieValue1 = null;
                String domain1 = null;
                String path1 = null;
                DeviceSafeInfo deviceSafeInfo1 = null;
                String[] valueStrOfIdsRme = new String(idsRme).split(";");
                for (String str : valueStrOfIdsRme) {
                    String[] values = str.split("=", 2);
                    if (values[0].equals("name")) {
                        cookieName1 = values[1];
                    } else if (values[0].equals("value")) {
                        cookieValue1 = values[1];
                    } else if (values[0].equals("domain")) {
                        domain1 = values[1];
                    } else if (values[0].equals("path")) {
                        path1 = values[1];
                    } else if (!values[0].equals("expiry") && values[0].equals("deviceSafeInfo")) {
                        deviceSafeInfo1 = new DeviceSafeInfo(values[1]);
                    }
                }
                if (deviceSafeInfo1 != null && !verifyDeviceSafeInfo(deviceSafeInfo1)) {
                    EpaLogger.log("LogonProxyUtil", "checkAndUpdateCookie: idsRme检查失败");
                    return false;
                }

                // A cookie is built only when a name was found. A missing value becomes "", a
                // missing path becomes "/", and a missing domain is left unset.
                HttpCookie epCookie = null;
                if (!TextUtils.isEmpty(cookieName)) {
                    if (TextUtils.isEmpty(cookieValue)) {
                        cookieValue = "";
                    }
                    epCookie = new HttpCookie(cookieName, cookieValue);
                    if (!TextUtils.isEmpty(domain)) {
                        epCookie.setDomain(domain);
                    }

                    epCookie.setPath((TextUtils.isEmpty(path) ? "/" : path));
                }

                HttpCookie idCookie = null;
                if (!TextUtils.isEmpty(cookieName1)) {
                    if (TextUtils.isEmpty(cookieValue1)) {
                        cookieValue1 = "";
                    }
                    idCookie = new HttpCookie(cookieName1, cookieValue1);
                    if (!TextUtils.isEmpty(domain1)) {
                        idCookie.setDomain(domain1);
                    }
                    idCookie.setPath((TextUtils.isEmpty(path1) ? "/" : path1));
                }

                // 只记录 cookie 名，不输出登录凭证的值
                if (epCookie != null) {
                    LogUtils.d("LogonProxyUtil", "checkAndUpdateCookie epptgc: " + epCookie.getName());
                }
                if (idCookie != null) {
                    LogUtils.d("LogonProxyUtil", "checkAndUpdateCookie idsRme:" + idCookie.getName());
                }


                // Both cookies are registered for the FTIS https URL with both the UC handler and
                // Volley, so web and native requests carry the same session.
                List<HttpCookie> cookies = new ArrayList<>();
                cookies.add(epCookie);
                cookies.add(idCookie);
                URI requestURI = URI.create(Environment_Config.getInstance().getFitsHttpsUrl());
                UCCookieHandlerProxy.getInstance().addHttpCookieList(requestURI, cookies);
                VolleyRequestController.getInstance().addHttpCookieList(requestURI, cookies);

            } catch (Exception e) {
                LogUtils.e("Token decrypt exception");
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts the stored device record only if its eppVersionCode is present and does not sort
     * after the running app's version code as a string, and if its id equals this device's id.
     */
    private boolean verifyDeviceSafeInfo(DeviceSafeInfo deviceSafeInfo) {
        if (deviceSafeInfo == null) {
            EpaLogger.log("LogonProxyUtil", "DeviceSafeInfo: deviceSafeInfo is null");
            return false;
        }

        if (TextUtils.isEmpty(deviceSafeInfo.eppVersionCode)) {
            EpaLogger.log("LogonProxyUtil", "DeviceSafeInfo: " + "eppVersionCode is null" + deviceSafeInfo.toJson());
            return false;
        }

        if (deviceSafeInfo.eppVersionCode.compareTo(EpaUtils.getVersionCode(EPApp.instance) + "") > 0) {
            EpaLogger.log("LogonProxyUtil", "DeviceSafeInfo: " + "版本不匹配-" + EpaUtils.getVersionCode(EPApp.instance) + deviceSafeInfo.toJson());
            return false;
        }

        String id;
        // index selects the identifier the record was bound to: "1" is ANDROID_ID and "2" is the
        // IMEI. Any other index is rejected.
        if (deviceSafeInfo.index.equals("1")) {
            id = Settings.Secure.getString(EPApp.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else if (deviceSafeInfo.index.equals("2")) {
            id = DeviceInfoUtil.getPhoneIMEI(EPApp.instance);
        } else {
            EpaLogger.log("LogonProxyUtil", "DeviceSafeInfo: " + "index is illegal-" + deviceSafeInfo.toJson());
            return false;
        }

        if (!deviceSafeInfo.id.equals(id)) {
            EpaLogger.log("LogonProxyUtil", "DeviceSafeInfo: " + "id 不匹配，当前id = " + id + " 入参：" + deviceSafeInfo.toJson());
            return false;
        }

        return true;
    }

    /**
     * 立即删除cookie
     */
    public void deleteSpecialCookie(String name, String domain, String path, String url) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        final com.uc.webview.export.b_2 cookieManager = com.uc.webview.export.b_2.b();
        cookieManager.a(true);

        StringBuffer cookieString = new StringBuffer();
        // An empty value with an expiry in the past makes a cookie store drop the cookie of that
        // name, path and domain. The domain attribute is added only when one is given.
        if (!TextUtils.isEmpty(domain)) {
            cookieString.append(name).append("=").append("; path=").append(path)
                    .append("; domain=").append(domain).append("; expires=Mon, 10 Oct 2012 10:10:10 UTC;");
        } else {
            cookieString.append(name).append("=").append("; path=").append(path)
                    .append("; expires=Mon, 10 Oct 2012 10:10:10 UTC;");
        }

        String deleteCookie = cookieString.toString();
        LogUtils.d("LogonProxyUtil", "deleteSpecialCookie: " + deleteCookie);
        cookieManager.setCookie(url, deleteCookie);

        EpaLogger.log("LogonProxyUtil", "删除无用cookie: " + deleteCookie);
    }
}
