package com.mivaro.mobile.epa.exchangerandomnum;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeManager;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.service.ExchangeService;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.json.JSONObject;

/**
 * 随机数兑换工具类
 *
 */
public class ExchangeRandomNumUtils {

    /**
     * 初始化参数，防止Context为空
     *
     * @param application application
     */
    public static void init(Application application) {
        // A null application is ignored and leaves both the network context and the kit context as
        // they were.
        if (application != null) {
            NetKitApplication.getInstance().setmContext(application);
            EpaKitsApplication.setmContext(application);
        }
    }

    /**
     * 更新随机数数据
     */
    public static synchronized void updateData(JSONObject json) {
        // A null json is ignored, so the current random-pass data is kept.
        if (json == null) {
            return;
        }
        // updateData and saveData are both static synchronized, so they share the class lock and
        // never interleave; getData and reset do not take that lock.
        RandomPassManager.applyJsonInfo(json);
    }

    public static RandomPassInfo getData() {
        return RandomPassManager.getCurrentInfo();
    }

    /**
     * 保存随机数数据
     */
    public static synchronized void saveData(JSONObject json) {
        if (json == null) {
            return;
        }
        RandomPassManager.mergeJsonInfo(json);
    }

    /**
     * 清除数据
     */
    public static void reset() {
        RandomPassManager.clear();
    }

