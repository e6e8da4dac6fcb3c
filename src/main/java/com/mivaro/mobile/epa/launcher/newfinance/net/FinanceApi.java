package com.mivaro.mobile.epa.launcher.newfinance.net;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;
import com.mivaro.mobile.epa.config2.HomePrefs;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.launcher.newfinance.model.FinanceItem;
import com.mivaro.mobile.epa.launcher.newfinance.model.HomeData;
import com.mivaro.mobile.epa.launcher.newfinance.model.HotData;
import com.mivaro.mobile.epa.launcher.newfinance.model.HotItem;
import com.mivaro.mobile.epa.launcher.newfinance.model.PopData;
import com.mivaro.mobile.epa.launcher.newfinance.model.PositionedItem;
import com.mivaro.mobile.epa.launcher.newfinance.model.ProsConsItem;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;
import com.mivaro.mobile.epa.utils.CommonUtils;
import com.mivaro.mobile.epa.utils.ServerTimeUtil;
import text.CommonUtils2;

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
 * Finance page requests. All are queued under the tag "VolleyRequestController", and every
 * callback argument may be null.
 */
public class FinanceApi extends BaseEpaRequestHelper {
    public interface HomeCallback {
        void onHomeLoaded(HomeData homeData);

        void queryFail(String code, String message);
    }

    public interface PopupCallback {
        void onPopupLoaded(PopData popData);

        void queryFail(String code, String message);
    }

    public interface UpdateCallback {
        void updateSuccess();

        void onUpdateFailed(String code, String message);
    }

    public interface TopicCallback {
        void onTopicLoaded(PositionedItem positionedItem);

        void queryFail(String code, String message);
    }

    public interface PositionCallback {
        void onPositionLoaded(HotData hotData);

        void queryFail(String code, String message);
    }

    /**
     * The only call here that encrypts its body. Its response is decrypted with the same
     * per-request key.
     */
    public void queryHomeInfo(final HomeCallback callback) {
        StringBuilder builder = new StringBuilder();
        String urlBuilder = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, builder, "lc/queryLcPageInfoNew");
        EpaBeanRequest2 request;
        // Captured by the listener below. handleHomeResponse must use exactly this key to decrypt
        // the reply.
        final String key = SymCrypto.generateRandomKey();
        String body = null;

