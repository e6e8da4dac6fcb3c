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
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Two-button hint dialog configured through Bundle arguments. The static click listeners are used
 * by the next onCreateView only.
 */
public class HintDialog3 extends DialogFragment {

    /**
     * The button and title views are static and refer to the most recently created view.
     */
    private static View.OnClickListener leftClickListener;
    private static View.OnClickListener rightClickListener;
    private static Button leftButton, rightButton;
    private static TextView titleView;
    private static HintDialog3 instance = null;

    public static void setLeftClickListener(
            View.OnClickListener listener) {
        leftClickListener = listener;
    }

    public static void setRightClickListener(
            View.OnClickListener listener) {
        rightClickListener = listener;
    }

    public static void dismissHintDialog() {
        if (instance != null)
            instance.dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_hot_line, container, false);
        // Arguments come from showHintDialog. A missing int key reads as 0, meaning the layout
        // default is kept; missing booleans read as false.
        Bundle bundle = getArguments();
        String content = bundle.getString("content");
        int contentColor = bundle.getInt("contentColor");
        String leftBtnText = bundle.getString("leftBtnTxt");
        String rightBtnText = bundle.getString("rightBtnTxt");
        String title = bundle.getString("title");
        int titleColor = bundle.getInt("titleColor");
        int titleImage = bundle.getInt("titleImage");
        boolean titleBold = bundle.getBoolean("titleBold", false);
        boolean titleBlack = bundle.getBoolean("titleBlack", false);
        boolean contentBold = bundle.getBoolean("contentBold", false);
        boolean contentBlack = bundle.getBoolean("contentBlack", false);
        boolean leftGray = bundle.getBoolean("leftGray", false);
        TextView myhintTextView = (TextView) rootView.findViewById(R.id.dialog_myhint_content);
        // contentColor is applied only when there is content, and 0 leaves the layout color
        // unchanged.
        if (!TextUtils.isEmpty(content)) {
            ((TextView) rootView.findViewById(R.id.dialog_myhint_content)).setText(
                    content);
            if (contentColor != 0) {
                ((TextView) rootView.findViewById(R.id.dialog_myhint_content)).setTextColor(
                        contentColor);
            }
        }
        leftButton = (Button) rootView.findViewById(R.id.dialog_leftbtn);
        rightButton = (Button) rootView.findViewById(R.id.dialog_rightbtn);
        // 设置标题
        titleView = (TextView) rootView.findViewById(R.id.dialog_myhint_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            // A non-zero titleColor also makes the title bold. Otherwise the fixed colorprotocal
            // color is used, and titleBlack below overrides either choice.
            if (titleColor != 0) {
                titleView.setTextColor(titleColor);
                titleView.getPaint().setFakeBoldText(true);
            } else {
                titleView.setTextColor(CommonUtils2.getAppColorById(R.color.colorprotocal));
            }
        } else {
            titleView.setVisibility(View.GONE);
        }
        // 设置标题ICON

        if (bundle.getInt("titleImage") != 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getResources().getDrawable(titleImage), null, null);
        }

        if (!TextUtils.isEmpty(leftBtnText)) {
            leftButton.setText(leftBtnText);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        if (leftClickListener != null) {
            leftButton.setOnClickListener(leftClickListener);
        } else {
            leftButton.setOnClickListener(new MessageDismissListener(this));
        }
        // Each listener is cleared after use, so it applies to one creation only; the next dialog
        // falls back to the dismissing defaults.
        leftClickListener = null;
        if (!TextUtils.isEmpty(rightBtnText)) {
            rightButton.setText(rightBtnText);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }

        if (rightClickListener != null) {
            rightButton.setOnClickListener(rightClickListener);
        } else {
            rightButton.setOnClickListener(new HintDismissListener(this));
        }
        rightClickListener = null;
        // When only one button is visible, that button gets the dialog_btn background.
        if (leftButton.getVisibility()==View.GONE ){
            rightButton.setBackgroundResource(R.drawable.dialog_btn);
        } else if (rightButton.getVisibility()==View.GONE){
            leftButton.setBackgroundResource(R.drawable.dialog_btn);
        }
        if (leftGray) {
            leftButton.setTextColor(CommonUtils2.getAppColorById(R.color.color_353D44));
        } else {
            leftButton.setTextColor(CommonUtils2.getAppColorById(R.color.selectpopwin_text_blue));
        }
        if (titleBlack) {
            titleView.setTextColor(CommonUtils2.getAppColorById(R.color.color_BLACK));
        }
        if (titleBold) {
            titleView.getPaint().setFakeBoldText(true);
        }
        if (contentBlack) {
            myhintTextView.setTextColor(CommonUtils2.getAppColorById(R.color.color_BLACK));
        }
        if (contentBold) {
            myhintTextView.getPaint().setFakeBoldText(true);
        }
        // Outside touches do not dismiss the dialog, though it is still cancelable.
        getDialog().setCanceledOnTouchOutside(false);

        return rootView;
    }

    /**
     * 显示提示dialog
     *
     * @param manager 可使用getSupportFragmentManager()或
     *                getfragmentManager()获得
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits with state loss allowed, so showing after onSaveInstanceState does not throw the
        // way the standard show would.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Removes any dialog under "my_hint_dialog" and always creates a new instance for the given
     * bundle. The instance is stored statically so dismissHintDialog reaches the latest one.
     */
    public static HintDialog3 showHintDialog(FragmentManager manager, Bundle bundle) {
        HintDialog3 hintDialog3 = (HintDialog3) manager.findFragmentByTag("my_hint_dialog");

        try {
            manager.executePendingTransactions();
            FragmentTransaction ft = null;
            if (hintDialog3 != null)
                ft = manager.beginTransaction();
            if (ft != null)
                ft.remove(hintDialog3).commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            String msg = "Double remove of error dialog fragment: " + hintDialog3;
        }

        instance = new HintDialog3();
        instance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        instance.setArguments(bundle);
        instance.show(manager, "my_hint_dialog");
        instance.setCancelable(true);
        return instance;
    }

}
