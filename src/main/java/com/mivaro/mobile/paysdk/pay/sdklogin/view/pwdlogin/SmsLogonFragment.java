package com.mivaro.mobile.paysdk.pay.sdklogin.view.pwdlogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.cashierrequest.SmsLoginApi;
import com.mivaro.mobile.paysdk.pay.common.result.SmsCountDownTimer;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.bean.SdkLoginRiskControlBean;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.bean.SdkLoginSmsBean;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.LoginTabFragment;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.MvpFragment;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkAccountWapActivity;
import text.CommonUtils2;

/**
 * Login screen that sends an SMS or voice verification code to an account and then verifies it to
 * open the cashier. smsMode true means SMS and false means voice.
 */
public class SmsLogonFragment extends MvpFragment<SmsLoginApi> implements View.OnClickListener {
    private EditText accountInput, smsInput;
    private Button getSmsButton, toCashierButton;
    private TextView codeTipView, registerView;
    private SmsCountDownTimer countDownTimer;

    private PayNewSafeKeyboardPopWindow accountKeyboard, smsKeyboard;
    private String accountNo, smsCode;
    private boolean smsMode = true;

    /**
     * Replaced in onCreateView by the "smsValidateType" intent extra, which may be null there.
     */
    private String smsValidateType = "1";
    TextView switchView;



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.paysdk2_sms_logon_get_sms) {
            //获取短信验证码
            switchView.setEnabled(false);
            switchView.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_border_line));

            accountNo = CommonUtils2.getTrimmedText(accountInput);
            if (!TextUtils.isEmpty(accountNo)) {
                LoadingDialog2.getInstance().showProgressModal(getActivity(),
                        VoiceUtils.getPayString(R.string.paysdk_loading));
                // Risk control is checked first. The code is sent from riskControlCallback only
                // when its status is "0", and the loading dialog stays up until then.
                presenter.checkRiskControl(accountNo, smsMode,
                        riskControlCallback);
            } else {
                ToastUtil.showMessage(R.string.paysdk_login_sms_account_error_text);
            }
        } else if (id == R.id.paysdk2_sms_logon_to_cashier) {
            //验证短信验证码
            accountNo = CommonUtils2.getTrimmedText(accountInput);
            smsCode = CommonUtils2.getTrimmedText(smsInput);
            // Local copies pass the values as they were when the button was pressed.
            String verifyAccountNo = accountNo;
            String verifySmsCode = smsCode;
            LoadingDialog2.getInstance().showProgressModal(getActivity(),
                    VoiceUtils.getPayString(R.string.paysdk_loading));
            presenter.verifySmsCode(verifyAccountNo, verifySmsCode, smsMode, smsLoginCallback);
        } else if (id == R.id.paysdk2_sms_logon__register) {
            openRegister(true);
        } else if (id == R.id.paysdk2_sms_logon_get_switch) {
            //切换使用语音/短信验证码
            smsMode = !smsMode;
            // The refresh may undo this toggle, because smsMode is forced whenever the type is not
            // "3".
            refreshSmsModeView();
        }
    }

    /**
     * "3" shows the switch and keeps the current mode. "2" forces voice. Any other value,
     * including null, forces SMS. The parent tab label is then synced to the result.
     */
    private void refreshSmsModeView() {

        if ("3".equals(smsValidateType)) {
            switchView.setVisibility(View.VISIBLE);
            if (smsMode) {
                switchView.setText("使用语音验证码");
            } else {
                switchView.setText("使用短信验证码");
            }
        } else if ("2".equals(smsValidateType)){
            smsMode = false;
            switchView.setVisibility(View.GONE);
        }else {
            smsMode = true;
            switchView.setVisibility(View.GONE);
        }

        // Skipped when there is no parent fragment.
        if (((LoginTabFragment) getParentFragment()) != null) {
            ((LoginTabFragment) getParentFragment()).setTabText(smsMode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk2_sms_login_fragment, container, false);

        accountInput = (EditText) view.findViewById(R.id.paysdk2_sms_logon_id_et);
        accountInput.addTextChangedListener(accountWatcher);

        switchView = (TextView) view.findViewById(R.id.paysdk2_sms_logon_get_switch);
        switchView.setOnClickListener(this);

        smsInput = (EditText) view.findViewById(R.id.paysdk2_sms_logon_sms_et);
        smsInput.addTextChangedListener(smsWatcher);

        getSmsButton = (Button) view.findViewById(R.id.paysdk2_sms_logon_get_sms);
        getSmsButton.setOnClickListener(this);
        // 60-second countdown ticking every second on the get-code button. When it finishes, the
        // mode switch is restored.
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000, true, getSmsButton, new CountdownFinishCallback(this));
        codeTipView = (TextView) view.findViewById(R.id.paysdk2_sms_logon_pwd_find);
        codeTipView.setVisibility(View.INVISIBLE);

        toCashierButton = (Button) view.findViewById(R.id.paysdk2_sms_logon_to_cashier);
        toCashierButton.setOnClickListener(this);
        // Starts disabled. The watchers enable it only when both fields are non-blank.
        VoiceUtils.setButtonEnabledColor(toCashierButton, false);

        accountKeyboard = new PayNewSafeKeyboardPopWindow(getActivity());
        accountKeyboard.bindEditText(accountInput);
        smsKeyboard = new PayNewSafeKeyboardPopWindow(getActivity(), smsInput, 3);
        smsInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        registerView = (TextView) view.findViewById(R.id.paysdk2_sms_logon__register);
        registerView.setClickable(true);
        registerView.setOnClickListener(this);
        // Read after the views exist so that refreshSmsModeView below can set up the switch.
        smsValidateType = getActivity().getIntent().getStringExtra("smsValidateType");

        refreshSmsModeView();
        return view;
    }

    @Override
    public void onPause() {
        // Hides both popup keyboards so neither stays showing while the fragment is paused.
        if (accountKeyboard != null) {
            accountKeyboard.dismiss();
        }
        if (smsKeyboard != null) {
            smsKeyboard.dismiss();
        }
        super.onPause();
    }

    @Override
    protected SmsLoginApi createPresenter() {
        return new SmsLoginApi();
    }

    /**
     * Shared by both sendSmsCode and verifySmsCode. Each path reports through its own method.
     */
    SmsLoginApi.SmsCallback smsLoginCallback = new SmsLoginApi.SmsCallback() {
        @Override
        public void onSuccess(CashierResponseInfoBean cashierResponseInfoBean) {
            LoadingDialog2.getInstance().dismiss();
            // The flag is set before the cashier launches. Finishing the activity keeps back
            // navigation from returning to login.
            RenbeNix.getInstance().isUnbindAccount = true;
            Intent intent = new Intent(getActivity(), NewPayEntryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierBean", cashierResponseInfoBean);
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().finish();
        }

        @Override
        public void onSmsSuccess(SdkLoginSmsBean data, String mUserId) {
            LoadingDialog2.getInstance().dismiss();
            // Starts the resend countdown. The tip text uses smsMode as it is after the refresh.
            countDownTimer.start();
            refreshSmsModeView();
            codeTipView.setVisibility(View.VISIBLE);
            if (smsMode) {
                ToastUtil.showMessage(R.string.paysdk_sms_send_succ);
                codeTipView.setText(VoiceUtils.getPayFormatString(R.string.paysdk_login_sms_codetip_text, data.getPhoneNo()));
            } else {
                ToastUtil.showMessage(R.string.paysdk_voice_send_succ);
                codeTipView.setText(VoiceUtils.getPayFormatString(R.string.paysdk_login_voice_codetip_text, data.getPhoneNo()));
            }
        }

        @Override
        public void onError(String errorCode, String msg) {
            LoadingDialog2.getInstance().dismiss();
            // "0059" and "0062" open the blocking dialog in variant 0 or 1. Other errors show a
            // toast only when msg is non-empty.
            if ("0059".equals(errorCode)) {
                showAccountErrorDialog(msg, 0);
            } else if ("0062".equals(errorCode)) {
                showAccountErrorDialog(msg, 1);

            } else if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showMessage(msg);
            }
        }

        @Override
        public void onFailure(String errorMsg, String errorMsg2) {
            LoadingDialog2.getInstance().dismiss();
            // Only the second message is shown, and nothing appears when it is empty.
            if (!TextUtils.isEmpty(errorMsg2)) {
                ToastUtil.showMessage(errorMsg2);
            }

        }
    };

    /**
     * The dialog cannot be cancelled, so one of its buttons must be chosen. Variant 0: left clears
     * both inputs and right opens registration. Variant 1: left switches the parent tab and right
     * clears both inputs. Any other tag sets no button text, and its buttons act as variant 1.
     */
    private void showAccountErrorDialog(String msg, int executeNetTag) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCancelable", false);
        CustomDialog2.putContent(bundle, msg);
        switch (executeNetTag) {
            case 0:
                CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_login_pwd_input);
                CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_login_pwd_register);
                break;
            case 1:
                CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_login_pwd_tab_text);
                CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_login_sms_change_text);
                break;
            default:
                break;
        }
        View.OnClickListener leftListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (executeNetTag == 0) {
                    accountInput.getText().clear();
                    smsInput.getText().clear();
                } else {
                    ((LoginTabFragment) getParentFragment()).toggleTab();
                }
                CustomDialog2.dismissDialog();
            }
        };
        CustomDialog2.setLeftClickListener(leftListener);
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button dismisses the dialog before acting, while the left one dismisses
                // after.
                CustomDialog2.dismissDialog();
                if (executeNetTag == 0) {
                    openRegister(true);
                } else {
                    accountInput.getText().clear();
                    smsInput.getText().clear();
                }
            }
        };
        CustomDialog2.setRightClickListener(rightListener);
        CustomDialog2.showDialog(getFragmentManager(), bundle);
    }

    SmsLoginApi.RiskControlCallback riskControlCallback = new SmsLoginApi.RiskControlCallback() {
        @Override
        public void onSuccess(SdkLoginRiskControlBean riskControlData) {
            // On a non-"0" status the server message is toasted and no code is sent.
            if (riskControlData.getStatus().equals("0")) {
                presenter.sendSmsCode(accountNo,smsMode, smsLoginCallback);
            } else {
                LoadingDialog2.getInstance().dismiss();
                String riskControlMsg = riskControlData.getMessage();
                ToastUtil.showMessage(riskControlMsg);
            }
        }

        @Override
        public void onError(VolleyError volleyError) {
            LoadingDialog2.getInstance().dismiss();
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(volleyError));
        }

        @Override
        public void onFailure(String errorMsg, String errorMsg2) {
            LoadingDialog2.getInstance().dismiss();
            ToastUtil.showMessage(errorMsg2);
        }
    };

    TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are checked so that editing either one updates the submit button.
            // smsWatcher repeats this rule.
            if (CommonUtils2.isTextBlank(accountInput) || CommonUtils2.isTextBlank(smsInput)) {
                VoiceUtils.setButtonEnabledColor(toCashierButton, false);
            } else {
                VoiceUtils.setButtonEnabledColor(toCashierButton, true);
            }
        }
    };
    TextWatcher smsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (CommonUtils2.isTextBlank(accountInput) || CommonUtils2.isTextBlank(smsInput)) {
                VoiceUtils.setButtonEnabledColor(toCashierButton, false);
            } else {
                VoiceUtils.setButtonEnabledColor(toCashierButton, true);
            }
        }
    };

    /**
     * Every caller here passes true.
     */
    private void openRegister(boolean isRegist) {
        Intent intent = new Intent(getActivity(), SdkAccountWapActivity.class);
        intent.putExtra("isRegist", isRegist);
        getActivity().startActivity(intent);
    }
}
