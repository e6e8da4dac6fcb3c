package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.PushCategoryInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.GetPushCategoryInfoTask;

/**
 * Fetches push category info and reports through a handler or a listener, depending on which
 * constructor was used.
 */
public class GetPushCategoryInfoProcessor {

    private static final String TAG = "GetPushCategoryInfoProcessor";
    private Context context;
    private Handler handler;
    private OnGetPushCategoryInfoListener listener;

    /**
     * Handler only: the listener stays null, and there is no setter for it.
     */
    public GetPushCategoryInfoProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Listener only: the handler stays null, so no messages are sent.
     */
    public GetPushCategoryInfoProcessor(Context context, OnGetPushCategoryInfoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null) {
                if (result.isSuccess()) {
                    CommonNetResult commonNetResult = (CommonNetResult) result;
                    PushCategoryInfoEntity pushCategoryInfo = (PushCategoryInfoEntity) commonNetResult.getData();
                    SuningLog.i(TAG, "_fun#onResult:result success , push category info : " + commonNetResult.getData());
                    // Success with null data still sends the success code, as an empty message,
                    // and calls onSuccess with null.
                    notifyResult(458777, pushCategoryInfo);
                    notifyListener(true, pushCategoryInfo);
                } else {
                    SuningLog.w(TAG, "_fun#onResult:result is empty");
                    // Both failure paths use the same code, so receivers cannot tell a failed
                    // response from a missing one.
                    notifyResult(458784, null);
                    notifyListener(false, null);
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458784, null);
                notifyListener(false, null);
            }
        }
    };

    private void notifyListener(boolean success, PushCategoryInfoEntity pushCategoryInfo) {
        if (listener != null) {
            if (success) {
                listener.onSuccess(pushCategoryInfo);
            } else {
                listener.onFailed();
            }
        }
    }

    private void notifyResult(int what, PushCategoryInfoEntity pushCategoryInfo) {
        if (handler != null) {
            if (pushCategoryInfo != null) {
                Message msg = new Message();
                msg.what = what;
                msg.obj = pushCategoryInfo;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(what);
            }
        }
    }

    public void post(String categoryCode, String vendorCode, boolean isReadTime, String storeCode){
        // isReadTime goes to the task constructor. The other values are set as params before
        // execute.
        GetPushCategoryInfoTask getPushCategoryInfoTask = new GetPushCategoryInfoTask(context,isReadTime);
        getPushCategoryInfoTask.setOnResultListener(onResultListener);
        getPushCategoryInfoTask.setParams(categoryCode, vendorCode, storeCode);
        SuningLog.i(TAG, "_fun#post:task = " + getPushCategoryInfoTask);
        getPushCategoryInfoTask.execute();
    }

    /**
     * 获取推送分类信息回调
     */
    public interface OnGetPushCategoryInfoListener {
        void onSuccess(PushCategoryInfoEntity pushCategoryInfo);
        void onFailed();
    }

}
