package com.mivaro.mobile.epa.logon.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.logon.R;

/**
 * 注册协议确认框：同意后继续注册（confirm），关闭时回调ProtocolCallback，返回键取消时调用cancel
 */
public class RegisterProtocolDialog extends DialogFragment {

    public interface ProtocolCallback {
        void onClose();
    }

    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    private ProtocolCallback callback;

    public void showDialog(FragmentManager manager, String tag, View.OnClickListener confirm, View.OnClickListener cancel,
                           ProtocolCallback callback) {
        this.confirmListener = confirm;
        this.cancelListener = cancel;
        this.callback = callback;
        if (!isAdded()) {
            show(manager, tag);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rm_dialog_register_protocol, container, false);
        view.findViewById(R.id.rl_rm_register_protocol_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onClick(getView());
        }
    }
}
