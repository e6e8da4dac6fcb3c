package com.mivaro.mobile.epa.launcher.wealth.network;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.HomePrefs;
import com.mivaro.mobile.epa.fingerprint.FingerprintManager2;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.launcher.wealth.model.HomeData;
import com.mivaro.mobile.epa.launcher.wealth.model.PopupInfo;
import com.mivaro.mobile.epa.launcher.wealth.model.WealthCatalog;
import com.mivaro.mobile.epa.logon.session.FingerprintData;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.ServerTimeUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Wealth page requests on the trade server. Each query sends its JSON body as a single "data" form
 * parameter and reports to a callback. When that callback is null, results are dropped.
 */
public class WealthApi  extends BaseEpaRequestHelper {
    public interface HomeCallback {
        void onHomeLoaded(HomeData homeData);

        void queryFail(String respCode, String info);
    }

    public interface CatalogCallback {
        void onCatalogLoaded(WealthCatalog wealthCatalog);

        void queryFail(String respCode, String info);
    }

    public interface ConcernCallback {
        void onConcernDone(int tag);

        void queryFail(String respCode, String info);
    }
    public interface PopupCallback {
        void onPopupLoaded(PopupInfo info);

        void queryFail(String respCode, String info);
    }

    /**
     * Always asks for the first page of 20 entries.
     */
    public void queryHome(String seq, HomeCallback callback) {
        StringBuilder urlBuilder = new StringBuilder();
        String url = text.CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, urlBuilder, "information/queryCGRecommendOfIndex");
        List<NameValuePair> params = new ArrayList<>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("pageSize", 20);
            obj.put("currentPage", 1);
            obj.put("pageType", "CG_JR");
            // If encoding fails, no data parameter is added and the request is still sent.
            params.add(new BasicNameValuePair("data", URLEncoder.encode(obj.toString(), "UTF-8")));
        } catch (UnsupportedEncodingException | JSONException ignored) {
        }
        EpaBeanRequest2 request = new EpaBeanRequest2(url, params, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                handleHomeResponse(response, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.queryFail("", VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });
        request.setUomParams("sy", "pUu", seq, true);
        RequestManager.getInstance().addToRequestQueue(request, "VolleyRequestController", false);
    }

    /**
     * Errors are delivered through each request's own ErrorListener, and this override does
     * nothing.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }

    /**
     * On "0000" the raw data is cached before it is parsed and handed to the callback. Any other
     * code is passed on as a failure.
     */
    private void handleHomeResponse(ApiResponse response, HomeCallback callback) {
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.queryFail("", "no_data");
            }
        } else {
            if ("0000".equals(response.getResponseCode())) {
                try {
                    SwitchConfigManager2.SwitchItem item = SwitchConfigManager2.getInstance().getItem("nativeCache");
                    // Caching runs unless the "nativeCache" switch exists with status "close", so
                    // a missing switch still caches.
                    if (item == null || !TextUtils.equals("close", item.status)) {
                        double hour = 24.0;
                        // desc overrides the 24-hour lifetime only when it is a valid amount.
                        if (item != null && !TextUtils.isEmpty(item.desc) && CommonUtils2.isValidAmount(item.desc)) {
                            hour = Double.parseDouble(item.desc);
                        }
                        // Expiry is server time in seconds plus hour*3600, truncated to whole
                        // seconds. desc "2" adds 7200, the default adds 86400, and "0.5" adds
                        // 1800.
                        String offsetTime = CommonUtils2.addAmount(String.valueOf(ServerTimeUtil.getServerTimeSeconds()), String.valueOf((long) (hour * 3600)));
                        JSONObject object = new JSONObject();
                        object.put("time", "" + offsetTime);
                        object.put("wealthnative", response.getJSONObjectData());
                        HomePrefs prefs = new HomePrefs(EPApp.instance);
                        FingerprintData data = FingerprintManager2.getInstance().getFingerprintData();
                        // Only a user with a valid token and a fingerprint user id gets a per-user
                        // key, the md5 of that id. Everyone else shares the empty key.
                        String userId = (LogonProxyUtil.getInstance().hasValidToken() && data != null && !TextUtils.isEmpty(data.getUserId())) ? data.getUserId() : "";
                        if (!TextUtils.isEmpty(userId)) {
                            prefs.saveWealthPage(com.mivaro.mobile.epa.utils.CommonUtils2.md5(userId), object.toString());
                        } else {
                            prefs.saveWealthPage("", object.toString());
                        }
                    }
                } catch (JSONException ignored) {
                }
                // Runs whether or not caching succeeded, because cache JSON errors are ignored
                // above.
                if (callback != null) {
                    JSONObject obj = response.getJSONObjectData();
                    if (obj != null) {
                        HomeData data = new HomeData();
                        data.parse(obj);
                        callback.onHomeLoaded(data);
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

    /**
     * page is sent as currentPage with a fixed size of 20. catalogId and videoGroupId are passed
     * as given.
     */
    public void queryCatalogArticles(String seq, CatalogCallback callback, int page, String catalogId, String videoGroupId) {
        StringBuilder urlBuilder = new StringBuilder();
        String url = text.CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, urlBuilder, "information/queryCatalogArticleByPage");
        List<NameValuePair> params = new ArrayList<>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("pageSize", 20);
            obj.put("currentPage", page);
            obj.put("catalogId", catalogId);
            obj.put("videoGroupId", videoGroupId);
            params.add(new BasicNameValuePair("data", URLEncoder.encode(obj.toString(), "UTF-8")));
        } catch (UnsupportedEncodingException | JSONException ignored) {
        }
        EpaBeanRequest2 request = new EpaBeanRequest2(url, params, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                handleCatalogResponse(response, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.queryFail("", VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });
        request.setUomParams("sy", "pUu", seq, true);
        RequestManager.getInstance().addToRequestQueue(request, "VolleyRequestController", false);
    }

    /**
     * Nothing is parsed when callback is null.
     */
    private void handleCatalogResponse(ApiResponse response, CatalogCallback callback) {
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.queryFail("", "no_data");
            }
        } else {
            if (callback != null) {
                // Only a non-empty code other than "0000" fails immediately. An empty code falls
                // through to parsing.
                if (!TextUtils.isEmpty(response.getResponseCode()) && !"0000".equals(response.getResponseCode())) {
                    callback.queryFail(response.getResponseCode(), response.getResponseMsg());
                } else {
                    WealthCatalog catalog = null;
                    JSONObject obj = response.getJSONObjectData();
                    if (obj != null) {
                        catalog = new WealthCatalog();
                        catalog.parse(obj);
                    }
                    if ("0000".equals(response.getResponseCode())) {
                        callback.onCatalogLoaded(catalog);
                    } else {
                        // With an empty code the catalog is delivered only if parsing produced at
                        // least one item. Otherwise the empty code and message go to queryFail.
                        if (catalog != null && catalog.items != null && catalog.items.size() > 0) {
                            callback.onCatalogLoaded(catalog);
                        } else {
                            callback.queryFail(response.getResponseCode(), response.getResponseMsg());
                        }
                    }
                }
            }
        }
    }

    /**
     * tag is not sent but echoed to onConcernDone so the caller can match the result. operate is
     * always "0".
     */
    public void concernAuthor(String authorId, final int tag, final ConcernCallback callback) {
        StringBuilder urlBuilder = new StringBuilder();
        String url = text.CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, urlBuilder, "information/concernAuthor");
        List<NameValuePair> params = new ArrayList<>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("authorId", authorId);
            obj.put("operate", "0");
            params.add(new BasicNameValuePair("data", URLEncoder.encode(obj.toString(), "UTF-8")));
        } catch (UnsupportedEncodingException | JSONException ignored) {
        }
        EpaBeanRequest2 request = new EpaBeanRequest2(url, params,
                new Response.Listener<ApiResponse>() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        handleConcernResponse(response, callback, tag);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.queryFail("", VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });
        RequestManager.getInstance().addToRequestQueue(request, "VolleyRequestController", false);
    }

    private void handleConcernResponse(ApiResponse response, ConcernCallback callback, int tag) {
        // Success also requires a data object, so a "0000" response without one is reported as
        // no_data.
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.queryFail("", "no_data");
            }
        } else {
            if ("0000".equals(response.getResponseCode())) {
                if (callback != null) {
                    callback.onConcernDone(tag);
                }
            } else {
                if (callback != null) {
                    callback.queryFail(response.getResponseCode(), response.getResponseMsg());
                }
            }
        }
    }

    public void queryPopup(final PopupCallback callback) {
        StringBuilder urlBuilder = new StringBuilder();
        String url = text.CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, urlBuilder, "lcFrontClient/queryPagePopupInfo");
        List<NameValuePair> params = new ArrayList<>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("pageCode", "dnt");
        } catch (Exception ignored) {
        }
        // Unlike the other queries, this data value is not URL-encoded.
        params.add(new BasicNameValuePair("data", obj.toString()));
        EpaBeanRequest2 request = new EpaBeanRequest2(url, params,
                new Response.Listener<ApiResponse>() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        handlePopupResponse(response, callback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.queryFail("", VolleyErrorHelper2.getErrorMessage(error));
                        }
                    }
                });
        RequestManager.getInstance().addToRequestQueue(request, "VolleyRequestController", false);
    }

    private void handlePopupResponse(ApiResponse response, PopupCallback callback) {
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.queryFail("", "no_data");
            }
        } else {
            if ("0000".equals(response.getResponseCode())) {
                if (callback != null) {
                    JSONObject obj = response.getJSONObjectData();
                    if (obj != null) {
                        // PopupInfo is built even when the data holds neither pop nor suspend, and
                        // its fields then stay null.
                        callback.onPopupLoaded(new PopupInfo(obj));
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
}
