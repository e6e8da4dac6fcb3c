package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.ExistsCustomerManagerTask;

import org.json.JSONObject;

public class ExistsCustomerManagerProcessor {
    private static final String TAG = ExistsCustomerManagerProcessor.class.getSimpleName();
    private Context context;
    private Handler handler;
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // A null or failed result sends nothing. The handler hears from this class only when
            // flag is "1".
            if (result == null || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
            } else {
                CommonNetResult netResult = (CommonNetResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , ExistsCustomerManagerProcessor " + netResult.getData());
                // The cast assumes the data is a JSONObject or null.
                JSONObject jsonObject = (JSONObject) netResult.getData();
                if(jsonObject!=null){
                    String flag = jsonObject.optString("flag");
                    String template = jsonObject.optString("template");
                    // optString returns "" for a missing key. So a missing template is sent as ""
                    // rather than null, and the listener never reaches the empty-message branch.
                    if("1".equals(flag)){
                        notifyResult(589856,template);
                    }
                }

            }
        }
    };

    public ExistsCustomerManagerProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private void notifyResult(int errorCode, String template) {
        if (handler != null) {
            if(template != null) {
                // obtainMessage takes a pooled Message already targeted at this handler.
                Message message = handler.obtainMessage();
                message.what = errorCode;
                message.obj = template;
                handler.sendMessage(message);
            }else {
                handler.sendEmptyMessage(errorCode);
            }
        }
    }

    public void post(String user_no, String shopId) {
        ExistsCustomerManagerTask existsCustomerManagerTask = new ExistsCustomerManagerTask(context);
        existsCustomerManagerTask.setParams(user_no, shopId);
        existsCustomerManagerTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + existsCustomerManagerTask);
        existsCustomerManagerTask.execute();
    }
}
