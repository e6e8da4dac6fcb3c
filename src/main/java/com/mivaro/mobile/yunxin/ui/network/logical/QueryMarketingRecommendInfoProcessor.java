package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.MarketingRecommendEntity;
import com.mivaro.mobile.yunxin.ui.network.task.QueryMarketingRecommendInfoTask;

/**
 * The context and the activity are kept separately and both are handed to every task this
 * processor builds.
 */
public class QueryMarketingRecommendInfoProcessor {
    private static final String TAG = "QueryMarketingRecommendInfoProcessor";
    private Context context;
    private SuningBaseActivity activity;
    private OnRecommendInfoQueryListener listener;

    public QueryMarketingRecommendInfoProcessor(Context context, SuningBaseActivity activity, OnRecommendInfoQueryListener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    public interface OnRecommendInfoQueryListener {
        void onResult(MarketingRecommendEntity mRecommendInfoEntity);
    }

    private void notifyListener(MarketingRecommendEntity result){
        if(listener != null){
            listener.onResult(result);
        }
    }

    /**
     * Success passes the entity, which may itself be null, and failure passes null. The listener
     * cannot tell these cases apart.
     */
    private OnResultListener resultListener = new OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if(result != null && result.isSuccess()){
                SuningLog.w(TAG,"_fun#onResult:result success , result = " + result.getData());
                MarketingRecommendEntity entity= (MarketingRecommendEntity) result.getData();
                notifyListener(entity);
            }else{
                SuningLog.w(TAG,"_fun#onResult:result is empty");
                notifyListener(null);
            }
        }
    };

    /**
     * Each call builds a new task. The five values reach setParams in the same order as declared
     * here.
     */
    public void post(String recommendType,String douliuDeviceId,String sessionId,String batchType,String getType){
        QueryMarketingRecommendInfoTask task = new QueryMarketingRecommendInfoTask(context,activity);
        task.setParams(recommendType,douliuDeviceId,sessionId,batchType,getType);
        SuningLog.i(TAG,"_fun#post:task = " + task);
        task.setOnResultListener(resultListener);
        task.execute();
    }
}
