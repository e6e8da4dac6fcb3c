package com.mivaro.mobile.epa.ui.moreinfo.setheadimage.model;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.lifepayment.bean.ResponseWrapper;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.oss.e.BasicBean;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * The head image calls of the basic FTIS2 server for the head image screen. Each request is
 * tagged with this service, so cancelPendingRequests stops them all; a failed request answers
 * null.
 */
public class HeadImageService extends BaseEpaRequestHelper {

    private String url(String path) {
        return new StringBuilder().append(Environment_Config.getInstance().getFTIS2Url(true,
                Environment_Config.FTIS2ServerName.basic)).append(path).toString();
    }

    private void send(String path, List<NameValuePair> params, String pageName, final UpdateCallback callback) {
        EpaBeanRequest2 request = new EpaBeanRequest2(url(path), params, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if (callback != null) {
                    callback.onUpdate(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onUpdate(null);
                }
            }
        });
        if (pageName != null) {
            request.setUomParams("", "", pageName);
        }
        RequestManager.getInstance().addToRequestQueue(request, this, false);
    }

    private static List<NameValuePair> data(String key, String value) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("data", new JSONObject(CommonUtils2.singleEntryMap(key, value)).toString()));
        return params;
    }

    /**
     * The system head images; the callback gets the ApiResponse whose data holds "headList".
     */
    public void loadHeadList(UpdateCallback callback) {
        send("headImg/querySystemHeadImg.do", null, null, callback);
    }

    /**
     * Makes the system head image with this id the user's icon; pageName names the calling screen.
     */
    public void saveHeadImage(String pageName, String id, UpdateCallback callback) {
        send("headImg/setSystemHeadImg.do", data("userHeadCode", id), pageName, callback);
    }

    /**
     * Uploads the picture as the user's own head image, through the register module's upload
     * (storage upload, then setUserHeadImg). The callback gets a ResponseWrapper of the reply.
     */
    public void upload(File file, final UpdateCallback callback) {
        new com.mivaro.mobile.epa.register.net.HeadImageService().uploadUserHeadImg(file, new NetDataListener<BasicBean>() {
            @Override
            public void onUpdate(BasicBean bean) {
                if (callback != null) {
                    callback.onUpdate(new ResponseWrapper(bean == null ? new JSONObject() : bean.getJson()));
                }
            }
        }, null);
    }

    /**
     * The icon url of the account; the callback gets the url as a String, or null when the query
     * fails.
     */
    public void queryUserIcon(String logonId, final UpdateCallback callback) {
        send("headImg/queryUserHeadImg.do", data("logonId", logonId), null, new UpdateCallback() {
            @Override
            public void onUpdate(Object obj) {
                ApiResponse response = (ApiResponse) obj;
                String url = null;
                if (response != null && "0000".equals(response.getResponseCode()) && response.getJSONObjectData() != null) {
                    url = response.getJSONObjectData().optString("headImgUrl", null);
                }
                if (callback != null) {
                    callback.onUpdate(url);
                }
            }
        });
    }

    /**
     * Each request answers its own errors.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
