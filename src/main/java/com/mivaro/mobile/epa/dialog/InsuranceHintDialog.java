package com.mivaro.mobile.epa.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.mivaro.mobile.epa.R;

public class InsuranceHintDialog extends DialogFragment {
    private static InsuranceHintDialog instance;
    private ImageView closeButton;
    private Button confirmButton;
    private View.OnClickListener confirmListener;
    private View.OnClickListener closeListener;



    public static void showHint(FragmentManager fMgr, View.OnClickListener listener) {
        Bundle args = new Bundle();
        InsuranceHintDialog dia = (InsuranceHintDialog) fMgr.findFragmentByTag("my_hint_dialog");
        try {
            fMgr.executePendingTransactions();
            FragmentTransaction ft = null;
            if (null != dia) {
                ft = fMgr.beginTransaction();
            }
            if (null != ft) {
                ft.remove(dia).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            String message = "Double remove of error dialog fragment: " + dia;
        }
        instance = new InsuranceHintDialog();
        instance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        instance.setArguments(args);
        instance.confirmListener=listener;
        instance.show(fMgr, "my_hint_dialog");
        instance.setCancelable(false);


    }

    public static void dismissHint() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_open_account_insurance, container, false);
        closeButton = (ImageView) root.findViewById(R.id.dialog_close_btn);
        confirmButton = (Button) root.findViewById(R.id.btn_open_insurance);

        if (this.closeListener != null) {
            this.closeButton.setOnClickListener(this.closeListener);
        } else {
            this.closeButton.setOnClickListener(new HintCloseListener(this));
        }
        closeListener = null;
        if (this.confirmListener != null) {
            this.confirmButton.setOnClickListener(this.confirmListener);
        } else {
            this.confirmButton.setOnClickListener(new HintConfirmListener(this));
        }
        confirmListener = null;


        return root;
    }

    @Override
    public void show(FragmentManager fMgr, String tag) {
        FragmentTransaction ft = fMgr.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

}
