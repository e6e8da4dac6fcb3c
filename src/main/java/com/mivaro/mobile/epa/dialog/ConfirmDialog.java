package com.mivaro.mobile.epa.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * 用于弹出一个xml自定义的对话框
 */
public class ConfirmDialog extends DialogFragment {


    /**
     * One shared instance is reused across show calls. All display state lives in static fields,
     * so each caller's settings stay visible to the next caller until dismissAndReset clears them.
     */
    private static ConfirmDialog instance;

    public static String title;

    public static String content, confirmText;

    private static View.OnClickListener confirmListener;

    public static void setConfirmListener(View.OnClickListener l) {
        confirmListener = l;
    }

    /**
     * @param cText
     *            确定按钮的文案
     * @param c
     *            内容文字
     */
    public static void setContentAndButtonText(String cText, String c) {
        // Clears any earlier title, so the title view ends up invisible unless title is assigned
        // after this call.
        title = null;
        confirmText = cText;
        content = c;
    }

    /**
     * 用于关闭对话框时，重置数据
     */
    public static void dismissAndReset() {
        // Dismisses the shared dialog if one exists, then clears all static state so the next show
        // starts from layout defaults.
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
        title = null;
        content = null;
        confirmText = null;
        confirmListener = null;
    }

    /**
     * 用于显示确定类型对话框
     */
    public static ConfirmDialog show(final FragmentManager fm) {
        ConfirmDialog oldFragmentInManager = null;
        // remove any fragment already registered under this tag
        try {
            // Runs queued transactions before the earlier fragment is removed. An
            // IllegalStateException here is swallowed and the dialog is still shown.
            fm.executePendingTransactions();
            oldFragmentInManager = (ConfirmDialog) fm.findFragmentByTag("confirm_dialog");
            final FragmentTransaction ft = oldFragmentInManager != null ? fm.beginTransaction() : null;
            if (ft != null) {
                ft.remove(oldFragmentInManager).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            String message = "Double remove of error dialog fragment: " + oldFragmentInManager;
        }
        // The instance is created and styled only once; later calls reuse it.
        if (instance == null) {
            instance = new ConfirmDialog();
            instance.setStyle(STYLE_NO_FRAME, R.style.dialog);
        }
        instance = instance;
        // Back press and outside touch do not close it, so closing goes through the confirm
        // button.
        instance.setCancelable(false);
        instance.show(fm, "confirm_dialog");
        return instance;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.dialog_suggest_info, container, false);
        final TextView dialog_title = (TextView) v.findViewById(R.id.dialog_title);
        final TextView dialog_content = (TextView) v.findViewById(R.id.dialog_content);
        final Button dialog_confirm = (Button) v.findViewById(R.id.dialog_confirm);
        if (null != title) {
            dialog_title.setText(title);
        } else {
            // INVISIBLE rather than GONE, so the title keeps its space in the layout.
            dialog_title.setVisibility(View.INVISIBLE);
        }

        if (null != content) {
            dialog_content.setText(content);
        }

        if (null != confirmText) {
            dialog_confirm.setText(confirmText);
        }

        // Without a listener, confirm dismisses and resets. A supplied listener has to close the
        // dialog itself.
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

        return v;
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        final FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
