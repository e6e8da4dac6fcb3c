package com.mivaro.mobile.epa.dialog;

import android.app.Activity;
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

import com.mivaro.mobile.epa.R;

/**
 * 用于弹出一个xml自定义的对话框
 */
public class ConfirmSimpleDialog extends DialogFragment {

    /**
     * All display settings are static and shared between shows. dismissAndReset restores the
     * defaults, and content is left-aligned by default.
     */
    public static int contentGravity = Gravity.LEFT;
    public static String title;
    public static String content, confirmText, cancelText;
    public static boolean hideCancel;
    public static boolean highlightCancel;
    private static ConfirmSimpleDialog instance;
    private static View.OnClickListener confirmListener;
    private static View.OnClickListener cancelListener;

    /**
     * Confirm text is fixed to 确定 and the title is cleared. cancelText, the listeners and
     * highlightCancel keep their earlier values.
     */
    public static void setContentAndHideCancel(String content, boolean hideCancel) {
        ConfirmSimpleDialog.title = null;
        ConfirmSimpleDialog.confirmText = "确定";
        ConfirmSimpleDialog.content = content;
        ConfirmSimpleDialog.hideCancel = hideCancel;
    }

    /**
     * Title, confirm text, content and hideCancel at once; an empty confirm text keeps the
     * layout's label.
     */
    public static void configure(String title, String confirmText, String content, boolean hideCancel) {
        ConfirmSimpleDialog.title = title;
        ConfirmSimpleDialog.confirmText = confirmText;
        ConfirmSimpleDialog.content = content;
        ConfirmSimpleDialog.hideCancel = hideCancel;
    }

    public static void setConfirmListener(View.OnClickListener l) {
        confirmListener = l;
    }

    public static void setCancelListener(View.OnClickListener l) {
        cancelListener = l;
    }

    /**
     * 用于关闭对话框时，重置数据
     */
    public static void dismissAndReset() {
        // Texts are reset to empty strings, which onCreateView treats like null and keeps the
        // layout labels. Gravity goes back to left, while hideCancel keeps its value.
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
        title = null;
        content = null;
        confirmText = "";
        cancelText = "";
        confirmListener = null;
        cancelListener = null;
        highlightCancel = false;
        contentGravity = Gravity.LEFT;
    }

    /**
     * 用于显示确定类型对话框
     */
    public static ConfirmSimpleDialog show(final FragmentManager fm) {
        final ConfirmSimpleDialog oldFragmentInManager = (ConfirmSimpleDialog) fm.findFragmentByTag("ConfirmSimpleDialog");
        // remove any fragment already registered under this tag
        try {
            // Runs queued transactions before the earlier fragment is removed. An
            // IllegalStateException is swallowed and the dialog is still shown.
            fm.executePendingTransactions();
            final FragmentTransaction ft = oldFragmentInManager != null ? fm.beginTransaction() : null;
            if (ft != null) {
                ft.remove(oldFragmentInManager).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            String message = "Double remove of error dialog fragment: " + oldFragmentInManager;
        }
        // Created and styled once, then reused by later calls.
        if (instance == null) {
            instance = new ConfirmSimpleDialog();
            instance.setStyle(STYLE_NO_FRAME, R.style.dialog);
        }
        instance = instance;
        // Back press and outside touch do not close it.
        instance.setCancelable(false);
        instance.show(fm, "ConfirmSimpleDialog");
        return instance;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.dialog_confirm_simple, container, false);
        final TextView dialog_title = (TextView) v.findViewById(R.id.dialog_title);
        final TextView dialog_content = (TextView) v.findViewById(R.id.dialog_content);
        final Button dialog_confirm = (Button) v.findViewById(R.id.dialog_confirm);
        final Button dialog_cancel = (Button) v.findViewById(R.id.dialog_cancel);

        dialog_content.setGravity(contentGravity);
        // The title uses a null check, so an empty title still shows an empty view. Content uses
        // isEmpty, so empty content hides its view.
        if (null != title) {
            dialog_title.setText(title);
            dialog_title.setVisibility(View.VISIBLE);
        } else {
            dialog_title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            dialog_content.setText(content);
            dialog_content.setVisibility(View.VISIBLE);
        } else {
            dialog_content.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            dialog_confirm.setText(confirmText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            dialog_cancel.setText(cancelText);
        }

        if (highlightCancel) {
            dialog_cancel.setTextColor(ContextCompat.getColor(getContext(), R.color.selectpopwin_text_blue));
        } else {
            dialog_cancel.setTextColor(ContextCompat.getColor(getContext(), R.color.color_353d44));
        }


        // Without listeners, each button dismisses and resets all static state.
        if (null != confirmListener) {
            dialog_confirm.setOnClickListener(confirmListener);
        } else {
            dialog_confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    dismissAndReset();
                }
            });
        }

        if (null != cancelListener) {
            dialog_cancel.setOnClickListener(cancelListener);
        } else {
            dialog_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    dismissAndReset();
                }
            });
        }

        if (hideCancel) {
            dialog_cancel.setVisibility(View.GONE);
        } else {
            dialog_cancel.setVisibility(View.VISIBLE);
        }

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        // getDialog can return null, for instance when the fragment is not shown as a dialog.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            Activity activity = getActivity();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // Width is 74% of the screen width: on a 1080 px wide screen, (int)(1080 * 0.74) = 799
            // px.
            window.setLayout((int) (dm.widthPixels * 0.74), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        final FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
