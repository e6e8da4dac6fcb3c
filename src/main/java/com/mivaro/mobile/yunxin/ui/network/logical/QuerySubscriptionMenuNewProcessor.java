package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.FeedEachPageInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.QuerySubscriptionMenuNewTask;

/**
 * 查询栏目内容的实现
 */

public class QuerySubscriptionMenuNewProcessor {

    private final static String TAG = "QuerySubscriptionMenuNewProcessor";
    private Context context;
    private QueryMenuCallback callback;

    public QuerySubscriptionMenuNewProcessor(Context context, QueryMenuCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Each call starts a separate task. Results of overlapping calls reach the same callback
     * untagged, so arrival order decides what the caller sees.
     */
    public void post(String module, String lastTime, String page, String feedId) {

        QuerySubscriptionMenuNewTask task = new QuerySubscriptionMenuNewTask(context);
        task.setParams(module, lastTime, page, feedId);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();

    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult suningNetResult) {
            // When set, the callback is called for every result. Null means the request failed, or
            // it succeeded with no data.
            if (suningNetResult != null && suningNetResult.isSuccess()) {
                CommonNetResult commonNetResult = (CommonNetResult) suningNetResult;
                SuningLog.i(TAG,
                        "_fun#onResult:result success , QueryTemplateProcessor " + commonNetResult.getData());
                // Assumes a successful result is a CommonNetResult carrying a
                // FeedEachPageInfoEntity. Any other payload type throws ClassCastException here.
                FeedEachPageInfoEntity feedFirstPageInfoEntity = (FeedEachPageInfoEntity) commonNetResult.getData();
                if (callback != null) {
                    callback.onResult(feedFirstPageInfoEntity);
                }

            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (callback != null) {
                    callback.onResult(null);
                }

            }
        }
    };

    public interface QueryMenuCallback {
        void onResult(FeedEachPageInfoEntity feedFirstPageEntity);
    }
}
