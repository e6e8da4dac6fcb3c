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
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.cashierrequest.CashierAuthApi;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.MvpFragment;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkAccountWapActivity;
import text.CommonUtils2;

import java.util.Date;

/**
 * Password login screen. The login button runs a plain account and password login, or, when the
 * host intent enables it, a slider captcha first.
 */
public class PwdLoginFragment extends MvpFragment<CashierAuthApi> implements View.OnClickListener {

    private EditText logonIdEditText;
    private EditText pwdEditText;
    private ImageView visibleToggle;
    /**
     * True means the password is masked. The initial true matches the masked input type set in
     * onCreateView.
     */
    private boolean pwdVisible = true;
    private TextView findPwdView;
    private TextView registerView;
    private PayNewSafeKeyboardPopWindow idKeyboard;
    private PayNewSafeKeyboardPopWindow pwdKeyboard;
    private Button cashierButton;
    private String loginId;
    private String loginPwd;
    /**
     * Package-private so SliderTicketCallback can replace it when the server issues a new ticket.
     */
    String sliderTicket;
    boolean loginButtonSwitch;
    /**
     * Fixed once per fragment instance. The captcha request and the validation request both send
     * this same key.
     */
    String sessionKey;
    /**
     * 登录判断结果回调
     */
    CashierAuthApi.AuthCallback loginCallback = new CashierAuthApi.AuthCallback() {
        @Override
        public void onFailure(String code, String msg) {
            LoadingDialog2.getInstance().dismiss();
            // Server codes 0059, 0060 and 0061 map to dialog types 0, 1 and 2. Any other code only
            // shows a toast, and an empty message shows nothing.
            if ("0059".equals(code)) {
                showLoginError(msg, 0);
            } else if ("0060".equals(code)) {
                showLoginError(msg, 1);
            } else if ("0061".equals(code)) {
                showLoginError(msg, 2);
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showMessage(msg);
                }
            }
        }

        @Override
        public void onSuccess(CashierResponseInfoBean data) {
            LoadingDialog2.getInstance().dismiss();
            // Set before leaving, so the cashier started next sees the account flag.
            RenbeNix.getInstance().isUnbindAccount = true;
            Intent intent = new Intent(getActivity(), NewPayEntryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierBean", data);
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishes the host activity so that going back from the cashier does not return to
            // this login form.
            getActivity().finish();
        }
    };


    public PwdLoginFragment() {
        // Hashes the device id, the current time in milliseconds and 10 random characters, so each
        // instance gets a different key.
        String sessionID = FunctionUtils2.md5Hex(DeviceStatisticsUtil.getDeviceId() + (new Date()).getTime() + VoiceUtils.randomString(10));

        // Forces the key to exactly 32 characters. A longer value is cut to its first 32, and a
        // 30-character value gets "00" added in front.
        int length = sessionID.length();
        if (length > 32) {
            sessionID = sessionID.substring(0, 32);
        } else {
            while (length < 32) {
                sessionID = CommonUtils2.concatStringBuffer("0", sessionID);
                length = sessionID.length();
            }
        }
        sessionKey = sessionID;
    }

    @Override
    protected CashierAuthApi createPresenter() {
        return new CashierAuthApi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk2_pwd_login_fragment, container, false);

        // Absent extra defaults to false, which means direct login with no slider.
        loginButtonSwitch = getActivity().getIntent().getBooleanExtra("loginButtonSwitch", false);
        cashierButton = rootView.findViewById(R.id.paysdk2_pwd_old_logon_to_cashier);
        cashierButton.setVisibility(View.VISIBLE);
        // The button starts in the disabled colour. The text watchers switch it once both fields
        // hold non-blank text.
        VoiceUtils.setButtonEnabledColor(cashierButton, false);
        cashierButton.setOnClickListener(new LoginButtonListener(this));
        logonIdEditText = rootView.findViewById(R.id.paysdk2_pwd_logon_id_et);
        logonIdEditText.addTextChangedListener(idWatcher);
        pwdEditText = rootView.findViewById(R.id.paysdk2_pwd_logon_pwd_et);
        pwdEditText.addTextChangedListener(pwdWatcher);

        visibleToggle = rootView.findViewById(R.id.paysdk2_pwd_login_pwd_visible);
        visibleToggle.setOnClickListener(PwdLoginFragment.this);

        findPwdView = rootView.findViewById(R.id.paysdk2_pwd_logon_pwd_find);
        findPwdView.setClickable(true);
        findPwdView.setOnClickListener(PwdLoginFragment.this);
        idKeyboard = new PayNewSafeKeyboardPopWindow(getActivity());
        idKeyboard.bindEditText(logonIdEditText);

