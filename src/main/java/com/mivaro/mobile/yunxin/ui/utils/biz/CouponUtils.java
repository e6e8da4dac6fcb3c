package com.mivaro.mobile.yunxin.ui.utils.biz;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.transaction.service.TSService;
import com.mivaro.mobile.ebuy.transaction.service.callback.GetEbuyCouponCallback;
import com.mivaro.mobile.ebuy.transaction.service.model.GetEbuyCouponResult;
import com.mivaro.mobile.ebuy.transaction.service.model.TSInjectSource;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.LocationUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.template.CouponView;
import com.mivaro.service.ebuy.service.transaction.modle.GetEbuyCouponParams;

import text.CommonUtils2;

/**
 * Coupon helpers for chat. Coupon state is a string: "0" can be claimed, "1" already claimed, "2"
 * sold out.
 */
public class CouponUtils {
    private static final String GET_COUPON_SOURCEID = "2403";
    public static final String GET_GROUP_COUPON_SOURCEID = "5181";
    public static final String GET_INTEREST_GROUP_COUPON_SOURCEID = "1001";
    private static final String GET_COUPON_CALLERID = "240006";
    private static final String GET_COUPON_MODE_CLASS_NAME = "com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon.BaseCouponGetMessageView";
    public static final String COUPON_STATE_HAVE_GET = "1";
    public static final String COUPON_STATE_CAN_GET = "0";
    public static final String COUPON_STATE_FINISHED = "2";

    /**
     * Builds "[preRule] rule", with the color applied only to the space and the rule. For example,
     * preRule "A" and rule "B" give "[A] B" with the span over indices 3 to 5. An empty part is
     * left out, so an empty preRule gives " B" and two empty parts give an empty builder.
     */
    public static CharSequence generateRuleText(String preRule, String rule, int color) {
        if (TextUtils.isEmpty(rule)) {
            rule = "";
        }
        SpannableStringBuilder spanText = new SpannableStringBuilder();
        if(!TextUtils.isEmpty(preRule)) {
            spanText.append("[");
            spanText.append(preRule);
            spanText.append("]");
        }
        if(!TextUtils.isEmpty(rule)) {
            int spanStartIndex = spanText.length();
            spanText.append(" " + rule);
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span start takes the color and text
            // appended at the end does not.
            spanText.setSpan(new ForegroundColorSpan(color), spanStartIndex, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spanText;
    }

    public static void getCommonCoupon(String actId, String actkey, SuningBaseActivity context, final CouponView.OnGetCouponCallback callback) {
        CouponUtils.getCouponForEbuy(actId, actkey, context, GET_COUPON_SOURCEID, callback);
    }

    /**
     * The city is read from the current location and the caller id and mode class are fixed. The
     * service result is passed to callback unchanged, and a null callback is allowed.
     */
    public static void getCouponForEbuy(String actId, String actkey, SuningBaseActivity context, String sourceId, final CouponView.OnGetCouponCallback callback) {
        GetEbuyCouponParams couponParams = new GetEbuyCouponParams();
        couponParams.setActId(actId);
        couponParams.setActKey(actkey);
        couponParams.setCityId(LocationUtils.getCityCode(context));
        couponParams.setModeClassName(GET_COUPON_MODE_CLASS_NAME);
        couponParams.setSourceId(sourceId);
        couponParams.setCallerId(GET_COUPON_CALLERID);

        TSService ts = TSService.with(TSInjectSource.CHAT);
        ts.getEbuyCoupon(context, couponParams, new GetEbuyCouponCallback() {
            @Override
            public boolean result(GetEbuyCouponResult result) {
                if (callback != null) {
                    callback.onResult(result);
                }
                return true;
            }
        });
    }

    /**
     * This is true for every state except "1" and "2", so null or unknown states count as
     * claimable.
     */
    public static boolean isCanCoupon(String state) {
        return !COUPON_STATE_HAVE_GET.equals(state) && !COUPON_STATE_FINISHED.equals(state);
    }

    public static boolean hasGetCoupon(String state) {
        return COUPON_STATE_HAVE_GET.equals(state);
    }

    public static boolean hasNoCoupon(String state) {
        return COUPON_STATE_FINISHED.equals(state);
    }

    /**
     * The view is shown only for the sold-out state. tvCoupon is shown only when the coupon has
     * already been claimed.
     */
    public static void setCouponText(View view, TextView tvCationGuide, TextView tvCoupon, String couponState) {
        if (isCanCoupon(couponState)) {
            ViewUtils.setViewVisibility(view,View.GONE);
            ViewUtils.setViewText(tvCationGuide,"立即领取");
            ViewUtils.setViewVisibility(tvCoupon,View.GONE);
        } else if (hasGetCoupon(couponState)) {
            ViewUtils.setViewVisibility(view,View.GONE);
            ViewUtils.setViewText(tvCationGuide,"立即使用");
            ViewUtils.setViewVisibility(tvCoupon,View.VISIBLE);
        } else if (hasNoCoupon(couponState)) {
            ViewUtils.setViewVisibility(view,View.VISIBLE);
            ViewUtils.setViewText(tvCationGuide,"已抢光");
            ViewUtils.setViewVisibility(tvCoupon,View.GONE);
        } else {
            ViewUtils.setViewVisibility(view,View.GONE);
            ViewUtils.setViewText(tvCationGuide,"立即领取");
            ViewUtils.setViewVisibility(tvCoupon,View.GONE);
        }
    }

    /**
     * An empty or null url does nothing. The url is passed to the router under the key "adId".
     */
    public static void goCouponUsePage(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            //跳转到优惠券使用页面
            ActivityJumpUtils.pageRouter(context, 0, "340005","", CommonUtils2.createSingleBundle("adId", url));
        }
    }

    /**
     * Unknown, null or empty modes fall back to the generic name.
     */
    public static String getCouponName(String couponMode) {
        if(!TextUtils.isEmpty(couponMode)) {
            switch (couponMode) {
                case "10001":
                    return "云券";
                case "10002":
                    return "限品类云券";
                case "10003":
                    return "店铺云券";
                case "10005":
                    return "限品类易券";
                case "10006":
                    return "店铺易券";
                case "10008":
                    return "易付宝专用券";
                case "10007":
                    return "易付宝通用券";
                case "10004":
                    return "易券";
                case "10009":
                    return "无敌券";
                case "10010":
                    return "免运费券";
                case "10011":
                    return "店铺免运费券";
                case "10012":
                    return "SIM卡券";
                case "10013":
                    return "自营无敌券";
            }
        }
        return "易购券";
    }
}
