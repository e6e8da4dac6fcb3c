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
import com.mivaro.mobile.yunxin.ui.bean.OrderInfoDialogEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderItemInfoDetailEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderItemInfoTitleEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderListDTO;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 某一个在线用户的订单信息列表
 */
public class QueryCrmOrderListDialogTask extends SuningJsonTask {

    private static final String TAG = "QueryCrmOrderListDialogTask";

    /**
     * This stays "" until setParams runs. After that it holds the decimal text of the int, so page
     * 2 is sent as "2".
     */
    String pageNumber = "";

    private String productName = "";

    private Context context;

    public QueryCrmOrderListDialogTask(Context context) {
        this.context = context;
    }

    /**
     * Unlike the customer-number query, no custNum is sent, and fuzzyQuery carries the product
     * name.
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("pageNumber", pageNumber));
        nameValuePairs.add(new BasicNameValuePair("fuzzyQuery", productName));
        nameValuePairs.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return nameValuePairs;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyOnlineQueryCrmOrderListUrl();
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * A null or empty productName is stored as "", so the request never carries a null value.
     */
    public void setParams(int pageNumber, String productName) {
        this.pageNumber = String.valueOf(pageNumber);
        this.productName = TextUtils.isEmpty(productName) ? "" : productName;
    }

    @Override
    public String toString() {
        return "QueryCrmOrderListDialogTask{" +
                "pageNumber='" + pageNumber + '\'' +
                "productName='" + productName + '\'' +
                '}';
    }

