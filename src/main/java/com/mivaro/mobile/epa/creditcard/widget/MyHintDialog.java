package com.mivaro.mobile.epa.creditcard.widget;

import android.graphics.Color;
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

import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

/**
 * Dialog with a title, a content line and up to two buttons. Its state is kept in static fields,
 * so only the most recently shown instance is tracked.
 */
public class MyHintDialog extends DialogFragment {

    private static View.OnClickListener leftListener;
    private static View.OnClickListener rightListener;
    private static MyHintDialog dialog;
    private static Button leftButton;
    private static Button rightButton;
    private static TextView titleView;

    /**
     * Any dialog already under the tag "my_hint_dialog" is removed before the new one is added.
     * The right-button listener is read once by onCreateView and then cleared.
     */
    public static void showHintDialog(FragmentManager fm, boolean isCancelable, View.OnClickListener rightOnclickListener) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "实名认证");
        bundle.putInt("titleColor", Color.BLACK);
        bundle.putString("content", "为了您更好地享受示例金融服务，请您先完成实名认证");
        bundle.putString("leftBtnTxt", "稍后再说");
        bundle.putString("rightBtnTxt", "去实名认证");

        MyHintDialog prev = (MyHintDialog) fm.findFragmentByTag("my_hint_dialog");
        FragmentTransaction ft = null;
        try {
            // Pending transactions run first, so the removal is applied after any queued add or
            // remove of prev.
            fm.executePendingTransactions();
            if (prev != null) {
                ft = fm.beginTransaction();
            }
            if (ft != null) {
                ft.remove(prev).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            // A repeated removal is only logged
            LogUtils.w("Double remove of error dialog fragment: " + prev);
        }
        MyHintDialog errorDialogFragment = new MyHintDialog();
        errorDialogFragment.setStyle(STYLE_NO_FRAME, R.style.dialog);

        // The static field lets dismissHintDialog reach the latest dialog. Each call replaces the
        // reference.
        dialog = errorDialogFragment;
        dialog.setArguments(bundle);
        dialog.show(fm, "my_hint_dialog");
        dialog.setCancelable(true);
        dialog.setCancelable(isCancelable);
        // This is assigned after show(). That works because show() only commits the transaction,
        // and onCreateView runs later, when the commit executes.
        rightListener = rightOnclickListener;

    }

    /**
     * Does nothing if no dialog was ever shown. Otherwise it dismisses the most recently shown
     * one.
     */
    public static void dismissHintDialog() {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.creditcard_repayment_dialog_hot_line, container, false);
        Bundle args = getArguments();
        String content = args.getString("content");
        // An absent int key reads as 0, and the checks below treat 0 as "not set". So a color
        // value of 0 can never be applied.
        int contentColor = args.getInt("contentColor");
        String leftBtnTxt = args.getString("leftBtnTxt");
        String rightBtnTxt = args.getString("rightBtnTxt");
        String titleStr = args.getString("title");
        int titleColor = args.getInt("titleColor");
        int titleImageId = args.getInt("titleImage");
        int i = args.getInt("titleImage");
        boolean titleIsBold = args.getBoolean("titleBold", false);
        boolean titleIsBlack = args.getBoolean("titleBlack", false);
        boolean leftIsGray = args.getBoolean("leftGray", false);

        if (!TextUtils.isEmpty(content)) {
            ((TextView) rootView.findViewById(R.id.dialog_myhint_content)).setText(content);
            if (contentColor != 0) {
                ((TextView) rootView.findViewById(R.id.dialog_myhint_content)).setTextColor(contentColor);
            }
        }

        leftButton = (Button) rootView.findViewById(R.id.dialog_leftbtn);
        rightButton = (Button) rootView.findViewById(R.id.dialog_rightbtn);

        titleView = (TextView) rootView.findViewById(R.id.dialog_myhint_title);
        if (!TextUtils.isEmpty(titleStr)) {
            titleView.setText(titleStr);
            titleView.setVisibility(View.VISIBLE);
            if (titleColor != 0) {
                titleView.setTextColor(titleColor);
                // A non-zero title color also turns on fake bold.
                titleView.getPaint().setFakeBoldText(true);
            } else {
                // Colors are resolved through the static dialog, so showHintDialog must have set
                // it before this view is created.
                titleView.setTextColor(ResUtil.getColor(dialog.getActivity(), R.color.colorprotocal));
            }
        } else {
            titleView.setVisibility(View.GONE);
        }
        // The drawable is placed above the title only when a non-zero "titleImage" id is present.
        if (i != 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getResources().getDrawable(titleImageId), null, null);
        }

        if (!TextUtils.isEmpty(leftBtnTxt)) {
            leftButton.setText(leftBtnTxt);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        // leftListener is only ever assigned null in this class, so the left button always falls
        // back to a plain dismiss.
        if (leftListener != null) {
            leftButton.setOnClickListener(leftListener);
        } else {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Listeners are one-shot. Clearing them means the next dialog does not reuse this one's
        // handlers.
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
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        rightListener = null;
        // When only one button is visible, it gets the single-button background. If both are GONE,
        // the right one gets it.
        if (leftButton.getVisibility() == View.GONE) {
            rightButton.setBackgroundResource(R.drawable.creditcard_repayment_dialog_btn);
        } else if (rightButton.getVisibility() == View.GONE) {//双button情况下 只显示一个时
            leftButton.setBackgroundResource(R.drawable.creditcard_repayment_dialog_btn);
        }

        // showHintDialog does not set "leftGray", so its left button text is always the blue
        // color.
        if (leftIsGray) {
            leftButton.setTextColor(ResUtil.getColor(getActivity(), R.color.color_353D44));
        } else {
            leftButton.setTextColor(ResUtil.getColor(getActivity(), R.color.selectpopwin_text_blue));
        }
        // This runs after the color choice above, so "titleBlack" overrides any titleColor.
        if (titleIsBlack) {
            titleView.setTextColor(ResUtil.getColor(dialog.getActivity(), R.color.color_BLACK));
        }
        if (titleIsBold) {
            titleView.getPaint().setFakeBoldText(true);
        }
        return rootView;
    }

    /**
     * Committing with state loss lets the dialog be shown after onSaveInstanceState without an
     * IllegalStateException. The dialog may then be missing after state restore.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

}
