package com.mivaro.mobile.epa.riskcheckmanager.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.riskcheckmanager.R;

/**
 * 校验页的两键提示框（内容、左键、右键），一次只显示一个。参数 content、leftBtnTxt、rightBtnTxt；
 * 未设监听的按键点下即关闭。
 */
public class RiskAlertDialog {

    private static final String TAG = "rcm_risk_alert_dialog";

    private static View.OnClickListener leftListener;
    private static View.OnClickListener rightListener;
    private static AlertFragment current;

    public static void show(FragmentManager manager, Bundle args, boolean cancelable) {
        dismiss();
        leftListener = null;
        rightListener = null;
        AlertFragment fragment = new AlertFragment();
        fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.rcm_sdk_dialog);
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        current = fragment;
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static void show(String content, String leftText, String rightText,
                            View.OnClickListener left, View.OnClickListener right,
                            FragmentManager manager, boolean cancelable) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("leftBtnTxt", leftText);
        args.putString("rightBtnTxt", rightText);
        show(manager, args, cancelable);
        leftListener = left;
        rightListener = right;
    }

    public static void showAlert(String content, String leftText, String rightText,
                                 View.OnClickListener left, View.OnClickListener right,
                                 FragmentManager manager, boolean cancelable) {
        show(content, leftText, rightText, left, right, manager, cancelable);
    }

    public static void setLeftListener(View.OnClickListener listener) {
        leftListener = listener;
    }

    public static void setRightListener(View.OnClickListener listener) {
        rightListener = listener;
    }

    public static void dismiss() {
        if (current != null) {
            current.dismissAllowingStateLoss();
            current = null;
        }
    }

    public static void dismissAlert() {
        dismiss();
    }

    public static class AlertFragment extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.rcm_sdk_dialog_bankcard_safe_explain, container, false);
            Bundle args = getArguments();
            ((TextView) view.findViewById(R.id.dialog_myhint_content)).setText(args.getString("content"));
            view.findViewById(R.id.dialog_myhint_title).setVisibility(View.GONE);
            bind((Button) view.findViewById(R.id.dialog_leftbtn), args.getString("leftBtnTxt"), true);
            bind((Button) view.findViewById(R.id.dialog_rightbtn), args.getString("rightBtnTxt"), false);
            return view;
        }

        private void bind(Button button, String text, final boolean left) {
            if (TextUtils.isEmpty(text)) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View.OnClickListener listener = left ? leftListener : rightListener;
                    if (listener != null) {
                        listener.onClick(v);
                    } else {
                        dismiss();
                    }
                }
            });
        }
    }
}
