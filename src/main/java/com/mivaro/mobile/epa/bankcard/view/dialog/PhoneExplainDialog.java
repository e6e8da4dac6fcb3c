package com.mivaro.mobile.epa.bankcard.view.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

public class PhoneExplainDialog extends DialogFragment {
    private static PhoneExplainDialog instance;
    private static Button rightButton;

    public static void dismissInstance() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bc_dialog_bankcard_phone_explain, container, false);
        rightButton = (Button) view.findViewById(R.id.dialog_rightbtn);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneExplainDialog.dismissInstance();
            }
        });
        return view;
    }

    @Override
    public void show(FragmentManager transaction, String tag) {
        FragmentTransaction ft = transaction.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public static PhoneExplainDialog showExplain(FragmentManager fragmentManger) {
        String TAG = "";
        PhoneExplainDialog dialog = null;
        dialog = (PhoneExplainDialog) fragmentManger.findFragmentByTag(TAG);
        try {
            fragmentManger.executePendingTransactions();
            if (dialog != null) {
                FragmentTransaction transaction = fragmentManger.beginTransaction();
                transaction.remove(dialog).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of error dialog fragment: " + dialog);
        }
        dialog = new PhoneExplainDialog();
        dialog.setStyle(STYLE_NO_FRAME, R.style.bc_dialog);
        instance = dialog;
        instance.show(fragmentManger, TAG);
        return instance;
    }
}
