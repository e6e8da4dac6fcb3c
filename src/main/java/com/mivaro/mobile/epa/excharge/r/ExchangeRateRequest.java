package com.mivaro.mobile.epa.excharge.r;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.excharge.model.BankPriceQuotes;
import com.mivaro.mobile.epa.excharge.model.ExchangePrice;
import com.mivaro.mobile.epa.excharge.model.ExchangeRateHistory;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * Builds and queues four server calls, each with its own callback. A null response, a non-"0000"
 * code or a network error reaches the set callback as onUpdate(null).
 */
public class ExchangeRateRequest extends BaseEpaRequestHelper {
    private String historyUrl;
    private String currencyTypesUrl;
    private String detailUrl;
    private String priceUrl;

    /**
     * All four endpoint URLs are resolved from the environment config at construction. An existing
     * instance keeps the URLs it was built with.
     */
    public ExchangeRateRequest() {
        StringBuilder sb = new StringBuilder();

        historyUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),true, Environment_Config.FTIS2ServerName.trade,
                sb, "finTools/getHistoryExchangeRate.do?");

        sb = new StringBuilder();
        currencyTypesUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),true, Environment_Config.FTIS2ServerName.trade,
                sb, "finTools/queryAllCurrencyConf.do?");

        sb = new StringBuilder();
        detailUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),true, Environment_Config.FTIS2ServerName.trade,
                sb, "finTools/queryExchangeRateDetail.do?");

        sb = new StringBuilder();
        priceUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),true, Environment_Config.FTIS2ServerName.trade,
                sb, "finTools/queryExchangePrice.do?");
    }

    //历史汇率
    private UpdateCallback<ExchangeRateHistory> historyCallback;
    /**
     * Each kind of call holds one callback. Setting a new one replaces the old, and null stops
     * delivery.
     */
    public void setHistoryCallback(UpdateCallback<ExchangeRateHistory> historyCallback) {
        this.historyCallback = historyCallback;
    }
    /**
     * offeringCycle is a day count as text, "7" to "365" from the tabs. The JSON of the three
     * parameters is encrypted, then URL-encoded into "data" next to "service".
     */
    public void requestHistory(String fromCurrency,String toCurrency,String offeringCycle){
        HashMap paramsMap = CommonUtils2.twoEntryMap("baseCurrency",fromCurrency,"exchangeCurrency",toCurrency);
        paramsMap.put("offeringCycle",offeringCycle);
        JSONObject jsonObject = new JSONObject(paramsMap);
        String params = jsonObject.toString();
        String newparams = PbeCrypto.encrypt(params);

        ArrayList<NameValuePair> postParams = new ArrayList<>();
        CommonUtils2.addNameValuePair("service", "query_history_exchange_rate", postParams);
        // Java platforms always support UTF-8, so this catch does not run in practice.
        try {
            postParams.add(new BasicNameValuePair("data", URLEncoder.encode(newparams,"UTF-8")));
        } catch (UnsupportedEncodingException e) {

        }

        String url = builderUrl(historyUrl,"",postParams);

        // This is a GET with a null body, so every parameter travels in the URL.
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET,url,
                null, historyListener,historyErrorListener);
        // All four calls are queued under the same tag.
        RequestManager.getInstance().addToRequestQueue(request, "VolleyRequestController",false);
    }
    /**
     * "0000" is the only success code. For any other code the server message is shown as a toast
     * before the callback gets null.
     */
    private Response.Listener<ApiResponse> historyListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if(response == null) {
                if(historyCallback!=null) {
                    historyCallback.onUpdate(null);
                }
                return;
            }
            if(!"0000".equals(response.getResponseCode())) {
                ToastUtil.showMessage(response.getResponseMsg());
                if(historyCallback!=null) {
                    historyCallback.onUpdate(null);
                }
            }else{
                if(historyCallback!=null)
                    try {
                        JSONObject data = response.getJSONObjectData();
                        ExchangeRateHistory rateHistory = new ExchangeRateHistory(data);
                        historyCallback.onUpdate(rateHistory);
                    }catch (Exception e){

                    }
            }
        }
    };
    /**
     * Network and HTTP failures show a message, then deliver null.
     */
    private Response.ErrorListener historyErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtil.showMessage(VolleyErrorHelper2.getMessage(error));
            if(historyCallback!=null) {
                historyCallback.onUpdate(null);
            }
        }
    };

    //币种类型
    private UpdateCallback<ApiResponse> currencyTypesCallback;

    public void setCurrencyTypesCallback(UpdateCallback<ApiResponse> currencyTypesCallback) {
        this.currencyTypesCallback = currencyTypesCallback;
    }

    /**
     * Sends no encrypted data. On success the callback gets the raw ApiResponse and parses it
     * itself.
     */
    public void requestCurrencyTypes(){
        ArrayList<NameValuePair> postParams = new ArrayList<>();
        CommonUtils2.addNameValuePair("service", "list_currency_types", postParams);

        String url = builderUrl(currencyTypesUrl,"",postParams);

        // Although this is a POST, the body is null and the parameters are in the URL.
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST,url,
                null, currencyTypesListener,currencyTypesErrorListener);
        RequestManager.getInstance().addToRequestQueue(request, "VolleyRequestController",false);
    }
    private Response.Listener<ApiResponse> currencyTypesListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if(response == null) {
                if(currencyTypesCallback!=null) {
                    currencyTypesCallback.onUpdate(null);
                }
                return;
            }
            if(!"0000".equals(response.getResponseCode())) {
                ToastUtil.showMessage(response.getResponseMsg());
                if(currencyTypesCallback!=null) {
                    currencyTypesCallback.onUpdate(null);
                }
            }else{
                if(currencyTypesCallback!=null)
                    currencyTypesCallback.onUpdate(response);
            }
        }
    };
    private Response.ErrorListener currencyTypesErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtil.showMessage(VolleyErrorHelper2.getMessage(error));
            if(currencyTypesCallback!=null) {
                currencyTypesCallback.onUpdate(null);
            }
        }
    };

    //报价明细
    private UpdateCallback<BankPriceQuotes> detailCallback;
    public void setDetailCallback(UpdateCallback<BankPriceQuotes> detailCallback) {
        this.detailCallback = detailCallback;
    }

    /**
     * Uses the same encrypted-parameter scheme as requestHistory, without offeringCycle. On
     * success the callback gets BankPriceQuotes.
     */
    public void requestDetail(String fromCurrency,String toCurrency){
        HashMap paramsMap = CommonUtils2.twoEntryMap("baseCurrency",fromCurrency,"exchangeCurrency",toCurrency);
        JSONObject jsonObject = new JSONObject(paramsMap);
        String params = jsonObject.toString();
        String newparams = PbeCrypto.encrypt(params);

        ArrayList<NameValuePair> postParams = new ArrayList<>();
        CommonUtils2.addNameValuePair("service", "query_exchange_rate_Detail", postParams);
        try {
            postParams.add(new BasicNameValuePair("data", URLEncoder.encode(newparams,"UTF-8")));
        } catch (UnsupportedEncodingException e) {

        }

        String url = builderUrl(detailUrl,"", postParams);

        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET,url,
                null, detailListener,detailErrorListener);
        RequestManager.getInstance().addToRequestQueue( request, "VolleyRequestController",false);
    }

    private Response.Listener<ApiResponse> detailListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if(null == response){
                if(detailCallback!=null) {
                    detailCallback.onUpdate(null);
                }
                return;
            }
            if(!"0000".equals(response.getResponseCode())) {
                ToastUtil.showMessage(response.getResponseMsg());
                if(detailCallback!=null) {
                    detailCallback.onUpdate(null);
                }
            }else{
                if(detailCallback!=null)
                try {
                    JSONObject data = response.getJSONObjectData();
                    BankPriceQuotes priceQuotes = new BankPriceQuotes(data);
                    detailCallback.onUpdate(priceQuotes);
                }catch (Exception e){

                }
            }
        }
    };
    private Response.ErrorListener detailErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtil.showMessage(VolleyErrorHelper2.getMessage(error));
            if(detailCallback!=null) {
                detailCallback.onUpdate(null);
            }
        }
    };

    //当前汇率
    private UpdateCallback<ExchangePrice> priceCallback;
    public void setPriceCallback(UpdateCallback<ExchangePrice> priceCallback) {
        this.priceCallback = priceCallback;
    }

    /**
     * Uses the same encrypted-parameter scheme. On success the callback gets ExchangePrice.
     */
    public void requestPrice(String fromCurrency,String toCurrency){
        HashMap paramsMap = CommonUtils2.twoEntryMap("baseCurrency",fromCurrency,"exchangeCurrency",toCurrency);
        JSONObject jsonObject = new JSONObject(paramsMap);
        String params = jsonObject.toString();
        String newparams = PbeCrypto.encrypt(params);

        ArrayList<NameValuePair> postParams = new ArrayList<>();
        CommonUtils2.addNameValuePair("service", "query_exchange_price", postParams);
        try {
            postParams.add(new BasicNameValuePair("data", URLEncoder.encode(newparams,"UTF-8")));
        } catch (UnsupportedEncodingException e) {

        }

        String url = builderUrl(priceUrl,"",postParams);

        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET,url,
                null, priceListener,priceErrorListener);
        RequestManager.getInstance().addToRequestQueue(request, "VolleyRequestController",false);
    }

    private Response.Listener<ApiResponse> priceListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if(null==response) {
                if(priceCallback!=null)
                    priceCallback.onUpdate(null);
                return;
            }
            // A non-success code shows the server message, then clears the price through a null
            // update.
            if(!"0000".equals(response.getResponseCode())) {
                ToastUtil.showMessage(response.getResponseMsg());
                if(priceCallback!=null) {
                    priceCallback.onUpdate(null);
                }
            }else{
                if(priceCallback!=null){
                    JSONObject data = response.getJSONObjectData();
                    ExchangePrice price = new ExchangePrice(data);
                    priceCallback.onUpdate(price);
                }
            }
        }
    };
    private Response.ErrorListener priceErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtil.showMessage(VolleyErrorHelper2.getMessage(error));
            if(priceCallback!=null) {
                priceCallback.onUpdate(null);
            }
        }
    };
}
