package com.mivaro.mobile.epa.account.myaccount.bankcardmanage;

import android.app.Activity;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.bankcard.GoBankcardProxy;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

/**
 * 对外提供跳转到绑定银行卡的入口
 */

public class BankCardProxy {

    public static void goBankCard(final Activity a) {
        goBankCard(a, false, "", new GoBankcardProxy.ProxyCallback() {
            @Override
            public void jumpFunction(GoBankcardProxy.JumpType type, String pageRouterUrlBefore) {
                // 第二种跳转类型：按页面路由跳转
                if (type.ordinal() == 1 && PageRouterProxy.isMatchPageRouterRule(pageRouterUrlBefore)) {
                    PageRouterUtil.getInstance().gotoPageWithFlag(a, pageRouterUrlBefore, true);
                }

            }

            @Override
            public void callBack(GoBankcardProxy.ResultCode2 resutCode, String cardType) {

            }
        });
    }

    /**
     * 调用此方法会进入银行卡绑定页面。
     */
    public static void goBankCard(final Activity a, boolean isWithOCR) {
        goBankCard(a, isWithOCR, "quickpay", new GoBankcardProxy.ProxyCallback() {
            @Override
            public void jumpFunction(GoBankcardProxy.JumpType type, String pageRouterUrlBefore) {
                // 第二种跳转类型：按页面路由跳转
                if (type.ordinal() == 1 && PageRouterProxy.isMatchPageRouterRule(pageRouterUrlBefore)) {
                    PageRouterUtil.getInstance().gotoPageWithFlag(a, pageRouterUrlBefore, true);
                }

            }

            @Override
            public void callBack(GoBankcardProxy.ResultCode2 resutCode, String cardType) {

            }
        });
    }

    /**
     * 调用此方法会进入银行卡绑定页面。
     *
     * @param a        界面
     * @param callback 结果回调
     */
    public static void goBankCard(Activity a, final boolean haVer, final GoBankcardProxy.ProxyCallback callback) {
        goBankCard(a, haVer, "quickpay", callback);
    }

    /**
     * 调用此方法会进入银行卡绑定页面。
     *
     * @param a        界面
     * @param callback 结果回调
     */
    public static void goBankCard(Activity a, final boolean isWithOCR, final String tag, final GoBankcardProxy.ProxyCallback callback) {
        //设置验证参数
        String deviceNo = "";
        VolleyRequestController cooKie = VolleyRequestController.getInstance();
        GoBankcardProxy.goBankcard(deviceNo, SourceConfig.SourceType.EPP_ANDROID, DeviceInfoUtil.getVerName(EpaKitsApplication.getInstance()), a, cooKie.getCookieStore(), isWithOCR, tag, callback, null);
    }
}
