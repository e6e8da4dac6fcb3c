package com.mivaro.mobile.epa.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.DateUtils;

public class ProgressDialog2 extends DialogFragment {
    public ProgressDialog2() {
    }

    private static ProgressDialog2 instance;
    private CancelCallback cancelListener;

    public static ProgressDialog2 showProgressDialog(FragmentManager fMgr, int txtResId, boolean isCancelable, CancelCallback callback) {
        FragmentTransaction ft = null;
        ProgressDialog2 progressDialog = (ProgressDialog2) fMgr.findFragmentByTag("progress_dialog");
        if (progressDialog != null) {
            ft = fMgr.beginTransaction();
        }
        if (ft != null) {
            try {
                ft.remove(progressDialog).commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                String message = "Double remove of error dialog fragment: " + progressDialog;
            }
        }
        ProgressDialog2 dialog = new ProgressDialog2();
        dialog.setStyle(STYLE_NO_FRAME, R.style.cross_dialog);
        instance = dialog;
        String logMessage = "show dialog at " + DateUtils.formatDateTime(System.currentTimeMillis());
        instance.setCancelable(isCancelable);
        if (isCancelable) {
            instance.cancelListener = callback;
        }

        if (txtResId > 0) {
            Bundle content = new Bundle();
            content.putInt("dialog_progress_content", txtResId);
            instance.setArguments(content);
        }

        instance.show(fMgr, "progress_dialog");
        return instance;
    }

    public static void dismissProgress() {
        if (null != instance) {
            try {
                instance.dismissAllowingStateLoss();
                instance = null;
            } catch (Exception e) {
            }
        }
    }

    public static void dismissDialog() {
        dismissProgress();
    }

    public static ProgressDialog2 show(FragmentManager fMgr) {
        return showProgressDialog(fMgr, -1, true, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //do not save
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancelDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_progress, container, false);
        return root;
    }

    @Override
    public void show(FragmentManager fMgr, String tag) {
        try {
            FragmentTransaction ft = fMgr.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
