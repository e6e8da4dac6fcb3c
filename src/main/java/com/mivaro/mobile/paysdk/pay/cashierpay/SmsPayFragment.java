package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cfca.mobile.constant.CFCAPublicConstant;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.NewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.PayResult;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.PayLeadHelper;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.activation.BindPhoneFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.OriginaPricePayElement;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.smspay.SmsAndPayResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.PaymentRequest2;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.ContinuePayDialog;
import com.mivaro.mobile.paysdk.pay.common.SourcePriceDialog;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.common.view.SmsPopWindow;
import com.mivaro.mobile.paysdk.pay.config.CashierConfig;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;
import com.mivaro.mobile.paysdk.pay.password.GuideSetPayPwdActivity;
import com.mivaro.mobile.paysdk.pay.password.fastpay.FastPayGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.flashingpay.FlashingPayActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.PaySuccessActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPaySignCardInfoFragment;
import com.mivaro.mobile.paysdk.pay.sdkllogin_pay.LoginPaySuccessActivity;

import java.util.HashMap;
import java.util.Map;

public class SmsPayFragment extends SmsCheckFragment implements View.OnClickListener {
    private com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest requestExecutor;
    /**
     * 支付请求回调
     */
    private UpdateCallback<CashierBean> smsPayCallback;
    protected com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest<CashierResponseInfoBean> cashierRequest;
    private UpdateCallback<CashierBean> cashierCallback;
    /**
     * 订单支付业务对象
     */
    private PaymentResponse paymentResponse;
    /**
     * 二次结算对象
     */
    private CashierResponseInfoBean cashierBean;
    /**
     * 支付id
     */
    private String payOrderId;
    /**
     * 订单类型
     */
    private String orderType;
    private String payEventName;
    private long payStartTime = 0;
    private String[] merchantOrderIds;
    // 是否免密发送短信
    private boolean noPwdSendSms;

    private SmsResponseInfo smsResponse;

    private Map<String, Boolean> payFailFlags = new HashMap<>();

    /**
     * The tag must match the one used in addFragment when the card info page is shown; otherwise
     * errors are never routed to that page.
     */
    private boolean isCardInfoFragmentShown() {
        return (QPaySignCardInfoFragment) hostActivity.getSupportFragmentManager().findFragmentByTag("QPaySingCardInfoFragment") != null;
    }

