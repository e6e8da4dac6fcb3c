package com.mivaro.mobile.epa.epascan.view.a;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.mivaro.mobile.epa.epascan.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * Keeps the latest dialog, its listeners and its views in static fields shared by every instance.
 */
public class HintDialogFragment extends DialogFragment {


    private static HintDialogFragment current;
    private static View.OnClickListener leftListener;
    private static View.OnClickListener rightListener;
    private static Button leftButton;
    private static Button rightButton;
    private static TextView titleView;

    /**
     * Title, content and button texts are fixed. Callers choose only cancelability and the
     * listeners, and a null listener falls back to dismissing.
     */
    public static void showHintDialog(FragmentManager fm,boolean isCancel, View.OnClickListener rightListener, View.OnClickListener leftListener) {

        Bundle bundle = new Bundle();
        bundle.putString("title", "实名认证");
        bundle.putInt("titleColor",0xff000000);
        bundle.putString("content", "为了您更好地享受示例服务，请您先完成实名认证");
        bundle.putString("leftBtnTxt", "稍后再说");
        bundle.putString("rightBtnTxt", "去实名认证");
        String dialogTag = "my_hint_dialog";
        // Any dialog under the same tag is removed before the new one is added.
        HintDialogFragment hint = null;

        try {
            fm.executePendingTransactions();
            hint = (HintDialogFragment) fm.findFragmentByTag(dialogTag);
            FragmentTransaction ft = null;
            if (hint != null) {
                ft = fm.beginTransaction();
            }
            if (ft != null) {
                ft.remove(hint).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            // A failed removal is only logged, and the new dialog is still shown.
            LogUtils.w("Double remove of error dialog fragment: " + hint);
        }
        hint = new HintDialogFragment();
        hint.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.epasc_dialog);
        current = hint;
        current.setArguments(bundle);
        current.show(fm, dialogTag);
        // The second call wins: the dialog is cancelable only when isCancel is true.
        current.setCancelable(true);
        current.setCancelable(isCancel);
        // These are set after show() but still reach onCreateView, because the committed
        // transaction runs later. onCreateView then clears them, so they serve one dialog only.
        HintDialogFragment.rightListener = rightListener;
        HintDialogFragment.leftListener = leftListener;
    }

    /**
     * Targets the most recently shown hint, because current is never cleared.
     */
    public static void dismissHint() {
        if (current != null) {
            current.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epasc_dialog_myhint, container, false);
        Bundle bundle = getArguments();
        String content = bundle.getString("content");
        // Keys missing from the bundle read as 0 or false, and the checks below treat those as
        // unset.
        int contentColor = bundle.getInt("contentColor");
        String leftBtnTxt = bundle.getString("leftBtnTxt");
        String rightBtnTxt = bundle.getString("rightBtnTxt");
        String title = bundle.getString("title");
        int titleColor = bundle.getInt("titleColor");
        int titleImage = bundle.getInt("titleImage");
        boolean isTitleBold = bundle.getBoolean("titleBold", false);
        boolean isBlack = bundle.getBoolean("titleBlack", false);
        boolean isLeftGray = bundle.getBoolean("leftGray", false);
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
            // A non-zero title color also makes the title bold. Without one, the title is blue.
            if (titleColor != 0) {
                titleView.setTextColor(titleColor);
                titleView.getPaint().setFakeBoldText(true);
            } else {
                titleView.setTextColor(Color.parseColor("#ff3399ff"));
            }
        } else {
            titleView.setVisibility(View.GONE);
        }
        int bitImage=bundle.getInt("titleImage");
        if (bitImage != 0) {
            Drawable logo = getActivity().getResources().getDrawable(titleImage);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, logo, null, null);
        }
        if (!TextUtils.isEmpty(leftBtnTxt)) {
            leftButton.setText(leftBtnTxt);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        if (leftListener != null)
            leftButton.setOnClickListener(leftListener);
        else
            leftButton.setOnClickListener(new LeftDismissListener(this));
        // Cleared so that a later dialog with no listener gets the default dismiss.
        leftListener = null;
        if (!TextUtils.isEmpty(rightBtnTxt)) {
            rightButton.setText(rightBtnTxt);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        if (rightListener != null)
            rightButton.setOnClickListener(rightListener);
        else
            rightButton.setOnClickListener(new RightDismissListener(this));
        rightListener = null;
        // When only one button is visible, it gets the single-button background.
        if (leftButton.getVisibility() == View.GONE)
            rightButton.setBackgroundResource(R.drawable.epasc_dialog_btn);
        else if (rightButton.getVisibility() == View.GONE)
            leftButton.setBackgroundResource(R.drawable.epasc_dialog_btn);
        if (!isLeftGray){
            leftButton.setTextColor(Color.parseColor("#228FFF"));
        }else {
            leftButton.setTextColor(Color.parseColor("#353D44"));
        }

        // These run after the title color is set, so they override both titleColor and the blue
        // default.
        if (isBlack) {
            titleView.setTextColor(Color.BLACK);
        }
        if (isTitleBold) {
            titleView.getPaint().setFakeBoldText(true);
        }
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
