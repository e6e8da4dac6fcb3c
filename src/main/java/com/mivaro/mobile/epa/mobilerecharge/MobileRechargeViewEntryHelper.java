package com.mivaro.mobile.epa.mobilerecharge;

import android.app.Activity;
import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.activity.FastPayActivity2;
import com.mivaro.mobile.epa.mobilerecharge.config.UrlConfig;

/**
 * 对外暴露充话费视图入口 及相关设置
 */
public class MobileRechargeViewEntryHelper {

    private static volatile MobileRechargeViewEntryHelper instance;

    /**
     * Double-checked lazy creation. Like the recharge helper, each call resets UrlConfig's
     * instance.
     */
    public static MobileRechargeViewEntryHelper getInstance() {
        if (instance == null) {
            synchronized (MobileRechargeViewEntryHelper.class) {
                if (instance == null) {
                    instance = new MobileRechargeViewEntryHelper();
                }
            }
        }
        UrlConfig.getInstance().setInstance(null);
        return instance;
    }

    private FastPayActivity2 mobileRechargeView = null;

    /**
     * 创建充话费视图
     */
    public View createView(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("MobileRechargeViewEntryHelp::Activity not null");
        }
        // Each call replaces the held presenter. Only the latest view is reached by
        // getMobileRechargeView and releaseView.
        mobileRechargeView = new FastPayActivity2(activity);
        return mobileRechargeView.buildView();
    }

    public MobileRechargeViewEntryHelper peekInstance() {
        return instance;
    }

    /**
     * Throws until createView has run at least once.
     */
    public FastPayActivity2 getMobileRechargeView() {
        if (mobileRechargeView != null) {
            return mobileRechargeView;
        } else {
            throw new NullPointerException("mMobileRechargeView::MobileRechargeView not null");
        }
    }

    /**
     * Reports statistics from the current presenter; throws if no view was created.
     */
    public void releaseView() {
        if (mobileRechargeView != null) {
            mobileRechargeView.reportExposure();
        } else {
            throw new NullPointerException("mMobileRechargeView::MobileRechargeView not null");
        }
    }

}