        try {

            Map<String, String> param = new HashMap<>();
            param.put("appSource", EPApp.instance.getChannelId());
            JSONObject jsonObject = new JSONObject(param);
            body = com.mivaro.mobile.epa.common.helper.CommonUtils2.encryptNetworkRequest(key, jsonObject.toString());
        } catch (Exception e) {
            // If building or encrypting the body throws, the request is still sent, with an empty
            // body.
            body = "";
        }
        request = new EpaBeanRequest2(Request.Method.POST, urlBuilder.toString(), new Response.Listener<ApiResponse>() {

            @Override

            public void onResponse(final ApiResponse responseBean) {
                handleHomeResponse(key, responseBean, callback);
            }
        },

                new Response.ErrorListener() {

                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.queryFail("", VolleyErrorHelper2.getErrorMessage(error));
                        }
                    }
                }, body);
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    /**
     * On "0000", the decrypted data is cached before the callback runs. A JSONException while
     * caching is swallowed, so the callback is still reached.
     */
    private void handleHomeResponse(String key, ApiResponse responseBean, HomeCallback callback) {
        if (responseBean != null && responseBean.getJSONObjectData() != null) {
            SingleDecryptNetworkBean bean = new SingleDecryptNetworkBean(responseBean.getJSONObjectData(), key);
            if (bean.getResult() != null) {
                ApiResponse beanRespone = new ApiResponse(bean.getResult());
                long cacheSecond = 0;
                if ("0000".equals(beanRespone.getResponseCode())) {

                    try {
                        SwitchConfigManager2.SwitchItem nativeCacheItem = SwitchConfigManager2.getInstance().getItem("nativeCache");
                        // Caching runs unless the "nativeCache" switch has status "close". A
                        // missing switch also means caching.
                        if (nativeCacheItem == null || !TextUtils.equals("close", nativeCacheItem.status)) {
                            // Lifetime in hours. A switch desc that passes isValidAmount overrides
                            // it and may be fractional.
                            double cacheTime = 24;
                            if (nativeCacheItem != null) {
                                if (!TextUtils.isEmpty(nativeCacheItem.desc) && com.mivaro.mobile.epa.common.helper.CommonUtils2.isValidAmount(nativeCacheItem.desc)) {
                                    cacheTime = Double.parseDouble(nativeCacheItem.desc);
                                }
                            }
                            // Hours to seconds: 24 gives 86400 and 0.5 gives 1800. The long cast
                            // drops any fraction of a second.
                            cacheSecond = (long) (cacheTime * 3600);
                            // The stored "time" is an absolute expiry: server seconds plus
                            // lifetime, added as decimal strings. For example, 1000 plus 86400
                            // gives "87400".
                            String cacheSecondstr = com.mivaro.mobile.epa.common.helper.CommonUtils2.addAmount(String.valueOf(ServerTimeUtil.getServerTimeSeconds()), String.valueOf(cacheSecond));
                            String userId = null;
                            JSONObject jsonCache = new JSONObject();
                            jsonCache.put("time", "" + cacheSecondstr);
                            jsonCache.put("financenative", beanRespone.getJSONObjectData());
                            HomePrefs homePrefs = new HomePrefs(EPApp.instance);
                            ExchangeRmdNumBean exchangeRmdNumBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                            userId = exchangeRmdNumBean.getAccountNo();
                            // The cache key is the md5 of the account number. Without an account
                            // number the page is saved under "", so all such sessions share one
                            // entry.
                            if (!TextUtils.isEmpty(userId)) {
                                homePrefs.saveFinancePage(CommonUtils.md5(userId), jsonCache.toString());
                            } else {
                                homePrefs.saveFinancePage("", jsonCache.toString());
                            }

                        }
                    } catch (JSONException e) {
                    }

                    if (callback != null) {
                        JSONObject resultDataJson = beanRespone.getJSONObjectData();
                        if (resultDataJson != null) {
                            callback.onHomeLoaded(new HomeData(resultDataJson));
                            return;
                        }
                        callback.queryFail("", "");
                    }
                }
            }

            // Reached when the code is not "0000" or decryption gives no result. Reports the outer
            // response's code and message.
            if (callback != null) {
                callback.queryFail(responseBean.getResponseCode(), responseBean.getResponseMsg());
            }
        } else {
            if (callback != null) {
                // No response or no JSON data is reported with an empty code and an empty message.
                callback.queryFail("", "");
            }
        }
    }

    /**
     * Plain form post: the JSON is sent as one "data" parameter, with the page fixed to "index".
     */
    public void queryPopupInfo(final PopupCallback callback) {

        StringBuilder builder = new StringBuilder();
        String urlBuilder = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, builder, "lcFrontClient/queryPagePopupInfo");
        EpaBeanRequest2 request;
        List<NameValuePair> pairList = new ArrayList<NameValuePair>();
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("pageCode", "index");
        } catch (Exception e) {
        }
        pairList.add(new BasicNameValuePair("data", jsonObject.toString()));
        request = new EpaBeanRequest2(urlBuilder.toString(), pairList, new Response.Listener<ApiResponse>() {

            @Override

            public void onResponse(ApiResponse resultBean) {
                handlePopupResponse(resultBean, callback);
            }
        },

                new Response.ErrorListener() {

                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.queryFail("", VolleyErrorHelper2.getErrorMessage(error));
                        }
                    }
                });
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    /**
     * Null response or missing data gives ("", "no_data"). A code other than "0000" forwards the
     * server code and message. Otherwise the data is wrapped in PopData.
     */
    private void handlePopupResponse(ApiResponse resultBean, PopupCallback callback) {
        if (resultBean != null && resultBean.getJSONObjectData() != null) {
            if ("0000".equals(resultBean.getResponseCode())) {
                if (callback != null) {
                    JSONObject resultDataJson = resultBean.getJSONObjectData();
                    if (resultDataJson != null) {
                        callback.onPopupLoaded(new PopData(resultDataJson));
                    } else {
                        callback.queryFail("", "no_data");
                    }
                }
            } else {
                if (callback != null) {
                    callback.queryFail(resultBean.getResponseCode(), resultBean.getResponseMsg());
                }
            }

        } else {
            if (callback != null) {
                callback.queryFail("", "no_data");
            }
        }
    }

    /**
     * state is sent as given. Only success or failure is reported, and the response body is not
     * read.
     */
    public void updateNewestUser(String state, final UpdateCallback callback) {
        StringBuilder builder = new StringBuilder();
        String urlBuilder = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, builder, "lcportalGateway/updateNewestUser");
        EpaBeanRequest2 request;
        List<NameValuePair> pairList = new ArrayList<NameValuePair>();
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("state", state);
        } catch (Exception e) {
        }
        pairList.add(new BasicNameValuePair("data", jsonObject.toString()));
        request = new EpaBeanRequest2(urlBuilder.toString(), pairList, new Response.Listener<ApiResponse>() {

            @Override

            public void onResponse(ApiResponse resultBean) {
                handleUpdateResponse(resultBean, callback);
            }
        },

                new Response.ErrorListener() {

                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.onUpdateFailed("", VolleyErrorHelper2.getErrorMessage(error));
                        }
                    }
                });
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    /**
     * Same outcome rules as handlePopupResponse, but a success carries no data.
     */
    private void handleUpdateResponse(ApiResponse resultBean, UpdateCallback callback) {
        if (resultBean != null && resultBean.getJSONObjectData() != null) {
            if ("0000".equals(resultBean.getResponseCode())) {
                if (callback != null) {
                    callback.updateSuccess();
                }
            } else {
                if (callback != null) {
                    callback.onUpdateFailed(resultBean.getResponseCode(), resultBean.getResponseMsg());
                }
            }

        } else {
            if (callback != null) {
                callback.onUpdateFailed("", "no_data");
            }
        }
    }

    /**
     * position is not sent to the server. The listener keeps it and hands it back in
     * PositionedItem so the caller can tell which entry the refreshed topic belongs to.
     */
    public void updateTopic(String masterId, String operateType, final int position, final TopicCallback callback) {
        StringBuilder builder = new StringBuilder();
        String urlBuilder = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, builder, "lcFrontClient/pkTopicUpdateApp");
        EpaBeanRequest2 request;
        List<NameValuePair> pairList = new ArrayList<NameValuePair>();
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("masterId", masterId);
            jsonObject.put("operateType", operateType);
        } catch (Exception e) {
        }
        pairList.add(new BasicNameValuePair("data", jsonObject.toString()));
        request = new EpaBeanRequest2(urlBuilder.toString(), pairList, new Response.Listener<ApiResponse>() {

            @Override

            public void onResponse(ApiResponse resultBean) {
                handleTopicResponse(resultBean, position, callback);
            }
        },

                new Response.ErrorListener() {

                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.queryFail("", VolleyErrorHelper2.getErrorMessage(error));
                        }
                    }
                });
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    private void handleTopicResponse(ApiResponse resultBean, int position, TopicCallback callback) {
        if (resultBean != null && resultBean.getJSONObjectData() != null) {
            if ("0000".equals(resultBean.getResponseCode())) {
                if (callback != null) {
                    JSONObject jsonObject = resultBean.getJSONObjectData();
                    if (jsonObject != null) {
                        // Built like a "product-list-01-01" entry in ScrollablePage, but
                        // buttonImgUrl, bgImgUrl, h5Url, lccode, textName and eleId are not set
                        // here.
                        PositionedItem positionedItem = new PositionedItem();
                        positionedItem.position = position;
                        positionedItem.item = new FinanceItem();
                        positionedItem.item.type = "topic";
                        positionedItem.item.iconUrl = jsonObject.optString("iconUrl");
                        positionedItem.item.name = jsonObject.optString("name");
                        positionedItem.item.summary = jsonObject.optString("title");
                        positionedItem.item.state = jsonObject.optString("state");
                        positionedItem.item.tNumOfTopic = jsonObject.optString("tNumOfTopic");
                        positionedItem.item.masterId = jsonObject.optString("masterId");
                        positionedItem.item.pros = new ProsConsItem();
                        positionedItem.item.pros.type = "0";
                        positionedItem.item.pros.text = jsonObject.optString("prosText");
                        positionedItem.item.pros.detail = jsonObject.optString("pros");
                        positionedItem.item.cons = new ProsConsItem();
                        positionedItem.item.cons.type = "1";
                        positionedItem.item.cons.text = jsonObject.optString("consText");
                        positionedItem.item.cons.detail = jsonObject.optString("cons");
                        callback.onTopicLoaded(positionedItem);
                    } else {
                        callback.queryFail("", "no_data");
                    }
                }
            } else {
                if (callback != null) {
                    callback.queryFail(resultBean.getResponseCode(), resultBean.getResponseMsg());
                }
            }

        } else {
            if (callback != null) {
                callback.queryFail("", "no_data");
            }
        }
    }

    /**
     * Fixed position code "index-market".
     */
    public void queryPosition(final PositionCallback callback) {
        StringBuilder builder = new StringBuilder();
        String urlBuilder = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, builder, "lcFrontClient/queryPosition");
        EpaBeanRequest2 request;
        List<NameValuePair> pairList = new ArrayList<NameValuePair>();
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("positionCode", "index-market");
        } catch (Exception e) {
        }
        pairList.add(new BasicNameValuePair("data", jsonObject.toString()));
        request = new EpaBeanRequest2(urlBuilder.toString(), pairList, new Response.Listener<ApiResponse>() {

            @Override
            public void onResponse(ApiResponse resultBean) {
                handlePositionResponse(resultBean, callback);
            }
        }, new Response.ErrorListener() {

            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.queryFail("", VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    private void handlePositionResponse(ApiResponse resultBean, PositionCallback callback) {
        if (resultBean != null && resultBean.getJSONObjectData() != null) {
            if ("0000".equals(resultBean.getResponseCode())) {
                if (callback != null) {
                    JSONObject jsonObject = resultBean.getJSONObjectData();
                    if (jsonObject != null) {
                        HotData hotData = new HotData();
                        String skin = jsonObject.optString("skin");
                        // Any other skin still reports success, with an empty HotData.
                        if ("product-list-23".equals(skin)) {
                            JSONArray array = jsonObject.optJSONArray("data");
                            int count = array == null ? 0 : array.length();
                            for (int i = 0; i < count; i++) {
                                JSONObject subData = array.optJSONObject(i);
                                // Array entries that are not objects are skipped.
                                if (subData == null) continue;
                                HotItem item = new HotItem();
                                item.name = subData.optString("name");
                                item.code = subData.optString("code");
                                item.last = subData.optString("last");
                                item.upDownRate = subData.optString("upDownRate");
                                item.upDown = subData.optString("upDown");
                                item.h5Url = subData.optString("h5Url");
                                // Values without a sign get a leading "+": "1.2" becomes "+1.2",
                                // while "-0.5" and "+3" are unchanged. Empty values stay empty.
                                if (!TextUtils.isEmpty(item.upDown)) {
                                    if (!item.upDown.startsWith("-") && !item.upDown.startsWith("+")) {
                                        item.upDown = CommonUtils2.newBuilderString("+").append(item.upDown).toString();
                                    }
                                }
                                // Same sign rule as upDown, applied to the rate.
                                if (!TextUtils.isEmpty(item.upDownRate)) {
                                    if (!item.upDownRate.startsWith("-") && !item.upDownRate.startsWith("+")) {
                                        item.upDownRate = CommonUtils2.newBuilderString("+").append(item.upDownRate).toString();
                                    }
                                }
                                hotData.items.add(item);
                            }
                        }
                        callback.onPositionLoaded(hotData);
                    } else {
                        callback.queryFail("", "no_data");
                    }
                }
            } else {
                if (callback != null) {
                    callback.queryFail(resultBean.getResponseCode(), resultBean.getResponseMsg());
                }
            }

        } else {
            if (callback != null) {
                callback.queryFail("", "no_data");
            }
        }
    }

    /**
     * Each request above has its own error listener, so this override is left empty.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
