package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.BindCustomerManagerTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Binds a customer to a manager and reports the outcome as a Map of template strings.
 */
public class BindCustomerManagerProcessor {
    private static final String TAG = "BindCustomerManagerProcessor";
    private Context context;
    private Handler handler;

    public BindCustomerManagerProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Always sends a message with obj set, even when obj is null. It never falls back to
     * sendEmptyMessage.
     */
    public void notifyResult(int i, Map result) {
        if (null != handler) {
            Message msg = handler.obtainMessage();
            msg.what = i;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

    public void post(String customerId, String cmCustNum) {
        BindCustomerManagerTask task = new BindCustomerManagerTask(context);
        task.setParams(customerId, cmCustNum);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result == null || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(589858, null);
            } else {
                CommonNetResult netResult = (CommonNetResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , BindCustomerManagerProcessor " + netResult.getData());
                // The data must be a JSONObject. A null object is treated as failure.
                JSONObject jsObj = (JSONObject) netResult.getData();
                if (jsObj == null) {
                    notifyResult(589858, null);
                    return;
                }
                JSONObject messageObj = jsObj.optJSONObject("message");
                // Only message.flag decides success or failure.
                String code = jsObj.optString("code");
                if (messageObj != null) {
                    String flag = messageObj.optString("flag");
                    String template = messageObj.optString("template"); // 绑定成功消息
                    String sawpTemplate = messageObj.optString("sawpTemplate"); // 签约结果消息
                    // Both keys are always present. optString gives "" for an absent field, so the
                    // values are never null.
                    Map map = new HashMap();
                    map.put("template", template);
                    map.put("sawpTemplate", sawpTemplate);
                    // Flag "0" sends 589857. Any other flag still sends the map, with 589858, so
                    // the receiver gets the templates on failure too.
                    if ("0".equals(flag)) { // 接口调用成功 状态

                        notifyResult(589857, map);
                    } else {
                        notifyResult(589858, map);
                    }
                } else {
                    // A response with no message object fails with a null map.
                    notifyResult(589858, null);
                }
            }
        }
    };
}
