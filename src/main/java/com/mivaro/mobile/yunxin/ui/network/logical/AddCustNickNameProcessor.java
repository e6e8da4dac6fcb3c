package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.AddCustNickNameTask;

/**
 * Sends a nickname request through AddCustNickNameTask and reports the outcome to the handler as a
 * message code.
 */
public class AddCustNickNameProcessor {
    private Handler handler;
    private static final String TAG = "AddCustNickNameProcessor";
    private Context context;

    public AddCustNickNameProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * A null or empty result is sent as an empty message carrying only the code, so receivers
     * cannot rely on obj being set.
     */
    private void notifyResult(int what, String result) {
        if (handler != null) {
            if (!TextUtils.isEmpty(result)) {
                Message msg = new Message();
                msg.what = what;
                msg.obj = result;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(what);
            }
        }
    }

    public void post(String nickName, String customNumber) {
        AddCustNickNameTask task = new AddCustNickNameTask(context);
        task.setParams(nickName, customNumber);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + task);

        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result == null || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                // 589828 marks failure, including a null result, and carries no payload.
                notifyResult(589828, null);
                return;
            }
            // A successful result must be a CommonNetResult whose data is a String, otherwise the
            // cast throws.
            String nickName = (String) ((CommonNetResult) result).getData();
            notifyResult(589827, nickName);
        }
    };

}
