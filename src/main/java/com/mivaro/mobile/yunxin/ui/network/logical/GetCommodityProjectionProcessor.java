package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.GoodsShadowResultEntity;
import com.mivaro.mobile.yunxin.ui.network.task.GetCommodityProjectionTask;

/**
 * Posts a goods shadow entity with a trace id and reports back only through the listener.
 */
public class GetCommodityProjectionProcessor {

    private static final String TAG = "GetCommodityProjectionProcessor";

    public interface OnGetCommodityProjectionListener {

        void onFailed(GoodsShadowResultEntity goodsShadowResultEntity);

        void onSuccess(GoodsShadowResultEntity goodsShadowResultEntity);
    }

    private Context context;
    private OnGetCommodityProjectionListener listener;

    public GetCommodityProjectionProcessor(Context context, OnGetCommodityProjectionListener commodityProjectionListener) {
        this.context = context;
        this.listener = commodityProjectionListener;
    }

    public void post(GoodsShadowResultEntity goodsShadowResultEntity, String traceId) {

        SuningNetTask getCommodityProjectionTask = new GetCommodityProjectionTask(context);
        ((GetCommodityProjectionTask) getCommodityProjectionTask).setParams(goodsShadowResultEntity, traceId);
        SuningLog.i(TAG, "_fun#post:task = " + getCommodityProjectionTask);
        getCommodityProjectionTask.setOnResultListener(onResultListener);
        getCommodityProjectionTask.execute();
    }

    private void notifyListener(boolean success, GoodsShadowResultEntity goodsShadowResultEntity) {
        if (null != listener) {
            if (success) {
                listener.onSuccess(goodsShadowResultEntity);
            } else {
                // The failure callback also receives the entity, which may be null.
                listener.onFailed(goodsShadowResultEntity);
            }
        }
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult suningNetResult) {
            // A null result is only logged, and neither callback is called.
            if (suningNetResult == null) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
            } else {
                // An unsuccessful result still has its data cast to GoodsShadowResultEntity and
                // passed to onFailed.
                if (!suningNetResult.isSuccess()) {
                    GoodsShadowResultEntity commodityProjectionResult = (GoodsShadowResultEntity) suningNetResult.getData();
                    notifyListener(false, commodityProjectionResult);
                } else {
                    GoodsShadowResultEntity commodityProjectionResult = (GoodsShadowResultEntity) suningNetResult.getData();
                    notifyListener(true, commodityProjectionResult);
                }
            }
        }
    };

}
