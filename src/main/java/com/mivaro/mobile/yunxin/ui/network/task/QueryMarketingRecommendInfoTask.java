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
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.MarketingRecommendEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LocationUtils;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Requests a marketing recommendation and maps the first good and its first coupon into a
 * MarketingRecommendEntity.
 */
public class QueryMarketingRecommendInfoTask extends SuningJsonTask {

    private static final String TAG = "QueryFirstSubscriptionMsgTask";

    private String clientType = "android";
    private String keyword;
    private String cid;
    /**
     * versionNo and appCode are read once, when the task is constructed.
     */
    private String versionNo = RuntimeUtils.getAppVersion();
    private String channelId;
    private String cityId;
    private String appCode = YunXinConfig.getInstance().getAppCode();
    private String bizSeq;
    private String searchCondition;
    private Context context;
    private SuningBaseActivity activity;

    public QueryMarketingRecommendInfoTask(Context context, SuningBaseActivity activity) {
        this.context = context;
        this.activity = activity;
        // cityId is taken once, at construction, from the activity passed in.
        cityId = LocationUtils.getCityCode(activity);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("clientType", clientType));
        params.add(new BasicNameValuePair("versionNo", versionNo));
        params.add(new BasicNameValuePair("appCode", appCode));
        params.add(new BasicNameValuePair("bizSeq", bizSeq));
        try {
            // The keys of the searchCondition JSON become extra request parameters. channelId and
            // clientType are removed first because the task sends its own values for them:
            // clientType above and channelId below. Leaving them in would send those keys twice.
            if (!TextUtils.isEmpty(searchCondition)) {
                JSONObject jsonObject = new JSONObject(searchCondition);
                if (jsonObject.has("channelId")) {
                    jsonObject.remove("channelId");
                }
                if (jsonObject.has("clientType")) {
                    jsonObject.remove("clientType");
                }
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String jsonKey = iterator.next();
                    // getString turns non-string values into their text form, so numbers and
                    // nested objects are sent as their JSON text.
                    params.add(new BasicNameValuePair(jsonKey, jsonObject.getString(jsonKey)));

                }
            }
        } catch (Exception e) {
            // a malformed search condition is ignored
        }
        params.add(new BasicNameValuePair("keyword", StringUtils.getStringHasDefallt(keyword)));
        // cid is sent under the key "ci".
        params.add(new BasicNameValuePair("ci", StringUtils.getStringHasDefallt(cid)));
        // This value comes from setParams and is the only channelId sent.
        params.add(new BasicNameValuePair("channelId", channelId));
        params.add(new BasicNameValuePair("cityId", cityId));
        return params;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinGetRecommendUrl();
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

    public void setParams(String keyWord, String category, String channel, String bizSeq, String searchCondition) {
        this.keyword = keyWord;
        this.cid = category;
        this.channelId = channel;
        this.bizSeq = bizSeq;
        this.searchCondition = searchCondition;
    }

    @Override
    public String toString() {
        return "QueryMarketingRecommendInfoTask{" +
                ", clientType='" + clientType + '\'' +
                ", keyword='" + keyword + '\'' +
                ", ci='" + cid + '\'' +
                ", versionNo='" + versionNo + '\'' +
                ", channelId='" + channelId + '\'' +
                ", appCode='" + appCode + '\'' +
                '}';
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {

        SuningLog.w(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);

        if (null == jsonObject) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        try {
            JSONObject data = jsonObject.optJSONObject("data");
            // A reply without a "data" object returns null. Apart from that case and an exception,
            // the call returns a successful result, even when no goods were found.
            if (null != data) {
                JSONObject recommendSaleDTO = data.optJSONObject("recommendSaleDTO");
                String firstLoad = data.optString("firstOnloadNew");
                MarketingRecommendEntity entity = new MarketingRecommendEntity();
                // firstOnloadNew is copied only when it is non-empty, so an empty value leaves the
                // entity's own default in place.
                if(!TextUtils.isEmpty(firstLoad)){
                    entity.setFirstLoadMsg(firstLoad);
                }
                if (null != recommendSaleDTO) {
                    String resultCode = recommendSaleDTO.optString("resultCode");
                    // Only resultCode "01" fills the goods list. Any other code leaves goods
                    // unset, and the entity carries at most the first-load text.
                    if ("01".equals(resultCode)) {
                        JSONArray goods = recommendSaleDTO.optJSONArray("goods");
                        List<MarketingRecommendEntity.RecommendGoods> recommendGoodses = new ArrayList<MarketingRecommendEntity.RecommendGoods>();
                        // Only the first element of goods is used, so the list holds at most one
                        // good. If that element is not a JSON object, optJSONObject returns null,
                        // and the call ends with null from the catch block.
                        if (null != goods && goods.length() > 0) {
                            JSONObject goodsEntity = goods.optJSONObject(0);
                            String goodName = goodsEntity.optString("catentdesc");
                            String goodPrice = goodsEntity.optString("price");
                            String goodUrl = goodsEntity.optString("goodsUrl");
                            String salesCode = goodsEntity.optString("storeId");
                            String partnumber = goodsEntity.optString("productId");
                            String threeGroupId = goodsEntity.optString("threeGroupId");
                            String goodImg = goodsEntity.optString("dynamicImg");
                            String goodDesc = goodsEntity.optString("auxdescription");
                            MarketingRecommendEntity.RecommendGoods recommendGoods = new MarketingRecommendEntity.RecommendGoods();
                            recommendGoods.setGoodsName(goodName);
                            recommendGoods.setGoodsPrice(goodPrice);
                            recommendGoods.setGoodsUrl(goodUrl);
                            recommendGoods.setGoodsImg(goodImg);
                            recommendGoods.setSalesCode(salesCode);
                            recommendGoods.setPartnumber(partnumber);
                            recommendGoods.setThreeGroupId(threeGroupId);
                            recommendGoods.setGoodsDesc(goodDesc);

                            JSONArray recommendCoupon = goodsEntity.optJSONArray("recomCoupon");
                            List<MarketingRecommendEntity.RecommendGoods.RecommendCoupon> couponList = new ArrayList<>();
                            if (null != recommendCoupon && recommendCoupon.length() > 0) {
                                // As with goods, only the first coupon is kept, so couponList
                                // holds zero or one entry.
                                JSONObject coupon = recommendCoupon.optJSONObject(0);
                                String activeId = coupon.optString("actId");
                                String activeKey = coupon.optString("actKey");
                                String couponValueType = coupon.optString("valueType");
                                String couponValue = coupon.optString("couponAmount");
                                String couponRuleStartTime = coupon.optString("couponRuleStartTime");
                                String couponRuleEndTime = coupon.optString("couponRuleEndTime");
                                String couponType = coupon.optString("couponType");
                                String couponName = coupon.optString("rewardsDesc");
                                String couponUsageRule = coupon.optString("actDesc");
                                MarketingRecommendEntity.RecommendGoods.RecommendCoupon couponEntity = new MarketingRecommendEntity.RecommendGoods.RecommendCoupon();
                                couponEntity.setActivityId(activeId);
                                couponEntity.setActivityKey(activeKey);
                                couponEntity.setCouponValueType(couponValueType);
                                couponEntity.setCouponValue(couponValue);
                                couponEntity.setCouponRuleStartTime(couponRuleStartTime);
                                couponEntity.setCouponRuleEndTime(couponRuleEndTime);
                                couponEntity.setCouponType(couponType);
                                couponEntity.setCouponName(couponName);
                                couponEntity.setCouponUsageRule(couponUsageRule);
                                couponList.add(couponEntity);
                            }
                            recommendGoods.setCouponList(couponList);
                            recommendGoodses.add(recommendGoods);
                        }
                        // With "01" but no goods, an empty list is set rather than leaving goods
                        // unset.
                        entity.setGoods(recommendGoodses);

                    }
                }
                return new CommonNetResult<>(true, entity);
            }
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onNetResponse:json exception = " + e);
        }
        return null;
    }
}
