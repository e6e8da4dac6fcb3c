package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.OrderInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.QueryCrmOrderDetailByOrderNumTask;

import java.util.List;

/**
 * 查询订单详情 接口调用
 */

public class QueryCrmOrderDetailByOrderNumProcessor {
    private static final String TAG = "QueryCrmOrderDetailByOrderNumProcessor";

    private Context context;

    private OnCrmOrderDetailQueryByOrderNumListener listener;

    public QueryCrmOrderDetailByOrderNumProcessor(Context context, OnCrmOrderDetailQueryByOrderNumListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Queries details for the given order ids and customer. The listener gets the list on success
     * and null on any failure.
     */
    public void get(String orderIds, String custNum) {
        QueryCrmOrderDetailByOrderNumTask task = new QueryCrmOrderDetailByOrderNumTask(context);
        task.setParams(orderIds, custNum);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#get task = " + task);
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                CommonNetResult suningNetResult = (CommonNetResult) result;
                // This is an unchecked cast: data is assumed to be a List<OrderInfoEntity>, and a
                // wrong element type only fails when the elements are read.
                List<OrderInfoEntity> orderList = (List<OrderInfoEntity>) suningNetResult.getData();
                SuningLog.i(TAG, "_fun#onResult:result success , orderList : " + orderList);
                if (listener != null){
                    // A successful response can still deliver null, so null alone does not tell
                    // the listener the request failed.
                    listener.onResult(orderList);
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:suningNetResult is null");
                if (listener != null){
                    listener.onResult(null);
                }
            }

        }
    };


    public interface OnCrmOrderDetailQueryByOrderNumListener{
        /**
         * 加载crm详情结果
         * @param orderList 返回的结果
         */
        void onResult( List<OrderInfoEntity> orderList );
    }
}
