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
import com.mivaro.mobile.yunxin.ui.network.task.ChannelInfoQueryByOrderNumTask;

/**
 * Queries channel info by order number, merges it into a ChannelBizInfoEntity and reports only
 * through the handler.
 */
public class ChannelInfoQueryByOrderNumProcessor {
    private static final String TAG = "ChannelInfoQueryByOrderNumProcessor";
    private Context context;
    private Handler handler;
    private ChannelBizInfoEntity mChannelBizInfoEntity;

    /**
     * The given entity may be null; one is created on the first success. The same instance is then
     * mutated by every later result.
     */
    public ChannelInfoQueryByOrderNumProcessor(Context context, Handler handler, ChannelBizInfoEntity channelBizInfoEntity) {
        this.context = context;
        this.handler = handler;
        mChannelBizInfoEntity = channelBizInfoEntity;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (null != result && result.isSuccess()) {
                CommonNetResult netResult = (CommonNetResult) result;
                ChannelInfoEntity channInfoEntity = (ChannelInfoEntity) netResult.getData();
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + netResult);
                if(mChannelBizInfoEntity == null) {
                    mChannelBizInfoEntity = new ChannelBizInfoEntity();
                }
                // Each success overwrites the channel info and trace id on the shared entity, so
                // the latest response wins.
                mChannelBizInfoEntity.setChannelInfoEntity(channInfoEntity);
                mChannelBizInfoEntity.setTraceId(channInfoEntity.traceId);
                // The success path always passes a non-null entity, so the handler receives it as
                // obj.
                notifyResult(458755, mChannelBizInfoEntity);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458756, null);
            }
        }
    };

    public void get(String source, String businessType, String category, ProductsInfoEntity products,
                    String coherentNumber, String shopCode, String brandCode, String VenderID, String mcbuyerCode,
                    String orderId, String productCode, String lastId) {
        ChannelInfoQueryByOrderNumTask task = new ChannelInfoQueryByOrderNumTask(context);
        task.setParams(source, businessType, category, products, coherentNumber, shopCode, brandCode, VenderID,
                mcbuyerCode, orderId, productCode, lastId);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.execute();
    }

    /**
     * Without a handler, results are dropped.
     */
    private void notifyResult(int rescode, ChannelBizInfoEntity channJson) {
        if (null != handler) {
            if (null != channJson) {
                Message msgStop = new Message();
                msgStop.what = rescode;
                msgStop.obj = channJson;
                handler.sendMessage(msgStop);
            } else {
                handler.sendEmptyMessage(rescode);
            }
        }
    }
}
