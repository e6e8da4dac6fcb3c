package com.mivaro.mobile.epa.scancode.dialog;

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
 * 公用Dialog(左右按钮)
 */
public class ConfirmDialogFragment extends DialogFragment {
    /**
     * One shared instance, so arguments and listener are shared by every showDialog call.
     */
    private static ConfirmDialogFragment instance;
    private View contentView;
    private DialogListener listener;

    /**
     * The style is set only when the instance is first created.
     */
    public synchronized static ConfirmDialogFragment newInstance() {
        if (instance == null) {
            instance = new ConfirmDialogFragment();
            instance.setStyle(STYLE_NORMAL, R.style.dialog);
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.dialog_custom, container, false);

        // 显示数据
        Bundle bundle = getArguments();
        // Arguments must be set before the view is created; keys are title, content, leftBtnTxt
        // and rightBtnTxt.
        String title = bundle.getString("title");
        String content = bundle.getString("content");
        String leftBtnTxt = bundle.getString("leftBtnTxt");
        String rightBtnTxt = bundle.getString("rightBtnTxt");

        // The divider line is hidden whether or not a title is shown.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) contentView.findViewById(R.id.dialog_title)).setText(title);
            contentView.findViewById(R.id.dialog_line).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.dialog_title).setVisibility(View.GONE);
            contentView.findViewById(R.id.dialog_line).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            ((TextView) contentView.findViewById(R.id.dialog_content)).setText(content);
        }

        Button leftBtn = (Button) contentView.findViewById(R.id.dd_left);
        // Empty text hides the button.
        if (!TextUtils.isEmpty(leftBtnTxt)) {
            leftBtn.setText(leftBtnTxt);
        } else {
            leftBtn.setVisibility(View.GONE);
        }
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener (e.g. after the activity is recreated) a click only dismisses
                // the dialog.
                if (listener != null) {
                    listener.leftBtnListener();
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        Button rightBtn = (Button) contentView.findViewById(R.id.dd_right);
        if (!TextUtils.isEmpty(rightBtnTxt)) {
            rightBtn.setText(rightBtnTxt);
        } else {
            rightBtn.setVisibility(View.GONE);
        }
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rightListener();
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });

        return contentView;
    }

    @Override
    public void onDestroy() {
        // Fires on destroy, not when a button is tapped, and only if a listener is set.
        if (listener != null) {
            listener.dismissListener();
        }
        synchronized (ConfirmDialogFragment.class) {
            if (instance == this) {
                instance = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Allowing state loss lets this run after the state is saved without throwing; the dialog
        // may then be lost on restore.
        ft.commitAllowingStateLoss();

    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void showDialog(FragmentManager fragmentManager, Bundle bundle) {
        ConfirmDialogFragment prev = (ConfirmDialogFragment) fragmentManager
                .findFragmentByTag("ScanUrlDialog");
        FragmentTransaction transaction = null;
        // A fragment already tagged ScanUrlDialog is removed first.
        if (prev != null) {
            transaction = fragmentManager.beginTransaction();
        }

        // Display the dialog with a valid commit state;
        // if that fails due to an exception, catch and swallow it
        try {
            if (transaction != null) {
                transaction.remove(prev).commitAllowingStateLoss();
            }
            // Acts as a toggle: if the dialog is visible, this call closes it instead of showing
            // it.
            if (instance == null || !instance.isVisible()) {
                instance = ConfirmDialogFragment.newInstance();
                instance.setCancelable(true);
                instance.setArguments(bundle);
                instance.show(fragmentManager, "ScanUrlDialog");
            } else {
                if (!instance.isRemoving()) {
                    instance.dismissAllowingStateLoss();
                }
            }
        } catch (IllegalStateException e) {
            String errorString = "Double remove of error dialog fragment: " + prev;
        }
    }
}
