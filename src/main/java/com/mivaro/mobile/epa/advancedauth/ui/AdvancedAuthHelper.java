package com.mivaro.mobile.epa.advancedauth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.config.AppConfig;
import com.mivaro.mobile.epa.config.SwitchRegistry;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.switchmodule.SwitchProxy;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ByteUtil2;

public class AdvancedAuthHelper {
    public static AdvancedAuthHelper instance;
    protected String returnPage;

    public interface AuthStatusCallback {
        void update(AuthResult2 authResult2);
    }

    static {
        instance = new AdvancedAuthHelper();
    }

    private AdvancedAuthHelper() {
    }

    public void doAdvancedRealName(@NonNull Context context, String userName, @NonNull SourceConfig.SourceType routerId, @NonNull String paType, String authSourceNo, String onlineReturnPage, CookieStore cookieStore, @NonNull AuthStatusCallback authStatusCallback) {
        LogUtils.d("AdvancedAuthHelper", "doAdvancedRealName");
        if (context == null || routerId == null || TextUtils.isEmpty(paType)) {
            if (authStatusCallback != null) {
                authStatusCallback.update(AuthResult2.FAILURE);
            }
        } else {
            if (!"com.mivaro.mobile.epa".equals(context.getPackageName())) {
                ByteUtil2.setLog("", true);
            }
            JSONArray functionArray = new JSONArray();
            JSONObject function = new JSONObject();
            try {
                function.put("functionKey", "AdvancedRealName_SDK");
                function.put("functionVersion", "1.0.0");
                functionArray.put(function);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SwitchProxy.queryModuleSwitchWithVersion(userName, SourceConfig.SourceType.fromString(routerId.getResult()), paType, functionArray, context, new SwitchProxy.SwitchCallback() {
                @Override
                public void onResult(SwitchProxy.ResultCode2 result, Map<String, List<ModuleSwitchBean>> map, String errorMessage) {
                    if (result.ordinal() != 0) {
                        return;
                    }
                    if (!map.isEmpty()) {
                        for (Map.Entry<String, List<ModuleSwitchBean>> entry : map.entrySet()) {
                            SwitchRegistry.register(entry.getValue());
                        }
                    }
                }
            });
            StringBuilder sb = new StringBuilder();
            if ("com.mivaro.mobile.epa".equals(context.getPackageName())) {
                sb.append("");
            } else {
                sb.append("");
            }
            AppConfig.init(userName, paType, sb.append("_ANDROID").toString(), authSourceNo, routerId, authStatusCallback);
            EpaCommonUtils.clearPrimaryKeys();
            if (!"com.mivaro.mobile.epa".equals(context.getPackageName())) {
                EpaHttpUrlConnection.createOrUpdateCookieStore(cookieStore);
            }
            this.returnPage = "";
            Intent intent;
            if (context instanceof Activity) {
                this.returnPage = onlineReturnPage;
                intent = new Intent(context, AdvancedAuthActivity.class);
                intent.putExtra("authSourceNo", authSourceNo);
                context.startActivity(intent);
                return;
            }
            this.returnPage = onlineReturnPage;
            intent = new Intent(context, AdvancedAuthActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra("authSourceNo", authSourceNo);
            context.startActivity(intent);
        }
    }
}
