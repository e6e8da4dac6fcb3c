package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.GeneralPushMessageTask;

import java.util.List;

/**
 * 一般服务传入服务码查询推送消息
 */
public class GeneralPushMessageProcessor {

    private static final String TAG = "GeneralPushMessageProcessor";

    private Context context;
    private Handler handler;
    private OnGeneralPushMessageProcessorListener listener;

    /**
     * Handler form: results arrive as messages and the listener stays null.
     */
    public GeneralPushMessageProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Listener form: results arrive through the callbacks. The handler stays null, so notifyResult
     * does nothing.
     */
    public GeneralPushMessageProcessor(Context context, OnGeneralPushMessageProcessorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void post(String serviceCode) {
        // Any throwable from building or starting the task is swallowed. In that case no message
        // or failure callback follows.
        try {
            SuningNetTask generalPushMessageTask = new GeneralPushMessageTask(context);
            ((GeneralPushMessageTask) generalPushMessageTask).setParams(serviceCode);
            generalPushMessageTask.setOnResultListener(onResultListener);
            SuningLog.i(TAG, "_fun#post:task = " + generalPushMessageTask);
            generalPushMessageTask.execute();
        } catch (Throwable e) {
        }
    }

    private void notifyResult(int what, List<PushMsgEntity> arrayList) {
        if (null != handler) {
            if (arrayList != null) {
                // obj carries the list exactly as it was received.
                Message msg = new Message();
                msg.what = what;
                msg.obj = arrayList;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(what);
            }
        }
    }

    private void notifyListener(boolean success, List<PushMsgEntity> entityList) {
        if (null != listener) {
            if (success) {
                listener.onSuccess(entityList);
            } else {
                listener.onFailed();
            }
        }
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Both channels are notified on every outcome, and whichever one was not supplied does
            // nothing.
            if ((null == result || !result.isSuccess())) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458832, null);
                notifyListener(false, null);
            } else {
                CommonNetResult<List<PushMsgEntity>> pushMessageResult = (CommonNetResult<List<PushMsgEntity>>) result;
                SuningLog.i(TAG, "_fun#onResult:result success , generalPushMessage : " + pushMessageResult.getData());
                // The list is passed on even when null. The handler then gets an empty message
                // with the success code, while onSuccess receives null.
                List<PushMsgEntity> pushMessageEntityList = pushMessageResult.getData();
                notifyResult(458825, pushMessageEntityList);
                notifyListener(true, pushMessageEntityList);
            }
        }
    };

    public interface OnGeneralPushMessageProcessorListener {

        void onFailed();

        void onSuccess(List<PushMsgEntity> entityList);
    }
}