    /**
     * 兑换随机数请求 异步方法调用
     *
     * @param appId               appId
     * @param platformType        platformType
     * @param auth_code           auth_code
     * @param originResultCode    originResultCode
     * @param context             context
     * @param header              header
     * @param exchangeRandomCallBack exchangeRandomCallBack
     */
    public static void sendExchangeRequest(String appId, PlatformType platformType, String auth_code, String originResultCode,
            Context context, CookieStore header, ResultCallback exchangeRandomCallBack) {
        // Without a context the package name cannot be read, so the callback gets FAIL at once and
        // no request is made.
        if (context == null) {
            if (exchangeRandomCallBack != null) {
                exchangeRandomCallBack.callBack(ResultCode.FAIL, null, "Context is null");
            }
            return;
        }

        // Inside the package "com.mivaro.mobile.epa" no exchange is made; the current cached info
        // is returned as SUCCESS.
        boolean fromEbuy = "com.mivaro.mobile.epa".equals(context.getPackageName());
        if (fromEbuy) {
            RandomPassInfo randomPassInfo = RandomPassManager.getCurrentInfo();
            if (exchangeRandomCallBack != null) {
                exchangeRandomCallBack.callBack(ResultCode.SUCCESS, randomPassInfo, "");
            }
            return;
        }

        // Past the return above fromEbuy is false, so any other host skips the request while the
        // session in header is unchanged and gets the cached info.
        if (!fromEbuy && !RandomPassManager.isSessionChanged(header)) {
            if (exchangeRandomCallBack != null) {
                exchangeRandomCallBack.callBack(ResultCode.SUCCESS, RandomPassManager.getCurrentInfo(), "");
            }
            return;
        }

        // The prefix depends on the package name, but past the early return above only the "SN"
        // branch can be taken here.
        String versionCode = CommonUtils2.appendTwoReturn(new StringBuilder(),
                "com.mivaro.mobile.epa".equals(context.getPackageName()) ? "EPP" : "SN", "_ANDROID");

        // If platformType, auth_code or versionCode is missing, the callback ends in FAIL in the
        // else branch below.
        if (platformType != null && !TextUtils.isEmpty(auth_code) && !TextUtils.isEmpty(versionCode)) {

            if (!fromEbuy) {
                // The caller's cookie store is handed to EpaHttpUrlConnection before either
                // exchange call below is made.
                EpaHttpUrlConnection.createOrUpdateCookieStore(header);
            }
            ExchangeService exchangeService = new ExchangeService();
            ExchangeService.ExchangeCallback exchangeCallback = new ExchangeService.ExchangeCallback() {

                @Override
                public void onSuccess(RandomPassInfo safeLevel) {
                    if (exchangeRandomCallBack != null) {
                        exchangeRandomCallBack.callBack(ResultCode.SUCCESS, safeLevel, "");
                    }
                }

                @Override
                public void onNeedVerify(RandomPassInfo authLevelBean, String message) {
                    if (exchangeRandomCallBack != null) {
                        exchangeRandomCallBack.callBack(ResultCode.OPEN_AUTH_UNBIND, authLevelBean, message);
                    }
                }

                @Override
                public void serviceError(String errMsg, String error) {
                    if (exchangeRandomCallBack != null) {
                        // Code "5015" maps to NEED_LOGON with no bean; any other code is carried
                        // in bindStatus of a new bean, with error as the message.
                        if ("5015".equals(errMsg)) {
                            exchangeRandomCallBack.callBack(ResultCode.NEED_LOGON, null, "");
                        } else {
                            ExchangeRmdNumBean exchangeRmdNumBean = new ExchangeRmdNumBean();
                            exchangeRmdNumBean.setBindStatus(errMsg);
                            exchangeRandomCallBack.callBack(ResultCode.FAIL, exchangeRmdNumBean, error);
                        }
                    }
                }
            };

            // SDK_ANDROID and SN_ANDROID exchange by authorization, and OTHER_ANDROID also needs
            // appId and originResultCode. EPP_ANDROID matches no branch, so the callback is not
            // invoked.
            if (platformType == PlatformType.SDK_ANDROID || platformType == PlatformType.SN_ANDROID) {
                ExchangeManager.getInstance().sendRequest(appId, platformType, auth_code, originResultCode);
                exchangeService.exchangeByAuthorization(auth_code, versionCode, exchangeCallback);
            } else if (platformType == PlatformType.OTHER_ANDROID) {
                if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(originResultCode)) {
                    ExchangeManager.getInstance().sendRequest(appId, platformType, auth_code, originResultCode);
                    exchangeService.exchangeByAuthCodeSdk(originResultCode, auth_code, versionCode, exchangeCallback);
                } else {
                    if (exchangeRandomCallBack != null) {
                        exchangeRandomCallBack.callBack(ResultCode.FAIL, null, "商户信息不全");
                    }
                }
            }
        } else {
            LogUtils.d("ExrnUtil", "header is null");
            if (exchangeRandomCallBack != null) {
                exchangeRandomCallBack.callBack(ResultCode.FAIL, null, "header is null");
            }
        }
    }

    /**
     * toString returns the wire value; NEED_LOGON carries "5015", the same code that serviceError
     * and RandomNumRequest test for.
     */
    public enum ResultCode {

        /**
         * success: 成功，fail: 失败，5015：登录失效，重新登录
         */
        SUCCESS("success"),
        FAIL("fail"),
        NEED_LOGON("5015"),
        OPEN_AUTH_UNBIND("open_auth_unbind");

        private String value;

        ResultCode(String s) {
            this.value = s;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public interface ResultCallback {

        /**
         * status 状态信息
         * bean 返回信息
         * msg 提示信息，如：失败原因
         */
        void callBack(ResultCode status, RandomPassInfo bean, String msg);
    }

    public enum PlatformType {

        SDK_ANDROID("SDK_ANDROID"),
        EPP_ANDROID("EPP_ANDROID"),
        SN_ANDROID("SN_ANDROID"),
        OTHER_ANDROID("OTHER_ANDROID");

        /**
         * The map is filled in the static block after all constants exist. fromValue returns null
         * for an unknown value or for null.
         */
        private static final Map<String, PlatformType> map;

        static {
            map = new HashMap<>();
            for (PlatformType v : values()) {
                map.put(v.getValue(), v);
            }
        }

        private String value;

        PlatformType(String value) {
            this.value = value;
        }

        public static PlatformType fromValue(String value) {
            return map.get(value);
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }

    }

}
