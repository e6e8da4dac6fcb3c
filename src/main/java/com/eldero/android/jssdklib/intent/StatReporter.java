package com.eldero.android.jssdklib.intent;

import com.eldero.android.utilslibrary.CryptoUtils;
import com.eldero.android.utilslibrary.JLog;

import location.JsConstants;
import sdk.bridge.core.common.http.ReportApi;
import sdk.bridge.core.common.http.ServiceLocator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatReporter {

    public void reportVisit(String appId, String appKey, String minor, String peers, String address, String model, String bior, long time) {
        postStat(appId, appKey, 1, minor, peers, address, model, bior, 0, time, 0L, 0, 0L, "");
    }

    public void reportError(String appId, String appKey, String minor, String bior, int proposal, long time, String m) {
        postStat(appId, appKey, 3, minor, "", "", "", bior, 0, 0L, 0L, proposal, time, m);
    }

    public void postStat(String appid, String appkey, int logtype, String minor, String peers, String address, String model, String bior, int certify, long time, long interval,
                          int proposal, long time1, String m) {

        long timestamp = System.currentTimeMillis();
        String signature = CryptoUtils.md5(timestamp + "");
        ServiceLocator.intance.create(ReportApi.class).reportStat(JsConstants.statisticsUrl, appid, appkey, logtype, minor, peers, "2", address, model, "3", bior, certify, time, interval, proposal, time1, m, "", String.valueOf(timestamp), signature).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                JLog.logRequest("==request==" + response.toString());
                JLog.logRequest("==onResponse==" + response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                JLog.logRequest("==onFailure==" + t);
            }
        });
    }

    public void postUserInfo(String area1, String area2, String ename, String webtitle, String area3, String device, String time, String useduration, String signature) {
        ServiceLocator.intance.create(ReportApi.class).reportUserInfo(JsConstants.vStatisticsUrl, area1, area2, ename, webtitle, area3, device, time, useduration, signature).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                JLog.logRequest("==request==" + response.toString());
                JLog.logRequest("==onResponse==" + response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                JLog.logRequest("==onFailure==" + t);
            }
        });
    }
}
