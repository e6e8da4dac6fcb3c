package com.mivaro.mobile.epa.launcher.newhome.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.NetEncryptDataUtil;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.config2.HomePrefs;
import com.mivaro.mobile.epa.fingerprint.FingerprintManager2;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.launcher.home.model.PopHasCycleModel;
import com.mivaro.mobile.epa.launcher.newhome.model.AwardInfo;
import com.mivaro.mobile.epa.launcher.newhome.model.BannerGroup;
import com.mivaro.mobile.epa.launcher.newhome.model.BannerItem;
import com.mivaro.mobile.epa.launcher.newhome.model.HomeModelParser;
import com.mivaro.mobile.epa.launcher.newhome.model.HomeNavigationData;
import com.mivaro.mobile.epa.launcher.newhome.model.HomePageData;
import com.mivaro.mobile.epa.launcher.newhome.model.HomeRecommendParser;
import com.mivaro.mobile.epa.launcher.newhome.model.ItemListHolder;
import com.mivaro.mobile.epa.logon.session.FingerprintData;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import com.mivaro.mobile.epa.utils.ServerTimeUtil;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页数据仓库：集中处理首页相关的网络请求与响应解析。
 * 方法通过回调返回结果。
 */
public class HomeDataRepository extends BaseEpaRequestHelper {

    /**
     * 上报用户反馈记录。
     */
    public void sendRecordFeedBackInfoReq(String type, String altId, String contentId) {
        // Fire-and-forget report with no callback, so success and failure are only logged. The
        // type, altId and contentId values go out as one JSON object. That object is wrapped by
        // packageSymEncryptGatewayData and sent as the raw POST body, unlike the other requests
        // here, which send a form parameter named "data".
        StringBuilder urlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, urlBuilder, "fipcds/recordFeedBackInfo");

        Map params = CommonUtils2.mapOfTwoPairs(3, "type", type, "altId", altId);
        params.put("contentId", contentId);

        JSONObject jsonObject = new JSONObject(params);
        String reqData = jsonObject.toString();
        LogUtils.i("newHP", "sendrecordFeedBackInfoReq reqData:" + reqData);
        String body = NetEncryptDataUtil.packageSymEncryptGatewayData(reqData, "");
        LogUtils.i("newHP", "sendrecordFeedBackInfoReq body:" + body);

        EpaBeanRequest2 request = new EpaBeanRequest2(
                Request.Method.POST,
                url,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        ApiResponse response = (ApiResponse) obj;
                        if (response != null && response.getJSONObjectData() != null) {
                            LogUtils.i("newHP", CommonUtils2.newBuilderString("sendrecordFeedBackInfoReq ").append(response.getJSONObjectData()).toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.i("newHP", CommonUtils2.newBuilderString("sendrecordFeedBackInfoReq onErrorResponse").append(VolleyErrorHelper2.getMessage(error)).toString());
                    }
                },
                body);

        // All requests in this class are queued under the same "VolleyRequestController" tag.
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    // ---- queryGreatPromoPage ----

    public interface GreatPromoCallback {
        void onGreatPromoLoaded(HomePageData data);
        void queryFail(String errorCode, String errorMsg);
    }

    /**
     * Fetches the great-promo home page and, on success, also caches it locally. reqNo is the
     * current time in milliseconds as a string, so two calls in the same millisecond send the same
     * number.
     */
    public void queryGreatPromoPage(final GreatPromoCallback callback) {
        StringBuilder urlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.basic, urlBuilder, "marketAnnouncementService/queryGreatPromoPage");

