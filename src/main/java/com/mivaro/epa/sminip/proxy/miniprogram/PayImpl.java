package com.mivaro.epa.sminip.proxy.miniprogram;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.epa.sminip.proxy.R;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.mp.snmodule.pay.PayInterface;
import com.mivaro.mobile.mp.snmodule.pay.callback.PayCallback;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

import java.lang.reflect.Method;
import java.util.Map;

public class PayImpl implements PayInterface {
    @Override
    public void renbeNix(final Activity activity, String orderInfo, final PayCallback callback) {
        // Results that arrive after the activity has finished are dropped, so no callback runs
        // against a closed page.
        CashierInterface cashierInterface = new CashierInterface() {
            @Override
            public void onCashierUpdate(RenbeNix.SDKResult sdkResult, Map<String, Object> map) {
                if(VoiceUtils.isActivityFinishedSimple(activity)){
                    return;
                }
                //按支付结果的枚举序号分支
                switch (sdkResult.ordinal()){
                    // Branches depend on SDKResult declaration order. Ordinal 0 means success, 1
                    // and 4 mean failure, 2 means cancel, and all others are ignored. Reordering
                    // the enum changes this mapping.
                    case 0://	返回支付成功
                        try {
                            String kClass = "com.mivaro.mobile.epa.account.k";
                            // The user status is refreshed by reflection before success is
                            // reported. If that call throws, callback.success never runs.
                            Class kClazz = Class.forName(kClass);
                            Method updateUserStatusFromSDK = kClazz.getMethod("updateUserStatusFromSDK",Map.class);
                            updateUserStatusFromSDK.invoke(null,map);
                            callback.success();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                    case 4:
                        // Uses the SDK's payErrorMsg, falling back to the payment_failure string
                        // when it is empty.
                        String msg = (String) map.get("payErrorMsg");
                        if (TextUtils.isEmpty(msg)){
                            msg=activity.getString(R.string.payment_failure);
                        }
                        callback.fail(msg);
                        break;
                    case 2://	用户取消支付
                        callback.cancel();
                        break;
                    default:
                        break;

                }

            }
        };

        // The cashier interface is set on the shared RenbeNix instance, so each pay call replaces the
        // previous listener.
        RenbeNix.getInstance().setCashierInterface(cashierInterface);
        Bundle payParams = new Bundle();
        payParams.putString("orderInfo",orderInfo);
        payParams.putString("AccountType","易付宝钱包");
        RenbeNix.getInstance().pay(payParams,activity);
    }

    @Override
    public void aliPay(Activity activity, String orderInfo, boolean b, PayCallback callback) {

    }

    @Override
    public void wxPay(Activity activity, Bundle extra, PayCallback callback) {

    }


}
