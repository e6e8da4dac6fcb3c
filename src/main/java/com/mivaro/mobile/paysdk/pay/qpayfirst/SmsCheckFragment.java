package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.result.SmsCountDownTimer;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.qpayfirst.bankcard.QuickPayRequests;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;
import text.CommonUtils2;

/**
 * Fragment  补充短信一键支付    验证短信
 */

public class SmsCheckFragment extends PayBaseFragment implements View.OnClickListener {
    /**
     * Serves as the SMS request payload and also stores values taken from the send reply
     * (payOrderId, maskPhone), so later resends carry them.
     */
    private Bundle arguments;
    private EditText smsCodeInput;
    TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable editable) {
            // Confirm is enabled only at exactly 6 trimmed characters, matching the 6-character
            // limit bound at the clear button.
            if (smsCodeInput.getText().toString().trim().length() == 6) {

                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {
        }
    };
    private TextView dialogContent;

    private Button smsButton;


    private Button confirmButton;

    private Button cancelButton;

    private PayNewSafeKeyboardPopWindow keyboard;

    /**
     * True until the first onResume, so the safe keyboard pops up by itself only once.
     */
    protected boolean keyboardPending = true;

    private QuickPayRequests smsPresenter;

    private SmsCountDownTimer countDownTimer;

    private String hintPrefix = "已发送验证码至";
    //保存获取验证码的返回结果用于快捷支付三要素短信校验
    private CashierSendSms sendSmsResult;

    @Override
    public void onClick(View v) {
        // Every button first closes the safe keyboard so it doesn't stay over the next screen or
        // dialog.
        if (keyboard != null) {
            keyboard.dismiss();
        }
        int id = v.getId();
        if (id == R.id.epp_getsms_code) {
            requestSmsCode();

        } else if (id == R.id.dd_right) {
            if (listener != null) {
                // sendSmsResult stays null until a send reply with code 0000 arrives; input length
                // alone enables this button.
                listener.onSmsCodeConfirm(sendSmsResult, CommonUtils2.getTrimmedText(smsCodeInput));
            }
        } else if (id == R.id.dd_left) {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.paysdk_fragment_epp_sec_smscheck_layout, container, false);
        interceptViewClickListener(rootView);
        dialogContent = (TextView) rootView
                .findViewById(R.id.dialog_content);
        // Reads maskPhone from the arguments, so it must run after onCreate and after
        // dialogContent is found.
        showPhoneHint();

        smsCodeInput = (EditText) rootView.findViewById(R.id.epp_sms_code);
        keyboard = new PayNewSafeKeyboardPopWindow(getActivity(),
                smsCodeInput, 3);
        keyboard.setLongPressEnabled(true);
        smsCodeInput.addTextChangedListener(inputWatcher);
        View smsClearButton = rootView.findViewById(R.id.smscode_delete);
        EditTextUtils2.bindLengthLimitClear(smsCodeInput, smsClearButton, 6);
        smsButton = (Button) rootView.findViewById(R.id.epp_getsms_code);
        smsButton.setOnClickListener(this);
        confirmButton = (Button) rootView.findViewById(R.id.dd_right);
        confirmButton.setOnClickListener(this);
        // Starts disabled; only inputWatcher turns it on.
        confirmButton.setEnabled(false);
        cancelButton = (Button) rootView.findViewById(R.id.dd_left);
        cancelButton.setOnClickListener(this);

        // 60000 ms total with 1000 ms ticks gives 60 one-second steps on smsButton.
        countDownTimer = new SmsCountDownTimer(60000L, 1000L, smsButton, new CountDownFinishListener(this));
        smsPresenter = new QuickPayRequests();
        smsPresenter.setSendQuickPaySmsCallback(new SendSmsCallback());
        // The first code is requested as soon as the view is built, so the callback must be set on
        // the line before.
        requestSmsCode();
        return rootView;
    }

    @Override
    public void onPause() {
        if (keyboard != null) {
            keyboard.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (keyboard != null && keyboardPending) {
            keyboardPending = false;
            // onPause dismisses the keyboard, and later resumes leave it closed.
            keyboard.handleTouchUp(null, null);
        }
    }

    private class SendSmsCallback implements UpdateCallback {
        @SuppressWarnings({ "rawtypes", "unchecked" })
        @Override
        public void onUpdate(Object result) {
            CashierBean cashierBean = (CashierBean) result;
            // Dismissed before the detach check so the loading dialog never stays up after the
            // view is gone.
            LoadingDialog2.getInstance().dismiss();
            if (!VoiceUtils.isActivityOrFragmentDetached(getActivity(), SmsCheckFragment.this)) {
                // Only "0000" starts the countdown, so after a failed send the button can be
                // tapped again at once.
                if ("0000".equals(cashierBean.getResponseCode())) {
                    countDownTimer.start();
                    sendSmsResult = (CashierSendSms) cashierBean.getResponseData();
                    String hidePhone = sendSmsResult.getSmsInfo().getHidePhone();
                    if (TextUtils.isEmpty(hidePhone)) {
                        ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                    } else {
                        ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, hidePhone));
                    }

                    // Skips both an empty id and the literal text "null".
                    if (!TextUtils.isEmpty(sendSmsResult.getPayOrderId()) && !"null".equals(sendSmsResult.getPayOrderId())) {
                        // Written back into the fragment arguments so the next requestSmsCode
                        // sends this payOrderId.
                        arguments.putString("payOrderId", sendSmsResult.getPayOrderId());
                    }
                    if (!TextUtils.isEmpty(hidePhone)) {
                        // Only the stored value changes; the hint text is refreshed the next time
                        // showPhoneHint runs.
                        arguments.putString("maskPhone", hidePhone);
                    }
                } else {
                    if (null != cashierBean.getResponseMsg()) {
                        ToastUtil.showMessage(cashierBean.getResponseMsg());
                    }
                }
            }
        }
    }

    void showPhoneHint() {
        // A missing key gives "", which shows the no-phone text instead of the prefix.
        maskPhone = AmountFormatter.getStringOrDefault(arguments, "maskPhone", "");
        if (TextUtils.isEmpty(maskPhone)) {
            dialogContent.setText(VoiceUtils.getPayString(R.string.paysdk_sms_no_phone_text));
        } else {
            String hint = hintPrefix + maskPhone;
            dialogContent.setText(hint);
        }
    }

    private void requestSmsCode() {
        // Modal until SendSmsCallback.onUpdate dismisses it.
        LoadingDialog2.getInstance().showProgressModal(getActivity(),
                VoiceUtils.getPayString(R.string.paysdk_loading));
        smsPresenter.sendQuickPaySms(arguments);
    }

    public interface SmsCheckListener {

        void onSmsCodeConfirm(CashierSendSms result, String smsCode);
    }

    String maskPhone;
    private SmsCheckListener listener;

    public void setListener(SmsCheckListener listener) {
        this.listener = listener;
    }
}
