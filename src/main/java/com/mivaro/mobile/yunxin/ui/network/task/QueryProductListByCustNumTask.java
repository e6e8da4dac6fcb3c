package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.ProductListDTO;
import com.mivaro.mobile.yunxin.ui.bean.ProductListDialogEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描          述: 用户订单列表
 */
public class QueryProductListByCustNumTask extends SuningJsonTask {
    /**
     * Task that fetches a customer's product list page by customer number and tab, returning a
     * ProductListDTO.
     */
    private static final String TAG = "QueryCrmOrderListByCustNumTask";
    private Context context;
    private String custNum = "";//客户号
    private String fuzzyQuery = "";
    private String pageNumber = "";//页码
    private String tab;

    public QueryProductListByCustNumTask(Context context) {
        this.context = context;
    }


    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getProductListUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Values are sent as name/value pairs in this order. appCode is read from config at call
        // time, and sourceType is always "02".
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("custNo", custNum));

        params.add(new BasicNameValuePair("currentPage", pageNumber));
        params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        params.add(new BasicNameValuePair("sourceType", "02"));
        params.add(new BasicNameValuePair("tabType", tab ));
        return params;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * Null or empty arguments are sent as "". pageNumber is passed through unchecked, so a
     * non-numeric page reaches the server unchanged.
     */
    public void setParams(String cusNum, String tab,String pageNumber) {
        //有值传值，无值则传空
        this.custNum = TextUtils.isEmpty(cusNum) ? "" : cusNum;
        this.tab = TextUtils.isEmpty(tab) ? "" : tab;
        this.pageNumber = TextUtils.isEmpty(pageNumber) ? "" : pageNumber;
    }

    @Override
    public boolean encryptResponseBody() {
        // This follows the global SuningCaller encryption switch and is read on every call.
        if (SuningCaller.getInstance().isEncryptEnable()) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("QueryCrmOrderListByCustNumTask{");
        builder.append("custNum='").append(custNum).append('\'');
        builder.append("fuzzyQuery='").append(fuzzyQuery).append('\'');
        builder.append("pageNumber='").append(pageNumber).append('\'');
        builder.append('}');
        return builder.toString();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (result == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:result is null!");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信会话页面",
                    getUrl(), LogStatisticsUtils.getLogCode("apporderlist",
                            "2102"),
                    "接口成功数据为空,No Data pageNumber = " + pageNumber, QueryProductListByCustNumTask.class);
            return null;
        }
        JSONObject meta = result.optJSONObject("meta");
        // A missing meta reads as "" and is handled as a failure.
        String respMsg = meta != null ? meta.optString("result") : "";
        // Only the exact lowercase string "success" passes.
        boolean isSuccess = "success".equals(respMsg);
        if (!isSuccess) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信会话页面",
                    getUrl(), LogStatisticsUtils.getLogCode("apporderlist",
                            "2102"),
                    "接口成功数据为空,No Data pageNumber = " + pageNumber, QueryProductListByCustNumTask.class);
            return null;
        }

        JSONObject response = result.optJSONObject("data");
        if (response != null) {
            ProductListDTO productListDTO = new ProductListDTO();
            try {
                JSONArray jsonArray = response.optJSONArray("commodityList");
                // An empty commodityList still returns success. setProductList is only called
                // inside the loop, so the DTO's list is never set in that case.
                if (null != jsonArray) {
                    int length = jsonArray.length();
                    List<ProductListDialogEntity> tmpList = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        // getJSONObject throws on a non-object element. The catch below then drops
                        // the whole page and logs 2101.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ProductListDialogEntity productListDialogEntity = new ProductListDialogEntity();
                        productListDialogEntity.setShopCode(jsonObject.optString("shopCode"));
                        productListDialogEntity.setCmmdtyCode(jsonObject.optString("cmmdtyCode"));
                        productListDialogEntity.setCmmdtyName(jsonObject.optString("cmmdtyName"));
                        productListDialogEntity.setCmmdtyImg(jsonObject.optString("cmmdtyImg"));
                        productListDialogEntity.setCmmdtyUrl(jsonObject.optString("cmmdtyUrl"));
                        // The price is shown with two decimals, so "12.5" becomes "12.50" and "3"
                        // becomes "3.00". An unparsable price is kept as the raw text, and an
                        // empty one stays "". DecimalFormat uses the device's default locale
                        // symbols.
                        String score = jsonObject.optString("price");
                        if (!TextUtils.isEmpty(score)) {
                            try {
                                DecimalFormat df = new DecimalFormat("0.00");
                                score = df.format(Float.parseFloat(score));
                            } catch (Exception e) {
                                SuningLog.e(TAG, "string format occur exception:" + e);
                            }
                        }
                        productListDialogEntity.setPrice(score);
                        tmpList.add(productListDialogEntity);
                        // The same list is set on every pass, so after the loop the DTO holds all
                        // items.
                        productListDTO.setProductList(tmpList);
                    }

                    return new CommonNetResult<>(true, productListDTO);
                }
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#onNetResponse:parse json object occurred exception");
            }
        }
        // This is reached when data is missing, commodityList is missing, or parsing threw.
        LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                "云信会话页面",
                getUrl(), LogStatisticsUtils.getLogCode("apporderlist",
                        "2101"),
                "接口成功返回异常:No Data pageNumber = " + pageNumber + " and productName = " + fuzzyQuery, QueryProductListByCustNumTask.class);
        return null;
    }
}
