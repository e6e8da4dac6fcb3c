package com.mivaro.mobile.epa.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.R;

public class FpPayCloseSuccessDialog extends DialogFragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_fp_pay_close_success, container, false);
        return root;
    }

    @Override
    public void show(FragmentManager fMgr, String tag) {
        FragmentTransaction ft = fMgr.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
