package com.mivaro.mobile.epa.switchmodule;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.switchmodule.api.ISwitch;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;
import com.mivaro.mobile.epa.switchmodule.presenter.ModuleSwitchPresenter;
import com.mivaro.mobile.epa.switchmodule.presenter.SwitchPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.json.JSONArray;
import org.json.JSONObject;

import text.CommonUtils2;

public class SwitchProxy {


    /**
     * A null context returns without ever calling callback. The flag sent is "1" only for
     * OTHER_ANDROID and "0" otherwise. EPP_ANDROID always sends channel code "1" and ignores the
     * channelCode argument.
     */
    public static void queryModuleSwitchWithVersion(@NonNull String channelCode, @NonNull SourceConfig.SourceType sourceType, @NonNull String appCode, @NonNull JSONArray functions, @NonNull Context context, SwitchCallback callback) {
        if (context == null) {
            return;
        }

        String fcode = "";
        ModuleSwitchPresenter switchPresenter = new ModuleSwitchPresenter();
        fcode = SwitchCache.getChannelName(context);
        String fcode1;
        if (SourceConfig.SourceType.OTHER_ANDROID.equals(sourceType)) {
            fcode1 = "1";
        } else {
            fcode1 = "0";
        }

        String channelCode1;
        if (SourceConfig.SourceType.EPP_ANDROID.equals(sourceType)) {
            channelCode1 = "1";
        } else {
            channelCode1 = channelCode;
        }

        LogUtils.d("SwitchProxy", "queryModuleSwitchWithVersion");
        // The first argument is always sent empty.
        switchPresenter.querySignedFunctions("", channelCode1, appCode, fcode, fcode1, functions, new SwitchMapLogAdapter(callback));
    }

    /**
     * Each name becomes one object. For example, {"a","b"} gives
     * [{"functionKey":"a"},{"functionKey":"b"}]. An empty array sends an empty list. A null
     * context returns without calling callback.
     */
    public static void queryModuleSwitch(@NonNull String channelCode, @NonNull SourceConfig.SourceType sourceType, @NonNull String appCode, @NonNull String[] funs, @NonNull Context context, SwitchCallback callback) {
        if (context == null) {
            return;
        }

        String fcode = "";
        JSONArray array = new JSONArray();

        for (String fun : funs) {
            HashMap funMap = CommonUtils2.singleEntryMap("functionKey", fun);
            JSONObject alert = new JSONObject(funMap);
            array.put(alert);
        }

        ModuleSwitchPresenter switchPresenter1 = new ModuleSwitchPresenter();
        fcode = SwitchCache.getChannelName(context);
        String fcode2;
        if (SourceConfig.SourceType.OTHER_ANDROID.equals(sourceType)) {
            fcode2 = "1";
        } else {
            fcode2 = "0";
        }

        String channelCode2;
        if (SourceConfig.SourceType.EPP_ANDROID.equals(sourceType)) {
            channelCode2 = "1";
        } else {
            channelCode2 = channelCode;
        }

        LogUtils.d("SwitchProxy", "queryModuleSwitch");
        // Channel and flag rules are the same as in queryModuleSwitchWithVersion.
        switchPresenter1.querySignedFunctions("", channelCode2, appCode, fcode, fcode2, array, new SwitchMapAdapter(callback));
    }


