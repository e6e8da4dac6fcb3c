package com.mivaro.mobile.epa.launcher.home.presenter;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.model.AppHomeCommonIconModel;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.EpaUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * 首页的接口管理接口
 */
public class AppHomePresenter extends BaseEpaRequestHelper {
    private CommonPrefs sprefsCommon;

    /**
     * Preferences are opened against the application instance, not the calling Activity.
     */
    public AppHomePresenter() {
        sprefsCommon = new CommonPrefs(EPApp.instance);
    }

    /**
     * 首页常用图标请求
     */
    public void sendCommonIconReq(Activity activity, final CommonIconQueryCallBack listener) {
        // 获取我的服务页面常用入口接口
        StringBuilder mMgmtServer = new StringBuilder();
        // Returns an empty or null URL when the mgmt server address is unavailable.
        String mAppHomepageGridGettingUrl = text.CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.mgmt, mMgmtServer, "icon/getRecommedIcon");
        // With no URL the method returns without sending anything, and the listener is never
        // called back.
        if (StringUtil.isEmptyOrNull(mAppHomepageGridGettingUrl)) {
            return;
        }

        EpaBeanRequest2 beanRequest2 = new EpaBeanRequest2(mAppHomepageGridGettingUrl, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                onCommonIconResponse(response, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (listener != null) {
                    listener.queryFail("", VolleyErrorHelper2.getMessage(volleyError));
                }
            }
        });
        // The Activity's class name is the page identifier in the UOM parameters, so activity must
        // not be null.
        beanRequest2.setUomParams("sy", "pUu", activity.getClass().getName(), true);
        RequestManager.getInstance().addToRequestQueue(beanRequest2, "VolleyRequestController", false);
    }

    /**
     * 首页常用图标请求回调
     */
    private void onCommonIconResponse(ApiResponse response, CommonIconQueryCallBack listener) {
        // A missing response or data body is reported as "no_data" before the response code is
        // looked at, so "0000" without data still fails.
        if (response == null || response.getJSONObjectData() == null) {
            if (listener != null) {
                listener.queryFail("", "no_data");
            }
            return;
        }

        // "0000" is the only code treated as success.
        if ("0000".equals(response.getResponseCode())) {
            //请求成功
            Icon iconData = new AppHomeCommonIconModel(response.getJSONObjectData()).getIcon();
            if (iconData != null) {
                if (listener != null) {
                    listener.querySuccess(iconData);
                }
            } else {
                if (listener != null) {
                    listener.queryFail("", "icon is null");
                }
            }
        } else {
            //请求失败
            if (listener != null) {
                // This failure path reports getErrorCode(), whereas the other handlers report
                // getResponseCode().
                listener.queryFail(response.getErrorCode(), response.getResponseMsg());
            }
        }
    }

    public void sendAppHomeIconsReq(final AppHomeIconsQueryCallBack sListener) {
        StringBuilder mMgmtServer = new StringBuilder();
        String url = text.CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.mgmt, mMgmtServer, "icon/getAppIconByType.do");
        // 请求参数
        List<NameValuePair> tasks = new ArrayList<NameValuePair>();

        // Request body before encryption: iconType "apppage", channel "1" and market set to the
        // app's channel ID.
        final JSONObject param = new JSONObject();
        try {
            param.put("iconType", "apppage");
            param.put("channel", "1");
            param.put("market", EPApp.instance.getChannelId());

        } catch (JSONException e) {
        }
        try {
            // The JSON is RSA-encrypted before sending. If encryption throws, no "data" pair is
            // added and the request goes out without it.
            String data = EpaUtils.rsaEncryptWithFtisKey(param.toString());
            tasks.add(new BasicNameValuePair("data", data));
        } catch (Exception e) {

        }

        EpaBeanRequest2 beanRequest2 = new EpaBeanRequest2(url, tasks, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                onGetAppHomeIconsResponse(response, sListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (sListener != null) {
                    sListener.queryFail("", VolleyErrorHelper2.getMessage(volleyError));
                }
            }
        });
        // applyUomParams returns the object the request is queued on, so tagging and queueing
        // happen in one chain.
        text.CommonUtils2.applyUomParams(beanRequest2, "sy", "pUu", true).addToRequestQueue(beanRequest2, "VolleyRequestController", false);
    }

    /**
     * 处理获取首页我的服务应用图标返回结果
     */
    private void onGetAppHomeIconsResponse(ApiResponse response, AppHomeIconsQueryCallBack sListener) {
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
                try {
                    // A missing or empty "apppageIcons" array, or a parsing error, fails with
                    // "no_data" and leaves the saved grid data unchanged.
                    JSONArray jsonArray = CommonUtils2.getJsonArray(json, "apppageIcons");
                    if (jsonArray == null || jsonArray.length() == 0) {
                        sListener.queryFail("", "no_data");
                        return;
                    } else {
                        // 保存服务页面我的应用
                        sprefsCommon.setAllGridViewData(jsonArray.toString());
                    }
                } catch (Exception e) {
                    sListener.queryFail("", "no_data");
                    return;
                }
                // On success the whole response is passed on, not the parsed array.
                sListener.querySuccess(response);
            }
        } else {
            // 请求失败
            if (sListener != null) {
                sListener.queryFail(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }

    /**
     * For failures detected locally, errorCode is an empty string.
     */
    public interface CommonIconQueryCallBack {
        public void querySuccess(Icon data);

        public void queryFail(String errorCode, String errorMsg);
    }

    /**
     * For failures detected locally, errorCode is an empty string.
     */
    public interface AppHomeIconsQueryCallBack {
        void querySuccess(ApiResponse data);

        void queryFail(String errorCode, String errorMsg);
    }
}
