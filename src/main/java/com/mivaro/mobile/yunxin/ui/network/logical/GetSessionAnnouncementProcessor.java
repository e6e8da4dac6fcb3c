package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.GetSessionAnnouncementTask;

import org.json.JSONObject;

/**
 * 获取会话公告
 */
public class GetSessionAnnouncementProcessor {
    private static final String TAG = "GetSessionAnnouncementProcessor";
    private Context context;
    private Handler handler;

    public GetSessionAnnouncementProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                CommonNetResult commonNetResult = (CommonNetResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + commonNetResult.getData());
                String sessionAnnouncement = (String) commonNetResult.getData();
                // Success and failure send the same what code. Receivers tell them apart only by
                // msg.obj, so a successful null announcement looks like a failure.
                notifyResult(524384, sessionAnnouncement);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(524384, null);
            }
        }
    };

    private void notifyResult(int what, String sessionAnnouncement) {
        if (handler != null) {
            // A null announcement yields an empty message, leaving msg.obj null.
            if (sessionAnnouncement != null) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = sessionAnnouncement;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(what);
            }
        }
    }

    /**
     * 获取会话公告
     */
    public void execute() {
        // No parameters are set on this task.
        SuningNetTask<JSONObject> task = new GetSessionAnnouncementTask(context);
        task.setOnResultListener(onResultListener);
        task.execute();
    }
}
