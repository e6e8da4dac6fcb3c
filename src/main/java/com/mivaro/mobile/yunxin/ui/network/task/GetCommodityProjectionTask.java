package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.GoodsShadowResultEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取商品投影请求
 *
 */
public class GetCommodityProjectionTask extends FormBaseTask {
    private static final String TAG = "GetCommodityProjectionTask";
    private String fromType = "2";
    private String productUrl;
    private String cityCode;
    private Context context;
    /**
     * This is the caller's entity. Responses write isRequest, requestResult and resultEntity into
     * this same object and return it.
     */
    private GoodsShadowResultEntity goodsShadow;

    public GetCommodityProjectionTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        // fromType is never reassigned, so every request sends "2".
        list.add(new BasicNameValuePair("fromType", fromType));
        list.add(new BasicNameValuePair("productUrl", productUrl));
        list.add(new BasicNameValuePair("cityCode", cityCode));
        // appCode is read each time the body is built, not stored when the task is built.
        list.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return list;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinCommodityProjectionUrl();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.w(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            goodsShadow.isRequest = true;
            goodsShadow.requestResult = false;
            return new CommonNetResult<>(false, goodsShadow);
        }
        try {
            JSONObject bodyJsonObject = jsonObject.optJSONObject("CommodityProjection");
            String resultCode = jsonObject.optString("cityCode");
            SuningLog.i(TAG, "_fun#onNetResponse:resultCode = " + resultCode);
            SuningLog.i(TAG, "_fun#onNetResponse:resultJsonObject = " + bodyJsonObject);
            if (bodyJsonObject == null) {
                SuningLog.w(TAG, "_fun#onNetResponse:response body is null");
                goodsShadow.isRequest = true;
                goodsShadow.requestResult = false;
                return new CommonNetResult<>(false, goodsShadow);
            }
            ProductEntity product = new ProductEntity();
            String url = bodyJsonObject.optString("commodityUrl");
            String commodityName = bodyJsonObject.optString("commodityName");
            // An empty name, price or image is each reported to statistics along with the product
            // URL. Only an empty name makes the request fail.
            if (TextUtils.isEmpty(commodityName)) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                        getUrl(), LogStatisticsUtils.getLogCode("appyxproductshadowtitle", "2102"),
                        "商品投影-商品名称为空_" + url);
            }
            String commodityHot = bodyJsonObject.optString("commodityHot");
            String commodityPrice = bodyJsonObject.optString("commodityPrice");
            if (TextUtils.isEmpty(commodityPrice)) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                        getUrl(), LogStatisticsUtils.getLogCode("appyxproductshadowprice", "2102"),
                        "商品投影-商品价格为空_" + url);
            }
            String commodityQualityStar = bodyJsonObject.optString("commodityQualityStar");
            String commodityImageUrl = bodyJsonObject.optString("commodityImageUrl");
            if (TextUtils.isEmpty(commodityImageUrl)) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                        getUrl(), LogStatisticsUtils.getLogCode("appyxordershadowpic", "2102"),
                        "商品投影-商品图片为空_" + url);
            }
            product.setGName(commodityName);
            product.setHot(commodityHot);
            product.setPrice(commodityPrice);
            product.setQualityStar(commodityQualityStar);
            product.setImageUrl(commodityImageUrl);
            product.setUrl(url);
            // On this failure the filled product is not attached, so resultEntity keeps whatever
            // value it had before.
            if (TextUtils.isEmpty(commodityName)) {
                goodsShadow.isRequest = true;
                goodsShadow.requestResult = false;
                return new CommonNetResult<>(false, goodsShadow);
            }
            SuningLog.i(TAG, "_fun#onNetResponse:goodsShadow = " + goodsShadow);
            goodsShadow.resultEntity = product;
            goodsShadow.isRequest = true;
            goodsShadow.requestResult = true;
            return new CommonNetResult<>(true, goodsShadow);
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#onNetResponse:json exception = " + e);
        }
        return new CommonNetResult<>(false, this.goodsShadow);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        goodsShadow.isRequest = true;
        goodsShadow.requestResult = false;
        return new CommonNetResult<>(false, goodsShadow);
    }

    /**
     * productUrl is copied from entity.requestUrl at this call. Changing that field afterwards
     * does not change the request.
     */
    public void setParams(GoodsShadowResultEntity entity, String cityCode) {
        this.productUrl = entity.requestUrl;
        this.cityCode = cityCode;
        this.goodsShadow = entity;
    }

    @Override
    public String toString() {
        return "GetCommodityProjectionTask{" +
                "fromType='" + fromType + '\'' +
                ", productUrl='" + productUrl + '\'' +
                ", cityCode='" + cityCode + '\'' +
                '}';
    }

    @Override
    public int getMethod() {
        return 1;
    }
}
