package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.OrderInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.QueryCrmOrderListTask;

import java.util.List;

/**
 *
 * 查询订单列表
 */

public class QueryCrmOrderListProcessor {
    private static final String TAG = "QueryCrmOrderListProcessor";

    private Context context;

    private Handler handler;

    public QueryCrmOrderListProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Queries the customer's order list. The handler receives 458791 with the list on success or
     * 458792 on failure.
     */
    public void get(String custNum) {
        QueryCrmOrderListTask task = new QueryCrmOrderListTask(context);
        task.setOnResultListener(onResultListener);
        task.setParams(custNum);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                if (result.isSuccess()) {
                    CommonNetResult suningNetResult = (CommonNetResult) result;
                    // This is an unchecked cast: data is assumed to be a List<OrderInfoEntity>.
                    List<OrderInfoEntity> orderList = (List<OrderInfoEntity>) suningNetResult.getData();
                    SuningLog.i(TAG, "_fun#onResult:result success , orderList : " + orderList);
                    notifyResult(458791, orderList);
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:suningNetResult is null");
                notifyResult(458792, null);
            }
        }
    };

    /**
     * A message is always sent with obj set, null on failure. Without a handler the result is
     * dropped.
     */
    private void notifyResult(int msgType, List<OrderInfoEntity> orderInfoDialogEntityList) {
        if (handler != null){

            Message msg = new Message();

            msg.what = msgType;
            msg.obj = orderInfoDialogEntityList;

            handler.sendMessage(msg);
        }
    }
}
