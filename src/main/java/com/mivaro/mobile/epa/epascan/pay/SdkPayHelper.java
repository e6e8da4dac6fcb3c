package com.mivaro.mobile.epa.epascan.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mivaro.mobile.epa.epascan.view.a.HintDialogFragment;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

public class SdkPayHelper {
    /**
     * 已认证则直接打开目标页面，否则先弹框引导实名认证
     */
    public static void startPageOrVerify(FragmentActivity activity, String destCls, String cashierName) {
        startPageOrVerify(activity, destCls, null, cashierName);
    }

    /**
     * 同上，打开目标页面时带上extras
     */
    public static void startPageOrVerify(FragmentActivity activity, String destCls, Bundle extras, String cashierName) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) return;
        boolean isVerified = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isAuthStatus();
        try {
            if (isVerified) {
                Intent intent = new Intent(activity, Class.forName(destCls));
                if (extras != null) intent.putExtras(extras);
                activity.startActivity(intent);
            } else {
                HintDialogFragment.showHintDialog(activity.getSupportFragmentManager(),
                        false, new RealNameClickListener(cashierName, activity, destCls, extras), dialogClickListener);
            }
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * 按输入类型组装参数并调起SDK收银台支付，不支持的类型直接返回
     */
    public static void pay2(String input, CashierUpdateListener listener, PayResultCallback resultListener, Activity activity, String inputType) {
        RenbeNix.getInstance().setCashierInterface(new CashierCallback(activity, listener, resultListener));
        Bundle bundle = new Bundle();
        if ("merchantOrderIds".equals(inputType)) {
            bundle.putStringArray("merchantOrderIds", new String[]{input});
        } else if ("payOrderId".equals(inputType)) {
            bundle.putString("payOrderId", input);
        } else if ("unionPayQRCode".equals(inputType)) {
            bundle.putString("qrCode", input);
        } else {
            return;
        }
        LogUtils.d("ActivityJumpToSdkTwoVersion", "toSDKPay input: " + bundle.toString());
        RenbeNix.getInstance().pay(bundle, activity);
    }

    private static View.OnClickListener dialogClickListener;

    public static void setDialogClickListener(View.OnClickListener dialogClickListener) {
        SdkPayHelper.dialogClickListener = dialogClickListener;
    }
}
