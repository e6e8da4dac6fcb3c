package com.mivaro.webview.resourcecache;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.webview.config.PassportUrls;

import text.CommonUtils2;

/**
 * 支付离线资源包更新查询帮助类
 * 注意：所有网络请求都使用非缓存处理
 */
public class ResourceQueryHelper extends NetDataHelper {

    /**
     * Both URLs are built once per helper from the static base URL. The second is a prefix
     * completed per query, so sourceId 12 with client version 3 gives
     * getStaticResByAppid_12_3_1_11.html.
     */
    private String versionListUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), PassportUrls.getInstance().staticUrl, "queryMaxVersionListByAppid_1_11.html");//获取版本号列表
    private String staticResourceUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), PassportUrls.getInstance().staticUrl, "getStaticResByAppid_");//静态资源包

    /**
     * Every query on this helper shares this field, and a later query replaces it, so replies to
     * earlier requests still in flight go to the newest listener.
     */
    private NetDataListener<EPABean> listener;
    /**
     * Passes on only responses whose error code is "0"; a null response or any other code reaches
     * the listener as null, the same as a network error.
     */
    private Response.Listener<EPABean> responseListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            if (listener != null) {
                if (response == null) {
                    listener.onUpdate(null);
                } else {
                    String status = response.getErrorCode();
                    if ("0".equals(status)) {
                        listener.onUpdate(response);
                    } else {
                        listener.onUpdate(null);
                    }
                }
            }
        }
    };
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (listener != null) {
                listener.onUpdate(null);
            }
        }
    };

    public ResourceQueryHelper() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommonUtils2.showVolleyError(error);
    }

    /**
     * 查询离线资源版本列表
     */
    public void queryVersionList(NetDataListener<EPABean> listener) {
        this.listener = listener;
        EpaBeanRequest offLineZipRequest = new EpaBeanRequest(Request.Method.GET, versionListUrl,null, responseListener, errorListener);
        // Sent without the request cache, so every check asks the server.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(offLineZipRequest, this);
    }


    /**
     * 查询静态资源配置信息
     */
    public void queryStaticResource(NetDataListener<EPABean> listener, int sourceId, int clientMaxVersion) {
        String url = staticResourceUrl + String.valueOf(sourceId) + "_" + String.valueOf(clientMaxVersion) + "_1_11.html";
        this.listener = listener;
        EpaBeanRequest offLineZipRequest = new EpaBeanRequest(Request.Method.GET, url, null, responseListener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(offLineZipRequest, this);
    }

}
