package com.mivaro.mobile.epa.mobilerecharge.regulartask.api;

import android.text.TextUtils;

import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.net.JsonResponseListener;
import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.net.RequestParams;
import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.net.RequestSender;

/**
 * Static wrappers for the regular-task endpoints. Every call packs its fields into one encrypted
 * "data" query parameter, and results arrive on the listener.
 */
public class RegularTaskApi {
    public static void listTasksByPage(int currentPage,
                                       JsonResponseListener responseListener) {
        RequestParams requestParams = new RequestParams();

        requestParams.put("version", "1.0");
        // Pages are fixed at 30 entries; currentPage is sent as given.
        requestParams.put("currentPage", String.valueOf(currentPage));
        requestParams.put("pageSize", "30");

        String url = buildRequestUrl(RegularTaskUrls.getInstance().taskBillsUrl, requestParams);
        RequestSender.send(url, responseListener);
    }

    public static void listMonthlyTasks(
            JsonResponseListener responseListener) {
        RequestParams requestParams = new RequestParams();

        requestParams.put("version", "1.0");

        String url = buildRequestUrl(RegularTaskUrls.getInstance().listTasksUrl, requestParams);
        RequestSender.send(url, responseListener);
    }

    public static void getTaskDetail(String taskNo, String mobileNo,
                                     JsonResponseListener responseListener) {
        RequestParams requestParams = new RequestParams();

        requestParams.put("version", "1.0");
        requestParams.put("taskNo", taskNo);
        requestParams.put("partner", "EPP_REGULAR_ANDROID");
        requestParams.put("mobileNo", mobileNo);

        String url = buildRequestUrl(RegularTaskUrls.getInstance().taskDetailUrl, requestParams);
        RequestSender.send(url, responseListener);
    }

    public static void queryPriceInfo(String mobileNo,
                                       JsonResponseListener responseListener) {
        RequestParams requestParams = new RequestParams();

        requestParams.put("version", "1.0");
        requestParams.put("partner", "EPP_REGULAR_ANDROID");
        requestParams.put("mobileNo", mobileNo);

        String url = buildRequestUrl(RegularTaskUrls.getInstance().priceInfoUrl, requestParams);
        RequestSender.send(url, responseListener);
    }

    public static void getFirstRechargeDate(int rechargeDay, int opType, String taskNo, JsonResponseListener responseListener) {
        RequestParams requestParams = new RequestParams();

        // opType is stored as a number, so it appears unquoted in the JSON, unlike the string
        // fields.
        requestParams.put("opType", opType);
        // A null or empty taskNo leaves the key out entirely rather than sending it blank.
        if (!TextUtils.isEmpty(taskNo)){
            requestParams.put("taskNo", taskNo);
        }
        requestParams.put("rechargeDay", String.valueOf(rechargeDay));
        requestParams.put("version", "1.0");

        String url = buildRequestUrl(RegularTaskUrls.getInstance().firstRechargeDateUrl, requestParams);
        RequestSender.send(url, responseListener);
    }

    public static void countTasks(
            JsonResponseListener responseListener) {
        RequestParams requestParams = new RequestParams();

        requestParams.put("version", "1.0");

        // postRequest only builds the same data= URL and hands it to RequestSender, like the
        // direct calls.
        postRequest(RegularTaskUrls.getInstance().taskCountUrl, requestParams, responseListener);
    }

    public static void createTask(String mobileNo, String remarkName,
                                  String productPrice, int rechargeDay, JsonResponseListener responseListener) {
        RequestParams requestParams = new RequestParams();

        requestParams.put("version", "1.0");
        requestParams.put("mobileNo", mobileNo);
        requestParams.put("remarkName", remarkName);
        requestParams.put("productPrice", productPrice);
        requestParams.put("rechargeDay", String.valueOf(rechargeDay));
        requestParams.put("businessType", "0");
        requestParams.put("partner", "EPP_REGULAR_ANDROID");
        requestParams.put("clientIp", "1.1.1.1");
        requestParams.put("appToken", "token");



        String url = buildRequestUrl(RegularTaskUrls.getInstance().createTaskUrl, requestParams);
        RequestSender.send(url, responseListener);
    }

    /**
     * Nothing is added here, so params must already hold every field the endpoint needs, including
     * version.
     */
    public static void modifyTask(RequestParams params,
                                  JsonResponseListener responseListener) {
        postRequest(RegularTaskUrls.getInstance().modifyTaskUrl, params, responseListener);
    }

    public static void deleteTask(String taskNo, String rechargeDay, JsonResponseListener responseListener) {
        RequestParams requestParams = new RequestParams();

        requestParams.put("version", "1.0");
        requestParams.put("taskNo", taskNo);
        requestParams.put("rechargeDay", String.valueOf(rechargeDay));


        postRequest(RegularTaskUrls.getInstance().deleteTaskUrl, requestParams, responseListener);
    }

    private static void postRequest(String url, RequestParams params,
                                    JsonResponseListener responseListener) {
        url = buildRequestUrl(url, params);
        RequestSender.send(url, responseListener);
    }

    /**
     * Appends "data=" and the encrypted JSON straight after baseUrl, which must already end in "?"
     * or "&". For example "…/getRegularTaskDetail?" becomes
     * "…/getRegularTaskDetail?data=<ciphertext>". An empty baseUrl or null params returns baseUrl
     * unchanged.
     */
    private static String buildRequestUrl(String baseUrl, RequestParams params) {
        if (TextUtils.isEmpty(baseUrl) || params == null) {
            return baseUrl;
        }
        StringBuilder sb = new StringBuilder();

        sb.append(baseUrl);
        sb.append("data=");
        sb.append(params.encryptParams());

        return sb.toString();
    }
}
