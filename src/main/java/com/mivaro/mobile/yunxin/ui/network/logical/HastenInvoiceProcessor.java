package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.HastenInvoiceTask;

import text.CommonUtils2;

import java.util.Map;

/**
 * Sends one hasten-invoice request per post call and passes the raw response data string to the
 * callback.
 */
public class HastenInvoiceProcessor {
    private HastenInvoiceCallBack mHastenInvoiceCallBack;
    private Context mContext;
    private static final String TAG = "HastenInvoiceProcessor";

    public HastenInvoiceProcessor(Context context, HastenInvoiceCallBack hastenInvoiceCallBack) {
        mContext = context;
        mHastenInvoiceCallBack = hastenInvoiceCallBack;
    }

    /**
     * orderId is sent under the key omsOrderItemId and memberId under memberCode.
     */
    public void post(String orderId, String memberId) {
        Map<String, String> params = CommonUtils2.twoEntryMap("omsOrderItemId", orderId, "memberCode", memberId);
        post(params);
    }

    private void post(final Map<String, String> params) {
        // A new task is built for each call, so several requests can be in flight at once and all
        // report to the same callback.
        SuningNetTask task = new HastenInvoiceTask(mContext);
        ((HastenInvoiceTask) task).setParams(params);
        task.setOnResultListener(listener);
        task.execute();
    }

    SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            // A null result ends here without calling back, so the caller gets no signal for that
            // request.
            if (suningNetResult == null)
                return;
            CommonNetResult result = (CommonNetResult) suningNetResult;
            try {
                String paramsJson = (String) result.getData();
                // Empty or null data is dropped silently; the callback fires only when there is
                // text to hand over.
                if (!TextUtils.isEmpty(paramsJson)) {
                    if (mHastenInvoiceCallBack != null) {
                        mHastenInvoiceCallBack.result(paramsJson);
                    }
                }
            } catch (Exception e) {
                CommonUtils2.logExceptionWithPrefix("_fun#new JSONObject e = ", e, TAG);
            }
        }
    };

    /**
     * Receives the response data unparsed; parsing is left to the implementer.
     */
    public interface HastenInvoiceCallBack {
        void result(String paramsJson);
    }
}
