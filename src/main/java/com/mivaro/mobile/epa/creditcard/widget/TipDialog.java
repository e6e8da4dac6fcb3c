package com.mivaro.mobile.epa.creditcard.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * All settings are static and shared by every show. Callers set the fields, then call show();
 * reset() dismisses and clears them.
 */
public class TipDialog extends DialogFragment {

    public static int contentGravity = Gravity.LEFT;
    public static String title;
    public static String content;
    public static String cancelText;
    public static String confirmText;
    public static boolean hideCancel;
    public static boolean cancelHighlighted;
    private static TipDialog instance;
    private static View.OnClickListener confirmClickListener;
    private static View.OnClickListener cancelClickListener;

    /**
     * hideCancel is not cleared here. Empty button texts make onCreateView keep the layout's own
     * labels.
     */
    public static void reset() {
        if (null != instance) {
            instance.dismissAllowingStateLoss();
        }
        title = null;
        content = null;
        confirmText = "";
        cancelText = "";
        confirmClickListener = null;
        cancelClickListener = null;
        cancelHighlighted = false;
        contentGravity = Gravity.LEFT;
    }

    public static TipDialog show(FragmentManager fm) {
        // Any earlier dialog under the same tag is removed before the new one is added.
        TipDialog oldFragment = (TipDialog) fm.findFragmentByTag("ConfirmSimpleDialog");
        try {
            // These calls can throw IllegalStateException once state is saved; it is caught and
            // logged so show() still proceeds.
            fm.executePendingTransactions();
            FragmentTransaction ft = null;
            if (oldFragment != null) {
                ft = fm.beginTransaction();
            }
            if (ft != null) {
                ft.remove(oldFragment).commitAllowingStateLoss();
            }
        } catch (IllegalStateException ignored) {
            // There's no way to avoid getting this if saveInstanceState has already been called.
            LogUtils.w("Double remove of error dialog fragment: " + oldFragment);
        }
        // One instance is created and reused across shows.
        if (instance == null) {
            instance = new TipDialog();
            instance.setStyle(STYLE_NO_FRAME, R.style.dialog);
        }

        instance = instance;
        // Not cancelable: back and outside taps do nothing, so only the buttons close it.
        instance.setCancelable(false);
        instance.show(fm, "ConfirmSimpleDialog");
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        instance = this;
        View root = inflater.inflate(R.layout.creditcard_repayment_dialog_confirm_simple, container, false);

        TextView titleView = (TextView) root.findViewById(R.id.dialog_title);
        TextView contentView = (TextView) root.findViewById(R.id.dialog_content);
        Button confirmView = (Button) root.findViewById(R.id.dialog_confirm);
        Button cancelView = (Button) root.findViewById(R.id.dialog_cancel);

        contentView.setGravity(contentGravity);

        // A null title hides the title view. Content is hidden when null or empty.
        if (title != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }

        // Empty button texts keep the labels from the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }

        if (cancelHighlighted) {
            cancelView.setTextColor(ContextCompat.getColor(getContext(), R.color.selectpopwin_text_blue));
        } else {
            cancelView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_353d44));
        }

        // Without a listener, a button calls reset(), which dismisses the dialog and clears the
        // shared settings.
        if (confirmClickListener != null) {
            confirmView.setOnClickListener(confirmClickListener);
        } else {
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reset();
                }
            });
        }

        if (cancelClickListener != null) {
            cancelView.setOnClickListener(cancelClickListener);
        } else {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reset();
                }
            });
        }
        if (hideCancel) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
        }


        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // Width is 74% of screen width, truncated: 1080 px gives 799 px.
            window.setLayout((int) (dm.widthPixels * 0.74), ViewGroup.LayoutParams.WRAP_CONTENT);
        }


    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // Committing with state loss avoids an exception when shown after onSaveInstanceState, at
        // the cost of the dialog not being restored.
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

}
