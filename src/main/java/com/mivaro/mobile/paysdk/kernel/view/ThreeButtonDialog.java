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
 *通用弹框
 *  1.大标题
 *  2.内容
 *  3.3个按钮
 */
public class ThreeButtonDialog extends DialogFragment{
    /**
     * All state is static and is read when the view is created, so set the content, flag and
     * listeners before show(). Values carry over to later dialogs until overwritten.
     */
    private static ThreeButtonDialog instance;
    private static View.OnClickListener button1Listener;
    private static View.OnClickListener button2Listener;
    private static View.OnClickListener button3Listener;

    private static String title;
    private static String content;
    private static boolean cancelableFlag;


    public static void setButton1Listener(View.OnClickListener listener){
        button1Listener = listener;
    }

    public static void setButton2Listener(View.OnClickListener listener){
        button2Listener = listener;
    }

    public static void setButton3Listener(View.OnClickListener listener){
        button3Listener = listener;
    }

    public static void setContent(String cont){
        content = cont;
    }

    /**
     * Does not look up or remove an earlier dialog with the same tag. It uses the standard show,
     * which throws IllegalStateException after the host has saved its state.
     */
    public static void show(FragmentManager fragmentManager) {
        ThreeButtonDialog dialog = new ThreeButtonDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk_dialog);
        instance = dialog;
        instance.setCancelable(cancelableFlag);
        instance.show(fragmentManager, "3_button_custom_dialog");
    }

    /**
     * Only the most recent dialog is dismissed; earlier ones are no longer referenced here.
     */
    public static void dismissDialog(){
        if (null != instance){
            instance.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
        View rootView = inflater.inflate(R.layout.pay_kernel_three_btn_dialog, container, false);
        //该内容区域分为两块：大标题  + 内容
        TextView contentView = (TextView) rootView.findViewById(R.id.dialog_content);
        TextView titleView = (TextView) rootView.findViewById(R.id.dialog_title);
        if (!TextUtils.isEmpty(title)) {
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
        Button btn1 = (Button) rootView.findViewById(R.id.btn1);
        // The buttons never dismiss the dialog on their own; a listener has to call dismissDialog.
        // Listeners are read at click time, so they can be swapped while the dialog is shown, and
        // a null listener makes the button do nothing.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (button1Listener != null) {
                    button1Listener.onClick(v);
                }
            }
        });
        Button btn2 = (Button) rootView.findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (button2Listener != null) {
                    button2Listener.onClick(v);
                }
            }
        });
        Button btn3 = (Button) rootView.findViewById(R.id.btn3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (button3Listener != null) {
                    button3Listener.onClick(v);
                }
            }
        });
        return rootView;
    }

    public static void setCancelableFlag(boolean flag){
        cancelableFlag = flag;
    }

}
