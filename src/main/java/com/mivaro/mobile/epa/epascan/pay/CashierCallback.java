package com.mivaro.mobile.epa.epascan.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.epascan.EpaScanApplication;
import com.mivaro.mobile.epa.epascan.EpaScanManager;
import com.mivaro.mobile.epa.epascan.R;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

import java.util.Map;

/**
 * 监听交易支付结果
 */
final class CashierCallback implements CashierInterface {
    final Activity activity;
    final CashierUpdateListener updateListener;
    final PayResultCallback resultListener;

    CashierCallback(Activity activity, CashierUpdateListener updateListener, PayResultCallback resultListener) {
        this.activity = activity;
        this.updateListener = updateListener;
        this.resultListener = resultListener;
    }

    @Override
    public void onCashierUpdate(RenbeNix.SDKResult resultCode, Map<String, Object> resultMap) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity))
            return;
        LogUtils.d("ActivityJumpToSdkTwoVersion", "onCashierUpdate: " + resultCode);
        switch (resultCode.ordinal()) {
            case 0:
                EpaCommonUtils.syncAccountInfo(resultMap);
                updateListener.onUpdate();
                break;
            case 1: //支付失败
                if (resultListener != null)
                    resultListener.onFailure();
                else {
                    ToastUtil.showMessage(R.string.epasc_payment_failure);
                    activity.finish();
                }
                break;
            case 2: //取消支付
                if (resultListener != null)
                    resultListener.onCancel();
                else {
                    ToastUtil.showMessage(R.string.epasc_operation_has_been_cancelled);
                    activity.finish();
                }
                break;
            case 3: //需要登录
                if (resultListener != null)
                    resultListener.onNeedLogon();
                else {
                    if (EpaScanApplication.getInstance().getEpaScanListener() != null) {
                        EpaScanApplication.getInstance().getEpaScanListener().toPage(EpaScanManager.Page.PAGE_NEED_LOGON, null);
                    }
                    activity.finish();
                }
                break;
            case 4:
                if (resultListener != null) {
                    if (resultListener instanceof PayResultCallback) {
                        resultListener.onError(resultMap);
                    } else {
                        if (resultMap != null && !TextUtils.isEmpty((String) resultMap.get("payErrorMsg"))) {
                            ToastUtil.showMessage((String) resultMap.get("payErrorMsg"));
                        }
                    }
                }
                break;
        }
    }
}
