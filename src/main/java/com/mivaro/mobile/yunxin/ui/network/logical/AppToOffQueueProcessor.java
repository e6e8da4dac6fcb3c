package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.network.task.AppToOffQueueTask;

/**
 * Submits a request to join an offline queue. The handler only ever receives a bare code, never
 * data.
 */
public class AppToOffQueueProcessor {
    private Context context;
    private Handler handler;
    private static final String TAG = "AppToOffQueueProcessor";

    public AppToOffQueueProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private void notifyResult(int i) {
        if (null != handler) {
            handler.sendEmptyMessage(i);
        }
    }

    public void post(YXUserInfo userInfo, ConversationEntity entity,
                     ProductsInfoEntity productsInfoEntity, String storeCode, String storeName,
                     String enterId, String enterName) {
        AppToOffQueueTask task = new AppToOffQueueTask(context);
        task.setParams(userInfo, entity, productsInfoEntity, storeCode, storeName, enterId, enterName);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(listener);

        task.execute();
    }

    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result == null || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                // 458774 marks failure, including a null result.
                notifyResult(458774);
                return;
            }

            // The response data is only logged and is not passed to the handler.
            SuningLog.w(TAG, "_fun#onResult:result success , result = " + result.getData());
            // 458773 marks success.
            notifyResult(458773);
        }
    };

}