    /**
     * Unlike the other queries, a null context is reported through callback as FAIL.
     */
    @Deprecated
    public static void querySwitch(String channelCode, ClientType clientType, String appCode, String functionKey, String userType, Context context, CookieStore cookieStore, SwitchStatusCallback callback) {
        if (context == null) {
            if (callback != null) {
                callback.onResult(ResultCode2.FAIL, null, "Context is null");
            }

            return;
        }

        // Inside the host app package, cached configs are returned at once and no request is made.
        if ("com.mivaro.mobile.epa".equals(context.getPackageName())) {
            if (callback != null) {
                callback.onResult(ResultCode2.SUCCESS, SwitchCache.getConfigs(), null);
            }

            return;
        }
        // Set before the query is issued so the request can use these cookies.
        EpaHttpUrlConnection.createOrUpdateCookieStore(cookieStore);

        // clientType is required. OTHER_ANDROID additionally needs a non-empty channelCode. Either
        // failure reports "Request info is lack".
        if (clientType != null && (!ClientType.OTHER_ANDROID.equals(clientType) || !TextUtils.isEmpty(channelCode))) {
            // Both appCode and functionKey must be non-empty.
            if (!TextUtils.isEmpty(appCode) && !TextUtils.isEmpty(functionKey)) {
                String fcode = "";
                fcode = SwitchCache.getChannelName(context);
                String fcode3;
                if (ClientType.OTHER_ANDROID.equals(clientType)) {
                    fcode3 = "1";
                } else {
                    fcode3 = "0";
                }
                SwitchPresenter switchPresenter = new SwitchPresenter();

                LogUtils.d("SwitchProxy", "querySwitch");
                switchPresenter.queryFunctions(channelCode, appCode, fcode, fcode3, functionKey, userType, new SwitchPresenter.SwitchCallback() {
                    @Override
                    public void onSwitchesLoaded(Map<String, ISwitch> switchesMap) {
                        if (callback != null) {
                            callback.onResult(ResultCode2.SUCCESS, switchesMap, null);
                        }

                    }

                    @Override
                    public void serviceError(String errCode, String errMsg) {
                        if (callback != null) {
                            callback.onResult(ResultCode2.FAIL, null, errMsg);
                        }

                    }
                });
            } else if (callback != null) {
                callback.onResult(ResultCode2.FAIL, null, "Request info is lack");
            }

        } else {
            if (callback != null) {
                callback.onResult(ResultCode2.FAIL, null, "Request info is lack");
            }

        }
    }


    @Deprecated
    public static void queryModuleSwitchLegacy(@NonNull String channelCode, @NonNull ClientType clientType, @NonNull String appCode, @NonNull ArrayList funs, @NonNull Context context, SwitchJsonCallback callback) {
        if (context == null) {
            return;
        }

        String fcode = "";
        ModuleSwitchPresenter switchPresenter = new ModuleSwitchPresenter();
        fcode = SwitchCache.getChannelName(context);
        String fcode1;
        if (ClientType.OTHER_ANDROID.equals(clientType)) {
            fcode1 = "1";
        } else {
            fcode1 = "0";
        }

        String channelCode1;
        if (ClientType.EPP_ANDROID.equals(clientType)) {
            channelCode1 = "1";
        } else {
            channelCode1 = channelCode;
        }

        LogUtils.d("SwitchProxy", "queryModuleSwitch");
        switchPresenter.querySignedFunctionsLegacy(channelCode1, appCode, fcode, fcode1, funs, new SwitchJsonAdapter(callback));
    }

    /**
     * On SUCCESS errorMessage is null. On FAIL switches is null.
     */
    public interface SwitchCallback {
        void onResult(ResultCode2 result, Map<String, List<ModuleSwitchBean>> switches, String errorMessage);
    }

    @Deprecated
    public interface SwitchJsonCallback {
        void callBack(ResultCode2 result, JSONArray functions, String errorMessage);
    }

    @Deprecated
    public interface SwitchStatusCallback {
        void onResult(ResultCode2 result, Map<String, ISwitch> switches, String errorMessage);
    }


    /**
     * toString returns the label. For example, SUCCESS prints "success".
     */
    public enum ResultCode2 {
        SUCCESS("success"),
        FAIL("fail");

        private String label;

        private ResultCode2(String label) {
            this.label = label;
        }

        public String getLabel() {
            return this.label;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }

    public enum ClientType {
        SDK_ANDROID("SDK_ANDROID"),
        EPP_ANDROID("EPP_ANDROID"),
        SN_ANDROID("SN_ANDROID"),
        OTHER_ANDROID("OTHER_ANDROID");

        /**
         * Filled by the static block once all constants exist.
         */
        private static final Map<String, ClientType> typeByName = new HashMap<>();
        private String label;

        static {
            for (ClientType type : values()) {
                typeByName.put(type.label, type);
            }

        }

        private ClientType(String label) {
            this.label = label;
        }

        /**
         * The match is exact and case-sensitive. An unknown label returns null. For example,
         * "sdk_android" gives null.
         */
        public static ClientType fromLabel(String label) {
            return typeByName.get(label);
        }

        @Override
        public String toString() {
            return this.label;
        }
    }
}
