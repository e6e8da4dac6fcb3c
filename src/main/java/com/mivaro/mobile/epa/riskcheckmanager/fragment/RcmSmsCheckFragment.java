package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import static com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil.getUomForSmsCheck;
import static com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil.getUomForSmsSetPwd;
import static com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil.isActivityNullOrFinishing;
import static com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil.maskIdNumber;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager.CallBackListener;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager.ResultCode2;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmSMSCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.BankCardService;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.SmsCodeManager;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.SmsCodeManager.BindSendCallback;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.SmsCodeManager.BindVerifyCallback;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.SmsCodeManager.SendCallback;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.SmsCodeManager.VerifyCallback;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskClickTracker;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskClickTracker.ClickIndex;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskInfoHelper;
import com.mivaro.mobile.epa.riskcheckmanager.model.BankCardInfo2;
import com.mivaro.mobile.epa.riskcheckmanager.model.BindCardValidateResponse;
import com.mivaro.mobile.epa.riskcheckmanager.model.QuickAuthResponse;
import com.mivaro.mobile.epa.riskcheckmanager.verify.CheckHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.LoginPwdHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.ModifyMobileHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.PayPwdHandler;
import com.mivaro.mobile.epa.riskcheckmanager.view.CommEdit;
import com.mivaro.mobile.epa.riskcheckmanager.view.ProgressDialogManager;
import com.mivaro.mobile.epa.riskcheckmanager.view.RcmSMSDigitView;
import com.mivaro.mobile.epa.riskcheckmanager.view.RcmSMSDigitView.DigitListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends and verifies an SMS code in one of three flows chosen from the arguments: adding a bank
 * card, bank-card SMS, or bound-mobile SMS. The outcome goes back either as an activity result or
 * through RiskCheckManager's callback.
 */
public class RcmSmsCheckFragment extends Fragment implements View.OnClickListener {

    private TextView retryButton;
    private TextView countText;
    private View retryLayout;
    private View changeMethodView;

    private RcmSMSDigitView digitView;

    private SmsCountDownTimer timer;

    private EditText smsEditText;

    private View timeLayout;

    private SafeKeyboardPopup keyboard;

    private static final int MSG_GET_SMS = 300;
    private static final int MSG_ALL_SMS_GOT = 301;

    private static final int MSG_SMS_CODE_OK = 302;

    private boolean pendingUiReset = false;

    private boolean isBankCardSms = false;


    //绑卡只相关的字段
    private boolean isAddBankCardSms = false;
    private String authPk;
    private String smsSessionId;
    private BankCardInfo2 carBin;
    private boolean isOcr = false;
    private String businessType;
    private String expirationYear;
    private String expirationMonth;


    private String phoneNumber;

    //业务号
    private String bizType;

