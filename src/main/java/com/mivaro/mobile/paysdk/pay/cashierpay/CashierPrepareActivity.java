package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.PreSingleClickPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.SingleClickPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierNetRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.PaymentRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.NoCardPayRequester;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResponseHandler;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayNetHelper;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;

import text.CommonUtils2;

import java.util.ArrayList;

/**
 * 收银台数据准备界面，获取收银台数据，根据数据状态进行各种处理，处理完之后跳入收银台界面显示数据
 */
public class CashierPrepareActivity extends PaySdkPrepareActivity {
    /**
     * Holds the first cashier response while the no-card request runs. NoCardUpdateListener writes
     * the no-card fields into it, so it must be set before requestNoCardResponse is called.
     */
    private CashierResponseInfoBean cashierData;
    /**
     * Set to true only on the needJumpToAddCard path, and forwarded to QPayFirstActivity as
     * "isQuickToAddCard".
     */
    private boolean quickToAddCard = false;
    /**
     * Every network error ends the SDK. Only NeedLogonError exits with NEEDLOGON and no error
     * message; every other error exits with FAILURE and stores the message.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            //设备统计事件
            if (error.networkResponse != null) {
                DeviceStatisticsUtil.reportExceptionWithIp(moduleName, requestTag,
                        error.getClass().getSimpleName(), error.networkResponse.statusCode + " $ " + error.getMessage());
            } else {
                DeviceStatisticsUtil.reportExceptionWithIp(moduleName, requestTag,
                        error.getClass().getSimpleName(), CommonUtils2.newBuilderString(
                                " $ ").append(error.getMessage()).toString());
            }

            CommonUtils2.logVolleyError(error, CommonUtils2.newBuilderString("errorListener >>> "), "CashierPrepareActivity");
            if (error instanceof ServerError || error instanceof AuthFailureError || error instanceof TimeoutError) {
                FunctionUtils2.reportNetworkError(requestTag, error);
                RenbeNix.getInstance().setPayErrorMsg(NetworkErrorHelper.getErrorMessage(error));
                PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
            } else if (error instanceof NeedLogonError) {
                PayResultUtils.exitSdk(RenbeNix.SDKResult.NEEDLOGON);
            } else {
                //各种错误分类统计处理
                FunctionUtils2.reportNetworkError(requestTag,error);
                RenbeNix.getInstance().setPayErrorMsg(NetworkErrorHelper.getErrorMessage(error));
                PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
            }
        }
    };
    //连接网络的Request
    private CashierRequest<CashierResponseInfoBean> cashierRequest;
    /**
     * initData creates only one of cashierRequest and externalCashierRequest, chosen by
     * isFromExternal. Callers that read them must check the same flag.
     */
    private CashierRequest<CashierResponseInfoBean> externalCashierRequest;
    /**
     * This is non-null only after onPayAborted has run, and reloadPage uses it to pick the
     * fast-pay request over the cashier request.
     */
    private FastPayNetHelper<CashierResponseInfoBean> sdkRequest;
    //Response回调
    private UpdateCallback<CashierBean> responseListener;

    /**
     * This tag is returned by resolveUrl and used to label error reports for the current request.
     */
    private String requestTag;
    /**
     * Reset before every request. handleCashierBean reports the difference as cost, e.g. a start
     * of 1000 and a response at 1450 gives 450 ms.
     */
    private long requestStartTime = 0;
    private String moduleName;

    /**
     * A request is sent only when refreshLoadingLogo returns true.
     */
    private void loadCashierData() {
        if (refreshLoadingLogo()) {
            requestStartTime = System.currentTimeMillis();
            if (RenbeNix.getInstance().isFromExternal()) {
                requestTag = externalCashierRequest.resolveUrl(intentExtras, 0, responseListener, errorListener, CashierResponseInfoBean.class);
            } else {
                requestTag = cashierRequest.resolveUrl(intentExtras, 0, responseListener, errorListener, CashierResponseInfoBean.class);
            }
        }
    }

    @Override
    public void initData() {
        LogUtils2.logDebug("CashierPrepareActivity", "initData");
        // Built from the caller's "moduleName" extra (an empty prefix when it is absent) plus a
        // fixed suffix.
        moduleName = CommonUtils2.concatTwo(intentExtras.containsKey("moduleName")
                ? intentExtras.getString("moduleName") : "", "渲染支付收银台");
        responseListener = new CashierBeanUpdateListener(null);
        DeviceStatisticsUtil.reportErrorCode(moduleName);
        if (RenbeNix.getInstance().isFromExternal()) {
            externalCashierRequest = new PaymentRequest<>();
        } else {
            cashierRequest = new CashierNetRequest<>();
        }
        loadCashierData();
    }

