package com.altevan.impl;

import android.content.Context;
import android.os.Environment;

import com.altevan.FHCallBack;
import com.altevan.FHClient;
import com.altevan.FHLive;
import com.altevan.FHNotification;
import com.altevan.FHParams;
import com.altevan.FHStringCallBack;
import com.altevan.bean.FHContents;
import com.altevan.bean.FHLog;
import com.altevan.bean.FHLoginfo;
import com.altevan.bean.FHSafe;
import com.altevan.bean.FHUInfo;
import com.altevan.bean.HTTPInfo;
import com.altevan.bean.LoginKey;
import com.altevan.bean.URLCons;
import com.altevan.utils.SecurityUtil;
import com.altevan.utils.StringUtils2;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.ClientType;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.https.HttpsUtils;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

public class FHClientImpl extends FHClient {
    private static Context appContext;
    private static FHCallBack callBack;
    private static FHClientImpl instance;
    private static HttpsUtils.SSLParams sslConfig;

    private static Observer<List<OnlineClient>> onlineClientObserver = new Observer<List<OnlineClient>>() {

        @Override
        public void onEvent(List<OnlineClient> onlineClients) {
            // 在线多端处理
            if (onlineClients == null || onlineClients.size() == 0) {
                return;
            }
            OnlineClient onlineClient = onlineClients.get(0);
            switch (onlineClient.getClientType()) {
                case ClientType.Windows:
                    if (callBack != null) {
                        callBack.onEvent(FHCallBack.FH_VIDEO_END, "Windows");
                    }
                    break;
                case ClientType.Web:
                    if (callBack != null) {
                        callBack.onEvent(FHCallBack.FH_VIDEO_END, "Web");
                    }
                    break;
                case ClientType.iOS:
                    if (callBack != null) {
                        callBack.onEvent(FHCallBack.FH_VIDEO_END, "");
                    }
                    break;
                case ClientType.Android:
                    if (callBack != null) {
                        callBack.onEvent(FHCallBack.FH_VIDEO_END, "Android");
                    }
                    break;
                case ClientType.MAC:
                    if (callBack != null) {
                        callBack.onEvent(FHCallBack.FH_VIDEO_END, "MAC");
                    }
                    break;
            }
        }
    };
    private boolean sdkInitialized = false;

    private void initNimSdk() {
        if (!sdkInitialized) {
            try {
                NIMClient.initSDK();
            } catch (Exception e) {
                logError(new StringBuilder("").append(e.toString()).toString());
            }
        }
    }

