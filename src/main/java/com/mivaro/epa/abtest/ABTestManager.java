package com.mivaro.epa.abtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import text.CommonUtils2;

/**
 * A/B测试code bean请求code存储
 *
 */
public class ABTestManager {
    private ABTestManager() {
    }

    /**
     * The holder class is initialised on the first getInstance call, and class loading guarantees
     * a single instance.
     */
    private static class SingletonHolder {
        private static final ABTestManager INSTANCE = new ABTestManager();
    }

    public static final ABTestManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 清除planCode缓存
     */
    public void clearPkgCode(String planCode) {
        // Clearing stores an empty string rather than removing the key, so getPkgCode returns ""
        // in both cases.
        savePkgCode(planCode, "");
    }

    /**
     * Posts the form field data=<URL-encoded JSON>. For example, planCode "P1" gives
     * data=%7B%22planCode%22%3A%22P1%22%7D. If encoding throws, an empty body is still sent. The
     * callback may be null.
     */
    public void loadPkgCode(final String planCode, final ResultCallback callback) {
        StringBuilder url = new StringBuilder();
        String url1 = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, url, "fipcds/queryByPlanCodeVerrifyNew");
        Map<String, String> map = new HashMap<>();
        String postParam = "";
        try {
            map.put("planCode", planCode);
            JSONObject jsonObject = new JSONObject(map);
            postParam = new StringBuffer().append("data=").append(URLEncoder.encode(jsonObject.toString(), "utf-8")).toString();
            LogUtils.d("ABTestManager", "jsonObject：" + postParam);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("ABTestManager", e.getMessage());
        }

        NetworkBeanRequest req = new NetworkBeanRequest(com.android.volley.Request.Method.POST, url1, postParam.toString(),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object arg0) {
                        NetworkBean res = (NetworkBean) arg0;
                        LogUtils.d("ABTestManager", url1 + "请求结果:" + res.getResult().toString());
                        // Success requires code "0000", the echoed planCode matching the requested
                        // one, and a dataPkg object. Anything else reports fail with the raw
                        // result.
                        if ("0000".equals(res.getResponseCode())) {
                            JSONObject result = res.getResult();
                            String serverPlanCode = (String) (result.isNull("planCode") ? "" : result.optString("planCode"));
                            if (TextUtils.equals(serverPlanCode, planCode)) {
                                JSONObject dataPkg = result.isNull("dataPkg") ? null : result.optJSONObject("dataPkg");
                                if (dataPkg != null) {
                                    // A missing pkgCode is saved as "" and still reported as
                                    // success.
                                    String pkgCode = dataPkg.isNull("pkgCode") ? "" : dataPkg.optString("pkgCode");
                                    savePkgCode(planCode, pkgCode);
                                    if (callback != null) {
                                        callback.success(pkgCode);
                                    }
                                    return;
                                }
                            }
                        }
                        if (callback != null) {
                            callback.fail(new StringBuilder().append("服务返回数据错误：").append(res.getResult().toString()).toString());
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                LogUtils.d("ABTestManager", url1 + "请求失败！");
                // A null error produces no callback at all.
                if (arg0 != null && callback != null) {
                    callback.fail(arg0.getMessage());
                }
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(req, this);
    }

    /**
     * commit writes synchronously on the calling thread, here the response listener.
     */
    private void savePkgCode(String planCode, String pkgCode) {
        SharedPreferences.Editor editor = EpaKitsApplication.getInstance().getSharedPreferences("ABTestCode_config", Context.MODE_PRIVATE).edit();
        editor.putString(planCode, pkgCode);
        editor.commit();
    }

    /**
     * Returns "" when nothing was loaded or after clearing.
     */
    public String getPkgCode(String planCode) {
        SharedPreferences sp = EpaKitsApplication.getInstance().getSharedPreferences("ABTestCode_config", Context.MODE_PRIVATE);
        return sp.getString(planCode, "");
    }

    public interface ResultCallback {
        void success(String pkgCode);

        void fail(String message);
    }
}
