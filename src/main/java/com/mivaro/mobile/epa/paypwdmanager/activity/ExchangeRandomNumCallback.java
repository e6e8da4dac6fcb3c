package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.paypwdmanager.c.PayPwdConfig;
import com.mivaro.mobile.epa.paypwdmanager.c.PayPwdParams;
import com.mivaro.mobile.epa.paypwdmanager.c.StringResourceHelper;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;

/**
 * 换取随机数回调
 */
class ExchangeRandomNumCallback implements ExchangeRandomNumUtils.ResultCallback {

    /**
     * Kept for the whole callback; callBack checks that it is not destroyed before using it.
     */
    final PayPwdManagerActivity activity;

    ExchangeRandomNumCallback(PayPwdManagerActivity context) {
        this.activity = context;
    }

    /**
     * Receives the result of the random-number exchange. Nothing runs once the activity is
     * destroyed, so a late result neither stores params nor notifies the listener.
     */
    @Override
    public void callBack(ExchangeRandomNumUtils.ResultCode code, RandomPassInfo responseInfo, String errorInfo) {
        // The listener may be null, so the FAIL and NEED_LOGON branches both guard it.
        PayPwdManager.SetPayPwdListener listener = PayPwdManager.getInstance().getSetPayPwdListener();
        if (!CommonUtils2.isActivityDestroyed(activity)) {
            switch (code) {
                case SUCCESS:
                    ExchangeRmdNumBean exchangeRmdNumBean = (ExchangeRmdNumBean) responseInfo;
                    // Identity fields are stored before either follow-up request. The update calls
                    // in PayPwdApi and PayPwdRiskApi read docNo and docType from PayPwdParams.
                    PayPwdParams.setParams(exchangeRmdNumBean.getUserName(), exchangeRmdNumBean.getIdNo(), exchangeRmdNumBean.getIdType(), exchangeRmdNumBean.getBindMobile());
                    // firstRun selects the check path with the activity's own uomBean. Otherwise
                    // the set path runs with a UomBean built here.
                    if (activity.firstRun) {
                        // The logon id is taken from this response only on the first run.
                        PayPwdConfig.setUserId(exchangeRmdNumBean.getLogonId());
                        activity.pwdCheckHelper.queryApplyStatus(activity.checkCallback, activity.uomBean);
                    } else {
                        UomBean uomObject = new UomBean("zfmm", "JR010505005100090041_2", ExchangeRandomNumCallback.class.getName());
                        activity.pwdSetHelper.queryPwdRisk(activity.setCallback, uomObject);
                    }
                    break;
                case FAIL:
                    LogUtils.e(PayPwdManagerActivity.TAG, "ExchangeRmdNumListener FAIL: " + errorInfo);
                    if (listener != null) {
                        listener.callBack(PayPwdManager.SetPayPwdResult.FAIL, errorInfo);
                    }
                    // The activity finishes on failure whether or not a listener is registered.
                    activity.finish();
                    break;
                case NEED_LOGON:
                    LogUtils.e(PayPwdManagerActivity.TAG, "ExchangeRmdNumListener NEED_LOGON");
                    if (listener != null) {
                        listener.callBack(PayPwdManager.SetPayPwdResult.NEED_LOGON, errorInfo);
                        // The toast needs both a listener and a source equal to the SDK Android
                        // type.
                        if (PayPwdManager.SourceType.SDK_ANDROID.getResult().equals(PayPwdConfig.getSource())) {
                            ToastHelper.showToast(StringResourceHelper.getStringRes(R.string.ppm_sdk_needlogon));
                        }
                    }
                    activity.finish();
                    break;
                // Any other code is ignored and the activity stays open.
                default:
                    break;
            }
        }
    }
}
