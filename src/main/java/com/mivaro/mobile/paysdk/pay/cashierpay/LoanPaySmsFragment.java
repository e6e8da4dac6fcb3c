package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import cfca.mobile.constant.CFCAPublicConstant;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.LoanPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.LoanSmsAndPayResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.LoanRequest;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.common.view.SmsPopWindow;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;

import text.CommonUtils2;

/**
 * SMS step of loan pay. "Get code" sends action 1025 and confirm submits action 1024. "0000" ends
 * the SDK with SUCCESS; other codes show a retry dialog.
 */
public class LoanPaySmsFragment extends SmsCheckFragment implements View.OnClickListener {

    private CashierRequest paymentRequester;

    private UpdateCallback<CashierBean> smsCallback;

    private String payModeKey;

    private CashierLoanResponseInfoBean cashierBean;

    private LoanPaymentResponse loanPaymentResponse;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry "loanPaymentResponse" with sms info. timerPending reads
        // getSmsInfo() unchecked, although initData tolerates both being null.
        cashierBean = getArguments().getParcelable("cashierBean");
        loanPaymentResponse = getArguments().getParcelable("loanPaymentResponse");
        payModeKey = getArguments().getString("payModeKey");
        timerPending = loanPaymentResponse.getSmsInfo().isSendSmsStatus();
        hostActivity = (BaseActivity) getActivity();
        paymentRequester = new LoanRequest<>();
        smsCallback = new LoanPaySmsCallback();
        smsSendCallback = new SmsSendCallback();
    }

    @Override
    protected void initData() {
        if (loanPaymentResponse != null && loanPaymentResponse.getSmsInfo() != null) {
            if (!TextUtils.isEmpty(loanPaymentResponse.getSmsInfo().getHidePhone())) {
                hidePhone = loanPaymentResponse.getSmsInfo().getHidePhone();
            }

            // Only smsType is copied here. smsMode is not derived from it and keeps its inherited
            // value.
            if (!TextUtils.isEmpty(loanPaymentResponse.getSmsInfo().getSmsValidateType())) {
                smsType = loanPaymentResponse.getSmsInfo().getSmsValidateType();
            }
        }
        updatePhoneTips();
        getSmsButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        noSmsProtocolView.setOnClickListener(this);
    }


    /**
     * 提交信贷支付短信验证
     */
    private void submitLoanPay() {
        // The values from loanPaymentResponse pass through unchanged. pageTag must already hold
        // the trimmed code set in onClick.
        Bundle bundle = new Bundle();
        bundle.putString("uuidStr", loanPaymentResponse.getUuidStr());
        bundle.putString("signature", loanPaymentResponse.getSignature());
        bundle.putString("signTime", loanPaymentResponse.getSignTime());
        bundle.putString("payOrderId",loanPaymentResponse.getPayOrderId());
        bundle.putString("payModeKey",payModeKey);
        bundle.putString("smsType", loanPaymentResponse.getSmsType());
        bundle.putString("smsCode", pageTag);
        // smsMode true sends "1", false sends "2".
        if (smsMode) {
            bundle.putString("smsValidateType", "1");
        } else {
            bundle.putString("smsValidateType", "2");
        }
        //CA认证相关
        if(cashierBean.getSecurity()!=null){
            bundle.putBoolean("needCert",cashierBean.getSecurity().isNeedCert());
            if(cashierBean.getSecurity().isNeedCert()){
                String[] cerSeirlNumberList = cashierBean.getSecurity().getCerSeirlNumberList();
                String certSn = FunctionUtils2.getCertSerialNumber(getActivity(), cerSeirlNumberList);
                if(!certSn.equals("")){
                    bundle.putBoolean("isNeedCert",true);
                    bundle.putString("sn", certSn);
                    // signData is built from the pay order id and read back from the bundle, so
                    // the signature covers exactly the value that is sent. It uses SHA-1 with the
                    // PKCS#1 format.
                    bundle.putString("signData", CertManager.getInstance().getSignData(loanPaymentResponse.getPayOrderId()));
                    bundle.putString("signValue", CertManager.getInstance().signWithCert(getActivity(), "CERT_PIN_PLACEHOLDER", bundle.getString("signData", ""), certSn, CFCAPublicConstant.HASH_TYPE.HASH_SHA1, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1));
                }
            }
        }
        // The reply is parsed as LoanSmsAndPayResponse and handled by LoanPaySmsCallback.
        paymentRequester.requestByAction(bundle,1024,smsCallback, LoanSmsAndPayResponse.class);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.epp_getsms_code) {
            //get sms button clicked
            hideSafeKeyboard();
            // getFaceTrackParams sends the SMS code request (action 1025).
            getFaceTrackParams();
        } else if (id == R.id.next) {
            hideSafeKeyboard();
            //do loan pay button clicked
            pageTag = CommonUtils2.getTrimmedText(smsCodeEdit);
            if (!DeviceStatisticsUtil.isDigitsLength(pageTag)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
                return;
            }

            if (DeviceStatisticsUtil.isValidPassword(pageTag)) {
                LoadingDialog2.getInstance().showProgressModal(getActivity(), VoiceUtils.getPayString(R.string.paysdk_paying_str));
                // With isEpa() true, submission and certificate signing run on a new thread
                // instead of the click's UI thread. Otherwise they run inline.
                if (PayKernelApplication.isEpa()) {
                    new Thread() {
                        @Override
                        public void run() {
                            submitLoanPay();
                        }
                    }.start();
                } else {
                    submitLoanPay();
                }
            } else {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_sms_error_tip));
            }
        } else if (id == R.id.paysdk2_no_sms_protoy) {
            // Built once. The listener and the initial switch state are fixed at that first
            // creation.
            if (loadingView == null) {
                loadingView = new SmsPopWindow(hostActivity, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                loadingView.showWithCallback(UrlConfig.getInstance().noSmsHelpUrl, VoiceUtils.getPayString(R.string.paysdk_no_sms_tip),
                        "3".equals(smsType), smsMode, getSmsButton.isEnabled(), new SmsPopWindow.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Toggling keeps smsType in step with smsMode ("1" or "2") and immediately
                        // requests a code in the new mode.
                        smsMode = !smsMode;
                        if (smsMode == true) {
                            smsType = "1";
                        } else {
                            smsType = "2";
                        }
                        getFaceTrackParams();
                        loadingView.setSwitchLabel(smsMode);
                        updatePhoneTips();
                    }
                });
            }
            loadingView.showAt(contentView);
        }
    }

    /**
     * 请求发送短信验证码
     */
    private void getFaceTrackParams() {
        // The mode switch stays disabled until onSmsTimeUp.
        if (loadingView != null) {
            loadingView.setSwitchEnabled(false);
        }
        LoadingDialog2.getInstance().showProgressModal(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));

        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", loanPaymentResponse.getPayOrderId());
        bundle.putString("payModeKey", payModeKey);
        if (smsMode) {
            bundle.putString("smsValidateType", "1");
        } else {
            bundle.putString("smsValidateType", "2");
        }
        // The white token is sent only when non-empty.
        if(!TextUtils.isEmpty(loanPayWhiteTokenTemp)) {
            bundle.putString("loanPayWhiteToken", loanPayWhiteTokenTemp);
        }
        bundle.putString("smsType", loanPaymentResponse.getSmsType());
        paymentRequester.requestByAction(bundle, 1025,smsSendCallback,SmsResponseInfo.class);
    }

    @Override
    public void onSmsTimeUp() {
        if (loadingView != null) {
            loadingView.setSwitchEnabled(true);
        }
    }

    /**
     * Handles the 1024 reply. A non-"0000" code shows a retry dialog tied to smsCodeEdit, so the
     * user can re-enter the code on this page.
     */
    class LoanPaySmsCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object data) {
            CashierBean responseInfo = (CashierBean) data;
            // Dismissed before the detach check, so the dialog closes even if the fragment is
            // gone.
            LoadingDialog2.getInstance().dismiss();
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), LoanPaySmsFragment.this)) {
                return;
            }
            if (responseInfo == null) {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }
            if ("0000".equals(responseInfo.getResponseCode())) {
                PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
            } else {
                String code = responseInfo.getResponseCode();
                String msg = responseInfo.getResponseMsg();
                new PayErrorHandler(LoanPaySmsFragment.this, hostActivity).showRetryDialog(code,msg,smsCodeEdit);
            }
        }
    }

}