    private String cardNo;
    private String sessionCheck;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.change_check_method) {//切换验证方式
            RiskClickTracker.reportClickNo(this, ClickIndex.INDEX_ONE);
            // The add-bank-card flow reports a change of method as result 1025. The other flows
            // send CHANGE through the listener. Both close the page.
            if (isAddBankCardSms){
                getActivity().setResult(1025);
            }else {
                CallBackListener callBackListener = RiskCheckManager.getInstance().getCallBack();
                if (callBackListener != null) {
                    callBackListener.callBack(RiskCheckManager.ResultCode2.CHANGE,"");
                }
            }

            getActivity().finish();
        } else if (id == R.id.paypwd_reset_sms_retry_get) {//重新获取验证码
            // The progress dialog shown here is dismissed by each send callback, on success and on
            // failure.
            ProgressDialogManager.getInstance().show(getActivity());
            RiskClickTracker.reportClickNo(this, ClickIndex.INDEX_TWO);
            //服务端获取验证码
            if (isAddBankCardSms) {//绑卡用的短信验证码
                bankCardRequester.sendGetBankSms(carBin,phoneNumber,expirationYear,expirationMonth,bankCardSmsCallback,getUomByType());
            } else if (isBankCardSms) {
                presenter.sendBankSmsCode(sceneId, cardNo, loginSmsCallback,getUomForSmsSetPwd());
            } else {
                presenter.sendBindMobileSmsCode(sceneId, smsSendCallback,getUomForSmsCheck());
            }

        } else if (id == R.id.sms_digits) {
            //弹出安全键盘
            if (keyboard != null) {
                keyboard.show();
            }

        }

    }

    /**
     * Picks the tracking bean for a resend in the add-bank-card flow from the verifier type.
     * Returns null when the verifier is missing or none of the three types.
     */
    private UomBean getUomByType(){
        CheckHandler handler = RiskCheckManager.getInstance().getVerifier();
        if(handler != null && handler instanceof PayPwdHandler){
            return new UomBean("zfmm", "JR010505005100090062_2", RcmSMSCheckActivity.class.getName());
        }else if(handler != null && handler instanceof LoginPwdHandler){
            return new UomBean("dlmm", "JR010505005100090072_2", RcmSMSCheckActivity.class.getName());
        }else if(handler != null && handler instanceof ModifyMobileHandler){
            return new UomBean("xgsj", "JR010505005100090069_2", RcmSMSCheckActivity.class.getName());
        }else{
            return null;
        }
    }
    private SmsCodeManager presenter;
    private BankCardService bankCardRequester;
    private String sceneId;

    private Handler messageHandler =  new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Every message is ignored once the activity is gone or finishing, so no view is
            // touched after the page has closed.
            if (isActivityNullOrFinishing(getActivity())) {
                return;
            }
            switch (msg.what) {
                case MSG_SMS_CODE_OK: {//短信输入结束
                    //校验验证码
                    if (msg.obj != null && msg.obj instanceof String) {
                        if (keyboard != null) {
                            keyboard.dismiss(true);
                        }
                        RiskClickTracker.reportClickNo(RcmSmsCheckFragment.this, ClickIndex.INDEX_THREE);
                        String sms = (String) msg.obj;
                        ProgressDialogManager.getInstance().show(getActivity());

                        UomBean bean = null;
                        // The tracking bean depends on both the flow and the verifier type. It
                        // stays null when the verifier is none of the three types.
                        if (isAddBankCardSms){
                            CheckHandler handler = RiskCheckManager.getInstance().getVerifier();
                            if(handler != null && handler instanceof PayPwdHandler){
                                bean = new UomBean("zfmm", "JR010505005100090062_1", RcmSMSCheckActivity.class.getName());
                            }else if(handler != null && handler instanceof LoginPwdHandler){
                                bean = new UomBean("dlmm", "JR010505005100090072_1", RcmSMSCheckActivity.class.getName());
                            }else if(handler != null && handler instanceof ModifyMobileHandler){
                                bean = new UomBean("xgsj", "JR010505005100090069_1", RcmSMSCheckActivity.class.getName());
                            }
                            bankCardRequester.sendAddBankCardVerify(sms, authPk, smsSessionId,businessType,isOcr,bindCardCallback
                                    ,bean);
                        }else if(isBankCardSms){
                            CheckHandler handler = RiskCheckManager.getInstance().getVerifier();
                            if(handler != null && handler instanceof PayPwdHandler){
                                bean = new UomBean("zfmm", "JR010505005100090060_1", RcmSMSCheckActivity.class.getName());
                            }else if(handler != null && handler instanceof LoginPwdHandler){
                                bean = new UomBean("dlmm", "JR010505005100090055_1", RcmSMSCheckActivity.class.getName());
                            }else if(handler != null && handler instanceof ModifyMobileHandler){
                                bean = new UomBean("xgsj", "JR010505005100090029_1", RcmSMSCheckActivity.class.getName());
                            }
                            presenter.verifyBankSmsCode(sceneId, cardNo, sms, bizType, securePayCallback,bean);
                        }else{
                            CheckHandler handler = RiskCheckManager.getInstance().getVerifier();
                            if(handler != null && handler instanceof PayPwdHandler){
                                bean = new UomBean("zfmm", "JR010505005100090043_1", RcmSMSCheckActivity.class.getName());
                            }else if(handler != null && handler instanceof LoginPwdHandler){
                                bean = new UomBean("dlmm", "JR010505005100090038_1", RcmSMSCheckActivity.class.getName());
                            }else if(handler != null && handler instanceof ModifyMobileHandler){
                                bean = new UomBean("xgsj", "JR010505005100090030_1", RcmSMSCheckActivity.class.getName());
                            }
                            presenter.verifyBindMobileSmsCode(sceneId, sms, bizType, verifyCallback,bean);
                        }
                    }
                }

                break;
                case MSG_GET_SMS: {//秒数更新
                    // While the page is not resumed, ticks are dropped without a display update.
                    // The next tick after resuming shows the current value.
                    if (!isResumed()) {
                        return;
                    }
                    int sec = msg.arg1;
                    if (sec >= 0) {
                        countText.setText(String.valueOf(sec));
                    }
                }
                break;
                case MSG_ALL_SMS_GOT: {//秒数为0
                    // The timer reference is cleared first so that the next successful send can
                    // start a new countdown. If the page is not in the foreground, the layout swap
                    // waits until onResume.
                    timer = null;
                    if (!isResumed()) {
                        pendingUiReset = true;
                        return;
                    }
                    retryLayout.setVisibility(View.VISIBLE);
                    timeLayout.setVisibility(View.GONE);
                }
                break;
            }
        }
    };

    private BindSendCallback smsSendCallback = new BindSendCallback() {

        @Override
        public void onSuccess() {
            // Responses can arrive after the page has closed, so every callback checks the
            // activity before it touches views or the dialog.
            if (isActivityNullOrFinishing(getActivity())) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            RechargeUtil.showToast("验证码发送成功");
            retryLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
            startCountdown();
        }

        @Override
        public void
        onFailure(String code, String msg) {
            if (isActivityNullOrFinishing(getActivity())) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();

            CallBackListener callBackListener = RiskCheckManager.getInstance().getCallBack();
            if (callBackListener != null) {
                // "5015" maps to NEED_LOGON and "RV01" maps to FAIL, and both close the page. This
                // happens only when a listener is registered. Without one, every code falls
                // through to the toast and the retry reset below.
                if ("5015".equals(code)) {
                    callBackListener.callBack(ResultCode2.NEED_LOGON, msg);
                    getActivity().finish();
                    return;
                } else if ("RV01".equals(code)) {
                    callBackListener.callBack(ResultCode2.FAIL,msg);
                    RechargeUtil.showToast(msg);
                    getActivity().finish();
                    return;
                }

            }

            RechargeUtil.showToast(msg);
            //短信倒计时重置
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            retryLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);
        }

    };



    private BindVerifyCallback verifyCallback = new BindVerifyCallback() {

        @Override
        public void success(String validateId) {
            if (isActivityNullOrFinishing(getActivity())) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            try {
                JSONObject json;
                // An empty sessionCheck starts a new object. A non-empty one is parsed, and a
                // parse error goes to the FAIL branch below.
                if (TextUtils.isEmpty(sessionCheck)) {
                    json = new JSONObject();
                }else {
                    json = new JSONObject(sessionCheck);
                }
                CheckHandler handler = RiskCheckManager.getInstance().getVerifier();
                String key = "";
                // The key under which validateId is stored depends on the verifier type. It must
                // match what that verifier reads in proceed().
                if(handler instanceof PayPwdHandler){
                    key = "upwdsmsbmValidateId";
                }else if(handler instanceof LoginPwdHandler){
                    key = "loginPwdsmsbmValidateId";
                }else if(handler instanceof ModifyMobileHandler){
                    key = "psmsbmValidateId";
                }
                json.put(key, validateId);
                // The combined JSON is passed on to the verifier, and then this page closes.
                RiskCheckManager.getInstance().getVerifier().proceed(getActivity(), bizType, null,json.toString());

                getActivity().finish();
            } catch (JSONException e) {
                CallBackListener callBackListener = RiskCheckManager.getInstance().getCallBack();
                if(callBackListener != null){
                    callBackListener.callBack(ResultCode2.FAIL, "");
                    getActivity().finish();
                }
            }

        }

        @Override
        public void onFailure(String code, String msg) {
            if (isActivityNullOrFinishing(getActivity())) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();

            CallBackListener callBackListener = RiskCheckManager.getInstance().getCallBack();
            if (callBackListener != null) {
                // With a listener, "5015" ends the flow as NEED_LOGON and "RV01" ends it as FAIL.
                // Other codes keep the page open so the code can be entered again.
                if ("5015".equals(code)) {
                    callBackListener.callBack(ResultCode2.NEED_LOGON, msg);
                    getActivity().finish();
                    return;
                } else if ("RV01".equals(code)) {
                    callBackListener.callBack(ResultCode2.FAIL, msg);
                    RechargeUtil.showToast(msg);
                    getActivity().finish();
                    return;
                }

            }

            // After a failed verify, both the digit display and the hidden edit are cleared so the
            // whole code has to be entered again.
            RechargeUtil.showToast(msg);
            if (digitView != null) {
                digitView.clear();
            }
            if (smsEditText != null) {
                smsEditText.setText("");
            }
        }

    };

    private SendCallback loginSmsCallback = new SendCallback() {

        @Override
        public void onSuccess() {
            if (isActivityNullOrFinishing(getActivity())) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            RechargeUtil.showToast("验证码发送成功");
            retryLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
            startCountdown();

        }

        @Override
        public void
        onFailure(String code, String msg) {
            if (isActivityNullOrFinishing(getActivity())) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            CallBackListener callBackListener = RiskCheckManager.getInstance().getCallBack();
            if (callBackListener != null) {
                if ("5015".equals(code)) {
                    callBackListener.callBack(ResultCode2.NEED_LOGON, msg);
                    getActivity().finish();
                    return;
                } else if ("RV01".equals(code)) {
                    callBackListener.callBack(ResultCode2.FAIL, msg);
                    RechargeUtil.showToast(msg);
                    getActivity().finish();
                    return;
                }

            }

            RechargeUtil.showToast(msg);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            retryLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);
        }

    };


    private VerifyCallback securePayCallback = new VerifyCallback() {

        @Override
        public void success(String validateId) {
            if (isActivityNullOrFinishing(getActivity())) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            try {
                JSONObject json;
                if (TextUtils.isEmpty(sessionCheck)) {
                    json = new JSONObject();
                } else {
                    json = new JSONObject(sessionCheck);
                }
                CheckHandler handler = RiskCheckManager.getInstance().getVerifier();
                String key = "";
                // The key names here differ from the bound-mobile flow, so each verifier can tell
                // which SMS route produced the validateId.
                if(handler instanceof PayPwdHandler){
                    key = "upwdsmsbcValidateId";
                }else if(handler instanceof LoginPwdHandler){
                    key = "loginPwdBcSmsbmValidateId";
                }else if(handler instanceof ModifyMobileHandler){
                    key = "psmsbcValidateId";
                }
                json.put(key, validateId);
                RiskCheckManager.getInstance().getVerifier().proceed(getActivity(), bizType, null,json.toString());
                getActivity().finish();
            } catch (JSONException e) {
                CallBackListener callBackListener = RiskCheckManager.getInstance().getCallBack();
                if(callBackListener != null){
                    callBackListener.callBack(ResultCode2.FAIL, "");
                    getActivity().finish();
                }
            }
        }

        @Override
        public void onFailure(String code, String msg) {
            if (isActivityNullOrFinishing(getActivity())) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();

            CallBackListener callBackListener = RiskCheckManager.getInstance().getCallBack();
            if (callBackListener != null) {
                if ("5015".equals(code)) {
                    callBackListener.callBack(ResultCode2.NEED_LOGON, msg);
                    getActivity().finish();
                    return;
                } else if ("RV01".equals(code)) {
                    callBackListener.callBack(ResultCode2.FAIL, msg);
                    RechargeUtil.showToast(msg);
                    getActivity().finish();
                    return;
                }

            }

            RechargeUtil.showToast(msg);
            if (digitView != null) {
                digitView.clear();
            }
            if (smsEditText != null) {
                smsEditText.setText("");
            }
        }

    };

    private BankCardService.SmsListener bankCardSmsCallback = new BankCardService.SmsListener() {
        @Override
        public void onSuccess(QuickAuthResponse result) {
            if (isActivityNullOrFinishing(getActivity())) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            // A resend replaces authPk and smsSessionId, so the next verify uses the values from
            // the latest send.
            authPk = result.quickAuthId;
            smsSessionId = result.smsSessionId;
            RechargeUtil.showToast("验证码发送成功");
            retryLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
            startCountdown();
        }

        @Override
        public void onFailure(String code, String msg) {
            if (isActivityNullOrFinishing(getActivity())) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();

             // The add-bank-card callbacks report to the calling activity through result codes,
             // not through CallBackListener: 1024 for "5015" and 1026 for "RV01". Any other code
             // shows the toast only and keeps the countdown running.
             if ("5015".equals(code)) {
                Intent result = new Intent();
                result.putExtra("addBankCardSmsResult",msg);
                getActivity().setResult(1024,result);
                getActivity().finish();
                return;
            } else if ("RV01".equals(code)) {
                RechargeUtil.showToast(msg);
                Intent result = new Intent();
                result.putExtra("addBankCardSmsResult",msg);
                getActivity().setResult(1026,result);
                getActivity().finish();
                return;
            }

            RechargeUtil.showToast(msg);

        }
    };

    private BankCardService.AddCardListener bindCardCallback = new BankCardService.AddCardListener() {
        @Override
        public void onSuccess(BindCardValidateResponse result) {
            if (isActivityNullOrFinishing(getActivity())) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            try {
                JSONObject json = new JSONObject();
                json.put("bindCardValidateId",result.bindCardValidateId);
                Intent data = new Intent();
                data.putExtra("addBankCardSmsResult",json.toString());
                // On success the caller gets RESULT_OK, with bindCardValidateId as a JSON string
                // under "addBankCardSmsResult".
                getActivity().setResult(getActivity().RESULT_OK,data);
                getActivity().finish();
            } catch (JSONException e) {
                // A JSON error returns 1025, the same result code that the change-method button
                // sends in this flow.
                getActivity().setResult(1025);
                getActivity().finish();
            }

        }

        @Override
        public void onFailure(String code, String msg) {
            if (isActivityNullOrFinishing(getActivity())) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            //处理错误码
            if ("5015".equals(code)) {
                Intent result = new Intent();
                result.putExtra("addBankCardSmsResult",msg);
                getActivity().setResult(1024,result);
                getActivity().finish();
                return;
            } else if ("RV01".equals(code)) {
                RechargeUtil.showToast(msg);
                Intent result = new Intent();
                result.putExtra("addBankCardSmsResult",msg);
                getActivity().setResult(1026,result);
                getActivity().finish();
                return;
            }

            RechargeUtil.showToast(msg);
            if (digitView != null) {
                digitView.clear();
            }
            if (smsEditText != null) {
                smsEditText.setText("");
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SmsCodeManager();
        bankCardRequester = new BankCardService();
        bizType = RiskCheckManager.getInstance().getMobile();
        Bundle data = getArguments();
        if(data != null){
            // The add-bank-card flag takes precedence, and isBankCardSms is read only when it is
            // false. Each flow reads its own argument keys.
            isAddBankCardSms = data.getBoolean("isAddBankCardSms", false);
            if(isAddBankCardSms){
                authPk = data.getString("authPK");
                smsSessionId = data.getString("smsSessionId");
                isOcr = data.getBoolean("isOCR");
                phoneNumber = data.getString("phonenumber");
                carBin = (BankCardInfo2) data.getSerializable("carBin");
                businessType = data.getString("businessType");
                expirationYear = data.getString("expirationYear");
                expirationMonth = data.getString("expirationMonth");
            }else{
                isBankCardSms = data.getBoolean("isBankCardSms", false);
                if(isBankCardSms){
                    phoneNumber = data.getString("mobileNo");
                    cardNo = data.getString("cardNo");
                    // The bank-card SMS flow needs both a phone number and a card number. Without
                    // them the page closes, and sessionCheck is never set.
                    if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(cardNo)) {
                        RechargeUtil.showToast("手机号或卡号缺失");
                        getActivity().finish();
                        return;
                    }
                }
            }
            // When the key is missing or null, sessionCheck defaults to "". The success callbacks
            // then build a new JSON object instead of parsing null.
            sessionCheck = data.getString("sessionCheck","");
        }else{
            sessionCheck = "";
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null root, the attach flag has no effect and the layout's own root view is
        // returned unattached.
        View rootView = inflater.inflate(R.layout.fragment_rcm_sms_check, null, true);

        //拦截base页点击
        interceptClicks(rootView);
        initViews(rootView);

        bindClickListeners();

        requestSmsCode();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The countdown is cancelled together with the views, so no tick or finish message is
        // posted for views that are gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    //倒计时结束时页面不在前台,恢复后重置界面
    @Override
    public void onResume() {
        super.onResume();
        // This applies the retry layout that was deferred because the countdown finished while the
        // page was in the background.
        if (pendingUiReset) {
            pendingUiReset = false;

            retryLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);
        }
    }
    private void startCountdown() {

        // A countdown starts only when none is running. A second successful send while it runs
        // keeps the old countdown. The reference becomes null again only on finish, on send
        // failure or in onDestroyView.
        if (timer == null) {
            // The countdown runs 60000 ms in steps of 1000 ms, which gives about 60 one-second
            // ticks.
            timer = new SmsCountDownTimer(60000, 1000);
            timer.start();
        }
    }

    /**
     * 拦截点击
     *
     * @param rootView
     */
    public void interceptClicks(View rootView) {

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //空点击
                LogUtils.d("onClick intercepted");
            }
        });
    }

    /**
     * 绑定点击
     */
    protected void bindClickListeners() {
        retryButton.setOnClickListener(this);
        changeMethodView.setOnClickListener(this);
    }

    /**
     * 初始化
     */
    protected void initViews(View rootView) {
        TextView phoneText = (TextView) rootView.findViewById(R.id.phone_num);
        // The card flows show the masked phone number from the arguments. The bound-mobile flow
        // shows the masked user id.
        if (isAddBankCardSms || isBankCardSms){
            phoneText.setText(maskIdNumber(phoneNumber));
        }else{
            phoneText.setText(maskIdNumber(RiskInfoHelper.getUserId()));
        }


        changeMethodView = rootView.findViewById(R.id.change_check_method);

        // The change-method link is hidden whenever isPpwdEnabled() is true.
        if (RiskCheckManager.getInstance().isPpwdEnabled()) {
            changeMethodView.setVisibility(View.GONE);
        } else {
            changeMethodView.setVisibility(View.VISIBLE);
        }

        retryLayout = rootView.findViewById(R.id.paypwd_reset_sms_retry);
        retryButton = (TextView) rootView.findViewById(R.id.paypwd_reset_sms_retry_get);
        countText = (TextView) rootView.findViewById(R.id.paypwd_reset_sms_time_count);

        timeLayout = rootView.findViewById(R.id.paypwd_reset_sms_time);

        digitView = (RcmSMSDigitView) rootView.findViewById(R.id.sms_digits);
        digitView.setOnClickListener(this);
        digitView.setDigitListener(digitListener);

        smsEditText = ((CommEdit) rootView.findViewById(R.id.sms_hide_digits)).getInputEdit();
        keyboard = new SafeKeyboardPopup(getActivity(), smsEditText, 3);

        smsEditText.addTextChangedListener(new TextWatcher() {
            int beforeLength = 0;
            int currentLength = 0;

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                String newString = s.toString();
                String insertString = "";

                if (newString != null && newString.length() > 0) {
                    currentLength = newString.length();
                } else {
                    currentLength = 0;
                }

                // A digit is forwarded only when the text grows, and only its last character is
                // forwarded. Shrinking, including the setText("") after a failed verify, adds
                // nothing. Deletions reach digitView through the keyboard's delete listener
                // instead.
                if (currentLength > beforeLength) {
                    insertString = String.valueOf(newString.charAt(currentLength - 1));
                    digitView.addDigit(insertString);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The length before the change is recorded here, and afterTextChanged compares
                // against it.
                if (s != null && s.length() > 0) {
                    beforeLength = s.length();
                } else {
                    beforeLength = 0;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        keyboard.setActionListener(new NewSafeKeyboard.DeleteListener() {

            @Override
            public void OnDeleteClicked() {
                if (digitView != null) {
                    digitView.deleteLast();
                }
            }
        });
    }

    protected void requestSmsCode() {
        // A non-empty sceneId argument overrides the default. The value is set here, when the view
        // is created, and later resends reuse it.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("sceneId"))) {
            sceneId = getArguments().getString("sceneId");
        } else {
            sceneId = "FTIS-M-006";
        }

        // The add-bank-card flow sends nothing on open, because authPk and smsSessionId come in
        // with the arguments. It still shows and starts the countdown.
        if (!isAddBankCardSms) {
            if (isBankCardSms) {
                presenter.sendBankSmsCode(sceneId, cardNo, loginSmsCallback,getUomForSmsSetPwd());
            } else {
                presenter.sendBindMobileSmsCode(sceneId, smsSendCallback,getUomForSmsCheck());
            }
        }
        // The countdown starts as soon as the page opens, before the request has answered. The
        // send-failure callbacks cancel it and show the retry button instead.
        retryLayout.setVisibility(View.GONE);
        timeLayout.setVisibility(View.VISIBLE);
        startCountdown();
    }

    /**
     * Ticks and the finish are posted to messageHandler, and only the handler touches the views.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Any queued tick is dropped before the finish message is posted, so a late tick
            // cannot rewrite the seconds after the countdown has ended. A repeated finish message
            // is also replaced, so the reset runs only once.
            if (messageHandler != null) {
                if (messageHandler.hasMessages(MSG_GET_SMS)) {
                    messageHandler.removeMessages(MSG_GET_SMS);
                }
                if (messageHandler.hasMessages(MSG_ALL_SMS_GOT)) {
                    messageHandler.removeMessages(MSG_ALL_SMS_GOT);
                }
                messageHandler.sendEmptyMessage(MSG_ALL_SMS_GOT);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (messageHandler != null) {
                if (messageHandler.hasMessages(MSG_GET_SMS)) {
                    messageHandler.removeMessages(MSG_GET_SMS);
                }
                Message msg = messageHandler.obtainMessage(MSG_GET_SMS);
                // The remaining time is floored to whole seconds. For example, 59400 ms shows 59,
                // and ticks under one second show 0. Negative values are never displayed.
                msg.arg1 = (int) (millisUntilFinished / 1000);
                messageHandler.sendMessage(msg);
            }
        }

    }


    /**
     * The string passed in is sent to the handler as the SMS code to verify. Empty strings are
     * ignored.
     */
    private DigitListener digitListener = new DigitListener() {
        @Override
        public void onDigit(String digit) {
            if (messageHandler != null && !TextUtils.isEmpty(digit)) {
                // Only the latest string is kept, so if several arrive before the handler runs,
                // only the last is sent for verification.
                if (messageHandler.hasMessages(MSG_SMS_CODE_OK)) {
                    messageHandler.removeMessages(MSG_SMS_CODE_OK);
                }

                Message msg = messageHandler.obtainMessage(MSG_SMS_CODE_OK);
                msg.obj = digit;
                messageHandler.sendMessage(msg);
            }
        }
    };


}
