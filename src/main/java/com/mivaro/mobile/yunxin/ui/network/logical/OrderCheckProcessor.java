package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.OrderCheckEntitiy;
import com.mivaro.mobile.yunxin.ui.network.task.OrderCheckTask;

/**
 * 订单检查
 */
public class OrderCheckProcessor {
    private static final String TAG = "OrderCheckProcessor";
    private Context mContext;
    private OrderCheckListener mListener;

    /**
     * One listener field serves every request, and each post replaces it. A result that is still
     * pending is delivered to the newest listener.
     */
    public OrderCheckProcessor(Context context) {
        mContext = context;
    }

    public void post(String orderNumber, OrderCheckListener listener) {
        mListener = listener;
        SuningNetTask task = new OrderCheckTask(mContext);
        ((OrderCheckTask) task).setParams(orderNumber);
        task.setOnResultListener(onResultListener);
        task.execute();
    }

    /**
     * 异步请求任务返回结果监听器
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Failure is reported as null. A successful result with no data also arrives as null,
            // so callers cannot tell the two apart.
            if (result == null || !result.isSuccess()) { //返回为空 或者服务请求异常
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (mListener != null) {
                    mListener.onResult(null);
                }
                return;
            }

            // The data is cast unchecked to OrderCheckEntitiy, so the task must produce that type.
            OrderCheckEntitiy entitiy = (OrderCheckEntitiy) result.getData();

            if (mListener != null) {
                mListener.onResult(entitiy);
            }
        }
    };

    public interface OrderCheckListener {
        void onResult(OrderCheckEntitiy entitiy);
    }
}
