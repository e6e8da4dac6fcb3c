package com.mivaro.mobile.epa.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.FocusShowTimer;

public class NormalPwdConfirmDialog extends DialogFragment {
    private EditText pwdEdit;
    private ImageView closeButton;
    private Button confirmButton;

    private static View.OnClickListener closeListener;
    private static View.OnClickListener confirmListener;
    private static NormalPwdConfirmDialog instance;

    public static void setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }

    public static void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }


    public static NormalPwdConfirmDialog getInstance() {
        if (instance == null) {
            instance = new NormalPwdConfirmDialog();
            instance.setStyle(STYLE_NO_TITLE, R.style.Dialog_Fullscreen);
            instance.setCancelable(true);
            if (instance.getDialog() != null) {
                instance.getDialog().setCanceledOnTouchOutside(true);
            }
        }
        return instance;
    }


    public static void reset() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
            instance.pwdEdit.setText("");
        }
        if (closeListener != null) {
            closeListener = null;
        }
        if (confirmListener != null) {
            confirmListener = null;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_normal_pwd_new_style_confirm, container, false);
        pwdEdit = (EditText) root.findViewById(R.id.normal_pwd_verify_edit);
        closeButton = (ImageView) root.findViewById(R.id.close);
        confirmButton = (Button) root.findViewById(R.id.dialog_confirm);
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 6) {
                    confirmButton.setEnabled(true);
                    confirmButton.setTextColor(Color.parseColor(""));
                } else {
                    confirmButton.setEnabled(false);
                    confirmButton.setTextColor(Color.parseColor(""));
                }
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        if (closeListener != null) {
            closeButton.setOnClickListener(closeListener);
        } else {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reset();
                }
            });
        }
        if (confirmListener != null) {
            confirmButton.setOnClickListener(confirmListener);
        }
        FocusShowTimer focusShowTimer = new FocusShowTimer(300L, 100L, pwdEdit);
        focusShowTimer.start();
        super.onResume();
    }

    public String getPassword() {
        return pwdEdit.getEditableText().toString();
    }

    public NormalPwdConfirmDialog showDialog(FragmentManager manager) {
        NormalPwdConfirmDialog dlg = (NormalPwdConfirmDialog) manager.findFragmentByTag("NormalPwdNewStyleConfirmDialog");
        try {
            manager.executePendingTransactions();
            FragmentTransaction ft = null;
            if (dlg != null) {
                ft = manager.beginTransaction();
            }
            if (ft != null) {
                ft.remove(dlg).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            String message = "Double remove of error dialog fragment: " + dlg;
        }
        if (instance != null) {
            instance.setCancelable(true);
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(instance, "NormalPwdNewStyleConfirmDialog");
        ft.commitAllowingStateLoss();
        return instance;
    }
}
