package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.task.CheckChattingTask;

/**
 * Checks the chatting state for a channel and reports the outcome only through the handler.
 */
public class CheckChattingProcessor {

    private static final String TAG = "CheckChattingProcessor";

    private Context context;
    private Handler handler;

    public CheckChattingProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (null != result && result.isSuccess()) {
                // The data is read straight from the result, without a CommonNetResult cast.
                ChannelBizInfoEntity channelBizInfo = (ChannelBizInfoEntity) result.getData();
                SuningLog.i(TAG, "_fun#onResult:result success , ChannelBizInfo" + channelBizInfo);
                if (channelBizInfo == null) {
                    // A missing entity, missing channel info or a failed request all send this
                    // same code with no object.
                    notifyResult(458837, null);
                    return;
                }
                ChannelInfoEntity channelInfoEntity = channelBizInfo.getChannelInfoEntity();
                if (null == channelInfoEntity) {
                    notifyResult(458837, null);
                } else if ("0".equals(channelInfoEntity.getResetSwitch())) {
                    notifyResult(458838, null);
                } else {
                    notifyResult(458837, channelBizInfo);
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458837, null);
            }
        }
    };

    private void notifyResult(int rescode, ChannelBizInfoEntity channJson) {
        if (null != handler) {
            if (null != channJson) {
                Message msgStop = handler.obtainMessage();
                msgStop.what = rescode;
                msgStop.obj = channJson;
                handler.sendMessage(msgStop);
            } else {
                handler.sendEmptyMessage(rescode);
            }
        }
    }

    public void post(String channelInfo, String ext) {
        CheckChattingTask task = new CheckChattingTask(context);
        task.setParams(channelInfo, ext);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.execute();
    }
}
