package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.bean.QueryTabActivityEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

/**
 * Runs one catalog activity query per post and forwards the outcome to a single listener.
 */
public class YXQueryCatalogActivityProcessor {
    private static final String TAG = "YXQueryCatalogActivityProcessor";
    private Context context;
    private OnYXQueryCatalogActivityListener mListener;
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            // The listener is read when the result arrives, so a listener set after post still
            // gets this result. Without one, the result is dropped.
            if (mListener == null) {
                return;
            }
            // The task returns null for network errors, empty or unsuccessful replies and parse
            // failures. All of these reach failed(null).
            if (suningNetResult != null) {
                CommonNetResult result = (CommonNetResult) suningNetResult;
                if (!result.isSuccess()) {
                    // A failure result is expected to carry a String message.
                    mListener.failed((String) result.getData());
                } else {
                    SuningLog.i(TAG, "_fun#onResultListener:result success , TabActivityEntity " + result.getData());
                    mListener.succeed((QueryTabActivityEntity) result.getData());
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:TabActivityEntity is empty");
                mListener.failed(null);
            }
        }
    };

    public YXQueryCatalogActivityProcessor(Context context) {
        this.context = context;
    }

    /**
     * A new task is made per call, so overlapping posts all report to the same listener.
     */
    public void post(String sessionId, String groupId) {
        YXQueryCatalogActivityTask task = new YXQueryCatalogActivityTask(context);
        task.setParams(sessionId, groupId);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:YXQueryCatalogActivityTask = " + task);
        task.execute();
    }

    public void setListener(OnYXQueryCatalogActivityListener mListener) {
        this.mListener = mListener;
    }

    public interface OnYXQueryCatalogActivityListener {
        void failed(String msg);

        void succeed(QueryTabActivityEntity response);
    }
}