        List<NameValuePair> requestParams = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqNo", System.currentTimeMillis() + "");
        } catch (Exception ignored) {
            // Ignored
        }
        requestParams.add(new BasicNameValuePair("data", jsonObject.toString()));

        EpaBeanRequest2 request = new EpaBeanRequest2(url, requestParams,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        ApiResponse response = (ApiResponse) obj;
                        handleGreatPromoResponse(response, callback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport failures always report an empty error code. That lets callers
                        // tell them apart from server-side failures, which carry the server's own
                        // code.
                        if (callback != null) {
                            callback.queryFail("", VolleyErrorHelper2.getMessage(error));
                        }
                    }
                });

        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    /**
     * Every handler in this class keeps the same contract. A null response or null data object
     * reports "no_data" with an empty code. A code other than "0000" passes the server's code and
     * message through. Only "0000" builds a model. This one also writes the successful page to the
     * local cache before the callback runs.
     */
    private void handleGreatPromoResponse(ApiResponse response, GreatPromoCallback callback) {
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.queryFail("", "no_data");
            }
            return;
        }
        // The cache write comes first, so it happens even when the callback is null. A
        // JSONException while building the cache entry only skips the cache, and the callback
        // still fires.
        if ("0000".equals(response.getResponseCode())) {
            try {
                // Caching is off only when the "nativeCache" switch status is exactly "close". A
                // missing switch item keeps caching on with the default lifetime.
                SwitchConfigManager2.SwitchItem item = SwitchConfigManager2.getInstance().getItem("nativeCache");
                if (item == null || !TextUtils.equals("close", item.status)) {
                    // Lifetime is in hours, 24 by default. desc replaces it only when desc is
                    // non-empty and passes isValidAmount, so a malformed desc falls back to 24
                    // instead of reaching parseDouble.
                    double cacheScTime = 24;
                    if (item != null && !TextUtils.isEmpty(item.desc) && com.mivaro.mobile.epa.common.helper.CommonUtils2.isValidAmount(item.desc)) {
                        cacheScTime = Double.parseDouble(item.desc);
                    }
                    // Hours become seconds, truncated toward zero by the cast. For example, 24
                    // gives 86400, 1.5 gives 5400, and 0.0001 gives 0 (0.36 truncated).
                    long scTimeOut = (long) (cacheScTime * 3600);
                    // The expiry is an absolute time on the server clock, in seconds. With a
                    // server time of 1000 and a lifetime of 86400, the stored "time" is 87400.
                    String serverTime = ServerTimeUtil.getServerTimeSeconds() + "";
                    String sumTime = com.mivaro.mobile.epa.common.helper.CommonUtils2.addAmount(serverTime, scTimeOut + "");

                    // The cache entry holds the expiry under "time" and the unparsed response data
                    // under "home-page".
                    JSONObject jsonCacheObject = new JSONObject();
                    jsonCacheObject.put("time", sumTime + "");
                    jsonCacheObject.put("home-page", response.getJSONObjectData());
                    HomePrefs homePrefs = new HomePrefs(EPApp.instance);
                    FingerprintData fingerprintData = FingerprintManager2.getInstance().getFingerprintData();
                    String userId = "";
                    // A per-user key is used only when the session has a valid token and the
                    // fingerprint data carries a non-empty user id. In every other case userId
                    // stays empty.
                    if (LogonProxyUtil.getInstance().hasValidToken()) {
                        if (fingerprintData != null && !TextUtils.isEmpty(fingerprintData.getUserId())) {
                            userId = fingerprintData.getUserId();
                        }
                    }
                    // The user id reaches the key only as its MD5 hash. Every case without a user
                    // id writes to the same empty key, so those entries replace one another.
                    if (!TextUtils.isEmpty(userId)) {
                        homePrefs.saveHomePage(com.mivaro.mobile.epa.utils.CommonUtils2.md5(userId), jsonCacheObject.toString());
                    } else {
                        homePrefs.saveHomePage("", jsonCacheObject.toString());
                    }
                }
            } catch (JSONException ignored) {
                // Ignored
            }
            if (callback != null) {
                JSONObject dataJo = response.getJSONObjectData();
                if (dataJo != null) {
                    HomePageData homePageData = new HomePageData(dataJo);
                    callback.onGreatPromoLoaded(homePageData);
                } else {
                    callback.queryFail("", "no_data");
                }
            }
        } else {
            if (callback != null) {
                callback.queryFail(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }

    // ---- queryHomeIcons ----

    public interface HomeIconsCallback {
        void onAppIconsLoaded(HomeNavigationData data);
        void queryFail(String errorCode, String errorMsg);
    }

    /**
     * Loads the home-page icons for this app's market channel. iconType and channel are fixed
     * values, and puu is attached through setUomParams rather than the JSON body.
     */
    public void queryHomeIcons(String puu, final HomeIconsCallback callback) {
        StringBuilder urlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.mgmt, urlBuilder, "icon/getAppIconByType2");

        List<NameValuePair> requestParams = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("iconType", "homepage");
            jsonObject.put("channel", "1");
            jsonObject.put("market", EPApp.instance.getChannelId());
        } catch (Exception ignored) {
            // Ignored
        }
        requestParams.add(new BasicNameValuePair("data", jsonObject.toString()));

        EpaBeanRequest2 request = new EpaBeanRequest2(url, requestParams,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        ApiResponse response = (ApiResponse) obj;
                        handleHomeIconsResponse(response, callback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.queryFail("", VolleyErrorHelper2.getMessage(error));
                        }
                    }
                });
        request.setUomParams("sy", "pUu", puu, true);
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    private void handleHomeIconsResponse(ApiResponse response, HomeIconsCallback callback) {
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.queryFail("", "no_data");
            }
            return;
        }
        if ("0000".equals(response.getResponseCode())) {
            if (callback != null) {
                JSONObject dataJo = response.getJSONObjectData();
                if (dataJo != null) {
                    HomeNavigationData homeNavigationData = new HomeNavigationData(dataJo);
                    callback.onAppIconsLoaded(homeNavigationData);
                } else {
                    callback.queryFail("", "no_data");
                }
            }
        } else {
            if (callback != null) {
                callback.queryFail(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }

    // ---- queryIconAndLife ----

    public interface IconAndLifeCallback {
        void onIconAndLifeLoaded(HomeModelParser data);
        void queryFail(String errorCode, String errorMsg);
    }

    /**
     * A null lng, lat or cityName is dropped from the body, because JSONObject.put with a null
     * value removes that key.
     */
    public void queryIconAndLife(String lng, String lat, String cityName, final IconAndLifeCallback callback) {
        StringBuilder urlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.mgmt, urlBuilder, "icon/queryIconAndLife");

        List<NameValuePair> requestParams = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lng",lng);
            jsonObject.put("lat",lat);
            jsonObject.put("cityName",cityName);
            // The data parameter is added inside the try. If building the JSON throws, the request
            // is sent with no parameters at all, whereas the other queries always add data.
            requestParams.add(new BasicNameValuePair("data", jsonObject.toString()));
        } catch (Exception ignored) {
            // Ignored
        }

        EpaBeanRequest2 request = new EpaBeanRequest2(url, requestParams,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        ApiResponse response = (ApiResponse) obj;
                        handleIconAndLifeResponse(response, callback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.queryFail("", VolleyErrorHelper2.getMessage(error));
                        }
                    }
                });
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    private void handleIconAndLifeResponse(ApiResponse response, IconAndLifeCallback callback) {
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.queryFail("", "no_data");
            }
            return;
        }
        if ("0000".equals(response.getResponseCode())) {
            if (callback != null) {
                JSONObject dataJo = response.getJSONObjectData();
                if (dataJo != null) {
                    HomeModelParser homeModelParser = new HomeModelParser(dataJo);
                    callback.onIconAndLifeLoaded(homeModelParser);
                } else {
                    callback.queryFail("", "no_data");
                }
            }
        } else {
            if (callback != null) {
                callback.queryFail(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }

    // ---- queryDcadPlan ----

    public interface DcadPlanCallback {
        void onDcadPlanLoaded(HomeRecommendParser data);
        void queryFail(String errorCode, String errorMsg);
    }

    /**
     * Shares the queryByPlanCodeVerrifyNew endpoint with queryFloatingPlan and queryDcfcPlan, and
     * only planCode tells them apart. forceCgCodeSet always holds exactly one entry, the app's
     * channel id.
     */
    public void queryDcadPlan(final DcadPlanCallback callback) {
        StringBuilder urlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, urlBuilder, "fipcds/queryByPlanCodeVerrifyNew");

        List<NameValuePair> requestParams = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("planCode", "dcad");
            jsonObject.put("reqNo", System.currentTimeMillis() + "");
            jsonObject.put("version", EpaUtils.getVersionName(EPApp.instance));
            List<String> forceCgCodeSet = new ArrayList<>();
            forceCgCodeSet.add(EPApp.instance.getChannelId());
            jsonObject.put("forceCgCodeSet", new JSONArray(forceCgCodeSet));
        } catch (Exception ignored) {
            // Ignored
        }
        requestParams.add(new BasicNameValuePair("data", jsonObject.toString()));

        EpaBeanRequest2 request = new EpaBeanRequest2(url, requestParams,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        ApiResponse response = (ApiResponse) obj;
                        handleDcadPlanResponse(response, callback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.queryFail("", VolleyErrorHelper2.getMessage(error));
                        }
                    }
                });
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    private void handleDcadPlanResponse(ApiResponse response, DcadPlanCallback callback) {
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.queryFail("", "no_data");
            }
            return;
        }
        if ("0000".equals(response.getResponseCode())) {
            if (callback != null) {
                JSONObject dataJo = response.getJSONObjectData();
                if (dataJo != null) {
                    HomeRecommendParser homeRecommendParser = new HomeRecommendParser(dataJo);
                    callback.onDcadPlanLoaded(homeRecommendParser);
                } else {
                    callback.queryFail("", "no_data");
                }
            }
        } else {
            if (callback != null) {
                callback.queryFail(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }

    /**
     * Each request in this class supplies its own error listener, and this class-level override
     * has an empty body.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    // ---- sendGiftPack ----

    public interface GiftPackCallback {
        void onGiftPackLoaded(AwardInfo data);
        void queryFail(String errorCode, String errorMsg);
    }

    /**
     * 发放礼包
     */
    public void sendGiftPack(final GiftPackCallback callback, String activityCode) {
        // The callback comes before activityCode here, the reverse of fetchCoupon. The JSON is
        // encrypted with PbeCrypto before it becomes the data parameter, as in queryPopup and
        // fetchCoupon. The other queries send plain JSON.
        StringBuilder urlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, urlBuilder,
                "discovery/preAndSendGiftPack");
        List<NameValuePair> requestParams = new ArrayList<>();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activityCode", activityCode);
            jsonObject.put("bizSource", "ftpssDiscovery");
        } catch (Exception ignored) {
            // Ignored
        }

        String data = PbeCrypto.encrypt(jsonObject.toString());

        requestParams.add(new BasicNameValuePair("data", data));
        EpaBeanRequest2 request = new EpaBeanRequest2(url, requestParams,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        ApiResponse response = (ApiResponse) obj;
                        handleGiftPackResponse(response, callback);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.queryFail("", VolleyErrorHelper2.getMessage(error));
                        }

                    }
                });

        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    /**
     * Same contract as the other handlers. The award is built with a no-arg constructor followed
     * by parseData instead of a constructor taking the JSON.
     */
    private void handleGiftPackResponse(ApiResponse response, GiftPackCallback callback) {
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.queryFail("", "no_data");

            }
            return;
        }
        if ("0000".equals(response.getResponseCode())) {
            if (callback != null) {
                JSONObject dataJo = response.getJSONObjectData();
                if (dataJo != null) {
                    AwardInfo awardInfo = new AwardInfo();
                    awardInfo.parseData(dataJo);
                    callback.onGiftPackLoaded(awardInfo);
                } else {
                    callback.queryFail("", "no_data");
                }

            }
        } else {
            if (callback != null) {
                callback.queryFail(response.getResponseCode(), response.getResponseMsg());

            }
        }

    }

    // ---- queryMarketAnnouncement ----

    public interface MarketAnnouncementCallback {
        void onMarketAnnouncementLoaded(ItemListHolder data);
        void queryFail(String errorCode, String errorMsg);
    }

    /**
     * reqNo is the current time in milliseconds, as in queryGreatPromoPage.
     */
    public void queryMarketAnnouncement(final MarketAnnouncementCallback callback) {
        StringBuilder urlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.basic, urlBuilder, "marketAnnouncementService/queryMarketAnnouncement");
        List<NameValuePair> requestParams = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqNo", System.currentTimeMillis() + "");
        } catch (Exception ignored) {
            // Ignored
        }
        requestParams.add(new BasicNameValuePair("data", jsonObject.toString()));

        EpaBeanRequest2 request = new EpaBeanRequest2(url, requestParams,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        ApiResponse response = (ApiResponse) obj;
                        handleMarketAnnouncementResponse(response, callback);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.queryFail("", VolleyErrorHelper2.getMessage(error));
                        }

                    }
                });

        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    private void handleMarketAnnouncementResponse(ApiResponse response, MarketAnnouncementCallback callback) {
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.queryFail("", "no_data");

            }
            return;
        }
        if ("0000".equals(response.getResponseCode())) {
            if (callback != null) {
                JSONObject dataJo = response.getJSONObjectData();
                if (dataJo != null) {
                    ItemListHolder result = new ItemListHolder();
                    // A missing or empty "contentInfoList" is still a success and yields an empty
                    // holder rather than "no_data". Entries that are not JSON objects are skipped,
                    // and missing fields become "" through optString.
                    JSONArray itemJsonArray = dataJo.optJSONArray("contentInfoList");
                    if (itemJsonArray != null && itemJsonArray.length() != 0) {
                        final int size = itemJsonArray.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject object = itemJsonArray.optJSONObject(i);
                            if (object != null) {
                                BannerItem item = new BannerItem();
                                item.title = object.optString("contentTitle");
                                item.subTitle = object.optString("subTitle");
                                item.url = object.optString("contentUrl");
                                result.items.add(item);
                            }
                        }
                    }
                    // The result is delivered even when it holds no items, so callers must handle
                    // an empty list.
                    callback.onMarketAnnouncementLoaded(result);
                } else {
                    callback.queryFail("", "no_data");

                }

            }
        } else {
            if (callback != null) {
                callback.queryFail(response.getResponseCode(), response.getResponseMsg());

            }
        }
    }

    public interface PopupCallback {
        void querySuccess(PopHasCycleModel data);

        void queryFail(String errorCode, String errorMsg);
    }

    /**
     * 首页弹窗查询
     */
    public void queryPopup(String puu, final String planCode, final PopupCallback callback) {
        StringBuilder urlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.basic, urlBuilder, "mainPageDialog/queryPopup");

        List<NameValuePair> requestParams = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("planCode", planCode);
            jsonObject.put("subChannel", EPApp.instance.getChannelId());
        } catch (Exception ignored) {
            // Ignored
        }
        String data = PbeCrypto.encrypt(jsonObject.toString());
        requestParams.add(new BasicNameValuePair("data", data));

        EpaBeanRequest2 request = new EpaBeanRequest2(url, requestParams,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        ApiResponse response = (ApiResponse) obj;
                        handlePopupResponse(response, callback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.queryFail("", VolleyErrorHelper2.getMessage(error));
                        }
                    }
                });
        request.setUomParams("sy", "pUu", puu, true);
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    private void handlePopupResponse(ApiResponse response, PopupCallback callback) {
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.queryFail("", "no_data");
            }
            return;
        }
        // The raw data is logged before the response code is checked, so failed responses are
        // logged too.
        LogUtils.i("newHP",CommonUtils2.newBuilderString("onPopHasCycleResponse EPABean:").append(response.getJSONObjectData()).toString());
        if ("0000".equals(response.getResponseCode())) {
            if (callback != null) {
                JSONObject dataJo = response.getJSONObjectData();
                if (dataJo != null) {
                    PopHasCycleModel popHasCycleModel = new PopHasCycleModel(dataJo);
                    LogUtils.i("newHP",CommonUtils2.newBuilderString("onPopHasCycleResponse:").append(popHasCycleModel.toString()).toString());
                    callback.querySuccess(popHasCycleModel);
                } else {
                    callback.queryFail("", "no_data");

                }
            }
        } else {
            if (callback != null) {
                callback.queryFail(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }

    public interface CouponCallback {
        void getSuccess(String data);

        void getFail(String errorCode, String errorMsg);
    }

    /**
     * Sends only activityCode, encrypted with PbeCrypto.
     */
    public void fetchCoupon(String activityCode, final CouponCallback callback) {
        StringBuilder urlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.basic, urlBuilder, "mainPageDialog/fetchCoupon");
        List<NameValuePair> requestParams = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activityCode", activityCode);
        } catch (Exception ignored) {
            // Ignored
        }
        String data = PbeCrypto.encrypt(jsonObject.toString());
        requestParams.add(new BasicNameValuePair("data", data));
        EpaBeanRequest2 request = new EpaBeanRequest2(url, requestParams,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        ApiResponse response = (ApiResponse) obj;
                        handleCouponResponse(response, callback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.getFail("", VolleyErrorHelper2.getMessage(error));
                        }
                    }
                });
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    /**
     * Success hands back the response message, not the data object. A non-null data object is
     * still required to get this far; handleSignResponse works the same way.
     */
    private void handleCouponResponse(ApiResponse response, CouponCallback callback) {
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.getFail("", "no_data");
            }
            return;
        }
        if ("0000".equals(response.getResponseCode())) {
            if (callback != null) {
                callback.getSuccess(response.getResponseMsg());
            }
        } else {
            if (callback != null) {
                callback.getFail(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }

    // ---- queryFloatingPlan ----

    public interface FloatingPlanCallback {
        void onSyFloatingLoaded(BannerItem item);

        void queryFail(String errorCode, String errorMsg);
    }

    /**
     * Same endpoint and body shape as queryDcadPlan, with planCode "syfloating".
     */
    public void queryFloatingPlan(final FloatingPlanCallback callback) {
        StringBuilder urlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, urlBuilder, "fipcds/queryByPlanCodeVerrifyNew");
        List<NameValuePair> requestParams = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("planCode", "syfloating");
            jsonObject.put("reqNo", System.currentTimeMillis() + "");
            jsonObject.put("version", EpaUtils.getVersionName(EPApp.instance));
            List<String> forceCgCodeSet = new ArrayList<>();
            forceCgCodeSet.add(EPApp.instance.getChannelId());
            jsonObject.put("forceCgCodeSet", new JSONArray(forceCgCodeSet));
        } catch (Exception ignored) {
            // Ignored
        }
        requestParams.add(new BasicNameValuePair("data", jsonObject.toString()));

        EpaBeanRequest2 request = new EpaBeanRequest2(url, requestParams,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        ApiResponse response = (ApiResponse) obj;
                        handleFloatingPlanResponse(response, callback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.queryFail("", VolleyErrorHelper2.getMessage(error));
                        }
                    }
                });
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    /**
     * Only the first entry of the outer subPkgList and the first entry of its nested subPkgList
     * are read. If any level is missing, empty or not an object, neither callback method is
     * called, so callers cannot rely on a result arriving.
     */
    private void handleFloatingPlanResponse(ApiResponse response, FloatingPlanCallback callback) {
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.queryFail("", "no_data");
            }
            return;
        }
        if ("0000".equals(response.getResponseCode())) {
            if (callback != null) {
                JSONObject dataJo = response.getJSONObjectData();
                if (dataJo != null) {
                    JSONObject dataPkg = dataJo.optJSONObject("dataPkg");
                    if (dataPkg != null) {
                        JSONArray subPkgArray = dataPkg.optJSONArray("subPkgList");
                        if (subPkgArray != null && subPkgArray.length() > 0) {
                            JSONObject subPkgObjOne = subPkgArray.optJSONObject(0);
                            if (subPkgObjOne != null) {
                                JSONArray subPkgArrayOtwo = subPkgObjOne.optJSONArray("subPkgList");
                                if (subPkgArrayOtwo != null && subPkgArrayOtwo.length() > 0) {
                                    JSONObject dataPkgObject = subPkgArrayOtwo.optJSONObject(0);
                                    if (dataPkgObject != null) {
                                        BannerItem item = new BannerItem();
                                        // cgCodeTrace is set only from a non-empty list and takes
                                        // its first element. Otherwise the item keeps its default
                                        // value.
                                        if (dataPkgObject.has("cgCodeTraceList")) {
                                            JSONArray cgCodeTraceList = dataPkgObject.optJSONArray("cgCodeTraceList");
                                            if (cgCodeTraceList != null && cgCodeTraceList.length() > 0) {
                                                try {
                                                    item.cgCodeTrace = cgCodeTraceList.optString(0);
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                        // Without a "contentInfo" object the item is still
                                        // delivered, carrying only whatever was set above.
                                        if (dataPkgObject.has("contentInfo")) {
                                            JSONObject contentInfoObject = dataPkgObject.optJSONObject("contentInfo");
                                            if (contentInfoObject != null) {
                                                item.repoUrl = contentInfoObject.optString("repoUrl");
                                                item.url = contentInfoObject.optString("activityUrl");
                                                item.contentCode = contentInfoObject.optString("contentCode");
                                                item.title = contentInfoObject.optString("contentTitle");
                                                item.subTitle = contentInfoObject.optString("contentName");
                                            }
                                        }
                                        callback.onSyFloatingLoaded(item);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    callback.queryFail("", "no_data");
                }
            }
        } else {
            if (callback != null) {
                callback.queryFail(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }

    // ---- sendSign ----

    public interface SignCallback {
        void onSignSuccess(String data);

        void onSignFail(String errorCode, String errorMsg);

    }

    /**
     * channelCode is fixed as "huiyuan"; the body is plain JSON, not encrypted.
     */
    public void sendSign(final SignCallback callback) {
        StringBuilder urlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, urlBuilder, "fmsms/sign");
        List<NameValuePair> requestParams = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelCode", "huiyuan");
        } catch (Exception ignored) {
            // Ignored
        }
        requestParams.add(new BasicNameValuePair("data", jsonObject.toString()));
        EpaBeanRequest2 request = new EpaBeanRequest2(url, requestParams,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        ApiResponse response = (ApiResponse) obj;
                        handleSignResponse(response, callback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.onSignFail("", VolleyErrorHelper2.getMessage(error));
                        }
                    }
                });
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    private void handleSignResponse(ApiResponse response, SignCallback callback) {
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.onSignFail("", "no_data");
            }
            return;
        }
        if ("0000".equals(response.getResponseCode())) {
            if (callback != null) {
                callback.onSignSuccess(response.getResponseMsg());
            }
        } else {
            if (callback != null) {
                callback.onSignFail(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }

    // ---- queryDcfcPlan ----

    public interface DcfcPlanCallback {
        void onDcxfPlanLoaded(BannerGroup data);

        void queryFail(String errorCode, String errorMsg);
    }

    /**
     * Same endpoint and body shape as queryDcadPlan, with planCode "dcxf". The result reaches
     * onDcxfPlanLoaded.
     */
    public void queryDcfcPlan(final DcfcPlanCallback callback) {
        StringBuilder urlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, urlBuilder, "fipcds/queryByPlanCodeVerrifyNew");
        List<NameValuePair> requestParams = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("planCode", "dcxf");
            jsonObject.put("reqNo", System.currentTimeMillis() + "");
            jsonObject.put("version", EpaUtils.getVersionName(EPApp.instance));
            List<String> forceCgCodeSet = new ArrayList<>();
            forceCgCodeSet.add(EPApp.instance.getChannelId());
            jsonObject.put("forceCgCodeSet", new JSONArray(forceCgCodeSet));
        } catch (Exception ignored) {
            // Ignored
        }
        requestParams.add(new BasicNameValuePair("data", jsonObject.toString()));

        EpaBeanRequest2 request = new EpaBeanRequest2(url, requestParams,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        ApiResponse response = (ApiResponse) obj;
                        handleDcfcPlanResponse(response, callback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.queryFail("", VolleyErrorHelper2.getMessage(error));
                        }
                    }
                });
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    /**
     * The group is filled only when subPkgList has exactly three entries. Any other count leaves
     * it empty, which ends in "no_data" below. Entries are matched by pkgCode rather than
     * position, so their order does not matter, and unknown codes are ignored.
     */
    private void handleDcfcPlanResponse(ApiResponse response, DcfcPlanCallback callback) {
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.queryFail("", "no_data");
            }
            return;
        }
        if ("0000".equals(response.getResponseCode())) {
            if (callback != null) {
                JSONObject dataJo = response.getJSONObjectData();
                if (dataJo != null) {
                    BannerGroup bannerGroup = new BannerGroup();
                    if (dataJo.has("dataPkg")) {
                        JSONObject dataPkgJo = dataJo.optJSONObject("dataPkg");
                        if (dataPkgJo != null && dataPkgJo.has("subPkgList")) {
                            JSONArray subPkgJa = dataPkgJo.optJSONArray("subPkgList");
                            if (subPkgJa != null && subPkgJa.length() == 3) {
                                for (int i = 0, size = subPkgJa.length(); i < size; i++) {
                                    JSONObject subPkgObjectOne = subPkgJa.optJSONObject(i);
                                    if (subPkgObjectOne != null) {
                                        // "DCFC" fills first from its first sub-entry only, and
                                        // only when that entry's contentInfo has a "repoUrl" key.
                                        // A second "DCFC" entry would overwrite the first.
                                        if ("DCFC".equals(subPkgObjectOne.optString("pkgCode"))) {
                                            if (subPkgObjectOne.has("subPkgList")) {
                                                JSONArray subPkgArrayOtwo = subPkgObjectOne.optJSONArray("subPkgList");
                                                if (subPkgArrayOtwo != null && subPkgArrayOtwo.length() > 0) {
                                                    JSONObject dataPkgObject = subPkgArrayOtwo.optJSONObject(0);
                                                    if (dataPkgObject != null && dataPkgObject.has("contentInfo")) {
                                                        JSONObject contentInfoObject = dataPkgObject.optJSONObject("contentInfo");
                                                        if (contentInfoObject != null && contentInfoObject.has("repoUrl")) {
                                                            bannerGroup.first = new BannerItem();
                                                            bannerGroup.first.repoUrl = contentInfoObject.optString("repoUrl");
                                                            bannerGroup.first.url = contentInfoObject.optString("activityUrl");
                                                            bannerGroup.first.contentCode = contentInfoObject.optString("contentCode");
                                                            bannerGroup.first.title = contentInfoObject.optString("contentTitle");
                                                            bannerGroup.first.subTitle = contentInfoObject.optString("contentName");
                                                        }
                                                    }
                                                }
                                            }
                                        } else if ("banner".equals(subPkgObjectOne.optString("pkgCode"))) {
                                            // "banner" adds every sub-entry whose contentInfo has
                                            // "repoUrl" to rest, in array order. Sub-entries
                                            // without it are skipped without ending the loop.
                                            if (subPkgObjectOne.has("subPkgList")) {
                                                JSONArray subPkgArrayOtwo = subPkgObjectOne.optJSONArray("subPkgList");
                                                if (subPkgArrayOtwo != null && subPkgArrayOtwo.length() > 0) {
                                                    for (int j = 0, itemCount = subPkgArrayOtwo.length(); j < itemCount; j++) {
                                                        JSONObject dataPkgObject = subPkgArrayOtwo.optJSONObject(j);
                                                        if (dataPkgObject != null && dataPkgObject.has("contentInfo")) {
                                                            JSONObject contentInfoObject = dataPkgObject.optJSONObject("contentInfo");
                                                            if (contentInfoObject != null && contentInfoObject.has("repoUrl")) {
                                                                BannerItem item = new BannerItem();
                                                                item.repoUrl = contentInfoObject.optString("repoUrl");
                                                                item.url = contentInfoObject.optString("activityUrl");
                                                                item.contentCode = contentInfoObject.optString("contentCode");
                                                                item.title = contentInfoObject.optString("contentTitle");
                                                                item.subTitle = contentInfoObject.optString("contentName");
                                                                bannerGroup.rest.add(item);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else if ("czydtp".equals(subPkgObjectOne.optString("pkgCode"))) {
                                            // "czydtp" needs at least two sub-entries. A pkgCode
                                            // of "open" sets second and "top" sets third; a later
                                            // match overwrites an earlier one, and items with
                                            // other codes are dropped.
                                            if (subPkgObjectOne.has("subPkgList")) {
                                                JSONArray subPkgArrayOtwo = subPkgObjectOne.optJSONArray("subPkgList");
                                                if (subPkgArrayOtwo != null && subPkgArrayOtwo.length() >= 2) {
                                                    for (int j = 0, itemCount = subPkgArrayOtwo.length(); j < itemCount; j++) {
                                                        JSONObject dataPkgObject = subPkgArrayOtwo.optJSONObject(j);
                                                        if (dataPkgObject != null && dataPkgObject.has("contentInfo")) {
                                                            JSONObject contentInfoObject = dataPkgObject.optJSONObject("contentInfo");
                                                            if (contentInfoObject != null && contentInfoObject.has("repoUrl")) {
                                                                BannerItem item = new BannerItem();
                                                                item.repoUrl = contentInfoObject.optString("repoUrl");
                                                                item.url = contentInfoObject.optString("activityUrl");
                                                                item.contentCode = contentInfoObject.optString("contentCode");
                                                                item.title = contentInfoObject.optString("contentTitle");
                                                                item.subTitle = contentInfoObject.optString("contentName");
                                                                if ("open".equals(dataPkgObject.optString("pkgCode"))) {
                                                                    bannerGroup.second = item;
                                                                } else if ("top".equals(dataPkgObject.optString("pkgCode"))) {
                                                                    bannerGroup.third = item;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Delivery is all or nothing. first, second, third and at least one rest item
                    // must all be present. Otherwise the caller gets "no_data" with an empty code,
                    // even though the server returned "0000".
                    boolean allOk = bannerGroup.first != null && bannerGroup.second != null && bannerGroup.third != null && !(bannerGroup.rest == null || bannerGroup.rest.size() <= 0);
                    if (allOk) {
                        callback.onDcxfPlanLoaded(bannerGroup);
                    } else {
                        callback.queryFail("", "no_data");
                    }
                } else {
                    callback.queryFail("", "no_data");
                }
            }
        } else {
            if (callback != null) {
                callback.queryFail(response.getResponseCode(), response.getResponseMsg());
            }
        }

    }
}
