package com.mivaro.mobile.epa.launcher.home.presenter;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.NetEncryptDataUtil;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.launcher.home.model.GuessLikeModel;
import com.mivaro.mobile.epa.launcher.home.model.HomeAdvertBean;
import com.mivaro.mobile.epa.launcher.home.model.HomeIconsBean;
import com.mivaro.mobile.epa.launcher.home.model.HomeUserRelatedInfoBean;
import com.mivaro.mobile.epa.launcher.home.model.NewPopModel;
import com.mivaro.mobile.epa.launcher.home.model.PopHasCycleModel;
import com.mivaro.mobile.epa.launcher.home.model.RecommendModel;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.config2.HomePrefs;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import com.mivaro.mobile.epa.utils.ServerTimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * Builds and queues the home-page network requests. Each send method posts a "data" field built
 * from JSON to a path on one of the environment's servers. A handler for each method turns the
 * response into a bean and hands it to that method's callback. Transport errors and missing data
 * are reported with an empty response code; server-side failures carry the server's code and
 * message.
 */
public class HomeNewPresenter extends BaseEpaRequestHelper {
    private static final String PATH_RECORD_FEED_BACK_INFO = "fipcds/recordFeedBackInfo";
    private static final String TAG = "homeNP";
    /**
     * Single-letter codes for exposure and click feedback on popups.
     */
    public static final String POP_FEED_BACK_TYPE_EXPOSURE = "E";
    public static final String POP_FEED_BACK_TYPE_CLICK = "C";

    /**
     * Every callback gets either a bean or a failure. The failure code is "" for network errors
     * and empty responses, otherwise the server's response code.
     */
    public interface HomeAdvertQueryCallBack {
        void querySuccess(HomeAdvertBean bean);

        void queryFail(String responseCode, String responseMsg);
    }

    public interface HomeUserRelatedQueryCallBack {
        void querySuccess(HomeUserRelatedInfoBean bean);

        void queryFail(String responseCode, String responseMsg);
    }

    public static interface HomeIconsQueryCallBack {
        void querySuccess(HomeIconsBean bean);

        void queryFail(String responseCode, String responseMsg);
    }

    public static interface GuessLikeQueryCallBack {
        void querySuccess(GuessLikeModel bean);

        void queryFail(String responseCode, String responseMsg);
    }

    public static interface RecommendDataQueryCallBack {
        void querySuccess(RecommendModel bean);

        void queryFail(String responseCode, String responseMsg);
    }

    public static interface GetCouponCallBack {
        void getSuccess(String responseMsg);

        void getFail(String responseCode, String responseMsg);
    }

    public static interface NewPopQueryCallBack {
        void querySuccess(NewPopModel bean);

        void queryFail(String responseCode, String responseMsg);
    }

    public static interface PopHasCycleQueryCallBack {
        void querySuccess(PopHasCycleModel bean);

        void queryFail(String responseCode, String responseMsg);
    }

    /**
     * Asks for the home advert slots named in "types" for channel "1". The accountNo field is
     * added only when a current session holds a non-empty account number, so anonymous requests
     * leave the key out.
     */
    public void sendHomeBaseInfoReq(String uomKey, final HomeAdvertQueryCallBack sListener) {
        final String queryHomeAdvertPath = "advert/getAdvertNew.do";
        StringBuilder url = new StringBuilder();
        String queryHomeAdvertUrl = CommonUtils2.buildUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic, url, queryHomeAdvertPath);

        List<NameValuePair> _DataList = new ArrayList<NameValuePair>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channel", "1");
            jsonObject.put("types", "home-topUI,home-dcht,home-gg,home-fc,home-xqfl,home-xstj,home-yigou");
            jsonObject.put("cityCode", "");
            // getCurrentInfo is checked for null before its account number is read. The key is
            // omitted rather than sent empty.
            if (RandomPassManager.getCurrentInfo() != null && !TextUtils.isEmpty(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo())) {
                jsonObject.put("accountNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
            }
            jsonObject.put("ebuyDeviceId", DeviceInfoUtil.getDeviceId(EPApp.instance));

        } catch (JSONException e) {

        }

        _DataList.add(new BasicNameValuePair("data", jsonObject.toString()));

        // url 添加u sy P值
        EpaBeanRequest2 _QueryRequest2 = new EpaBeanRequest2(queryHomeAdvertUrl, _DataList, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse apiBean) {
                onGetHomeAdvertResponse(apiBean, sListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != sListener) {
                    sListener.queryFail("", VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });
        _QueryRequest2.setUomParams("sy", "pUu", uomKey, true);
        RequestManager.getInstance().addToRequestQueue(_QueryRequest2, "VolleyRequestController", false);
    }

