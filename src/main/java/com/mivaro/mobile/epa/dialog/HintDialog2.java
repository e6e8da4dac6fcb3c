package com.mivaro.mobile.epa.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * 管理提示框；
 */
public class HintDialog2 extends DialogFragment {

    /**
     * Same contract as SessionManager, but built on framework fragments rather than the support
     * library.
     */
    private static HintDialog2 instance;
    private static Button leftButton;
    private static Button rightButton;
    private static TextView titleView;

    private static View.OnClickListener leftListener;
    private static View.OnClickListener rightListener;

    public static void dismissDialog() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    /**
     * The listener is consumed once by the next onCreateView. Setting it right after show still
     * applies, because the view is created when the asynchronous commit runs.
     */
    public static void setRightClickListener(View.OnClickListener clickListener) {
        rightListener = clickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_hot_line, container, false);
        // The arguments must be non-null. Missing int keys read as 0, which means unset, and this
        // class has no content style flags.
        Bundle data = getArguments();
        String content = data.getString("content");
        int contentColor = data.getInt("contentColor");
        String leftBtnTxt = data.getString("leftBtnTxt");
        String rightBtnTxt = data.getString("rightBtnTxt");
        String title = data.getString("title");
        int titleColor = data.getInt("titleColor");
        int titleImageID = data.getInt("titleImage");
        boolean titleBold = data.getBoolean("titleBold", false);
        boolean titleBlack = data.getBoolean("titleBlack", false);
        boolean leftGray = data.getBoolean("leftGray", false);

        if (!TextUtils.isEmpty(content)) {
            ((TextView) view.findViewById(R.id.dialog_myhint_content)).setText(content);
            if (contentColor != 0) {
                ((TextView) view.findViewById(R.id.dialog_myhint_content)).setTextColor(contentColor);
            }
        }

        leftButton = (Button) view.findViewById(R.id.dialog_leftbtn);
        rightButton = (Button) view.findViewById(R.id.dialog_rightbtn);

        titleView = (TextView) view.findViewById(R.id.dialog_myhint_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            // A color of 0 counts as unset. A non-zero title color also makes the title bold.
            if (titleColor != 0) {
                titleView.setTextColor(titleColor);
                titleView.getPaint().setFakeBoldText(true);
            } else {
                titleView.setTextColor(CommonUtils2.getAppColorById(R.color.colorprotocal));
            }
        } else {
            titleView.setVisibility(View.GONE);
        }

        // 处理标题图标
        int titleImageResId = data.getInt("titleImage");
        // 0 means no icon. Explicit bounds are needed for setCompoundDrawables. The icon sits
        // above the title.
        if (titleImageResId != 0) {
            Drawable drawable = getActivity().getResources().getDrawable(titleImageID);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            titleView.setCompoundDrawables(null, drawable, null, null);
        }

        if (!TextUtils.isEmpty(leftBtnTxt)) {
            leftButton.setText(leftBtnTxt);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        // With no caller listener, both buttons fall back to listeners that dismiss the current
        // instance.
        if (leftListener != null) {
            leftButton.setOnClickListener(leftListener);
        } else {
            leftButton.setOnClickListener(new LeftDismissListener(this));
        }
        // Reset so the listener applies to this dialog only.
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
            rightButton.setOnClickListener(new RightDismissListener(this));
        }
        rightListener = null;

        // A single visible button takes the single-button background. If both are hidden, the
        // right one gets it.
        if (leftButton.getVisibility() == View.GONE) {
            rightButton.setBackgroundResource(R.drawable.dialog_btn);
        } else if (rightButton.getVisibility() == View.GONE) {
            leftButton.setBackgroundResource(R.drawable.dialog_btn);
        }

        if (leftGray) {
            leftButton.setTextColor(CommonUtils2.getAppColorById(R.color.color_353D44));
        } else {
            leftButton.setTextColor(CommonUtils2.getAppColorById(R.color.selectpopwin_text_blue));
        }

        // Applied after the title color branch, so it overrides titleColor.
        if (titleBlack) {
            titleView.setTextColor(CommonUtils2.getAppColorById(R.color.color_BLACK));
        }

        if (titleBold) {
            titleView.getPaint().setFakeBoldText(true);
        }
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits with state loss to avoid throwing after onSaveInstanceState. In that case the
        // dialog may be lost on restore.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public static void setLeftClickListener(View.OnClickListener clickListener) {
        leftListener = clickListener;
    }

    public static HintDialog2 showHintDialog(FragmentManager fm, Bundle data, final boolean cancelable) {
        // The lookup casts, so this tag must only be used for HintDialog2 in this manager.
        HintDialog2 previous = (HintDialog2) fm.findFragmentByTag("my_hint_dialog");

        // Remove any previously shown dialog fragment with the same tag.
        try {
            // An IllegalStateException from running transactions, for example when called during
            // one, is swallowed so the new dialog is still shown.
            fm.executePendingTransactions();
            FragmentTransaction df = previous == null ? null : fm.beginTransaction();

            if (df != null) {
                df.remove(previous).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            String tag = "Double remove of error dialog fragment: " + previous;
        }

        instance = new HintDialog2();
        instance.setStyle(STYLE_NO_FRAME, R.style.dialog);
        instance.setArguments(data);
        instance.show(fm, "my_hint_dialog");
        instance.setCancelable(cancelable);
        return instance;
    }

    /**
     * 显示实名认证提示框；
     */
    public static void showRealNameDialog(FragmentManager fm, boolean cancelable, View.OnClickListener rightClickListener) {
        Bundle data = new Bundle();
        data.putString("title", "实名认证");
        data.putInt("titleColor", Color.BLACK);
        data.putString("content", "为了您更好地享受恒远钱包服务，请您先完成实名认证");
        data.putString("leftBtnTxt", "稍后再说");
        data.putString("rightBtnTxt", "去实名认证");
        // Shown as cancelable first, then overridden with the caller's value. Only the right
        // listener is set; the left button dismisses.
        showHintDialog(fm, data, true).setCancelable(cancelable);
        setRightClickListener(rightClickListener);
    }
}
