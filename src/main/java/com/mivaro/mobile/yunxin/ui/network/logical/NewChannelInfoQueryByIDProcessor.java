package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.NewChannelInfoQueryByIDTask;

/**
 * 根据渠道信息滚动查询渠道信息接口processor
 */
public class NewChannelInfoQueryByIDProcessor {

    private static final String TAG = "NewChannelInfoQueryByIDProcessor";
    private Context context;
    private Handler handler;
    private boolean mChannelNavigationFlag = false;//待分流频道户获取频道信息通知标志，带分流频道为true,其余为false
    private ChannelBizInfoEntity mChannelBizInfoEntity;

    /**
     * The passed entity is kept and filled in on success, so the caller's object is the one sent
     * back in the message.
     */
    public NewChannelInfoQueryByIDProcessor(Context context, Handler handler,ChannelBizInfoEntity channelInfoEntity) {
        this.context = context;
        this.handler = handler;
        mChannelBizInfoEntity = channelInfoEntity;
    }

    /**
     * 通知异步任务结果给handler
     *
     * @param what 返回码
     */
    private void notifyResult(int what, ChannelBizInfoEntity obj) {
        if (handler != null) {
            if (obj != null) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = obj;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(what);
            }
        }
    }

    /**
     * 根据渠道id滚动查询渠道信息
     */
    public void post(String memberCode, String channelID) {
        // The arguments are swapped on purpose: this overload takes memberCode first, but the full
        // post takes channelID first. Every other field is sent as an empty string, and appInfo as
        // null.
        post(channelID, memberCode, "", null, "", "", "", "", "", "", "", "");
    }

    /**
     * Returns this for chaining. It must be set before the result arrives, because the listener
     * reads the flag only when it picks the message code.
     */
    public NewChannelInfoQueryByIDProcessor setChannelNavigationFlag(boolean flag) {
        mChannelNavigationFlag = flag;
        return this;
    }

    public void post(String channelID, String memberCode, String deviceId, ProductsInfoEntity appInfo,
                     String traceId, String extend, String extend1, String extend2,
                     String cityCode, String platformId, String rd1, String rd2) {
        SuningNetTask task = new NewChannelInfoQueryByIDTask(context);
        ((NewChannelInfoQueryByIDTask) task).setParams(channelID, memberCode, deviceId, appInfo,
                traceId, extend, extend1, extend2, cityCode, platformId, rd1, rd2);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.execute();
    }

    /**
     * 异步请求任务返回结果监听器
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @SuppressWarnings({"rawtypes", "unchecked"})
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // A null result, a non-success result and a result without data all take this path,
            // and no entity is sent with it.
            if (result == null || !result.isSuccess()
                    || ((CommonNetResult) result).getData() == null) { //返回为空 或者服务请求异常
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                // The navigation flag selects which pair of message codes is used, on both the
                // failure and the success path.
                if (mChannelNavigationFlag) {
                    notifyResult(589860, null);
                } else {
                    notifyResult(458756, null);
                }

                return;
            }

            ChannelInfoEntity channelInfo = (ChannelInfoEntity) ((CommonNetResult) result).getData();

            SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + channelInfo);
            // When no entity was supplied, one is created here and reused by later results of this
            // processor.
            if (mChannelBizInfoEntity == null) {
                mChannelBizInfoEntity = new ChannelBizInfoEntity();
            }
            mChannelBizInfoEntity.setChannelInfoEntity(channelInfo);
            mChannelBizInfoEntity.setTraceId(channelInfo.traceId);
            if (mChannelNavigationFlag) {
                notifyResult(589859, mChannelBizInfoEntity);
            } else {
                notifyResult(458755, mChannelBizInfoEntity);
            }

        }

    };
}
