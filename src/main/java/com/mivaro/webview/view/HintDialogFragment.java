package com.mivaro.webview.view;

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

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.webview.R;

/**
 * Only one hint dialog is kept: the last shown instance and its pending click listeners live in
 * static fields.
 */
public class HintDialogFragment extends DialogFragment {

    private static HintDialogFragment hintDialog;

    private static View.OnClickListener leftListener;

    private static View.OnClickListener rightListener;
    private static Button leftButton;
    private static Button rightButton;
    private static TextView titleView;

    /**
     * 自定义中间text的内容，自定义按钮左边和右边的文字内容
     */
    public static void showHintDialog(String content, String leftText, String rightText,
            View.OnClickListener lefClickListener, View.OnClickListener rigClickListener,
            FragmentManager fragmentManager, boolean cancelable) {

        final Bundle args = new Bundle();
        args.putString("rightBtnTxt", rightText);
        args.putString("leftBtnTxt", leftText);
        args.putString("content", content);
        // The listeners are read once in onCreateView and cleared there. A view created again
        // later falls back to the listeners that only dismiss.
        rightListener = rigClickListener;
        leftListener = lefClickListener;
        /** 防止重复弹出 **/
        HintDialogFragment fragment = null;
        // Pending transactions are run before the old dialog under the tag is removed. An
        // IllegalStateException is only logged, and the new dialog is still shown.
        try {
            fragmentManager.executePendingTransactions();
            fragment = (HintDialogFragment) fragmentManager.findFragmentByTag("my_hint_dialog");
            FragmentTransaction ft = null;
            if (fragment != null) {
                ft = fragmentManager.beginTransaction();
            }
            if (ft != null) {
                ft.remove(fragment).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of error dialog fragment: " + fragment);
        }
        DialogFragment newFragment = new HintDialogFragment();
        newFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        hintDialog = (HintDialogFragment) newFragment;
        hintDialog.setArguments(args);
        hintDialog.show(fragmentManager, "my_hint_dialog");
        hintDialog.setCancelable(cancelable);

    }

    public static void dismissHintDialog() {
        if (hintDialog != null) {
            // hintDialog is not cleared, so later calls dismiss the same instance again.
            hintDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.web_dialog_hot_line, container, false);
        Bundle arguments = getArguments();
        String content = arguments.getString("content");
        // showHintDialog never puts contentColor, the title keys or leftGray, so here they read as
        // 0, null or false. A value of 0 means "unset", so a fully transparent colour cannot be
        // chosen.
        int contentColor = arguments.getInt("contentColor");
        String leftBtnTxt = arguments.getString("leftBtnTxt");
        String rightBtnTxt = arguments.getString("rightBtnTxt");

        String title = arguments.getString("title");
        int titleColor = arguments.getInt("titleColor");
        int titleImage = arguments.getInt("titleImage");
        boolean titleBold = arguments.getBoolean("titleBold", false);
        boolean titleBlack = arguments.getBoolean("titleBlack", false);
        boolean leftGray = arguments.getBoolean("leftGray", false);
        if (!TextUtils.isEmpty(content)) {
            ((TextView) inflate.findViewById(R.id.dialog_myhint_content)).setText(content);
            if (contentColor != 0) {
                ((TextView) inflate.findViewById(R.id.dialog_myhint_content)).setTextColor(contentColor);
            }
        }

        leftButton = (Button) inflate.findViewById(R.id.dialog_leftbtn);
        rightButton = (Button) inflate.findViewById(R.id.dialog_rightbtn);
        titleView = (TextView) inflate.findViewById(R.id.dialog_myhint_title);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            if (titleColor != 0) {
                titleView.setTextColor(titleColor);
                // A custom title colour also makes the title bold.
                titleView.getPaint().setFakeBoldText(true);
            } else {
                titleView.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.colorprotocal));
            }
        } else {
            titleView.setVisibility(View.GONE);
        }

        // titleImage is a drawable resource id; 0 means no image.
        if (arguments.getInt("titleImage") != 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, this.getActivity().getResources().getDrawable(titleImage),
                    null, null);
        }

        if (!TextUtils.isEmpty(leftBtnTxt)) {
            leftButton.setText(leftBtnTxt);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        if (leftListener != null) {
            leftButton.setOnClickListener(leftListener);
        } else {
            leftButton.setOnClickListener(new HintLeftButtonListener(this));
        }
        // Cleared so a later dialog does not reuse this listener.
        leftListener = null;

        if (!TextUtils.isEmpty(rightBtnTxt)) {
            rightButton.setText(rightBtnTxt);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        if (rightListener != null) {
            rightButton.setOnClickListener(rightListener);
        } else {
            rightButton.setOnClickListener(new HintRightButtonListener(this));
        }
        rightListener = null;

        // When only one button is visible it gets the single-button background. If both are
        // hidden, the right one gets it.
        if (leftButton.getVisibility() == View.GONE) {
            rightButton.setBackgroundResource(R.drawable.webview_dialog_btn);
        } else {
            if (rightButton.getVisibility() == View.GONE) {
                leftButton.setBackgroundResource(R.drawable.webview_dialog_btn);
            }
        }

        if (leftGray) {
            leftButton.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_353D44));
        } else {
            leftButton.setTextColor(ResUtil
                    .getColor(EpaKitsApplication.getInstance(), R.color.selectpopwin_text_blue));
        }

        // Applied after titleColor, so titleBlack overrides it.
        if (titleBlack) {
            titleView.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_BLACK));
        }

        if (titleBold) {
            titleView.getPaint().setFakeBoldText(true);
        }

        return inflate;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog show after onSaveInstanceState without throwing,
        // though it may not be restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

}
