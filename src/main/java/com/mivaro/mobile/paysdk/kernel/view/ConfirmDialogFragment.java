package com.mivaro.mobile.paysdk.kernel.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;

/**
 * Title, content, button text and listener are static and shared by every show. One cached
 * instance is reused.
 */
public class ConfirmDialogFragment extends DialogFragment {

    public static String title;

    public static String content;

    public static String confirmText;

    private static View.OnClickListener confirmListener;

    private static ConfirmDialogFragment confirmDialog;

    public static void setConfirmListener(View.OnClickListener l) {
        confirmListener = l;
    }

    /**
     * This also clears the title, so the title is hidden unless it is set afterwards.
     */
    public static void setContent(String confirm, String content) {
        title = null;
        confirmText = confirm;
        ConfirmDialogFragment.content = content;
    }

    /**
     * Dismisses the cached dialog and clears all shared state. The default button calls this.
     */
    public static void reset() {
        if (confirmDialog != null) {
            confirmDialog.dismissAllowingStateLoss();
        }
        ConfirmDialogFragment.title = null;
        ConfirmDialogFragment.content = null;
        confirmText = null;
        confirmListener = null;
    }

    public static ConfirmDialogFragment show(FragmentManager fragmentManager) {
        // Any fragment already tagged "confirm_dialog" is removed first, so the cached instance is
        // not added twice. An IllegalStateException from the pending transactions is ignored, and
        // showing continues.
        ConfirmDialogFragment confirmDialog = null;
        try {
            fragmentManager.executePendingTransactions();
            confirmDialog = (ConfirmDialogFragment) fragmentManager
                    .findFragmentByTag("confirm_dialog");

            FragmentTransaction lastTransaction = null;
            if (confirmDialog != null) {
                lastTransaction = fragmentManager.beginTransaction();
            }

            if (lastTransaction != null) {
                lastTransaction.remove(confirmDialog).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {

        }

        // reset() never clears this field, so the same instance is reused across shows.
        if (ConfirmDialogFragment.confirmDialog == null) {
            ConfirmDialogFragment.confirmDialog = new ConfirmDialogFragment();
            ConfirmDialogFragment.confirmDialog.setStyle(STYLE_NO_FRAME, R.style.paysdk_dialog);
        }

        confirmDialog = ConfirmDialogFragment.confirmDialog;
        // Not cancelable, so only the button closes it. A custom listener must dismiss it itself,
        // for example through reset().
        confirmDialog.setCancelable(false);
        confirmDialog.show(fragmentManager, "confirm_dialog");
        return confirmDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        confirmDialog = this;
        View root = inflater.inflate(
                R.layout.pay_kernel_dialog_confirm, container, false);
        TextView contentText = (TextView) root.findViewById(R.id.dialog_content);
        TextView titleText = (TextView) root.findViewById(R.id.dialog_title);
        Button button = (Button) root.findViewById(R.id.dialog_confirm);
        if (title != null) {
            titleText.setText(title);
        } else {
            // INVISIBLE keeps the title's space in the layout.
            titleText.setVisibility(View.INVISIBLE);
        }

        if (content != null) {
            contentText.setText(content);
        }
        if (confirmText != null) {
            button.setText(confirmText);
        }

        if (confirmListener != null) {
            button.setOnClickListener(confirmListener);
        } else {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reset();
                }
            });
        }
        return root;
    }

    /**
     * Commits with state loss allowed, so showing after onSaveInstanceState does not throw.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