    /**
     * Sends the device id under both "deviceid" and "ebuyDeviceId". currentPage is passed through
     * unchanged as a string.
     */
    public void sendHomeUserRelatedInfoReq(String uomKey, String currentPage, final HomeUserRelatedQueryCallBack sListener) {
        String homeUserRelatedPath = "appindex/getCampaignsRecommend.do";
        StringBuilder url = new StringBuilder();
        String queryHomeAdvertUrl = CommonUtils2.buildUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic, url, homeUserRelatedPath);

        List<NameValuePair> _DataList = new ArrayList<NameValuePair>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", DeviceInfoUtil.getDeviceId(EPApp.instance));
            jsonObject.put("currentPage", currentPage);
            if (RandomPassManager.getCurrentInfo() != null && !TextUtils.isEmpty(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo())) {
                jsonObject.put("accountNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
            }
            jsonObject.put("ebuyDeviceId", DeviceInfoUtil.getDeviceId(EPApp.instance));

        } catch (JSONException e) {

        }

        _DataList.add(new BasicNameValuePair("data", jsonObject.toString()));

        // url 添加u sy P值
        EpaBeanRequest2 _QueryRequest2 = new EpaBeanRequest2(queryHomeAdvertUrl, _DataList, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse apiBean) {
                onGetHomeUserRelatedResponse(apiBean, sListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != sListener) {
                    sListener.queryFail("", VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });
        _QueryRequest2.setUomParams("sy", "pUu", uomKey, true);
        RequestManager.getInstance().addToRequestQueue(_QueryRequest2, "VolleyRequestController", false);
    }

    /**
     * The icon type and channel are fixed. Only the app's channel id varies as "market".
     */
    public void sendHomeIconsReq(String uomKey, String getIconType, final HomeIconsQueryCallBack sListener) {
        final String getHomeIconsPath = "icon/getAppIconByType2";
        StringBuilder url = new StringBuilder();
        String getHomeIconsUrl = CommonUtils2.buildUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.mgmt, url, getHomeIconsPath);

