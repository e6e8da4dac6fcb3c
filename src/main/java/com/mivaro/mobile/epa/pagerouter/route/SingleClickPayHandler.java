package com.mivaro.mobile.epa.pagerouter.route;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy.PageRouterResultListener;
import com.mivaro.mobile.epa.pagerouter.handler.PageRouteHandler;
import com.mivaro.mobile.epa.pagerouter.result.RouterResult;
import com.mivaro.mobile.epa.pagerouter.rule.PageRouterDispatcher;
import com.mivaro.mobile.paysdk.pay.SingleClickPayAssist;

import java.util.Map;

import org.json.JSONObject;

import text.CommonUtils2;

/**
 * There is no destroyed-activity check here. The account check runs first in every app, and
 * outside the own app nothing happens after it.
 */
public class SingleClickPayHandler implements PageRouteHandler {

    @Override
    public void route(Activity activity, String pageRouterUrl, final PageRouterResultListener listener){
        String accountNo = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo();
        // An empty accountNo fails at once with a message-only RouterResult, before the URL is
        // read.
        if (TextUtils.isEmpty(accountNo)) {
            if (listener != null) {
                RouterResult routerResult = new RouterResult();
                routerResult.setMsg("accountNo is null");
                listener.callBack(PageRouterProxy.PageRouterResult.FAIL, routerResult);
            }
            return;
        }
        String sourceSysName = PageRouterDispatcher.getQueryParam(pageRouterUrl, "sourceSysName");
        if(AppInfoUtil.isSnFinanceApp(activity)){
            // For example, sourceSysName "X" and accountNo "123" give sysInfo
            // {"sourceSysName":"X","accountNo":"123","ifFinanceAccount":"1"}; JSONObject does not
            // fix key order.
            Map stringObjectMap = CommonUtils2.twoEntryMap("sourceSysName",sourceSysName,"accountNo",accountNo);
            stringObjectMap.put("ifFinanceAccount","1");
            JSONObject jsonObject = new JSONObject(stringObjectMap);
            Bundle bundle = new Bundle();
            LogUtils.d("openSingleClickPay", CommonUtils2.newBuilderString("json: ").append(jsonObject.toString()).toString());
            bundle.putString("sysInfo", jsonObject.toString());
            SingleClickPayAssist.getInstance().openSingleClickPay(bundle, activity, new SingleClickPayAssist.OnCompletedListener() {
                // The result code is only logged; the router listener receives nothing from this
                // flow.
                @Override
                public void onCompeleted(SingleClickPayAssist.AssistResultCode assistResultCode, Map<String, Object> resultData) {
                    LogUtils.d("openSingleClickPay", CommonUtils2.newBuilderString("callback: ").append(assistResultCode.name()).toString());
                }
            });
        }
    }
}
