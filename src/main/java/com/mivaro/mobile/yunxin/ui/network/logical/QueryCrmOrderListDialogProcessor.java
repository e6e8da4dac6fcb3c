package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.OrderInfoDialogEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderItemInfoDetailEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderListDTO;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.QueryCrmOrderListDialogTask;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.util.List;

/**
 * 查询订单列表
 *
 */

public class QueryCrmOrderListDialogProcessor {
    private static final String TAG = "QueryCrmOrderListDialogProcessor";

    private Context context;

    private OnCrmOrderListQueryListener listener;
    public QueryCrmOrderListDialogProcessor(Context context, OnCrmOrderListQueryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Queries the order list for the selection dialog. The listener gets the DTO on success and
     * null on any failure.
     */
    public void get(int type, String custNum) {
        QueryCrmOrderListDialogTask task = new QueryCrmOrderListDialogTask(context);
        task.setParams(type, custNum);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#get task = " + task);
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                CommonNetResult suningNetResult = (CommonNetResult) result;
                OrderListDTO orderList = (OrderListDTO) suningNetResult.getData();
                SuningLog.i(TAG, "_fun#onResult:result success , orderList : " + orderList);
                // Each order is scanned only to report a missing name, image or price to
                // statistics. Nothing is removed or changed, and the full list goes to the
                // listener below.
                if (orderList != null) {
                    List<OrderInfoDialogEntity> orderEntityList = orderList.getOrderInfoDialogEntityList();
                    if (orderEntityList != null) {
                        int size = orderEntityList.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                OrderInfoDialogEntity orderInfoDialogEntity = orderEntityList.get(i);
                                // Null entries and entries without a detail object are skipped,
                                // not reported.
                                if (orderInfoDialogEntity != null) {
                                    OrderItemInfoDetailEntity orderItemInfoDetailEntity = orderInfoDialogEntity.getDetailEntity();
                                    if (orderItemInfoDetailEntity != null) {
                                        // The order id is appended to each report so the failing
                                        // order can be traced; a null id appears as "null".
                                        String orderCode = orderItemInfoDetailEntity.getOrderId();
                                        if (TextUtils.isEmpty(orderItemInfoDetailEntity.getProdName())) {
                                            // The three checks are independent, so one order can
                                            // log up to three failures, all against the same page
                                            // name and CRM order-list URL.
                                            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", YunxinChatConfig.getInstance(context).getChatTimelyOnlineQueryCrmOrderListUrl(), LogStatisticsUtils.getLogCode("appyxordertitle", "2102"), "订单选择-商品名称为空_" + orderCode);
                                        }
                                        if (TextUtils.isEmpty(orderItemInfoDetailEntity.getImgUrl())) {
                                            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", YunxinChatConfig.getInstance(context).getChatTimelyOnlineQueryCrmOrderListUrl(), LogStatisticsUtils.getLogCode("appyxorderpic", "2102"), "订单选择-商品图片为空_" + orderCode);
                                        }
                                        if (TextUtils.isEmpty(orderItemInfoDetailEntity.getPrice())) {
                                            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", YunxinChatConfig.getInstance(context).getChatTimelyOnlineQueryCrmOrderListUrl(), LogStatisticsUtils.getLogCode("appyxorderprice", "2102"), "订单选择-商品价格为空_" + orderCode);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is called on success even when orderList is null, which the listener cannot
                // tell apart from the failure case.
                if (listener != null){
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

    public interface OnCrmOrderListQueryListener{
        /**
         * 加载crm详情结果
         * @param orderList 返回的结果
         */
        void onResult(OrderListDTO orderList);
    }
}
