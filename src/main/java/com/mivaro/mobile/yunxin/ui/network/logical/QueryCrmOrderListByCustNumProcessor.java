package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.OrderListDTO;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.QueryCrmOrderListByCustNumTask;

/**
 * 查询Crm订单列表接口调用
 */
public class QueryCrmOrderListByCustNumProcessor {
    private static final String TAG = "QueryCrmOrderListByCustNumProcessor";
    private Context context;

    private Handler handler;
    private OnCrmOrderListQueryListener listener;

    /**
     * Each constructor sets only one of handler or listener. notifyResult serves whichever one is
     * non-null.
     */
    public QueryCrmOrderListByCustNumProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public QueryCrmOrderListByCustNumProcessor(Context context, OnCrmOrderListQueryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The result is posted as 458791 on success or 458792 on failure, to the handler and/or the
     * listener.
     */
    public void get(String type, String custNum, String cityCode) {
        QueryCrmOrderListByCustNumTask task = new QueryCrmOrderListByCustNumTask(context);
        task.setOnResultListener(onResultListener);
        task.setParams(type, custNum, cityCode);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                CommonNetResult suningNetResult = (CommonNetResult) result;
                OrderListDTO orderList = (OrderListDTO) suningNetResult.getData();
                SuningLog.i(TAG, "_fun#onResult:result success , orderList : " + orderList);
                notifyResult(458791, orderList);
            } else {
                SuningLog.w(TAG, "_fun#onResult:suningNetResult is null");
                notifyResult(458792, null);
            }
        }
    };

    /**
     * A message is sent on every outcome with obj set, and obj is null on failure or when the
     * response had no data.
     */
    private void notifyResult(int msgType, OrderListDTO orderInfoDialogEntityList) {
        if (handler != null) {

            Message msg = new Message();

            msg.what = msgType;
            msg.obj = orderInfoDialogEntityList;
            handler.sendMessage(msg);
        }

        // The listener runs after the handler message has been queued, so the handler may still be
        // processing that message when this call happens.
        if (listener != null){
            listener.onResult(orderInfoDialogEntityList);
        }
    }


    public interface OnCrmOrderListQueryListener{
        /**
         * 加载crm详情结果
         * @param orderList 返回的结果
         */
        void onResult(OrderListDTO orderList);
    }
}
