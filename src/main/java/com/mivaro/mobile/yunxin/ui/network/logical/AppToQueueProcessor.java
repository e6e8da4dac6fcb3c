package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.AppToQueueTask;

/**
 * Submits a request to join an online queue and forwards the whole typed result to the handler.
 */
public final class AppToQueueProcessor {
    private Context context;
    private Handler handler;
    private static final String TAG = "AppToQueueProcessor";

    public AppToQueueProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * On success obj is the full CommonNetResult, not its data, so receivers call getData
     * themselves. A null result becomes an empty message.
     */
    private void notifyResult(int i, CommonNetResult<ChannelInfoEntity> result) {
        if (null != handler) {
            if (null != result) {
                Message msg = new Message();
                msg.what = i;
                msg.obj = result;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(i);
            }
        }
    }

    /**
     * Every argument goes to setParams in the same order, so keep the two lists aligned when
     * adding a field.
     */
    public void post(YXUserInfo userinfo, ConversationEntity entity,
                     ProductsInfoEntity product, String appId, String packageName, String productSkuId,
                     String enterId, String enterName, String lastGroup, String lastMessage,
                     String longitude, String latitude, String osMessage, String searchKeyword, String isFromV1) {
        AppToQueueTask task = new AppToQueueTask(context);
        task.setParams(userinfo, entity, product, appId, packageName, productSkuId,
                enterId, enterName, lastGroup, lastMessage,
                longitude, latitude, osMessage, searchKeyword, isFromV1);
        SuningLog.i(TAG, "post task = " + task);
        task.setOnResultListener(listener);
        task.execute();
    }

    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result == null || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                // 458760 marks failure and carries no payload.
                notifyResult(458760, null);
                return;
            }

            SuningLog.w(TAG, "_fun#onResult:result success , result = " + result);
            // 458759 marks success. The cast is unchecked, so the task must produce
            // ChannelInfoEntity data.
            notifyResult(458759, (CommonNetResult<ChannelInfoEntity>) result);
        }
    };

}
