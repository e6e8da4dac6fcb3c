package com.mivaro.epa.sminip.snf.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.mivaro.epa.abtest.ABTestManager;
import com.mivaro.epa.sminip.proxy.SNFMPProxy;
import com.mivaro.epa.sminip.snf.SNFConfig;
import com.mivaro.epa.sminip.snf.module.interfaces.SNFCommonUtilsInterface;
import com.mivaro.epa.sminip.snf.module.interfaces.SNFLoginInterface;
import com.mivaro.epa.sminip.snf.module.interfaces.SNFNavigatorInterface;
import com.mivaro.epa.sminip.snf.module.interfaces.SNFRequestInterface;
import com.mivaro.epa.sminip.snf.module.interfaces.SNFSwitchInterface;
import com.mivaro.epa.sminip.snf.module.utils.BioAuthPayUtil;
import com.mivaro.epa.sminip.snf.module.utils.LogUtils;
import com.mivaro.epa.sminip.snf.module.utils.PermissionUtil;
import com.mivaro.epa.sminip.snf.module.utils.SNFLoginUtil;
import com.mivaro.epa.sminip.snf.module.utils.SNFRequestUtil;
import com.mivaro.epa.sminip.snf.module.utils.SnStatisticUtils;
import com.mivaro.epa.sminip.snf.module.utils.TaskUtil;
import com.mivaro.epa.sminip.snf.module.utils.UserInfoUtil;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.gov.business.license.LicenseManager;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;
import com.mivaro.mobile.epaencryption.RSAEncrypt;

/**
 * React Native module registered under the JS name "snf". Most bridge methods catch every
 * exception and only log it. When that happens the JS callbacks are never invoked, so JS code must
 * not rely on a reply arriving.
 */
@ReactModule(name = SNFModule.NAME)
public class SNFModule extends ReactContextBaseJavaModule {
    private static final String TAG = "SNFModule";
    public static final String NAME = "snf";

    private SNFNavigatorInterface snfNavigatorInterface;
    private SNFSwitchInterface snfSwitchInterface;
    private SNFLoginInterface snfLoginInterface;
    private SNFRequestInterface snfRequestInterface;
    private SNFCommonUtilsInterface snfCommonUtilsInterface;