    /**
     * Used only by loadCashierInfo: it closes the loading dialog and shows a network error
     * message.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LoadingDialog2.getInstance().dismiss();
            String tip = NetworkErrorHelper.getErrorMessage(error);
            ToastUtil.showMessage(tip);
        }
    };

    /**
     * 获取二次结算信息回调处理
     */
    private class CashierInfoCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object beanData) {
            CashierBean cashierBean = (CashierBean) beanData;
            // A callback that arrives after the fragment is detached is dropped before any UI
            // work.
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), SmsPayFragment.this)) {
                return;
            }
            LoadingDialog2.getInstance().dismiss();
            // Any code other than "0000" is ignored once the loading dialog is closed.
            if (cashierBean == null || !"0000".equals(cashierBean.getResponseCode())) {
                return;
            }
            CashierResponseInfoBean bean = (CashierResponseInfoBean) cashierBean.getResponseData();
            openQPayFirst(true,true,bean);
        }
    }

    /**
     * 打开qpay首次支付界面
     *
     * @param isCloseContinue 是否关闭继续支付弹框
     */
    private void openQPayFirst(boolean isCloseContinue, boolean isHasCardList, CashierResponseInfoBean cashierInfoBean) {
        if (isCloseContinue) {
            ContinuePayDialog.getInstance().dismissDialog();
        }
        Intent intent = new Intent(getActivity(), QPayFirstActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierInfoBean);
        bundle.putBoolean("isFrontCashier", isHasCardList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void loadCashierInfo() {
        cashierRequest = new com.mivaro.mobile.paysdk.pay.cashierpay.net.AddCardRequest<>();
        cashierCallback = new CashierInfoCallback();
        // The request reuses the SDK's pay bundle with action 0, and its result arrives in
        // CashierInfoCallback.
        cashierRequest.requestWithErrorListener(RenbeNix.getInstance().getPayBundle(), 0, cashierCallback, errorListener, CashierResponseInfoBean.class);
    }


    private class SmsPayCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object beanData) {
            CashierBean payData = null;
            payData = (CashierBean) beanData;
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), SmsPayFragment.this)) {
                return;
            }
            // In face mode the face animation stands in for the loading dialog, so only one of the
            // two is dismissed.
            if (SmsPayFragment.this.faceMode) {
                SmsPayFragment.this.stopFaceAnimation();
            } else {
                LoadingDialog2.getInstance().dismiss();
            }

            // With no response at all, open pay dialogs are restored so the user can retry, and an
            // open card info page is told about the server error.
            if (payData == null) {
                if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().isAdded()) {
                    ContinuePayDialog.getInstance().showNormalState();
                }
                if (SourcePriceDialog.getInstance() != null && SourcePriceDialog.getInstance().isAdded()) {
                    SourcePriceDialog.getInstance().showNormalState();
                }
                if (isCardInfoFragmentShown()) {
                    postErrorMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                }

            } else if (payData.getError() != null) {
                if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().isAdded()) {
                    ContinuePayDialog.getInstance().showNormalState();
                }
                if (SourcePriceDialog.getInstance() != null && SourcePriceDialog.getInstance().isAdded()) {
                    SourcePriceDialog.getInstance().showNormalState();
                }
                if (isCardInfoFragmentShown()) {
                    postErrorMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                }

                Exception exception = payData.getError();
                // The URL is rebuilt here only to label the exception report.
                String url = new StringBuilder().append(UrlConfig.getInstance().payBaseUrl).append("pays/validateSmsAndPays.do").toString();
                String errorType = exception.getClass().getSimpleName();
                String errorMsg = new StringBuilder(" $ ").append(exception.getMessage()).toString();
                DeviceStatisticsUtil.reportExceptionWithIp(payEventName, url, errorType, errorMsg);
            } else {
                // payStartTime is reset on every submitSmsPay, so this measures only the latest
                // attempt.
                long totalDuration = System.currentTimeMillis() - payStartTime;
                DeviceStatisticsUtil.reportCostEvent(payEventName, totalDuration);
                String duration = "";
                // duration stays an empty string unless CashierConfig is ready; the statistics
                // report receives it as is.
                if (CashierConfig.getInstance().isReady()) {
                    duration = String.valueOf(System.currentTimeMillis() - RenbeNix.getInstance().getPaymentStartStime());
                }

                if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().isAdded()) {
                    ContinuePayDialog.getInstance().dismissDialog();
                }
                if (SourcePriceDialog.getInstance() != null && SourcePriceDialog.getInstance().isAdded()) {
                    SourcePriceDialog.getInstance().dismissDialog();
                }
                final SmsAndPayResponse smsAndPayBean = (SmsAndPayResponse) payData.getResponseData();
                String responseCode = payData.getResponseCode();
                // On success the branches are tried in order and only the first match runs:
                // unfreeze dialog, failed face check, original-price offer, pay-fail-go offer,
                // CVV2/expiry request, no-password switch, bind-user lead, set-password lead, then
                // other leads.
                if ("0000".equals(responseCode)) {
                    // When an unfreeze dialog is shown, only the pay dialogs are closed and
                    // nothing else in the success path runs.
                    if (showUnfreezeDialog(smsAndPayBean.getUnfreezeInfo())) {
                        SmsPayFragment.this.dismissPayDialogs();
                    } else {
                        // The success URL and order id are stored only when non-empty, so earlier
                        // values are kept otherwise.
                        if (!TextUtils.isEmpty(smsAndPayBean.getPaySuccessUrl())) {
                            RenbeNix.getInstance().setPaySuccessUrl(smsAndPayBean.getPaySuccessUrl());
                        }
                        if (!TextUtils.isEmpty(smsAndPayBean.getPayOrderId())) {
                            payOrderId = smsAndPayBean.getPayOrderId();
                            RenbeNix.getInstance().setPayOrderId(payOrderId);
                        }
                        PayResultUtils.reportPayStatistics("T", duration);
                        if (smsAndPayBean.getValidateFaceElement() != null && "0".equals(smsAndPayBean.getValidateFaceElement().getValidateFaceStatus())) {
                            showFaceVerifyFailed(getActivity(), smsAndPayBean.getValidateFaceElement(), getArguments());
                        } else if (smsAndPayBean.getOriginaPricePayElement() != null) {
                            SmsPayFragment.this.dismissPayDialogs();
                            showOriginalPriceDialog(smsAndPayBean.getOriginaPricePayElement());
                            // hasVerifyPwd and payModeTips are read later by the original-price
                            // cancel button, which decides between UPDATE and ABORT from them.
                            if ((smsAndPayBean.isSwitchPayModeNoPwd())) {
                                RenbeNix.getInstance().hasVerifyPwd = true;
                                RenbeNix.getInstance().payModeTips = smsAndPayBean.getPayModeTips();
                            }
                        } else if (!TextUtils.isEmpty(smsAndPayBean.getPayFailGoPayType()) && !"0".equals(smsAndPayBean.getPayFailGoPayType())) {
                            SmsPayFragment.this.dismissPayDialogs();
                            showPayFailGoDialog(smsAndPayBean);
                            if (smsAndPayBean.isSwitchPayModeNoPwd()) {
                                RenbeNix.getInstance().hasVerifyPwd = true;
                                RenbeNix.getInstance().payModeTips = smsAndPayBean.getPayModeTips();
                            }
                        } else if (smsAndPayBean.isNeedCvv2() || smsAndPayBean.isNeedExpDate()) {
                            // When the card info page is already open, the prompt goes to that
                            // page instead of adding a second copy.
                            if (isCardInfoFragmentShown()) {
                                postErrorMessage(smsAndPayBean.getCheckCvv2OrExpDateTips());
                            } else {
                                if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().isAdded()) {
                                    ContinuePayDialog.getInstance().dismissDialog();
                                }
                                QPaySignCardInfoFragment slFragment = new QPaySignCardInfoFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("titleName", smsAndPayBean.getCheckCvv2OrExpDateTips());
                                bundle.putBoolean("needCvv2", smsAndPayBean.isNeedCvv2());
                                bundle.putBoolean("needDate", smsAndPayBean.isNeedExpDate());
                                slFragment.setArguments(bundle);
                                slFragment.setListener(new FastPayCallback(SmsPayFragment.this));
                                hostActivity.addFragment(slFragment, "QPaySingCardInfoFragment", true);
                            }
                        } else if (smsAndPayBean.isSwitchPayModeNoPwd()) {
                            showPayFailDialog(smsAndPayBean.getSwitchPayModePrompt(), smsAndPayBean.getPayModeTips());
                        } else if (PayLeadHelper.getInstance().isBindUserLead(smsAndPayBean.getLeadInfo())) {
                            Intent intent = new Intent(getActivity(), LoginPaySuccessActivity.class);
                            Bundle bundle = new Bundle();
                            // timeoutMillis holds the order's final pay amount parsed in onCreate,
                            // and it is sent under the key payMoney.
                            bundle.putLong("payMoney", timeoutMillis);
                            bundle.putBoolean("bindSmsSwitch", smsAndPayBean.isBindSmsSwitch());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (smsAndPayBean.getLeadInfo() != null && "SET_PAY_PWD".equals(smsAndPayBean.getLeadInfo().getLeadType())) {
                            //设置支付密码引导
                            Intent intent = new Intent(getActivity(), GuideSetPayPwdActivity.class);
                            startActivity(intent);
                        } else {
                            navigateByLeadInfo(smsAndPayBean);
                        }
                    }
                } else {
                    com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils.reportPayStatistics("F", duration);
                    String responseMsg = payData.getResponseMsg();
                    String errorHelpLink = payData.getErrorHelpLink();
                    // A help link takes priority over the generic result handling for failure
                    // codes.
                    if (!TextUtils.isEmpty(errorHelpLink)) {
                        com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2.showHelpDialog(getActivity(), responseMsg, errorHelpLink);
                    } else {
                        PayResultHandler resultHandler = new PayResultHandler(getActivity(), cashierBean);
                        resultHandler.showResultMessage(getFragmentManager(), responseCode, responseMsg);
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        // paymentResponse takes priority over smsResponse; empty values keep the inherited
        // defaults.
        if (paymentResponse != null && paymentResponse.getSmsInfo() != null) {
            if (!TextUtils.isEmpty(paymentResponse.getSmsInfo().getHidePhone())) {
                hidePhone = paymentResponse.getSmsInfo().getHidePhone();
            }
            if (!TextUtils.isEmpty(paymentResponse.getSmsInfo().getSmsValidateType())) {
                smsType = paymentResponse.getSmsInfo().getSmsValidateType();
            }

        } else if (smsResponse != null && smsResponse.getSmsInfo() != null) {
            if (!TextUtils.isEmpty(smsResponse.getSmsInfo().getHidePhone())) {
                hidePhone = smsResponse.getSmsInfo().getHidePhone();
            }
            if (!TextUtils.isEmpty(smsResponse.getSmsInfo().getSmsValidateType())) {
                smsType = smsResponse.getSmsInfo().getSmsValidateType();
            }
        }
        // Only "2" turns smsMode off; any other value, including null, leaves it on.
        if ("2".equals(smsType)) {
            smsMode = false;
        } else {
            smsMode = true;
        }
        updatePhoneTips();

        getSmsButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        noSmsProtocolView.setOnClickListener(this);
    }

    /**
     * An empty or null message tells the receiver to close the page (isFragmentClose true);
     * otherwise the text is shown and the page stays. resultHandler must be non-null before this
     * is called.
     */
    public void postErrorMessage(String errorMsg) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(errorMsg)) {
            bundle.putBoolean("isFragmentClose", true);
        } else {
            bundle.putString("errorMsg", errorMsg);
            bundle.putBoolean("isFragmentClose", false);
        }
        message.setData(bundle);
        resultHandler.sendMessage(message);
    }

    Handler resultHandler;
    String cvv2;
    String expDate;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.epp_getsms_code) {
            hideSafeKeyboard();
            requestSmsCode();
        } else if (id == R.id.next) {
            hideSafeKeyboard();
            pageTag = smsCodeEdit.getText().toString().trim();
            FunctionUtils2.hideKeyboard(hostActivity);
            // The length check and the content check show different toasts, so they stay separate.
            if (!DeviceStatisticsUtil.isDigitsLength(pageTag)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
                return;
            } else if (!DeviceStatisticsUtil.isValidPassword(pageTag)) {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_sms_error_tip));
                return;
            }
            LoadingDialog2.getInstance().showProgressModal(getActivity(), VoiceUtils.getPayString(R.string.paysdk_paying_str));
            // In EPA builds, certificate signing and request building run on a new thread;
            // elsewhere they run on the click thread.
            if (PayKernelApplication.isEpa()) {
                new Thread() {
                    @Override
                    public void run() {
                        submitSmsPay();
                    }
                }.start();
            } else {
                submitSmsPay();
            }
        } else if (id == R.id.paysdk2_no_sms_protoy) {
            hideSafeKeyboard();
            // The popup is built once and then reused, so its layout and confirm listener are
            // fixed by the state at the first tap.
            if (loadingView == null) {
                // The three-button layout is used only for no-password sending with smsType "3".
                if (noPwdSendSms && "3".equals(smsType)) {
                    loadingView = new SmsPopWindow(hostActivity, -1, -1,
                            R.layout.paysdk2_sms_pop_treebutton_fragment);
                } else {
                    loadingView = new SmsPopWindow(hostActivity, -1, -1);
                }
                loadingView.showSwitch(UrlConfig.getInstance().noSmsTipUrl, VoiceUtils.getPayString(R.string.paysdk_no_sms_tip), noPwdSendSms, 2,
                        "3".equals(smsType), smsMode, getSmsButton.isEnabled(), new SmsPopWindow.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Toggling the mode maps true to smsType "1" and false to "2",
                                // then requests a fresh code in the new mode.
                                smsMode = !smsMode;
                                if (smsMode) {
                                    smsType = "1";
                                } else {
                                    smsType = "2";
                                }
                                requestSmsCode();
                                loadingView.setSwitchLabel(smsMode);
                                updatePhoneTips();
                            }
                        });
            }
            loadingView.showAt(contentView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This name tags the cost, error-code and exception reports for this submission.
        payEventName = "sdk2.0-支付-短信提交支付";
        if (getArguments() != null) {
            paymentResponse = getArguments().getParcelable("paySms");
            cashierBean = getArguments().getParcelable("cashierBean");
            if (paymentResponse != null && paymentResponse.getSmsInfo() != null) {
                timerPending = paymentResponse.getSmsInfo().isSendSmsStatus();
            }
            if (cashierBean != null) {
                payOrderId = cashierBean.getOrderInfo().getPayOrderId();
                orderType = cashierBean.getOrderInfo().getOrderType();
                // getFinalPayAmount must be an integer string. Long.parseLong throws
                // NumberFormatException for null, decimals or other text, for example "12.50".
                timeoutMillis = Long.parseLong(cashierBean.getOrderInfo().getFinalPayAmount());
                merchantOrderIds = cashierBean.getOrderInfo().getMerchantOrderIds();
            }
            noPwdSendSms = getArguments().getBoolean("noPwdSendSms");
            smsResponse = getArguments().getParcelable("smsInfo");
            if (noPwdSendSms) {
                // In no-password SMS mode timerPending is forced true, whatever isSendSmsStatus
                // reported.
                timerPending = true;
            }
        }
        // hostActivity is set after the arguments are read and is used for fragments and popups.
        hostActivity = (BaseActivity) getActivity();
        requestExecutor = new PaymentRequest2<>();
        smsPayCallback = new SmsPayCallback();
        smsSendCallback = new SmsSendCallback();
    }

    /**
     * 请求短信验证码
     */
    private void requestSmsCode() {
        // The mode switch stays disabled while a code is being requested; onSmsTimeUp enables it
        // again.
        if (loadingView != null) {
            loadingView.setSwitchEnabled(false);
        }
        LoadingDialog2.getInstance().showProgressModal(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
        Bundle request = new Bundle();
        if (cashierBean != null) {
            request.putString("payModeKey", cashierBean.getPayModeKey());
            request.putString("orderType", orderType);
        }
        // This local smsType shadows the field and carries the server's SMS type; the field only
        // picks smsValidateType through smsMode below.
        String smsType = "";
        // The same source order as in submitSmsPay applies here, except that smsResponse is used
        // only when noPwdSendSms is set. Otherwise payOrderId keeps its current value.
        if (smsResponseInfo != null) {
            if (!TextUtils.isEmpty(smsResponseInfo.getPayOrderId())) {
                payOrderId = smsResponseInfo.getPayOrderId();
            }
            smsType = smsResponseInfo.getSmsType();
            if (noPwdSendSms) {
                request.putBoolean("noPwdSendSms", true);
                request.putStringArray("merchantOrderIds", merchantOrderIds);
            }
        } else if (paymentResponse != null) {
            if (!TextUtils.isEmpty(paymentResponse.getPayOrderId())) {
                payOrderId = paymentResponse.getPayOrderId();
            }
            smsType = paymentResponse.getSmsType();
        } else if (smsResponse != null && noPwdSendSms) {
            smsType = smsResponse.getSmsType();
            payOrderId = smsResponse.getPayOrderId();
            request.putBoolean("noPwdSendSms", true);
            request.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        if (smsMode) {
            request.putString("smsValidateType", "1");
        } else {
            request.putString("smsValidateType", "2");
        }
        // The loan white-list token is sent with both the SMS request and the payment whenever it
        // is set.
        if (!TextUtils.isEmpty(loanPayWhiteTokenTemp)) {
            request.putString("loanPayWhiteToken", loanPayWhiteTokenTemp);
        }

        request.putString("smsType", smsType);
        request.putString("payOrderId", payOrderId);
        if (paymentResponse != null) {
            request.putBoolean("payFailGoPay", paymentResponse.isPayFailGoSms());
        }
        // Action 1002 sends the SMS code; 1003 in submitSmsPay submits code and payment.
        requestExecutor.requestByAction(request, 1002, smsSendCallback,
                SmsResponseInfo.class);
    }

    final void submitSmsPay() {
        Bundle bundle = new Bundle();
        if (paymentResponse != null) {
            bundle.putString("uuidStr", paymentResponse.getUuidStr());
            bundle.putString("signature", paymentResponse.getSignature());
            bundle.putString("signTime", paymentResponse.getSignTime());
        }
        if (cashierBean != null) {
            bundle.putString("simplePass", cashierBean.getSimplePass());
            bundle.putString("payModeKey", cashierBean.getPayModeKey());
        }
        bundle.putString("orderType", orderType);
        String smsType = "";
        String smsSessionId = "";
        String paySerialNum = "";
        // The data source is checked in fixed order: smsResponseInfo first, then paymentResponse,
        // then smsResponse. The first non-null one supplies smsType, session id and serial number,
        // and may replace payOrderId.
        if (smsResponseInfo != null) {
            smsType = smsResponseInfo.getSmsType();
            smsSessionId = smsResponseInfo.getSmsInfo().getSmsSessionId();
            paySerialNum = smsResponseInfo.getSmsInfo().getPaySerialNum();
            if (!TextUtils.isEmpty(smsResponseInfo.getPayOrderId())) {
                payOrderId = smsResponseInfo.getPayOrderId();
            }
            if (noPwdSendSms) {
                // These keys are already set from paymentResponse when it is present; in
                // no-password SMS mode these puts overwrite them, so this block must stay after
                // the earlier puts.
                bundle.putString("uuidStr", smsResponseInfo.getUuidStr());
                bundle.putString("signature", smsResponseInfo.getSignature());
                bundle.putString("signTime", smsResponseInfo.getSignTime());
                bundle.putBoolean("noPwdSendSms", true);
            }
        } else if (paymentResponse != null) {
            smsType = paymentResponse.getSmsType();
            if (paymentResponse.getSmsInfo() != null) {
                smsSessionId = paymentResponse.getSmsInfo().getSmsSessionId();
                paySerialNum = paymentResponse.getSmsInfo().getPaySerialNum();
            }
            if (!TextUtils.isEmpty(paymentResponse.getPayOrderId())) {
                payOrderId = paymentResponse.getPayOrderId();
            }
        } else if (smsResponse != null) {
            smsType = smsResponse.getSmsType();
            if (smsResponse.getSmsInfo() != null) {
                smsSessionId = smsResponse.getSmsInfo().getSmsSessionId();
                paySerialNum = smsResponse.getSmsInfo().getPaySerialNum();
            }
            if (!TextUtils.isEmpty(smsResponse.getPayOrderId())) {
                payOrderId = smsResponse.getPayOrderId();
            }
            if (noPwdSendSms) {
                bundle.putString("uuidStr", smsResponse.getUuidStr());
                bundle.putString("signature", smsResponse.getSignature());
                bundle.putString("signTime", smsResponse.getSignTime());
                bundle.putBoolean("noPwdSendSms", true);
            }
        }
        bundle.putString("payOrderId", payOrderId);
        bundle.putString("smsType", smsType);
        bundle.putString("smsSessionId", smsSessionId);
        bundle.putString("paySerialNum", paySerialNum);
        bundle.putString("smsCode", pageTag);
        if (smsMode) {
            bundle.putString("smsValidateType", "1");
        } else {
            bundle.putString("smsValidateType", "2");
        }

        // 是否需要证书签名
        if (cashierBean != null && cashierBean.getSecurity() != null) {
            bundle.putBoolean("needCert", cashierBean.getSecurity().isNeedCert());
            if (cashierBean.getSecurity().isNeedCert()) {
                String[] sns = cashierBean.getSecurity().getCerSeirlNumberList();
                // 匹配到的本地证书序列号，未匹配时为空串
                String clientCert = FunctionUtils2.getCertSerialNumber(getActivity(), sns);
                // Signing happens only when a local certificate matches one of the server's serial
                // numbers; with no match, needCert is still sent but without isNeedCert, sn,
                // signData or signValue.
                if (!clientCert.equals("")) {
                    bundle.putBoolean("isNeedCert", true);
                    bundle.putString("sn", clientCert);
                    // 证书签名
                    bundle.putString("signData", CertManager.getInstance().getSignData(payOrderId));
                    // signData is derived from payOrderId, so this must run after the source
                    // branches above have settled payOrderId; the signature is SHA-1 hashed and
                    // PKCS#1 formatted with the matched certificate.
                    String signResult = CertManager.getInstance().signWithCert(getActivity(), "CERT_PASSWORD_PLACEHOLDER", bundle.getString("signData", ""), clientCert, CFCAPublicConstant.HASH_TYPE.HASH_SHA1,
                            CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1);
                    bundle.putString("signValue", signResult);
                }
            }
        }
        if (paymentResponse != null) {
            bundle.putBoolean("payFailGoPay", paymentResponse.isPayFailGoSms());
        }
        if (Boolean.TRUE.equals(payFailFlags.get("payFailGoPay"))) {
            bundle.putBoolean("payFailGoPay", true);
        }
        // cvv2 and expDate are sent only once they are non-empty.
        if (!TextUtils.isEmpty(cvv2)) {
            bundle.putString("cvv2", cvv2);

        }
        if (!TextUtils.isEmpty(expDate)) {
            bundle.putString("expDate", expDate);

        }
        // verifyToken goes out as reqSource: the original-price dialog sets it to "10", and the
        // pay-fail-go path clears it.
        if (!TextUtils.isEmpty(verifyToken)) {
            bundle.putString("reqSource", verifyToken);
        }

        // Face tokens are attached only in face mode, which means the request follows
        // onFaceViewReady.
        if (faceMode) {
            bundle.putString("faceVerifyToken", faceVerifyToken);
            bundle.putString("faceVerifySerialNo", faceVerifySerialNo);
        }
        if (!TextUtils.isEmpty(loanPayWhiteTokenTemp)) {
            bundle.putString("loanPayWhiteToken", loanPayWhiteTokenTemp);
        }
        // The timer starts just before the request, after signing, so signing time is not counted
        // in the reported cost.
        payStartTime = System.currentTimeMillis();
        DeviceStatisticsUtil.reportErrorCode(payEventName);
        requestExecutor.requestByAction(bundle, 1003, smsPayCallback,
                SmsAndPayResponse.class);
    }

    final void showPayNotCompleteDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("content", VoiceUtils.getPayString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", VoiceUtils.getPayString(R.string.paysdk_no));
        bundle.putString("rightTxt", VoiceUtils.getPayString(R.string.paysdk_yes));
        CustomDialog2.putLeftBtnText(bundle, VoiceUtils.getPayString(R.string.paysdk_no));
        bundle.putString("rightBtnTxt", VoiceUtils.getPayString(R.string.paysdk_yes));
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
            }
        });
        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                // Confirming that the payment is not complete aborts the SDK.
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
            }
        });
        CustomDialog2.showDialog(getFragmentManager(), bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If the bind-phone page is still present, its title is restored once this view goes away.
        if (getFragmentManager().findFragmentByTag(BindPhoneFragment.TAG) != null) {
            setHeadTitle(getString(R.string.paysdk_title_bind_phone));
        }
        // Cancelling stops the countdown from firing into a destroyed view.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
        }
    }

    @Override
    public void onSmsTimeUp() {
        if (loadingView != null) {
            loadingView.setSwitchEnabled(true);
        }
    }

    /**
     * Payment is submitted as soon as the face view is ready, with face tokens included.
     */
    @Override
    public void onFaceViewReady() {
        submitSmsPay();
    }

    /**
     * The dialog cannot be cancelled; the only button stores disableReason and exits with UPDATE.
     */
    private void showPayFailDialog(String payFailDescriContent, final String disableReason) {
        // An empty server text falls back to the generic pay-failed tip.
        String content = TextUtils.isEmpty(payFailDescriContent) ? VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip) : payFailDescriContent;
        Bundle bundle = new Bundle();
        CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_front_back);
        bundle.putString("content", content);
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                RenbeNix.getInstance().setDisableReason(disableReason);
                PayResultUtils.exitSdk(RenbeNix.SDKResult.UPDATE);
            }
        });
        bundle.putBoolean("isCancelable", false);
        CustomDialog2.showDialog(getFragmentManager(), bundle);
    }

    public void navigateByLeadInfo(final SmsAndPayResponse smsAndPayBean) {
        String jotPayTip = smsAndPayBean.getJotPayTip();
        String jotPayAgreement = smsAndPayBean.getJotPayAgreement();
        // Leads are tried in order. Direct pay suppresses every lead except opening super
        // cross-bank pay, and with no matching lead the SDK exits with SUCCESS.
        if (!RenbeNix.getInstance().isDirectPay && PayLeadHelper.getInstance().isUploadIdCardLead(smsAndPayBean.getLeadInfo())) {
            NewAccountFreezeManager.getInstance().startAccountFreeze(getActivity(), "", "", false, new NewAccountFreezeManager.NewAccountFreezeCallback() {
                @Override
                public void onResult(PayResult payResult) {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                }
            });
        } else if (!RenbeNix.getInstance().isDirectPay && PayLeadHelper.getInstance().isSingleClickUploadIdCardLead(smsAndPayBean.getSingleClickPayLeadInfo())) {
            NewAccountFreezeManager.getInstance().startAccountFreeze(getActivity(), "", "", false, new NewAccountFreezeManager.NewAccountFreezeCallback() {
                @Override
                public void onResult(PayResult payResult) {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                }
            });
        } else if (PayLeadHelper.getInstance().isOpenScpLead(smsAndPayBean.getLeadInfo())) { // 提示开通超级跨行支付
            FastPayNavigator.getInstance().startNewOpenPay(getActivity(), smsAndPayBean.getLeadInfo().getLeadType(), smsAndPayBean.getSingleClickPayLeadInfo());
        } else if (!RenbeNix.getInstance().isDirectPay && PayLeadHelper.getInstance().isSingleClickLead(smsAndPayBean.getLeadInfo())) { // 免密支付引导
            Intent intent = new Intent(getActivity(), FastPayGuideActivity.class);
            // The back-lead info comes from the cashier bean passed in arguments, not from this
            // pay response.
            if (cashierBean != null) {
                intent.putExtra("singleClickPayLeadInfo", cashierBean.getSingleClickPayBackLeadInfo());
            }
            startActivity(intent);
        } else if (!RenbeNix.getInstance().isDirectPay && PayLeadHelper.getInstance().isJotPayLead(smsAndPayBean.getLeadInfo())) { // 闪电付引导
            Intent intent = new Intent(getActivity(), FlashingPayActivity.class);
            intent.putExtra("tipMsg", jotPayTip == null ? "" : jotPayTip);
            intent.putExtra("jotPayAgreement", jotPayAgreement);
            startActivity(intent);
        } else if (!RenbeNix.getInstance().isDirectPay && PayLeadHelper.getInstance().isFingerPrintLead(smsAndPayBean.getLeadInfo())) { // 支付后指纹支付引导
            PayLeadHelper.getInstance().startFingerPrintGuide(getActivity(), false, PayLeadHelper.GuideSource.FROM_PAYSUCCESS_GUIDE, "");
        } else if (!RenbeNix.getInstance().isDirectPay && PayLeadHelper.getInstance().isSimplePwdLead(smsAndPayBean.getLeadInfo())) {
            //免密支付推荐引导的界面
            Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("payOrderId", smsAndPayBean.getPayOrderId());
            mBundle.putString("uuid", smsAndPayBean.getUuid());
            mBundle.putString("totalFee", smsAndPayBean.getFinalPayAmount());
            intent.putExtras(mBundle);
            getActivity().startActivity(intent);
        } else {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
        }
    }

    /**
     * Each dialog is dismissed only when it exists and is showing.
     */
    private void dismissPayDialogs() {
        if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().isAdded()) {
            ContinuePayDialog.getInstance().dismissDialog();
        }
        if (SourcePriceDialog.getInstance() != null && SourcePriceDialog.getInstance().isAdded()) {
            SourcePriceDialog.getInstance().dismissDialog();
        }
    }

    private void showPayFailGoDialog(final SmsAndPayResponse smsAndPayBean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", smsAndPayBean.getPayFailGoPayMsg());
        bundle.putString("bankName", smsAndPayBean.getPayFailGoPayButton());

        bundle.putInt("bankNameColor", VoiceUtils.getPayColor(R.color.paysdk_text_color_blue));
        bundle.putBoolean("markShow", true);
        bundle.putBoolean("otherWayShow", true);
        bundle.putString("cancelTxt", VoiceUtils.getPayString(R.string.paysdk_front_back));

        // Type "2" shows no amount; any other type shows the pay-fail-go amount prefixed with "¥
        // ".
        if ("2".equals(smsAndPayBean.getPayFailGoPayType())) {
            bundle.putBoolean("priceShow", false);
        } else {
            bundle.putBoolean("priceShow", true);
            bundle.putString("priceTxt", "¥ " + smsAndPayBean.getPayFailGoPayAmount());
        }

        bundle.putInt("cancelTxtColor", VoiceUtils.getPayColor(R.color.paysdk_text_color_blue));
        bundle.putString("payTips", smsAndPayBean.getPayFailGoPaySubtitle());
        bundle.putBoolean("isFrontCashier", true);
        bundle.putString("payFailGoPaySubType", smsAndPayBean.getPayFailGoPaySubType());
        bundle.putString("payFailGoPayOtherPay", smsAndPayBean.getPayFailGoPayOtherPay());
        ContinuePayDialog.setRecommendClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(smsAndPayBean.getPayFailGoPayType())) {
                    // Type "2" reloads cashier info inside the dialog and opens the first-pay
                    // page; other types resubmit this same SMS payment.
                    LoadingDialog2.getInstance().showProgressInParent(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading), false, ContinuePayDialog.getInstance().getCustomDialogLayout());
                    loadCashierInfo();
                } else {
                    // verifyToken is cleared so a value of "10" left by an earlier original-price
                    // retry is not sent again.
                    ContinuePayDialog.getInstance().showPayingState();
                    payFailFlags.put("payFailGoPay", true);
                    verifyToken = "";
                    submitSmsPay();
                }
            }
        });
        ContinuePayDialog.setOtherWayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContinuePayDialog.getInstance().dismissDialog();
                PayResultUtils.exitSdk(RenbeNix.SDKResult.UPDATE);
            }
        });
        // Both the continue-pay and the original-price dialogs are non-cancelable, so one of their
        // buttons must be tapped.
        bundle.putBoolean("isCancelable", false);
        ContinuePayDialog.showContinuePayDialog(getFragmentManager(), bundle);
    }

    private void showOriginalPriceDialog(OriginaPricePayElement originaPricePayElement) {
        Bundle bundle = new Bundle();
        bundle.putString("title", originaPricePayElement.getOriginaPriceTips());
        bundle.putString("priceTxt", "¥ " + originaPricePayElement.getOriginaPrice());
        SourcePriceDialog.setPayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SourcePriceDialog.getInstance().showPayingState();
                // This retry is marked with reqSource "10" and payFailGoPay false in payFailFlags.
                verifyToken = "10";
                payFailFlags.put("payFailGoPay", false);
                submitSmsPay();
            }
        });
        SourcePriceDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SourcePriceDialog.getInstance().dismissDialog();
                // hasVerifyPwd was set when the response switched to no-password mode; cancelling
                // then exits with UPDATE and payModeTips as the disable reason, and otherwise with
                // ABORT.
                if (RenbeNix.getInstance().hasVerifyPwd) {
                    RenbeNix.getInstance().setDisableReason(RenbeNix.getInstance().payModeTips);
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.UPDATE);
                } else {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }

            }
        });
        bundle.putBoolean("isCancelable", false);
        SourcePriceDialog.showSourcePriceDialog(getFragmentManager(), bundle);
    }
}
