package com.mivaro.mobile.epa.launcher.home.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.HomePrefs;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.launcher.home.model.GuestHomeModel;
import com.mivaro.mobile.epa.launcher.home.model.HomeIconsBean;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.ServerTimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 *	游客模式首页的接口管理类
 */
public class GuestHomePresenter extends BaseEpaRequestHelper {

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }

    /**
     * 游客模式首页数据请求
     */
    public void sendGuestHomeDataReq(final GuestHomeDataQueryCallBack sListener) {
        StringBuilder mTradeServer = new StringBuilder();

        // Guest data comes from the trade server, while the icon requests use the mgmt server.
        String url = text.CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, mTradeServer, "fipcds/queryContentByPlanCode");
        // 请求参数
        List<NameValuePair> tasks = new ArrayList<NameValuePair>();

        final JSONObject param = new JSONObject();
        try {
            param.put("planCode", "noLoginMainPage");
            // reqNo is the current epoch time in milliseconds, written as a decimal string.
            param.put("reqNo", "" + System.currentTimeMillis());
            param.put("version", EpaUtils.getVersionName(EPApp.instance));

            List<String> forceCgCodeSet = new ArrayList<String>();
            forceCgCodeSet.add(EPApp.instance.getChannelId());
            // forceCgCodeSet is a one-element JSON array holding the channel ID.
            param.put("forceCgCodeSet", new JSONArray(forceCgCodeSet));

        } catch (Exception e) {
        }

        // This body is sent as plain JSON, unlike the icon requests, which RSA-encrypt theirs.
        tasks.add(new BasicNameValuePair("data", param.toString()));
        EpaBeanRequest2 beanRequest2 = new EpaBeanRequest2(url, tasks, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                onGuestHomeDataResponse(response, sListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (sListener != null) {
                    sListener.queryFail("", VolleyErrorHelper2.getMessage(volleyError));
                }
            }
        });
        RequestManager.getInstance().addToRequestQueue(beanRequest2, "VolleyRequestController", false);
    }

    /**
     * 游客模式首页数据请求回调
     */
    private void onGuestHomeDataResponse(ApiResponse response, GuestHomeDataQueryCallBack sListener) {
        if (response == null || response.getJSONObjectData() == null) {
            // 服务器未返回数据
            if (sListener != null) {
                sListener.queryFail("", "no_data");
            }
            return;
        }
        if ("0000".equals(response.getResponseCode())) {
            // 请求成功
            try {
                // Caching stays on unless the "nativeCache" switch status is exactly "close". A
                // missing switch item also means caching is on.
                SwitchConfigManager2.SwitchItem item = SwitchConfigManager2.getInstance().getItem("nativeCache");
                if (item == null || !TextUtils.equals("close", item.status)) {
                    // Default cache lifetime is 24 hours.
                    double hours = 24;
                    // A valid numeric desc overrides the hours. For example, "0.5" gives 1800
                    // seconds.
                    if (item != null && !TextUtils.isEmpty(item.desc) && CommonUtils2.isValidAmount(item.desc)) {
                        hours = Double.parseDouble(item.desc);
                    }
                    // The cast drops fractional seconds. With the default, 3600 × 24 = 86400.
                    long secondsDuration = (long) (3600d * hours);
                    // The expiry is server time in seconds plus the duration, added as strings.
                    // For example, 1000 plus 86400 gives "87400".
                    String saveTimeLimit = CommonUtils2.addAmount(String.valueOf(ServerTimeUtil.getServerTimeSeconds()), String.valueOf(secondsDuration));

                    JSONObject cache = new JSONObject();
                    cache.put("time", "" + saveTimeLimit);
                    // Stored as {"time": expiry, "guest-data": response data} in HomePrefs.
                    cache.put("guest-data", response.getJSONObjectData());
                    HomePrefs homePrefs = new HomePrefs(EPApp.instance);
                    homePrefs.setGuestData(cache.toString());
                }
            } catch (JSONException e) {
            }
            // Caching happens before this check, so guest data is saved even when no listener is
            // given.
            if (sListener != null) {
                JSONObject json = response.getJSONObjectData();
                if (json != null) {
                    GuestHomeModel model = new GuestHomeModel(json);
                    sListener.querySuccess(model);
                } else {
                    sListener.queryFail("", "no_data");
                }
            }
        } else {
            // 请求失败
            if (sListener != null) {
                sListener.queryFail(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }

    /**
     * flag becomes the page identifier in the UOM parameters.
     */
    public void sendHomeIconsReq(String flag, String pageCode, final HomeNewPresenter.HomeIconsQueryCallBack sListener) {

        StringBuilder mMgmtServer = new StringBuilder();
        String url = text.CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.mgmt, mMgmtServer, "icon/getAppIconByType.do");
        // 请求参数
        List<NameValuePair> tasks = new ArrayList<NameValuePair>();

        final JSONObject param = new JSONObject();
        try {
            // Same endpoint as the app-page icons, but iconType is "homepage".
            param.put("iconType", "homepage");
            param.put("channel", "1");
            param.put("market", EPApp.instance.getChannelId());

            // cityCode is always sent as an empty string.
            param.put("cityCode", "");


        } catch (Exception e) {
        }
        try {
            // If encryption throws, the request is sent without a "data" pair.
            String data = EpaUtils.rsaEncryptWithFtisKey(param.toString());
            tasks.add(new BasicNameValuePair("data", data));
        } catch (Exception e) {

        }

        EpaBeanRequest2 beanRequest2 = new EpaBeanRequest2(url, tasks, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                onGetHomeIconsResponse(response, sListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (sListener != null) {
                    sListener.queryFail("", VolleyErrorHelper2.getMessage(volleyError));
                }
            }
        });
        beanRequest2.setUomParams("sy", "pUu", flag, true);
        RequestManager.getInstance().addToRequestQueue(beanRequest2, "VolleyRequestController", false);
    }

    /**
     * 处理获取首页应用图标返回结果
     */
    private void onGetHomeIconsResponse(ApiResponse response, HomeNewPresenter.HomeIconsQueryCallBack sListener) {
        if (response == null || response.getJSONObjectData() == null) {
            // 服务器未返回数据
            if (sListener != null) {
                sListener.queryFail("", "no_data");
            }
            return;
        }
        if ("0000".equals(response.getResponseCode())) {
            // 请求成功
            if (sListener != null) {
                JSONObject json = response.getJSONObjectData();
                if (json != null) {
                    HomeIconsBean data = new HomeIconsBean(json);
                    // The parsed HomeIconsBean goes to a callback type declared in
                    // HomeNewPresenter.
                    sListener.querySuccess(data);
                } else {
                    sListener.queryFail("", "no_data");
                }
            }
        } else {
            // 请求失败
            if (sListener != null) {
                sListener.queryFail(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }

    /**
     * queryFail receives an empty errorCode for failures detected locally, and the server response
     * code otherwise.
     */
    public interface GuestHomeDataQueryCallBack {
        void querySuccess(GuestHomeModel data);

        void queryFail(String errorCode, String errorMsg);
    }
}
