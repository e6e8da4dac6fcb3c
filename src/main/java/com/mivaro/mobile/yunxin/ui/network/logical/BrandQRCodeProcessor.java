package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.BrandQRCodeEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.BrandQRCodeTask;

/**
 * Queries a brand QR code and delivers the entity through a callback.
 */
public class BrandQRCodeProcessor {
    private static final String TAG = "BrandQRCodeProcessor";
    private Context context;
    /**
     * A null argument means either a failure or a success that carried no data.
     */
    public interface QueryBrandQRCodeCallback
    {
        public void onResult(BrandQRCodeEntity entity);
    }

    private QueryBrandQRCodeCallback callback;

    public BrandQRCodeProcessor(Context context,QueryBrandQRCodeCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void post(String customerId, String departId, String cmCustNum, String sid) {
        BrandQRCodeTask task = new BrandQRCodeTask(context);

        task.setParams(customerId, departId, cmCustNum, sid);
        task.setOnResultListener(onResultListener);

        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result == null || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if(callback != null)
                {
                    // A missing callback is allowed, and the result is then dropped.
                    callback.onResult(null);
                }
            } else {
                CommonNetResult netResult = (CommonNetResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , QueryTemplateProcessor " + netResult.getData());
                // The data must be a BrandQRCodeEntity, or the cast throws before the callback
                // runs.
                BrandQRCodeEntity resultInfo = (BrandQRCodeEntity)netResult.getData();
                if(callback!=null)
                {
                    callback.onResult(resultInfo);
                }
            }
        }
    };
}
