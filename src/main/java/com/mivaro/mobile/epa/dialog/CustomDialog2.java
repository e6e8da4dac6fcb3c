package com.mivaro.mobile.epa.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * 用于弹出一个xml自定义的对话框
 */
public class CustomDialog2 extends DialogFragment {

    /**
     * Static listeners apply to the next created view and are cleared once bound, so they must be
     * set again before every show.
     */
    private static View.OnClickListener leftListener, rightListener;

    public static void setLeftListener(View.OnClickListener l) {
        leftListener = l;
    }

    public static void setRightListener(View.OnClickListener l) {
        rightListener = l;
    }

    private static CustomDialog2 instance;

    /**
     * Dismiss errors are swallowed, and the static reference is kept.
     */
    public static void dismissDialog() {
        if (instance != null) {
            try {
                instance.dismissAllowingStateLoss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.dialog_update, container, false);
        // Arguments must be set, as showCustom does; a null bundle throws here.
        final Bundle arguments = getArguments();
        final String titleText = arguments.getString("title");
        final String leftBtnText = arguments.getString("leftBtnTxt");
        final String rightBtnText = arguments.getString("rightBtnTxt");
        final String contentText = arguments.getString("content");
        if (!TextUtils.isEmpty(titleText)) {
            ((TextView) v.findViewById(R.id.dialog_update_title)).setText(titleText);
        } else {
            // Without a title, the divider line is hidden as well.
            v.findViewById(R.id.dialog_update_title).setVisibility(View.GONE);
            v.findViewById(R.id.dialog_line).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(contentText)) {
            ((TextView) v.findViewById(R.id.dialog_update_content)).setText(contentText);
        }

        final Button dialogLeftBtn = (Button) v.findViewById(R.id.dd_left);
        if (!TextUtils.isEmpty(leftBtnText)) {
            dialogLeftBtn.setText(leftBtnText);
        }

        // Without a listener, a button only dismisses.
        if (null != leftListener) {
            dialogLeftBtn.setOnClickListener(leftListener);
        } else {
            dialogLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dismiss();
                }
            });
        }
        // 绑定后清空静态的leftListener
        leftListener = null;


        final Button dialogRightBtn = (Button) v.findViewById(R.id.dd_right);
        if (!TextUtils.isEmpty(rightBtnText)) {
            dialogRightBtn.setText(rightBtnText);
        }

        if (null != rightListener) {
            dialogRightBtn.setOnClickListener(rightListener);
        } else {
            dialogRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dismiss();
                }
            });
        }
        // 绑定后清空静态的rightListener
        rightListener = null;
        return v;
    }

    @Override
    public void show(final FragmentManager fm, final String tag) {
        final FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 将标题、按钮文案和内容写入bundle
     */
    public static void fillArguments(final Bundle bundle, final String title, final String leftBtnTxt, final String rightBtnTxt
            , final String content) {
        bundle.putString("title", title);
        bundle.putString("leftBtnTxt", leftBtnTxt);
        bundle.putString("rightBtnTxt", rightBtnTxt);
        bundle.putString("content", content);
    }

    /**
     * 显示自定义提示框
     *
     * @param bundle 提示框文案
     */
    public static CustomDialog2 showCustom(final FragmentManager fm, final Bundle bundle) {
        // Removes any dialog already under this tag, and swallows an IllegalStateException.
        final CustomDialog2 oldFragmentInManager = (CustomDialog2) fm.findFragmentByTag("custom_dialog");

        try {
            fm.executePendingTransactions();
            final FragmentTransaction ft = oldFragmentInManager != null ? fm.beginTransaction() : null;
            if (ft != null) {
                ft.remove(oldFragmentInManager).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            String message = "Double remove of error dialog fragment: " + oldFragmentInManager;
        }
        // A new instance each call, cancelable, unlike ConfirmDialog.
        instance = new CustomDialog2();
        instance.setStyle(STYLE_NO_FRAME, R.style.dialog);
        instance.setCancelable(true);
        instance.setArguments(bundle);
        instance.show(fm, "custom_dialog");
        return instance;
    }

}
