/*
 * Fetches cashier data for adding a bank card and, on success, hands it to QPayFirstActivity;
 * every failure ends the SDK with a result code. initData creates the AddCardRequest and the
 * update listener, and requestCashier then sends the call. Responses arrive in
 * CashierUpdateListener, which forwards them to handleCashierBean, while request errors go to
 * errorListener. handleCashierBean runs a fixed chain of checks, any of which can take over the
 * flow, before it navigates.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.PayResult;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.AddCardRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResponseHandler;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;

public class AddBankCardPrepareActivity extends PaySdkPrepareActivity {
    /**
     * Created in initData. requestCashier, setLoadingState and reloadPage assume it is already
     * set, while onBackPressed and onDestroy check it for null.
     */
    private CashierRequest<CashierResponseInfoBean> cashierRequest;
    private UpdateCallback<CashierBean> cashierListener;
    /**
     * Set only for a "0000" response, and read later by the visitor upgrade callback.
     */
    CashierResponseInfoBean cashierInfo;
    /**
     * Chooses the SDK exit result for a failed request. A NeedLogonError that is not also a
     * ServerError, AuthFailureError or TimeoutError exits with NEEDLOGON. Every other error is
     * reported against the addCard URL, its message is stored as the pay error message, and the
     * SDK exits with FAILURE.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError e) {
            if (!(e instanceof ServerError) && !(e instanceof AuthFailureError) && !(e instanceof TimeoutError)) {
                if (e instanceof NeedLogonError) {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.NEEDLOGON);
                } else {
                    FunctionUtils2.reportNetworkError(UrlConfig.getInstance().baseUrl + "frontCashier/addCard.do", e);
                    RenbeNix.getInstance().setPayErrorMsg(NetworkErrorHelper.getErrorMessage(e));
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
                }
            } else {
                FunctionUtils2.reportNetworkError(UrlConfig.getInstance().baseUrl + "frontCashier/addCard.do", e);
                RenbeNix.getInstance().setPayErrorMsg(NetworkErrorHelper.getErrorMessage(e));
                PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
            }

        }
    };

    public AddBankCardPrepareActivity() {
    }

    /**
     * The request is sent only when refreshLoadingLogo returns true; otherwise nothing is sent.
     */
    private void requestCashier() {
        if (this.refreshLoadingLogo()) {
            this.cashierRequest.requestWithErrorListener(this.intentExtras, 0, this.cashierListener, this.errorListener, CashierResponseInfoBean.class);
        }

    }

    @Override
    public void setLoadingState(boolean open) {
        if (open) {
            this.cashierRequest.requestWithErrorListener(this.intentExtras, 0, this.cashierListener, this.errorListener, CashierResponseInfoBean.class);
        } else {
            this.requestCashier();
        }

    }

    @Override
    public void initData() {
        LogUtils2.logDebug("AddBankCardPrepareActivity", "initData");
        this.cashierRequest = new AddCardRequest();
        this.cashierListener = new CashierUpdateListener();
        this.requestCashier();
    }

    @Override
    protected void reloadPage() {
        this.requestCashier();
    }

    @Override
    public void onBackPressed() {
        if (this.cashierRequest != null) {
            this.cashierRequest.register();
        }

        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }

    @Override
    protected void onDestroy() {
        if (this.cashierRequest != null) {
            this.cashierRequest.register();
        }

        super.onDestroy();
    }

    private void handleCashierBean(CashierBean cashierBean) {
        LogUtils2.logDebug("AddBankCardPrepareActivity", "onUpdateAction");
        // A null bean sets a fixed busy-system error message and exits with ERROR.
        if (cashierBean == null) {
            RenbeNix.getInstance().setPayErrorMsg("系统繁忙，请稍后再试");
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);

        } else {
            // Only the "0000" code takes this path; any other code goes to PayResponseHandler.
            if ("0000".equals(cashierBean.getResponseCode())) {
                this.cashierInfo = (CashierResponseInfoBean)cashierBean.getResponseData();
                // The checks run in a fixed order: authorization, unfreeze dialog, visitor
                // upgrade, password change guide. The first check that returns true has taken over
                // the flow, so the method stops there.
                if (this.checkUserAuthorize(this.cashierInfo.getSecurity())) {
                    return;
                }

                if (this.showUnfreezeDialog(this.cashierInfo.getUnfreezeInfo())) {
                    return;
                }

                // For a visitor upgrade the navigation happens later, in the callback. SUCCESS
                // opens QPayFirstActivity with the same extras as below, and any other result
                // exits with ABORT.
                if (this.upgradeVisitor(this, this.cashierInfo.getVisitorUpgradeInfo(), new VisitorUpgradeCallback() {
                    @Override
                    public void onResult(PayResult payResult) {
                        LogUtils2.logDebug("AddBankCardPrepareActivity", "getVisitorUpgradeInfo: " + payResult);
                        if (payResult == PayResult.SUCCESS) {
                            LogUtils2.logDebug("AddBankCardPrepareActivity", "getVisitorUpgradeInfo success");
                            Intent intentQPay = new Intent(AddBankCardPrepareActivity.this, QPayFirstActivity.class);
                            Bundle extras = new Bundle();
                            extras.putParcelable("cashierBean", AddBankCardPrepareActivity.this.cashierInfo);
                            extras.putBoolean("isFrontCashier", true);
                            intentQPay.putExtras(extras);
                            AddBankCardPrepareActivity.this.startActivity(intentQPay);
                            AddBankCardPrepareActivity.this.finish();
                        } else {
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        }

                    }
                })) {
                    return;
                }

                if (this.showChangePwdGuide(this.cashierInfo)) {
                    return;
                }

                // When no check takes over, QPayFirstActivity receives the response as cashierBean
                // together with isFrontCashier set to true. This activity then finishes, so
                // pressing back does not return here.
                Intent intentQPay = new Intent(this, QPayFirstActivity.class);
                Bundle extras = new Bundle();
                extras.putParcelable("cashierBean", this.cashierInfo);
                extras.putBoolean("isFrontCashier", true);
                intentQPay.putExtras(extras);
                this.startActivity(intentQPay);
                this.finish();
            } else {
                (new PayResponseHandler(this)).handleResponse(cashierBean);
            }

        }
    }

    /**
     * Drops a response when VoiceUtils.isActivityFinishedSimple reports that this activity has
     * finished, so no navigation or SDK exit starts from a screen that is closing.
     */
    private class CashierUpdateListener implements UpdateCallback {
        @Override
        public void onUpdate(Object bean) {
            CashierBean cashierBean = (CashierBean)bean;
            if (!VoiceUtils.isActivityFinishedSimple((Activity) AddBankCardPrepareActivity.this)) {
                AddBankCardPrepareActivity.this.handleCashierBean(cashierBean);
            }

        }
    }
}
