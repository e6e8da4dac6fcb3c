package com.mivaro.mobile.epa.ui.init;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.logon.session.FingerprintData;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.NetworkUtils;


import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class StartPageConfigLoader extends BaseEpaRequestHelper {


    private UpdateCallback<StartPageConfig> callback;

    public void setCallback(UpdateCallback<StartPageConfig> callback) {
        this.callback = callback;
    }

    /**
     * Serves a cached start page at once when allowed, then always fetches a fresh config. The
     * fresh config is stored for the next launch.
     */
    public void requestStartPageConfig(FingerprintData fingerprintData, String versionName, String platformType, String resolution, String channel) {
        String cacheConfigStr = PreferenceUtil.getString(EPApp.instance, "startpageconfig", "");
        String dateRq = "";
        int rq = 0;
        if (fingerprintData != null) {
            String fingerprintToken = fingerprintData.getFingerprintToken();
            if (!TextUtils.isEmpty(fingerprintToken) && fingerprintToken.length() == 4) {
                // A four-character token like "0315" becomes "03-15" for the request, and 315 for
                // the date check below.
                dateRq = fingerprintToken.substring(0, 2) +"-"+ fingerprintToken.substring(2);
                try {
                    rq = Integer.parseInt(fingerprintToken);
                } catch (Exception ignored) {
                }
            }
        }
        // the cached config is only offered when today (MMdd) differs from the given date
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Builds month*100 + day in the same form as rq, e.g. March 15 gives 3*100 + 15 = 315.
        int todayInt = today + (Calendar.getInstance().get(Calendar.MONTH) + 1) * 100;
        // When today matches rq, nothing is delivered here and the callback stays set, so the
        // network response delivers the config instead.
        if (todayInt != rq) {
            if (!TextUtils.isEmpty(cacheConfigStr)) {
                try {
                    JSONObject cacheConfigObject = new JSONObject(cacheConfigStr);
                    if (callback != null) {
                        StartPageConfig config = new StartPageConfig(cacheConfigObject);
                        Calendar calendar = parseDate(config.getStartTime());
                        Calendar calendar2 = parseDate(config.getEndTime());
                        if (calendar != null && calendar2 != null) {
                            long localMills = System.currentTimeMillis();
                            // The window is inclusive at both ends. Null or unparseable times mean
                            // the cache is never shown.
                            if (localMills <= calendar2.getTimeInMillis() && localMills >= calendar.getTimeInMillis()) {
                                callback.onUpdate(config);
                                // Cleared so the network response does not call back a second
                                // time. It then only refreshes the cache and prefetches the image.
                                callback = null;
                            }
                        }
                    }
                } catch (JSONException e) {
                }
            }
            // No usable cached config, so the caller gets null now rather than waiting for the
            // network.
            if (callback != null) {
                callback.onUpdate(null);
                callback = null;
            }
        }

        List<NameValuePair> valuePairs = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("versionName", versionName);
            jsonObject.put("platformType", platformType);
            jsonObject.put("resolution", resolution);
            jsonObject.put("service", "start_page_config_query");
            jsonObject.put("channel", "1");
            // The date is sent only when a valid four-character token was given.
            if (!TextUtils.isEmpty(dateRq)) {
                jsonObject.put("birthday", dateRq);
            }
            // If building or encrypting the payload throws, the request is still sent, with no
            // data pair.
            String data = EpaUtils.rsaEncryptWithFtisKey(jsonObject.toString());
            valuePairs.add(new BasicNameValuePair("data", data));
        } catch (Exception ignored) {

        }

        StringBuffer sb = new StringBuffer(EndpointConfig.getInstance().startPageUrl).append("getStartPageConfigViewNew.do");
        EpaBeanRequest2 request = new EpaBeanRequest2(sb.toString(), valuePairs, responseListener, errorListener);
        RequestManager.getInstance().addRequest(request, this, false);
    }

    private Response.Listener<ApiResponse> responseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(final ApiResponse response) {
            if (response == null) {
                if (callback != null) {
                    callback.onUpdate(null);
                }
                return;
            }
            JSONObject object = response.getJSONObjectData();
            if (object != null) {
                // Stored raw, so the next launch can rebuild a StartPageConfig from it.
                PreferenceUtil.putString(EPApp.instance, "startpageconfig", object.toString());
            }
            if (callback != null) {
                StartPageConfig config = new StartPageConfig(object);
                callback.onUpdate(config);
            } else {
                // The caller was already answered, so the image is fetched in the background for a
                // later launch. This is skipped if the file already exists, the device is offline,
                // or the network is 2G.
                String imgUrl = new StartPageConfig(object).getImgUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    String pathName = text.CommonUtils2.appendStoragePath(new StringBuilder(), "//SNEPA");
                    File pathFile = new File(pathName, CommonUtils2.getImageFileName(imgUrl));
                    if (!pathFile.exists() && NetworkUtils.isNetworkConnected()) {
                        if (!"2G".equalsIgnoreCase(EpaUtils.getNetworkType(EPApp.instance))) {
                            new ImageDownloadTask(imgUrl).execute();
                        }
                    }
                }
            }
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (callback != null) {
                callback.onUpdate(null);
            }
        }
    };

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone. Returns null for null, empty or
     * unparseable input.
     */
    private Calendar parseDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }

        // A new formatter is made on each call, because SimpleDateFormat holds parse state.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Calendar calendar = Calendar.getInstance();
            Date date = simpleDateFormat.parse(dateStr);
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            return null;
        }

    }

}
