package com.mivaro.webview.net;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.webview.config.UrlListHolder;
import com.mivaro.webview.j.storage.CommonPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

import text.CommonUtils2;
import java.util.Arrays;

/**
 * 说明 :  加载白名单
 */
public class WhiteListLoader {

    /**
     * Fetches the start-URL whitelist. On success it stores the list in memory (UrlListHolder) and, as
     * one comma-separated string, in CommonPrefs under H5CallApp.
     */
    public void loadWhiteList() {
        // Cleared before the request, so the store holds null until a good response arrives. An
        // error, a non-0000 code or an empty list leaves it null even if a list was loaded
        // earlier.
        UrlListHolder.setUrlList(null);

        StringBuilder tag = new StringBuilder();

        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.mgmt, tag, "whiteList/queryAppstartConfList");

        Response.Listener<NetworkBean> listener = new Response.Listener<NetworkBean>() {

            @Override
            public void onResponse(NetworkBean response) {

                if (response == null) {
                    return;
                }

                // Only response code 0000 is treated as success.
                if (TextUtils.equals("0000", response.getResponseCode())) {

                    JSONObject jo = response.getResult();
                    if (jo == null) {
                        return;
                    }

                    JSONArray confList = jo.optJSONArray("confList");
                    int length = confList == null ? 0 : confList.length();
                    StringBuffer sb = new StringBuffer();
                    // Entries are joined with commas; for example, startUrl a and b give "a,b". An
                    // entry that throws is skipped. An entry without startUrl adds an empty item.
                    for (int i = 0; i < length; i++) {
                        try {
                            sb.append(confList.getJSONObject(i).optString("startUrl")).append(",");
                        } catch (Exception e) {
                        }
                    }
                    // An empty confList leaves the buffer empty. Returning here avoids
                    // deleteCharAt(-1), which would throw.
                    if (sb.length() < 1) {
                        return;
                    }
                    // Drops the trailing comma.
                    sb.deleteCharAt(sb.length() - 1);

                    //设置白名单
                    UrlListHolder.setUrlList(Arrays.asList(sb.toString().split(",")));
                    // 存白名单到本地
                    CommonPrefs.getInstance().putValue("H5CallApp", sb.toString());

                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };

        NetworkBeanRequest request = new NetworkBeanRequest(url, "", listener, errorListener);

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);

    }

}
