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
 * 获取当前任务的订单信息列表
 */
public class QueryCrmOrderListByCustNumTask extends SuningJsonTask {

    private static final String TAG = "QueryCrmOrderListByCustNumTask";
    private Context context;
    /**
     * 用户id
     */
    private String custNum = "";
    /**
     * 模糊查询条件
     */
    private String fuzzyQuery = "";
    /**
     * 当前页码
     */
    private String pageNumber = "";

    /**
     * The context is used to look up the request URL and to write the failure statistics.
     */
    public QueryCrmOrderListByCustNumTask(Context context) {
        this.context = context;
    }

    /**
     * All four keys are always sent, empty or not, so the server receives custNum, fuzzyQuery,
     * pageNumber and appCode on every request.
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("custNum", custNum));
        nameValuePairs.add(new BasicNameValuePair("fuzzyQuery", fuzzyQuery));
        nameValuePairs.add(new BasicNameValuePair("pageNumber", pageNumber));
        nameValuePairs.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return nameValuePairs;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinOrderInfoQueryByCustNumUrl();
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
     * Null or empty arguments are stored as "", so getRequestBody never adds a null value.
     */
    public void setParams(String custNum, String fuzzyQuery, String pageNumber) {
        this.custNum = TextUtils.isEmpty(custNum) ? "" : custNum;
        this.fuzzyQuery = TextUtils.isEmpty(fuzzyQuery) ? "" : fuzzyQuery;
        this.pageNumber = TextUtils.isEmpty(pageNumber) ? "" : pageNumber;
    }


    @Override
    public String toString() {
        return "QueryCrmOrderListByCustNumTask{" +
                "custNum='" + custNum + '\'' +
                "fuzzyQuery='" + fuzzyQuery + '\'' +
                "pageNumber='" + pageNumber + '\'' +
                '}';
    }

