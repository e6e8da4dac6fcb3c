package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.task.YXLogOutTask;

/**
 * 注销业务逻辑
 */

public class YXLogOutProcessor {

    private static final String TAG = "YXLogOutProcessor";
    private Context context;

    public YXLogOutProcessor(Context context) {
        this.context = context;
    }

    /**
     * No result listener is set on the task, so the caller gets no notice of the logout outcome.
     */
    public void post(String userId) {
        YXLogOutTask task = new YXLogOutTask(context);
        task.setParams(userId);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();
    }
}
