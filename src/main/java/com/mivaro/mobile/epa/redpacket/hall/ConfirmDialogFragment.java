package com.mivaro.mobile.epa.redpacket.hall;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.redpacket.R;

/**
 * One shared dialog whose texts live in static fields. Call setData before showDialog;
 * dismissDialog clears all of them, so the next showing starts from nulls.
 */
public class ConfirmDialogFragment extends DialogFragment {
    public static String content;
    private static ConfirmDialogFragment instance;
    private static View.OnClickListener confirmListener;      //点击
    public static String title;
    public static String confirmText;

    public static void setData(String title, String confirmText, String content) {
        ConfirmDialogFragment.title = title;
        ConfirmDialogFragment.confirmText = confirmText;
        ConfirmDialogFragment.content = content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        instance = this;
        View v = inflater.inflate(R.layout.redpackets_dialog_suggest_info, container, false);
        TextView mTitle = (TextView) v.findViewById(R.id.dialog_title);
        TextView mContent = (TextView) v.findViewById(R.id.dialog_content);
        Button mOK = (Button) v.findViewById(R.id.dialog_confirm);
        // A null title hides the title view but keeps its space (INVISIBLE, not GONE). Null
        // content or confirm text leaves the layout's own text in place.
        if (null != title) {
            mTitle.setText(title);
        } else {
            mTitle.setVisibility(View.INVISIBLE);
        }
        if (null != content) {
            mContent.setText(content);
        }
        if (null != confirmText) {
            mOK.setText(confirmText);
        }

        // With no listener the button only dismisses, which also resets the static texts.
        if (null != confirmListener) {
            mOK.setOnClickListener(confirmListener);
        } else {
            mOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
        }
        return v;
    }

    /**
     * Commits with state loss allowed, so showing after onSaveInstanceState does not throw. The
     * dialog is then not restored with the saved state.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The static texts are cleared even when no instance was ever shown.
     */
    public static void dismissDialog() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
        title = null;
        content = null;
        confirmText = null;
        confirmListener = null;
    }

    public static ConfirmDialogFragment showDialog(FragmentManager fragmentManager) {
        // Any fragment already under "confirm_dialog" is removed first, so only one is attached.
        // An IllegalStateException here is only logged, and the new dialog is still shown.
        ConfirmDialogFragment old = null;
        try {
            fragmentManager.executePendingTransactions();
            old = (ConfirmDialogFragment) fragmentManager.findFragmentByTag("confirm_dialog");
            FragmentTransaction transaction = null;
            if (old != null) {
                transaction = fragmentManager.beginTransaction();
            }
            if (transaction != null)
                transaction.remove(old).commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of error dialog fragment: " + old);
        }

        // The same fragment object is reused across showings. setCancelable(false) means back and
        // outside touches do not close it; only the button does.
        if (ConfirmDialogFragment.instance == null) {
            ConfirmDialogFragment.instance = new ConfirmDialogFragment();
            ConfirmDialogFragment.instance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        }
        ConfirmDialogFragment.instance = instance;
        ConfirmDialogFragment.instance.setCancelable(false);
        ConfirmDialogFragment.instance.show(fragmentManager, "confirm_dialog");
        return ConfirmDialogFragment.instance;
    }

}
