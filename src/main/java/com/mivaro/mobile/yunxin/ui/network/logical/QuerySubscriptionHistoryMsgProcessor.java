package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.network.task.QuerySubscriptionHistoryMsgTask;

import java.util.List;

/**
 * Results come back as Handler messages. On success obj carries the entity list, and on failure it
 * is null.
 */
public class QuerySubscriptionHistoryMsgProcessor {

    private final static String TAG = "QuerySubscriptionHistoryMsgProcessor";
    private Context context;
    private Handler handler;

    public QuerySubscriptionHistoryMsgProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * start is passed to the task unchanged. The outcome arrives later through the handler, not
     * from this call.
     */
    public void post(String custNum, int start, String category) {

        QuerySubscriptionHistoryMsgTask task = new QuerySubscriptionHistoryMsgTask(context);
        task.setPamars(custNum, start, category);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(listener);
        task.execute();
    }

    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result success , result = " + result.getData());
                // This cast is unchecked. The element type is not verified here, so a wrong
                // payload only shows up where the entities are read.
                List<PushMsgEntity> pushMsgEntities = (List<PushMsgEntity>) result.getData();
                // 查询订阅历史消息成功
                notifyResult(524401, pushMsgEntities);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                // 查询订阅历史消息失败
                notifyResult(32882, null);
            }
        }
    };

    /**
     * With no handler the result is dropped without any trace beyond the log.
     */
    private void notifyResult(int what, List<PushMsgEntity> entities) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = what;
            msg.obj = entities;
            handler.sendMessage(msg);
        }

    }
}
