package com.mivaro.mobile.epa.mobilerecharge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.epa.mobilerecharge.activity.MobileChargeActivity;
import com.mivaro.mobile.epa.mobilerecharge.activity.SpellChargeActivity;
import com.mivaro.mobile.epa.mobilerecharge.activity.SpellChargeGroupOderDetailsActivity;
import com.mivaro.mobile.epa.mobilerecharge.config.UrlConfig;
import com.mivaro.mobile.epa.mobilerecharge.regular.ui.RegularHomeActivity;
import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.RegularTaskUrls;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;

/**
 * 对外暴露充话费相关页面启动入口 及相关设置
 */
public class MobileRechargeHelper {

    /**
     * volatile makes the fully built instance visible to threads that read it outside the lock.
     */
    private static volatile MobileRechargeHelper instance = null;

    private String channelCode;

    private MobileRechargeHelper() {

    }

    /**
     * Created lazily with double-checked locking. Every call, not just the first, resets
     * UrlConfig's instance and clears RegularTaskUrls.
     */
    public static MobileRechargeHelper getInstance() {
        if (instance == null) {
            synchronized (MobileRechargeHelper.class) {
                if (instance == null) {
                    instance = new MobileRechargeHelper();
                }
            }
        }
        UrlConfig.getInstance().setInstance(null);
        RegularTaskUrls.clearInstance();
        return instance;
    }

    /**
     * 设置所属渠道为01
     */
    public MobileRechargeHelper setDefaultChannel() {
        // Returns the singleton so calls can chain, e.g.
        // getInstance().setDefaultChannel().launchMobileCharge(activity, type).
        channelCode = "01";
        return instance;
    }

    /**
     * 启动充话费页面
     */
    public void launchMobileCharge(Activity activity, int entranceType) {
        // Fails fast with a NullPointerException rather than building an Intent without a context.
        if (activity == null) {
            throw new NullPointerException("MobileRechargeHelp::Activity not null");
        }
        Intent intent = new Intent(activity, MobileChargeActivity.class);
        intent.putExtra("entranceType", entranceType);
        // Falls back to "01" when no channel was set, so every launch carries a channel code.
        intent.putExtra("channelCode", TextUtils.isEmpty(channelCode) ? "01" : channelCode);
        activity.startActivity(intent);
    }

    /**
     * 拼缴话费入口
     */
    public void launchSpellCharge(Activity activity, int entranceType, String schemeUrl) {
        if (activity == null) {
            throw new NullPointerException("MobileRechargeHelp::Activity not null");
        }
        // When schemeUrl has both userOrderNo and groupOrderNo, the group order detail page opens
        // directly. If either is missing or the URL is empty, the plain spell-charge page opens.
        if (!TextUtils.isEmpty(schemeUrl)) {
            String orderCode = PageRouterProxy.getQueryParameter(schemeUrl, "userOrderNo");
            String groupCode = PageRouterProxy.getQueryParameter(schemeUrl, "groupOrderNo");
            if (!TextUtils.isEmpty(orderCode) && !TextUtils.isEmpty(groupCode)) {
                SpellChargeGroupOderDetailsActivity.start(activity, groupCode, orderCode, "launcher");
                return;
            }
        }
        Intent intent = new Intent(activity, SpellChargeActivity.class);
        intent.putExtra("entranceType", entranceType);
        intent.putExtra("channelCode", TextUtils.isEmpty(channelCode) ? "01" : channelCode);
        activity.startActivity(intent);
    }


    /**
     * 启动RegularHomeActivity
     */
    public void launchRegularHome(Activity activity, int entranceType) {
        if (activity == null) {
            throw new NullPointerException("MobileRechargeHelp::Activity not null");
        }
        Intent intent = new Intent(activity, RegularHomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing RegularHomeActivity.
        // That instance then gets onNewIntent instead of a second one being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("entranceType", entranceType);
        intent.putExtra("channelCode", TextUtils.isEmpty(channelCode) ? "01" : channelCode);
        activity.startActivity(intent);
    }
}
