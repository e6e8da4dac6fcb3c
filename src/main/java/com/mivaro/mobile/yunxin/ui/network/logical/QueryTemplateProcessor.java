package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.QueryTemplateTask;

import org.json.JSONObject;

/**
 * Description: 查询模板名
 */

public class QueryTemplateProcessor {

    private final static String TAG = "QueryTemplateProcessor";
    private Context context;
    private QueryTemplateCallback callback;

    public QueryTemplateProcessor(Context context, QueryTemplateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void post(String busiCode) {

        QueryTemplateTask task = new QueryTemplateTask(context);
        task.setParams(busiCode);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();

    }

    /**
     * Only a flag of "1" reaches the callback. Every other outcome is logged or silently dropped,
     * so the callback never hears about failures.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult suningNetResult) {
            if (suningNetResult != null && suningNetResult.isSuccess()) {
                CommonNetResult commonNetResult = (CommonNetResult) suningNetResult;
                SuningLog.i(TAG,
                        "_fun#onResult:result success , QueryTemplateProcessor " + commonNetResult.getData());
                JSONObject data = (JSONObject) commonNetResult.getData();
                // A successful result without data ends here, with no callback and no log line.
                if (data == null) {
                    return;
                }
                // optString returns "" for a missing key. A missing flag therefore fails the
                // check, and a missing template would be passed on as "".
                String flag = data.optString("flag");
                String template = data.optString("template");
                if ("1".equals(flag)) {
                    if (callback != null) {
                        callback.success(template);
                    }
                }

            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
            }
        }
    };

    public interface QueryTemplateCallback {
        void success(String template);
    }
}
