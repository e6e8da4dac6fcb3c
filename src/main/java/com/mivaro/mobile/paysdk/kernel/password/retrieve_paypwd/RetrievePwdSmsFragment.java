package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import text.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.paySwitch.SmsRequester;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.SmsCountDownTimer;
import com.mivaro.mobile.paysdk.kernel.view.ProgressDialogHelper;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;

/**
 * 找回支付密码（通过短信）
 *
 */
public class RetrievePwdSmsFragment extends BaseFragment implements View.OnClickListener {

    private RetrievePayPwdActivity activity = null;
    private SmsRequester pwdRequest;
    private FindPwdResultListener resultListener;
    private EditText idCardEdit;
    private EditText smsCodeEdit;
    private Button sendCodeButton;
    private Button nextButton;
    private String findType;
    private NextButtonWatcher textWatcher;
    private ImageView deleteIcon;
    private PayNewSafeKeyboardPopWindow keyboard;
    private boolean isSendSms;
    private String hidePhone;

    /**
     * true sends an SMS code, false a voice call; onCodeSent picks its toast and notice text from
     * it.
     */
    private boolean useSms = true;
    TextView switchText;
    TextView findPwdText;
    String smsType = "1";// "1"-短信验证码，"2"-语音验证码，"3"-可切换验证方式
    private boolean switchable;
    SmsCountDownTimer countDown;

    /**
     * Shows the notice with hidePhone. Called after a successful send, and at creation when
     * isSendSMS is set.
     */
    final void onCodeSent() {
        findPwdText.setVisibility(View.VISIBLE);
        if (useSms) {
            ToastUtil.showMessage("短信发送成功");
            CommonUtils2.setTextAppended(CommonUtils2.newBuilderString("已向"),
                    hidePhone, "发送短信，验证码10分钟内有效。", findPwdText);
        } else {
            ToastUtil.showMessage("请注意接听语音验证码");
            CommonUtils2.setTextAppended(CommonUtils2.newBuilderString("已向"),
                    hidePhone, "进行语音电话呼叫", findPwdText);
        }
    }