    @Override
    protected void onPayAborted() {
        moduleName = CommonUtils2.concatTwo(intentExtras.containsKey("moduleName")
                ? intentExtras.getString("moduleName") : "", "渲染支付收银台");
        onePayMode = false;

        loadingLogo.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.sheet_pay_tv);
        tipsView.setText(PaySwitchConfig.getDefaultPrepareText());
        tipsView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        responseListener = new CashierBeanUpdateListener(null);
        //设备统计
        DeviceStatisticsUtil.reportErrorCode(moduleName);
        if (refreshLoadingLogo()) {
            requestStartTime = System.currentTimeMillis();
            sdkRequest = new FastPayNetHelper<>();
            requestTag = sdkRequest.resolveUrl(intentExtras, 0, responseListener, errorListener, CashierResponseInfoBean.class);
        }
    }

    //重新加载数据
    @Override
    protected void reloadPage() {
        // Once a fast-pay request has been made, reloads repeat the fast-pay request instead of
        // the cashier one.
        if (sdkRequest != null) {
            if (refreshLoadingLogo()) {
                responseListener = new CashierBeanUpdateListener(null);
                //调用快捷收银台加载
                requestStartTime = System.currentTimeMillis();
                sdkRequest = new FastPayNetHelper<>();
                requestTag = sdkRequest.resolveUrl(intentExtras, 0, responseListener, errorListener, CashierResponseInfoBean.class);
            }
        } else {
            loadCashierData();
        }
    }

    @Override
    protected void onDestroy() {
        // Calls register on every request that was created, before the activity is torn down.
        if (cashierRequest != null) {
            cashierRequest.register();
        }
        if (externalCashierRequest != null) {
            externalCashierRequest.register();
        }
        if (sdkRequest != null) {
            sdkRequest.register();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
    }

    private class CashierBeanUpdateListener implements UpdateCallback<CashierBean> {
        /**
         * The listener argument is ignored.
         */
        CashierBeanUpdateListener(EmptyPrepareListener listener) {
        }

        @Override
        public void onUpdate(CashierBean cashierBean) {
            // Drops a response that arrives after the activity has finished.
            if (VoiceUtils.isActivityFinishedSimple((Activity) CashierPrepareActivity.this)) {
                return;
            }

            handleCashierBean(cashierBean);
        }
    }

    public void notifyPaySuccess() {
        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
    }

    @Override
    public void setLoadingState(boolean isShow) {
        if (isShow) {
            requestStartTime = System.currentTimeMillis();
            if (RenbeNix.getInstance().isFromExternal()) {
                requestTag = externalCashierRequest.resolveUrl(intentExtras, 0, responseListener, errorListener, CashierResponseInfoBean.class);
            } else {
                requestTag = cashierRequest.resolveUrl(intentExtras, 0, responseListener, errorListener, CashierResponseInfoBean.class);
            }
        } else {
            loadCashierData();
        }
    }

    /**
     * Takes the bundle returned by fast pay. It always uses CashierNetRequest and copies
     * "preSingleClickPay" into intentExtras before the request, so the new request carries it.
     * outState must be non-null.
     */
    protected void restoreData(Bundle outState) {
        moduleName = CommonUtils2.concatTwo(intentExtras.containsKey("moduleName")
                ? intentExtras.getString("moduleName") : "", "渲染支付收银台");
        responseListener = new CashierBeanUpdateListener(null);
        DeviceStatisticsUtil.reportErrorCode(moduleName);
        if (refreshLoadingLogo()) {
            requestStartTime = System.currentTimeMillis();
            cashierRequest = new CashierNetRequest<>();

            intentExtras.putString("preSingleClickPay", outState.getString("preSingleClickPay"));

            requestTag = cashierRequest.resolveUrl(intentExtras, 0, responseListener, errorListener, CashierResponseInfoBean.class);
        }
    }

    /**
     * The checks run in order, and each early return hands control to another flow. Cost is
     * reported only for a non-null bean.
     */
    private void handleCashierBean(CashierBean cashierBean) {
        if (cashierBean == null) {
            RenbeNix.getInstance().setPayErrorMsg("系统繁忙，请稍后再试");
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
            return;
        }
        long cost = System.currentTimeMillis() - requestStartTime;
        DeviceStatisticsUtil.reportCostEvent(moduleName, cost);
        LogUtils2.logDebug("CashierPrepareActivity", "onUpdateAction");
        // "0000" is the only success code. Any other code goes to PayResponseHandler.
        if ("0000".equals(cashierBean.getResponseCode())) {
            final CashierResponseInfoBean data = (CashierResponseInfoBean) cashierBean.getResponseData();
            if (checkUserAuthorize(data.getSecurity())) {
                return;
            }
            // A true result means the visitor upgrade flow has taken over. Success repeats the
            // load; any other result aborts the SDK.
            if (upgradeVisitor(CashierPrepareActivity.this, data.getVisitorUpgradeInfo(), new VisitorUpgradeCallback() {
                @Override
                public void onResult(KernelConfig.PayResult result) {
                    LogUtils2.logDebug("CashierPrepareActivity", "getVisitorUpgradeInfo: " + result);
                    if (result == KernelConfig.PayResult.SUCCESS) {
                        LogUtils2.logDebug("CashierPrepareActivity", "getVisitorUpgradeInfo success");
                        reloadPage();
                    } else {
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                    }
                }
            })) {
                return;
            }

            if (needJumpToAddCard(data)) {
                quickToAddCard = true;
                // Must be assigned before the request, because NoCardUpdateListener writes into
                // cashierData.
                cashierData = data;

                //调接口加载未绑卡数据
                NoCardPayRequester requester = new NoCardPayRequester();
                requester.requestNoCardResponse(data.getOrderInfo(), new NoCardUpdateListener(null));
                return;
            }

            // The unfreeze dialog is considered only when a single-click pay result is present.
            if (data.getSingleClickPayResult() != null && showUnfreezeDialog(data.getUnfreezeInfo())) {
                return;
            }

            if (showChangePwdGuide(data)) {
                return;
            }

            // The merchant number is set as the app id before any result scene or fast-pay
            // dispatch.
            if (data.getOrderInfo() != null && !TextUtils.isEmpty(data.getOrderInfo().getMerchantNo())) {
                PayKernelApplication.setAppId(data.getOrderInfo().getMerchantNo());
            }
            if (dispatchPayResultScene(data)) {
                return;
            }
            // An empty scene or "0" means no single-click flow. "1" means payment already
            // succeeded, so the SDK exits with SUCCESS; any other value opens fast pay.
            if (data.getSingleClickPayInfo() != null && !TextUtils.isEmpty(data.getSingleClickPayInfo().getSingleClickPayScene())
                    && !data.getSingleClickPayInfo().getSingleClickPayScene().equals("0")) {
                if (data.getSingleClickPayInfo().getSingleClickPayScene().equals("1")) {
                    notifyPaySuccess();
                } else {
                    showSingleClickPay(data.getSingleClickPayInfo(), null);
                }
                return;
            }
            // A preSingleClickPay of "0" opens fast pay with a result path. Its GOBACK/ABORT
            // result reloads through restoreData.
            if (data.getPreSingleClickPayResult() != null && "0".equals(data.getPreSingleClickPayResult().getPreSingleClickPay())) {
                showSingleClickPay(null, data.getPreSingleClickPayResult());
                return;
            }

            DeviceStatisticsUtil.setSdkDebug(data.isShowResetPayPwd());

            // The no-card detour is taken only when the account list is non-empty, no usable
            // credit or loan pay mode exists, and the first account is not activated. An empty or
            // null account list always goes straight to NewPayEntryActivity.
            boolean hasUsablePayment = false;
            if (data.getEppAccountUserInfoList() != null && data.getEppAccountUserInfoList().size() > 0) {
                if (data.getPayModeStamp() != null && !data.getPayModeStamp().isEmpty()) {
                    final ArrayList<PayChannelInfoBean> payModes = data.getPayModeStamp();
                    // Stops at the first usable credit or loan pay mode.
                    for (int i = 0; i < data.getPayModeStamp().size(); i++) {
                        if (payModes.get(i).isIsUsable()
                                && FunctionUtils2.isCreditOrLoanPayment(payModes.get(i).getPayTypeCode())) {
                            hasUsablePayment = true;
                            break;
                        }
                    }
                }
                if (!hasUsablePayment && !((AccountInfoBean) data.getEppAccountUserInfoList().get(0)).isIsActivate()) {
                    cashierData = data;

                    //调接口加载未绑卡数据
                    NoCardPayRequester requester = new NoCardPayRequester();
                    requester.requestNoCardResponse(data.getOrderInfo(), new NoCardUpdateListener(null));
                    return;
                }
            }

            Intent intent = new Intent(CashierPrepareActivity.this, NewPayEntryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierBean", data);
            // "isFromSignFailed" is consumed once. It is removed from both the SDK pay bundle and
            // intentExtras so a later reload does not forward it again.
            if (intentExtras.containsKey("isFromSignFailed")) {
                bundle.putBoolean("isFromSignFailed", intentExtras.getBoolean("isFromSignFailed"));
                RenbeNix.getInstance().getPayBundle().remove("isFromSignFailed");
                intentExtras.remove("isFromSignFailed");
            }
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing keeps back navigation from returning to this loading screen.
            finish();

        } else {
            PayResponseHandler payResponseHandler = new PayResponseHandler(CashierPrepareActivity.this);
            payResponseHandler.handleResponse(cashierBean);
        }
    }

    /**
     * Merges the no-card fields into cashierData and opens QPayFirstActivity. A non-"0000" code
     * exits with ERROR and the server's message.
     */
    private class NoCardUpdateListener implements UpdateCallback<CashierBean> {
        NoCardUpdateListener(EmptyPrepareListener listener) {
        }

        @Override
        public void onUpdate(CashierBean cashierBean) {
            if (VoiceUtils.isActivityFinishedSimple((Activity) CashierPrepareActivity.this)) {
                return;
            }

            if (cashierBean == null) {
                RenbeNix.getInstance().setPayErrorMsg("系统繁忙，请稍后再试");
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
                return;
            }

            // The cast is applied before the response code is checked, so a response with a
            // failure code must still carry data of this type.
            NoCardResponseInfoBean noCardBean = (NoCardResponseInfoBean) cashierBean.getResponseData();
            if ("0000".equals(cashierBean.getResponseCode())) {
                Intent intent = new Intent(CashierPrepareActivity.this, QPayFirstActivity.class);
                cashierData.setAddCardShowCashierStamp(noCardBean.getAddCardShowCashierStamp());
                cashierData.setAddCardTipsLabel(noCardBean.getAddCardTipsLabel());
                cashierData.setNoCardAddCardInfo(noCardBean.getNoCardAddCardInfo());
                cashierData.setNoCardBankInfo(noCardBean.getNoCardBankInfo());
                cashierData.setNoCardIdInfo(noCardBean.getNoCardIdInfo());
                cashierData.setUnfreezeInfo(noCardBean.getUnfreezeInfo());
                cashierData.setJumpNoCardAddCard(noCardBean.getJumpNoCardAddCard());
                cashierData.setBannerInfo(noCardBean.getBannerInfo());
                cashierData.setInputTips(noCardBean.getInputTips());

                intent.putExtra("cashierBean", cashierData);
                intent.putExtra("noCardResponseInfoBean", noCardBean);
                intent.putExtra("isQuickToAddCard", quickToAddCard);
                startActivity(intent);
                finish();

            } else {
                final String errorMsg = cashierBean.getResponseMsg();
                RenbeNix.getInstance().setPayErrorMsg(errorMsg);
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
            }
        }
    }

    /**
     * Exactly one argument is expected to be non-null; sdkPayInfo is checked first. Only GOBACK
     * and ABORT are handled here; the other results do nothing in this activity.
     */
    private void showSingleClickPay(final SingleClickPayInfo sdkPayInfo, final PreSingleClickPayInfo preSingleInfo) {
        if (sdkPayInfo != null) {
            FastPayNavigator.getInstance().startFastPayActivity(this, sdkPayInfo.getSingleClickPayDetailLink(),
                    sdkPayInfo.getSingleClickPayUserAgreement(), sdkPayInfo.getSingleClickPaySerialNo(),
                    sdkPayInfo.getSingleClickPayValidateType(), new FastPayNavigator.ResultCallback() {

                        @Override
                        public void onResult(KernelConfig.PayResult payResult, Bundle data) {
                            switch (payResult) {
                                case SUCCESS:
                                case FAILURE:
                                    break;
                                case NEEDLOGON:
                                    break;
                                case GOBACK:
                                case ABORT:
                                    onPayAborted();
                                    break;
                            }
                        }
                    });
        } else if (preSingleInfo != null) {
            FastPayNavigator.getInstance().startFastPayWithResult(this, preSingleInfo.getSingleClickPayDetailLink(),
                    preSingleInfo.getSingleClickPayUserAgreement(), preSingleInfo.getResultPath(), new FastPayNavigator.ResultCallback() {

                        @Override
                        public void onResult(KernelConfig.PayResult payResult, Bundle data) {
                            switch (payResult) {
                                case SUCCESS:
                                case FAILURE:
                                    break;
                                case NEEDLOGON:
                                    break;
                                case GOBACK:
                                case ABORT:
                                    // Uses the bundle returned by fast pay to request the cashier
                                    // again with its "preSingleClickPay" value.
                                    restoreData(data);
                                    break;
                            }
                        }
                    });
        }
    }

    @Override
    public void onSecurityLead(SingleClickPaySecurity newLeadInfo, SingleClickPayNewLeadInfo newSinleclickInfo, boolean isQpayCashier) {
        FastPayNavigator.getInstance().startOpenPaySheet(this, newLeadInfo, newSinleclickInfo, isQpayCashier, new FastPayNavigator.ResultCallback() {

            @Override
            public void onResult(KernelConfig.PayResult payResult, Bundle data) {
                switch (payResult) {
                    case SUCCESS:
                    case FAILURE:
                        break;
                    case NEEDLOGON:
                        break;
                    case GOBACK:
                    case ABORT:
                        onPayAborted();
                        break;
                }
            }
        });
    }

}
