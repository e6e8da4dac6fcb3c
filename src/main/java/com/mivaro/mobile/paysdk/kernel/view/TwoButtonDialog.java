package com.mivaro.mobile.paysdk.kernel.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;

/**
 * Text, listeners and the cancelable flag live in static fields shared by every instance, so set
 * them before show(). A null or empty title or content hides its TextView.
 */
public class TwoButtonDialog extends DialogFragment {
    private static View.OnClickListener positiveListener;
    private static View.OnClickListener negativeListener;
    private static String title;
    private static String content;
    private static boolean cancelable;
    private static TwoButtonDialog instance;

    public static void setPositiveListener(View.OnClickListener positiveListener) {
        TwoButtonDialog.positiveListener = positiveListener;
    }

    public static void setNegativeListener(View.OnClickListener negativeListener) {
        TwoButtonDialog.negativeListener = negativeListener;
    }

    public static void setContent(String content) {
        TwoButtonDialog.content = content;
    }

    /**
     * Each call creates a new fragment and replaces instance, so dismissDialog() reaches only the
     * most recently shown one. The cancelable flag is read here, so call setDialogCancelable()
     * first.
     */
    public static void show(FragmentManager fragmentManager) {
        TwoButtonDialog fragment = new TwoButtonDialog();
        fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk_dialog);
        instance = fragment;
        instance.setCancelable(cancelable);
        instance.show(fragmentManager, "2_button_custom_dialog");
    }

    /**
     * dismissAllowingStateLoss lets this run even after the host has saved its state. Does nothing
     * if show() was never called.
     */
    public static void dismissDialog(){
        if (null != instance){
            instance.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.pay_kernel_two_btn_dialog, container, false);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.dialog_content);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.dialog_title);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        Button btn1 = (Button) dialogView.findViewById(R.id.btn1);
        // Clicks are only forwarded and the dialog stays open, so a listener must call
        // dismissDialog() itself if it should close.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
            }
        });
        Button btn2 = (Button) dialogView.findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
            }
        });
        return dialogView;
    }

    public static void setDialogCancelable(boolean flag) {
        TwoButtonDialog.cancelable = flag;
    }
}
