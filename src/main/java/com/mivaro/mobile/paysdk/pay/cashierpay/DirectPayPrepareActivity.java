package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.kernel.view.ThreeButtonDialog;
import com.mivaro.mobile.paysdk.kernel.view.TwoButtonDialog;
import com.mivaro.mobile.paysdk.pay.PayPageManager;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.PreSingleClickPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierNetRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.PaymentRequest2;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.password.DirectPayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayStatusDispatcher;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResponseHandler;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;
import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

public class DirectPayPrepareActivity extends PaySdkPrepareActivity {
    private static final String TAG = "DirectPayPrepareActivity";

    private CashierRequest<CashierResponseInfoBean> primaryRequest;

    private UpdateCallback<CashierBean> updateObserver;

    private String requestId;

    private String pageName;

    CashierResponseInfoBean cashierResponse;

    private PaymentRequest2<CashierResponseInfoBean> fallbackRequest;

    private long requestStartTime = 0;

    Map<String, String> noPwdStatParams = new HashMap<>();

    Map<String, String> bankErrorStatParams = new HashMap<>();

    Map<String, String> payPwdStatParams = new HashMap<>();

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            NetworkResponse networkResponse = error.networkResponse;
            // The HTTP status is added to the report only when a response came back; otherwise the
            // detail is just " $ " and the message.
            if (networkResponse != null) {
                DeviceStatisticsUtil.reportExceptionWithIp(pageName, requestId, error.getClass().getSimpleName(),
                        networkResponse.statusCode + " $ " + error.getMessage());
            } else {
                DeviceStatisticsUtil.reportExceptionWithIp(pageName, requestId, error.getClass().getSimpleName(),
                        CommonUtils2.newBuilderString(" $ ").append(error.getMessage()).toString());
            }
            CommonUtils2.logErrorMessage(error, CommonUtils2.newBuilderString("errorListener >>> "), TAG);
            // Only NeedLogonError exits with NEEDLOGON, and it records no request error. Every
            // other error type, including server, auth and timeout errors, records the error and
            // its message, then exits with FAILURE.
            if (!(error instanceof ServerError) && !(error instanceof AuthFailureError) && !(error instanceof TimeoutError)) {
                if (error instanceof NeedLogonError) {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.NEEDLOGON);
                } else {
                    FunctionUtils2.reportNetworkError(requestId, error);
                    RenbeNix.getInstance().setPayErrorMsg(NetworkErrorHelper.getErrorMessage(error));
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
                }
            } else {
                FunctionUtils2.reportNetworkError(requestId, error);
                RenbeNix.getInstance().setPayErrorMsg(NetworkErrorHelper.getErrorMessage(error));
                PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
            }
        }
    };

    /**
     * The back key is ignored, so this page is left only through the flows below.
     */
    @Override
    public void onBackPressed() {
        //默认不可返回
    }

    /**
     * The eleid passed in overwrites the empty one that the no-argument builder sets.
     */
    private Map<String, String> buildDefaultStatParams(String eleid) {
        Map<String, String> defaultStatParams = buildDefaultStatParams();
        defaultStatParams.put("eleid", eleid);
        return defaultStatParams;
    }

    /**
     * This builds a new map; it is not the bankErrorStatParams field, which onUpdateAction fills
     * separately.
     */
    private Map<String, String> buildBankErrorStatParams(String eleid) {
        Map<String, String> bankErrorStatParams = buildBankErrorStatParams();
        bankErrorStatParams.put("eleid", eleid);
        return bankErrorStatParams;
    }

    /**
     * Exposure reports use this map with an empty eleid; click reports use the overload that fills
     * one in.
     */
    private Map<String, String> buildDefaultStatParams() {
        Map<String, String> defaultStatParams = CommonUtils2.
                twoEntryMap("pageid", "JR010101003100010001", "modid", "div20200921133548477");
        defaultStatParams.put("eleid", "");
        return defaultStatParams;
    }

    private Map<String, String> buildBankErrorStatParams() {
        Map<String, String> bankErrorStatParams = CommonUtils2.
                twoEntryMap("pageid", "JR020101003100090004", "pageName", "银行卡异常弹窗");
        bankErrorStatParams.put("modid", "div20200924141414114");
        bankErrorStatParams.put("eleid", "");
        return bankErrorStatParams;
    }

    /**
     * 重新渲染收银台
     */
    private void renderCashier() {
        // Changing pageName here relabels every later error and cost report, because both
        // listeners read the field when a response arrives.
        pageName = "渲染收银台";
        DeviceStatisticsUtil.reportErrorCode(pageName);

        // Once primaryRequest is set, requestCashierInfo and setLoadingState send through it and
        // never through fallbackRequest again. Responses then go to onCommonUpdate, not
        // onUpdateAction.
        primaryRequest = new CashierNetRequest<>();
        updateObserver = new CommonUpdateObserver();
        requestCashierInfo();
    }

    private void sendSmsCode() {
        Bundle smsBundle = new Bundle();
        smsBundle.putString("smsType", "SVS");
        smsBundle.putBoolean("noPwdSendSms", true);
        // This requires cashierResponse and its order info to be non-null. It is reached only from
        // the three-button dialog, which opens after cashierResponse is set.
        smsBundle.putStringArray("merchantOrderIds", cashierResponse.getOrderInfo().getMerchantOrderIds());
        smsBundle.putString("payOrderId", cashierResponse.getOrderInfo().getPayOrderId());
        smsBundle.putString("orderType", cashierResponse.getOrderInfo().getOrderType());
        smsBundle.putString("payModeKey", cashierResponse.getPayModeKey());
        PaymentRequest2<SmsResponseInfo> request =
                new PaymentRequest2<>();
        // The same noPwdSendSms flag is sent with the request and later passed to
        // FrontSmsCheckActivity.
        request.requestByAction(smsBundle, 1002,
                new SmsResponseObserver(), SmsResponseInfo.class);
    }

    final void toAddBankCard() {
        Intent intent = new Intent(this, AddBankCardPrepareActivity.class);
        // The add-card flow receives the same extras this page was opened with.
        intent.putExtras(intentExtras);
        startActivity(intent);
    }

    /**
     * 发起收银台请求，primaryRequest 存在时优先使用
     */
    private void requestCashierInfo() {
        // The request is sent only when refreshLoadingLogo returns true. Callers must first set
        // primaryRequest (renderCashier) or fallbackRequest (initData, restoreFromBundle).
        if (refreshLoadingLogo()) {
            // The start time is taken just before sending, so the cost reported in onUpdateAction
            // covers one round trip. The renderCashier path reports no cost.
            requestStartTime = System.currentTimeMillis();
            if (primaryRequest != null) {
                requestId = primaryRequest.resolveUrl(intentExtras, 0,
                        updateObserver, errorListener, CashierResponseInfoBean.class);
            } else {
                requestId = fallbackRequest.resolveUrl(intentExtras, 0,
                        updateObserver, errorListener,
                        CashierResponseInfoBean.class);
            }
        }
    }

    private void registerAbortListener() {
        // The result passed to the callback is ignored; whatever the set-password flow returns,
        // the SDK exits with ABORT.
        DeviceStatisticsUtil.fetchAppConfig(this, new StatusCallback() {
            @Override
            public void onStatus(KernelConfig.PayResult result) {
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
            }
        });
    }

    private class CommonUpdateObserver implements UpdateCallback {
        @Override
        public void onUpdate(Object responseData) {
            CashierBean cashierBean = (CashierBean) responseData;
            // Responses arrive asynchronously; a result for a finished activity is dropped so that
            // no new page is started from it.
            if(!VoiceUtils.isActivityFinishedSimple(DirectPayPrepareActivity.this)){
                onCommonUpdate(cashierBean);
            }
        }
    }

    /**
     * 重新渲染收银台请求返回后的处理
     */
    private void onCommonUpdate(CashierBean cashierBean) {
        // A null response ends the SDK with ERROR and a generic busy message.
        if (cashierBean == null) {
            RenbeNix.getInstance().setPayErrorMsg("系统繁忙，请稍后再试");
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
            return;
        }
        LogUtils2.logDebug(TAG, "onCommonUpdateAction");
        if ("0000".equals(cashierBean.getResponseCode())) {
            CashierResponseInfoBean cashierBeanData = (CashierResponseInfoBean) cashierBean.getResponseData();
            if (checkUserAuthorize(cashierBeanData.getSecurity())) {
                return;
            }

            if (showChangePwdGuide(cashierBeanData)) {
                return;
            }
            // The merchant number becomes the app id only when order info exists and the number is
            // non-empty.
            if (cashierBeanData.getOrderInfo() != null && !TextUtils.isEmpty(cashierBeanData.getOrderInfo().getMerchantNo())) {
                PayKernelApplication.setAppId(cashierBeanData.getOrderInfo().getMerchantNo());
            }
            DeviceStatisticsUtil.setSdkDebug(cashierBeanData.isShowResetPayPwd());
            Intent intent = new Intent(this, NewPayEntryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierBean", cashierBeanData);
            intent.putExtras(bundle);
            startActivity(intent);
            // This page finishes once the entry page starts, so returning from it does not land
            // here.
            finish();
        } else {
            // Any code other than "0000" goes to PayResponseHandler.
            new PayResponseHandler(this).handleResponse(cashierBean);
        }
    }

    /**
     * 预开通重启收银台
     */
    protected void restoreFromBundle(Bundle savedInstanceState) {
        pageName = "预开通重启收银台";
        DeviceStatisticsUtil.reportErrorCode(pageName);
        fallbackRequest = new PaymentRequest2<>();
        updateObserver = new UpdateActionObserver();
        // The saved preSingleClickPay value replaces the one in the request extras before the
        // request is re-sent.
        intentExtras.putString("preSingleClickPay", savedInstanceState.getString("preSingleClickPay"));
        requestCashierInfo();
    }

    @Override
    public void setLoadingState(boolean loadingRetry) {
        // A retry sends the request at once, skipping the refreshLoadingLogo gate that
        // requestCashierInfo applies.
        if (loadingRetry) {
            requestStartTime = System.currentTimeMillis();
            if (primaryRequest != null) {
                requestId = primaryRequest.resolveUrl(intentExtras, 0,
                        updateObserver, errorListener, CashierResponseInfoBean.class);
            } else {
                requestId = fallbackRequest.resolveUrl(intentExtras, 0,
                        updateObserver, errorListener, CashierResponseInfoBean.class);
            }
        } else {
            requestCashierInfo();
        }
    }

    public class SmsResponseObserver implements UpdateCallback {
        @Override
        public void onUpdate(Object responseData) {
            CashierBean cashierBean = (CashierBean) responseData;
            // The response can arrive after the page has finished. In that case it returns before
            // the loading dialog is touched.
            if(VoiceUtils.isActivityFinishedSimple(DirectPayPrepareActivity.this)){
                return ;
            }
            LoadingDialog2.getInstance().dismiss();
            if (cashierBean == null) {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }
            // A null bean and an error bean both show the same toast and keep the user on this
            // page.
            if (cashierBean.getError() != null) {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
            } else {
                SmsResponseInfo smsFront = (SmsResponseInfo) cashierBean.getResponseData();
                LogUtils2.logDebug(TAG, CommonUtils2.newBuilderString("GetSmsObserver: ").append(cashierBean.getErrorCode()).toString());
                Intent smsIntent = new Intent(DirectPayPrepareActivity.this, FrontSmsCheckActivity.class);
                Bundle smsBdl = new Bundle();
                smsBdl.putBoolean("noPwdSendSms", true);
                smsBdl.putParcelable("smsInfo", smsFront);

                // The cashier bean is attached only when a successful response has already set it.
                if (cashierResponse != null) {
                    smsBdl.putParcelable("cashierBean", cashierResponse);
                }

                smsIntent.putExtras(smsBdl);
                startActivity(smsIntent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // fallbackRequest exists only after initData or restoreFromBundle has run.
        if(fallbackRequest != null) {
            fallbackRequest.register();
        }
        super.onDestroy();
    }

    private class UpdateActionObserver implements UpdateCallback {

        @Override
        public void onUpdate(Object responseData) {
            CashierBean cashierBean = (CashierBean) responseData;
            if(VoiceUtils.isActivityFinishedSimple(DirectPayPrepareActivity.this)){
                return ;
            }
            onUpdateAction(cashierBean);
        }
    }

    /**
     * 当前页面加载数据之后的处理
     */
    private void onUpdateAction(CashierBean cashierResponseBean) {
        if (cashierResponseBean == null) {
            RenbeNix.getInstance().setPayErrorMsg("系统繁忙，请稍后再试");
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
            return;
        }
        LogUtils2.logDebug(TAG, "onUpdateAction");

        // The cost is reported before the response code is checked, so failed responses are timed
        // too.
        long costTime = System.currentTimeMillis() - requestStartTime;
        DeviceStatisticsUtil.reportCostEvent(pageName, costTime);

        // Each check below returns as soon as it takes over the flow. A later step runs only when
        // all earlier ones have declined, so moving a check changes which flow wins.
        if ("0000".equals(cashierResponseBean.getResponseCode())) {
            // cashierResponse is set only here. sendSmsCode, handleSingleClickPay and
            // initLocationIfAllowed all read it, so they must run after a successful response.
            cashierResponse = (CashierResponseInfoBean) cashierResponseBean.getResponseData();

            if (checkUserAuthorize(cashierResponse.getSecurity())) {
                return;
            }

            if (showUnfreezeDialog(cashierResponse.getUnfreezeInfo())) {
                return;
            }

            // The loan flow starts only when both the white token and the apply URL are non-empty.
            boolean boo = cashierResponse != null && cashierResponse.getLoanPayMentInfo() != null &&
                    !TextUtils.isEmpty(cashierResponse.getLoanPayMentInfo().getLoanPayWhiteToken()) &&!TextUtils.isEmpty(cashierResponse.getLoanPayMentInfo().getApplyUrl());

            if (boo) {
                PayStatusDispatcher.getInstance().dispatchPayStatus(this, cashierResponse.getLoanPayMentInfo().getApplyUrl(),
                        new PayPrepareFailListener(this,cashierResponse));
                return;
            }

            if (upgradeVisitor(this, cashierResponse.getVisitorUpgradeInfo(), new VisitorUpgradeCallback() {
                @Override
                public void onResult(KernelConfig.PayResult result) {
                    LogUtils2.logDebug(TAG, "getVisitorUpgradeInfo: " + result);
                    if (result == KernelConfig.PayResult.SUCCESS) {
                        LogUtils2.logDebug(TAG, "getVisitorUpgradeInfo success");
                        Activity activity = DirectPayPrepareActivity.this;
                        LogUtils2.logDebug("SDKUtils", "reDirectPay");
                        // After a visitor upgrade succeeds, the page stack is cleared and this
                        // activity restarts with the original pay bundle, so the whole cashier
                        // request runs again. Any other result aborts the SDK.
                        PayPageManager.getInstance().finishOtherActivities(activity);
                        Intent intent = new Intent(activity, DirectPayPrepareActivity.class);
                        intent.putExtras(RenbeNix.getInstance().getPayBundle());
                        activity.startActivity(intent);
                        activity.finish();
                        DeviceStatisticsUtil.reportPlainClick("clickno", VoiceUtils.getPayString(R.string.paysdk2_statistics_repay_code));
                        DeviceStatisticsUtil.reportPlainClick("clickno", VoiceUtils.getPayString(R.string.paysdk2_ebuy_statistics_repay_code));
                    } else {
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                    }
                }
            })) {
                return;
            }

            if (showChangePwdGuide(cashierResponse)) {
                return;
            }
            DeviceStatisticsUtil.setSdkDebug(cashierResponse.isShowResetPayPwd());

            if (dispatchPayResultScene(cashierResponse)) {
                return;
            }

            //免密支付失败，再次调起收银台
            if (cashierResponse.isSingleClickPayFail()) {
                // This switches later requests to primaryRequest with CommonUpdateObserver, so the
                // next success opens NewPayEntryActivity instead of repeating these checks.
                renderCashier();
                return;
            }

            // Scene "1" ends the SDK with SUCCESS. The success URL and pay order id are passed on
            // only when present.
            if (cashierResponse.getSingleClickPayScene() != null && "1".equals(cashierResponse.getSingleClickPayScene())) {
                //免密支付成功
                if (!TextUtils.isEmpty(cashierResponse.getPaySuccessUrl())) {
                    RenbeNix.getInstance().setPaySuccessUrl(cashierResponse.getPaySuccessUrl());
                }

                if (cashierResponse.getOrderInfo() != null) {
                    RenbeNix.getInstance().setPayOrderId(cashierResponse.getOrderInfo().getPayOrderId());
                }
                PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                return;
            }

            // The three stat maps are refilled on every successful response; the same keys are
            // overwritten, not added to.
            String hasPwd = cashierResponse.getSecurity().getIfNeedPayPwd();
            noPwdStatParams.put("pageid", "JR010101003100090013");
            noPwdStatParams.put("modid", "div20200623142241027");
            noPwdStatParams.put("eleid", "pit20200623142306170");

            bankErrorStatParams.put("pageid", "JR010101003100090013");
            bankErrorStatParams.put("modid", "div20200623142241027");
            bankErrorStatParams.put("eleid", "pit20200623142335177");

            payPwdStatParams.put("pageid", "JR010101003100090013");
            payPwdStatParams.put("modid", "div20200623142241027");
            payPwdStatParams.put("eleid", "pit20200623142322008");

            // "0" shows two buttons: cancel or set a password. "1" adds a third button, SMS
            // verification. Any other value moves on to the bank status check.
            if ("0".equals(hasPwd)) {
                DeviceStatisticsUtil.reportExposure(noPwdStatParams);
                DeviceStatisticsUtil.reportExposure(buildDefaultStatParams());
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCancelable", false);
                CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
                CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_nopwd_setpwd);
                bundle.putString("content", "当前账户未设置支付密码，为了保障您的资金安全，请先设置支付密码，再继续支付");
                CustomDialog2.setLeftClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The cancel button reports payPwdStatParams and the set-password button
                        // reports noPwdStatParams; keep this pairing when editing either listener.
                        DeviceStatisticsUtil.reportClickMap(payPwdStatParams);
                        DeviceStatisticsUtil.reportClickMap(buildDefaultStatParams("pit20200921133709453"));
                        CustomDialog2.dismissDialog();
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);

                    }
                });
                CustomDialog2.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceStatisticsUtil.reportClickMap(noPwdStatParams);
                        DeviceStatisticsUtil.reportClickMap(buildDefaultStatParams("pit20200921133644564"));
                        // The dialog closes without exiting. The SDK exits later, when the
                        // set-password callback fires.
                        registerAbortListener();
                        CustomDialog2.dismissDialog();
                    }
                });
                CustomDialog2.showDialog(getSupportFragmentManager(), bundle);
            } else if ("1".equals(hasPwd)) {
                DeviceStatisticsUtil.reportExposure(noPwdStatParams);
                DeviceStatisticsUtil.reportExposure(bankErrorStatParams);
                DeviceStatisticsUtil.reportExposure(buildDefaultStatParams());
                ThreeButtonDialog.setCancelableFlag(false);
                ThreeButtonDialog.setContent("当前账户未设置支付密码，为了保障您的资金安全，请先设置支付密码，再继续支付");
                ThreeButtonDialog.setButton1Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceStatisticsUtil.reportClickMap(noPwdStatParams);
                        DeviceStatisticsUtil.reportClickMap(buildDefaultStatParams("pit20200921133644564"));
                        registerAbortListener();
                        ThreeButtonDialog.dismissDialog();
                    }
                });
                ThreeButtonDialog.setButton2Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The SMS button reports bankErrorStatParams, the set-password button
                        // noPwdStatParams, and the abort button payPwdStatParams.
                        DeviceStatisticsUtil.reportClickMap(bankErrorStatParams);
                        DeviceStatisticsUtil.reportClickMap(buildDefaultStatParams("pit20200921133700979"));
                        sendSmsCode();
                        ThreeButtonDialog.dismissDialog();
                    }
                });
                ThreeButtonDialog.setButton3Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceStatisticsUtil.reportClickMap(buildDefaultStatParams("pit20200921133709453"));
                        DeviceStatisticsUtil.reportClickMap(payPwdStatParams);
                        ThreeButtonDialog.dismissDialog();
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                    }
                });

                ThreeButtonDialog.show(getSupportFragmentManager());
            } else {
                //银行卡异常时弹窗提示，确认后继续支付
                if (cashierResponse.getBankStatusInfo() != null && !TextUtils.isEmpty(cashierResponse.getBankStatusInfo().getBankStatus())
                        && ("1".equals(cashierResponse.getBankStatusInfo().getBankStatus()))) {
                    DeviceStatisticsUtil.reportExposure(buildBankErrorStatParams());
                    TwoButtonDialog.setDialogCancelable(false);
                    TwoButtonDialog.setContent(cashierResponse.getBankStatusInfo().getBankStatusTips());
                    TwoButtonDialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DeviceStatisticsUtil.reportClickMap(buildBankErrorStatParams("pit20200924141457104"));
                            TwoButtonDialog.dismissDialog();
                            handleSingleClickPay();
                        }
                    });

                    TwoButtonDialog.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DeviceStatisticsUtil.reportClickMap(buildBankErrorStatParams("pit20200924141542132"));
                            TwoButtonDialog.dismissDialog();
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        }
                    });

                    TwoButtonDialog.show(getSupportFragmentManager());
                } else {
                    handleSingleClickPay();
                }
            }
        } else {
            new PayResponseHandler(this).handleResponse(cashierResponseBean);
        }
    }




    /**
     * 根据签约类型及预开通结果决定后续支付流程
     */
    private void handleSingleClickPay() {
        CashierResponseInfoBean cashierResponseBeanData = cashierResponse;
        // A non-empty sign type flag other than "1" goes straight to the pay sheet. An empty flag
        // is treated like "1".
        boolean toPaySheet = !TextUtils.isEmpty(cashierResponseBeanData.getSignTypeFlag()) && !"1".equals(cashierResponseBeanData.getSignTypeFlag());
        if (toPaySheet) {
            initLocationIfAllowed(true);
        } else {
            // The fast pay page opens only when the pre-open result is present and its value is
            // "0"; otherwise the normal password or fingerprint flow follows.
            if (cashierResponseBeanData.getPreSingleClickPayResult() != null && "0".equals(cashierResponseBeanData.getPreSingleClickPayResult().getPreSingleClickPay())) {
                PreSingleClickPayInfo preInfo = cashierResponseBeanData.getPreSingleClickPayResult();
                FastPayNavigator.getInstance().startFastPayWithResult(this, preInfo.getSingleClickPayDetailLink(), preInfo.getSingleClickPayUserAgreement(), preInfo.getResultPath(),
                        new PayPrepareResultListener(this));
            } else {
                initLocationIfAllowed(false);
            }
        }
    }

    @Override
    public void initData() {
        LogUtils2.logDebug(TAG, "initData");
        pageName = "渲染车三支付收银台";
        fallbackRequest = new PaymentRequest2<>();
        updateObserver = new UpdateActionObserver();
        // The switch defaults to false; only when it is on does the first request ask for
        // preSingleClickPay "2".
        if (VoiceUtils.getSdkBoolean(PaySdkContext.getApplication(),"preFastPaySwitch",false)) {
            intentExtras.putString("preSingleClickPay", "2");
        }
        requestCashierInfo();
    }

    @Override
    protected void reloadPage() {
        requestCashierInfo();
    }

    /**
     * 进入指纹支付还是密码支付
     *
     * @param isSecSign
     */
    private void initLocationIfAllowed(boolean isSecSign) {

        String neededSimplePass = cashierResponse.getSimplePass();
        // Simple pass "3" or "4" always opens the password fragment, even when fingerprint is
        // enabled.
        if (!TextUtils.isEmpty(neededSimplePass) && (neededSimplePass.equals("3") || neededSimplePass.equals("4"))) {
            DirectPayFragment fragment = new DirectPayFragment();
            Bundle args = new Bundle();
            args.putParcelable("cashierPrepaResponseInfoBean", cashierResponse);
            args.putBoolean("isFingerprint", false);
            args.putBoolean("isSecSign",isSecSign);
            fragment.setArguments(args);
            addFragment(fragment, DirectPayFragment.class.getSimpleName(), true);
        } else if (cashierResponse.isFingerprint()) {
            int anInt = IfaaSdkHelper.checkUserStatus(1, cashierResponse.getFingerPrintToken());
            // Fingerprint pay is used only when checkUserStatus returns 2 and the server response
            // is non-empty. Otherwise local fingerprint pay is closed and the entry activity opens
            // instead.
            if (anInt != 2||TextUtils.isEmpty(cashierResponse.getIfaaServerResponse())) {
                IfaaSdkHelper.closeFpPay(cashierResponse.getFingerPrintToken());
                startEnteryActivity(isSecSign);
            } else {
                DirectPayFragment fragment2 = new DirectPayFragment();
                Bundle args = new Bundle();
                args.putParcelable("cashierPrepaResponseInfoBean", cashierResponse);
                args.putBoolean("isFingerprint", true);
                args.putBoolean("isSecSign",isSecSign);
                fragment2.setArguments(args);
                addFragment(fragment2, DirectPayFragment.class.getSimpleName(), true);
            }
        } else {
            startEnteryActivity(isSecSign);
        }
    }

    private void startEnteryActivity(boolean isSecSign) {
        Intent intent1 = new Intent(this, DirectPayEnteryActivity.class);
        intent1.putExtra("cashierBean", cashierResponse);
        intent1.putExtra("isSecSign",isSecSign);
        startActivity(intent1);
        // This activity finishes after handing the bean to the entry page.
        finish();
    }

    @Override
    public void onSecurityLead(SingleClickPaySecurity security, SingleClickPayNewLeadInfo leadInfo, boolean isSecSign) {
        FastPayNavigator.getInstance().startOpenPaySheet(this, security, leadInfo, isSecSign,
                new FastPayNavigator.ResultCallback() {
                    @Override
                    public void onResult(KernelConfig.PayResult result, Bundle data) {
                        // GOBACK and ABORT both re-render the cashier through primaryRequest. Any
                        // other result leaves this page as it is.
                        switch (result) {
                            case GOBACK:
                            case ABORT:
                                renderCashier();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }
}
