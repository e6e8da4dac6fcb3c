package com.mivaro.mobile.epa.logon.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.net.LogonActionHandler;
import com.mivaro.mobile.epa.logon.presenter.LogonRequestPresenter;
import com.mivaro.mobile.epa.register.view.RmSixDigitView;

import java.lang.ref.WeakReference;

/**
 * The SMS code step of the ebuy bind registration ("EbuyBindSmsCodeFragment"), opened by
 * BindRegisterFragment with the mobile, the password, the authorization key ("authCode") and the
 * server's response code. The six digits, typed on the secure keyboard, go with those values to
 * the logon handler (the E997 code turns the ebuy guest into an account); the logon result comes
 * back to this fragment's handler.
 */
public class PwdInputFragment extends Fragment implements LogonActionHandler.LogonView {

    /**
     * The scene the bind registration's SMS code was sent for.
     */
    private static final String SMS_SCENE = "FTIS-M-001";

    SafeKeyboardPopup popup;
    SafeKeyboardPopup keyboard;
    RmSixDigitView pwdView;
    private EditText codeInput;
    private LogonActionHandler presenter;
    private String responseCode;
    private String authCode;
    private String mobileNo;
    private String logonPwd;

    Handler handler = new ResultHandler(this);

    /**
     * Holds the fragment weakly, so a late logon result does not keep a closed page alive.
     */
    static class ResultHandler extends Handler {
        final WeakReference<PwdInputFragment> fragmentRef;

        ResultHandler(PwdInputFragment fragment) {
            fragmentRef = new WeakReference<PwdInputFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PwdInputFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            String loginId = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId();
            LogonOperationUtil.getInstance().handleLogonResult(fragment, msg, loginId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            responseCode = args.getString("responseCode");
            authCode = args.getString("authCode");
            mobileNo = args.getString("mobileNo");
            logonPwd = args.getString("logonPwd");
        }
        presenter = new LogonActionHandler(this, new LogonRequestPresenter());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.logon_sdk_sms_code_fragment, container, false);
        ((TextView) view.findViewById(R.id.sms_logon_sms_send_to)).setText(ResUtil.getString(EpaKitsApplication.getInstance(),
                R.string.logon_sdk_str_sms_logon_send_to, FunctionUtil.getFormatLogonId(mobileNo)));
        pwdView = (RmSixDigitView) view.findViewById(R.id.digits_layout);
        codeInput = (EditText) view.findViewById(R.id.et_sms_code);
        popup = new SafeKeyboardPopup(getActivity(), codeInput, 3);
        keyboard = popup;
        popup.setActionListener(new DeleteKeyListener(this));
        codeInput.addTextChangedListener(new DigitsWatcher());
        pwdView.setOnInputFinishListener(new PwdInputCompleteListener(this));
        pwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.show();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        popup.show();
    }

    /**
     * Shows each typed or deleted character on the six-digit view.
     */
    private class DigitsWatcher implements TextWatcher {
        private int previousLength;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > previousLength) {
                pwdView.addDigit(String.valueOf(s.charAt(s.length() - 1)));
            } else if (s.length() < previousLength) {
                pwdView.removeLastDigit();
            }
        }
    }

    /**
     * Sends the code with the bind values; the typed digits are cleared for a next try.
     */
    final void handleInput(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("authorizationKey", authCode);
        bundle.putString("loginPwd", logonPwd);
        bundle.putString("userAlias", mobileNo);
        bundle.putString("sceneId", SMS_SCENE);
        bundle.putString("smsCode", code);
        presenter.handleAction(getActivity(), responseCode, bundle);
        codeInput.getText().clear();
        pwdView.clearDigits();
    }

    @Override
    public Activity getActivity2() {
        return getActivity();
    }

    @Override
    public void showError(String message) {
        CustomAlertDialog.showNoTitleRightBtn(getFragmentManager(), message, "确认", new NoopClickListener(), false);
    }

    @Override
    public void showWarning(String message) {
        CustomAlertDialog.showNoTitleRightBtn(getFragmentManager(), message, "确认", new NoopClickListener(), false);
    }

    @Override
    public void showNotice(String message) {
        CustomAlertDialog.showNoTitleRightBtn(getFragmentManager(), message, "确认", new NoopClickListener(), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (popup != null) {
            popup.dismiss(false);
        }
    }
}