    /**
     * "2" forces voice and hides the switch, "3" shows the switch and is replaced by "1" or "2"
     * following useSms, and any other value forces SMS.
     */
    final void updateSwitchText() {
        if (switchable || "3".equals(smsType)) {
            switchable = true;
            switchText.setVisibility(View.VISIBLE);
            if (useSms) {
                smsType = "1";
                switchText.setText("使用语音验证码");
            } else {
                smsType = "2";
                switchText.setText("使用短信验证码");
            }
        } else if ("2".equals(smsType)) {
            useSms = false;
            switchText.setVisibility(View.GONE);
        } else {
            useSms = true;
            switchText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The switch stays disabled through the request; CountDownFinishHandler re-enables it when
        // the countdown ends.
        if (id == R.id.paysdk_sms_get_verify_btn) {
            ProgressDialogHelper.getInstance().show(getActivity(),
                    VoiceUtils.getKernelString(R.string.paysdk_loading));
            switchText.setEnabled(false);
            switchText.setTextColor(VoiceUtils.getKernelColor(R.color.paysdk_color_border_line));
            pwdRequest.sendSms();
        } else if (id == R.id.paysdk_next) {
            keyboard.dismiss();
            ProgressDialogHelper.getInstance().show(getActivity(),
                    VoiceUtils.getKernelString(R.string.paysdk_loading));
            // The fragment arguments must be set here, or this throws.
            Bundle bundle = getArguments();
            findType = bundle.getString("findType");
            String s = bundle.getString("quickCardNo");
            String s1 = bundle.getString("payOrderId");
            // Spaces from the input formatting are removed and letters lowercased, e.g. "1234 5678
            // X" becomes "12345678x".
            String s2 = idCardEdit.getText().toString().replace(" ", "").toLowerCase();
            String s3 = smsCodeEdit.getText().toString();
            String[] stringArray = bundle.getStringArray("merchantOrderIds");
            // The current smsType is sent along with the entered code.
            pwdRequest.validateCertAndSms(s, s1, s2, s3, stringArray, smsType);
        } else if (id == R.id.paysdk2_sms_get_switch) {
            // Flips the channel, then lets updateSwitchText apply smsType to it.
            useSms = !useSms;
            updateSwitchText();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.paysdk_fragment_retrieve_paypwd_sms, null);
        interceptViewClickListener(inflate);
        Bundle arguments = getArguments();
        // The arguments must be non-null. isSendSMS starts the countdown and shows the sent notice
        // without sending a request.
        isSendSms = arguments.getBoolean("isSendSMS");
        if (getArguments().containsKey("hidePhone")) {
            hidePhone = getArguments().getString("hidePhone");
        }
        if (getArguments().containsKey("smsValidateType")) {
            smsType = getArguments().getString("smsValidateType");
        }

        // The host must be a RetrievePayPwdActivity, or this cast throws; back press is turned off
        // on this step.
        activity = (RetrievePayPwdActivity) getActivity();
        activity.setBackPressEnabled(false);
        textWatcher = new NextButtonWatcher();


        pwdRequest = new SmsRequester();
        resultListener = new FindPwdResultListener();
        pwdRequest.setValidateSmsCallback(resultListener);
        pwdRequest.setSendSmsCallback(new SmsCodeResultListener(this));

        deleteIcon = (ImageView) inflate.findViewById(R.id.paysdk_delete);
        idCardEdit = (EditText) inflate.findViewById(R.id.paysdk_IdCard);
        keyboard = new PayNewSafeKeyboardPopWindow(getActivity(), idCardEdit, 1);
        EditTextUtils2.bindClearButtonSimple(idCardEdit, deleteIcon);
        EditTextUtils2.applyInputFormat(idCardEdit, 20);
        findPwdText = (TextView) inflate.findViewById(R.id.paysdk2_sms_pwd_find);
        // INVISIBLE keeps the notice's space, so the layout does not shift when it appears.
        findPwdText.setVisibility(View.INVISIBLE);

        switchText = (TextView) inflate.findViewById(R.id.paysdk2_sms_get_switch);
        switchText.setOnClickListener(this);
        smsCodeEdit = (EditText) inflate.findViewById(R.id.paysdk_sms_code_edit);
        sendCodeButton = (Button) inflate.findViewById(R.id.paysdk_sms_get_verify_btn);
        sendCodeButton.setOnClickListener(this);
        // 60000 ms counted in 1000 ms steps gives 60 ticks on the send button, then
        // CountDownFinishHandler runs.
        countDown = new SmsCountDownTimer(60000L, 1000L, sendCodeButton, new CountDownFinishHandler(this));

        // Runs after switchText is found and before onCodeSent, which reads the useSms set here.
        updateSwitchText();
        if (isSendSms) {
            countDown.start();
            onCodeSent();
        }
        nextButton = (Button) inflate.findViewById(R.id.paysdk_next);
        nextButton.setOnClickListener(this);
        // Both fields share one watcher, so editing either one re-evaluates the next button.
        idCardEdit.addTextChangedListener(textWatcher);
        smsCodeEdit.addTextChangedListener(textWatcher);
        idCardEdit.setOnFocusChangeListener(new VerifyFocusListener(this, keyboard, idCardEdit, deleteIcon));
        return inflate;
    }

    @Override
    public void onPause() {
        DeviceStatisticsUtil.pausePage(getActivity(), VoiceUtils.getKernelString(R.string.sdk_static_pay_findpwd_msg), "RetrievePwdSMSFragment");
        super.onPause();
        // Closes the keyboard popup so it does not stay over a paused page.
        keyboard.dismiss();
    }

    @Override
    public void onResume() {
        setHeadTitle("找回支付密码");
        DeviceStatisticsUtil.reportActivityResume(getActivity(), VoiceUtils.getKernelString(R.string.sdk_static_pay_findpwd_msg));
        super.onResume();
    }


    /**
     * 下一步按钮监听器
     */
    class NextButtonWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {
            // In effect, Next is enabled once the ID field holds any non-space character.
            if (idCardEdit.getText().toString().replace(" ", "").length() > 0 && smsCodeEdit.length() >= 0) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
            // The text color is reset on every change, whatever the enabled state.
            nextButton.setTextColor(VoiceUtils.getKernelColor(R.color.paysdk_colorWhite));
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }

    /**
     * 验证结果Listener
     */
    //找回支付密码（短信）
    class FindPwdResultListener implements UpdateCallback {

        @Override
        public void onUpdate(Object obj) {
            FindPayPwdMethodBean findPayPwdMethodBean = (FindPayPwdMethodBean) obj;
            ProgressDialogHelper.getInstance().dismiss();
            // A null response or a gone screen returns only after the dialog has been dismissed.
            if (findPayPwdMethodBean == null || getActivity() == null || isDetached() || getActivity().isFinishing()) {
                return;
            }
            if ("0000".equals(findPayPwdMethodBean.getResponseCode())) {
                Bundle bundle = getArguments();
                findType = bundle.getString("findType");
                String idNo = idCardEdit.getText().toString().replace(" ", "");
                // This writes into this fragment's own arguments bundle, which is then handed to
                // SetPayPwdFragment, so it also receives the card number and order ids.
                bundle.putString("idNo", idNo);
                bundle.putString("findType", findType);
                FunctionUtils2.hideSoftInput(getActivity());
                SetPayPwdFragment setPayPwdFragment = new SetPayPwdFragment();
                setPayPwdFragment.setArguments(bundle);
                ((BaseActivity) getActivity()).replaceFragment(
                        setPayPwdFragment, SetPayPwdFragment.TAG, true);
            } else {
                ToastUtil.showMessage(findPayPwdMethodBean.getResponseMsg());
                ProgressDialogHelper.getInstance().dismiss();
            }
        }
    }
}
