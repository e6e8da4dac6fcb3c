package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ChannelNavEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.GetNewNavChannelTask;

/**
 * 升级版导航栏
 */
public class GetNewNavChannelProcessor {
    private static final String TAG = "GetNewNavChannelProcessor";
    private Context context;
    private Handler handler;
    private String tip;

    public GetNewNavChannelProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // This default tip is attached to every successful result when no tip is passed in.
        this.tip = "\u8bf7\u9009\u62e9\u60a8\u8981\u54a8\u8be2\u7684\u4e1a\u52a1\uff0c\u60a8\u4e5f\u53ef\u4ee5\u76f4\u63a5\u8f93\u5165\u5185\u5bb9\u53d1\u8d77\u54a8\u8be2";
    }

    public GetNewNavChannelProcessor(Context context, Handler handler, String tip) {
        this.context = context;
        this.handler = handler;
        // A null tip is stored as is and later set on the result.
        this.tip = tip;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                CommonNetResult commonNetResult = (CommonNetResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + commonNetResult.getData());
                ChannelNavEntity channelInfo = (ChannelNavEntity) commonNetResult.getData();
                // A successful response with null data still reports the success code, but as an
                // empty message.
                if (channelInfo != null) {
                    channelInfo.setTip(tip);
                }
                notifyResult(458835, channelInfo);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458836, null);
            }
        }
    };

    private void notifyResult(int what, ChannelNavEntity channelInfo) {
        if (handler != null) {
            // With no entity the handler gets an empty message. msg.obj is then null both for
            // failures and for successes without data.
            if (channelInfo != null) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = channelInfo;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(what);
            }
        }
    }

    /**
     * 获取升级版导航栏
     */
    public void get(String vendorcode, String sitecode) {
        // Each call builds and runs its own task with this instance's result listener.
        GetNewNavChannelTask task = new GetNewNavChannelTask(context);
        task.setParams(vendorcode, sitecode);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#get task = " + task);
        task.execute();
    }
}
