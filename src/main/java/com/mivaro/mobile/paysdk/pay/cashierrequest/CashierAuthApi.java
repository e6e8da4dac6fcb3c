/*
 * Wraps three cashier server actions (validation submit, captcha submit and account password
 * login) behind one callback interface. Each method packs its arguments into a string Bundle and
 * sends it through the shared request client, along with a numeric action code and the class of
 * the expected response. In the update callback, response code "0000" counts as success and the
 * parsed CashierResponseInfoBean goes to onSuccess. Any other code goes to onFailure with the
 * server's code and message. A successful login first stores the first account's user name in
 * PayResultUtils.payTag and then reports success.
 */
package com.mivaro.mobile.paysdk.pay.cashierrequest;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.sdklogin.SdkLoginRequest;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

import text.CommonUtils2;

/**
 * Description 提交验证类
 *
 */
public class CashierAuthApi {

    /**
     * Result sink for every request here; each delivered response calls exactly one of the two
     * methods.
     */
    public interface AuthCallback {
        void onSuccess(CashierResponseInfoBean bean);

        void onFailure(String code, String msg);
    }

    /**
     * One client per instance, shared by all three methods; each call fixes the parsed type
     * through its class argument.
     */
    private CashierRequest requestClient = new SdkLoginRequest<>();

    public void submitValidation(String payOrderId, String valiType, String valiNo, String scenedId, final AuthCallback callback) {
        Bundle bundle = CommonUtils2.createStringBundle("payOrderId", payOrderId, "token", valiType);
        bundle.putString("valiNo", valiNo);
        bundle.putString("sceneId", scenedId);
        // Action 1049; because CashierResponseInfoBean.class is passed here, the success branch
        // can cast getResponseData to that type.
        requestClient.requestByAction(bundle, 1049, new UpdateCallback() {
            @Override
            public void onUpdate(Object bean) {
                CashierBean rBean = (CashierBean) bean;
                if ("0000".equals(rBean.getResponseCode())) {

                    CashierResponseInfoBean entity = (CashierResponseInfoBean) rBean.getResponseData();
                    callback.onSuccess(entity);
                } else {
                    callback.onFailure(rBean.getResponseCode(), rBean.getResponseMsg());
                }
            }
        }, CashierResponseInfoBean.class);
    }

    public void submitCaptcha(String sendId, String scenedId, String captchaCode, final AuthCallback callback) {
        Bundle bundle = CommonUtils2.createStringBundle("sceneId", sendId, "valiNo", scenedId);
        bundle.putString("captchaCode", captchaCode);
        requestClient.requestByAction(bundle, 1048, new UpdateCallback() {
            @Override
            public void onUpdate(Object bean) {
                CashierBean rBean = (CashierBean) bean;
                if ("0000".equals(rBean.getResponseCode())) {
                    CashierResponseInfoBean entity = (CashierResponseInfoBean) rBean.getResponseData();
                    callback.onSuccess(entity);
                } else {
                    callback.onFailure(rBean.getResponseCode(), rBean.getResponseMsg());
                }
            }
        }, CashierResponseInfoBean.class);
    }

    public void loginAccount(String memberId, String passwd, final AuthCallback callback) {
        Bundle bundle = CommonUtils2.createStringBundle("memberID", memberId, "loginPWD", passwd);
        requestClient.requestByAction(bundle, 1019, new UpdateCallback() {
            @Override
            public void onUpdate(Object bean) {
                CashierBean rBean = (CashierBean) bean;
                if ("0000".equals(rBean.getResponseCode())) {
                    CashierResponseInfoBean entity = (CashierResponseInfoBean) rBean.getResponseData();
                    // Only the first entry of the account list is read, and its user name goes
                    // into the static PayResultUtils.payTag, so it outlives this callback.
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
}
