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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches a customer's orders by order number, sending form pairs, and on success returns a
 * CommonNetResult holding a List of OrderInfoEntity.
 */
public class QueryCrmOrderDetailByOrderNumTask extends SuningJsonTask {

    private static final String TAG = "QueryCrmOrderDetailByOrderNumTask";

    private Context context;

    private String orderNum = "";

    private String custNum = "";

    public QueryCrmOrderDetailByOrderNumTask(Context context) {
        this.context = context;
    }

    /**
     * Values stay "" until setParams runs; appCode is read when the body is built.
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("orderNum", orderNum));
        nameValuePairs.add(new BasicNameValuePair("custNum", custNum));
        nameValuePairs.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return nameValuePairs;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context)
                .getChatTimelyYunXinOrderDetailInfoQueryByOrderNumUr();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * 设置参数 ；
     *
     * @param custNum  用户ID；
     * @param orderNum 订单ID；
     */
    public void setParams(String custNum, String orderNum) {
        // Null and empty inputs are both stored as "", so the request body never carries null
        // values.
        this.custNum = (TextUtils.isEmpty(custNum) ? "" : custNum);
        this.orderNum = (TextUtils.isEmpty(orderNum) ? "" : orderNum);
    }

    @Override
    public String toString() {
        return "QueryCrmOrderDetailByOrderNumTask{" + "custNum='" + custNum + '\'' + "orderNum='"
                + orderNum + '\'' + '}';
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {

        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null response is reported with the same "No Data" message as a non-success result.
        if (result == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:result is null!");

            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                    getUrl(), LogStatisticsUtils.getLogCode("apporderinfo", "2102"),
                    "接口成功数据为空,No Data orderNum = " + orderNum,
                    QueryCrmOrderDetailByOrderNumTask.class);
            return null;
        } else {

            String resultInfo="";
            JSONObject meta=result.optJSONObject("meta");
            if(meta!=null){
                resultInfo=meta.optString("result");
            }
            // Success is read from meta.result. A missing meta counts as failure and is logged and
            // returned as null below.
            if ("success".equals(resultInfo)) {
                JSONObject data = result.optJSONObject("data");
                // A null data, appOrderInfoDTO or appOrderInfoList falls through to the final null
                // without any statistics log.
                if (data != null) {
                    try {
                        JSONObject appOrderInfoDTO = data.optJSONObject("appOrderInfoDTO");
                        if (appOrderInfoDTO != null) {
                            JSONArray appOrderInfoList = appOrderInfoDTO
                                    .optJSONArray("appOrderInfoList");

                            if (appOrderInfoList != null) {
                                List<OrderInfoEntity> orderInfoEntityList = new ArrayList<>();
                                // An empty appOrderInfoList still returns a success result with an
                                // empty list.
                                for (int i = 0, size = appOrderInfoList.length(); i < size; i++) {
                                    // getJSONObject throws when an element is not an object. The
                                    // catch logs it, and the whole response becomes null rather
                                    // than a partial list.
                                    JSONObject appOrderJson = appOrderInfoList.getJSONObject(i);
                                    OrderInfoEntity orderInfoEntity = new OrderInfoEntity();
                                    orderInfoEntity.setOrderId(appOrderJson.optString("orderId"));
                                    orderInfoEntity.setOrderTime(appOrderJson
                                            .optString("orderTime"));

                                    String shadowProductAmount = appOrderJson
                                            .optString("totalAmount");
                                    if (!TextUtils.isEmpty(shadowProductAmount)) {
                                        try {
                                            // "12.5" becomes "12.50" and "3" becomes "3.00". An
                                            // unparseable amount is kept as the raw string after
                                            // logging.
                                            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                                            shadowProductAmount = decimalFormat
                                                    .format(Float.parseFloat(shadowProductAmount));
                                        } catch (Exception e) {
                                            SuningLog.e(TAG, "string format occur exception:" + e);
                                        }
                                    } else {
                                        // An empty amount is only reported; the order is still
                                        // built with an empty totalAmount.
                                        LogStatisticsUtils.getInstance(context)
                                                .doLogStatisticsFail(context, "云信会话页面",
                                                        YunxinChatConfig.getInstance(context).getChatTimelyOnlineQueryCrmOrderDetailUrl(),
                                                        LogStatisticsUtils.getLogCode("appyxordershadowprice", "2102"),
                                                        "订单投影-商品价格为空_" + orderInfoEntity.getOrderId());
                                    }
                                    orderInfoEntity.setTotalAmount(shadowProductAmount);
                                    orderInfoEntity.setOrderStatus(appOrderJson
                                            .optString("orderStatus"));
                                    orderInfoEntity.setOmsOrderId(appOrderJson
                                            .optString("omsOrderId"));

                                    JSONArray orderItemJsonArray = appOrderJson
                                            .optJSONArray("itemList");
                                    // Only orders that carry an itemList array are added to the
                                    // result. An empty array keeps the order with no items.
                                    if (orderItemJsonArray != null) {
                                        List<OrderItemInfoEntity> orderItemList = new ArrayList<>();
                                        for (int k = 0, orderItemSize = orderItemJsonArray
                                                .length(); k < orderItemSize; k++) {
                                            JSONObject orderItemJson = orderItemJsonArray
                                                    .getJSONObject(k);
                                            OrderItemInfoEntity orderItem = new OrderItemInfoEntity();
                                            orderItem.setItemId(orderItemJson.optString("itemId"));
                                            orderItem.setVendorCode(orderItemJson.optString("vendorCode"));
                                            orderItem.setPartNumber(orderItemJson
                                                    .optString("partNumber"));
                                            orderItem.setProdName(orderItemJson
                                                    .optString("prodName"));
                                            orderItem.setPrice(orderItemJson.optString("price"));
                                            orderItem.setQuantity(orderItemJson
                                                    .optString("quantity"));
                                            orderItem.setTotalPrice(orderItemJson
                                                    .optString("totalPrice"));
                                            orderItem.setOrderType(orderItemJson
                                                    .optString("orderType"));
                                            orderItem.setProductCode(orderItemJson
                                                    .optString("productCode"));
                                            orderItem.setImgUrl(orderItemJson.optString("imgUrl"));
                                            orderItem.setOmsItemId(orderItemJson.optString("omsItemId"));
                                            SuningLog.i(TAG, "_fun#onNetResponse: k = " + k + ",orderItem = " + orderItem);
                                            orderItemList.add(orderItem);
                                        }
                                        orderInfoEntity.setOrderItemList(orderItemList);
                                        orderInfoEntityList.add(orderInfoEntity);
                                        SuningLog.i(TAG, "_fun#onNetResponse: i = " + i + ",order = " + orderInfoEntity);
                                    }
                                }
                                SuningNetResult mSuningNetResult = new CommonNetResult<List<OrderInfoEntity>>(
                                        true, orderInfoEntityList);
                                return mSuningNetResult;
                            }
                        }
                    } catch (Exception e) {
                        SuningLog.e(TAG, "_fun#onNetResponse:parse json object occurred exception");
                        LogStatisticsUtils
                                .getInstance(context)
                                .doLogStatisticsFail(
                                        context,
                                        "云信会话页面",
                                        getUrl(),
                                        LogStatisticsUtils.getLogCode("apporderinfo", "2102"),
                                        "接口成功数据为空,Exception orderNum = " + orderNum,
                                        QueryCrmOrderDetailByOrderNumTask.class);
                    }
                }
            } else {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                        getUrl(), LogStatisticsUtils.getLogCode("apporderinfo", "2102"),
                        "接口成功数据为空,No Data orderNum = " + orderNum,
                        QueryCrmOrderDetailByOrderNumTask.class);
                return null;
            }
        }
        return null;
    }

    @Override
    public int getMethod() {
        return 0;
    }

}
