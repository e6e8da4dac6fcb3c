package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import cfca.mobile.constant.CFCAPublicConstant;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.NewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.PayLeadHelper;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.activation.BindPhoneFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.OriginaPricePayElement;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.smspay.SmsAndPayResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierNetRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.NoCardPayRequester;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.ContinuePayDialog;
import com.mivaro.mobile.paysdk.pay.common.SourcePriceDialog;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.common.view.SmsPopWindow;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.mobile.paysdk.pay.password.GuideSetPayPwdActivity;
import com.mivaro.mobile.paysdk.pay.password.fastpay.FastPayGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.flashingpay.FlashingPayActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.PaySuccessActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPaySignCardInfoFragment;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;
import com.mivaro.mobile.paysdk.pay.sdkllogin_pay.LoginPaySuccessActivity;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CashierSmsPayFragment extends SmsCheckFragment implements View.OnClickListener {

    private int payModeIndex;
    public static final String TAG = CashierSmsPayFragment.class.getSimpleName();
    private CashierResponseInfoBean cashierInfo;
    private PaymentResponse paymentResponse;
    private SmsResponseInfo smsInfo;
    private PayChannelInfoBean payChannel;
    private Promotion promotion;
    private String installment;
    private String simplePass;
    private String orderType;
    private CashierRequest requestHelper;
    private UpdateCallback<CashierBean> paymentObserver;
    private String payOrderId;
    private String[] merchantOrderIds;
    private long requestStartTime = 0;
    private Map<String,Boolean> payFlags=new HashMap<String, Boolean>();
    private String statisticsName;
    String cvv2;
    String expDate;
    private boolean noPwdSendSms;

    /**
     * This tag must equal the one used in addFragment for the card-info screen, spelling included,
     * or this check never matches.
     */
    private boolean isCardInfoFragmentShown() {
        return (QPaySignCardInfoFragment) hostActivity.getSupportFragmentManager().findFragmentByTag("QPaySingCardInfoFragment") != null;
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        // The mode switch stays disabled while a code is pending. onSmsTimeUp turns it back on.
        if (loadingView != null) {
            loadingView.setSwitchEnabled(false);
        }
        LoadingDialog2.getInstance().showProgress(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
        Bundle options = new Bundle();
        options.putString("orderType", orderType);
        if (payChannel != null) {
            options.putString("providerCode", payChannel.getProviderCode());
            options.putString("payTypeCode", payChannel.getPayTypeCode());
            options.putString("payChannelCode", payChannel.getPayChannelCode());
            options.putString("rcsCode", payChannel.getRcsCode());
            if (payChannel.getQpayStamp() != null) {
                options.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
                options.putString("bankName", payChannel.getQpayStamp().getBankName());
                options.putString("quickAuthType", payChannel.getQpayStamp().getQuickAuthType());
            }
        }
        if (paymentResponse != null) {
            options.putBoolean("payFailGoPay", paymentResponse.isPayFailGoSms());
        }
        // These stay empty when no SMS source supplies them, and are still sent as empty strings.
        String smsType = "";
        String quickPayScene = "";
        // Same precedence as submitSmsPay. A resent-SMS response wins over the payment response,
        // and smsInfo is used only in no-password mode.
        if (smsResponseInfo != null) {
            if (!TextUtils.isEmpty(smsResponseInfo.getPayOrderId())) {
                payOrderId = smsResponseInfo.getPayOrderId();
            }
            smsType = smsResponseInfo.getSmsType();
            quickPayScene = smsResponseInfo.getQuickPayScene();
            if(noPwdSendSms){
                options.putBoolean("noPwdSendSms", true);
                options.putStringArray("merchantOrderIds", merchantOrderIds);
            }
        } else {
            if (paymentResponse != null) {
                if (!TextUtils.isEmpty(paymentResponse.getPayOrderId())) {
                    payOrderId = paymentResponse.getPayOrderId();
                }
            } else if (smsInfo != null && noPwdSendSms) {
                smsType = smsInfo.getSmsType();
                payOrderId = smsInfo.getPayOrderId();
                options.putBoolean("noPwdSendSms", true);
                options.putStringArray("merchantOrderIds", merchantOrderIds);
            }
        }
        if (!TextUtils.isEmpty(loanPayWhiteTokenTemp)) {
            options.putString("loanPayWhiteToken", loanPayWhiteTokenTemp);
        }
        options.putString("smsType", smsType);
        options.putString("quickPayScene", quickPayScene);
        options.putString("payOrderId", payOrderId);
        // smsMode true maps to validate type "1", false to "2". This matches how onCreate derives
        // smsMode from the type.
        if (smsMode) {
            options.putString("smsValidateType", "1");
        } else {
            options.putString("smsValidateType", "2");
        }
        options.putString("payOrderId", payOrderId);
        options.putLong("payMoney", timeoutMillis);
        attachPromotionParams(options);
        requestHelper.requestByAction(options, 1002,
                smsSendCallback, SmsResponseInfo.class);
    }

    /**
     * Builds and sends the validate-and-pay request (action 1003). SMS data is taken from the
     * first source present: smsResponseInfo, then paymentResponse, then smsInfo. payOrderId is
     * replaced only by a non-empty id, so an earlier id survives an empty one.
     */
    final void submitSmsPay() {
        Bundle options = new Bundle();
        options.putString("orderType", orderType);
        options.putString("installment", installment);
        options.putString("simplePass", simplePass);
        String smsSessionId = "";
        String paySerialNum = "";
        String smsType = "";
        // These signature fields are the default. In no-password SMS mode they are overwritten
        // below by the values from smsResponseInfo or smsInfo, because a Bundle key keeps only its
        // last value.
        if (paymentResponse != null) {
            options.putString("uuidStr", paymentResponse.getUuidStr());
            options.putString("signature", paymentResponse.getSignature());
            options.putString("signTime", paymentResponse.getSignTime());
        }
        if (payChannel != null) {
            options.putString("rcsCode", payChannel.getRcsCode());
            if (payChannel.getQpayStamp() != null) {
                options.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
                options.putString("bankName", payChannel.getQpayStamp().getBankName());
                options.putString("quickAuthType", payChannel.getQpayStamp().getQuickAuthType());
            }
            if (!TextUtils.isEmpty(payChannel.getPayChannelIdx())) {
                options.putString("payChannelIdx", payChannel.getPayChannelIdx());
            }
            options.putString("providerCode", payChannel.getProviderCode());
            options.putString("payTypeCode", payChannel.getPayTypeCode());
            options.putString("payChannelCode", payChannel.getPayChannelCode());
        }

        if (smsResponseInfo != null) {
            smsType = smsResponseInfo.getSmsType();
            if (smsResponseInfo.getSmsInfo() != null) {
                smsSessionId = smsResponseInfo.getSmsInfo().getSmsSessionId();
                paySerialNum = smsResponseInfo.getSmsInfo().getPaySerialNum();
            }
            if (!TextUtils.isEmpty(smsResponseInfo.getPayOrderId())) {
                payOrderId = smsResponseInfo.getPayOrderId();
            }
            if(noPwdSendSms){
                options.putString("uuidStr", smsResponseInfo.getUuidStr());
                options.putString("signature", smsResponseInfo.getSignature());
                options.putString("signTime", smsResponseInfo.getSignTime());
                options.putBoolean("noPwdSendSms", true);
            }
        } else {
            if (paymentResponse != null) {
                smsType = paymentResponse.getSmsType();
                if (paymentResponse.getSmsInfo() != null) {
                    smsSessionId = paymentResponse.getSmsInfo().getSmsSessionId();
                    paySerialNum = paymentResponse.getSmsInfo().getPaySerialNum();
                }
                if (!TextUtils.isEmpty(paymentResponse.getPayOrderId())) {
                    payOrderId = paymentResponse.getPayOrderId();
                }
                options.putBoolean("payFailGoPay", paymentResponse.isPayFailGoSms());
            } else if (smsInfo != null) {
                smsType = smsInfo.getSmsType();
                if (smsInfo.getSmsInfo() != null) {
                    smsSessionId = smsInfo.getSmsInfo().getSmsSessionId();
                    paySerialNum = smsInfo.getSmsInfo().getPaySerialNum();
                }
                if (!TextUtils.isEmpty(smsInfo.getPayOrderId())) {
                    payOrderId = smsInfo.getPayOrderId();
                }
                if(noPwdSendSms){
                    options.putString("uuidStr", smsInfo.getUuidStr());
                    options.putString("signature", smsInfo.getSignature());
                    options.putString("signTime", smsInfo.getSignTime());
                    options.putBoolean("noPwdSendSms", true);
                }
            }
        }

        options.putString("payOrderId", payOrderId);
        options.putString("smsType", smsType);
        options.putString("smsSessionId", smsSessionId);
        options.putString("paySerialNum", paySerialNum);
        // The smsCode key carries pageTag, which the next-button handler fills with the trimmed
        // input.
        options.putString("smsCode", pageTag);
        if (smsMode) {
            options.putString("smsValidateType", "1");
        } else {
            options.putString("smsValidateType", "2");
        }
        // The payMoney key carries timeoutMillis, which onCreate reads from the payMoney argument.
        options.putLong("payMoney", timeoutMillis);
        if(cashierInfo!=null&&cashierInfo.getSecurity()!=null){
            options.putBoolean("needCert", cashierInfo.getSecurity().isNeedCert());
            boolean isNeedCert=cashierInfo.getSecurity().isNeedCert();
            // needCert is sent whenever security info exists. The serial number, sign data and
            // signature are added only when a matching certificate serial is found, meaning a
            // non-empty result.
            if(isNeedCert){
                String[] sns=cashierInfo.getSecurity().getCerSeirlNumberList();
                String sn= FunctionUtils2.getCertSerialNumber(getActivity(),sns);
                if(!sn.equals("")){
                    options.putBoolean("isNeedCert",true);
                    options.putString("sn",sn);
                    options.putString("signData", CertManager.getInstance().getSignData(CashierSmsPayFragment.this.payOrderId));
                    // The sign data is built from payOrderId after the branches above have
                    // refreshed it, so the signature covers the order id that is sent in this
                    // request.
                    options.putString("signValue", CertManager.getInstance().signWithCert(getActivity(), "CERT_PIN_PLACEHOLDER",options.getString("signData",""),sn, CFCAPublicConstant.HASH_TYPE.HASH_SHA1, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1));
                }
            }
        }
        // This repeats the flag outside the branches so it is also sent when smsResponseInfo took
        // precedence over paymentResponse.
        if (paymentResponse != null) {
            options.putBoolean("payFailGoPay", paymentResponse.isPayFailGoSms());
        }
        if (Boolean.TRUE.equals(payFlags.get("payFailGoPay"))) {
            options.putBoolean("payFailGoPay", true);
        }
        if (!TextUtils.isEmpty(cvv2)) {
            options.putString("cvv2", cvv2);
        }
        if (!TextUtils.isEmpty(expDate)) {
            options.putString("expDate", expDate);
        }
        attachPromotionParams(options);
        // Set right before the request so PaymentObserver's cost report measures only this round
        // trip.
        requestStartTime = System.currentTimeMillis();
        DeviceStatisticsUtil.reportErrorCode(statisticsName);
        options.putString("cashierType", "1");
        // verifyToken is "10" after confirming the original-price dialog and "" after
        // continue-pay. An empty value leaves reqSource out entirely.
        if (!TextUtils.isEmpty(verifyToken)) {
            options.putString("reqSource", verifyToken);
        }
        // The face tokens are sent only in face mode. Otherwise the SMS code alone validates the
        // payment.
        if(faceMode){
            options.putString("faceVerifyToken", faceVerifyToken);
            options.putString("faceVerifySerialNo", faceVerifySerialNo);
        }
        if (!TextUtils.isEmpty(loanPayWhiteTokenTemp)) {
            options.putString("loanPayWhiteToken", loanPayWhiteTokenTemp);
        }
        requestHelper.requestByAction(options, 1003,
                paymentObserver, SmsAndPayResponse.class);
        if(!faceMode){
            DeviceStatisticsUtil.reportPlainClick("clickno",
                    VoiceUtils.getPayString(R.string.paysdk2_statistics_main_sms_code));
        }
    }

    /**
     * "No" only closes the dialog. "Yes" ends the payment as ABORT.
     */
    final void showPayNotCompleteDialog() {
        Bundle args = new Bundle();
        args.putString("content", VoiceUtils.getPayString(R.string.paysdk_pay_not_complete));
        args.putString("leftTxt", VoiceUtils.getPayString(R.string.paysdk_no));
        args.putString("rightTxt", VoiceUtils.getPayString(R.string.paysdk_yes));
        CustomDialog2.putLeftBtnTxt(args, R.string.paysdk_no);
        args.putString("rightBtnTxt", VoiceUtils.getPayString(R.string.paysdk_yes));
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
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
            }
        });
        CustomDialog2.showDialog(getFragmentManager(), args);
    }

    /**
     * 重新支付弹框
     */
    private void showPayAgainDialog(String againPayTip) {
        Bundle args = new Bundle();
        CustomDialog2.putLeftBtnTxt(args, R.string.paysdk_cancel);
        CustomDialog2.putRightBtnTxt(args, R.string.paysdk_dialog_payagain_text);
        args.putString("content", againPayTip);
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
            }
        });
        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                PayResultUtils.restartCommonPay(CashierSmsPayFragment.this.getActivity());
            }
        });
        CustomDialog2.showDialog(getFragmentManager(), args);
    }

    /**
     * Dismisses the continue-pay and original-price dialogs if they are showing.
     */
    private void getFaceTrackParams() {
        if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().isAdded()) {
            ContinuePayDialog.getInstance().dismissDialog();
        }
        if (SourcePriceDialog.getInstance() != null && SourcePriceDialog.getInstance().isAdded()) {
            SourcePriceDialog.getInstance().dismissDialog();
        }
    }

    Handler handler;

   @Override
    protected void initData() {
        if (paymentResponse != null && paymentResponse.getSmsInfo() != null) {
            if (!TextUtils.isEmpty(paymentResponse.getSmsInfo().getHidePhone())) {
                hidePhone = paymentResponse.getSmsInfo().getHidePhone();
            }
        } else if(smsInfo!= null && smsInfo.getSmsInfo() != null) {
            if (!TextUtils.isEmpty(smsInfo.getSmsInfo().getHidePhone())) {
                hidePhone = smsInfo.getSmsInfo().getHidePhone();
            }
        }
        updatePhoneTips();

        getSmsButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        noSmsProtocolView.setOnClickListener(this);
    }

    public void showErrorMessage(String errorMessage) {
        // An empty message asks the receiver to close the fragment. A non-empty one is shown and
        // keeps it open.
        Message msg = new Message();
        Bundle bundle = new Bundle();
        if(TextUtils.isEmpty(errorMessage)){
            bundle.putBoolean("isFragmentClose", true);
        }else {
            bundle.putString("errorMsg", errorMessage);
            bundle.putBoolean("isFragmentClose", false);
        }
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.epp_getsms_code) {
            hideSafeKeyboard();
            sendSmsCode();

        } else if (id == R.id.next) {
            hideSafeKeyboard();

            // Input is checked in order: first digit length, then the isValidPassword rule, each
            // with its own toast. Both checks return before the loading dialog is shown, so a
            // rejected code leaves no spinner behind.
            pageTag = CommonUtils2.getTrimmedText(smsCodeEdit);

            FunctionUtils2.hideKeyboard(hostActivity);

            if (!DeviceStatisticsUtil.isDigitsLength(pageTag)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
                return;
            }
            if (!DeviceStatisticsUtil.isValidPassword(pageTag)) {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_sms_error_tip));
                return;
            }
            LoadingDialog2.getInstance().showProgress(getActivity(), VoiceUtils.getPayString(R.string.paysdk_paying_str));
            // On Epa the request is built and sent on a new thread, including any certificate
            // signing. Elsewhere it runs on the calling thread.
            if(PayKernelApplication.isEpa())
            {
                new Thread() {
                    @Override
                    public void run() {
                        submitSmsPay();
                    }
                }.start();
            }
            else
            {
                submitSmsPay();
            }
        } else if(id == R.id.paysdk2_no_sms_protoy) {
            hideSafeKeyboard();
            // The popup is created once and reused. Its layout is fixed at creation: the
            // three-button layout is used only for no-password mode with smsType "3".
            if(loadingView == null) {
                if (noPwdSendSms && "3".equals(smsType)) {
                    loadingView = new SmsPopWindow(hostActivity, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,R.layout.paysdk2_sms_pop_treebutton_fragment);
                } else {
                    loadingView = new SmsPopWindow(hostActivity,
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                }
            loadingView.showSwitch(UrlConfig.getInstance().shiftUrl, VoiceUtils.getPayString(R.string.paysdk_no_sms_tip),noPwdSendSms,1,"3".equals(smsType),smsMode,getSmsButton.isEnabled(),new SmsPopWindow.ConfirmListener() {

                @Override
                public void onConfirm() {
                    // Each confirm flips between mode "1" and "2" and sends a fresh code in the
                    // new mode, then the popup and phone tips are updated to match.
                    smsMode = !smsMode;
                    if (smsMode) {
                        smsType = "1";
                    } else {
                        smsType = "2";
                    }
                    sendSmsCode();
                    loadingView.setSwitchLabel(smsMode);
                    updatePhoneTips();
                }
            });
            }
            loadingView.showAt(contentView);
        }
    }

    /**
     * Reads the launch arguments. Keys such as "chasierBean" and "paySms" must match exactly what
     * the caller put in.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.statisticsName = "sdk2.0-\u652f\u4ed8-\u77ed\u4fe1\u63d0\u4ea4\u652f\u4ed8";
        this.hostActivity = (BaseActivity) this.getActivity();
        if (getArguments() != null) {
            this.installment = getArguments().getString("installment");
            this.payModeIndex = getArguments().getInt("checkedModel");
            this.paymentResponse = getArguments().getParcelable("paySms");
            this.simplePass = getArguments().getString("simplePass");
            this.cashierInfo = getArguments().getParcelable("chasierBean");
            this.timeoutMillis = getArguments().getLong("payMoney");
            this.smsInfo = getArguments().getParcelable("smsInfo");
            this.noPwdSendSms = getArguments().getBoolean("noPwdSendSms");
            // In no-password mode the countdown starts pending. If paymentResponse carries SMS
            // info, its send status overrides this.
            if(noPwdSendSms){
                this.timerPending = true;
            }
        }
        if (noPwdSendSms) {
            if (smsInfo.getSmsInfo() != null && !TextUtils.isEmpty(smsInfo.getSmsInfo().getSmsValidateType())) {
                smsType = smsInfo.getSmsInfo().getSmsValidateType();
                // A validate type of "2" turns SMS mode off, and any other non-empty value turns
                // it on. When the type is empty, smsMode keeps its inherited value.
                if ("2".equals(smsType)) {
                    smsMode = false;
                } else {
                    smsMode = true;
                }
            }
        } else {
            if (paymentResponse.getSmsInfo() != null && !TextUtils.isEmpty(paymentResponse.getSmsInfo().getSmsValidateType())) {
                smsType = paymentResponse.getSmsInfo().getSmsValidateType();
                if ("2".equals(smsType)) {
                    smsMode = false;
                } else {
                    smsMode = true;
                }
            }
        }

        if(paymentResponse != null && paymentResponse.getSmsInfo() != null) {
            timerPending = paymentResponse.getSmsInfo().isSendSmsStatus();
        }
        if (cashierInfo != null) {
            this.payOrderId = cashierInfo.getOrderInfo().getPayOrderId();
            this.orderType = cashierInfo.getOrderInfo().getOrderType();
            // payModeIndex defaults to 0 when the "checkedModel" argument is missing.
            this.payChannel = cashierInfo.getPayModeStamp().get(this.payModeIndex);
            merchantOrderIds = cashierInfo.getOrderInfo().getMerchantOrderIds();
            if (payChannel != null) {
                if (payChannel.getPromotion() != null) {
                    promotion = payChannel.getPromotion();
                }
                // For credit or loan payment types, the Rxf promotion replaces the general one
                // when present.
                if (FunctionUtils2.isCreditOrLoanPayment(payChannel.getPayTypeCode())) {
                    if (payChannel.getRxfPromotion() != null) {
                        promotion = payChannel.getRxfPromotion();
                    }
                }
            }
        }
        // The callbacks are created only after the fields above are set, since the requests they
        // serve read those fields.
        this.requestHelper = new CashierNetRequest<>();
        this.paymentObserver = new PaymentObserver();
        this.smsSendCallback = new SmsSendCallback();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the bind-phone fragment is still in the manager, its title is restored as this view
        // goes away.
        if (getFragmentManager().findFragmentByTag(BindPhoneFragment.TAG) != null) {
            setHeadTitle(getString(R.string.paysdk_title_bind_phone));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceStatisticsUtil.pauseFragmentPage(this, VoiceUtils.getPayString(R.string.paysdk_static_standard_sms));
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceStatisticsUtil.reportFragmentResume(this, VoiceUtils.getPayString(R.string.paysdk_static_standard_sms));
    }

    /**
     * Re-enables the SMS mode switch in the popup.
     */
    @Override
    public void onSmsTimeUp() {
        LogUtils2.logInfo(CashierSmsPayFragment.TAG, "isCanChangeSwitch：true---changeSwitch");
        if (loadingView != null) {
            loadingView.setSwitchEnabled(true);
        }
    }

    /**
     * Submits only once the face view is ready, so the face tokens are available.
     */
    @Override
    public void onFaceViewReady(){
        submitSmsPay();
    }

    /**
     * An empty tip falls back to the default failure text. The right button moves to another pay
     * mode and finishes the host activity.
     */
    private void showPayFailDialog(String payFailTip, final String payTip) {
        String payFailTips = payFailTip;
        if (TextUtils.isEmpty(payFailTip)) {
            payFailTips = VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip);
        }
        Bundle args = new Bundle();
        CustomDialog2.putLeftBtnTxt(args, R.string.paysdk_cancel);
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);

            }
        });
        args.putString("content", payFailTips);
        CustomDialog2.putRightBtnTxt(args, R.string.paysdk_select_other_payment);
        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                PayResultUtils.startPayEntryNoPwd(hostActivity, payModeIndex, payTip);
                hostActivity.finish();

            }
        });
        CustomDialog2.showDialog(getFragmentManager(), args);
    }

    /**
     * Only the first matching lead is handled, in this order. With no lead, the payment finishes
     * as SUCCESS.
     */
    public void handlePayResult(final SmsAndPayResponse paymentResponse) {
        String payTips = paymentResponse.getJotPayTip();
        String payAgreement = paymentResponse.getJotPayAgreement();

        if(PayLeadHelper.getInstance().isUploadIdCardLead(paymentResponse.getLeadInfo())) {
            // Both freeze guides finish as SUCCESS whatever payResult the guide reports.
            NewAccountFreezeManager.getInstance().startAccountFreeze(getActivity(), "", "", false, new NewAccountFreezeManager.NewAccountFreezeCallback() {
                @Override
                public void onResult(KernelConfig.PayResult payResult) {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                }
            });
        }
        else if (PayLeadHelper.getInstance().isSingleClickUploadIdCardLead(paymentResponse.getSingleClickPayLeadInfo())) {
            NewAccountFreezeManager.getInstance().startAccountFreeze(getActivity(), "", "", false, new NewAccountFreezeManager.NewAccountFreezeCallback() {
                @Override
                public void onResult(KernelConfig.PayResult payResult) {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                }
            });
        }
        else if (PayLeadHelper.getInstance().isOpenScpLead(paymentResponse.getLeadInfo())) {
            FastPayNavigator.getInstance().startNewOpenPay(getActivity(), paymentResponse.getLeadInfo().getLeadType(),paymentResponse.getSingleClickPayLeadInfo());
        }
        else if (PayLeadHelper.getInstance().isSingleClickLead(paymentResponse.getLeadInfo())) {
            Intent intent = new Intent(getActivity(), FastPayGuideActivity.class);
            intent.putExtra("singleClickPayLeadInfo", cashierInfo.getSingleClickPayBackLeadInfo());
            startActivity(intent);
        }
        //闪付引导
        else if (PayLeadHelper.getInstance().isJotPayLead(paymentResponse.getLeadInfo())) {
            Intent intent = new Intent(getActivity(), FlashingPayActivity.class);
            // A null tip is passed as an empty string.
            intent.putExtra("tipMsg", (payTips == null) ? "" : payTips);
            intent.putExtra("jotPayAgreement", payAgreement);
            startActivity(intent);
        }
        else if (PayLeadHelper.getInstance().isFingerPrintLead(paymentResponse.getLeadInfo())) {
            PayLeadHelper.getInstance().startFingerPrintGuide(getActivity(), false, PayLeadHelper.GuideSource.FROM_PAYSUCCESS_GUIDE, "");
        } else if (PayLeadHelper.getInstance().isSimplePwdLead(paymentResponse.getLeadInfo())) {
            Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
            Bundle bd = new Bundle();
            bd.putString("payOrderId", paymentResponse.getPayOrderId());
            bd.putString("uuid", paymentResponse.getUuid());
            bd.putString("totalFee", paymentResponse.getFinalPayAmount());
            intent.putExtras(bd);
            getActivity().startActivity(intent);
        } else {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
        }
    }

    /**
     * 支付失败去另一种支付
     */
    private void showPayFailGoPayDialog(final SmsAndPayResponse response) {
        //弹框信息
        Bundle argsQPayFirst = new Bundle();
        argsQPayFirst.putString("title", response.getPayFailGoPayMsg());
        argsQPayFirst.putString("bankName", response.getPayFailGoPayButton());
        argsQPayFirst.putInt("bankNameColor",VoiceUtils.getPayColor(R.color.paysdk_text_color_blue));
        argsQPayFirst.putString("payTips", response.getPayFailGoPaySubtitle());
        argsQPayFirst.putString("payFailGoPayOtherPay",response.getPayFailGoPayOtherPay());
        argsQPayFirst.putString("payFailGoPaySubType", response.getPayFailGoPaySubType());
        argsQPayFirst.putBoolean("isFrontCashier",false);
        argsQPayFirst.putBoolean("markShow",true);
        argsQPayFirst.putBoolean("otherWayShow",true);
        // Type "2" shows no amount. Other types show the amount with a yuan sign.
        if("2".equals(response.getPayFailGoPayType())) {//无卡支付类型
            argsQPayFirst.putBoolean("priceShow",false);
        }else{//其他支付类型
            argsQPayFirst.putBoolean("priceShow",true);
            argsQPayFirst.putString("priceTxt","\u00A5 " + response.getPayFailGoPayAmount());
        }
        argsQPayFirst.putString("payWay", VoiceUtils.getPayString(R.string.paysdk_continue_dailig_otherway));
        argsQPayFirst.putInt("payWayColor", VoiceUtils.getPayColor(R.color.paysdk_text_color_blue));
        argsQPayFirst.putString("cancelTxt", VoiceUtils.getPayString(R.string.paysdk_cancel));
        argsQPayFirst.putInt("cancelTxtColor", VoiceUtils.getPayColor(R.color.paysdk_text_color_blue));

        ContinuePayDialog.setRecommendClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //继续支付
                if("2".equals(response.getPayFailGoPayType())) {//无卡支付类型
                    // Type "2" first fetches no-card info. NoCardObserver then opens
                    // QPayFirstActivity.
                    LoadingDialog2.getInstance().showProgress(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
                    //需要先获取到无卡支付信息再跳到QPayFirstActivity
                    NoCardPayRequester payRequester = new NoCardPayRequester();
                    payRequester.requestNoCardResponse(cashierInfo.getOrderInfo(), new NoCardObserver());
                }else{//其他支付类型
                    ContinuePayDialog.getInstance().showPayingState();
                    // Other types resubmit at once with the continue flag set and reqSource
                    // cleared.
                    payFlags.put("payFailGoPay",true);
                    verifyToken = "";
                    submitSmsPay();
                }
            }
        });

        ContinuePayDialog.setOtherWayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择其他方式支付
                ContinuePayDialog.getInstance().dismissDialog();
                PayResultUtils.startPayEntry(hostActivity, payModeIndex,response.getPayModeTips(),true,response.isSwitchPayModeNoPwd());
            }
        });
        argsQPayFirst.putBoolean("isCancelable", false);
        ContinuePayDialog.showContinuePayDialog(getFragmentManager(), argsQPayFirst);
    }

    /**
     * attach Promotion params
     *
     * @param options
     */
    private void attachPromotionParams(Bundle options) {
        // Adds promotion data to a request. salesModeStamp is filtered by the chosen installment,
        // and coupons, interest discount and combined-pay entries are added only when present and
        // non-empty.
        if (promotion != null) {
            options.putParcelableArrayList("salesModeStamp",
                    FunctionUtils2.filterSalesModes(promotion.getEppSalesInfoV2(),installment));
        }
        if (promotion != null) {
            if (promotion.getEppCouponsInfo() != null && promotion.getEppCouponsInfo().getCouponsInfo() != null) {
                options.putParcelableArrayList("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());
            }
        }
        if (promotion != null) {
            if (promotion.getInterestDiscount() != null) {
                options.putParcelable("paydisCount", promotion.getInterestDiscount());
            }
        }
        if (promotion != null) {
            if (promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
                options.putParcelableArrayList("otherCombPayInfo", promotion.getEppCombPayInfo());
            }
        }

        // The sdkSwitch preference defaults to true when unset.
        boolean isSdkUpgrade = VoiceUtils.getSdkBoolean(PaySdkContext.getApplication(), "sdkSwitch", true);

        boolean isLoanPayment = false;
        if (isSdkUpgrade) {
            if (payChannel != null) {
                if (FunctionUtils2.isCreditOrLoanPayment(payChannel.getPayTypeCode())) {
                    isLoanPayment = true;
                }
            }
        }
        if (isSdkUpgrade) {
            if (isLoanPayment && promotion != null) {
                if (promotion.getCouponInfos() != null) {
                    if (promotion.getCouponInfos().size() > 0) {
                        // This keeps only coupons whose installment periods equal the chosen
                        // installment. For example, with installment "3" and coupons for "3" and
                        // "6", only the "3" coupon is sent. The list is still sent, possibly
                        // empty, whenever the source list is non-empty.
                        ArrayList<CoupondsSalse> couponsList = new ArrayList<CoupondsSalse>();
                        for (CoupondsSalse coupond : promotion.getCouponInfos()) {
                            if (installment.equals(coupond.getInstallmentPeriods())) {
                                couponsList.add(coupond);
                            }
                        }
                        options.putParcelableArrayList("coupondsSalses", couponsList);
                    }

                }
            }
        }
    }

    /**
     * 显示原价弹出框
     *
     * @param pricePay
     */
    private void showOriginalPriceDialog(OriginaPricePayElement pricePay) {

        Bundle extra = new Bundle();
        extra.putString("title", pricePay.getOriginaPriceTips());
        extra.putString("priceTxt", "\u00A5 " + pricePay.getOriginaPrice());

        SourcePriceDialog.setPayClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SourcePriceDialog.getInstance().showPayingState();
                verifyToken = "10";
                payFlags.put("payFailGoPay", false);
                submitSmsPay();
            }
        });

        SourcePriceDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SourcePriceDialog.getInstance().dismissDialog();
                // These flags are read at click time, so values set by PaymentObserver after the
                // dialog opens still apply.
                if (RenbeNix.getInstance().hasVerifyPwd) {
                    PayResultUtils.startPayEntryNoPwd(hostActivity, payModeIndex, RenbeNix.getInstance().payModeTips);
                } else {
                    PayResultUtils.startPayEntryByModel(hostActivity, payModeIndex);
                }
            }
        });
        extra.putBoolean("isCancelable", false);
        SourcePriceDialog.showSourcePriceDialog(getFragmentManager(), extra);
    }

    /**
     * Inner observer to receive messages when user SMS paid.
     *
     */
    private class PaymentObserver implements UpdateCallback {
        @Override
        public void onUpdate(Object object) {

            CashierBean cashierBean = (CashierBean) object;

            // Responses that arrive after the fragment or activity is gone are dropped.
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), CashierSmsPayFragment.this)) {
                return;
            }
            LogUtils2.logDebug(TAG, CommonUtils2.newBuilderString("PaymentObserver: ").append(cashierBean.getResponseCode()).toString());

            // Face mode shows an animation instead of the loading dialog, so only that one is
            // stopped.
            if (faceMode) {
                stopFaceAnimation();
            } else {
                LoadingDialog2.getInstance().dismiss();
            }
            if (cashierBean.getError() != null) {
                // On a transport error, any open retry dialog goes back to its idle state so the
                // user can try again.
                if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().isAdded()) {
                    ContinuePayDialog.getInstance().showNormalState();
                }
                if (SourcePriceDialog.getInstance() != null && SourcePriceDialog.getInstance().isAdded()) {
                    SourcePriceDialog.getInstance().showNormalState();
                }
                // The card-info screen, when open, also gets the server error.
                if(isCardInfoFragmentShown()) {
                    showErrorMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                }
                Exception ex = cashierBean.getError();
                String url = CommonUtils2.appendTwoReturn(new StringBuilder(),
                        UrlConfig.getInstance().baseUrl, "pays/validateSmsAndPays.do");
                DeviceStatisticsUtil.reportExceptionWithIp(
                        statisticsName,
                        url,
                        ex.getClass().getSimpleName(),
                        CommonUtils2.newBuilderString(" $ ").append(ex.getMessage()).toString());
                return;
            }

            // Cost is measured from the submit time. For example, a submit at 1000 ms and a
            // response at 1800 ms report 800.
            long timeCost = System.currentTimeMillis() - requestStartTime;
            DeviceStatisticsUtil.reportCostEvent(statisticsName, timeCost);

            String elapsedTime = "";
            // elapsedTime stays empty unless pay-time stats are enabled.
            if(PayConfig.getInstance().isCostStatEnabled()){
                elapsedTime = String.valueOf(System.currentTimeMillis() - RenbeNix.getInstance().getPaymentStartStime());
            }
            // A successful response closes any retry dialog before deciding what comes next.
            if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().isAdded()) {
                ContinuePayDialog.getInstance().dismissDialog();
            }
            if (SourcePriceDialog.getInstance() != null && SourcePriceDialog.getInstance().isAdded()) {
                SourcePriceDialog.getInstance().dismissDialog();
            }
            SmsAndPayResponse paymentResponse = (SmsAndPayResponse) cashierBean.getResponseData();

            if ("0000".equals(cashierBean.getResponseCode())) {
                // The unfreeze dialog takes priority over every other success branch.
                if (showUnfreezeDialog(paymentResponse.getUnfreezeInfo())) {
                    // Closes any open retry dialogs before returning, so only the unfreeze dialog
                    // stays on screen.
                    getFaceTrackParams();
                    return;
                }
                if (!TextUtils.isEmpty(paymentResponse.getPayOrderId())) {
                    payOrderId = paymentResponse.getPayOrderId();
                    // The server's order id is kept both here and globally, for later steps.
                    RenbeNix.getInstance().setPayOrderId(payOrderId);
                }
                PayResultUtils.reportPayStatistics("T", elapsedTime);
                // 人脸认证失败逻辑
                if(paymentResponse.getValidateFaceElement() != null && "0".equals(paymentResponse.getValidateFaceElement().getValidateFaceStatus())){
                    showFaceVerifyFailed(getActivity(),paymentResponse.getValidateFaceElement(), getArguments());
                }

                //原价支付
                else if (paymentResponse.getOriginaPricePayElement() != null) {
                    getFaceTrackParams();
                    showOriginalPriceDialog(paymentResponse.getOriginaPricePayElement());

                    // These flags are set after the dialog is shown. Its cancel button reads them
                    // when clicked.
                    if (paymentResponse.isSwitchPayModeNoPwd()) {
                        RenbeNix.getInstance().hasVerifyPwd = true;
                        RenbeNix.getInstance().payModeTips = paymentResponse.getPayModeTips();
                    }
                }
                //重新支付
                else if (paymentResponse.getNeedPayAgain() != null && paymentResponse.getNeedPayAgain().equals("1")) {
                    showPayAgainDialog(paymentResponse.getPromotionFailTips());
                }
                //支付失败去另一种支付
                else if(!TextUtils.isEmpty(paymentResponse.getPayFailGoPayType())&&!"0".equals(paymentResponse.getPayFailGoPayType())){
                    getFaceTrackParams();
                    showPayFailGoPayDialog(paymentResponse);
                    if (paymentResponse.isSwitchPayModeNoPwd()) {
                        RenbeNix.getInstance().hasVerifyPwd = true;
                        RenbeNix.getInstance().payModeTips = paymentResponse.getPayModeTips();
                    }

                }else if(paymentResponse.isNeedCvv2()||paymentResponse.isNeedExpDate()){
                    // If the card-info screen is already open, it gets the tip instead of a second
                    // screen being added.
                    if(isCardInfoFragmentShown()){
                        showErrorMessage(paymentResponse.getCheckCvv2OrExpDateTips());
                        return;
                    }
                    if(ContinuePayDialog.getInstance()!=null&&ContinuePayDialog.getInstance().isAdded()){
                        ContinuePayDialog.getInstance().dismissDialog();
                    }

                    // The card-info screen collects cvv2 or the expiry date. LoanPayCallback
                    // brings them back here for the next submit.
                    QPaySignCardInfoFragment fragment = new QPaySignCardInfoFragment();
                    Bundle args = new Bundle();
                    args.putString("titleName",paymentResponse.getCheckCvv2OrExpDateTips());
                    args.putBoolean("needCvv2",paymentResponse.isNeedCvv2());
                    args.putBoolean("needDate",paymentResponse.isNeedExpDate());
                    fragment.setArguments(args);
                    fragment.setListener(new LoanPayCallback(CashierSmsPayFragment.this));
                    hostActivity.addFragment(fragment, "QPaySingCardInfoFragment", true);
                }else if (paymentResponse.isSwitchPayModeNoPwd()) {
                    showPayFailDialog(paymentResponse.getSwitchPayModePrompt(), paymentResponse.getPayModeTips());
                } else {
                    if(PayLeadHelper.getInstance().isBindUserLead(paymentResponse.getLeadInfo())) {
                        Intent intent = new Intent(getActivity(), LoginPaySuccessActivity.class);
                        Bundle extras = new Bundle();
                        extras.putLong("payMoney", timeoutMillis);
                        extras.putBoolean("bindSmsSwitch", paymentResponse.isBindSmsSwitch());
                        intent.putExtras(extras);
                        startActivity(intent);
                    }
                    else if(paymentResponse.getLeadInfo() != null && "SET_PAY_PWD".equals(paymentResponse.getLeadInfo().getLeadType())) {
                        Intent intent = new Intent(getActivity(), GuideSetPayPwdActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        handlePayResult(paymentResponse);
                    }
                }
            } else {
                PayResultUtils.reportPayStatistics("F", elapsedTime);
                String errorCode = cashierBean.getResponseCode();
                String errorMsg = cashierBean.getResponseMsg();

                LogUtils2.logDebug(TAG, "PaymentObserver errorCode: " + errorCode + ", errorMsg: " + errorMsg);
                // A help link takes precedence over the generic error dialog.
                if (!TextUtils.isEmpty(cashierBean.getErrorHelpLink())) {
                    com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2.showHelpDialog(getActivity(), errorMsg, cashierBean.getErrorHelpLink());
                } else {
                    PayErrorHandler errorHandler = new PayErrorHandler(CashierSmsPayFragment.this, hostActivity);
                    // payModeIndex is passed so the error handler can return to the same pay mode.
                    errorHandler.setRequestCode(payModeIndex);
                    errorHandler.showErrorDialog(errorCode, errorMsg);
                }
            }
        }
    }

    /**
     * 无卡支付信息请求回调处理
     *
     */
    public class NoCardObserver implements UpdateCallback {
        @Override
        public void onUpdate(Object o) {
            CashierBean cashierBean = (CashierBean) o;

            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), CashierSmsPayFragment.this)) {
                return;
            }
            LoadingDialog2.getInstance().dismiss();
            // A null response only shows a toast. The loading dialog is already dismissed above.
            if (cashierBean == null) {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }
            NoCardResponseInfoBean noCardResponseInfoBean = (NoCardResponseInfoBean) cashierBean.getResponseData();
            if ("0000".equals(cashierBean.getResponseCode())) {
                Intent intent = new Intent(getActivity(), QPayFirstActivity.class);
                // The no-card fields are copied into cashierInfo before it is handed to
                // QPayFirstActivity along with the raw response.
                cashierInfo.setAddCardShowCashierStamp(noCardResponseInfoBean.getAddCardShowCashierStamp());
                cashierInfo.setAddCardTipsLabel(noCardResponseInfoBean.getAddCardTipsLabel());
                cashierInfo.setNoCardAddCardInfo(noCardResponseInfoBean.getNoCardAddCardInfo());
                cashierInfo.setNoCardBankInfo(noCardResponseInfoBean.getNoCardBankInfo());
                cashierInfo.setNoCardIdInfo(noCardResponseInfoBean.getNoCardIdInfo());
                cashierInfo.setUnfreezeInfo(noCardResponseInfoBean.getUnfreezeInfo());
                cashierInfo.setJumpNoCardAddCard(noCardResponseInfoBean.getJumpNoCardAddCard());
                intent.putExtra("cashierBean", cashierInfo);
                intent.putExtra("noCardResponseInfoBean", noCardResponseInfoBean);
                startActivity(intent);
            } else {
                cashierBean.getResponseCode();
                String errorMsg = cashierBean.getResponseMsg();
                ToastUtil.showMessage(errorMsg);
            }
        }
    }
}
