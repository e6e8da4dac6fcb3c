package com.mivaro.mobile.components.dialog;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ProgressBar;

/**
 * The network loading spinner. A Controller keeps one spinner for its activity: show adds it once,
 * dismiss takes it down. Back while it shows goes to the controller's OnBackPressedListener.
 */
public class LoadingDialog extends SuningDialogFragment {

    private OnBackPressedListener mOnBackPressedListener;

    public interface OnBackPressedListener {
        void onBackPressed();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(new ProgressBar(getActivity()));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && isCancelable() && mOnBackPressedListener != null) {
                    dismissAllowingStateLoss();
                    mOnBackPressedListener.onBackPressed();
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    public static class Controller {
        private final LoadingDialog mDialog = new LoadingDialog();

        public void setOnBackPressedListener(OnBackPressedListener listener) {
            mDialog.mOnBackPressedListener = listener;
        }

        public LoadingDialog getLoadingDialg() {
            return mDialog;
        }

        /** Shows the spinner unless it is already added. */
        public void show(FragmentManager fm) {
            if (mDialog.isAdded()) {
                return;
            }
            fm.beginTransaction().add(mDialog, mDialog.getName()).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }

        public void dismiss() {
            if (mDialog.getFragmentManager() != null) {
                mDialog.dismissAllowingStateLoss();
            }
        }
    }
}
