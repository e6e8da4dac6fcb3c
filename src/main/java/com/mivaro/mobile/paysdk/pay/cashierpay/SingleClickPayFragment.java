package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayFailInfoList;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySmsInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayDialogFacade;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.common.view.SmsPopWindow;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayRequest;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;
import text.CommonUtils2;

/**
 * 一键支付短信验证码校验
 *
 */
public class SingleClickPayFragment extends SmsCheckFragment implements View.OnClickListener {
    private UpdateCallback<CashierBean> paymentCallback;
    private String payOrderId;
    private CashierRequest payRequester;
    private SingleClickPaySmsInfo smsInfo;
    protected Bundle arguments;
    protected boolean preEbuy;
    protected boolean ebuy;
    protected boolean payToVerify;
    //获取短信验证码回调
    protected UpdateCallback<CashierBean> smsCallback;

    /**
     * 提交短信验证码进行一键支付
     */
    private void submitSmsPayment() {
        Bundle data = new Bundle();
        data.putString("payOrderId", payOrderId);
        // pageTag holds the trimmed input stored by onClick; onFaceViewReady submits whatever
        // pageTag already holds, without checking it.
        data.putString("smsCode", pageTag);
        // "1" means SMS and "2" means dynamic code; this must follow smsMode, which the popup can
        // toggle.
        if (smsMode) {
            //短信
            data.putString("smsValidateType", "1");
        } else {
            //动态口令
            data.putString("smsValidateType", "2");
        }
        // smsInfo comes from the fragment arguments and is dereferenced in onCreate, so a missing
        // value fails there before reaching this line.
        data.putString("uuidStr", smsInfo.getUuidStr());
        data.putString("signature", smsInfo.getSignature());
        data.putString("signTime", smsInfo.getSignTime());
        data.putString("cyclePayModeKey", smsInfo.getCyclePayModeKey());
        // 刷脸验证信息
        if (faceMode) {
            data.putString("faceVerifyToken", faceVerifyToken);
            data.putString("faceVerifySerialNo", faceVerifySerialNo);
        }
        // 贷款token
        if (!TextUtils.isEmpty(loanPayWhiteTokenTemp)) {
            data.putString("loanPayWhiteToken", loanPayWhiteTokenTemp);
        }
        // Action 1041 submits the payment; the reply is handled by PaymentResultCallback.
        payRequester.requestByAction(data, 1041, paymentCallback, SingleClickPaymentResponse.class);
    }

