package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.FeedFirstPageInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.QuerySubscriptionMenuTask;

/**
 * 查询栏目内容的实现
 */

public class QuerySubscriptionMenuProcessor {

    private final static String TAG = "QuerySubscriptionMenuProcessor";
    private Context context;
    private QueryMenuCallback callback;

    public QuerySubscriptionMenuProcessor(Context context, QueryMenuCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Requests column content for one customer number. The result arrives asynchronously through
     * the callback, never as a return value.
     */
    public void post(String custNum) {

        QuerySubscriptionMenuTask task = new QuerySubscriptionMenuTask(context);
        task.setParams(custNum);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();

    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult suningNetResult) {
            if (suningNetResult != null && suningNetResult.isSuccess()) {
                CommonNetResult commonNetResult = (CommonNetResult) suningNetResult;
                SuningLog.i(TAG,
                        "_fun#onResult:result success , QueryTemplateProcessor " + commonNetResult.getData());
                // The payload must be a FeedFirstPageInfoEntity inside a CommonNetResult. A
                // successful result of another type throws ClassCastException at these casts.
                FeedFirstPageInfoEntity feedFirstPageInfoEntity = (FeedFirstPageInfoEntity) commonNetResult.getData();
                if (callback != null) {
                    callback.onResult(feedFirstPageInfoEntity);
                }

            } else {
                // A failure and a successful empty payload both reach the callback as null, so the
                // two cannot be told apart there.
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (callback != null) {
                    callback.onResult(null);
                }

            }
        }
    };

    public interface QueryMenuCallback {
        void onResult(FeedFirstPageInfoEntity feedFirstPageEntity);
    }
}
