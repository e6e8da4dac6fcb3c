package com.mivaro.mobile.epa.launcher.loan.data;


import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.launcher.loan.model.LoanAdvertModel;
import com.mivaro.mobile.epa.launcher.loan.model.LoanHomeModel;
import com.mivaro.mobile.epa.launcher.loan.model.LoanMallModel;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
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

import text.CommonUtils2;

/**
 * Loan tab requests on the trade server: the loan floors, the consumer mall and the advert slots.
 * Each sends its JSON body as one "data" form parameter and answers its callback; a null callback
 * drops the result. A good advert answer is also cached for a day under the key the tab reads at
 * start.
 */
public class LoanRepository extends BaseEpaRequestHelper {
    public static final String ADVERT_CACHE_KEY = "loan_new_advert_cache_key";
    private static final long ADVERT_CACHE_MILLIS = 24L * 3600L * 1000L;

    public interface LoanDataCallback {
        void onLoanDataLoaded(LoanHomeModel model);

        void onLoanDataFailed(String requestCode, String reponseCode);
    }

    public interface AdvertCallback {
        void onAdvertLoaded(LoanAdvertModel model);

        void onAdvertFailed(String requestCode, String reponseCode);
    }

    public interface ConsumeCallback {
        void onMallLoaded(LoanMallModel model);

        void onMallFailed(String requestCode, String reponseCode);
    }

    private interface Handler {
        void onData(JSONObject data);

        void onFail(String code, String msg);
    }

    public void requestLoanData(String cityCode, final LoanDataCallback callback) {
        post("loanHome/queryLoanHome", cityCode, new Handler() {
            @Override
            public void onData(JSONObject data) {
                if (callback != null) {
                    LoanHomeModel model = new LoanHomeModel();
                    model.parse(data);
                    callback.onLoanDataLoaded(model);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                if (callback != null) {
                    callback.onLoanDataFailed(code, msg);
                }
            }
        });
    }

    public void requestMall(String cityCode, final ConsumeCallback callback) {
        post("loanHome/queryConsumeMall", cityCode, new Handler() {
            @Override
            public void onData(JSONObject data) {
                if (callback != null) {
                    callback.onMallLoaded(new LoanMallModel(data));
                }
            }

            @Override
            public void onFail(String code, String msg) {
                if (callback != null) {
                    callback.onMallFailed(code, msg);
                }
            }
        });
    }

    public void requestAdvert(final AdvertCallback callback) {
        post("loanHome/queryLoanAdverts", null, new Handler() {
            @Override
            public void onData(JSONObject data) {
                try {
                    JSONObject cache = new JSONObject(data.toString());
                    cache.put("time", String.valueOf(ServerTimeUtil.getCurrentTime() + ADVERT_CACHE_MILLIS));
                    PreferenceUtil.putString(EPApp.instance, ADVERT_CACHE_KEY, cache.toString());
                } catch (JSONException ignored) {
                }
                if (callback != null) {
                    callback.onAdvertLoaded(new LoanAdvertModel(data));
                }
            }

            @Override
            public void onFail(String code, String msg) {
                if (callback != null) {
                    callback.onAdvertFailed(code, msg);
                }
            }
        });
    }

    /**
     * Answers onData only for code "0000" with a data object; anything else goes to onFail.
     */
    private void post(String path, String cityCode, final Handler handler) {
        StringBuilder urlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, urlBuilder, path);
        List<NameValuePair> params = new ArrayList<>();
        JSONObject obj = new JSONObject();
        try {
            if (cityCode != null) {
                obj.put("cityCode", cityCode);
            }
            params.add(new BasicNameValuePair("data", URLEncoder.encode(obj.toString(), "UTF-8")));
        } catch (UnsupportedEncodingException | JSONException ignored) {
        }
        EpaBeanRequest2 request = new EpaBeanRequest2(url, params, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response == null || response.getJSONObjectData() == null) {
                    handler.onFail("", "no_data");
                } else if (!"0000".equals(response.getResponseCode())) {
                    handler.onFail(response.getResponseCode(), response.getResponseMsg());
                } else {
                    handler.onData(response.getJSONObjectData());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.onFail("", VolleyErrorHelper2.getErrorMessage(error));
            }
        });
        RequestManager.getInstance().addToRequestQueue(request, "VolleyRequestController", false);
    }

    /**
     * Errors reach each request's own listener; this one has nothing to do.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
