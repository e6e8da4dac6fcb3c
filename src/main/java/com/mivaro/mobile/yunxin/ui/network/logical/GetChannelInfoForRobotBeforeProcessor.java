package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.task.NewCheckChattingTask;

/**
 * Checks, before the robot chat, whether the channel must be reset. 589908 means no reset; 589907
 * covers both a needed reset and any failure.
 */
public class GetChannelInfoForRobotBeforeProcessor {

    private static final String TAG = "GetChannelInfoForRobotBeforeProcessor";
    private Context context;
    private Handler handler;

    public GetChannelInfoForRobotBeforeProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void post(String newWarms, String traceId) {

        SuningNetTask newCheckChattingTask = new NewCheckChattingTask(context);
        ((NewCheckChattingTask) newCheckChattingTask).setParams(newWarms, traceId);
        newCheckChattingTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + newCheckChattingTask);
        newCheckChattingTask.execute();
    }

    private void notifyResult(int what, ChannelBizInfoEntity channelBizInfoResult) {
        if (null != handler) {
            if (channelBizInfoResult != null) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = channelBizInfoResult;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(what);
            }
        }
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Failure, null data and missing channel info all send an empty 589907 with no entity
            // attached.
            if ((null == result || !result.isSuccess())) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(589907, null);
            } else {
                ChannelBizInfoEntity channelBizInfoResult = (ChannelBizInfoEntity) result.getData();
                SuningLog.i(TAG, "_fun#onResult:result success , ChannelBizInfo" + channelBizInfoResult);
                if (channelBizInfoResult == null) {
                    notifyResult(589907, null);
                    return;
                }
                ChannelInfoEntity channelInfoResult = channelBizInfoResult.getChannelInfoEntity();
                if (channelInfoResult == null) {
                    notifyResult(589907, null);
                    return;
                }
                // Only the exact string "0" skips the reset. Null or any other value sends 589907
                // with the entity attached, so a handler tells a reset from a failure by msg.obj
                // being non-null.
                if ("0".equals(channelInfoResult.getResetSwitch())) {
                    //渠道重置不需要
                    notifyResult(589908, channelBizInfoResult);
                } else {
                    //渠道重置需要
                    notifyResult(589907, channelBizInfoResult);
                }
            }
        }
    };
}
