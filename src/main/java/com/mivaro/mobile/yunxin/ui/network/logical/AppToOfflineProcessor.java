package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.network.task.AppToOfflineTask;

/**
 * Sends the offline request without setting a result listener, so nothing is ever reported back to
 * the handler.
 */
public class AppToOfflineProcessor {
    private Context context;
    private Handler handler;
    private static final String TAG = "AppToOfflineProcessor";

    public AppToOfflineProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void post(ConversationEntity entity, boolean ingoreReconnect) {
        AppToOfflineTask task = new AppToOfflineTask(context);
        task.setParams(entity, ingoreReconnect);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();
    }
}
