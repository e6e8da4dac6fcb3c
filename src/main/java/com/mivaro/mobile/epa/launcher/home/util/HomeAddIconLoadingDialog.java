package com.mivaro.mobile.epa.launcher.home.util;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.R;

/**
 * Title:Home_addicon_loading
 */
public class HomeAddIconLoadingDialog extends DialogFragment {

    /**
     * Instance from the last show call; dismissDialog closes only this one.
     */
    private static HomeAddIconLoadingDialog mDialog;

    private static final String NAME = "home_addicon_loading_dialog";

    /** 展示loading对话框 */
    public static void showLoadingDialog(FragmentManager fm) {
        // Non-cancelable spinner shown while the icon list request runs; closed by dismissDialog.
        show(fm);
    }

    /** 关闭loading对话框 */
    public static void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    private static HomeAddIconLoadingDialog newInstance() {
        HomeAddIconLoadingDialog f = new HomeAddIconLoadingDialog();
        f.setStyle(STYLE_NO_FRAME, R.style.dialog);
        return f;
    }

    /**
     * Removes any loading dialog already under NAME before adding a new one, so repeated shows do
     * not stack. IllegalStateException from flushing or removing is ignored.
     */
    public static HomeAddIconLoadingDialog show(FragmentManager fm) {
        HomeAddIconLoadingDialog dialog = (HomeAddIconLoadingDialog) fm
                .findFragmentByTag(NAME);
        try {
            fm.executePendingTransactions();
            FragmentTransaction transaction = null;
            if (dialog != null)
                transaction = fm.beginTransaction();
            if (transaction != null)
                transaction.remove(dialog).commitAllowingStateLoss();
        } catch (IllegalStateException e) {

        }
        mDialog = HomeAddIconLoadingDialog.newInstance();


        mDialog.show(fm, NAME);
        // The back key does not close the loading dialog; the request callbacks must dismiss it.
        mDialog.setCancelable(false);
        return mDialog;
    }

    /**
     * commitAllowingStateLoss lets the dialog be added after state is saved without throwing.
     */
    @Override
    public void show(FragmentManager fm, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag);
        FragmentTransaction trans = ft;
        trans.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_home_addicon_loading, container, false);
        return view;
    }

}
