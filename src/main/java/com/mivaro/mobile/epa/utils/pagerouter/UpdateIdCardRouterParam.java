package com.mivaro.mobile.epa.utils.pagerouter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.amlhelper.AmlVerifyHelper;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;

import java.util.Map;

/**
 * @desc UpdateIdCard
 */
final class UpdateIdCardRouterParam implements PageRouterProxy.IPageRouterInitParam {

    @Override
    public PageRouterProxy.IPageRouterRegister getPageRouterRegister() {
        return new PageRouterProxy.IPageRouterRegister() {
            @Override
            public void pageJump(Context context, SourceConfig.SourceType sourceConfig, String routerName, String key, Bundle bundle, PageRouterProxy.PageRouterResultListener pageRouterListener) {
                String sceneSource = bundle.getString("sceneSource");
                AmlVerifyHelper.launchAmlWithChannel(context,
                        null, TextUtils.isEmpty(sceneSource) ? "" : sceneSource);
            }
        };
    }

    @Override
    public String getRealNameSource() {
        return AuthManager2.AuthSource.SOURCE_DEFAULT.toString();
    }

    @Override
    public String getKey() {
        return "updateIDCard";
    }

    @Override
    public boolean isNeedLogin() {
        return true;
    }

    @Override
    public boolean isNeedRealName() {
        return true;
    }

    @Override
    public Map<String, Object> getExtInfo() {
        return null;
    }

}