        List<NameValuePair> _DataList = new ArrayList<NameValuePair>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("iconType", "homepage");
            jsonObject.put("channel", "1");
            jsonObject.put("market", EPApp.instance.getChannelId());
        } catch (Exception e) {

        }

        _DataList.add(new BasicNameValuePair("data", jsonObject.toString()));

        EpaBeanRequest2 _QueryRequest2 = new EpaBeanRequest2(getHomeIconsUrl, _DataList, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse apiBean) {
                onGetHomeIconsResponse(apiBean, sListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != sListener) {
                    sListener.queryFail("", VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });
        _QueryRequest2.setUomParams("sy", "pUu", uomKey, true);
        RequestManager.getInstance().addToRequestQueue(_QueryRequest2, "VolleyRequestController", false);
    }

    /**
     * Unlike sendHomeIconsReq, this takes no uomKey and sets no UOM parameters. lng and lat are
     * sent exactly as given.
     */
    public void sendNewHomeIconsReq(String lng,String lat, final HomeIconsQueryCallBack sListener) {
        final String getNewHomeIconsPath = "icon/queryAppIcons";
        StringBuilder url = new StringBuilder();
        String getNewHomeIconsUrl = CommonUtils2.buildUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.mgmt, url, getNewHomeIconsPath);

        List<NameValuePair> _DataList = new ArrayList<NameValuePair>();
        JSONObject jsonObject = new JSONObject();
        String ftisData = "";
        try {
            jsonObject.put("lng",lng);
            jsonObject.put("lat",lat);
            // The coordinates are sent RSA-encrypted instead of as plain JSON. If building or
            // encrypting the payload throws, no "data" pair is added and the request still goes
            // out with an empty parameter list.
            ftisData = EpaUtils.rsaEncryptWithFtisKey(jsonObject.toString());
            _DataList.add(new BasicNameValuePair("data", ftisData));
        } catch (Exception e) {

        }

        EpaBeanRequest2 _QueryRequest2 = new EpaBeanRequest2(getNewHomeIconsUrl, _DataList, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse apiBean) {
                onGetNewHomeIconsResponse(apiBean, sListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != sListener) {
                    sListener.queryFail("", VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });
        RequestManager.getInstance().addToRequestQueue(_QueryRequest2, "VolleyRequestController", false);
    }

    public void sendGuessLikeSwitchReq(String uomKey, final GuessLikeQueryCallBack sListener, String currentPage) {
        final String queryHomeServicePath = "appindex/guessYouLikeNextPage.do";
        StringBuilder url = new StringBuilder();
        String queryHomeServiceUrl = CommonUtils2.buildUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic, url, queryHomeServicePath);

        List<NameValuePair> _DataList = new ArrayList<NameValuePair>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("currentPage", currentPage);
        } catch (JSONException e) {

        }
        _DataList.add(new BasicNameValuePair("data", jsonObject.toString()));

        // url 添加u sy P值
        EpaBeanRequest2 _QueryRequest2 = new EpaBeanRequest2(queryHomeServiceUrl, _DataList, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse apiBean) {
                onGuessLikeSwitchResponse(apiBean, sListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != sListener) {
                    sListener.queryFail("", VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });
        _QueryRequest2.setUomParams("sy", "pUu", uomKey, true);
        RequestManager.getInstance().addToRequestQueue(_QueryRequest2, "VolleyRequestController", false);
    }

    /**
     * This posts the same encrypted planCode and subChannel payload to the same queryPopup path as
     * sendPopHasCycleReq. The two differ only in which model parses the response.
     */
    public void sendNewPopReq(String uomKey, String planCode, final NewPopQueryCallBack sListener) {
        final String queryPopupPath = "mainPageDialog/queryPopup";
        StringBuilder url = new StringBuilder();
        String getCouponUrl = CommonUtils2.buildUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic, url, queryPopupPath);

        List<NameValuePair> _DataList = new ArrayList<NameValuePair>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("planCode", planCode);
            jsonObject.put("subChannel", EPApp.instance.getChannelId());
        } catch (Exception e) {

        }
        //加密
        String ePSData = PbeCrypto.encrypt(jsonObject.toString());
        _DataList.add(new BasicNameValuePair("data", ePSData));

        // url 添加u sy P值
        EpaBeanRequest2 _QueryRequest2 = new EpaBeanRequest2(getCouponUrl, _DataList, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse apiBean) {
                onNewPopResponse(apiBean, sListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != sListener) {
                    sListener.queryFail("", VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });
        _QueryRequest2.setUomParams("sy", "pUu", uomKey, true);
        RequestManager.getInstance().addToRequestQueue(_QueryRequest2, "VolleyRequestController", false);
    }

    /**
     * Same request as sendNewPopReq. The response is parsed into a PopHasCycleModel instead of a
     * NewPopModel.
     */
    public void sendPopHasCycleReq(String uomKey, String planCode, final PopHasCycleQueryCallBack sListener) {
        final String queryPopupPath = "mainPageDialog/queryPopup";
        StringBuilder url = new StringBuilder();
        String getCouponUrl = CommonUtils2.buildUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic, url, queryPopupPath);

        List<NameValuePair> _DataList = new ArrayList<NameValuePair>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("planCode", planCode);
            jsonObject.put("subChannel", EPApp.instance.getChannelId());
        } catch (Exception e) {

        }
        //加密
        String ePSData = PbeCrypto.encrypt(jsonObject.toString());
        _DataList.add(new BasicNameValuePair("data", ePSData));

        // url 添加u sy P值
        EpaBeanRequest2 _QueryRequest2 = new EpaBeanRequest2(getCouponUrl, _DataList, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse apiBean) {
                onPopHasCycleResponse(apiBean, sListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != sListener) {
                    sListener.queryFail("", VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });
        _QueryRequest2.setUomParams("sy", "pUu", uomKey, true);
        RequestManager.getInstance().addToRequestQueue(_QueryRequest2, "VolleyRequestController", false);
    }

    /**
     * The coupon request is the only send method here whose failures go to getFail instead of
     * queryFail. It sets no UOM parameters.
     */
    public void sendGetCouponReq(String activityCode, final GetCouponCallBack sListener) {
        final String getCouponPath = "mainPageDialog/fetchCoupon";
        StringBuilder url = new StringBuilder();
        String getCouponUrl = CommonUtils2.buildUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic, url, getCouponPath);

        List<NameValuePair> _DataList = new ArrayList<NameValuePair>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activityCode", activityCode);
        } catch (Exception e) {

        }
        //加密
        String ePSData = PbeCrypto.encrypt(jsonObject.toString());
        _DataList.add(new BasicNameValuePair("data", ePSData));

        EpaBeanRequest2 _QueryRequest2 = new EpaBeanRequest2(getCouponUrl, _DataList, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse apiBean) {
                onGetCouponResponse(apiBean, sListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != sListener) {
                    sListener.getFail("", VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });
        RequestManager.getInstance().addToRequestQueue(_QueryRequest2, "VolleyRequestController", false);
    }

    /**
     * This sends no body fields at all, only the UOM parameters. It goes to the trade server,
     * unlike most requests here, which go to basic.
     */
    public void sendRecommendDataReq(String uomKey, final RecommendDataQueryCallBack sListener) {
        final String getRecommendDataPath = "mainpage/queryTempInfos";
        StringBuilder url = new StringBuilder();
        String getRecommendDataUrl = CommonUtils2.buildUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, url, getRecommendDataPath);

        List<NameValuePair> _DataList = new ArrayList<NameValuePair>();

        // url 添加u sy P值
        EpaBeanRequest2 _QueryRequest2 = new EpaBeanRequest2(getRecommendDataUrl, _DataList, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse apiBean) {
                onRecommendDataResponse(apiBean, sListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != sListener) {
                    sListener.queryFail("", VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });
        _QueryRequest2.setUomParams("sy", "pUu", uomKey, true);
        RequestManager.getInstance().addToRequestQueue(_QueryRequest2, "VolleyRequestController", false);
    }

    /**
     * This handles the advert response. On code "0000" it first writes the data to the local cache
     * with an expiry, then builds a HomeAdvertBean for the listener. Any other code is passed to
     * queryFail with the server's code and message.
     */
    private void onGetHomeAdvertResponse(ApiResponse apiBean, HomeAdvertQueryCallBack sListener) {
        // A null response or null data object ends here with code "" and message "no_data", before
        // the response code is even looked at. Every response handler in this class starts with
        // this same check.
        if (apiBean == null || apiBean.getJSONObjectData() == null) {
            if (null != sListener) {
                sListener.queryFail("", "no_data");
            }
            return;
        }

        // "0000" is the only response code treated as success in every handler here. Any other
        // code, including null, goes to the failure callback.
        if ("0000".equals(apiBean.getResponseCode())) {
            try {
                SwitchConfigManager2.SwitchItem item = SwitchConfigManager2.getInstance().getItem("nativeCache");
                // cache the advert data unless the native cache switch is closed
                if (item == null || !TextUtils.equals("close", item.status)) {
                    double cacheMaxAge = 24;
                    // The switch's desc replaces the 24-hour default only when it is non-empty and
                    // passes CommonUtils2.isValidAmount. Any other text keeps 24 hours rather than
                    // failing.
                    if (item != null && !TextUtils.isEmpty(item.desc) && com.mivaro.mobile.epa.common.helper.CommonUtils2.isValidAmount(item.desc)) {
                        cacheMaxAge = Double.parseDouble(item.desc);
                    }
                    // Expiry is the current server time in seconds plus the cache age in hours
                    // times 3600, added as amount strings. With the default of 24 hours it adds
                    // 86400 seconds, so a server time of 1000 gives 87400. The cast to long drops
                    // any fraction of a second, so a desc of "0.5" adds exactly 1800.
                    String advertExpireTime = com.mivaro.mobile.epa.common.helper.CommonUtils2.addAmount(String.valueOf(ServerTimeUtil.getServerTimeSeconds()), "" + ((long) (cacheMaxAge * 3600)));
                    JSONObject advert = new JSONObject();
                    advert.put("time", advertExpireTime + "");
                    advert.put("home-advert", apiBean.getJSONObjectData());
                    // The stored record is a JSON object with "time" holding the expiry seconds as
                    // a string and "home-advert" holding the raw response data. Whatever reads
                    // HomePrefs must expect this shape.
                    new HomePrefs(EPApp.instance).setHomeAdvert(advert.toString());
                }
            } catch (JSONException e) {

            }
            // The listener may be null. The cache write above still happens without one.
            if (null != sListener) {
                JSONObject jsonObject = apiBean.getJSONObjectData();
                if (jsonObject != null) {
                    HomeAdvertBean bean = new HomeAdvertBean(jsonObject);
                    sListener.querySuccess(bean);
                } else {
                    sListener.queryFail("", "no_data");
                }

            }
        } else {
            if (null != sListener) {
                sListener.queryFail(apiBean.getResponseCode(), apiBean.getResponseMsg());
            }
        }
    }

    private void onGetHomeUserRelatedResponse(ApiResponse apiBean, HomeUserRelatedQueryCallBack sListener) {
        if (apiBean == null || apiBean.getJSONObjectData() == null) {
            if (null != sListener) {
                sListener.queryFail("", "no_data");
            }
            return;
        }

        if ("0000".equals(apiBean.getResponseCode())) {
            if (null != sListener) {
                JSONObject jsonObject = apiBean.getJSONObjectData();
                if (jsonObject != null) {
                    HomeUserRelatedInfoBean bean = new HomeUserRelatedInfoBean(jsonObject);
                    sListener.querySuccess(bean);
                } else {
                    sListener.queryFail("", "no_data");
                }

            }
        } else {
            if (null != sListener) {
                sListener.queryFail(apiBean.getResponseCode(), apiBean.getResponseMsg());
            }
        }
    }

    private void onGetHomeIconsResponse(ApiResponse apiBean, HomeIconsQueryCallBack sListener) {
        if (apiBean == null || apiBean.getJSONObjectData() == null) {
            if (null != sListener) {
                sListener.queryFail("", "no_data");
            }
            return;
        }

        if ("0000".equals(apiBean.getResponseCode())) {
            if (null != sListener) {
                JSONObject jsonObject = apiBean.getJSONObjectData();
                if (jsonObject != null) {
                    HomeIconsBean bean = new HomeIconsBean(jsonObject);
                    sListener.querySuccess(bean);
                } else {
                    sListener.queryFail("", "no_data");
                }

            }
        } else {
            if (null != sListener) {
                sListener.queryFail(apiBean.getResponseCode(), apiBean.getResponseMsg());
            }
        }
    }

    private void onGetNewHomeIconsResponse(ApiResponse apiBean, HomeIconsQueryCallBack sListener) {
        if (apiBean == null || apiBean.getJSONObjectData() == null) {
            if (null != sListener) {
                sListener.queryFail("", "no_data");
            }
            return;
        }

        if ("0000".equals(apiBean.getResponseCode())) {
            if (null != sListener) {
                JSONObject jsonObject = apiBean.getJSONObjectData();
                if (jsonObject != null) {
                    HomeIconsBean bean = new HomeIconsBean(jsonObject);
                    sListener.querySuccess(bean);
                } else {
                    sListener.queryFail("", "no_data");
                }

            }
        } else {
            if (null != sListener) {
                sListener.queryFail(apiBean.getResponseCode(), apiBean.getResponseMsg());
            }
        }
    }


    private void onGuessLikeSwitchResponse(ApiResponse apiBean, GuessLikeQueryCallBack sListener) {
        if (apiBean == null || apiBean.getJSONObjectData() == null) {
            if (null != sListener) {
                sListener.queryFail("", "no_data");
            }
            return;
        }

        if ("0000".equals(apiBean.getResponseCode())) {
            if (null != sListener) {
                JSONObject jsonObject = apiBean.getJSONObjectData();

                // A "0000" response still counts as "no_data" unless the data holds a
                // "guessYouLikeList" key. The key's array is read with optJSONArray, so a
                // non-array value reaches setProperty as null.
                if (jsonObject != null && jsonObject.has("guessYouLikeList")) {
                    GuessLikeModel guessLikeModel = new GuessLikeModel();
                    guessLikeModel.setProperty(jsonObject.optJSONArray("guessYouLikeList"));

                    sListener.querySuccess(guessLikeModel);
                } else {
                    sListener.queryFail("", "no_data");
                }

            }
        } else {
            if (null != sListener) {
                sListener.queryFail(apiBean.getResponseCode(), apiBean.getResponseMsg());
            }
        }
    }

    private void onRecommendDataResponse(ApiResponse apiBean, RecommendDataQueryCallBack sListener) {
        if (apiBean == null || apiBean.getJSONObjectData() == null) {
            if (null != sListener) {
                sListener.queryFail("", "no_data");
            }
            return;
        }

        if ("0000".equals(apiBean.getResponseCode())) {
            if (null != sListener) {
                JSONObject jsonObject = apiBean.getJSONObjectData();
                if (jsonObject != null) {
                    RecommendModel model = new RecommendModel(jsonObject);
                    sListener.querySuccess(model);
                } else {
                    sListener.queryFail("", "no_data");
                }

            }
        } else {
            if (null != sListener) {
                sListener.queryFail(apiBean.getResponseCode(), apiBean.getResponseMsg());
            }
        }
    }

    /**
     * Even on success the listener gets only the server's response message, not the data. A
     * response without a data object still fails with "no_data", whatever its code.
     */
    private void onGetCouponResponse(ApiResponse apiBean, GetCouponCallBack sListener) {
        if (apiBean == null || apiBean.getJSONObjectData() == null) {
            if (null != sListener) {
                sListener.getFail("", "no_data");
            }
            return;
        }

        if ("0000".equals(apiBean.getResponseCode())) {
            if (null != sListener) {
                sListener.getSuccess(apiBean.getResponseMsg());
            }
        } else {
            if (null != sListener) {
                sListener.getFail(apiBean.getResponseCode(), apiBean.getResponseMsg());
            }
        }
    }

    private void onNewPopResponse(ApiResponse apiBean, NewPopQueryCallBack sListener) {
        if (apiBean == null || apiBean.getJSONObjectData() == null) {
            if (null != sListener) {
                sListener.queryFail("", "no_data");
            }
            return;
        }

        if ("0000".equals(apiBean.getResponseCode())) {
            if (null != sListener) {
                JSONObject jsongData = apiBean.getJSONObjectData();
                if (jsongData != null) {
                    NewPopModel model = new NewPopModel(jsongData);
                    sListener.querySuccess(model);
                } else {
                    sListener.queryFail("", "no_data");
                }

            }
        } else {
            if (null != sListener) {
                sListener.queryFail(apiBean.getResponseCode(), apiBean.getResponseMsg());
            }
        }
    }

    private void onPopHasCycleResponse(ApiResponse apiBean, PopHasCycleQueryCallBack sListener) {
        if (apiBean == null || apiBean.getJSONObjectData() == null) {
            if (null != sListener) {
                sListener.queryFail("", "no_data");
            }
            return;
        }
        CommonUtils2.newBuilder("onPopHasCycleResponse EPABean:").append(apiBean.getJSONObjectData()).toString();
        if ("0000".equals(apiBean.getResponseCode())) {
            if (null != sListener) {
                JSONObject jsongData = apiBean.getJSONObjectData();
                if (jsongData != null) {
                    PopHasCycleModel model = new PopHasCycleModel(jsongData);
                    CommonUtils2.newBuilder("onPopHasCycleResponse:").append(model.toString()).toString();
                    sListener.querySuccess(model);
                } else {
                    sListener.queryFail("", "no_data");
                }

            }
        } else {
            if (null != sListener) {
                sListener.queryFail(apiBean.getResponseCode(), apiBean.getResponseMsg());
            }
        }
    }

    /**
     * 上传弹窗反馈信息
     */
    public void sendRecordFeedBackInfoReq(String type, String altId, String contentId) {
        // This posts the popup feedback record as an encrypted POST body rather than as a "data"
        // form field. The JSON body carries type, altId and contentId as given, including null
        // values.
        final StringBuilder url = new StringBuilder();
        String path = PATH_RECORD_FEED_BACK_INFO;
        String getUrl = CommonUtils2.buildUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, url, path);
        Map<String, String> mData = CommonUtils2.newMap(3, "type", type, "altId", altId);
        mData.put("contentId", contentId);
        String body = "";
        String reqData = new JSONObject(mData).toString();
        String reqDataLog = "sendrecordFeedBackInfoReq reqData:" + reqData;
        // 私密信息加密
        body = NetEncryptDataUtil.packageSymEncryptGatewayData(reqData, "");

        String bodyLog = "sendrecordFeedBackInfoReq body:" + body;
        // This request reports to no caller. A null response or missing data is silently ignored,
        // and errors reach only the error listener below.
        EpaBeanRequest2 mRequest = new EpaBeanRequest2(Request.Method.POST, getUrl, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse apiBean) {
                if (apiBean == null || apiBean.getJSONObjectData() == null) {
                    return;
                }
                CommonUtils2.newBuilder("sendrecordFeedBackInfoReq ").append(apiBean.getJSONObjectData()).toString();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonUtils2.newBuilder("sendrecordFeedBackInfoReq onErrorResponse").append(VolleyErrorHelper2.getErrorMessage(error)).toString();

            }
        }, body);
        RequestManager.getInstance().addToRequestQueue(mRequest, "VolleyRequestController", false);


    }

    /**
     * Left empty on purpose. Each request in this class supplies its own error listener.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
