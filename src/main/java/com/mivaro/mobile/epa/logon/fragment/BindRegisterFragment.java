package com.mivaro.mobile.epa.logon.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.EditInputRuleUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ScreenShotUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.net.FragmentSwitchEvent;
import com.mivaro.mobile.epa.logon.net.SmsSendHandler;
import com.mivaro.mobile.epa.logon.presenter.SmsRequester;
import com.mivaro.mobile.epa.logon.view.BottomPopupWindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Bind-registration screen. It validates the mobile number and password, then requests an SMS
 * code. The SMS callbacks decide which dialog or screen comes next.
 */
public class BindRegisterFragment extends Fragment implements View.OnClickListener, SmsSendHandler.SmsView {
    private EditText mobileInput;
    private EditText pwdInput;
    private ImageView clearIcon;
    private ImageView pwdVisibleIcon;
    private View loginLinkView;
    private TextView announcementText;
    private Button submitBtn;
    private String responseCode;
    private String authKey;
    private SmsSendHandler presenter;
    BottomPopupWindow protocolPopup;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence charSequence, int i, int count, int after) {
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
        }

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable editable) {
            // The button is enabled only for exactly 11 mobile characters and 8–20 password
            // characters. For example, 11 and 7 stays disabled, while 11 and 8 enables it. Spaces
            // in the mobile field count toward the 11.
            if (BindRegisterFragment.this.mobileInput.length() == 11 && BindRegisterFragment.this.pwdInput.length() >= 8 && BindRegisterFragment.this.pwdInput.length() <= 20) {
                BindRegisterFragment.this.submitBtn.setEnabled(true);
            } else {
                BindRegisterFragment.this.submitBtn.setEnabled(false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new SmsSendHandler(this, new SmsRequester());
        if (getArguments() != null) {
            this.authKey = getArguments().getString("authKey");
            this.responseCode = getArguments().getString("responseCode");
        }
        // Screenshots are blocked from onCreate here, not onCreateView. onDestroy re-enables them.
        ScreenShotUtil.forbidScreenShot(getActivity(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view2 = inflater.inflate(R.layout.logon_sdk_bind_register, container, false);
        CommEdit editCtrl = (CommEdit) view2.findViewById(R.id.logon_register_account_id_edit);
        this.clearIcon = editCtrl.getEditDelImg();
        this.mobileInput = editCtrl.getEditText();
        // Caps the field at 11 characters, matching the exact-length check in the watcher.
        this.mobileInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        CommEdit pwdCtrl = (CommEdit) view2.findViewById(R.id.logon_register_pwd_id_edit);
        this.pwdInput = pwdCtrl.getEditText();
        // Caps the field at 20 characters, so the watcher's upper bound of 20 can never be
        // exceeded.
        this.pwdInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        this.submitBtn = (Button) view2.findViewById(R.id.execute_btn);
        this.loginLinkView = view2.findViewById(R.id.to_bind_logon);
        this.announcementText = (TextView) view2.findViewById(R.id.announcement_text);
        this.pwdVisibleIcon = (ImageView) view2.findViewById(R.id.pwd_visible);
        // The tag starts as "visible", so the first tap on the eye icon masks the input (129).
        // This is the same toggle as on the logon screen.
        this.pwdVisibleIcon.setTag(Integer.valueOf((int) R.drawable.logon_sdk_pwd_visible));
        // Response code E997 hides the link back to the bind-logon screen. The listener is still
        // attached below.
        if ("E997".equals(this.responseCode)) {
            this.loginLinkView.setVisibility(View.GONE);
        }
        this.loginLinkView.setOnClickListener(this);
        this.announcementText.setOnClickListener(this);
        this.submitBtn.setOnClickListener(this);
        this.pwdVisibleIcon.setOnClickListener(this);
        this.mobileInput.addTextChangedListener(this.textWatcher);
        this.pwdInput.addTextChangedListener(this.textWatcher);
        return view2;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.to_bind_logon) {
            gotoLogon();
        } else if (id == R.id.announcement_text) {
            TextView anchor = this.announcementText;
            // The popup is built on the first tap and reused afterwards. The item order gives
            // positions 0, 1 and 2, which ProtocolPopupListener maps to its URLs.
            if (this.protocolPopup == null) {
                this.protocolPopup = new BottomPopupWindow(EpaKitsApplication.getInstance());
                ArrayList<String> btnList = new ArrayList<>();
                btnList.add(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.logon_sdk_str_register_btmpop_jinrong));
                btnList.add(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.logon_sdk_str_register_btmpop_yigou));
                btnList.add(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.logon_sdk_str_register_btmpop_rule));
                this.protocolPopup.addItems(btnList);
                this.protocolPopup.setItemClickListener(new ProtocolPopupListener(this));
            }
            this.protocolPopup.showAtBottom(anchor);
        } else if (id == R.id.execute_btn) {
            boolean isMobileRight = false;
            // All spaces are removed before the mobile check. On failure a toast is shown and
            // nothing is sent.
            if (!EditInputRuleUtil.isMobileNo(this.mobileInput.getText().toString().replaceAll(" ", ""))) {
                ToastUtil.showMessage(R.string.logon_sdk_str_input_right_mobile_num);
                isMobileRight = false;
            } else {
                isMobileRight = true;
            }
            if (!isMobileRight) {
                ToastUtil.showMessage("请输入正确的手机号");
                return;
            }
            // The password is checked as typed, without trimming. Failing the strength rule shows
            // a toast and stops here.
            boolean isPwdLevelRight = EditInputRuleUtil.isRegisterPwdRight(this.pwdInput.getText().toString());
            if (!isPwdLevelRight) {
                ToastUtil.showMessage(R.string.logon_sdk_str_pwd_is_not_strong);
            }
            if (!isPwdLevelRight) {
                ToastUtil.showMessage("密码输入至少包括字母，数字或符号中的两种以上");
                return;
            }
            // Runs only after both checks pass. The number is trimmed but keeps any inner spaces.
            this.presenter.sendSms(getActivity(), this.mobileInput.getText().toString().trim(), "FTIS-M-001");
        } else if (id == R.id.pwd_visible) {
            this.clearIcon.setVisibility(View.GONE);
            int eyePosition = ((Integer) view.getTag()).intValue();
            if (R.drawable.logon_sdk_pwd_invisible == eyePosition) {
                this.pwdVisibleIcon.setImageResource(R.drawable.logon_sdk_pwd_visible);
                this.pwdVisibleIcon.setTag(Integer.valueOf(R.drawable.logon_sdk_pwd_visible));
                this.pwdInput.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (R.drawable.logon_sdk_pwd_visible == eyePosition) {
                this.pwdVisibleIcon.setImageResource(R.drawable.logon_sdk_pwd_invisible);
                this.pwdVisibleIcon.setTag(Integer.valueOf(R.drawable.logon_sdk_pwd_invisible));
                this.pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            EditText editText = this.pwdInput;
            editText.setSelection(editText.length());
        }
    }

    private void gotoLogon() {
        BindLogonFragment logonFragment = new BindLogonFragment();
        logonFragment.setArguments(getArguments());
        EventBus.getDefault().post(new FragmentSwitchEvent("EbuyBindLogonFragment", logonFragment, "EbuyBindRegisterFragment"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 with RESULT_OK passes RESULT_OK on to the host activity and
        // finishes it.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onSmsSent() {
        // The message formats in the trimmed mobile number.
        String content = ResUtil.getString(EpaKitsApplication.getInstance(), R.string.logon_sdk_str_register_account_exist, this.mobileInput.getEditableText().toString().trim());
        // Only response code B0023 offers a log-in button that goes back to the bind-logon screen.
        // Other codes get a cancel-only dialog.
        if ("B0023".equals(this.responseCode)) {
            CustomAlertDialog.showNoTitleTwoBtn(getFragmentManager(), content, "取消", (View.OnClickListener) null, "立即登录", new View.OnClickListener() {
                public void onClick(View v) {
                    BindRegisterFragment.this.gotoLogon();
                }
            }, false);
        } else {
            CustomAlertDialog.showNoTitleLeftBtn(getFragmentManager(), content, "取消", (View.OnClickListener) null, false);
        }
    }

    @Override
    public void onSmsLimit() {
        // Moves on to the code-entry step with the typed mobile and trimmed password. The key from
        // "authKey" is passed on under "authCode".
        Bundle bundle = new Bundle();
        bundle.putString("responseCode", this.responseCode);
        bundle.putString("authCode", this.authKey);
        bundle.putString("mobileNo", this.mobileInput.getText().toString().trim());
        bundle.putString("logonPwd", this.pwdInput.getText().toString().trim());
        PwdInputFragment bindSmsCodeFragment = new PwdInputFragment();
        bindSmsCodeFragment.setArguments(bundle);
        EventBus.getDefault().post(new FragmentSwitchEvent("EbuyBindSmsCodeFragment", bindSmsCodeFragment, "EbuyBindRegisterFragment"));
    }

    @Override
    public void onSmsRetry() {
        // The "OK" button clears both fields and refocuses the mobile input, so a different number
        // can be entered.
        CustomAlertDialog.showTitleLeftBtn(getFragmentManager(), "更换手机号码", "该手机号接收验证码过于频繁，请明天再试或更换手机号", "好的", new View.OnClickListener() {
            public void onClick(View view) {
                BindRegisterFragment.this.mobileInput.setText("");
                BindRegisterFragment.this.pwdInput.setText("");
                BindRegisterFragment.this.mobileInput.requestFocus();
            }
        }, false);
    }

    @Override
    public Activity getActivity3() {
        return getActivity();
    }

    public void closePage() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Re-enables screenshots. This pairs with the block set in onCreate.
        ScreenShotUtil.forbidScreenShot(getActivity(), false);
    }
}
