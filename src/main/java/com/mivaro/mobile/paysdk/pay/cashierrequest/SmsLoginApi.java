/*
 * Drives SMS login in three server steps: sendSmsCode (action 1020) requests a code for a user
 * alias, verifySmsCode (1021) checks that code for a member ID, and checkRiskControl (1028)
 * queries risk state for an account name. Each method builds a Bundle, adds smsValidateType from
 * its boolean flag, and sends through one shared SdkLoginRequest client together with the expected
 * response class. Responses with code "0000" are cast to that class and passed on as success.
 * Other codes go to a failure or an error method, depending on which step made the call.
 */
package com.mivaro.mobile.paysdk.pay.cashierrequest;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.sdklogin.SdkLoginRequest;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.bean.SdkLoginRiskControlBean;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.bean.SdkLoginSmsBean;

import text.CommonUtils2;

/**
 * Description 短信登录接口处理类
 *
 */
public class SmsLoginApi {

    /**
     * Shared by the send and verify steps. sendSmsCode answers through onSmsSuccess or onError,
     * and verifySmsCode through onSuccess or onFailure, so a caller that uses both must handle all
     * four.
     */
    public interface SmsCallback {
        void onSuccess(CashierResponseInfoBean entity);

        void onSmsSuccess(SdkLoginSmsBean entity, String tag);

        void onFailure(String code, String msg);

        void onError(String code, String msg);
    }

    /**
     * Callback for checkRiskControl; onError carries the transport error on the response bean,
     * kept apart from server failures that carry a code.
     */
    public interface RiskControlCallback {
        void onSuccess(SdkLoginRiskControlBean entity);

        void onFailure(String code, String msg);

        void onError(VolleyError error);
    }

    private CashierRequest requestClient = new SdkLoginRequest<>();

    public void sendSmsCode(String userAlias, boolean isFirstType, final SmsCallback callback) {
        Bundle bundle = CommonUtils2.createSingleBundle("userAlias", userAlias);
        // true maps to "1" and false to "2"; all three requests use the same mapping.
        if (isFirstType) {
            bundle.putString("smsValidateType", "1");
        } else {
            bundle.putString("smsValidateType", "2");
        }
        requestClient.requestByAction(bundle, 1020, new UpdateCallback() {
            @Override
            public void onUpdate(Object bean) {
                CashierBean rBean = (CashierBean) bean;
                if ("0000".equals(rBean.getResponseCode())) {
                    SdkLoginSmsBean entity = (SdkLoginSmsBean) rBean.getResponseData();
                    // The tag handed to the caller is the type echoed back in the response, not
                    // the flag passed in.
                    callback.onSmsSuccess(entity, entity.getSmsValidateType());
                } else {
                    callback.onError(rBean.getResponseCode(), rBean.getResponseMsg());
                }
            }
        }, SdkLoginSmsBean.class);
    }

    public void verifySmsCode(String memberId, String smsCode, boolean isFirstType, final SmsCallback callback) {
        Bundle bundle = CommonUtils2.createStringBundle("memberID", memberId, "code", smsCode);
        if (isFirstType) {
            bundle.putString("smsValidateType", "1");
        } else {
            bundle.putString("smsValidateType", "2");
        }
        requestClient.requestByAction(bundle, 1021, new UpdateCallback() {
            @Override
            public void onUpdate(Object bean) {
                CashierBean rBean = (CashierBean) bean;
                if ("0000".equals(rBean.getResponseCode())) {
                    CashierResponseInfoBean entity = (CashierResponseInfoBean) rBean.getResponseData();
                    // As in the password login, the first account's user name is stored in
                    // PayResultUtils.payTag before success is reported.
                    if (entity != null && entity.getEppAccountUserInfoList().get(0) != null) {
                        PayResultUtils.payTag = ((AccountInfoBean) entity.getEppAccountUserInfoList().get(0)).getUserName();
                    }
                    callback.onSuccess(entity);
                } else {
                    callback.onFailure(rBean.getResponseCode(), rBean.getResponseMsg());
                }
            }
        }, CashierResponseInfoBean.class);
    }

    public void checkRiskControl(String accountName, boolean isTrust, final RiskControlCallback callback) {
        Bundle bundle = CommonUtils2.createSingleBundle("eppAccountName", accountName);
        if (isTrust) {
            bundle.putString("smsValidateType", "1");
        } else {
            bundle.putString("smsValidateType", "2");
        }
        requestClient.requestByAction(bundle, 1028, new UpdateCallback() {
            @Override
            public void onUpdate(Object bean) {
                CashierBean rBean = (CashierBean) bean;
                // The transport error is checked before the response code, so an errored response
                // reaches neither onSuccess nor onFailure.
                if (rBean.getError() != null) {
                    callback.onError(rBean.getError());
                } else if ("0000".equals(rBean.getResponseCode())) {
                    SdkLoginRiskControlBean entity = (SdkLoginRiskControlBean) rBean.getResponseData();
                    callback.onSuccess(entity);
                } else {
                    callback.onFailure(rBean.getResponseCode(), rBean.getResponseMsg());
                }
            }
        }, SdkLoginRiskControlBean.class);
    }
}
