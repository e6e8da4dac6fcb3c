package com.mivaro.mobile.epa.logon.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.ScreenShotUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.activity.BaseActivity;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.net.FragmentSwitchEvent;
import com.mivaro.mobile.epa.logon.net.LogonActionHandler;
import com.mivaro.mobile.epa.logon.presenter.LogonRequestPresenter;
import text.CommonUtils2;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * Bind screen for an existing account: sends the typed alias and password to the logon handler,
 * and shows its warning, notice and error dialogs.
 */
public class BindLogonFragment extends Fragment implements View.OnClickListener, LogonActionHandler.LogonView {
    private LogonActionHandler presenter;

    private EditText accountInput;
    private EditText pwdInput;
    private Button executeBtn;
    private View registerView;
    private TextView forgetPwdText;
    private ImageView clearIcon;
    private ImageView pwdVisibleIcon;
    private TextView cancelText;
    private String authKey;
    private String responseCode;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence charSequence, int i, int count, int after) {
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
        }

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable editable) {
            // Both fields need at least one character. Spaces count here, even though the
            // submitted values are trimmed.
            BindLogonFragment.this.executeBtn.setEnabled(BindLogonFragment.this.accountInput.length() > 0 && BindLogonFragment.this.pwdInput.length() > 0);
        }
    };

    private WeakHandler handler = new WeakHandler(this);

    /**
     * Static and holding only a weak reference, so a queued message does not keep a destroyed
     * fragment alive.
     */
    static class WeakHandler extends Handler {
        WeakReference<BindLogonFragment> activityRef;

        WeakHandler(BindLogonFragment activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BindLogonFragment bindLogonFragment = this.activityRef.get();
            // The fragment may already be collected when the result arrives. In that case the
            // message is dropped.
            if (bindLogonFragment == null) {
                return;
            }
            // The cast requires the current random-pass info to be an ExchangeRmdNumBean. Any
            // other type throws ClassCastException.
            String loginId = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId();
            LogonOperationUtil.getInstance().handleLogonResult(bindLogonFragment, msg, loginId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys are optional. Without arguments they stay null and are sent as null.
        if (getArguments() != null) {
            this.authKey = getArguments().getString("authKey");
            this.responseCode = getArguments().getString("responseCode");
        }
        this.presenter = new LogonActionHandler(this, new LogonRequestPresenter());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view2 = inflater.inflate(R.layout.logon_sdk_bind_logon, container, false);
        CommEdit accountEdit = (CommEdit) view2.findViewById(R.id.logon_account_id_edit);
        this.clearIcon = accountEdit.getEditDelImg();
        this.accountInput = accountEdit.getEditText();
        CommEdit pwdEdit = (CommEdit) view2.findViewById(R.id.logon_pwd_id_edit);
        this.pwdInput = pwdEdit.getEditText();
        this.executeBtn = (Button) view2.findViewById(R.id.execute_btn);
        this.registerView = view2.findViewById(R.id.to_bind_register);
        this.forgetPwdText = (TextView) view2.findViewById(R.id.forget_pwd);
        this.pwdVisibleIcon = (ImageView) view2.findViewById(R.id.pwd_visible);
        // The tag records which eye icon is current, and onClick reads it to pick the toggle
        // direction. It starts as "visible", so the first tap takes the masking branch (129).
        this.pwdVisibleIcon.setTag(Integer.valueOf((int) R.drawable.logon_sdk_pwd_visible));
        this.cancelText = (TextView) view2.findViewById(R.id.cancel);
        this.registerView.setOnClickListener(this);
        this.executeBtn.setOnClickListener(this);
        this.forgetPwdText.setOnClickListener(this);
        this.pwdVisibleIcon.setOnClickListener(this);
        this.accountInput.addTextChangedListener(this.textWatcher);
        this.pwdInput.addTextChangedListener(this.textWatcher);
        this.cancelText.setOnClickListener(this);
        // Screenshots are blocked while credentials are on screen. onDestroy turns this off again.
        ScreenShotUtil.forbidScreenShot(getActivity(), true);
        return view2;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.to_bind_register) {
            gotoRegister();
        } else if (id == R.id.execute_btn) {
            // The alias and password are trimmed, so leading and trailing spaces never reach the
            // server.
            Bundle bundle = new Bundle();
            bundle.putString("authorizationKey", this.authKey);
            bundle.putString("deviceId", DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance()));
            bundle.putString("loginPwd", this.pwdInput.getText().toString().trim());
            bundle.putString("userAlias", this.accountInput.getText().toString().trim());
            // The activity and handler are attached before the request starts, so the result comes
            // back to this fragment's WeakHandler. The host activity must be a BaseActivity or the
            // cast throws.
            LogonOperationUtil.getInstance().attachActivity((BaseActivity) getActivity(), this);
            LogonOperationUtil.getInstance().bindHandler(this.handler);
            this.presenter.handleAction(getActivity(), this.responseCode, bundle);
        } else if (id == R.id.forget_pwd) {
            String loginPhoneNo = CommonUtils2.getTrimmedText(this.accountInput);
            LogonOperationUtil.getInstance().retrievePassword(getActivity(), loginPhoneNo);
        } else if (id == R.id.pwd_visible) {
            // The clear icon is hidden whenever visibility is toggled.
            this.clearIcon.setVisibility(View.GONE);
            int eyePosition = ((Integer) view.getTag()).intValue();
            if (R.drawable.logon_sdk_pwd_invisible == eyePosition) {
                this.pwdVisibleIcon.setImageResource(R.drawable.logon_sdk_pwd_visible);
                this.pwdVisibleIcon.setTag(Integer.valueOf(R.drawable.logon_sdk_pwd_visible));
                // Plain text shows the password; the password variation masks it.
                this.pwdInput.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (R.drawable.logon_sdk_pwd_visible == eyePosition) {
                this.pwdVisibleIcon.setImageResource(R.drawable.logon_sdk_pwd_invisible);
                this.pwdVisibleIcon.setTag(Integer.valueOf(R.drawable.logon_sdk_pwd_invisible));
                this.pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            EditText editText = this.pwdInput;
            // Puts the cursor back at the end of the text after the input type changes.
            editText.setSelection(editText.length());
        } else if (id == R.id.cancel) {
            // The back stack is popped first. "cancel" is reported only if a token callback is
            // registered.
            getFragmentManager().popBackStack();
            if (LogonOperationUtil.getInstance().getTokenCallback() != null) {
                LogonOperationUtil.getInstance().getTokenCallback().onToken("cancel");
            }
        }
    }

    @Override
    public void showWarning(String content) {
        // The left button opens password retrieval for the typed account. The right button clears
        // only the password and refocuses it.
        CustomAlertDialog.showNoTitleTwoBtn(getFragmentManager(), content, "找回密码", new View.OnClickListener() {
            public void onClick(View v) {
                String loginPhoneNo = CommonUtils2.getTrimmedText(BindLogonFragment.this.accountInput);
                LogonOperationUtil.getInstance().retrievePassword(BindLogonFragment.this.getActivity(), loginPhoneNo);
            }
        }, "重新输入", new View.OnClickListener() {
            public void onClick(View view) {
                BindLogonFragment.this.pwdInput.getText().clear();
                BindLogonFragment.this.pwdInput.requestFocus();
            }
        }, false);
    }

    @Override
    public void showNotice(String content) {
        // The confirm button has no action of its own.
        CustomAlertDialog.showNoTitleRightBtn(getFragmentManager(), content, "确认", new NoopClickListener(), false);
    }

    private void gotoRegister() {
        BindRegisterFragment registerFragment = new BindRegisterFragment();
        // The register screen receives the same arguments, so authKey and responseCode carry over.
        registerFragment.setArguments(getArguments());
        EventBus.getDefault().post(new FragmentSwitchEvent("EbuyBindRegisterFragment", registerFragment, "EbuyBindLogonFragment"));
    }

    @Override
    public void showError(String errorCode) {
        // errorCode is not read. Every call shows the account-not-found dialog, which offers
        // registration or clears both fields.
        CustomAlertDialog.showNoTitleTwoBtn(getFragmentManager(), "账户不存在", "立即注册", new View.OnClickListener() {
            public void onClick(View v) {
                BindLogonFragment.this.gotoRegister();
            }
        }, "重新输入", new View.OnClickListener() {
            public void onClick(View view) {
                BindLogonFragment.this.accountInput.getText().clear();
                BindLogonFragment.this.pwdInput.getText().clear();
                BindLogonFragment.this.accountInput.requestFocus();
            }
        }, false);
    }

    public void closePage() {
        getFragmentManager().popBackStack();
    }

    @Override
    public Activity getActivity2() {
        return getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Re-enables screenshots. This pairs with the block set in onCreateView.
        ScreenShotUtil.forbidScreenShot(getActivity(), false);
    }
}
