package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentSms;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.result.PayErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.common.view.SmsPopWindow;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayNetHelper;

import text.CommonUtils2;

/**
 * SMS step of fast pay. "Get code" sends action 1030, confirm submits the code with action 1029,
 * and a "0000" reply ends the SDK with SUCCESS.
 */
public class FastPaySmsFragment extends SmsCheckFragment implements View.OnClickListener {

    private CashierRequest paymentRequester;

    private UpdateCallback<CashierBean> smsCallback;

    private FastPaymentSms fastPaymentSms;

    private String serialNo;

    // 仅在第一次 onResume 时弹出安全键盘
    protected boolean showKeyboardOnResume = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must carry "fastPaymentSms". It is dereferenced below without a null
        // check, even though initData checks it later.
        serialNo = getArguments().getString("singleClickPaySerialNo");
        fastPaymentSms = getArguments().getParcelable("fastPaymentSms");
        getArguments().getString("url");

        timerPending = fastPaymentSms.isSendSmsStatus();
        hostActivity = (BaseActivity) getActivity();
        // One helper and one callback of each kind are created here and reused for every request
        // this fragment sends.
        paymentRequester = new FastPayNetHelper<>();
        smsCallback = new FastPaySmsCallback();
        smsSendCallback = new SmsSendCallback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field is read once so the null check and show() act on the same reference.
        PayNewSafeKeyboardPopWindow keyboard = this.safeKeyboard;
        // If safeKeyboard is still null on the first resume, the flag stays true and the keyboard
        // shows on a later resume instead.
        if (keyboard != null && showKeyboardOnResume) {
            showKeyboardOnResume = false;
            keyboard.handleTouchUp(null, null);
        }
    }

    @Override
    protected void initData() {
        // Server values override only when non-empty. An empty or missing value leaves hidePhone,
        // smsType and smsMode as they were.
        if(fastPaymentSms != null){
            if(!TextUtils.isEmpty(fastPaymentSms.getHidePhone())){
                hidePhone = fastPaymentSms.getHidePhone();
            }
            if(!TextUtils.isEmpty(fastPaymentSms.getSmsValidateType())){
                smsType = fastPaymentSms.getSmsValidateType();
                // "2" turns smsMode off. Any other non-empty value, "3" included, turns it on.
                if("2".equals(smsType)){
                    smsMode = false;
                } else {
                    smsMode = true;
                }
            }
        }
        // This runs after hidePhone and smsMode are settled, so the tip shows the final values.
        updatePhoneTips();
        nextButton.setText("确定");
        getSmsButton.setOnClickListener(this);

        nextButton.setOnClickListener(this);
        noSmsProtocolView.setOnClickListener(this);
    }

    /**
     * 请求发送短信验证码
     */
    private void sendSmsCode(){
        // The mode switch stays disabled while a code is outstanding. onSmsTimeUp enables it
        // again.
        if(loadingView != null){
            loadingView.setSwitchEnabled(false);
        }
        LoadingDialog2.getInstance().showProgressModal(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
        Bundle bundle = new Bundle();
        // Wire mapping used in both requests: smsMode true sends "1", false sends "2".
        if (smsMode) {
            bundle.putString("smsValidateType", "1");
        } else {
            bundle.putString("smsValidateType", "2");
        }
        // The white token is added only when it holds a non-empty value.
        if (!TextUtils.isEmpty(loanPayWhiteTokenTemp)) {
            bundle.putString("loanPayWhiteToken", loanPayWhiteTokenTemp);
        }
        bundle.putString("smsType", fastPaymentSms.getSmsType());
        // The reply is parsed as SmsResponseInfo and handled by smsSendCallback.
        paymentRequester.requestByAction(bundle, 1030,smsSendCallback,SmsResponseInfo.class);
    }

    @Override
    public void onSmsTimeUp() {
        if(loadingView != null){
            loadingView.setSwitchEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.epp_getsms_code){ // 获取验证码
            hideSafeKeyboard();
            sendSmsCode();
        }else if(id == R.id.next){
            hideSafeKeyboard();
            //确定支付
            pageTag = CommonUtils2.getTrimmedText(smsCodeEdit);
            // A failed first check shows paysdk_sms_error_tip. A code that passes it but fails
            // isValidPassword shows paysdk2_sms_error_tip.
            if (!DeviceStatisticsUtil.isDigitsLength(pageTag)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
                return;
            }
            if(DeviceStatisticsUtil.isValidPassword(pageTag)){
                // The modal stays up until FastPaySmsCallback dismisses it.
                LoadingDialog2.getInstance().showProgressModal(getActivity(), VoiceUtils.getPayString(R.string.paysdk_paying_str));
                Bundle bundle = new Bundle();
                bundle.putString("singleClickPaySerialNo", serialNo);
                bundle.putString("uuidStr", fastPaymentSms.getUuidStr());
                bundle.putString("signature", fastPaymentSms.getSignature());
                bundle.putString("signTime", fastPaymentSms.getSignTime());
                bundle.putString("smsType", fastPaymentSms.getSmsType());
                bundle.putString("smsCode",pageTag);
                if (smsMode) {
                    bundle.putString("smsValidateType", "1");
                } else {
                    bundle.putString("smsValidateType", "2");
                }
                paymentRequester.requestByAction(bundle, 1029, smsCallback, FastPaymentResponse.class);
            } else {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_sms_error_tip));
            }
        }else if(id == R.id.paysdk2_no_sms_protoy){
            // The popup is built once, and its confirm listener and initial state are captured
            // only then. Later clicks just show the same popup again.
            if(loadingView == null) {
                loadingView = new SmsPopWindow(hostActivity, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                loadingView.showWithCallback(UrlConfig.getInstance().noSmsHelpUrl, VoiceUtils.getPayString(R.string.paysdk_no_sms_tip),
                        "3".equals(smsType), smsMode, getSmsButton.isEnabled(), new SmsPopWindow.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Toggling keeps smsType in step with smsMode ("1" or "2") and at once
                        // requests a new code in the new mode.
                        smsMode = !smsMode;
                        if (smsMode == true) {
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
     * Handles the 1029 reply. The loading dialog is dismissed before the detach check, so it
     * closes even when the fragment is gone.
     */
    class FastPaySmsCallback implements UpdateCallback{
        @Override
        public void onUpdate(Object data) {
            CashierBean responseInfo = (CashierBean) data;
            LoadingDialog2.getInstance().dismiss();
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), FastPaySmsFragment.this)) {
                return;
            }
            if (responseInfo == null) {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }
            // "0000" is the only success code. Any other code, null included, goes to
            // restartCashier.
            if ("0000".equals(responseInfo.getResponseCode())) {
                getFaceTrackParams();
            } else {
                String code = responseInfo.getResponseCode();
                String msg = responseInfo.getResponseMsg();
                new PayErrorHandler(FastPaySmsFragment.this, hostActivity).restartCashier(code,msg);
            }
        }
    }

    /**
     * Reached only after a "0000" payment reply.
     */
    private void getFaceTrackParams() {
        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
    }

}
