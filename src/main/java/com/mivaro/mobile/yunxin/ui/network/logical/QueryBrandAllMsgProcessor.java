package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgListEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.QueryBrandAllMsgTask;

/**
 * 查询历史消息页面接口调用
 */

public class QueryBrandAllMsgProcessor {
    private static final String TAG = "QueryBrandAllMsgProcessor";

    private Context context;

    private Handler handler;

    public QueryBrandAllMsgProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Posts a history-message page query. The outcome reaches the handler as 589896 on success or
     * 589897 on failure.
     */
    public void post(String channelId, String locateTime, int pageSize) {
        QueryBrandAllMsgTask task = new QueryBrandAllMsgTask(context);
        // The task takes locateTime first, then channelId, which is not the order post() uses.
        task.setParams(locateTime, channelId, pageSize);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                CommonNetResult suningNetResult = (CommonNetResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , SubscriptionListJsonBean " + suningNetResult.getData());
                // A successful response with null data still goes out as an empty 589896 message,
                // so receivers must allow a null obj for either code.
                notifyResult(589896, (PushMsgListEntity) suningNetResult.getData());
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(589897, null);
            }
        }
    };

    private void notifyResult(int msgType, PushMsgListEntity pushMsgListEntity) {
        // With no handler the result is dropped silently.
        if (handler != null) {
            // 结果为空时只发送空消息
            if (pushMsgListEntity != null) {
                Message msg = handler.obtainMessage();
                msg.what = msgType;
                msg.obj = pushMsgListEntity;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(msgType);
            }
        }
    }

}