    /**
     * Builds one flat list per page: each order adds a title row (detail false), followed by one
     * detail row per item (detail true). A result is returned only when meta.result is "success",
     * returnFlag is "Y" and appOrderInfoList is present. Every other path logs and returns null.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (null == jsonObject) {
            SuningLog.w(TAG, "_fun#onNetResponse:result is null!");
            // datasource_fail_log:数据源为空
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apporderlist", "2102"), "接口成功数据为空,No Data pageNumber = " + pageNumber, QueryCrmOrderListByCustNumTask.class);
            return null;
        }

        // A missing meta yields "", which fails the check below and is logged with code 2102, the
        // same as an empty body.
        JSONObject meta = jsonObject.optJSONObject("meta");
        String result = meta != null ? meta.optString("result") : "";
        if (!"success".equals(result)) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apporderlist", "2102"), "接口成功数据为空,No Data pageNumber = " + pageNumber, QueryCrmOrderListByCustNumTask.class);
            return null;
        }

        // A missing data object, a returnFlag other than "Y", a missing appOrderInfoList or any
        // parse exception all fall through to the 2101 log at the end.
        JSONObject data = jsonObject.optJSONObject("data");
        if (data != null) {
            try {
                OrderListDTO orderListDTO = new OrderListDTO();
                JSONObject appOrderInfoDTO = data.optJSONObject("appOrderInfoDTO");
                // If appOrderInfoDTO is absent, this call throws NullPointerException, and the
                // catch below turns the page into a failure rather than an empty result.
                String returnFlag = appOrderInfoDTO.optString("returnFlag");
                if ("Y".equals(returnFlag)) {
                    String currentPageStr = appOrderInfoDTO.optString("currentPageNumber");

                    String totalRecord = appOrderInfoDTO.optString("totalRecord");
                    JSONArray appOrderInfoListArray = appOrderInfoDTO.optJSONArray("appOrderInfoList");
                    if (appOrderInfoListArray != null) {
                        List<OrderInfoDialogEntity> orderInfoDialogEntityArrayList = new ArrayList<>();
                        int size = appOrderInfoListArray.length();
                        for (int i = 0; i < size; i++) {
                            // getJSONObject throws when an element is not an object, so one bad
                            // entry fails the whole page instead of being skipped.
                            JSONObject appOrderInfoObject = appOrderInfoListArray.getJSONObject(i);

                            OrderInfoDialogEntity orderInfoDialogEntity = new OrderInfoDialogEntity();
                            OrderItemInfoTitleEntity orderItemInfoTitleEntity = new OrderItemInfoTitleEntity();

                            String orderId = appOrderInfoObject.optString("orderId");
                            orderItemInfoTitleEntity.setId(orderId);

                            String totalAmountStr = appOrderInfoObject.optString("totalAmount");
                            String priceAmount = totalAmountStr;
                            //格式化金额
                            if (!TextUtils.isEmpty(totalAmountStr)) {
                                try {
                                    DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
                                    // Examples: "12.5" becomes "12.50" and "3" becomes "3.00". If
                                    // the text does not parse, the catch keeps the raw string as
                                    // the amount.
                                    float totalAmount = Float.parseFloat(totalAmountStr);
                                    priceAmount = df.format(totalAmount);
                                } catch (Exception e) {
                                    SuningLog.e(TAG, "string format occur exception:" + e);
                                }

                            }
                            orderItemInfoTitleEntity.setPriceAmount(priceAmount);

                            orderItemInfoTitleEntity.setTime(appOrderInfoObject.optString("orderTime"));
                            orderItemInfoTitleEntity.setState(appOrderInfoObject.optString("orderStatus"));
                            orderItemInfoTitleEntity.setOmsOrderId(appOrderInfoObject.optString("omsOrderId"));
                            // The title row is added before its items, so the list order is the
                            // title, then that order's detail rows.
                            orderInfoDialogEntity.setDetail(false);
                            orderInfoDialogEntity.setTitleEntity(orderItemInfoTitleEntity);
                            orderInfoDialogEntityArrayList.add(orderInfoDialogEntity);

                            JSONArray itemListJSONArray = appOrderInfoObject.optJSONArray("itemList");
                            if (itemListJSONArray != null) {
                                int itemListArrayLength = itemListJSONArray.length();
                                for (int j = 0; j < itemListArrayLength; j++) {
                                    // optJSONObject returns null for a non-object element, so the
                                    // optString call below then throws and ends in the outer
                                    // catch.
                                    JSONObject appOrderItemListObject = itemListJSONArray.optJSONObject(j);
                                    OrderItemInfoDetailEntity orderItemInfoDetailEntity = new OrderItemInfoDetailEntity();

                                    String orderType = appOrderItemListObject.optString("orderType");
                                    //当先标题有名字的时候就跳过
                                    if (TextUtils.isEmpty(orderItemInfoTitleEntity.getName())) {
                                        // Only the first item with a non-empty orderType names the
                                        // title, and the self flag follows that same item. An
                                        // empty orderType leaves the name empty, so a later item
                                        // can still set it.
                                        orderItemInfoTitleEntity.setName(orderType);
                                        orderItemInfoTitleEntity.setSelf("苏宁自营".equals(orderType));
                                    }
                                    orderItemInfoDetailEntity.setOrderType(orderType);
                                    orderItemInfoDetailEntity.setItemId(appOrderItemListObject.optString("itemId"));
                                    orderItemInfoDetailEntity.setPartNumber(appOrderItemListObject.optString("partNumber"));
                                    orderItemInfoDetailEntity.setVendorName(appOrderItemListObject.optString("vendorName"));
                                    orderItemInfoDetailEntity.setPrice(appOrderItemListObject.optString("price"));
                                    orderItemInfoDetailEntity.setProdName(appOrderItemListObject.optString("prodName"));
                                    // The fraction is cut off only when the dot is past index 0:
                                    // "2.00" becomes "2", while ".5" and "" stay unchanged.
                                    orderItemInfoDetailEntity.setQuantity(appOrderItemListObject.optString("quantity").indexOf(".") > 0 ? appOrderItemListObject.optString("quantity").substring(0, appOrderItemListObject.optString("quantity").indexOf(".")) : appOrderItemListObject.optString("quantity"));
                                    orderItemInfoDetailEntity.setTotalPrice(appOrderItemListObject.optString("totalPrice"));
                                    orderItemInfoDetailEntity.setVendorCode(appOrderItemListObject.optString("vendorCode"));
                                    orderItemInfoDetailEntity.setProductCode(appOrderItemListObject.optString("productCode"));
                                    orderItemInfoDetailEntity.setImgUrl(appOrderItemListObject.optString("imgUrl"));
                                    // Every detail row carries the item count of its order. For
                                    // example, an order with three items puts "3" on each of its
                                    // three rows.
                                    orderItemInfoDetailEntity.setCount(itemListArrayLength + "");


                                    orderItemInfoDetailEntity.setOrderId(appOrderInfoObject.optString("orderId"));
                                    // Detail rows carry the formatted order total, not the item's
                                    // own price.
                                    orderItemInfoDetailEntity.setPriceAmount(priceAmount);
                                    orderItemInfoDetailEntity.setOrderTime(appOrderInfoObject.optString("orderTime"));
                                    orderItemInfoDetailEntity.setOrderStatus(appOrderInfoObject.optString("orderStatus"));
                                    orderItemInfoDetailEntity.setOmsOrderId(appOrderInfoObject.optString("omsOrderId"));
                                    orderItemInfoDetailEntity.setOrderItemId(appOrderItemListObject.optString("orderItemId"));
                                    orderItemInfoDetailEntity.setOmsOrderItemId(appOrderItemListObject.optString("omsItemId"));

                                    // The title row is already in the list, so the variable is
                                    // reused for a fresh entity for each item.
                                    orderInfoDialogEntity = new OrderInfoDialogEntity();
                                    orderInfoDialogEntity.setDetail(true);
                                    orderInfoDialogEntity.setDetailEntity(orderItemInfoDetailEntity);
                                    orderInfoDialogEntityArrayList.add(orderInfoDialogEntity);
                                }
                            }

                        }

                        // The counts are passed on as the raw strings from the response, which are
                        // "" when the keys are absent.
                        orderListDTO.setTotalRecord(totalRecord);
                        orderListDTO.setCurrentPageNumber(currentPageStr);
                        orderListDTO.setOrderInfoDialogEntityList(orderInfoDialogEntityArrayList);
                        return new CommonNetResult<>(true, orderListDTO);
                    }

                }

            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#onNetResponse:parse json object occurred exception");
            }
        }
        // 服务器返回异常
        LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apporderlist", "2101"), "接口成功返回异常:No Data pageNumber = " + pageNumber + " and productName = " + fuzzyQuery, QueryCrmOrderListByCustNumTask.class);
        return null;
    }
}
