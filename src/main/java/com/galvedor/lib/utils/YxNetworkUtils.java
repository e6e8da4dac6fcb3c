package com.galvedor.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.galvedor.lib.GalveDorManager;
import com.galvedor.lib.bean.YxAppInfo;
import com.galvedor.lib.bean.YxException;
import com.galvedor.lib.bean.YxNetResult;
import com.galvedor.lib.bean.GalveDorInfo;
import com.galvedor.lib.inter.YxExceptionCallback;
import com.galvedor.lib.inter.YxGatherInfoReceiver;
import com.galvedor.lib.inter.GalveDorSwitchResult;

import java.net.URLEncoder;
import java.util.HashMap;

import javax.crypto.SecretKey;

import org.json.JSONObject;

/**
 * 网络操作工具类
 */
public class YxNetworkUtils {

    private static final String TAG = "YxNetworkUtils";

    /**
     * 检查网络状态是否可用
     *
     * @param context 上下文
     * @return true 可用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            YxLogUtils.w(TAG, "[isNetworkAvailable] 传入 context 为空");
            return false;
        }
        // True only when there is an active network, it reports isConnected(), and its state is
        // CONNECTED. Every other case gives false.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                YxLogUtils.w(TAG, "[isNetworkAvailable] 网络无法连接");
                return false;
            }
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
            YxLogUtils.d(TAG, "[isNetworkAvailable] 网络状态：" + info.getState());
        }
        YxLogUtils.w(TAG, "[isNetworkAvailable] ConnectivityManager 为空");
        return false;
    }

    /**
     * 发起设备信息采集和通知注册 Token 上报
     *
     * @param context     上下文
     * @param appInfo     {@link YxAppInfo} 推送信息对象
     * @param gatherInfoReceiver {@link YxGatherInfoReceiver} 设备信息采集回调接口
     */
    public static void gatherDeviceInfo(final Context context, final YxAppInfo appInfo, final YxGatherInfoReceiver gatherInfoReceiver) {
        // With no receiver there is nowhere to report a result, so nothing is done, not even
        // validation.
        if (gatherInfoReceiver == null) {
            YxLogUtils.w(TAG, "[gatherDeviceInfo] YxGatherInfoReceiver 为空");
            return;
        }
        if (context == null || appInfo == null) {
            YxLogUtils.w(TAG, "[gatherDeviceInfo] context 为空 或者 appInfo 为空");
            gatherInfoReceiver.onGatherInfoFailure("context 为空 或者 appInfo 为空");
            return;
        }
        YxLogUtils.i(TAG, "[gatherDeviceInfo] 设备信息采集数据 appInfo = " + appInfo.toString());
        // Requires non-empty appCode, deviceType, devicePushSwitch and devicePushToken. Other
        // fields may be empty and are sent as they are.
        if (deviceInfoIsIllegal(appInfo)) {
            YxLogUtils.w(TAG, "[gatherDeviceInfo] appInfo 信息不完整");
            gatherInfoReceiver.onGatherInfoFailure("appInfo 信息不完整");
            return;
        }
        // The failures above are reported synchronously on the caller's thread. Everything below
        // runs inside the task given to YxTaskManager.execute, so later callbacks come from
        // wherever that task runs.
        YxTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                String deviceInfo = buildDeviceInfoToJson(appInfo);
                String url = YxUrlUtils.getYXGatherUrl();
                YxLogUtils.i(TAG, "[gatherDeviceInfo] 设备信息采集数据 url = " + url);
                if (TextUtils.isEmpty(deviceInfo) || TextUtils.isEmpty(url)) {
                    YxLogUtils.w(TAG, "[gatherDeviceInfo] deviceInfo 为空或 url 为空");
                    gatherInfoReceiver.onGatherInfoFailure(getNetResult(-1, "deviceInfo 为空或 url 为空").toString());
                    return;
                }
                HashMap<String, String> headers = new HashMap<>(4);
                String[] result = new String[2];
                // This request is always sent encrypted. Unlike the others, it has no plain
                // form-encoded variant when supportEncrypt() is false.
                if (!encryptContent(deviceInfo, result)) {
                    return;
                }
                headers.put("Content-Type", "application/json");
                headers.put("auth", result[0]);
                new YxHttpUtils(url).setHead(headers).setBody(result[1]).postRequest(new YxHttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject resultJson = new JSONObject(response);
                            // A response without a "code" field also counts as success, because
                            // optInt yields 0 for a missing key.
                            if (resultJson.optInt("code") == 0) {
                                String dataJson = resultJson.optString("data");
                                // "data" must itself be a JSON object. If it is missing, optString
                                // gives "" and new JSONObject("") throws, so the case ends in the
                                // catch below as a failure.
                                JSONObject data = new JSONObject(dataJson);
                                String suningToken = data.optString("suningToken");
                                // The token is saved before the receiver is told, so the save has
                                // already happened when onGatherInfoSuccess runs.
                                YxDeviceUtils.saveSuningTokenToPref(context, suningToken);
                                gatherInfoReceiver.onGatherInfoSuccess(suningToken);
                            } else {
                                gatherInfoReceiver.onGatherInfoFailure(response);
                            }
                        } catch (Throwable e) {
                            YxLogUtils.e(TAG, "[gatherDeviceInfo] 设备信息采集结果解析失败：" + e);
                            gatherInfoReceiver.onGatherInfoFailure("设备信息采集结果解析失败：" + e);
                            YxExceptionCallback exceptionCallback = GalveDorManager.exceptionCallback;
                            if (exceptionCallback != null) {
                                exceptionCallback.callback(new YxException("YxNetworkUtils.gatherDeviceInfo", e.toString()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        YxLogUtils.i(TAG, "[gatherDeviceInfo] 设备信息采集网络异常：" + getNetResult(errorCode, message).toString());
                        gatherInfoReceiver.onGatherInfoFailure(getNetResult(errorCode, message).toString());
                    }
                });
            }
        });
    }

    /**
     * 发起用户信息采集
     *
     * @param context     上下文
     * @param appInfo     {@link YxAppInfo} 推送信息对象
     * @param gatherInfoReceiver {@link YxGatherInfoReceiver} 设备信息采集回调接口
     */
    public static void gatherUserInfo(final Context context, final YxAppInfo appInfo, final YxGatherInfoReceiver gatherInfoReceiver) {
        if (gatherInfoReceiver == null) {
            YxLogUtils.w(TAG, "[gatherUserInfo] YxGatherInfoReceiver 为空");
            return;
        }
        if (context == null || appInfo == null) {
            YxLogUtils.w(TAG, "[gatherUserInfo] context 为空 或者 appInfo 为空");
            gatherInfoReceiver.onGatherInfoFailure("context 为空 或者 appInfo 为空");
            return;
        }
        YxLogUtils.i(TAG, "[gatherUserInfo] 用户信息采集数据 appInfo = " + appInfo.toString());
        // Requires non-empty appCode, custNo, deviceType and devicePushToken.
        if (userInfoIsIllegal(appInfo)) {
            YxLogUtils.w(TAG, "[gatherUserInfo] appInfo 信息不完整");
            gatherInfoReceiver.onGatherInfoFailure("appInfo 信息不完整");
            return;
        }
        YxTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                String userInfo;
                // supportEncrypt() selects the wire format: either JSON that is then encrypted, or
                // a form-encoded body sent in plain. It is read again below, and both reads must
                // agree for the body and Content-Type to match.
                if (GalveDorManager.supportEncrypt()) {
                    userInfo = buildUserInfoToJson(appInfo);
                } else {
                    userInfo = buildUserInfoToText(appInfo);
                }
                String url = YxUrlUtils.getYXUserInfoGatherUrl();
                YxLogUtils.i(TAG, "[gatherUserInfo] 用户信息采集数据 url = " + url);
                HashMap<String, String> headers = new HashMap<>(4);
                if (GalveDorManager.supportEncrypt()) {
                    String[] result = new String[2];
                    if (!encryptContent(userInfo, result)) {
                        return;
                    }
                    headers.put("Content-Type", "application/json");
                    headers.put("auth", result[0]);
                    userInfo = result[1];
                } else {
                    headers.put("Content-Type", "application/x-www-form-urlencoded");
                }
                // Checked after encryption. In the plain path, an empty string from
                // buildUserInfoToText ends the request here.
                if (TextUtils.isEmpty(userInfo) || TextUtils.isEmpty(url)) {
                    YxLogUtils.w(TAG, "[gatherUserInfo] userInfo 为空或 url 为空");
                    gatherInfoReceiver.onGatherInfoFailure(getNetResult(-1, "userInfo 为空或 url 为空").toString());
                    return;
                }
                new YxHttpUtils(url).setHead(headers).setBody(userInfo).postRequest(new YxHttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject resultJson = new JSONObject(response);
                            // Unlike device gathering, success passes the fixed string "success"
                            // and no data from the response.
                            if (resultJson.optInt("code") == 0) {
                                gatherInfoReceiver.onGatherInfoSuccess("success");
                            } else {
                                gatherInfoReceiver.onGatherInfoFailure(resultJson.toString());
                            }
                        } catch (Throwable e) {
                            YxLogUtils.e(TAG, "[gatherUserInfo] 用户信息采集结果解析失败：" + e);
                            gatherInfoReceiver.onGatherInfoFailure("用户信息采集结果解析失败：" + e);
                            YxExceptionCallback exceptionCallback = GalveDorManager.exceptionCallback;
                            if (exceptionCallback != null) {
                                exceptionCallback.callback(new YxException("YxNetworkUtils.gatherUserInfo", e.toString()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        YxLogUtils.i(TAG, "[gatherUserInfo] 用户信息采集网络异常：" + getNetResult(errorCode, message).toString());
                        gatherInfoReceiver.onGatherInfoFailure(getNetResult(errorCode, message).toString());
                    }
                });
            }
        });
    }

    /**
     * 发起推送设置
     *
     * @param appCode     AppCode
     * @param deviceToken 设备 Token
     * @param pushSwitch  推送开关
     * @param switchResult 网络请求回调
     */
    public static void postSwitch(final String appCode, final String deviceToken, final String pushSwitch, final GalveDorSwitchResult switchResult) {
        YxTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                // The outer catch turns any throw while building, encrypting or sending into
                // onSwitchFailure, so switchResult must be non-null.
                try {
                    String switchInfo;
                    if (GalveDorManager.supportEncrypt()) {
                        switchInfo = buildSwitchInfoToJson(appCode, deviceToken, pushSwitch);
                    } else {
                        switchInfo = buildSwitchInfoToText(appCode, deviceToken, pushSwitch);
                    }
                    String url = YxUrlUtils.getYXSwitchUrl();
                    YxLogUtils.i(TAG, "[postSwitch] 推送开关 url = " + url);
                    HashMap<String, String> headers = new HashMap<>(4);
                    if (GalveDorManager.supportEncrypt()) {
                        String[] result = new String[2];
                        if (!encryptContent(switchInfo, result)) {
                            return;
                        }
                        headers.put("Content-Type", "application/json");
                        headers.put("auth", result[0]);
                        switchInfo = result[1];
                    } else {
                        headers.put("Content-Type", "application/x-www-form-urlencoded");
                    }
                    if (TextUtils.isEmpty(switchInfo) || TextUtils.isEmpty(url)) {
                        YxLogUtils.w(TAG, "[postSwitch] switchInfo 为空或 url 为空");
                        switchResult.onSwitchFailure(getNetResult(-1, "switchInfo 为空或 url 为空").toString());
                        return;
                    }
                    new YxHttpUtils(url).setHead(headers).setBody(switchInfo).postRequest(new YxHttpUtils.HttpCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject result = new JSONObject(response);
                                // The success test follows the current mode. Encrypted requests
                                // expect {"code":0}, while plain requests expect
                                // {"result":"success"}. supportEncrypt() is read again here when
                                // the response arrives.
                                if (GalveDorManager.supportEncrypt()) {
                                    final int errorCode = result.optInt("code");
                                    if (errorCode == 0) {
                                        switchResult.onSwitchSuccess("success");
                                    } else {
                                        // Only the numeric code is passed on here, whereas the
                                        // plain path passes the whole response text.
                                        switchResult.onSwitchFailure("ErrorCode " + errorCode);
                                    }
                                } else {
                                    if ("success".equals(result.optString("result"))) {
                                        switchResult.onSwitchSuccess("success");
                                    } else {
                                        switchResult.onSwitchFailure(response);
                                    }
                                }
                            } catch (Throwable e) {
                                YxLogUtils.e(TAG, "[postSwitch] 开关结果解析失败：" + e);
                                switchResult.onSwitchFailure("开关结果解析失败：" + e);
                                YxExceptionCallback exceptionCallback = GalveDorManager.exceptionCallback;
                                if (exceptionCallback != null) {
                                    exceptionCallback.callback(new YxException("YxNetworkUtils.postSwitch", e.toString()));
                                }
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String message) {
                            YxLogUtils.i(TAG, "[gatherUserInfo] 设置开关网络异常：" + getNetResult(errorCode, message).toString());
                            switchResult.onSwitchFailure(getNetResult(errorCode, message).toString());
                        }
                    });
                } catch (Throwable t) {
                    YxLogUtils.e(TAG, "[postSwitch] 开关切换失败");
                    switchResult.onSwitchFailure(getNetResult(-1, "开关切换失败").toString());
                    YxExceptionCallback exceptionCallback = GalveDorManager.exceptionCallback;
                    if (exceptionCallback != null) {
                        exceptionCallback.callback(new YxException("YxNetworkUtils.postSwitch", t.toString()));
                    }
                }
            }
        });
    }

    /**
     * 采集推送信息
     *
     * @param context  上下文
     * @param pushInfo {@link GalveDorInfo} 推送信息对象
     */
    public static void collectPushInfo(final Context context, final GalveDorInfo pushInfo) {
        // Fire-and-forget: there is no callback, so invalid input and failures are only logged.
        if (context == null || pushInfo == null) {
            YxLogUtils.w(TAG, "[collectPushInfo] context 为空 或者 appInfo 为空");
            return;
        }
        YxLogUtils.i(TAG, "[collectPushInfo] push 统计数据 pushInfo = " + pushInfo.toString());
        // msgId is the only required field. The rest are sent even when empty.
        if (TextUtils.isEmpty(pushInfo.getMsgId())) {
            YxLogUtils.w(TAG, "[collectPushInfo] pushInfo msgid 为空");
            return;
        }
        YxTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                String collectInfo = buildPushInfoToJson(pushInfo);
                String url = YxUrlUtils.getYXCollectUrl();
                YxLogUtils.i(TAG, "[collectPushInfo] push 统计数据 url = " + url);
                if (TextUtils.isEmpty(collectInfo) || TextUtils.isEmpty(url)) {
                    YxLogUtils.w(TAG, "[gatherDeviceInfo] collectInfo 为空或 url 为空");
                    return;
                }
                HashMap<String, String> headers = new HashMap<>(4);
                if (GalveDorManager.supportEncrypt()) {
                    String[] result = new String[2];
                    if (!encryptContent(collectInfo, result)) {
                        return;
                    }
                    headers.put("Content-Type", "application/json");
                    headers.put("auth", result[0]);
                    collectInfo = result[1];
                } else {
                    // Both branches send application/json. Without encryption the body is the JSON
                    // text itself.
                    headers.put("Content-Type", "application/json");
                }
                // No callback is given, so the response and any network error are not looked at
                // here.
                new YxHttpUtils(url).setHead(headers).setBody(collectInfo).postRequest();
            }
        });
    }

    /**
     * Hybrid encryption: each call makes a fresh AES key to encrypt the content, then RSA-encrypts
     * that key's encoded bytes. On success result[0] holds Base64 of the encrypted key, which
     * callers send as the "auth" header, and result[1] holds Base64 of the ciphertext, which they
     * send as the body. result must have room for at least two entries.
     */
    private static boolean encryptContent(String content, String[] result) {
        SecretKey secretKey = EncryptUtils.generateAESKey();
        if (secretKey == null) {
            YxLogUtils.e(TAG, "[encryptContent] 生成AES秘钥发生错误");
            return false;
        }
        byte[] contentEncrypt = EncryptUtils.encryptByAES(content, secretKey);
        // A null or empty ciphertext counts as a failure, and no key is produced for it.
        if (contentEncrypt == null || contentEncrypt.length <= 0) {
            YxLogUtils.e(TAG, "[encryptContent] AES加密发生错误");
            return false;
        }
        byte[] secretKeyEncrypt = EncryptUtils.encryptByRSA(secretKey.getEncoded());
        if (secretKeyEncrypt == null || secretKeyEncrypt.length <= 0) {
            YxLogUtils.e(TAG, "[encryptContent] RSA加密发生错误");
            return false;
        }
        // Both entries are written only after every step has succeeded. When the method returns
        // false, the array is left as the caller passed it.
        result[0] = EncryptUtils.encodeBase64(secretKeyEncrypt);
        result[1] = EncryptUtils.encodeBase64(contentEncrypt);
        return true;
    }

    /**
     * A null field is left out of the object, because JSONObject.put with a null value removes the
     * key.
     */
    private static String buildDeviceInfoToJson(YxAppInfo appInfo) {
        if (appInfo == null) {
            YxLogUtils.w(TAG, "[buildDeviceInfoToJson] appInfo 为空");
            return null;
        }
        try {
            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("sdkVersion", appInfo.sdkVersion);
            deviceInfo.put("deviceType", appInfo.deviceType);
            deviceInfo.put("systemVersion", appInfo.systemVersion);
            deviceInfo.put("deviceBrands", appInfo.deviceBrands);
            deviceInfo.put("deviceModel", appInfo.deviceModel);
            deviceInfo.put("systemBrandsVersion", appInfo.systemBrandsVersion);
            deviceInfo.put("appCode", appInfo.appCode);
            deviceInfo.put("appVersion", appInfo.appVersion);
            deviceInfo.put("devicePushSwitch", appInfo.devicePushSwitch);
            deviceInfo.put("deviceSystemPushSwitch", appInfo.deviceSystemPushSwitch);
            deviceInfo.put("devicePushType", appInfo.devicePushType);
            deviceInfo.put("devicePushToken", appInfo.devicePushToken);
            deviceInfo.put("suningToken", appInfo.suningToken);
            YxLogUtils.i(TAG, "[buildDeviceInfoToJson] DeviceInfo = " + deviceInfo.toString());
            return deviceInfo.toString();
        } catch (Throwable e) {
            YxLogUtils.e(TAG, "[buildDeviceInfoToJson] 发生错误：" + e);
            YxExceptionCallback exceptionCallback = GalveDorManager.exceptionCallback;
            if (exceptionCallback != null) {
                exceptionCallback.callback(new YxException("YxNetworkUtils.buildDeviceInfoToJson", e.toString()));
            }
        }
        return null;
    }

    private static String buildUserInfoToJson(YxAppInfo appInfo) {
        try {
            JSONObject userInfo = new JSONObject();
            userInfo.put("custNo", appInfo.custNo);
            userInfo.put("appCode", appInfo.appCode);
            userInfo.put("deviceType", appInfo.deviceType);
            userInfo.put("devicePushType", appInfo.devicePushType);
            userInfo.put("devicePushToken", appInfo.devicePushToken);
            // For devicePushType 0 the same token is also sent as "youMengToken". Other types omit
            // the field.
            if (appInfo.devicePushType == 0) {
                userInfo.put("youMengToken", appInfo.devicePushToken);
            }
            YxLogUtils.i(TAG, "[buildUserInfoToJson] UserInfo = " + userInfo.toString());
            return userInfo.toString();
        } catch (Exception e) {
            YxLogUtils.e(TAG, "[buildUserInfoToJson] 发生错误：" + e);
        }
        return null;
    }

    private static String buildSwitchInfoToJson(String appCode, String deviceToken, String pushSwitch) {
        try {
            JSONObject switchInfo = new JSONObject();
            switchInfo.put("appCode", appCode);
            // deviceType is always the number 1 here, not taken from any app info.
            switchInfo.put("deviceType", 1);
            switchInfo.put("deviceToken", deviceToken);
            switchInfo.put("pushSwitch", pushSwitch);
            YxLogUtils.i(TAG, "[buildSwitchInfoToJson] SwitchInfo = " + switchInfo.toString());
            return switchInfo.toString();
        } catch (Exception e) {
            YxLogUtils.e(TAG, "[buildSwitchInfoToJson] 发生错误：" + e);
        }
        return null;
    }

    private static String buildPushInfoToJson(GalveDorInfo pushInfo) {
        if (pushInfo == null) {
            YxLogUtils.w(TAG, "[buildPushInfoToJson] pushInfo 为空");
            return null;
        }
        try {
            JSONObject pushJsonInfo = new JSONObject();
            pushJsonInfo.put("msgId", pushInfo.getMsgId());
            pushJsonInfo.put("memberNo", pushInfo.getMemberNo());
            pushJsonInfo.put("token", pushInfo.getToken());
            pushJsonInfo.put("channel", pushInfo.getChannel());
            pushJsonInfo.put("cityCode", pushInfo.getCityCode());
            pushJsonInfo.put("cbType", pushInfo.getCbType());
            pushJsonInfo.put("num", pushInfo.getNum());
            pushJsonInfo.put("time", pushInfo.getTime());
            YxLogUtils.i(TAG, "[buildPushInfoToJson] pushInfo = " + pushJsonInfo.toString());
            return pushJsonInfo.toString();
        } catch (Throwable e) {
            YxLogUtils.e(TAG, "[buildPushInfoToJson] 发生错误：" + e);
            YxExceptionCallback exceptionCallback = GalveDorManager.exceptionCallback;
            if (exceptionCallback != null) {
                exceptionCallback.callback(new YxException("YxNetworkUtils.buildPushInfoToJson", e.toString()));
            }
        }
        return null;
    }

    private static String buildUserInfoToText(YxAppInfo appInfo) {
        if (appInfo == null) {
            YxLogUtils.w(TAG, "[buildUserInfoToText] appInfo 为空");
            return "";
        }
        StringBuilder builder = new StringBuilder();

        try {
            // URLEncoder.encode throws on a null token. The catch then returns "", which
            // gatherUserInfo reports as an empty body.
            String devicePushToken = URLEncoder.encode(appInfo.devicePushToken, "UTF-8");
            builder.append("custNo=").append(appInfo.custNo);
            builder.append("&appCode=").append(appInfo.appCode);
            builder.append("&deviceType=").append(appInfo.deviceType);
            builder.append("&devicePushType=").append(appInfo.devicePushType);
            // Only the token is URL-encoded. The other values go in verbatim, so they must not
            // contain "&" or "=".
            builder.append("&devicePushToken=").append(devicePushToken);
            if (appInfo.devicePushType == 0) {
                builder.append("&youMengToken=").append(appInfo.devicePushToken);
            }
            YxLogUtils.i(TAG, "[buildUserInfoToText] UserInfo = " + builder.toString());
            return builder.toString();
        } catch (Throwable e) {
            YxLogUtils.e(TAG, "[buildUserInfoToText] 发生错误：" + e);
            YxExceptionCallback exceptionCallback = GalveDorManager.exceptionCallback;
            if (exceptionCallback != null) {
                exceptionCallback.callback(new YxException("YxNetworkUtils.buildUserInfoToText", e.toString()));
            }
        }
        return "";
    }

    private static String buildSwitchInfoToText(String appCode, String deviceToken, String pushSwitch) {
        // Empty values are only logged and still sent. A null deviceToken, however, makes
        // URLEncoder.encode throw, so "" is returned and postSwitch reports an empty body.
        if (TextUtils.isEmpty(appCode)) {
            YxLogUtils.w(TAG, "[buildSwitchInfoToText] appCode 为空");
        }
        if (TextUtils.isEmpty(deviceToken)) {
            YxLogUtils.w(TAG, "[buildSwitchInfoToText] deviceToken 为空");
        }
        if (TextUtils.isEmpty(pushSwitch)) {
            YxLogUtils.w(TAG, "[buildSwitchInfoToText] pushSwitch 为空");
        }
        try {
            String encodeToken = URLEncoder.encode(deviceToken, "UTF-8");
            // Example: appCode "A1", deviceToken "a b", pushSwitch "1" give
            // "appCode=A1&deviceType=1&deviceToken=a+b&pushSwitch=1".
            return "appCode=" + appCode +
                    "&deviceType=" + 1 +
                    "&deviceToken=" + encodeToken +
                    "&pushSwitch=" + pushSwitch;
        } catch (Throwable e) {
            YxLogUtils.e(TAG, "[buildSwitchInfoToText] 发生错误：" + e);
            YxExceptionCallback exceptionCallback = GalveDorManager.exceptionCallback;
            if (exceptionCallback != null) {
                exceptionCallback.callback(new YxException("YxNetworkUtils.buildSwitchInfoToText", e.toString()));
            }
        }
        return "";
    }

    /**
     * Returns true when a required field is empty. null yields false, and callers reject null
     * before calling.
     */
    private static boolean deviceInfoIsIllegal(YxAppInfo appInfo) {
        if (appInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(appInfo.appCode)) {
            return true;
        }
        if (TextUtils.isEmpty(appInfo.deviceType)) {
            return true;
        }
        if (TextUtils.isEmpty(appInfo.devicePushSwitch)) {
            return true;
        }
        if (TextUtils.isEmpty(appInfo.devicePushToken)) {
            return true;
        }

        return false;
    }

    /**
     * Same rule as deviceInfoIsIllegal, but custNo is required in place of devicePushSwitch.
     */
    private static boolean userInfoIsIllegal(YxAppInfo appInfo) {
        if (appInfo == null) {
            YxLogUtils.w(TAG, "[userInfoIsIllegal] appInfo 为空");
            return false;
        }
        if (TextUtils.isEmpty(appInfo.appCode)) {
            return true;
        }
        if (TextUtils.isEmpty(appInfo.custNo)) {
            return true;
        }
        if (TextUtils.isEmpty(appInfo.deviceType)) {
            return true;
        }
        if (TextUtils.isEmpty(appInfo.devicePushToken)) {
            return true;
        }

        return false;
    }

    private static YxNetResult getNetResult(int errorCode, String msg) {
        YxNetResult netResult = new YxNetResult(errorCode, msg);
        return netResult;
    }
}
