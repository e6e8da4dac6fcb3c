package com.mivaro.mobile.epa.launcher.newhome.model;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.utils.ServerTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Coupon and goods lists for the rxhInfo section.
 */
public class CouponGoodsInfo {

    public List<CouponItem> coupons = new ArrayList<>();
    public List<GoodsItem> goods = new ArrayList<>();
    public String moreLink;

    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A missing or empty couponList leaves coupons unchanged.
        JSONArray jsonArray = jsonObject.optJSONArray("couponList");
        if (jsonArray != null && jsonArray.length() > 0) {
            List<CouponItem> couponItems = new ArrayList<>();
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                if (jsonObj != null) {
                    CouponItem item = new CouponItem();
                    item.couponCode = jsonObj.optString("activityCode");
                    item.title = jsonObj.optString("couponName");
                    item.amount = jsonObj.optString("couponAmt");
                    item.valueType = jsonObj.optString("couponType");
                    jsonObj.optString("couponDiscount");
                    item.term = jsonObj.optString("installmentPeriod");
                    item.threshold = jsonObj.optString("everyStartTime");
                    jsonObj.optString("everyEndTime");
                    item.itemId = jsonObj.optString("appLink");
                    item.couponId = jsonObj.optString("couponLink");
                    item.received = jsonObj.optBoolean("isFetched", false);
                    couponItems.add(item);
                }
            }
            if (couponItems.size() > 0) {
                // Server time and start times are compared as amounts, so both must be numeric
                // strings in the same form.
                String serverTime = ServerTimeUtil.formatServerTime();
                List<CouponItem> fetchable = new ArrayList<>();
                List<CouponItem> fetched = new ArrayList<>();
                List<CouponItem> unstarted = new ArrayList<>();
                int size1 = couponItems.size();
                for (int i = 0; i < size1; i++) {
                    CouponItem couponItem = couponItems.get(i);
                    // Coupons whose start time has been reached are split by fetched state.
                    // Coupons that start later go to unstarted.
                    if (CommonUtils2.compareAmount(serverTime, couponItem.threshold) >= 0) {
                        if (couponItem.received) {
                            fetched.add(couponItem);
                        } else {
                            fetchable.add(couponItem);
                        }
                    } else {
                        unstarted.add(couponItem);
                    }
                }
                // Only unstarted coupons are sorted, earliest start first. Fetchable and fetched
                // coupons keep the server order.
                if (unstarted.size() > 1) {
                    Collections.sort(unstarted, new CouponComparator(this));
                }
                // The final order is fetchable, then unstarted, then fetched.
                this.coupons.clear();
                this.coupons.addAll(fetchable);
                this.coupons.addAll(unstarted);
                this.coupons.addAll(fetched);
            }
        }
        // Goods are appended without clearing, so parsing twice on one instance lists them twice.
        jsonArray = jsonObject.optJSONArray("goodsList");
        if (jsonArray != null && jsonArray.length() > 0) {
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                if (jsonObj != null) {
                    GoodsItem item = new GoodsItem();
                    item.goodsName = jsonObj.optString("goodsName");
                    item.pictureUrl = jsonObj.optString("pictureUrl");
                    item.goodsUrl = jsonObj.optString("goodsUrl");
                    item.stagesTerm = jsonObj.optString("stagesTerm");
                    item.perRepayAmt = jsonObj.optString("perRepayAmt");
                    goods.add(item);
                }
            }
        }
        // moreLink is always overwritten and becomes "" when absent.
        moreLink = jsonObject.optString("moreLink");
    }
}
