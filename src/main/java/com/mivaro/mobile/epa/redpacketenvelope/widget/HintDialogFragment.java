package com.mivaro.mobile.epa.redpacketenvelope.widget;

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

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacketenvelope.R;

/**
 * One hint dialog at a time: the listeners, buttons and current instance are static and shared by
 * every caller.
 */
public class HintDialogFragment extends DialogFragment {

    /**
     * Listeners are one-shot: onCreateView reads them and then clears them, so set them before
     * each show.
     */
    private static View.OnClickListener leftClickListener;
    private static View.OnClickListener rightClickListener;
    /**
     * Set only by showDialog; dismissInstance goes through it.
     */
    private static HintDialogFragment instance;
    private static Button leftButton;
    private static Button rightButton;
    private static TextView titleTV;

    public static void setLeftClickListener(View.OnClickListener l) {
        leftClickListener = l;
    }

    public static void setRightClickListener(View.OnClickListener r) {
        rightClickListener = r;
    }

    public static void dismissInstance() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.red_envelope_repayment_dialog_hot_line, container, false);

        Bundle extras = this.getArguments();
        String content = extras.getString("content");
        int contentColor = extras.getInt("contentColor");
        String leftBtnTxt = extras.getString("leftBtnTxt");
        String rightBtnTxt = extras.getString("rightBtnTxt");
        String title = extras.getString("title");
        int titleColor = extras.getInt("titleColor");
        int titleImage = extras.getInt("titleImage");
        boolean titleBold = extras.getBoolean("titleBold", false);
        boolean titleBlack = extras.getBoolean("titleBlack", false);
        boolean leftButtonGray = extras.getBoolean("leftGray", false);

        if (!TextUtils.isEmpty(content)) {
            ((TextView) view.findViewById(R.id.dialog_myhint_content)).setText(content);
            // A color of 0 means none was given, so the layout's own color is kept.
            if (contentColor != 0) {
                ((TextView) view.findViewById(R.id.dialog_myhint_content)).setTextColor(contentColor);
            }
        }

        leftButton = (Button) view.findViewById(R.id.dialog_leftbtn);
        rightButton = (Button) view.findViewById(R.id.dialog_rightbtn);
        titleTV = (TextView) view.findViewById(R.id.dialog_myhint_title);
        if (!TextUtils.isEmpty(title)) {
            titleTV.setText(title);
            titleTV.setVisibility(View.VISIBLE);
            // A custom title color also forces bold text; titleBlack, further down, overrides
            // either color.
            if (titleColor != 0) {
                titleTV.setTextColor(titleColor);
                titleTV.getPaint().setFakeBoldText(true);
            } else {
                titleTV.setTextColor(ResUtil.getColor(getActivity(), R.color.colorprotocal));
            }
        } else {
            titleTV.setVisibility(View.GONE);
        }
        // 0 means no title image.
        if (extras.getInt("titleImage") != 0) {
            titleTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getResources().getDrawable(titleImage), null, null);
        }
        if (!TextUtils.isEmpty(leftBtnTxt)) {
            leftButton.setText(leftBtnTxt);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        if (leftClickListener != null) {
            leftButton.setOnClickListener(leftClickListener);
        } else {
            leftButton.setOnClickListener(new LeftDismissClickListener(this));
        }
        // Cleared so that a later dialog shown without a listener falls back to plain dismissal.
        leftClickListener = null;

        if (!TextUtils.isEmpty(rightBtnTxt)) {
            rightButton.setText(rightBtnTxt);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        if (rightClickListener != null) {
            rightButton.setOnClickListener(rightClickListener);
        } else {
            rightButton.setOnClickListener(new RightDismissClickListener(this));
        }
        rightClickListener = null;

        // If the left button is hidden, the right one gets the single-button background.
        // Otherwise, if the right one is hidden, the left one gets it.
        if (leftButton.getVisibility() == View.GONE) {
            rightButton.setBackgroundResource(R.drawable.rp_dialog_btn);
        } else if (rightButton.getVisibility() == View.GONE) {
            leftButton.setBackgroundResource(R.drawable.rp_dialog_btn);
        }

        //处理左边的字的颜色
        if (leftButtonGray) {
            leftButton.setTextColor(ResUtil.getColor(getActivity(), R.color.color_353D44));
        } else {
            leftButton.setTextColor(ResUtil.getColor(getActivity(), R.color.selectpopwin_text_blue));
        }

        //标题变黑
        if (titleBlack) {
            //标题变黑
            titleTV.setTextColor(ResUtil.getColor(getActivity(), R.color.color_BLACK));
        }

        //标题加粗
        if (titleBold) {
            titleTV.getPaint().setFakeBoldText(true);
        }


        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with state loss avoids a throw after onSaveInstanceState, but the add is not
        // kept if state is later restored.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public static HintDialogFragment showDialog(
            FragmentManager fragmentManager, Bundle args, boolean cancelable) {
        // One fixed tag is used, so any earlier hint dialog is removed before the new one is
        // added.
        HintDialogFragment previousDialogFragment = null;

        FragmentTransaction ft = null;
        try {
            // If flushing throws IllegalStateException, ft stays null and the earlier dialog is
            // left in place.
            fragmentManager.executePendingTransactions();
            previousDialogFragment = (HintDialogFragment) fragmentManager
                    .findFragmentByTag("my_hint_dialog");
            if (previousDialogFragment != null) {
                ft = fragmentManager.beginTransaction();
            }
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of error dialog fragment: "
                    + previousDialogFragment);
        }

        try {
            if (ft != null) {
                ft.remove(previousDialogFragment).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of error dialog fragment: "
                    + previousDialogFragment);
        }

        // Each call replaces the static instance, so earlier dialogs can no longer be closed
        // through dismissInstance.
        instance = new HintDialogFragment();
        instance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        instance.setArguments(args);
        instance.show(fragmentManager, "my_hint_dialog");
        // This still takes effect after show, because the commit only runs later and the dialog is
        // built then.
        instance.setCancelable(cancelable);
        return instance;
    }


    /**
     * Shows an untitled dialog. An empty button text hides that button, and a null listener makes
     * the button just dismiss.
     */
    public static void showHintDialog(String content, String leftBtnTxt, String rightBtnTxt,
                                      View.OnClickListener leftListener, View.OnClickListener rightListener,
                                      FragmentManager fm, boolean cancel) {
        Bundle bundle = new Bundle();
        bundle.putString("rightBtnTxt", rightBtnTxt);
        bundle.putString("leftBtnTxt", leftBtnTxt);
        bundle.putString("content", content);
        // Listeners are passed through statics because a Bundle cannot carry them, and they must
        // be set before showDialog builds the view.
        setRightClickListener(rightListener);
        setLeftClickListener(leftListener);
        HintDialogFragment.showDialog(fm, bundle, cancel);
    }

}
