/*
 * Fetches module switches from the server in one batched query and, on success, spreads them into
 * local settings. The callback first merges every returned module list into SwitchConfigManager2.
 * It then reads single items back from that manager and from SwitchCache and writes each to the
 * preference store, crypto helper, keyboard proxy or network kit that uses it. isHitPercent serves
 * percentage rollouts for other classes in the package, such as the new-host listener.
 */
package com.mivaro.mobile.epa.ui.init;

import android.content.Context;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.util.CheckSignInterfaceUtil;
import com.mivaro.mobile.epa.config2.CommonPreferences;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.switchmodule.SwitchProxy;
import com.mivaro.mobile.epa.switchmodule.api.IModuleSwitch;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;
import com.mivaro.mobile.epa.utils.EpaUtils;

import text.CommonUtils2;
import crypto.ByteUtil2;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Declares no fields of its own, so each call works only through the shared managers and
 * preference stores.
 */
public class SwitchInitializer extends BaseEpaRequestHelper{



    /**
     * 初始化
     * @param context
     */
    public void initSwitches(Context context){
        //清空缓存
        RequestManager.getInstance().clearCache();
        //合并多个开关请求,只请求一次
        String[] keys = {"epa_launcher","epa_home","epa_my","epa_message","epa_other","module_logon","rnSwitch" };
        // The seven keys go out in one request together with "1" and the app version name, and
        // results arrive asynchronously in the lambda.
        SwitchProxy.queryModuleSwitch("1", SourceConfig.SourceType.EPP_ANDROID, EpaUtils.getVersionName(context),
                keys, context, (resultCode, result, versionId) -> {
                    // 全局开关
                    if (resultCode.ordinal() == 0) {
                        //1.获取服务端最新开关
                        if (!result.isEmpty()) {
                            for (Map.Entry<String, List<ModuleSwitchBean>> entry : result.entrySet()) {
                                List<ModuleSwitchBean> items = entry.getValue();
                                // Items are merged before any read below, so the reads see this
                                // response; with an empty result they see whatever the managers
                                // already held.
                                SwitchConfigManager2.getInstance().updateItems(items);
                            }
                        }
                        // 2.更新防劫持开关配置
                        setAntiCheatingEnabled(SwitchConfigManager2.getInstance().isItemOpen(
                                "antiCheating", true));
                        // 3.更新httpDNS开关
                        setHttpDnsEnabled(SwitchConfigManager2.getInstance().isItemOpen(
                                "httpDNS", false));
                        // 4.更新maa开关
                        setMaaNewEnabled(SwitchConfigManager2.getInstance().isItemOpen(
                                "maaNew", true));

                        // 5.修改开关，打开则 go okhttp
                        IModuleSwitch iModuleSwitch = SwitchCache.getFunctionItem("okhttp");
                        // A missing okhttp item counts as open: only an explicit "close" status
                        // stores false.
                        if(iModuleSwitch !=null && "close".equals(((ModuleSwitchBean) iModuleSwitch).getStatus())){
                            PreferenceUtil.putBoolean(EpaKitsApplication.getInstance(), "okhttp", false);
                        }else {
                            PreferenceUtil.putBoolean(EpaKitsApplication.getInstance(), "okhttp", true);
                        }

                        // 6.获取是否需要验签, 如果为关闭的话，传 false
                        if(SwitchCache.getFunctionItem("needCheckSign")!= null && ((ModuleSwitchBean) SwitchCache
                                .getFunctionItem("needCheckSign")).getStatus().equals("close")) {
                            // Only a "close" status changes the check-sign setting; any other
                            // status, or no item, leaves it as it was.
                            CheckSignInterfaceUtil.setNeedCheckSign(false);
                        }

                        // 7.获取加密方式
                        if (SwitchCache.getFunctionItem("encryptType") != null) {
                            // The item's description and whether its status is "open" are passed
                            // together; with no item the encryption type is left unchanged.
                            ByteUtil2.setEncryptType(((ModuleSwitchBean) SwitchCache.getFunctionItem("encryptType")).getDesc(),
                                    ((ModuleSwitchBean) SwitchCache.getFunctionItem("encryptType")).getStatus().equals("open"));
                        }

                        // 8.是否使用安全键盘
                        FpProxyUtils.getInstance().setSafeKeyboardEnabled(SwitchConfigManager2.getInstance().isItemOpen(
                                "useSecureKeyboard", false));

                        // 9.是否安全键盘乱序
                        FpProxyUtils.getInstance().setSafeKeyboardDisOrder(SwitchConfigManager2.getInstance().isItemOpen(
                                "keyboardDisorder", false));
                        // 10. closeHeadSec 是否关闭请求头加密
                        if(SwitchCache.getFunctionItem("closeHeadSec")!= null &&  "open".equals(((ModuleSwitchBean) SwitchCache
                                .getFunctionItem("closeHeadSec")).getStatus())) {
                            // Unlike okhttp, a missing closeHeadSec item counts as off: only
                            // "open" syncs true.
                            NetKitApplication.syncCloseHeadSecSwitch(true);
                        } else {
                            NetKitApplication.syncCloseHeadSecSwitch(false);
                        }
                    }


                }

        );
    }

    boolean isHitPercent(int percent) {
        Random random = new Random();
        // nextInt(99) returns 0 to 98, so the draw is 1 to 99. Percent 30 hits on draws 1 to 30,
        // which is 30 times in 99, and any percent of 99 or more always hits.
        int i = random.nextInt(99) + 1;
        CommonUtils2.discardConcatInt("random: ", i);
        return i <= percent ? true : false;
    }

    /**
     * 设值-防劫持开关
     * @param b
     */
    private void setAntiCheatingEnabled(boolean b){
        // Stored through CommonPreferences, unlike the next two switches, which go to
        // PreferencesUtils on EPApp.application.
        CommonPreferences.getInstance().putValue("antiCheating", b);
    }

    /**
     * 设值-httpDNS开关
     * @param b
     */
    private void setHttpDnsEnabled(boolean b){
        PreferencesUtils.putBoolean(EPApp.application, "httpDNS", b);
    }

    /**
     * 设值-maaNew开关
     * @param b
     */
    private void setMaaNewEnabled(boolean b){
        PreferencesUtils.putBoolean(EPApp.application, "maaNew", b);
    }

}
