package com.mivaro.mobile.epa.primaryrealname.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.primaryrealname.R;

/**
 * 提示框
 */
public class PhoneExplainDialog extends DialogFragment {
    /**
     * Static fields track one dialog at a time; each showDialog replaces dialogInstance.
     */
    private static Button rightButton;
    private static PhoneExplainDialog dialogInstance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prn_sdk_dialog_bankcard_phone_explain, container, false);
        rightButton = (Button) view.findViewById(R.id.dialog_rightbtn);
        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        return view;
    }

    /**
     * dismiss弹框，当使用全局变量不为null时，直接调用dismiss的方法
     */
    public static void dismissDialog() {
        // No-op if no dialog was shown; allowing state loss lets dismissal work after the activity
        // saved its state.
        if (dialogInstance != null) {
            dialogInstance.dismissAllowingStateLoss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with state loss means showing after onSaveInstanceState does not throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public static PhoneExplainDialog showDialog(FragmentManager fromActivity) {
        final FragmentManager manager = fromActivity;

        // Removes any dialog with the same tag so only one is attached. An IllegalStateException
        // from the pending transactions is logged, and the new dialog is still shown.
        PhoneExplainDialog prev = (PhoneExplainDialog) manager.findFragmentByTag("PhoneExplainDialog");
        try {
            fromActivity.executePendingTransactions();
            FragmentTransaction ft = null;
            if (prev != null) { // 销毁前一个对话框
                ft = manager.beginTransaction();
            }
            if (ft != null) {
                ft.remove(prev).commitAllowingStateLoss();
            }
        } catch (IllegalStateException state) {
            LogUtils.w("Double remove of error dialog fragment: " + prev);
        }

        PhoneExplainDialog newFragment = new PhoneExplainDialog();

        int styleNumber = R.style.prn_sdk_dialog;// 自定义style
        int styleId = DialogFragment.STYLE_NO_FRAME;// 系统style
        // Frameless, with the custom theme supplying the look.
        newFragment.setStyle(styleId, styleNumber);

        dialogInstance = newFragment;
        dialogInstance.show(manager, "PhoneExplainDialog");

        return dialogInstance;
    }
}
