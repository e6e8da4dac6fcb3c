package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity.CouponObj;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.CouponTask;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponsProcessor {
    private static final String TAG = "CouponsProcessor";

    private Context mContext;
    /**
     * Each post sets this flag and the callback reads it. If both kinds of request overlap, both
     * results are tagged with the flag of the later post.
     */
    private boolean isIndividual = true;
    private CouponsProcessorBack mCouponsProcessorBack;

    public CouponsProcessor(Context context, CouponsProcessorBack back) {
        mContext = context;
        mCouponsProcessorBack = back;
    }

    public void post(String memberId) {
        String url = YunxinChatConfig.getInstance(mContext).getIndividualSecuritiesUrl();
        isIndividual = true;
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        post(url, params);
    }

    public void post(String chatId, String storeCode, String productCode) {
        String url = YunxinChatConfig.getInstance(mContext).getCommoditySecuritiesUrl();
        isIndividual = false;
        Map<String, String> params = new HashMap<>();
        params.put("chatId", chatId);
        params.put("storeId", storeCode);
        params.put("productId", productCode);
        post(url, params);
    }


    /**
     * Both public posts share one listener, so the only thing that tells their results apart is
     * isIndividual.
     */
    private void post(String url, Map<String, String> map) {
        CouponTask couponTask = new CouponTask(mContext, url);
        couponTask.setParams(map);
        couponTask.setOnResultListener(listener);
        couponTask.execute();
    }

    SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // With no callback or a null result, the response is dropped silently.
            if (null != mCouponsProcessorBack && null != result) {
                Gson gson = new Gson();
                CommonNetResult mCommonNetResult = (CommonNetResult) result;
                try {
                    // Failure replies are also read as a JSONObject, and their "msg" is passed to
                    // failure.
                    JSONObject obj = (JSONObject) mCommonNetResult.getData();
                    if (result.isSuccess()) {
                        // If "data" is absent, array is null and toString throws inside the try.
                        // Neither callback method is then called.
                        JSONArray array = obj.optJSONArray("data");
                        CouponObj t2MsgCoupon[] = gson.fromJson(array.toString(), CouponObj[].class);
                        mCouponsProcessorBack.success(Arrays.asList(t2MsgCoupon), isIndividual);
                    } else {// 接口返回失败数据
                        mCouponsProcessorBack.failure(obj.optString("msg"), isIndividual);
                    }
                } catch (Exception e) {
                    // A cast or parse error is only logged; the caller gets neither success nor
                    // failure.
                    SuningLog.e(TAG, "_fun#new JSONObject e = " + e);
                }
            }
        }
    };

    public interface CouponsProcessorBack {
        void success(List<CouponObj> couponsObjs, boolean individual);

        void failure(String msg, boolean individual);
    }

}
