package com.mivaro.mobile.epa.utils.pagerouter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.facepay.activity.OpenFacePayActivity;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;

import java.util.Map;

/**
 * @desc toFacePay
 */
final class OpenFacePayRouterParam implements PageRouterProxy.IPageRouterInitParam {


    @Override
    public String getRealNameSource() {
        return AuthManager2.AuthSource.SOURCE_DEFAULT.toString();
    }

    @Override
    public String getKey() {
        return "openFacePay";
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

    @Override
    public PageRouterProxy.IPageRouterRegister getPageRouterRegister() {
        return new PageRouterProxy.IPageRouterRegister() {
            @Override
            public void pageJump(Context context, SourceConfig.SourceType sourceType, String result, String reason, Bundle bundle, PageRouterProxy.PageRouterResultListener pageRouterResultListener) {
                LogUtils.d("openFacePay", "callback");
                Intent intent = new Intent(context, OpenFacePayActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                if (pageRouterResultListener != null) {
                    pageRouterResultListener.callBack(PageRouterProxy.PageRouterResult.SUCCESS, null);
                }
            }
        };
    }
}
