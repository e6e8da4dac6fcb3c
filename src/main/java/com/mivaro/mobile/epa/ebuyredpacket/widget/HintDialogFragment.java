package com.mivaro.mobile.epa.ebuyredpacket.widget;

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

import com.mivaro.mobile.epa.ebuyredpacket.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

/**
 * Only one hint dialog is shown at a time, under the tag "my_hint_dialog". The static instance
 * points to the most recently shown one.
 */
public class HintDialogFragment extends DialogFragment {

    private static HintDialogFragment instance;


    private static TextView titleView;

    private static Button leftButton;

    private static Button rightButton;


    /**
     * These must be set before the dialog view is created. onCreateView reads them once and then
     * nulls them, so each applies to a single dialog only.
     */
    private static View.OnClickListener rightClickListener;
    private static View.OnClickListener leftClickListener;


    public static void setLeftClickListener(View.OnClickListener leftClickListener) {
        HintDialogFragment.leftClickListener = leftClickListener;
    }

    public static void setRightClickListener(View.OnClickListener rightClickListener) {
        HintDialogFragment.rightClickListener = rightClickListener;
    }

    /**
     * dismiss instance
     */
    public static void dismissInstance() {
        if (null != instance) {
            // Allowing state loss lets this run after the activity has saved its state without
            // throwing.
            instance.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.erp_dialog_hot_line, container, false);

        // The arguments come from showHintDialog, so the Bundle passed there must not be null.
        Bundle data = getArguments();
        String content = data.getString("content");
        int contentColor = data.getInt("contentColor");
        String leftBtnTxt = data.getString("leftBtnTxt");
        String rightBtnTxt = data.getString("rightBtnTxt");
        String title = data.getString("title");
        int titleColor = data.getInt("titleColor");
        int titleImage = data.getInt("titleImage");
        boolean boldTitle = data.getBoolean("titleBold", false);
        boolean blackTitle = data.getBoolean("titleBlack", false);
        boolean grayLeft = data.getBoolean("leftGray", false);

        if (!TextUtils.isEmpty(content)) {
            ((TextView) dialogView.findViewById(R.id.dialog_myhint_content)).setText(content);
            // 0 means the layout's default colour is kept.
            if (contentColor != 0) {
                ((TextView) dialogView.findViewById(R.id.dialog_myhint_content)).setTextColor(contentColor);
            }
        }

        leftButton = (Button) dialogView.findViewById(R.id.dialog_leftbtn);
        rightButton = (Button) dialogView.findViewById(R.id.dialog_rightbtn);

        titleView = (TextView) dialogView.findViewById(R.id.dialog_myhint_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            // A custom title colour also turns on fake bold.
            if (titleColor != 0) {
                titleView.setTextColor(titleColor);
                titleView.getPaint().setFakeBoldText(true);
            } else {
                titleView.setTextColor(ResUtil.getColor(getActivity(), R.color.colorprotocal));
            }

        } else {
            titleView.setVisibility(View.GONE);
        }

        // 0 means no title image.
        if (0 != data.getInt("titleImage")) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getResources().getDrawable(titleImage), null, null);
        }

        if (!TextUtils.isEmpty(leftBtnTxt)) {
            leftButton.setText(leftBtnTxt);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }


        //增加判空，如果没设置监听，就执行默认监听代码
        if (null != leftClickListener) {
            leftButton.setOnClickListener(leftClickListener);

        } else {
            leftButton.setOnClickListener(new LeftButtonClickListener(this));
        }
        //清除静态变量上的指针指向
        leftClickListener = null;
        //RightButton 设置逻辑
        if (!TextUtils.isEmpty(rightBtnTxt)) {
            rightButton.setText(rightBtnTxt);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            //隐藏逻辑
            rightButton.setVisibility(View.GONE);
        }
        //增加判空，如果没设置监听，就执行默认监听代码
        if (null != rightClickListener) {
            rightButton.setOnClickListener(rightClickListener);
        } else {
            rightButton.setOnClickListener(new RightButtonClickListener(this));
        }
        //清除静态变量上的指针指向
        rightClickListener = null;




        // When only one button is visible, it gets the single-button background. If both are
        // hidden, the right one gets it.
        if ((leftButton.getVisibility() == View.GONE)) {
            rightButton.setBackgroundResource(R.drawable.erp_dialog_btn);

        } else if (rightButton.getVisibility() == View.GONE) {

            leftButton.setBackgroundResource(R.drawable.erp_dialog_btn);
        }


        if (grayLeft) {
            leftButton.setTextColor(ResUtil.getColor(getActivity(), R.color.color_353D44));
        } else {
            leftButton.setTextColor(ResUtil.getColor(getActivity(), R.color.selectpopwin_text_blue));
        }


        // Applied after titleColor, so titleBlack wins over it.
        if (blackTitle) {
            titleView.setTextColor(ResUtil.getColor(getActivity(), R.color.color_BLACK));
        }

        if (boldTitle) {
            titleView.getPaint().setFakeBoldText(true);
        }
        return dialogView;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with state loss avoids an exception when this is called after
        // onSaveInstanceState. A dialog added this way may be lost if that state is restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public static HintDialogFragment showHintDialog(FragmentManager manager, Bundle data) {
        return showHintDialog(manager, data, true);
    }

    public static HintDialogFragment showHintDialog(FragmentManager manager, Bundle data,boolean cancelable) {
        HintDialogFragment lastDialog = null;

        // An IllegalStateException from flushing or removing the old dialog is only logged, and
        // the new dialog is still shown.
        try {
            manager.executePendingTransactions();
            lastDialog = (HintDialogFragment) manager.findFragmentByTag("my_hint_dialog");
            FragmentTransaction ft = null;
            if (lastDialog != null) {
                ft = manager.beginTransaction();
            }
            if (ft != null) {
                ft.remove(lastDialog).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of error dialog fragment: " + lastDialog);
        }
        //new dialog
        HintDialogFragment fragment = new HintDialogFragment();
        fragment.setStyle(STYLE_NO_FRAME, R.style.dialog);
        //change the global instance
        instance = fragment;
        instance.setArguments(data);
        instance.show(manager, "my_hint_dialog");
        // setCancelable also updates a dialog that already exists, so calling it after show still
        // applies.
        instance.setCancelable(cancelable);
        return instance;
    }

    public static void showWithButtons(String content, String leftString, String rightString, View.OnClickListener leftClickListener, View.OnClickListener rightClickListener, FragmentManager fragmentManager, boolean isCanaleled) {
        Bundle bundle = new Bundle();
        bundle.putString("rightBtnTxt", rightString);
        bundle.putString("leftBtnTxt", leftString);
        bundle.putString("content", content);

        // Set before showHintDialog so that onCreateView of the new dialog picks them up.
        HintDialogFragment.setRightClickListener(rightClickListener);
        HintDialogFragment.setLeftClickListener(leftClickListener);
        HintDialogFragment.showHintDialog(fragmentManager, bundle, isCanaleled);
    }

    /**
     * 显示未实名认证弹窗
     */
    public static void showRealNameAuthDialog(FragmentManager fragmentManager, boolean isCancel, View.OnClickListener isLeft, View.OnClickListener isRight) {
        Bundle bundle = new Bundle();
        bundle.putString("title","实名认证");
        // A non-zero titleColor also makes the title bold.
        bundle.putInt("titleColor",Color.BLACK);
        bundle.putString("content","为了您更好的享受星河金融服务，请您先完成实名认证");
        bundle.putString("leftBtnTxt","稍后再说");
        bundle.putString("rightBtnTxt","去实名认证");
        HintDialogFragment.showHintDialog(fragmentManager, bundle).setCancelable(isCancel);

        HintDialogFragment.setRightClickListener(isLeft);
        HintDialogFragment.setLeftClickListener(isRight);

    }
}