    /**
     * Here appOrderInfoDTO is read from the top level of the body, with no meta or data wrapper.
     * The list has the same flat layout: a title row, then one detail row per item.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse jsonObject=" + jsonObject);
        if (null == jsonObject) {
            SuningLog.w(TAG, "_fun#onNetResponse:result is null!");
            // datasource_fail_log:数据源为空
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apporderlist", "2102"), "接口成功数据为空:No Data pageNumber = " + pageNumber + " and productName = " + productName, QueryCrmOrderListDialogTask.class);
            return null;
        }
        try {
            OrderListDTO orderListDTO = new OrderListDTO();
            // If appOrderInfoDTO is absent, the next call throws, and the catch logs code 2102
            // with "Exception" in the message.
            JSONObject appOrderInfoDTO = jsonObject.optJSONObject("appOrderInfoDTO");
            String returnFlag = appOrderInfoDTO.optString("returnFlag");
            if ("Y".equals(returnFlag)) {
                String currentPageStr = appOrderInfoDTO.optString("currentPageNumber");
                appOrderInfoDTO.optString("totalPage");
                String totalRecord = appOrderInfoDTO.optString("totalRecord");
                JSONArray appOrderInfoListArray = appOrderInfoDTO.optJSONArray("appOrderInfoList");
                // A missing list returns null without any failure log. A returnFlag other than "Y"
                // is different: it logs code 2101.
                if (appOrderInfoListArray == null) {
                    return null;
                }
                List<OrderInfoDialogEntity> orderInfoDialogEntityArrayList = new ArrayList<>();
                int size = appOrderInfoListArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject appOrderInfoObject = appOrderInfoListArray.getJSONObject(i);

                    OrderInfoDialogEntity orderInfoDialogEntity = new OrderInfoDialogEntity();
                    OrderItemInfoTitleEntity orderItemInfoTitleEntity = new OrderItemInfoTitleEntity();

                    String totalAmountStr = appOrderInfoObject.optString("totalAmount");
                    String priceAmount = totalAmountStr;
                    //格式化金额
                    if (!TextUtils.isEmpty(totalAmountStr)) {
                        try {
                            DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
                            // Examples: "12.5" becomes "12.50" and "3" becomes "3.00". If the text
                            // does not parse, the raw string is kept.
                            float totalAmount = Float.parseFloat(totalAmountStr);
                            priceAmount = df.format(totalAmount);
                        } catch (Exception e) {
                            SuningLog.e(TAG, "string format occur exception:" + e);
                        }

                    }
                    orderItemInfoTitleEntity.setTime(appOrderInfoObject.optString("orderTime"));
                    orderItemInfoTitleEntity.setState(appOrderInfoObject.optString("orderStatus"));
                    orderItemInfoTitleEntity.setId(appOrderInfoObject.optString("orderId"));
                    orderItemInfoTitleEntity.setPriceAmount(priceAmount);
                    orderItemInfoTitleEntity.setOmsOrderId(appOrderInfoObject.optString("omsOrderId"));
                    orderInfoDialogEntity.setDetail(false);
                    orderInfoDialogEntity.setTitleEntity(orderItemInfoTitleEntity);
                    orderInfoDialogEntityArrayList.add(orderInfoDialogEntity);

                    JSONArray appOrderItemListArray = appOrderInfoObject.optJSONArray("itemList");
                    if (appOrderItemListArray != null) {
                        int itemListArrayLength = appOrderItemListArray.length();
                        for (int j = 0; j < itemListArrayLength; j++) {
                            JSONObject appOrderItemListObject = appOrderItemListArray.optJSONObject(j);
                            OrderItemInfoDetailEntity orderItemInfoDetailEntity = new OrderItemInfoDetailEntity();
                            //商品item信息添加
                            orderItemInfoDetailEntity.setImgUrl(appOrderItemListObject.optString("imgUrl"));
                            orderItemInfoDetailEntity.setProdName(appOrderItemListObject.optString("prodName"));
                            orderItemInfoDetailEntity.setPrice(appOrderItemListObject.optString("price"));
                            // The fraction is cut off only when the dot is past index 0: "2.00"
                            // becomes "2", while ".5" and "" are kept as they are.
                            String quantityStr = appOrderItemListObject.optString("quantity").indexOf(".") > 0 ? appOrderItemListObject.optString("quantity").substring(0, appOrderItemListObject.optString("quantity").indexOf(".")) : appOrderItemListObject.optString("quantity");
                            orderItemInfoDetailEntity.setQuantity(quantityStr);
                            // Each detail row stores the number of items in its order. For
                            // example, an order with two items gives "2" on both rows.
                            orderItemInfoDetailEntity.setCount(appOrderItemListArray.length() + "");
                            orderItemInfoDetailEntity.setVendorCode(appOrderItemListObject.optString("vendorCode"));
                            orderItemInfoDetailEntity.setOrderId(appOrderInfoObject.optString("orderId"));
                            orderItemInfoDetailEntity.setPriceAmount(priceAmount);
                            orderItemInfoDetailEntity.setOrderTime(appOrderInfoObject.optString("orderTime"));
                            orderItemInfoDetailEntity.setOrderStatus(appOrderInfoObject.optString("orderStatus"));
                            orderItemInfoDetailEntity.setItemId(appOrderItemListObject.optString("itemId"));
                            orderItemInfoDetailEntity.setOmsOrderId(appOrderInfoObject.optString("omsOrderId"));
                            // Each item overwrites the title's name and self flag, so the last
                            // item of the order decides them, and the name is always one of the
                            // two fixed labels. Items matching this literal also get a fixed
                            // vendorCode, replacing the one read above.
                            if ("苏宁自营".equals(appOrderItemListObject.optString("orderType"))) {
                                orderItemInfoTitleEntity.setSelf(true);
                                orderItemInfoTitleEntity.setName("苏宁自营");
                                orderItemInfoDetailEntity.setVendorCode("0000000000");
                            } else {
                                orderItemInfoTitleEntity.setSelf(false);
                                orderItemInfoTitleEntity.setName("平台商户");
                            }

                            // The title row was already added, so the variable is reused for a new
                            // entity per item.
                            orderInfoDialogEntity = new OrderInfoDialogEntity();
                            orderInfoDialogEntity.setDetail(true);
                            orderInfoDialogEntity.setDetailEntity(orderItemInfoDetailEntity);
                            orderInfoDialogEntityArrayList.add(orderInfoDialogEntity);
                        }
                    }
                }

                orderListDTO.setTotalRecord(totalRecord);
                orderListDTO.setCurrentPageNumber(currentPageStr);
                orderListDTO.setOrderInfoDialogEntityList(orderInfoDialogEntityArrayList);
                // The counts are passed on as raw strings, which are "" when the keys are absent.
                return new CommonNetResult<>(true, orderListDTO);
            } else {
                // 服务器返回异常
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apporderlist", "2101"), "接口成功返回异常:No Data pageNumber = " + pageNumber + " and productName = " + productName, this.getClass());
            }
        } catch (Exception e) {
            //parse_json_error:解析json错误
            SuningLog.e(TAG, "_fun#onNetResponse:parse json object occurred exception");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apporderlist", "2102"), "接口成功数据为空:Exception pageNumber = " + pageNumber + " and productName = " + productName, QueryCrmOrderListDialogTask.class);
        }
        return null;
    }
}
