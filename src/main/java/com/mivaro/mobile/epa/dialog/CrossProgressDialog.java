package com.mivaro.mobile.epa.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import text.CommonUtils2;

public class CrossProgressDialog extends DialogFragment {

    private CancelCallback listener;

    private static CrossProgressDialog instance;

    /**
     * Removes any dialog under the same tag and creates a fresh instance each call, held in the
     * static field for dismissProgress.
     */
    public static CrossProgressDialog showProgress(final FragmentManager fm, final String content, final boolean isCancelable) {
        final Fragment prev = fm.findFragmentByTag("CrossProgressDialog");
        if (prev != null) {
            CommonUtils2.removeSupportFragment(fm, prev);
        }
        final CrossProgressDialog dialog = new CrossProgressDialog();
        dialog.setStyle(STYLE_NO_FRAME, R.style.cross_dialog);
        instance = dialog;
        instance.setCancelable(isCancelable);

        // A new instance starts with no listener, and a cancelable one keeps it cleared, so
        // onCancel then reports nothing.
        if (isCancelable) {
            instance.listener = null;
        }

        // Null or empty content adds no arguments, and the text view stays hidden.
        if (!TextUtils.isEmpty(content)) {
            final Bundle argBundle = CommonUtils2.createSingleBundle("dialog_progress_content", content);
            instance.setArguments(argBundle);
        }

        instance.show(fm, "CrossProgressDialog");

        return instance;
    }

    /**
     * The static reference is cleared only if dismiss does not throw. Exceptions are swallowed.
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

    /**
     * Cancelable, with no text.
     */
    public static CrossProgressDialog show(final FragmentManager fm) {
        return showProgress(fm, null, true);
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancelDialog();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.dialog_cross_progress, container, false);
        final TextView tvContent = (TextView) v.findViewById(R.id.tv_cp_content);
        tvContent.setVisibility(View.GONE);

        if (getArguments() != null) {
            final String bundleData = getArguments().getString("dialog_progress_content");
            if (!TextUtils.isEmpty(bundleData)) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(bundleData);
            }
        }

        return v;
    }


    @Override
    public void show(final FragmentManager fm, final String tag) {
        // Commit failures are swallowed, so the dialog may not appear and no error reaches the
        // caller.
        try {
            final FragmentTransaction ft = fm.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