        pwdKeyboard = new PayNewSafeKeyboardPopWindow(getActivity());
        pwdKeyboard.bindEditText(pwdEditText);
        pwdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        registerView = rootView.findViewById(R.id.paysdk2_pwd_logon_pwd_register);
        registerView.setClickable(true);
        registerView.setOnClickListener(PwdLoginFragment.this);
        return rootView;
    }

    @Override
    public void onPause() {
        // Both keyboard popups are closed before super.onPause() so they are not left showing over
        // the next screen.
        if (idKeyboard != null) {
            idKeyboard.dismiss();
        }
        if (pwdKeyboard != null) {
            pwdKeyboard.dismiss();
        }
        super.onPause();
    }

    private void openAccountWap(boolean isRegist) {
        Intent intent = new Intent(getActivity(), SdkAccountWapActivity.class);
        intent.putExtra("isRegist", isRegist);
        getActivity().startActivity(intent);
    }

    /**
     * The dialog cannot be cancelled, and the left button only closes it. For type 0 the right
     * button opens registration. For types 1 and 2 it opens the account page with isRegist false.
     */
    private void showLoginError(String msg, final int errorType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCancelable", false);
        com.mivaro.mobile.paysdk.kernel.view.CustomDialog2.putContent(bundle, msg);
        switch (errorType) {
            case 0:
                com.mivaro.mobile.paysdk.kernel.view.CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_login_pwd_input);
                com.mivaro.mobile.paysdk.kernel.view.CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_login_pwd_register);
                break;
            case 1:
                com.mivaro.mobile.paysdk.kernel.view.CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_retry);
                com.mivaro.mobile.paysdk.kernel.view.CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_forget_pwd);
                break;
            case 2:
                com.mivaro.mobile.paysdk.kernel.view.CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
                com.mivaro.mobile.paysdk.kernel.view.CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_forget_pwd);
                break;
            default:
                break;
        }
        com.mivaro.mobile.paysdk.kernel.view.CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.mivaro.mobile.paysdk.kernel.view.CustomDialog2.dismissDialog();
            }
        });
        com.mivaro.mobile.paysdk.kernel.view.CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.mivaro.mobile.paysdk.kernel.view.CustomDialog2.dismissDialog();
                if (errorType != 0) {
                    openAccountWap(false);
                } else {
                    openAccountWap(true);
                }
            }
        });
        com.mivaro.mobile.paysdk.kernel.view.CustomDialog2.showDialog(getFragmentManager(), bundle);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.paysdk2_pwd_login_pwd_visible) {
            pwdVisible = !pwdVisible;
            if (pwdVisible) {
                visibleToggle.setImageResource(R.drawable.paysdk2_pwd_off);
                pwdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                visibleToggle.setImageResource(R.drawable.paysdk2_pwd_on);
                pwdEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            // Puts the cursor back at the end of the text after the input type changes.
            pwdEditText.setSelection(pwdEditText.length());
        } else if (id == R.id.paysdk2_pwd_logon_pwd_find) {
            openAccountWap(false);
        } else if (id == R.id.paysdk2_pwd_logon_pwd_register) {
            openAccountWap(true);
        }
    }

    /**
     * 输入框文字输入变化监听
     */
    TextWatcher idWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both watchers run the same check on both fields, so an edit to either one updates
            // the button.
            if (CommonUtils2.isTextBlank(logonIdEditText) || CommonUtils2.isTextBlank(pwdEditText)) {
                VoiceUtils.setButtonEnabledColor(cashierButton, false);
            } else {
                VoiceUtils.setButtonEnabledColor(cashierButton, true);
            }
        }
    };
    /**
     * 输入框文字输入变化监听
     */
    TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (CommonUtils2.isTextBlank(logonIdEditText) || CommonUtils2.isTextBlank(pwdEditText)) {
                VoiceUtils.setButtonEnabledColor(cashierButton, false);
            } else {
                VoiceUtils.setButtonEnabledColor(cashierButton, true);
            }
        }
    };

    /**
     * Step one of the slider flow. It fetches a ticket for sessionKey and then starts the captcha.
     */
    final void requestSliderTicket() {
        LoadingDialog2.getInstance().showProgressModal(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
        presenter.submitCaptcha("1", sessionKey, "", new CashierAuthApi.AuthCallback() {
            @Override
            public void onFailure(String code, String msg) {
                LoadingDialog2.getInstance().dismiss();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void onSuccess(CashierResponseInfoBean data) {
                // The loading dialog is closed before the captcha is shown. If initCaptcha returns
                // false, login goes ahead with no slider.
                LoadingDialog2.getInstance().dismiss();
                sliderTicket = data.getSliderTicket();
                if (!DeviceStatisticsUtil.initCaptcha(getActivity(), sliderTicket,new SliderVerifyListener(PwdLoginFragment.this))) {
                    submitLogin();
                }
            }
        });
    }

    /**
     * 提交滑块验证结果
     */
    final void submitSliderValidation(String validateToken) {
        // Sends the token from a completed slider together with the same sessionKey used to fetch
        // the ticket.
        presenter.submitValidation("", validateToken, sessionKey, "1", new SliderTicketCallback(this));
    }

    /**
     * Requires onCreateView to have run, because both keyboards are created there. The trimmed
     * field values are kept in loginId and loginPwd.
     */
    final void submitLogin() {
        idKeyboard.dismiss();
        pwdKeyboard.dismiss();
        loginId = CommonUtils2.getTrimmedText(logonIdEditText);
        loginPwd = CommonUtils2.getTrimmedText(pwdEditText);
        LoadingDialog2.getInstance().showProgressModal(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
        presenter.loginAccount(loginId, loginPwd, loginCallback);
    }
}
