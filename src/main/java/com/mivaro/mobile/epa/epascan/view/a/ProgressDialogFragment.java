package com.mivaro.mobile.epa.epascan.view.a;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.epascan.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import text.CommonUtils2;

/**
 * Keeps one progress dialog in a static field, under the tag "ScanDialog".
 */
public class ProgressDialogFragment extends DialogFragment {

    private static ProgressDialogFragment instance;
    private DialogCallback listener;

    public static void dismissProgress() {
        if (instance != null) {
            try {
                // instance is cleared only if dismissal succeeds. On an exception it is logged and
                // the reference stays.
                instance.dismissAllowingStateLoss();
                instance = null;
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    /**
     * Replaces any fragment already under "ScanDialog", so repeated calls keep a single progress
     * dialog.
     */
    public static ProgressDialogFragment show(FragmentManager fm) {
        Fragment temp = fm.findFragmentByTag("ScanDialog");
        if (temp != null) {
            fm.beginTransaction().remove(temp).commitAllowingStateLoss();
        }
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.epasc_cross_dialog);
        instance = fragment;
        instance.setCancelable(true);
        instance.listener=null;
        if (!TextUtils.isEmpty(null)) {
            Bundle bundle = CommonUtils2.createSingleBundle("dialog_progress_content", null);
            instance.setArguments(bundle);
        }
        try {
            // The inherited show() throws IllegalStateException once state is saved. That is
            // logged, and the fragment is still returned.
            instance.show(fm, "ScanDialog");
        } catch (IllegalStateException e) {
            LogUtils.logException(e);
        }
        return instance;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.epasc_progress_dialog_layout, container, false);
        TextView v1 = (TextView) v.findViewById(R.id.message);
        // With no arguments or empty text, the message from the layout stays.
        if (getArguments() != null) {
            String content = getArguments().getString("dialog_progress_content");
            if (!TextUtils.isEmpty(content)) {
                v1.setText(content);
            }
        }
        return v;
    }
}
