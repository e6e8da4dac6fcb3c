package com.mivaro.mobile.epa.launcher.home.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 *	广告管理接口
 */
public class AdsPresenter extends BaseEpaRequestHelper {
    /**
     * Created lazily on the first getInstance() call; later calls return the same instance.
     */
    private static AdsPresenter mInstance = null;

    private AdsPresenter() {

    }

    public static AdsPresenter getInstance() {
        if (mInstance == null) {
            mInstance = new AdsPresenter();
        }
        return mInstance;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }

    /**
     * 获取广告位请求
     */
    public void sendAdsReq(String url) {

        // The list stays empty, so the ad request carries no form parameters.
        List<NameValuePair> tasks = new ArrayList<NameValuePair>();
        EpaBeanRequest2 beanRequest2 = new EpaBeanRequest2(url, tasks, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        // Queued under the shared "VolleyRequestController" tag used by the other home-page
        // requests.
        RequestManager.getInstance().addToRequestQueue(beanRequest2, "VolleyRequestController", false);
    }



}