    private void configHttpClient() {
        if (null == sslConfig) {
            sslConfig = HttpsUtils.getSslSocketFactory(null, null,
                    null);
        }
        OkHttpClient mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .sslSocketFactory(sslConfig.sSLSocketFactory)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
                    }
                })
                .build();
        OkHttpUtils.initClient(mHttpClient);
    }

    private SDKOptions buildSdkOptions() {

        SDKOptions options = new SDKOptions();

        options.asyncInitSDK = true;

        options.disableAwake = true;
        // 设置SDK所有文件的存储根目录
        options.sdkStorageRootPath = appContext
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES).getParent() + "";

        return options;
    }

    @Override
    public void config(Context context, String server) {
        this.appContext = context;
        FHLog.setmContext(appContext);
        if (!StringUtils2.isNullOrEmpty(server)) {
            URLCons.setServer(server);
        }

        NIMClient.config(context, null, buildSdkOptions());
        sdkInitialized = true;

        configHttpClient();
    }

    @Override
    public void init(Context context, String server, FHCallBack callback) {
        if (null != callback) {
            this.callBack = callback;
        }
        this.appContext = context;
        FHLog.setmContext(appContext);
        if (!StringUtils2.isNullOrEmpty(server)) {
            URLCons.setServer(server);
        }
        SDKOptions options = new SDKOptions();
        options.disableAwake = true;
        //设置SDK所有文件的存储根目录
        options.sdkStorageRootPath = appContext
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES).getParent()
                + "";
        NIMClient.init(context, null, options);
        sdkInitialized = true;

        configHttpClient();

        if (NIMUtil.isMainProcess(this.appContext)) {
            //注册在线状态监听
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {

                @Override
                public void onEvent(StatusCode statusCode) {
                    if (statusCode.equals(StatusCode.NET_BROKEN)) {
                        callback.onEvent(FHCallBack.FH_VIDEO_ERROR, FHContents.getFhLiveDroppedIm());
                    } else if (statusCode.equals(StatusCode.KICKOUT)) {
                        callback.onEvent(FHCallBack.FH_VIDEO_END, "KICKOUT");
                        NIMClient.getService(AuthService.class).logout();
                        FHNotification.getInstance().cancel();
                    }
                    logInfo(new StringBuilder("").append(statusCode.toString()).toString());
                }
            }, true);
        }
    }

    @Override
    public void initSDK() {
        if (sdkInitialized) {
            try {
                NIMClient.initSDK();
            } catch (Exception e) {
                logError(new StringBuilder("").append(e.toString()).toString());
                sdkInitialized = false;
            }
        } else {
            logError("");
        }
    }

    @Override
    public void login(int utype, String uid, String pwd, String accessToken, FHCallBack callback) {
        initNimSdk();

        FHSafe safe = new FHSafe();
        safe.setUid(uid + "");
        safe.setUtype(utype + "");
        safe.setAccesstoken(accessToken + "");
        safe.setPwd(pwd + "");
        safe.setAppKey("");
        FHParams.postSafe(URLCons.TELLERLOGIN, new Gson().toJson(safe), new FHStringCallBack(new FHCallBack() {
            @Override
            public void onEvent(int resultcode, String data) {
                if (resultcode == FHCallBack.FH_VIDEO_SUCCESS) {
                    FHLoginfo fhLoginfo = new Gson().fromJson(data, FHLoginfo.class);
                    if (null != fhLoginfo && null != fhLoginfo.getLoginInfo()) {
                        FHUInfo fhuInfo = new Gson().fromJson(SecurityUtil.decryptAes(FHParams.getNonce(), fhLoginfo.getLoginInfo()), FHUInfo.class);
                        if (null != fhuInfo) {
                            FHParams.setUid(fhuInfo.getUid());
                            FHParams.setRefreshtoken(fhuInfo.getRefreshtoken() + "");
                            FHLive.getInstance().setUaccid(fhuInfo.getAccid() + "");

                            fetchLoginKey(fhuInfo, callback);
                        } else {
                            callback.onEvent(FHCallBack.FH_VIDEO_ERROR, "未获取到该用户信息！");
                        }
                    } else {
                        callback.onEvent(FHCallBack.FH_VIDEO_ERROR, "未获取到该用户信息！");
                    }
                } else {
                    callback.onEvent(resultcode, data);
                }
            }
        }));
        logInfo("");
    }

    @Override
    public void loginClient(int utype, String uid, String accessToken, FHCallBack callback) {
        if (StringUtils2.isNullOrEmpty(uid)) {
            return;
        }
        initNimSdk();

        FHSafe safe = new FHSafe();
        safe.setUid(uid + "");
        safe.setUtype(utype + "");
        safe.setAccesstoken(accessToken + "");
        safe.setAppKey("");
        FHParams.postSafe(URLCons.LOGIN, new Gson().toJson(safe), new FHStringCallBack(new FHCallBack() {
            @Override
            public void onEvent(int resultcode, String data) {
                if (resultcode == FHCallBack.FH_VIDEO_SUCCESS) {
                    FHLoginfo fhLoginfo = new Gson().fromJson(data, FHLoginfo.class);
                    if (null != fhLoginfo && null != fhLoginfo.getLoginInfo()) {
                        FHUInfo fhuInfo = new Gson().fromJson(SecurityUtil.decryptAes(FHParams.getNonce(), fhLoginfo.getLoginInfo()), FHUInfo.class);
                        if (null != fhuInfo) {
                            FHParams.setUid(fhuInfo.getUid());
                            FHParams.setRefreshtoken(fhuInfo.getRefreshtoken() + "");
                            FHLive.getInstance().setUaccid(fhuInfo.getAccid() + "");

                            fetchLoginKey(fhuInfo, callback);
                        } else {
                            callback.onEvent(FHCallBack.FH_VIDEO_ERROR, "未获取到该用户信息！");
                        }
                    } else {
                        callback.onEvent(FHCallBack.FH_VIDEO_ERROR, FHContents.getFhLiveInternetAbnormal());
                    }
                } else {
                    callback.onEvent(resultcode, data);
                }
            }
        }));
        logInfo("");
    }

    @Override
    public void loginClientByQYWX(String authCode, FHCallBack callback) {
        if (StringUtils2.isNullOrEmpty(authCode)) {
            return;
        }
        initNimSdk();

        Map params = FHParams.getParams();
        params.put("code", authCode + "");
        FHParams.post(URLCons.LOGINBYQYWX, params, new FHStringCallBack(new FHCallBack() {
            @Override
            public void onEvent(int resultcode, String data) {
                if (resultcode == FHCallBack.FH_VIDEO_SUCCESS) {
                    FHUInfo fhuInfo = new Gson().fromJson(data, FHUInfo.class);

                    FHLive.getInstance().setUaccid(fhuInfo.getAccid() + "");
                    fetchLoginKey(fhuInfo, callback);
                } else {
                    callback.onEvent(resultcode, data);
                }
            }
        }));
        logInfo("");
    }

    @Override
    public void loginTellerByQYWX(String authCode, FHCallBack callback) {
        initNimSdk();

        Map params = FHParams.getParams();
        params.put("code", authCode + "");
        FHParams.post(URLCons.TELLERLOGINBYQYWX, params, new FHStringCallBack(new FHCallBack() {
            @Override
            public void onEvent(int resultcode, String data) {
                if (resultcode == FHCallBack.FH_VIDEO_SUCCESS) {
                    FHUInfo fhuInfo = new Gson().fromJson(data, FHUInfo.class);
                    if (null != fhuInfo) {
                        FHLive.getInstance().setUaccid(fhuInfo.getAccid() + "");
                        fetchLoginKey(fhuInfo, callback);
                    } else {
                        callback.onEvent(FHCallBack.FH_VIDEO_ERROR, "未获取到该用户信息！");
                    }
                } else {
                    callback.onEvent(resultcode, data);
                }
            }
        }));
        logInfo("");
    }

    @Override
    public void logout(String uid, FHCallBack callback) {
        Map params = FHParams.getParams();
        params.put("uid", uid + "");
        FHParams.post(URLCons.TELLERLOGOUT, params, new FHStringCallBack(new FHCallBack() {
            @Override
            public void onEvent(int resultcode, String data) {
                if (resultcode == FHCallBack.FH_VIDEO_SUCCESS) {
                    logInfo("");
                    NIMClient.getService(AuthService.class).logout();
                    callback.onEvent(resultcode, "");
                } else {
                    callback.onEvent(resultcode, data);
                }
            }
        }));
        logInfo("");
    }

    @Override
    public void logoutClient(String uid, FHCallBack callback) {
        Map params = FHParams.getParams();
        params.put("uid", uid + "");
        FHParams.post(URLCons.LOGOUT, params, new FHStringCallBack(new FHCallBack() {
            @Override
            public void onEvent(int resultcode, String data) {
                if (resultcode == FHCallBack.FH_VIDEO_SUCCESS) {
                    NIMClient.getService(AuthService.class).logout();
                    FHNotification.getInstance().cancel();

                    callback.onEvent(resultcode, "");
                } else {
                    callback.onEvent(resultcode, data);
                }
            }
        }));
        logInfo("logoutClient");
    }

    @Override
    public void setArm64(boolean arm64) {
        if (arm64) {
            FHParams.setArm64("1");
        } else {
            FHParams.setArm64("0");
        }
        logInfo("" + arm64);
    }

    public static FHClientImpl getInstance() {
        if (null == instance) {
            instance = new FHClientImpl();
        }
        return instance;
    }

    private void doLogin(FHUInfo fhuInfo, FHCallBack callBack) {
        LoginInfo info = new LoginInfo(fhuInfo.getAccid() + "", fhuInfo.getToken() + "", fhuInfo.getKey() + "");
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {

                    @Override
                    public void onSuccess(LoginInfo param) {
                        handleLoginSuccess(param);
                    }

                    private void handleLoginSuccess(LoginInfo param) {
                        callBack.onEvent(FHCallBack.FH_VIDEO_SUCCESS, fhuInfo.getUid() + "");

                        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(onlineClientObserver, true);
                    }

                    @Override
                    public void onFailed(int code) {
                        logError(new StringBuilder("").append(code).toString());
                        callBack.onEvent(FHCallBack.FH_VIDEO_ERROR, FHContents.getFhLiveInternetAbnormal());
                    }

                    @Override
                    public void onException(Throwable exception) {
                        logError(new StringBuilder("").append(exception.toString()).toString());
                        callBack.onEvent(FHCallBack.FH_VIDEO_ERROR, FHContents.getFhLiveInternetAbnormal());
                    }

                };
        try {
            NIMClient.getService(AuthService.class).login(info).setCallback(callback);
        } catch (Exception e) {
            logError(new StringBuilder("").append(e.toString()).toString());
            callBack.onEvent(FHCallBack.FH_VIDEO_ERROR, "");
        }
        logInfo("");
    }

    private void fetchLoginKey(final FHUInfo fhuInfo, final FHCallBack callBack) {
        FHParams.post(URLCons.GETKEY, null, new FHStringCallBack(new FHCallBack() {
            @Override
            public void onEvent(int resultcode, String data) {
                if (resultcode == FHCallBack.FH_VIDEO_SUCCESS) {
                    LoginKey loginKey = new Gson().fromJson(data, LoginKey.class);
                    if (null != loginKey && null != loginKey.getAppkey()) {
                        if (!StringUtils2.isNullOrEmpty(loginKey.getPublicKey())) {
                            FHParams.setPublicKey(loginKey.getPublicKey() + "");
                        }
                        if (!StringUtils2.isNullOrEmpty(loginKey.getEncryptVideoType())) {
                            FHParams.setEncryptVideoType(loginKey.getEncryptVideoType() + "");
                        } else {
                            FHParams.setEncryptVideoType("0");
                        }
                        fhuInfo.setKey(loginKey.getAppkey() + "");
                        doLogin(fhuInfo, callBack);
                    } else {
                        callBack.onEvent(FHCallBack.FH_VIDEO_ERROR, "未获取到该用户信息！");
                    }
                } else {
                    callBack.onEvent(resultcode, data);
                }
            }
        }));
        logInfo("getKey");
    }

    /**
     * 证书设置
     */
    protected void installCertificate(Context context, HTTPInfo httpInfo) {
        if (httpInfo.getPact().equals("https") && !StringUtils2.isNullOrEmpty(httpInfo.getCerName())) {
            try {
                sslConfig = HttpsUtils.getSslSocketFactory(
                        new InputStream[] {context.getAssets().open(httpInfo.getCerName())}, null, null);
            } catch (Exception e) {
                logError(new StringBuilder("证书设置出错：").append(e.toString()).toString());
            }
        }
    }

    @Override
    public void config(Context context, String server, String port) {
        String address = "";
        if (!StringUtils2.isNullOrEmpty(server)) {
            address = "http://" + server;
            if (!StringUtils2.isNullOrEmpty(port)) {
                address = "http://" + server + ":" + port;
            }
        }

        config(context, address);
    }

    private void logError(String error) {
        FHLog.addLog(error + "");
    }

    private void logInfo(String msg) {
        FHLog.addLog(msg + "");
    }

    @Override
    public void config(Context context, String server, String port, String httpInfoJson) {
        String address = "";
        if (!StringUtils2.isNullOrEmpty(server)) {
            address = "://" + server;
            if (!StringUtils2.isNullOrEmpty(port)) {
                address = "://" + server + ":" + port;
            }
        }
        HTTPInfo httpInfo = new Gson().fromJson(httpInfoJson, HTTPInfo.class);
        if (null != httpInfo && !StringUtils2.isNullOrEmpty(httpInfo.getPact())) {
            address = httpInfo.getPact() + address;

            installCertificate(context, httpInfo);
        } else {
            address = "http" + address;
        }
        config(context, address);
    }

    @Override
    public void init(Context context, String server, String port, FHCallBack callback) {
        String address = "";
        if (!StringUtils2.isNullOrEmpty(server)) {
            address = "http://" + server;
            if (!StringUtils2.isNullOrEmpty(port)) {
                address = "http://" + server + ":" + port;
            }
        }

        init(context, address, callback);
    }

    @Override
    public void init(Context context, String server, String port, String httpInfoJson, FHCallBack callback) {
        String address = "";
        if (!StringUtils2.isNullOrEmpty(server)) {
            address = "://" + server;
            if (!StringUtils2.isNullOrEmpty(port)) {
                address = "://" + server + ":" + port;
            }
        }
        HTTPInfo httpInfo = new Gson().fromJson(httpInfoJson, HTTPInfo.class);
        if (null != httpInfo && !StringUtils2.isNullOrEmpty(httpInfo.getPact())) {
            address = httpInfo.getPact() + address;

            installCertificate(context, httpInfo);
        } else {
            address = "http" + address;
        }
        init(context, address, callback);
    }
}
