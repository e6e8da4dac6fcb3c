package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.task.ConfigPushTask;

public class ConfigPushProcessor {

    private static final String TAG = "ConfigPushProcessor";
    private Context context;
    private Handler handler;

    private static final int CONFIG_SUCCESS = 0;
    private static final int CONFIG_NETWORK_ERROR = 1;
    private static final int CONFIG_RETURN_ERROR = 2;

    public ConfigPushProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * A null result is a network error. An unsuccessful result that carries data is a returned
     * error; one without data is a network error.
     */
    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (null == result) {
                notifyResult(458840, CONFIG_NETWORK_ERROR);
            } else {
                if (!result.isSuccess()) {
                    if (result.getData() != null) {
                        notifyResult(458840, CONFIG_RETURN_ERROR);
                    } else {
                        notifyResult(458840, CONFIG_NETWORK_ERROR);
                    }
                } else {
                    notifyResult(458839, CONFIG_SUCCESS);
                }
            }
        }
    };
    /**
     * Set by post and read when notifying, so the message carries the category of the latest post,
     * not necessarily that of the finished request.
     */
    private String categoryCode;

    /**
     * arg1 holds one of the CONFIG_ status values and obj holds the category code.
     */
    private void notifyResult(int rescode, int arg) {
        if (null != handler) {
            Message msgStop = new Message();
            msgStop.what = rescode;
            msgStop.arg1 = arg;
            msgStop.obj = categoryCode;
            handler.sendMessage(msgStop);
        }
    }

    public void post(String categoryCode, int tab) {
        this.categoryCode = categoryCode;
        ConfigPushTask task = new ConfigPushTask(context);
        // The tab is sent as its decimal string; for example, 2 becomes "2".
        task.setParams(categoryCode, String.valueOf(tab));
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(listener);
        task.execute();
    }
}
