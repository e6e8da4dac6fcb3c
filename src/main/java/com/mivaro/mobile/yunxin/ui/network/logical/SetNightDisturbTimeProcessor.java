package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.task.SetNightDisturbTimeTask;

/**
 * 设置夜间免打扰时间: saves the quiet hours and tells the Handler 589879 when they were saved and
 * 589880 (with the server's message, if any) when not.
 */
public class SetNightDisturbTimeProcessor {

    private static final String TAG = "SetNightDisturbTimeProcessor";

    private Context context;

    private Handler handler;

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (handler == null) {
                return;
            }
            Message message = new Message();
            if (result != null && result.isSuccess()) {
                message.what = 589879;
            } else {
                SuningLog.w(TAG, "_fun#onResult:set night disturb time failed");
                message.what = 589880;
                message.obj = result == null ? null : result.getData();
            }
            handler.sendMessage(message);
        }
    };

    public SetNightDisturbTimeProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void post(String psaId, String start, String end) {
        SetNightDisturbTimeTask task = new SetNightDisturbTimeTask(context);
        task.setParams(psaId, start, end);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();
    }
}
