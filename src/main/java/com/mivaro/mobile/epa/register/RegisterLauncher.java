package com.mivaro.mobile.epa.register;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.register.activity.RmRegisterActivity;
import com.mivaro.mobile.epa.register.support.SwitchConfig;
import com.mivaro.mobile.epa.switchmodule.SwitchProxy;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterLauncher {
    private static RegisterLauncher.RegisterCallback callback;

    /***
     * @param merchantNo    商户号
     * @param platformType  平台类型
     * @param channel       渠道
     * @param phoneNumber   商户用户账号
     * @param context       启动注册的上下文
     * @param result        回调(详见ResultCallback)
     */
    public static void startRegister(String merchantNo, RegisterLauncher.PlatformType platformType, String channel, String phoneNumber, Context context, ResultCallback result) {

        // With an empty channel, a null context or a null platform type, nothing runs and result
        // is never called.
        if (!TextUtils.isEmpty(channel) && context != null && platformType != null) {
            JSONArray functionArray = new JSONArray();
            JSONObject functionItem = new JSONObject();

            try {
                functionItem.put("functionKey", "registerSwitch_SDK");
                functionItem.put("functionVersion", "1.3.0");
                functionArray.put(functionItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            SourceConfig.SourceType sourceType = SourceConfig.SourceType.EPP_ANDROID;
            VolleyRequestController.getInstance().getCookieStore();
            SwitchProxy.queryModuleSwitchWithVersion(merchantNo, sourceType, channel, functionArray, context, new SwitchProxy.SwitchCallback() {
                @Override
                public void onResult(SwitchProxy.ResultCode2 resultCode, Map<String, List<ModuleSwitchBean>> switchMap, String message) {
                    switch (resultCode) {
                        // Only SUCCESS loads the switch items and fires the static callback; every
                        // other result code is ignored.
                        case SUCCESS:
                            SwitchConfig.loadSwitchItems(switchMap.get("registerSwitch_SDK"));
                            // The static callback may be null, and then the switch load is not
                            // reported to anyone.
                            if (RegisterLauncher.callback != null) {
                                RegisterLauncher.callback.callBack();
                            }
                    }
                }
            });

            // This config load and the activity start follow the switch query call directly, not
            // from inside its callback.
            SwitchConfig.loadRegisterConfig(merchantNo, platformType, channel, result);
            // A context whose activity is already destroyed gets no new screen, though the config
            // above is still loaded.
            if (!ActivityLifeCycleUtil.isActivityDestory(context)) {
                Intent intent = new Intent(context, RmRegisterActivity.class);
                // logonId is added only for a non-empty phone number.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    intent.putExtra("logonId", phoneNumber);
                }

                context.startActivity(intent);
            }

        }
    }

    /***
     * @param merchantNo    商户号
     * @param platformType  平台类型
     * @param channel       渠道
     * @param context       启动注册的上下文
     * @param result        回调(详见ResultCallback)
     */
    public static native void a(String merchantNo, RegisterLauncher.PlatformType platformType, String channel, Context context, RegisterLauncher.ResultCallback result);

    public static native void a(RegisterLauncher.RegisterCallback registerCallback);

    /**
     * Told when the register switches have loaded (see startRegister).
     */
    public static void setCallback(RegisterLauncher.RegisterCallback registerCallback) {
        callback = registerCallback;
    }

    public interface RegisterCallback {
        void callBack();
    }

    /**
     * toString gives the lowercase value, not the constant name, e.g. LOGONIN gives "login".
     */
    public static enum RegisterResult {
        CANCEL("cancel"),
        REGISTERED("registered"),
        NOTLOGIN("notlogin"),
        LOGONIN("login"),
        TOLOGIN("tologin");

        private String value;

        private RegisterResult(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    public interface ResultCallback {
        void callBack(RegisterLauncher.RegisterResult registerResult, String code, String message, JSONObject data);
    }

    public static enum PlatformType {
        SDK_ANDROID("SDK_ANDROID"),
        EPP_ANDROID("EPP_ANDROID"),
        SN_ANDROID("SN_ANDROID"),
        OTHER_ANDROID("OTHER_ANDROID");

        private String value;
        /**
         * Maps each string value to its constant. It is filled in the static block, which runs
         * after all constants exist.
         */
        private static final Map<String, PlatformType> lookup = new HashMap<>();

        private PlatformType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }

        static {
            for (RegisterLauncher.PlatformType platformType : values()) {
                lookup.put(platformType.value, platformType);
            }

        }
    }
}
