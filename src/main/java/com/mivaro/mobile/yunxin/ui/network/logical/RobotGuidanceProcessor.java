package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.RobotGuidanceEntity;
import com.mivaro.mobile.yunxin.ui.network.task.RobotGuidanceTask;

/**
 * 机器人回答评价: sends the user's verdict on a robot answer; the listener gets the server's
 * reply, or failed().
 */
public class RobotGuidanceProcessor {

    private static final String TAG = "RobotGuidanceProcessor";

    public interface OnRobotGuidanceListener {
        void succeed(RobotGuidanceEntity result);

        void failed();
    }

    private Context context;

    private OnRobotGuidanceListener listener;

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (listener == null) {
                return;
            }
            if (result != null && result.isSuccess()) {
                listener.succeed((RobotGuidanceEntity) result.getData());
            } else {
                SuningLog.w(TAG, "_fun#onResult:robot guidance failed");
                listener.failed();
            }
        }
    };

    public RobotGuidanceProcessor(Context context) {
        this.context = context;
    }

    public void setListener(OnRobotGuidanceListener listener) {
        this.listener = listener;
    }

    /**
     * @param evaluation "1" for a good answer, "2" for a bad one
     */
    public void post(String messageId, String evaluation, String robotId, String userId) {
        RobotGuidanceTask task = new RobotGuidanceTask(context);
        task.setParams(messageId, evaluation, robotId, userId);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();
    }
}
