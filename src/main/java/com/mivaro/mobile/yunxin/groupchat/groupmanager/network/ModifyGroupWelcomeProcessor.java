package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

/**
 * ModifyGroupWelcomeProcessor
 * Function: 修改群欢迎语接口
 */
public class ModifyGroupWelcomeProcessor {
    private static final String TAG = "ModifyGroupWelcomeProcessor";
    private Context context;
    private OnModifyGroupWelcomeListener mListener;

    /**
     * failed() receives the server's returnMsg, or null when there was no usable response.
     */
    public interface OnModifyGroupWelcomeListener {
        void succeed(boolean isSuccess);
        void failed(String message);
    }

    public ModifyGroupWelcomeProcessor(Context context) {
        this.context = context;
    }

    /**
     * Sends only when sessionId and groupId are non-empty; groupWelcome may be empty. Otherwise it
     * only logs, and the listener is never called.
     */
    public void post(String sessionId, String groupId, String groupWelcome) {
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(groupId)) {
            ModifyGroupWelcomeTask task = new ModifyGroupWelcomeTask(context);
            task.setParams(sessionId, groupId, groupWelcome);
            task.setOnResultListener(onResultListener);
            task.execute();
        } else {
            SuningLog.i(TAG, "_fun#post:" + "sessionId = " + sessionId + "groupId=" + groupId + "groupWelcome=" + groupWelcome);
        }
    }

    /**
     * Without a listener the result is dropped. The cast assumes the task returns a
     * CommonNetResult or null, which ModifyGroupWelcomeTask does.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            if (mListener != null) {
                if (suningNetResult != null) {
                    CommonNetResult result = (CommonNetResult)suningNetResult;
                    if (!suningNetResult.isSuccess()) {
                        mListener.failed((String)result.getData());
                    } else {
                        SuningLog.i(TAG, "_fun#onResult:result success , result " + result.isSuccess());
                        // Always passes true, because failure was handled in the branch above.
                        mListener.succeed(result.isSuccess());
                    }
                    return;
                } else {
                    SuningLog.w(TAG, "_fun#onResult:result is empty");
                }
                // Reached only for a null result, for example a network error, an empty body or a
                // parse exception.
                mListener.failed(null);
            }
        }
    };

    public void setListener(OnModifyGroupWelcomeListener listener) {
        this.mListener = listener;
    }
}
