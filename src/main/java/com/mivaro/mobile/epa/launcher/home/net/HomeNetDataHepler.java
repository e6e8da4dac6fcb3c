package com.mivaro.mobile.epa.launcher.home.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.config2.HomePrefs;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.launcher.home.model.HomeSelfDefineIconModel;
import com.mivaro.mobile.epa.launcher.home.model.IconBanner;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.init.AppUpdateManager;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求Home页网络请求
 */
public class HomeNetDataHepler extends BaseEpaRequestHelper {
    /**
     * 首页广告主题
     */
    private static final String ICON_BANNER = "icon-banner";
    private CommonPrefs sprefsCommon;
    private HomePrefs sprefsHome;
    private UpdateCallback<ApiResponse> mDataListener;
    private UpdateCallback<ApiResponse> mIconBannerListener;

    /**
     * Shared by requests that do not report failures, so a network error reaches no caller
     * callback.
     */
    private Response.ErrorListener mCommonErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    };

    public HomeNetDataHepler() {
        sprefsCommon = new CommonPrefs(EPApp.instance);
        sprefsHome = new HomePrefs(EPApp.instance);
    }

    /**
     * 请求ICONBanner
     */
    public void getIconBanner() {
        StringBuilder builder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic, builder, "advert/getAdvert.do");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        JSONObject object = new JSONObject();
        try {
            object.put("channel", "1");
            object.put("types", ICON_BANNER);
            object.put("cityCode", "");
        } catch (JSONException e1) {
        }
        try {
            String data = null;
            // The whole JSON payload travels encrypted in the single "data" field; if encryption
            // throws, the request is still sent with no parameters.
            data = EpaUtils.rsaEncryptWithFtisKey(object.toString());
            BasicNameValuePair dataparams = new BasicNameValuePair("data", data);
            params.add(dataparams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EpaBeanRequest2 epaBeanRequest2 = new EpaBeanRequest2(url, params, mIconBannerResponseListener, mCommonErrorListener);
        RequestManager.getInstance().addToRequestQueue(epaBeanRequest2, "VolleyRequestController", false);
    }

    /**
     * 请求广告主题内容
     */
    private Response.Listener<ApiResponse> mIconBannerResponseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            // Every server reply ends in exactly one onUpdate call, with null for missing data, a
            // non-"0000" code or bad JSON; network errors reach only the shared error listener,
            // which does nothing.
            if (response == null || response.getJSONObjectData() == null) {
                mIconBannerListener.onUpdate(null);
                return;
            }
            String responseCode = response.getResponseCode();
            if ("0000".equals(responseCode)) {
                List<IconBanner> list = new ArrayList<>();
                try {
                    JSONArray array = response.getJSONObjectData().getJSONArray("adverts");
                    // Only the first entry of "adverts" is read; an empty array or a missing
                    // "icon-banner" key throws JSONException, which is reported to the listener as
                    // null.
                    JSONObject jsonObject = array.getJSONObject(0);
                    JSONArray array1 = jsonObject.getJSONArray(ICON_BANNER);
                    for (int i = 0; i < array1.length(); i++) {
                        JSONObject object = array1.getJSONObject(i);
                        IconBanner iconBanner = new IconBanner();
                        iconBanner.analyzeJson(object);
                        list.add(iconBanner);
                    }
                    // The parsed IconBanner list replaces the response data before it is handed
                    // on; an empty "icon-banner" array yields an empty list rather than null.
                    response.setData(list);
                    mIconBannerListener.onUpdate(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mIconBannerListener.onUpdate(null);
                }
            } else {
                mIconBannerListener.onUpdate(null);
            }
        }
    };


    /**
     * uc receives every reply unfiltered, including non-"0000" codes; errors never reach it.
     */
    public void getUnlockInfo(final UpdateCallback<ApiResponse> uc) {
        StringBuilder builder = new StringBuilder();
        String url = CommonUtils2
                .buildServerUrl(Environment_Config.getInstance(), true,
                        Environment_Config.FTIS2ServerName.basic, builder,
                        "advert/getHomeUnlock.do");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        EpaBeanRequest2 request = new EpaBeanRequest2(url, params, new Response.Listener<ApiResponse>() {

            @Override
            public void onResponse(ApiResponse result) {
                uc.onUpdate(result);
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                CommonUtils2.newBuilderString("failgetUnlockInfo").append(error.getMessage()).toString();
            }

        });
        CommonUtils2.applyUomParams(request, "sy", "pUu", true).addToRequestQueue(request, "VolleyRequestController", false);
    }

    public void requestAdvertView(String advertType) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("service", "queryAdvertView"));
        Map<String, String> data = new HashMap<>();
        data.put("eppVersion", AppUpdateManager.getVersionName(EPApp.instance));
        data.put("terminalType", "EPP_ANDROID");
        data.put("advertType", advertType);
        // Unlike the icon-banner request, this payload is sent as plain JSON, not encrypted.
        nameValuePairs.add(new BasicNameValuePair("data", new JSONObject(data).toString()));
        EpaBeanRequest2 epaBeanRequest2 = new EpaBeanRequest2(CommonUtils2.appendTwoReturn(new StringBuilder()
                , EndpointConfig.getInstance().previewUrl, "queryAdvertView.do")
                , nameValuePairs, mAdvertChargeDataListener, mCommonErrorListener);
        RequestManager.getInstance().addToRequestQueue(epaBeanRequest2, this, false);
    }


    /**
     * 首页广告信息
     */
    private Response.Listener<ApiResponse> mAdvertChargeDataListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse response) {
            // With no listener set at response time the reply is dropped; a listener set after the
            // request was sent still receives it.
            if (mDataListener == null) {
                return;
            }
            if (response == null || response.getJSONObjectData() == null) {
                mDataListener.onUpdate(null);
                return;
            }
            JSONObject obj = response.getJSONObjectData();
            try {
                // The code is read from the data object itself, not from
                // response.getResponseCode(); a missing "responseCode" key is reported as null
                // like any other failure.
                String code = obj.getString("responseCode");
                if ("0000".equals(code)) {
                    mDataListener.onUpdate(response);
                } else {
                    mDataListener.onUpdate(null);

                }
            } catch (JSONException e) {
                mDataListener.onUpdate(null);
            }
        }
    };

    /**
     * 获取首页含营销活动等的服务返回码：7801 数据库中没有记录(无此记录)
     */
    public void sendGetSelfDefineHomeIconRequest(getSelfDefineHomeIconCallBack sListener) {
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().ftisBaseUrl, "iconconfig/getIndexIcon.do");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        BasicNameValuePair service = new BasicNameValuePair("service", "getIndexIcon");
        params.add(service);
        final getSelfDefineHomeIconCallBack mListener = (getSelfDefineHomeIconCallBack) sListener;
        EpaBeanRequest2 beanRequest2 = new EpaBeanRequest2(url, params,
                new Response.Listener<ApiResponse>() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        // parser json
                        onGetSelfDefineHomeIconResponse(response, mListener);
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures report an empty error code with the Volley message,
                        // which separates them from server failures that carry a code.
                        String errorCode = "";
                        if (mListener != null) {
                            String errorMsg = VolleyErrorHelper2.getErrorMessage(error);
                            mListener.getFailed(errorCode, errorMsg);
                        }
                    }
                });
        beanRequest2.setUomParams("sy", "pUu", "com.mivaro.mobile.epa.launcher.home.HomeNewFragment", true);
        RequestManager.getInstance().addToRequestQueue(beanRequest2,
                "VolleyRequestController", false);
    }

    private void onGetSelfDefineHomeIconResponse(ApiResponse response, getSelfDefineHomeIconCallBack mListener) {
        if (response == null || response.getJSONObjectData() == null) {
            if (mListener != null) {
                // A missing response or missing data is reported with an empty code and "no_data".
                mListener.getFailed("", "no_data");
            }
            return;
        }

        String responseCode = response.getResponseCode();
        // "0000" delivers a parsed model, "7801" the no-record callback, "7802" getSuccess(null),
        // and any other code getFailed with the server's code and message.
        if ("0000".equals(responseCode)) {
            if (mListener != null) {
                mListener.getSuccess(new HomeSelfDefineIconModel(response.getJSONObjectData()));
            }
        } else if ("7801".equals(responseCode)) {
            if (mListener != null) {
                mListener.getSuccessWithNoRecord();
            }
        } else if ("7802".equals(responseCode)) {
            if (mListener != null) {
                // Implementations of getSuccess must therefore accept a null model.
                mListener.getSuccess(null);
            }
        } else {
            if (mListener != null) {
                mListener.getFailed(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }

    public void setDataListener(UpdateCallback<ApiResponse> dataListener) {
        this.mDataListener = dataListener;
    }

    public void setIconBannerListener(UpdateCallback<ApiResponse> iconBannerListener) {
        this.mIconBannerListener = iconBannerListener;
    }

    /**
     * Results of the icon query; when a listener is given, each reply or error triggers exactly
     * one of these methods.
     */
    public interface getSelfDefineHomeIconCallBack {
        public void getSuccess(HomeSelfDefineIconModel model);

        public void getSuccessWithNoRecord();

        public void getFailed(String errorCode, String errorMsg);
    }

    /**
     * 更新首页营销图标服务
     */
    public void sendUpdateSelfDefineHomeIconRequest(String pData, updateSelfDefineHomeIconCallBack sListener) {
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().ftisBaseUrl, "iconconfig/updateIndexIcon.do");
        Map<String, String> params = CommonUtils2.singleEntryMap("service", "updateIndexIcon");
        String parmeortjj = null;
        // pData is encrypted before it goes in the "data" field; the map from singleEntryMap must
        // accept put for this to work.
        parmeortjj = PbeCrypto.encrypt(pData);
        params.put("data", parmeortjj);
        final updateSelfDefineHomeIconCallBack mListener = (updateSelfDefineHomeIconCallBack) sListener;
        EpaBeanRequest2 beanRequest2 = new EpaBeanRequest2(Request.Method.POST, url, params,
                new Response.Listener<ApiResponse>() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        // parser json
                        onUpdateSelfDefineHomeIconResponse(response, mListener);
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorCode = "";
                        if (mListener != null) {
                            String errorMsg = VolleyErrorHelper2.getErrorMessage(error);
                            mListener.updateFailed(errorCode, errorMsg);
                        }
                    }
                });
        beanRequest2.setUomParams("sy", "pUu", "com.mivaro.mobile.epa.launcher.home.HomeNewFragment", true);
        RequestManager.getInstance().addToRequestQueue(beanRequest2,
                "VolleyRequestController", false);
    }

    private void onUpdateSelfDefineHomeIconResponse(ApiResponse response, updateSelfDefineHomeIconCallBack mListener) {
        if (response == null || response.getJSONObjectData() == null) {
            if (mListener != null) {
                mListener.updateFailed("", "no_data");
            }
            return;
        }

        String responseCode = response.getResponseCode();
        // Only "0000" counts as success here; every other code, including "7801", goes to
        // updateFailed.
        if ("0000".equals(responseCode)) {
            if (mListener != null) {
                mListener.updateSuccess();
            }
        } else {
            if (mListener != null) {
                mListener.updateFailed(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }

    /**
     * Results of the icon update; one method is called per reply or error when a listener is
     * given.
     */
    public interface updateSelfDefineHomeIconCallBack {
        public void updateSuccess();

        public void updateFailed(String errorCode, String errorMsg);
    }


    /**
     * 白名单请求
     */

    public void sendH5WhiteListRequest(String function, final Response.Listener<ApiResponse> listener) {
        StringBuilder builder = new StringBuilder();
        String url = CommonUtils2
                .buildServerUrl(Environment_Config.getInstance(), true,
                        Environment_Config.FTIS2ServerName.mgmt, builder,
                        "whiteList/queryWhiteList.do");

        JSONObject json = new JSONObject();
        // Starts as "data=" so that if encoding fails the body still names the field, with an
        // empty value.
        String data = "data=";
        try {
            json.put("function", function);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The body is a hand-built form string, so the JSON must be URL-encoded to keep
            // characters such as & and = from splitting it.
            data = "data=" + URLEncoder.encode(json.toString(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Errors are ignored; the caller's listener is invoked only for responses.
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST,
                url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, data);
        RequestManager.getInstance().addToRequestQueue(request, this, false);
    }
}
