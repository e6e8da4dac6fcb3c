package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.ChannelBizInfoQueryTask;

/**
 * 渠道信息获取
 */
public class ChannelBizInfoQueryProcessor {

    private static final String TAG = "ChannelBizInfoQueryProcessor";
    private Context context;
    private Handler handler;
    private OnChannelInfoQueryListener listener;

    /**
     * The listener is not a constructor argument; call setListener before get for results to reach
     * it. If both a handler and a listener are set, both are notified.
     */
    public ChannelBizInfoQueryProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (null != result && result.isSuccess()) {
                CommonNetResult netResult = (CommonNetResult)result;
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + netResult.getData());
                ChannelBizInfoEntity channelBizInfo = (ChannelBizInfoEntity) netResult.getData();
                // Only a non-null entity whose promote switch is exactly "0" gets this code. Any
                // other switch value, including null, takes the else branch.
                if(null != channelBizInfo && "0".equals(channelBizInfo.getPromoteSwitch())) {
                    notifyResult(589906, channelBizInfo);
                } else {
                    // A null entity also lands here, and notifyResult then calls the listener's
                    // onFailed with this code even though the request succeeded.
                    notifyResult(458755, channelBizInfo);
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458756, null);
            }
        }
    };

    /**
     * All arguments are forwarded to the task in this order, and all but products are Strings, so
     * adding or reordering parameters must match setParams position by position.
     */
    public void get(String source, String businessType, String category, ProductsInfoEntity products,
                    String coherentNumber, String shopCode, String brandCode, String VenderID, String mcbuyerCode,
                    String orderId, String productCode, String lastId, String channelTraceId,
                    String taskType, String channelSendBackInfo, String channelID, String callBackURL,
                    String levelitem, String lastorderway, String sessionId, String shopFlag) {
        ChannelBizInfoQueryTask task = new ChannelBizInfoQueryTask(context);
        task.setParams(source, businessType, category, products, coherentNumber, shopCode, brandCode, VenderID,
                mcbuyerCode, orderId, productCode, lastId, channelTraceId, taskType, channelSendBackInfo,
                channelID, callBackURL, levelitem, lastorderway, sessionId, shopFlag);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#get task = " + task);
        task.execute();
    }

    public void setListener(OnChannelInfoQueryListener listener) {
        this.listener = listener;
    }

    /**
     * The code is sent as the message what. The entity, when present, goes in obj; otherwise the
     * handler gets an empty message. The listener's onSuccess or onFailed depends only on whether
     * the entity is null, not on the code.
     */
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
        if (null != listener) {
            if (null != channJson) {
                listener.onSuccess(channJson);
            } else {
                listener.onFailed(rescode);
            }
        }
    }

    public interface OnChannelInfoQueryListener {
        void onSuccess(ChannelBizInfoEntity result);

        void onFailed(int rescode);
    }
}
