package com.mivaro.mobile.paysdk.kernel.password.change_guide;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;

/**
 * 风控改密引导: the cashier asks the user to change the pay password (ifChangePwd "0"). The
 * password page opens with the cashier's operationTokenNo, and its result (SUCCESS, FAILURE,
 * ABORT or GOBACK) goes back to the listener.
 */
public class ChangeGuideManager {

    private static ChangeGuideManager instance;

    public interface ResultListener2 {
        void onResult(KernelConfig.PayResult result);
    }

    public static synchronized ChangeGuideManager getInstance() {
        if (instance == null) {
            instance = new ChangeGuideManager();
        }
        return instance;
    }

    public void start(Activity activity, Bundle bundle, final ResultListener2 listener) {
        String url = UrlConfig.getInstance().retrievePayPwdUrl + "?operationTokenNo=" + bundle.getString("operationTokenNo", "");
        // The url already holds a query, so the router appends its own parameters with '&'.
        PayWapRouter.getInstance().routeToSimpleH5(activity, url, "", true, new PayWapRouter.PayPageCallback() {
            @Override
            public void onPayResult(KernelConfig.PayResult result) {
                listener.onResult(result);
            }
        });
    }
}
