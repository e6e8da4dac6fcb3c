package com.mivaro.mobile.paysdk.pay.activation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.result.SmsCountDownTimer;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.activation.request.ActivationRequest;
import text.CommonUtils2;

/**
 * Binds a mobile number to an e-mail account by SMS code, then hands over to
 * ActivationPasswordFragment.
 */
public class BindPhoneFragment extends PayBaseFragment implements View.OnClickListener {

    public static final String TAG = BindPhoneFragment.class.getSimpleName();
    EditText phoneEditText;
    EditText smsCodeEdit;
    private ActivationRequest presenter;
    private String smsCode;
    private String phoneNumber;
    private PayNewSafeKeyboardPopWindow phoneKeyboard;
    protected PayNewSafeKeyboardPopWindow smsKeyboard;
    private SmsCountDownTimer countDownTimer;
    private Button getSmsButton;
    private SendSmsCallback sendSmsCallback;
    private NextStepCallback verifyCallback;
    private BaseActivity activity;

    Button nextButton;
    private TextView salesMarquee;
    private View noticeLayout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The timer is built here, not in onCreateView, because it needs getSmsButton, which
        // onCreateView has already assigned by now. It counts 60 s in 1 s ticks.
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000, getSmsButton, new SmsCountDownTimer.CountdownListener() {
            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The number is re-read and re-stripped of spaces on every click. The callbacks therefore
        // use whatever number was last validated.
        phoneNumber = phoneEditText.getText().toString().trim().replaceAll(" ", "");

        // mobile number: "1" followed by ten digits
        if (!CommonUtils2.findPattern("^1\\d{10}$", phoneNumber.replaceAll(" ", ""))) {
            ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_enter_right_phonenumber));
            return;
        }

        // Both buttons require a valid phone number. The loading dialog shown here is dismissed
        // only by the matching callback.
        if (id == R.id.epp_getsms_code) {
            LoadingDialog2.getInstance().showProgressModal(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
            presenter.sendPhoneCode(phoneNumber);
        } else if (id == R.id.next) {
            // smsCode is kept in a field because NextStepCallback passes it on to the password
            // step.
            smsCode = smsCodeEdit.getText().toString();
            if (DeviceStatisticsUtil.isValidPassword(smsCode)) {
                LoadingDialog2.getInstance().showProgressModal(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
                presenter.verifyPhoneCode(phoneNumber, smsCodeEdit.getText().toString());
            } else {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_sms_error_tip));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_eppbindphone_layout, container,false);
        setHeadTitle(getString(R.string.paysdk_title_bind_phone));
        interceptViewClickListener(view);
        activity = (BaseActivity) getActivity();

        noticeLayout = view.findViewById(R.id.notice_layout);
        salesMarquee = (TextView) view.findViewById(R.id.paysdk_sales_maqruee);

        phoneEditText = (EditText) view.findViewById(R.id.epp_phonenumber);
        phoneKeyboard = new PayNewSafeKeyboardPopWindow(getActivity(), phoneEditText, 4);
        phoneKeyboard.setLongPressEnabled(true);

        smsCodeEdit = (EditText) view.findViewById(R.id.epp_sms_code);
        View deleteButtonSmsCode = view.findViewById(R.id.smscode_delete);
        EditTextUtils2.bindLengthLimitClear(smsCodeEdit, deleteButtonSmsCode, 6);
        smsKeyboard = new PayNewSafeKeyboardPopWindow(getActivity(), smsCodeEdit, 3);
        smsKeyboard.setLongPressEnabled(true);
        getSmsButton = (Button) view.findViewById(R.id.epp_getsms_code);
        ImageView deleteButton = (ImageView) view.findViewById(R.id.epp_phonenumber_delete);
        EditTextUtils2.bindClearButtonHidden(phoneEditText, deleteButton, 13);

        nextButton = (Button) view.findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        getSmsButton.setOnClickListener(this);

        phoneEditText.addTextChangedListener(new PayPwdClickListener(this));
        smsCodeEdit.addTextChangedListener(new PaySuccessFragment(this));
        // The sales notice appears only when salesDesc is non-empty. Otherwise its whole layout is
        // hidden.
        if(!TextUtils.isEmpty(getArguments().getString("salesDesc"))) {
            noticeLayout.setVisibility(View.VISIBLE);
            salesMarquee.setText(getArguments().getString("salesDesc"));
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
        // A new presenter and new callbacks are created with each view, and both callbacks are
        // wired before any click can send a request.
        presenter = new ActivationRequest();
        sendSmsCallback = new SendSmsCallback();
        verifyCallback = new NextStepCallback();
        presenter.setSendCodeCallback(sendSmsCallback);
        presenter.setVerifyCodeCallback(verifyCallback);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.register();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both secure keyboard popups are closed, so neither stays on screen while the fragment is
        // paused.
        if (phoneKeyboard != null) {
            phoneKeyboard.dismiss();
        }
        if (smsKeyboard != null) {
            smsKeyboard.dismiss();
        }
    }

    /**
     * Handles the SMS verification result.
     */
    class NextStepCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object response) {
            CashierBean cashierBean = (CashierBean) response;
            // The loading dialog is dismissed before the detachment check, so it closes even if
            // the fragment has already gone.
            LoadingDialog2.getInstance().dismiss();
            if (!VoiceUtils.isActivityOrFragmentDetached(getActivity(), BindPhoneFragment.this)) {
                if (cashierBean.isSuccess()) {

                    ActivationPasswordFragment passwordFragment = new ActivationPasswordFragment();
                    // This is the bundle this fragment received. The verified number overwrites
                    // the activateMobileNo that EppActivateActivity chose, and the code is added
                    // for the password step.
                    Bundle arguments =     getArguments();
                    arguments.putString("code", smsCode);
                    arguments.putString("activateMobileNo", phoneNumber);
                    passwordFragment.setArguments(arguments);
                    activity.replaceFragment(passwordFragment, ActivationPasswordFragment.TAG, true);
                } else if(cashierBean.getMessage()!=null){
                    // long messages go into a dialog, short ones into a toast
                    if(cashierBean.getMessage().length()>15){
                        // For example, a 16-character message goes to a dialog and a 15-character
                        // one to a toast. A null message shows nothing.
                        Bundle bundle = new Bundle();
                        CustomDialog2.putContent(bundle, cashierBean.getMessage());
                        CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_dialog_confirm);
                        CustomDialog2.setRightClickListener(new CloseDialogClickListener(this));
                        CustomDialog2.showDialog(getFragmentManager(), bundle);
                    }else{
                    ToastUtil.showMessage(cashierBean.getMessage());
                }

            }
        }
    }

    }

    /**
     * Handles the send-SMS result. The 60 s countdown starts only on success, and a failure with a
     * null message shows nothing.
     */
    private class SendSmsCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object response) {
            CashierBean cashierBean = (CashierBean) response;
            LoadingDialog2.getInstance().dismiss();
            if (!VoiceUtils.isActivityOrFragmentDetached(getActivity(), BindPhoneFragment.this)) {
                if (cashierBean.isSuccess()) {
                    ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                    countDownTimer.start();
                } else if (cashierBean.getMessage() != null) {
                    ToastUtil.showMessage(cashierBean.getMessage());
                }
            }
        }
    }
}