    /**
     * 获取短信验证码或者数字口令验证码的接口请求
     */
    private void requestSmsCode() {
        // The mode switch stays disabled while a code is pending; onSmsTimeUp enables it again.
        if (loadingView != null) {
            loadingView.setSwitchEnabled(false);
        }
        LoadingDialog2.getInstance().showProgressModal(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
        Bundle data = new Bundle();
        data.putString("cyclePayModeKey", smsInfo.getCyclePayModeKey());
        if (smsMode) {
            //短信
            data.putString("smsValidateType", "1");
        } else {
            //动态口令
            data.putString("smsValidateType", "2");
        }
        data.putString("payOrderId", payOrderId);
        // Action 1039 requests a new code in the current mode; the reply goes to smsCallback.
        payRequester.requestByAction(data, 1039, smsCallback, SmsResponseInfo.class);
    }

    @Override
    protected void initData() {
        // With no smsInfo, the defaults stay. Type "2" selects dynamic code, any other non-empty
        // type selects SMS, and an empty type leaves smsMode unchanged.
        if (null != smsInfo) {
            if (!TextUtils.isEmpty(smsInfo.getHidePhone())) {
                hidePhone = smsInfo.getHidePhone();
            }
            if (!TextUtils.isEmpty(smsInfo.getSmsValidateType())) {
                smsType = smsInfo.getSmsValidateType();
                if ("2".equals(smsType)) {
                    smsMode = false;
                } else {
                    smsMode = true;
                }
            }
        }
        // This runs after hidePhone and smsMode are set, so the tip shows the server values.
        updatePhoneTips();

        // 重发
        getSmsButton.setOnClickListener(this);
        // 完成
        nextButton.setOnClickListener(this);
        noSmsProtocolView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.epp_getsms_code) {//获取短信验证码
            hideSafeKeyboard();
            requestSmsCode();
        } else if (viewId == R.id.next) {//提交
            hideSafeKeyboard();
            pageTag = CommonUtils2.getTrimmedText(smsCodeEdit);
            FunctionUtils2.hideKeyboard(hostActivity);
            // Length is checked first, then content; each failure shows its own toast and sends
            // nothing.
            if (DeviceStatisticsUtil.isDigitsLength(pageTag)) {
                if (DeviceStatisticsUtil.isValidPassword(pageTag)) {
                    PayDialogFacade.getInstance().showSafeGuardDialog(getFragmentManager());
                    submitSmsPayment();
                } else {
                    ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_sms_error_tip));
                }
            } else {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
            }

        } else if (viewId == R.id.paysdk2_no_sms_protoy) {
            hideSafeKeyboard();
            // The popup is built only once. The smsType, smsMode and button-enabled values passed
            // here are read at creation, so later changes do not reach these arguments.
            if (loadingView == null) {
                loadingView = new SmsPopWindow(hostActivity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                loadingView.showWithCallback(UrlConfig.getInstance().noSmsProtocolUrl, VoiceUtils.getPayString(R.string.paysdk_no_sms_tip),
                        "3".equals(smsType), this.smsMode, getSmsButton.isEnabled(), new SmsPopWindow.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Toggling the mode also resets smsType to "1" or "2", then
                                // requests a code in the new mode before updating the label and
                                // tips.
                                smsMode = !smsMode;
                                if (smsMode) {
                                    smsType = "1";
                                } else {
                                    smsType = "2";
                                }
                                // 切换短信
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
        // The order id comes from the RenbeNix singleton, not from the arguments.
        payOrderId = RenbeNix.getInstance().getPayOrderId();
        smsInfo = getArguments().getParcelable("singleClickPaySmsInfo");
        preEbuy = getArguments().getBoolean("isPreEbuy", false);
        ebuy = getArguments().getBoolean("isEbuy", false);
        arguments = getArguments();
        payToVerify = arguments.getBoolean("payToVerify", false);
        // 获取短信验证码开关
        timerPending = smsInfo.isSendSmsStatus();
        hostActivity = (BaseActivity) getActivity();
        paymentCallback = new PaymentResultCallback();
        smsCallback = new SmsSendCallback();
        // The requester and callbacks exist only after onCreate, so a submit or code request made
        // earlier would hit null fields.
        payRequester = new FastPayRequest<>();
    }

    /**
     * 支付返回结果接口回调
     */
    class PaymentResultCallback implements UpdateCallback {

        final SingleClickPayFragment fragment = SingleClickPayFragment.this;

        @Override
        public void onUpdate(Object obj) {

            CashierBean cashierBean = (CashierBean) obj;
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), SingleClickPayFragment.this)) {
                return;
            }
            if (faceMode) {
                stopFaceAnimation();
            }
            // A null reply or an error only restores the progress dialog; the user stays on this
            // page and no result is reported.
            if (cashierBean == null) {
                PayDialogFacade.getInstance().showProgress();
                return;
            } else if (cashierBean.getError() != null) {
                PayDialogFacade.getInstance().showProgress();
                return;
            } else {
                SingleClickPaymentResponse presponse = (SingleClickPaymentResponse) cashierBean.getResponseData();
                // "0000" is the only success code here; any other code goes to ResponseErrorTask
                // after 1 second.
                if ("0000".equals(cashierBean.getResponseCode())) {
                    String url = presponse.getPaySuccessUrl();
                    // The success URL is kept only in pre-ebuy flows, and only when it is
                    // non-empty.
                    if (SingleClickPayFragment.this.preEbuy && !TextUtils.isEmpty(url)) {
                        RenbeNix.getInstance().setPaySuccessUrl(url);
                    }
                    if (showUnfreezeDialog(presponse.getUnfreezeInfo())) {
                        PayDialogFacade.getInstance().showProgress();
                        return;
                    }

                    String payResultScene = presponse.getPayResultScene();
                    SingleClickPayResult singleClickPayResult = presponse.getSingleClickPayResult();

                    // An empty scene, or any scene not handled below, leaves the page as it is
                    // with no exit.
                    if (TextUtils.isEmpty(payResultScene)) {
                        return;
                    }
                    // Scene "1" exits with SUCCESS: at once with no result, after 1 second with no
                    // success info, or after 2 seconds once the success text is shown.
                    if ("1".equals(payResultScene)) {
                        if (singleClickPayResult == null) {
                            // 支付成功
                            PayDialogFacade.getInstance().showProgress();
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                            return;
                        }
                        if (singleClickPayResult.getPaySuccessInfo() == null) {
                            PayDialogFacade.getInstance().showProgress();
                            new Handler().postDelayed(new DelayedSuccessResultTask(this), 1000);
                            return;
                        }
                        // 拼接成功文案
                        PayDialogFacade.getInstance().showSingleClickSuccess(singleClickPayResult.getPaySuccessInfo());
                        new Handler().postDelayed(new SuccessResultTask(this), 2000);
                    } else if ("3".equals(payResultScene)) {
                        // 支付失败
                        String failedMessage = "";
                        // The message joins the channel and description of the first failure
                        // detail; a null anywhere along the chain gives an empty message.
                        try {
                            SingleClickPayFailInfoList ioFailInfoList = (SingleClickPayFailInfoList) singleClickPayResult.getCyclePayFailInfo().getCyclePayFailDetailList().get(0);
                            failedMessage = ioFailInfoList.getCyclePayFailChannel() + ioFailInfoList.getCyclePayFaiDesc();
                        } catch (NullPointerException | IndexOutOfBoundsException e) {
                            failedMessage = "";
                        }
                        if (!TextUtils.isEmpty(presponse.getShowCashierSerialNo())) {
                            // The serial number is saved before the delayed abort runs.
                            RenbeNix.getInstance().lastShowCashierSerialNo = presponse.getShowCashierSerialNo();
                        }
                        PayDialogFacade.getInstance().showProgressText(failedMessage);
                        new Handler().postDelayed(new AbortPayTask(this, singleClickPayResult), 1000);
                    } else if ("6".equals(payResultScene)) {
                        // 可继续收银台
                        PayDialogFacade.getInstance().showProgressMessage();
                        // Scene "6" exits with CONTINUE_PAY_TIMEOUT after 1 second.
                        new Handler().postDelayed(new ContinueTimeoutTask(this), 1000);
                    } else if ("4".equals(payResultScene)) {
                        // 人脸验证
                        PayDialogFacade.getInstance().showProgress();
                        // Without face data, the flow aborts. In payToVerify flows, ebuy shows an
                        // error and other flows notify the navigator; both then finish the
                        // activity.
                        if (singleClickPayResult == null || singleClickPayResult.getValidateFaceElement() == null) {
                            Bundle data = arguments;
                            if (payToVerify) {
                                if (ebuy) {
                                    PayResultUtils.handleSingleClickError(VoiceUtils.getPayString(R.string.paysdk_gitup_pay), true);
                                } else {
                                    FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, data);
                                }
                                getActivity().finish();
                            } else {
                                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                            }
                            return;
                        }
                        // The failure dialog appears only for status "0"; other statuses end here
                        // with no further action.
                        if (singleClickPayResult.getValidateFaceElement() != null && "0".equals(singleClickPayResult.getValidateFaceElement().getValidateFaceStatus())) {
                            showFaceVerifyFailed(getActivity(), singleClickPayResult.getValidateFaceElement(), getArguments());
                        }
                        return;
                    }
                } else {
                    PayDialogFacade.getInstance().showProgress();
                    new Handler().postDelayed(new ResponseErrorTask(this, cashierBean), 1000);
                }
            }
        }
    }

    @Override
    public void onSmsTimeUp() {
        if (loadingView != null) {
            loadingView.setSwitchEnabled(true);
        }
    }

    @Override
    public void onFaceViewReady() {
        // A ready face view submits at once, without the length and content checks that onClick
        // applies.
        PayDialogFacade.getInstance().showSafeGuardDialog(getFragmentManager());
        submitSmsPayment();
    }
}
