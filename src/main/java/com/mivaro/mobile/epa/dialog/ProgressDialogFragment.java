package com.mivaro.mobile.epa.dialog;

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

import com.mivaro.mobile.epa.R;
import text.CommonUtils2;

/**
 * Progress dialog kept as a single static instance under the tag "ScanDialog".
 */
public class ProgressDialogFragment extends DialogFragment {


    private CancelCallback listener;

    private static ProgressDialogFragment instance = null;


    /**
     * Dismissal allows state loss. Any exception is ignored, and in that case the instance is not
     * cleared.
     */
    public static void dismissProgress() {

        if (instance != null) {
            try {
                instance.dismissAllowingStateLoss();
                instance = null;
            } catch (Exception e) {

            }
        }
    }

    public static ProgressDialogFragment show(FragmentManager manager) {
        // Any fragment already under "ScanDialog" is removed first, so at most one progress dialog
        // is added.
        Fragment oldF = manager.findFragmentByTag("ScanDialog");
        if (null != oldF) {
            CommonUtils2.removeSupportFragment(manager, oldF);
        }
        instance = new ProgressDialogFragment();
        instance.setStyle(DialogFragment.STYLE_NO_FRAME,R.style.cross_dialog);
        instance.setCancelable(true);
        instance.listener = null;
        Bundle args = null;
        if (!TextUtils.isEmpty(null)) {
            args = CommonUtils2.createSingleBundle("dialog_progress_content", null);
            instance.setArguments(args);
        }
        instance.show(manager, "ScanDialog");
        return instance;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.progress_dialog_layout, container,
                false);
        TextView message = (TextView) root.findViewById(R.id.message);
        // The message is replaced only when the arguments carry non-empty content; otherwise the
        // layout text stays.
        if (getArguments() != null) {
            String content = getArguments()
                    .getString("dialog_progress_content");
            if (!TextUtils.isEmpty(content)) {
                message.setText(content);
            }
        }
        return root;
    }
}
