package com.mivaro.mobile.epa.facepay.open;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

/**
 * Pay-password entry on the app's own secure keyboard, shown where the secure keyboard is on. One
 * shared instance; the caller's confirm button reads the password through getPassword().
 */
public class FacePayPwdDialogManager extends DialogFragment {

    private static final String TAG = "face_pay_pwd_dialog";

    private static FacePayPwdDialogManager instance;

    private EditText passwordEditText;
    private TextView hintView;
    private TextView errorView;
    private String hintText;
    private View.OnClickListener confirmListener;
    private View.OnClickListener closeListener;
    private View.OnClickListener forgotListener;

    public static FacePayPwdDialogManager getInstance() {
        if (instance == null) {
            instance = new FacePayPwdDialogManager();
            instance.setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen);
        }
        return instance;
    }

    /** Shows the message under the input of the shown dialog and empties the input; dropped when none is shown. */
    public static void showErrorTip(String tip) {
        if (instance != null && instance.errorView != null) {
            instance.errorView.setText(tip);
            instance.errorView.startAnimation(AnimationUtils.loadAnimation(instance.errorView.getContext(), R.anim.shake));
            instance.passwordEditText.getText().clear();
        }
    }

    public void show(FragmentManager fm, View.OnClickListener confirm) {
        show(fm, confirm, null, null);
    }

    /** A null close listener closes the dialog; a null forgot listener hides the link. */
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_face_pay_pwd_secure, container, false);
        passwordEditText = (EditText) root.findViewById(R.id.normal_pwd_verify_edit);
        hintView = (TextView) root.findViewById(R.id.tips);
        errorView = (TextView) root.findViewById(R.id.error_notice);
        NewSafeKeyboard keyboard = (NewSafeKeyboard) root.findViewById(R.id.newkeyboard);
        keyboard.setEditText(passwordEditText);
        keyboard.setDisorderEnabled(true);
        if (TextUtils.isEmpty(hintText)) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setText(hintText);
            hintView.setVisibility(View.VISIBLE);
        }
        root.findViewById(R.id.dialog_confirm).setOnClickListener(confirmListener);
        if (forgotListener != null) {
            root.findViewById(R.id.forget_pwd).setOnClickListener(forgotListener);
        } else {
            root.findViewById(R.id.forget_pwd).setVisibility(View.GONE);
        }
        if (closeListener != null) {
            root.findViewById(R.id.close).setOnClickListener(closeListener);
        } else {
            root.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    passwordEditText.getText().clear();
                    dismissAllowingStateLoss();
                }
            });
        }
        return root;
    }
}
