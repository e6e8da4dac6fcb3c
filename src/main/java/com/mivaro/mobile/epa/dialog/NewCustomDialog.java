package com.mivaro.mobile.epa.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Dialog fragment whose title, body and up to two buttons come from its argument bundle. Button
 * listeners are passed in through static fields before it is shown.
 */
public class NewCustomDialog extends DialogFragment {

    /**
     * Holds the dialog made by the last showNewCustomDialog call, and dismissDialog acts on that
     * one only.
     */
    private static NewCustomDialog instance;

    /**
     * The next onCreateView reads this and then resets it to null, so it applies to one dialog
     * only. Set it before calling showNewCustomDialog.
     */
    private static OnClickListener rightClickListener;

    private static OnClickListener leftClickListener;

    /**
     * Dismisses the latest dialog even after the host saved its state. Any exception is swallowed,
     * so calling this when nothing is showing does nothing.
     */
    public static void dismissDialog() {
        if (instance != null) {
            try {
                instance.dismissAllowingStateLoss();
            } catch (Exception e) {
            }
        }
    }

    public static void setRightClickListener(OnClickListener _rightClickListener) {
        rightClickListener = _rightClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_new_custom, container, false);
        View delBtn = dialogView.findViewById(R.id.custom_new_dialog_del);
        TextView txtContent = (TextView) dialogView.findViewById(R.id.custom_new_dialog_content);
        TextView txtTitle = (TextView) dialogView.findViewById(R.id.custom_new_dialog_title);
        Button leftBtn = (Button) dialogView.findViewById(R.id.custom_new_dialog_left_btn);
        Button rightBtn = (Button) dialogView.findViewById(R.id.custom_new_dialog_right_btn);
        // With no arguments, the layout defaults stay and neither button gets a listener.
        Bundle bun = getArguments();
        if (bun != null) {
            boolean hasDelBtn = bun.getBoolean("hasDelBtn", false);
            // Hidden by default, and shown only when "hasDelBtn" is explicitly true.
            delBtn.setVisibility(View.GONE);
            if (hasDelBtn) {
                delBtn.setVisibility(View.VISIBLE);
                delBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
            String txtTitleStr = bun.getString("txtTitle", "");
            // The title shows only for a non-empty "txtTitle". An empty "txtContent" leaves the
            // layout's text in place.
            txtTitle.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(txtTitleStr)) {
                txtTitle.setText(txtTitleStr);
                txtTitle.setVisibility(View.VISIBLE);
            }
            String txtContentStr = bun.getString("txtContent", "");
            if (!TextUtils.isEmpty(txtContentStr)) {
                txtContent.setText(txtContentStr);
            }
            String left = bun.getString("leftBtnContent", "");
            String right = bun.getString("rightBtnContent", "");
            // The labels set decide the layout. With neither, both buttons are hidden. With both,
            // they get the left and right backgrounds. With one, it gets the normal background and
            // the other is hidden.
            if (TextUtils.isEmpty(left) && TextUtils.isEmpty(right)) {
                leftBtn.setVisibility(View.GONE);
                rightBtn.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(left) && !TextUtils.isEmpty(right)) {
                leftBtn.setVisibility(View.VISIBLE);
                leftBtn.setText(left);
                leftBtn.setBackgroundResource(R.drawable.dialog_btn_left);
                rightBtn.setVisibility(View.VISIBLE);
                rightBtn.setText(right);
                rightBtn.setBackgroundResource(R.drawable.dialog_btn_right);
            } else if (!TextUtils.isEmpty(right)) {
                leftBtn.setVisibility(View.GONE);
                rightBtn.setVisibility(View.VISIBLE);
                rightBtn.setText(right);
                rightBtn.setBackgroundResource(R.drawable.dialog_btn_normal);
            } else if (!TextUtils.isEmpty(left)) {
                leftBtn.setVisibility(View.VISIBLE);
                leftBtn.setText(left);
                leftBtn.setBackgroundResource(R.drawable.dialog_btn_normal);
                rightBtn.setVisibility(View.GONE);
            }
            // If no listener was set, the button just closes the dialog.
            if (leftClickListener != null) {
                leftBtn.setOnClickListener(leftClickListener);
            } else {
                leftBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
            // Cleared right away so a later dialog does not reuse this listener.
            leftClickListener = null;
            if (rightClickListener != null) {
                rightBtn.setOnClickListener(rightClickListener);
            } else {
                rightBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
            rightClickListener = null;
        }
        return dialogView;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Commits allowing state loss, so showing after the activity saved its state does not
        // throw. The dialog may then be missing after a restore.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public static void setLeftClickListener(OnClickListener _leftClickListener) {
        leftClickListener = _leftClickListener;
    }

    /**
     * Puts the app string for this resource id under "txtTitle", for the bundle passed to
     * showNewCustomDialog.
     */
    public static void setTitle(Bundle bun, int id) {
        bun.putString("txtTitle", CommonUtils2.getAppStringById(id));
    }


    /**
     * Replaces any dialog tagged "NewCustomDialog" with a new one built from the bundle. Set the
     * button listeners through the static setters before calling this.
     */
    public static NewCustomDialog showNewCustomDialog(FragmentManager fm, Bundle bun, boolean needCancelable) {
        NewCustomDialog ncd = (NewCustomDialog) fm.findFragmentByTag("NewCustomDialog");
        try {
            // Runs queued transactions before the removal. An IllegalStateException from the
            // removal is ignored and the new dialog is still shown.
            fm.executePendingTransactions();
            FragmentTransaction removeTransaction = null;
            if (ncd != null) {
                removeTransaction = fm.beginTransaction();
            }
            if (removeTransaction != null) {
                removeTransaction.remove(ncd).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            String msg = "Double remove of error dialog fragment: " + ncd;
        }
        instance = new NewCustomDialog();
        instance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        instance.setCancelable(needCancelable);
        instance.setArguments(bun);
        instance.show(fm, "NewCustomDialog");
        return instance;
    }
}
