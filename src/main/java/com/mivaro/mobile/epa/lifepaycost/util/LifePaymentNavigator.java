package com.mivaro.mobile.epa.lifepaycost.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.activity.LifePaymentHistroyActivity;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.switchmodule.api.ISwitch;
import com.mivaro.mobile.epa.switchmodule.bean.SwitchBean;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;

import text.CommonUtils2;

/**
 * @ClassName LifePaymentNavigator
 * @Description 生活缴费导航
 */

public class LifePaymentNavigator {

    /**
     * volatile so that another thread never sees a half-built instance through the unlocked first
     * check.
     */
    private static volatile LifePaymentNavigator instance;

    // 按类型编码(从1开始)取对应的标题资源
    int[] titleResIds = {
            R.string.water_title,
            R.string.electric_title,
            R.string.gas_title,
            R.string.fixed_title,
            R.string.broad_title,
            R.string.property_title};

    public static LifePaymentNavigator getInstance() {
        // The second null check inside the lock stops two threads from both creating an instance.
        if (instance == null) {
            synchronized (LifePaymentNavigator.class) {
                if (instance == null) {
                    instance = new LifePaymentNavigator();
                }
            }
        }
        return instance;
    }

    public void gotoHistory(Activity activity) {
        try {
            Intent intent = new Intent(activity, LifePaymentHistroyActivity.class);
            // Each key becomes the extras key + "Switch" and key + "SwitchMsg", matching the field
            // names in LifePaymentSwitchBean.
            String[] PAY_KEYS = {"water", "elc", "gas", "tel", "wideBand", "commu", "lifeRechargeGateWay"};
            for (String key : PAY_KEYS) {
                ISwitch objSwitch = SwitchCache.getConfig(key);
                // Keys with no cached config add no extras at all.
                if (objSwitch != null) {
                    SwitchBean bean = (SwitchBean) objSwitch;
                    // Only the exact status "close" turns a switch off. Any other status,
                    // including null, counts as on.
                    intent.putExtra(key + "Switch", !"close".equals(bean.getStatus()));
                    intent.putExtra(key + "SwitchMsg", bean.getDesc());
                }
            }
            activity.startActivity(intent);
            LogUtils.e("###########跳转进入生活缴费组件##########");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    public void gotoDetail(Activity activity, String urlString) {
        // An empty link, or one missing any of the four parameters, falls through to the history
        // page.
        if (!TextUtils.isEmpty(urlString)) {
            String typeCode = PageRouterProxy.getQueryParameter(urlString, "typeCode");
            String areaCode = PageRouterProxy.getQueryParameter(urlString, "areaCode");
            String chargeAccount = PageRouterProxy.getQueryParameter(urlString, "chargeAccount");
            String companyCode = PageRouterProxy.getQueryParameter(urlString, "companyCode");
            int typeIndex = typeIndexOf(typeCode);
            if (!TextUtils.isEmpty(typeCode) && typeIndex >= 0 && !TextUtils.isEmpty(areaCode) && !TextUtils.isEmpty(chargeAccount) && !TextUtils.isEmpty(companyCode)) {
                Bundle bundle = CommonUtils2.createStringBundle("companyCode", companyCode, "chargeAccount", chargeAccount);
                bundle.putString("areaCode", areaCode);
                bundle.putString("typeCode", typeCode);
                // typeCode must be a number from 1 to 6. Anything else falls through to the history
                // page below.
                bundle.putString("title", ResUtil.getString(activity, titleResIds[typeIndex]));
                bundle.putBoolean("isEdit", true);
                bundle.putString("fromPage", "PaySelectFragment");
                Intent intent = new Intent(activity, com.mivaro.mobile.epa.lifepayment.LifePaymentAccountActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                LogUtils.e("###########跳转进入生活缴费详情##########");
                // Returning here keeps the history page from also opening after the detail page.
                return;
            }
        }
        gotoHistory(activity);
    }

    private int typeIndexOf(String typeCode) {
        try {
            int index = Integer.parseInt(typeCode) - 1;
            return index >= 0 && index < titleResIds.length ? index : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
