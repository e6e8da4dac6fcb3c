package com.mivaro.mobile.epa.pagerouter.route;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy.PageRouterResultListener;
import com.mivaro.mobile.epa.pagerouter.handler.PageRouteHandler;
import com.mivaro.mobile.epa.pagerouter.rule.PageRouterConfig;
import com.mivaro.mobile.epa.pagerouter.rule.PageRouterDispatcher;
import com.mivaro.mobile.yunxin.depend.YunxinChatManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs into the IM service with the current session's user. Outside the own app the URL goes to
 * the external listener instead.
 */
public class YunxinLoginHandler implements PageRouteHandler {
    @Override
    public void route(Activity activity, String pageRouterUrl, PageRouterResultListener listener) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) { //activity已销毁不处理
            return;
        }

        if (FunctionUtil.isSnFinanceApp(activity)) {
            String pageSource = PageRouterDispatcher.getQueryParam(pageRouterUrl, "pageSource");
            String enterCode = PageRouterDispatcher.getQueryParam(pageRouterUrl, "enterCode");
            //初始化IM用户信息
            Map<String, String> userInfo = new HashMap<>();
            // The cast assumes the session info is an ExchangeRmdNumBean; any other type throws
            // ClassCastException.
            ExchangeRmdNumBean bean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
            String userId = bean.getCustNo();
            // custNo为空时使用accountNo
            if (TextUtils.isEmpty(userId)) {
                userId = bean.getAccountNo();
            }
            userInfo.put("userId", userId);
            userInfo.put("userName", bean.getUserName());
            userInfo.put("nickName", bean.getUserName());
            userInfo.put("userIcon", bean.getUserIconUrl());
            //终端类型、入口参数
            Map<String, String> extras = new HashMap<>();
            //扩展字段
            extras.put("terminalType", "0");
            // Missing query parameters become "" rather than null, so these extras are never null.
            extras.put("pageSource", TextUtils.isEmpty(pageSource) ? "" : pageSource);
            extras.put("enterCode", TextUtils.isEmpty(enterCode) ? "" : enterCode);

            YunxinChatManager.getInstance().login(activity, true, null, userInfo, extras);
        } else {
            if (null != PageRouterConfig.getInstance().getExternalListener()) {
                //外部跳转交给第三方处理，不校验内层逻辑
                PageRouterConfig.getInstance().getExternalListener().pageJump(activity, pageRouterUrl);
            }
        }
    }
}
