package com.mivaro.mobile.epa.facepay.open;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * Pay-password entry with the system keyboard, shown where the secure keyboard is off. One shared
 * instance; the caller's confirm button reads the password through getPassword().
 */
public class FacePayPwdInput extends DialogFragment {

    private static final String TAG = "face_pay_pwd_input";

    private static FacePayPwdInput instance;

    static View clearButton;

    EditText passwordEditText;
    private TextView hintView;
    private TextView errorView;
    private String hintText;
    private View.OnClickListener confirmListener;
    private View.OnClickListener closeListener;
    private View.OnClickListener forgotListener;

    public static FacePayPwdInput getInstance() {
        if (instance == null) {
            instance = new FacePayPwdInput();
            instance.setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen);
        }
        return instance;
    }

    /** Shows the message under the input of the shown dialog; dropped when none is shown. */
    public static void showErrorTip(String tip) {
        if (instance != null && instance.errorView != null) {
            instance.errorView.setText(tip);
            instance.errorView.startAnimation(AnimationUtils.loadAnimation(instance.errorView.getContext(), R.anim.shake));
            instance.clearPassword();
        }
    }

    public void show(FragmentManager fm, View.OnClickListener confirm) {
        show(fm, confirm, null, null);
    }

    public void showWithCloseListener(FragmentManager fm, View.OnClickListener confirm, View.OnClickListener close) {
        show(fm, confirm, close, null);
    }

    /** A null close listener closes the dialog; a null forgot listener verifies and opens password recovery. */
    public void show(FragmentManager fm, View.OnClickListener confirm, View.OnClickListener close, View.OnClickListener forgot) {
        confirmListener = confirm;
        closeListener = close;
        forgotListener = forgot;
        if (isAdded()) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, TAG);
        ft.commitAllowingStateLoss();
    }

    public void setHintText(String text) {
        hintText = text;
        if (hintView != null) {
            hintView.setText(text);
            hintView.setVisibility(View.VISIBLE);
        }
    }

    public void clearHintText() {
        hintText = null;
        if (hintView != null) {
            hintView.setText("");
            hintView.setVisibility(View.GONE);
        }
    }

    public String getPassword() {
        if (passwordEditText == null) {
            return "";
        }
        return passwordEditText.getText().toString();
    }

    public void clearPassword() {
        if (passwordEditText != null) {
            passwordEditText.getText().clear();
        }
    }

    /** Empties the input and closes the dialog. */
    public void dismissInput() {
        clearPassword();
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_face_pay_pwd_input, container, false);
        passwordEditText = (EditText) root.findViewById(R.id.normal_pwd_verify_edit);
        clearButton = root.findViewById(R.id.face_pay_pwd_clear);
        hintView = (TextView) root.findViewById(R.id.tips);
        errorView = (TextView) root.findViewById(R.id.error_notice);
        if (TextUtils.isEmpty(hintText)) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setText(hintText);
            hintView.setVisibility(View.VISIBLE);
        }
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clearButton.setOnClickListener(new ClearInputListener(this));
        root.findViewById(R.id.dialog_confirm).setOnClickListener(confirmListener);
        root.findViewById(R.id.forget_pwd).setOnClickListener(
                forgotListener != null ? forgotListener : new ForgotPayPwdClickListener(this));
        if (closeListener != null) {
            root.findViewById(R.id.close).setOnClickListener(closeListener);
        } else {
            root.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissInput();
                }
            });
        }
        return root;
    }

}