    /**
     * A null config leaves all five interfaces null. navigateTo, getSwitchInfo, addIconToHomePage
     * and iconExistedOnHome check for this and answer through the callback. Other methods pass the
     * fields on as they are.
     */
    public SNFModule(ReactApplicationContext reactContext, SNFConfig snfConfig) {
        super(reactContext);
        if(snfConfig == null){
            return;
        }
        snfNavigatorInterface = snfConfig.getSnfNavigatorInterface();
        snfSwitchInterface = snfConfig.getSnfSwitchInterface();
        snfLoginInterface =snfConfig.getSnfLoginInterface();
        snfRequestInterface = snfConfig.getSnfRequestInterface();
        snfCommonUtilsInterface = snfConfig.getSnfCommonUtilsInterface();
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Deprecated
    public void canIUse(ReadableMap params, Callback callback){

    }

    /**
     * 判断用户是否登录
     */
    @ReactMethod
    public void isLogin(Callback callback){
        try {
            // The constant is on the left, so a null source type from the proxy falls into the
            // else branch instead of throwing. The same pattern is used for every source-type
            // check in this class.
            if(SNFMPProxy.SourceType.RHWALLET.getSourceType().equals(SNFMPProxy.getInstance().getSourceType())){
                SNFLoginUtil.rhWalletIsLogin(snfLoginInterface,callback);
            }else {
                SNFLoginUtil.snjrIsLogin(callback);
            }
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    /**
     * 弹出登录页
     */
    @ReactMethod
    public void login(Callback loginSuccess, Callback loginFailed){
        try {
            Activity currentActivity = getCurrentActivity();
            if(null == currentActivity){
                return;
            }
            if(SNFMPProxy.SourceType.RHWALLET.getSourceType().equals(SNFMPProxy.getInstance().getSourceType())){
                SNFLoginUtil.doRhWalletLogin(snfLoginInterface,currentActivity,loginSuccess,loginFailed);
            }else {
                SNFLoginUtil.doSNJRLogin(currentActivity,loginSuccess,loginFailed);
            }
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    /**
     * 判断是否支持自动登录（仅金融客户端）
     */
    @ReactMethod
    public void isSupportAutoLogin(Callback callback){
        try {
            // Only the SNJR source type gets a map with isSupport. Every other source gets a plain
            // string, so JS has to handle both shapes.
            if(SNFMPProxy.SourceType.SNJR.getSourceType().equals(SNFMPProxy.getInstance().getSourceType())){
                WritableMap resultMap = Arguments.createMap();
                resultMap.putBoolean("isSupport", LogonHelper.isAutoLogonValid());
                callback.invoke(resultMap);
            }else {
                callback.invoke("非金融客户端，不判断是否支持自动登录");
            }
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    /**
     * 获取用户基本信息
     */
    @ReactMethod
    public void getUserInfo(ReadableMap params,Callback callback){
        try {
            WritableMap userInfo = Arguments.createMap();
            // Null params reply with an empty map rather than an error.
            if(null == params){
                callback.invoke(userInfo);
            }else {
                ReadableArray userKeys = params.getArray("infoKeys");
                callback.invoke(UserInfoUtil.makeUserInfo(userKeys, userInfo));
            }
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    /**
     * 获取用户账号
     */
    @ReactMethod
    public void getAccountNo(Callback callback){
        try {
            // This asks for the single "accountNo" key through the same path as getUserInfo.
            WritableArray userKeys = Arguments.createArray();
            userKeys.pushString("accountNo");
            callback.invoke(UserInfoUtil.makeUserInfo(userKeys, Arguments.createMap()));
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    /**
     * 获取业务方自定义开关
     */
    @Deprecated
    @ReactMethod
    public void getSwitchInfo(Callback noLoginCompleteCallback, Callback loginCompleteCallback){
        try {
            Activity currentActivity = getCurrentActivity();
            // Without an activity or a switch implementation, the error text goes only to
            // loginCompleteCallback. noLoginCompleteCallback is never invoked.
            if(null != currentActivity && null != snfSwitchInterface){
                snfSwitchInterface.getSwitchInfo(currentActivity, noLoginCompleteCallback,
                        loginCompleteCallback);
            }else {
                loginCompleteCallback.invoke("请实现开关接口!");
            }
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    /**
     * 获取ABTEST配置（实时）
     */
    @ReactMethod
    public void getABTestConfigRealTime(ReadableMap params,Callback callback){
        try {
            Activity currentActivity = getCurrentActivity();
            // A missing activity, null params or an empty moduleCode all end here without invoking
            // the callback.
            if(null != currentActivity && null != params){
                String moduleCode = "";
                if(params.hasKey("moduleCode")){
                    moduleCode = params.getString("moduleCode");
                }
                if(!TextUtils.isEmpty(moduleCode)){
                    WritableMap resultMap = Arguments.createMap();

                    // Exactly one of fail or success runs per load, so the shared resultMap is
                    // filled and sent once.
                    ABTestManager.ResultCallback resultCallback = new ABTestManager.ResultCallback() {

                        @Override
                        public void fail(String s) {
                            resultMap.putString("statusCode","fail");
                            resultMap.putString("statusMsg", s);
                            resultMap.putString("abTestCode", "");

                            callback.invoke(resultMap);
                        }

                        @Override
                        public void success(String s) {
                            resultMap.putString("statusCode","success");
                            resultMap.putString("statusMsg", "");
                            resultMap.putString("abTestCode", s);

                            callback.invoke(resultMap);
                        }
                    };

                    ABTestManager abTestManager = ABTestManager.getInstance();
                    abTestManager.loadPkgCode(moduleCode, resultCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "getABTestConfigRealTime:" + e.getMessage());
        }

    }

    /**
     * 获取ABTEST配置（优先取缓存）
     */
    @ReactMethod
    public void getABTestConfig(ReadableMap params,Callback callback){
        try {
            Activity currentActivity = getCurrentActivity();
            if(null != currentActivity && null != params){
                String moduleCode = "";
                if(params.hasKey("moduleCode")){
                    moduleCode = params.getString("moduleCode");
                }
                if(!TextUtils.isEmpty(moduleCode)){
                    WritableMap resultMap = Arguments.createMap();

                    ABTestManager.ResultCallback resultCallback = new ABTestManager.ResultCallback() {

                        @Override
                        public void fail(String s) {
                            resultMap.putString("statusCode","fail");
                            resultMap.putString("statusMsg", s);
                            resultMap.putString("abTestCode", "");

                            callback.invoke(resultMap);
                        }

                        @Override
                        public void success(String s) {
                            resultMap.putString("statusCode","success");
                            resultMap.putString("statusMsg", "");
                            resultMap.putString("abTestCode", s);

                            callback.invoke(resultMap);
                        }
                    };

                    ABTestManager abTestManager = ABTestManager.getInstance();
                    // This looks in the cache first. On a hit the cached code is answered at once;
                    // on a miss this behaves like getABTestConfigRealTime.
                    String abTestCode = abTestManager.getPkgCode(moduleCode);
                    if(!TextUtils.isEmpty(abTestCode)){
                        // 有缓存时直接返回，同时在后台刷新配置
                        abTestManager.loadPkgCode(moduleCode, null);
                        resultCallback.success(abTestCode);
                    }else {
                        abTestManager.loadPkgCode(moduleCode, resultCallback);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "getABTestConfig:" + e.getMessage());
        }

    }

    /**
     * 获取ABTEST配置（只取缓存）
     */
    @ReactMethod
    public void getABTestConfigByCache(ReadableMap params,Callback callback){
        // Unlike the other AB test methods, this one always invokes the callback. If the activity
        // or params are missing, the moduleCode is empty, or the cache lookup throws, the reply is
        // ishaveCache false with abTestCode "".
        WritableMap resultMap = Arguments.createMap();
        String abTestCode = "";
        boolean isHave = false;

        Activity currentActivity = getCurrentActivity();
        if(null != currentActivity && null != params) {
            try {
                String moduleCode = "";
                if(params.hasKey("moduleCode")){
                    moduleCode = params.getString("moduleCode");
                }
                if(!TextUtils.isEmpty(moduleCode)){
                    abTestCode = ABTestManager.getInstance().getPkgCode(moduleCode);
                    // A null or empty cached code both count as no cache.
                    isHave = !TextUtils.isEmpty(abTestCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "getABTestConfigByCache:" + e.getMessage());
            }
        }
        resultMap.putBoolean("ishaveCache", isHave);
        resultMap.putString("abTestCode", abTestCode);

        callback.invoke(resultMap);
    }

    /**
     * 移除ABTEST相关缓存
     */
    @ReactMethod
    public void removeABTestConfigCache(ReadableMap params){
        try {
            Activity currentActivity = getCurrentActivity();
            if(null != currentActivity && null != params){
                String moduleCode = "";
                if(params.hasKey("moduleCode")){
                    moduleCode = params.getString("moduleCode");
                }
                if(!TextUtils.isEmpty(moduleCode)){
                    ABTestManager abTestManager = ABTestManager.getInstance();
                    abTestManager.clearPkgCode(moduleCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "removeABTestConfigCache:" + e.getMessage());
        }
    }

    /**
     * 获取环境信息
     */
    private void getEnvInfo2Js(Callback callback){
        try {
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("netType", SNFMPProxy.getInstance().getNetType());
            writableMap.putString("channelType", SNFMPProxy.getInstance().getRhWalletChannelType());
            writableMap.putString("sourceType", SNFMPProxy.getInstance().getSourceType());
            writableMap.putString("appVersion", SNFMPProxy.getInstance().getAppVersion());
            // The SDK version is a literal here. It has to be changed by hand when the SDK version
            // changes.
            writableMap.putString("sdkVersion", "2.6.2");

            callback.invoke(writableMap);
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }
    @ReactMethod
    public void getEnvInfo(Callback callback){
        getEnvInfo2Js(callback);
    }
    /**
     * This gives the same payload as getEnvInfo. As a blocking synchronous method it runs on the
     * JS thread and holds it until it returns.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void getEnvInfoSync(Callback callback){
        getEnvInfo2Js(callback);
    }

    /**
     * 默认请求接口
     */
    @ReactMethod
    public void request(ReadableMap params, Callback success, Callback fail){
        try {
            if(null != params){
                String url = params.getString("url");
                String method = params.getString("method");
                // The value stays -1 when method is missing or is neither GET nor POST,
                // case-insensitively. In Volley, -1 is the DEPRECATED_GET_OR_POST constant, not
                // one of GET or POST.
                int methodType = -1;
                if(!TextUtils.isEmpty(method) && "GET".equalsIgnoreCase(method)){
                    methodType = Request.Method.GET;
                }else  if(!TextUtils.isEmpty(method) && "POST".equalsIgnoreCase(method)){
                    methodType = Request.Method.POST;
                }
                String contentType = SNFRequestUtil.getContentType(params);
                String body = SNFRequestUtil.getRequestBody(params, contentType);
                // The network kit's context is set lazily, on the first request that finds it
                // unset, and uses the application rather than the activity. With no current
                // activity this throws, the catch below only logs, and neither success nor fail
                // fires.
                if(NetKitApplication.getContext() == null) {
                    NetKitApplication.getInstance().setContext(getCurrentActivity().getApplication());
                }
                Request request = snfRequestInterface
                        .buildRequest(methodType,
                                url,
                                snfRequestInterface.buildSuccessResponseListener(success, fail),
                                snfRequestInterface.buildFailResponseListener(success, fail),
                                body, true);
                VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
            }else {
                fail.invoke("请求参数不能为空!");
            }
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    /**
     * 解密
     */
    @ReactMethod
    public void decryptData(ReadableMap params, Callback success, Callback fail){
        try {
            if(null != params){
                String decryptKey = "";
                // decryptKey is optional and defaults to "". decryptType and data are required and
                // are checked below.
                if(params.hasKey("decryptKey")){
                    decryptKey = params.getString("decryptKey");
                }
                String decryptType = params.getString("decryptType");
                String originalData = params.getString("data");

                if (TextUtils.isEmpty(originalData) || TextUtils.isEmpty(decryptType)){
                    fail.invoke("原始数据和解密类型均不能为空！");
                }else {
                    String decryptString = "";
                    // The type match is case-insensitive, but the algorithm name passed to
                    // SymCrypto is always the literal "AES". A caller sending "aes" decrypts the
                    // same way.
                    if("AES".equalsIgnoreCase(decryptType)){
                        decryptString = SymCrypto.decrypt("AES", decryptKey, originalData);
                        WritableMap decryptMap = Arguments.createMap();
                        decryptMap.putString("decryptStr", decryptString);
                        success.invoke(decryptMap);
                    }else {
                        fail.invoke("目前仅支持AES解密!");
                    }
                }
            }else {
                fail.invoke("解密参数不能为空！");
            }
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    /**
     * 加密
     */
    @ReactMethod
    public void encryptData(ReadableMap params, Callback success, Callback fail){
        try {
            if (null != params){
                String encryptKey = "";
                // encryptKey is optional. For RSA, leaving it out switches to the built-in key.
                if (params.hasKey("encryptKey")){
                    encryptKey = params.getString("encryptKey");
                }
                String encryptType = params.getString("encryptType");
                String originalData = params.getString("data");
                // The net type is compared case-insensitively. The result is used only by RSA with
                // no caller key, to choose between the production and non-production built-in
                // public key.
                final boolean isPrd = "PRD".equalsIgnoreCase(SNFMPProxy.getInstance().getNetType());

                if (TextUtils.isEmpty(originalData) || TextUtils.isEmpty(encryptType)){
                    fail.invoke("原始数据和加密类型均不能为空！");
                }else {

                    String encryptString = "";
                    if("AES".equalsIgnoreCase(encryptType)){
                        encryptString = SymCrypto.encrypt(encryptKey, originalData);
                        WritableMap encryptMap = Arguments.createMap();
                        encryptMap.putString("encryptStr", encryptString);
                        success.invoke(encryptMap);
                    }else if("RSA".equalsIgnoreCase(encryptType)){
                        WritableMap encryptMap = Arguments.createMap();
                        // An empty or absent encryptKey selects the built-in FTIS public key for
                        // the current environment. Otherwise the caller's string is used as the
                        // RSA public key.
                        if(TextUtils.isEmpty(encryptKey)){
                            encryptString = RSAEncrypt.encryptByFTISPublicKey(originalData, isPrd);
                        }else {
                            encryptString = RSAEncrypt.encryptByPublicKey(originalData, encryptKey);
                        }

                        encryptMap.putString("encryptStr", encryptString);
                        success.invoke(encryptMap);
                    }else {
                        fail.invoke("当前只支持AES和RSA加密!");
                    }
                }
            }else {
                fail.invoke("加密参数不能为空！");
            }
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    /**
     * 获取系统时间（与服务端同步）
     */
    @ReactMethod
    public void getSystemTime(Callback callback) {
        try {
            WritableMap writeableMap = Arguments.createMap();
            // The server-synchronised time is sent as the decimal string of its milliseconds since
            // the epoch, not as a number.
            writeableMap.putString("sysTime", String.valueOf(SyncServerTimeUtil.getSyncServerTime().getTime()));
            callback.invoke(writeableMap);
        } catch (Exception e) {
            LogUtils.e(TAG, "getSystemTime：" + e.getMessage());
        }
    }

    /**
     * 打开系统设置
     */
    @ReactMethod
    public void openAppSysSettings(){
        Activity currentActivity = getCurrentActivity();
        if(null != currentActivity){
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The "package:" URI points the settings screen at this app's own details page.
                intent.setData(Uri.parse("package:" + currentActivity.getPackageName()));
                currentActivity.startActivity(intent);
            } catch (Exception e) {
                LogUtils.e(TAG, "openAppSysSettings：" + e.getMessage());
            }
        }
    }

    /**
     * 页面路由
     */
    @ReactMethod
    public void navigateTo(ReadableMap params,Callback callback){
        try {
            Activity currentActivity = getCurrentActivity();
            if(null != currentActivity && null != snfNavigatorInterface){
                // A null params throws here and is only logged, so the callback does not fire. An
                // empty url is answered explicitly below.
                String url = params.getString("url");
                ReadableMap taskInfo = null;
                if(params.hasKey("taskInfo")){
                    taskInfo = params.getMap("taskInfo");
                }
                if(TextUtils.isEmpty(url)){
                    callback.invoke("url不能为空!");
                }else {
                    // The same callback goes to the countdown task and to the navigator. Because a
                    // React Native callback may be invoked only once, only the first of the two to
                    // call it reaches JS.
                    TaskUtil.setCountdownTask(currentActivity, url,taskInfo,callback);
                    snfNavigatorInterface.navigateTo(currentActivity, url, callback);
                }
            }else {
                callback.invoke("请实现路由接口!");
            }
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    /**
     * 获取系统权限信息
     */
    @ReactMethod
    public void getAuthorizationStatus(ReadableMap params, Callback callback) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null && params != null) {
            String functionKey = params.getString("functionKey");
            boolean isGuideAuth = params.hasKey("isGuideAuth") && params.getBoolean("isGuideAuth");
            String alertTitle = "";
            if(params.hasKey("alertTitle")){
                alertTitle = params.getString("alertTitle");
            }
            String alertMsg = "";
            if(params.hasKey("alertMsg")){
                alertMsg = params.getString("alertMsg");
            }
            if(TextUtils.isEmpty(functionKey)) {
                callback.invoke("functionKey不能为空！");
                return;
            }
            // Only the "notification" key is checked. Every other non-empty key gets a "not
            // supported" message instead of a status.
            if (!TextUtils.equals("notification", functionKey)) {
                callback.invoke("暂不支持该权限检测！");
                return;
            }
            boolean isAuth = PermissionUtil.checkNotify(currentActivity);
            // The dialog appears only when the caller asked for guidance and notifications are
            // off. Both buttons report isAuth false, even "去设置", because any change in settings
            // happens after this reply; JS must query again to see the new state.
            if(isGuideAuth && !isAuth) {
                CustomAlertDialog.showTitleTwoBtn(currentActivity.getFragmentManager(),alertTitle, alertMsg,
                        "暂不",
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WritableMap wm = Arguments.createMap();
                        wm.putBoolean("isAuth",false);
                        callback.invoke(wm);
                    }
                },
                                "去设置",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        WritableMap wm = Arguments.createMap();
                                        PermissionUtil.openNotifySetting(currentActivity);
                                        wm.putBoolean("isAuth", false);
                                        callback.invoke(wm);
                                    }
                                }, false);

                // Returning here keeps the callback away from the plain reply below. The dialog
                // buttons own the single invocation.
                return;
            }
            WritableMap wm = Arguments.createMap();
            wm.putBoolean("isAuth", isAuth);
            callback.invoke(wm);
        }
    }

    /**
     * 将常用项展示到首页
     */
    @ReactMethod
    public void addIconToHomePage(ReadableMap params,Callback callback){
        // Every failure reply here uses statusCode "fail" with statusMsg. The success reply comes
        // from the interface implementation.
        WritableMap resultMap = Arguments.createMap();
        Activity currentActivity = getCurrentActivity();
        if(null == currentActivity || null == params){
            resultMap.putString("statusCode","fail");
            resultMap.putString("statusMsg", "参数不能为空!");
            callback.invoke(resultMap);
            return;
        }

        String key = params.getString("key");
        if(TextUtils.isEmpty(key)){
            resultMap.putString("statusCode","fail");
            resultMap.putString("statusMsg", "常用应用key不能为空!");
            callback.invoke(resultMap);
            return;
        }

        if(null == snfCommonUtilsInterface){
            resultMap.putString("statusCode","fail");
            resultMap.putString("statusMsg","请实现SNF常用工具类接口!");

            callback.invoke(resultMap);
            return;
        }

        snfCommonUtilsInterface.addIconToHomePage(currentActivity,key,callback);
    }

    /**
     * 判断图标是否已展示到首页
     */
    @ReactMethod
    public void iconExistedOnHome(ReadableMap params,Callback callback){
        // Every failure path answers isExisted false rather than an error, and no activity is
        // required.
        WritableMap resultMap = Arguments.createMap();
        if(null == params){
            resultMap.putBoolean("isExisted", false);
            callback.invoke(resultMap);
            return;
        }

        String key = params.getString("key");
        if(TextUtils.isEmpty(key)){
            resultMap.putBoolean("isExisted", false);
            callback.invoke(resultMap);
            return;
        }

        if(null == snfCommonUtilsInterface){
            resultMap.putBoolean("isExisted", false);
            callback.invoke(resultMap);
            return;
        }

        snfCommonUtilsInterface.iconExistedOnHome(key,callback);
    }

    /**
     * 跳转到DHJS SDK页面
     */
    @ReactMethod
    public void jumpToDHJSSDK(ReadableMap params){
        LogUtils.d(TAG,"--jumpToDHJSSDK方法--调用了");
        Activity currentActivity = getCurrentActivity();
        try {
            if(null != currentActivity && null != params){
                String url = "";
                if(params.hasKey("url")){
                    url = params.getString("url");
                }
                String appName = "";
                if(params.hasKey("appName")){
                    appName = params.getString("appName");
                }
                String eName = "";
                if(params.hasKey("eName")){
                    eName = params.getString("eName");
                }

                // url is required, while appName and eName default to "" when absent. Without a
                // url the call only logs.
                if(!TextUtils.isEmpty(url)){
                    LicenseManager.GovRouterHolder.getInstance().openAuthorizedPage(currentActivity,url,appName, eName);
                    LogUtils.d(TAG,"--jumpToDHJSSDK方法--调用完成");
                }else {
                    LogUtils.d(TAG,"--jumpToDHJSSDK方法--url为空");
                }
            }else {
                LogUtils.d(TAG,"--jumpToDHJSSDK方法--未传入参数");
            }

        } catch (Exception e) {
            LogUtils.e(TAG,"--jumpToDHJSSDK方法--异常:"+e.getMessage());
        }
    }

    /**
     * 设置用户相关信息到DHJS SDK
     */
    @ReactMethod
    public void setUserInfoToDHJSSDK(ReadableMap params){
        LogUtils.d(TAG,"--setUserInfoToDHJSSDK方法--调用了");
        try {
            if(null != params){
                String userInfo = "";
                if(params.hasKey("userInfo")){
                    userInfo = params.getString("userInfo");
                }

                if(!TextUtils.isEmpty(userInfo)){
                    LicenseManager.GovRouterHolder.getInstance().saveLicenseInfo(userInfo);
                    LogUtils.d(TAG,"--setUserInfoToDHJSSDK方法--调用完成");
                }else {
                    LogUtils.d(TAG,"--setUserInfoToDHJSSDK方法--userInfo为空");
                }
            }else {
                LogUtils.d(TAG,"--setUserInfoToDHJSSDK方法--未传入参数");
            }
        } catch (Exception e) {
            LogUtils.e(TAG,"--setUserInfoToDHJSSDK方法--异常:"+e.getMessage());
        }
    }

    /**
     * 生物支付状态查询
     */
    @ReactMethod
    public void getBioAuthPayStatus(Callback callback){
        try {
            FpProxyUtils fpp  = FpProxyUtils.getInstance();
            // Biometric pay needs both hardware support and a non-empty IFAA device id. The
            // source-type mapping below is repeated in openBioAuthPay and bioPayAuthenticateInit
            // and must be kept identical: RHWALLET maps to SN_ANDROID, PAYSDK to SDK_ANDROID, and
            // anything else to EPP_ANDROID.
            if(fpp.isSupported() && !TextUtils.isEmpty(fpp.getIfaaDeviceId())){
                FpProxyUtils.SourceType sourceType;
                if(SNFMPProxy.SourceType.RHWALLET.getSourceType().equals(SNFMPProxy.getInstance().getSourceType())){
                    sourceType = FpProxyUtils.SourceType.SN_ANDROID;
                }else if(SNFMPProxy.SourceType.PAYSDK.getSourceType().equals(SNFMPProxy.getInstance().getSourceType())){
                    sourceType = FpProxyUtils.SourceType.SDK_ANDROID;
                }else {
                    sourceType = FpProxyUtils.SourceType.EPP_ANDROID;
                }
                BioAuthPayUtil.queryFpPayStatus(sourceType, callback,getCurrentActivity(),snfLoginInterface);
            }else {
                BioAuthPayUtil.sendBioAuthPayInfo(false, 0, -1, "",callback);
            }
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    /**
     * 打开生物支付
     */
    @ReactMethod
    public void openBioAuthPay(Callback callback){
        try {
            FpProxyUtils fpp  = FpProxyUtils.getInstance();
            if(fpp.isSupported() && !TextUtils.isEmpty(fpp.getIfaaDeviceId())){
                FpProxyUtils.SourceType sourceType;
                if(SNFMPProxy.SourceType.RHWALLET.getSourceType().equals(SNFMPProxy.getInstance().getSourceType())){
                    sourceType = FpProxyUtils.SourceType.SN_ANDROID;
                }else if(SNFMPProxy.SourceType.PAYSDK.getSourceType().equals(SNFMPProxy.getInstance().getSourceType())){
                    sourceType = FpProxyUtils.SourceType.SDK_ANDROID;
                }else {
                    sourceType = FpProxyUtils.SourceType.EPP_ANDROID;
                }
                BioAuthPayUtil.openFpPay(sourceType, callback,getCurrentActivity(),snfLoginInterface);
            }else {
                BioAuthPayUtil.sendOpenBioAuthPayResult("设备不支持", "1", callback);
            }
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    /**
     * 生物支付校验
     * @param params ifaaToken
     */
    @ReactMethod
    public void bioPayAuthenticateInit(ReadableMap params,Callback callback){
        try {
            Activity currentActivity = getCurrentActivity();
            // ifaaToken is read only after hasKey confirms it exists. A missing token takes the
            // failure reply below instead of reaching verifyFpPay.
            if(null != currentActivity && null !=  params
                    && params.hasKey("ifaaToken")
                    && FpProxyUtils.getInstance().isSupported()
                    && !TextUtils.isEmpty(FpProxyUtils.getInstance().getIfaaDeviceId())){
                FpProxyUtils.SourceType sourceType = null;
                if(SNFMPProxy.SourceType.RHWALLET.getSourceType().equals(SNFMPProxy.getInstance().getSourceType())){
                    sourceType = FpProxyUtils.SourceType.SN_ANDROID;
                }else if(SNFMPProxy.SourceType.PAYSDK.getSourceType().equals(SNFMPProxy.getInstance().getSourceType())){
                    sourceType = FpProxyUtils.SourceType.SDK_ANDROID;
                }else {
                    sourceType = FpProxyUtils.SourceType.EPP_ANDROID;
                }
                BioAuthPayUtil.verifyFpPay(sourceType,
                        callback,
                        currentActivity,
                        params.getString("ifaaToken"));

            }else {
                BioAuthPayUtil.sendVerifyFpPayResult("生物识别支付校验接口调用失败!请检测设备是否支持生物支付功能或传参是否正确!","1","",callback);
            }
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    /**
     * 指纹信息获取
     */
    @Deprecated
    @ReactMethod
    public void getFpDetail(Callback callback){
        try {
            WritableMap resultMap = Arguments.createMap();
            resultMap.putBoolean("isDeviceSupportFp", FpProxyUtils.getInstance().isSupported());
            // The device id is reported as the SDK returns it, with no check for empty.
            resultMap.putString("ifaaDeviceId", FpProxyUtils.getInstance().getIfaaDeviceId());
            callback.invoke(resultMap);
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }
    }

    /**
     * 上传自定义数据到统计
     */
    @ReactMethod
    public void uploadCustomInfo(ReadableMap params){
        try {
            // params is handed over without a null check. Anything SnStatisticUtils throws is only
            // logged.
            SnStatisticUtils.setCustomData(params);
        } catch (Exception e) {
            LogUtils.e(TAG, "uploadCustomInfo：" + e.getMessage());
        }
    }
}
