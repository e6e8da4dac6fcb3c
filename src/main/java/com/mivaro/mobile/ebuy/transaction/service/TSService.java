package com.mivaro.mobile.ebuy.transaction.service;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.transaction.service.callback.GetEbuyCouponCallback;
import com.mivaro.mobile.ebuy.transaction.service.model.GetEbuyCouponResult;
import com.mivaro.mobile.ebuy.transaction.service.model.TSInjectSource;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.transaction.modle.GetEbuyCouponParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The transaction service as a module calls it: {@code TSService.with(source)} names the calling
 * module, and {@link #getEbuyCoupon} claims a coupon of an activity on the coupon server.
 */
public class TSService {

    private final TSInjectSource source;

    private TSService(TSInjectSource source) {
        this.source = source;
    }

    public static TSService with(TSInjectSource source) {
        return new TSService(source);
    }

    /**
     * Posts the claim (activity id and key, city, source, caller and the calling class) and hands
     * the answer to the callback on the main thread; a failed request answers with an empty code
     * and the error's message.
     */
    public void getEbuyCoupon(Context context, GetEbuyCouponParams params, final GetEbuyCouponCallback callback) {
        GetEbuyCouponTask task = new GetEbuyCouponTask(params, source);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> t, SuningNetResult result) {
                if (callback != null) {
                    callback.result((GetEbuyCouponResult) result.getData());
                }
            }
        });
        task.execute();
    }

    private static class GetEbuyCouponTask extends SuningJsonTask {

        private final GetEbuyCouponParams params;
        private final TSInjectSource source;

        GetEbuyCouponTask(GetEbuyCouponParams params, TSInjectSource source) {
            this.params = params;
            this.source = source;
        }

        @Override
        public int getMethod() {
            return METHOD_POST;
        }

        @Override
        public String getUrl() {
            return SuningUrl.QUAN_SUNING_COM + "getEbuyCoupon.do";
        }

        @Override
        public List<NameValuePair> getRequestBody() {
            List<NameValuePair> body = new ArrayList<>();
            body.add(new BasicNameValuePair("actId", params.getActId()));
            body.add(new BasicNameValuePair("actKey", params.getActKey()));
            body.add(new BasicNameValuePair("cityId", params.getCityId()));
            body.add(new BasicNameValuePair("sourceId", params.getSourceId()));
            body.add(new BasicNameValuePair("callerId", params.getCallerId()));
            body.add(new BasicNameValuePair("modeClassName", params.getModeClassName()));
            body.add(new BasicNameValuePair("bonusTrigerId", params.getBonusTrigerId()));
            body.add(new BasicNameValuePair("sliderToken", params.getSliderToken()));
            body.add(new BasicNameValuePair("smsCode", params.getSmsCode()));
            body.add(new BasicNameValuePair("uuid", params.getUuid()));
            body.add(new BasicNameValuePair("vcsCode", params.getVcsCode()));
            body.add(new BasicNameValuePair("injectSource", source.name()));
            return body;
        }

        @Override
        public SuningNetResult onNetResponse(JSONObject response) {
            GetEbuyCouponResult result = new GetEbuyCouponResult(response.optString("resultCode"),
                    response.optString("resultMsg"), response.optString("mobileNum"), response);
            return new BasicNetResult("0".equals(result.getResultCode()), result);
        }

        @Override
        public SuningNetResult onNetErrorResponse(SuningNetError error) {
            return new BasicNetResult(false, new GetEbuyCouponResult("", error.getMessage(), "", null));
        }
    }
}
