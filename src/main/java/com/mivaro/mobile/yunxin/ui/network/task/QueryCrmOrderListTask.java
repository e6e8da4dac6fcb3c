package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.OrderInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderItemInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询点评订单请求
 *
 */
public class QueryCrmOrderListTask extends SuningJsonTask {

    private static final String TAG = QueryCrmOrderListTask.class.getSimpleName();
    /**
     * 调用该请求的类的上下文对象
     */
    private Context context;
    /**
     * 请求参数：页码
     */
    String pageNumber = "";


    public QueryCrmOrderListTask(Context context) {
        this.context = context;
    }

    /**
     * Get请求或Post Form方式请求的参数需要覆盖getRequestBody()方法
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        // Only the page number and the app code are sent. pageNumber stays "" until setParams
        // gives it a non-empty value.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("pageNumber", pageNumber));
        params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }

    /**
     * 获取点评订单列表URL
     *
     * @return Url
     */
    @Override
    public String getUrl() {

        return YunxinChatConfig.getInstance(context).getChatTimelyOnlineQueryCrmOrderListUrlOld();
    }

    /**
     * 请求Get或Post方式
     */
    @Override
    public int getMethod() {
        return 0;
    }

    /**
     * Network errors are only logged; no result object is built for them.
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");

        return null;
    }

    /**
     * 设置请求参数
     */
    public void setParams(String pageNumber) {

        // Null or empty input is stored as "", so the pageNumber parameter is always sent as a
        // string.
        this.pageNumber = TextUtils.isEmpty(pageNumber) ? "" : pageNumber;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QueryCrmOrderListTask{");
        sb.append("pageNumber='").append(pageNumber).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Parses the order list. A result is returned only when resultCode is "0" and an orderList
     * array is present. Every other case returns null, and only the null-body and exception paths
     * write a statistics entry.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");

        if (null == jsonObject) {
            SuningLog.w(TAG, "_fun#onNetResponse:result is null!");
            // getUrl() is called here so the statistics entry names the endpoint this task
            // requests.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(),
                    LogStatisticsUtils.getLogCode("apporderlist", "2102"),
                    "接口成功数据为空,No Data pageNumber = " + pageNumber, QueryCrmOrderListTask.class);
            return null;
        }

        String resultCode = jsonObject.optString("resultCode");
        SuningLog.i(TAG, "_fun#onNetResponse:resultCode = " + resultCode + ",resultMsg = " + jsonObject.optString("resultMsg"));
        if ("0".equals(resultCode)) {
            try {
                //订单列表
                JSONArray resultArray = jsonObject.optJSONArray("orderList");
                // A missing orderList returns null with no statistics entry. An empty array gives
                // a successful result holding an empty list.
                if (null != resultArray) {
                    List<OrderInfoEntity> orderList = new ArrayList<OrderInfoEntity>();
                    for (int i = 0, len = resultArray.length(); i < len; i++) {
                        // getJSONObject throws on a non-object element. That drops into the catch
                        // below and discards the whole page, not just that entry.
                        JSONObject order = resultArray.getJSONObject(i);
                        OrderInfoEntity orderInfoEntity = new OrderInfoEntity();
                        orderInfoEntity.setOrderId(order.optString("orderId"));
                        orderInfoEntity.setOrderTime(order.optString("orderTime"));
                        orderInfoEntity.setTotalAmount(order.optString("totalAmount"));
                        orderInfoEntity.setOrderStatus(order.optString("orderStatus"));
                        orderInfoEntity.setCommodityCategory(order.optString("cmmdtyCtgry"));
                        orderInfoEntity.setDeliveryType(order.optString("deliveryType"));
                        orderInfoEntity.setOmsOrderId(order.optString("omsOrderId"));
                        //订单商品列表
                        JSONArray itemInfoArray = order.optJSONArray("itemList");
                        // An order is added to orderList only when it has an itemList array; an
                        // order without one is skipped even though its fields were read. Example:
                        // three orders where the second lacks itemList give a list of two.
                        if (null != itemInfoArray) {
                            List<OrderItemInfoEntity> orderItemList = new ArrayList<OrderItemInfoEntity>();
                            for (int k = 0, klen = itemInfoArray.length(); k < klen; k++) {
                                JSONObject orderItem = itemInfoArray.getJSONObject(k);
                                OrderItemInfoEntity orderItemInfoEntity = new OrderItemInfoEntity();
                                orderItemInfoEntity.setItemId(orderItem.optString("itemId"));
                                orderItemInfoEntity.setVendorCode(orderItem.optString("vendorCode"));
                                orderItemInfoEntity.setPartNumber(orderItem.optString("partNumber"));
                                orderItemInfoEntity.setProdName(orderItem.optString("prodName"));
                                orderItemInfoEntity.setPrice(orderItem.optString("price"));
                                orderItemInfoEntity.setQuantity(orderItem.optString("quantity"));
                                orderItemInfoEntity.setTotalPrice(orderItem.optString("totalPrice"));
                                SuningLog.i(TAG, "_fun#onNetResponse: k = " + k + ",orderItem = " + orderItemInfoEntity);
                                orderItemList.add(orderItemInfoEntity);
                            }
                            orderInfoEntity.setOrderItemList(orderItemList);
                            orderList.add(orderInfoEntity);
                            SuningLog.i(TAG, "_fun#onNetResponse: i = " + i + ",order = " + orderInfoEntity);
                        }
                    }
                    return new CommonNetResult<List<OrderInfoEntity>>(true, orderList);
                }
            } catch (Exception e) {
                // Both failure reports use log code "2102" and differ only in the message text, No
                // Data or Exception.
                SuningLog.e(TAG, "_fun#onNetResponse:parse json object occurred exception");
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(),
                        LogStatisticsUtils.getLogCode("apporderlist", "2102"),
                        "接口成功数据为空,Exception pageNumber = " + pageNumber, QueryCrmOrderListTask.class);
            }
        }
        return null;
    }
}
