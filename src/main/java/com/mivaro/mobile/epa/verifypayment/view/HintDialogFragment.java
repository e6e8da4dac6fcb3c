/*
 * Shows a one- or two-button hint dialog and hands click listeners to it through static fields.
 * showHintDialog stores the listeners, removes any dialog already shown under the same tag, then
 * adds a new one. onCreateView later reads the arguments, binds the listeners and clears them.
 * Because the listeners, views and current instance are static, a second call replaces the first
 * call's listeners if the first view has not been built yet, and dismissDialog acts on the latest
 * instance only.
 */
package com.mivaro.mobile.epa.verifypayment.view;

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
import com.mivaro.mobile.epa.verifypayment.R;

public class HintDialogFragment extends DialogFragment {
    private static HintDialogFragment instance;

    private static View.OnClickListener rightClickListener;
    private static View.OnClickListener leftClickListener;
    private static TextView titleView;

    private static Button leftButton;
    private static Button rightButton;


    public static void showHintDialog(String content, String leftBtnTxt, String rightBtnTxt, View.OnClickListener leftClickListener, View.OnClickListener rightClickListener, FragmentManager fm, boolean cancelable) {
        Bundle bdl = new Bundle();
        bdl.putString("rightBtnTxt", rightBtnTxt);
        bdl.putString("leftBtnTxt", leftBtnTxt);
        bdl.putString("content", content);
        HintDialogFragment.rightClickListener = rightClickListener;
        HintDialogFragment.leftClickListener = leftClickListener;

        // Now check if a dialog is already being shown
        HintDialogFragment ed = null;
        // Pending transactions run first so that a dialog added moments ago is visible to
        // findFragmentByTag and gets removed. An IllegalStateException from this cleanup is only
        // logged, and the new dialog is still shown.
        try {
            fm.executePendingTransactions();
            ed = (HintDialogFragment) fm.findFragmentByTag("my_hint_dialog");
            if (ed != null) {
                fm.beginTransaction().remove(ed).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of error dialog fragment: " + ed);
        }

        // Create and show the dialog.
        HintDialogFragment newFragment = new HintDialogFragment();
        newFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.vp_dialog_verify_pwd_dialog);
        instance = newFragment;
        instance.setArguments(bdl);
        instance.show(fm, "my_hint_dialog");
        // show only commits a transaction, so this setting is in place before the dialog is
        // created.
        instance.setCancelable(cancelable);
    }

    /**
     * Does nothing when no dialog has been shown. Otherwise it dismisses the most recent one, even
     * after state has been saved.
     */
    public static void dismissDialog() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.vp_dialog_hot_line, container, false);
        TextView hotLineTxt;
        Bundle bdl = getArguments();
        String content = bdl.getString("content");
        // Keys never put in the Bundle read back as 0, false or null, so the matching style steps
        // below are skipped. showHintDialog puts only the content and the two button labels.
        int contentColor = bdl.getInt("contentColor");
        String leftBtnTxt = bdl.getString("leftBtnTxt");
        String rightBtnTxt = bdl.getString("rightBtnTxt");
        String title = bdl.getString("title");
        int titleColor = bdl.getInt("titleColor");
        int titleImage = bdl.getInt("titleImage");
        boolean bold = bdl.getBoolean("titleBold", false);
        boolean titleBlack = bdl.getBoolean("titleBlack", false);
        boolean leftGray = bdl.getBoolean("leftGray", false);

        if (!TextUtils.isEmpty(content)) {
            hotLineTxt = (TextView) v.findViewById(R.id.dialog_myhint_content);
            hotLineTxt.setText(content);
            //获取颜色
            if(contentColor!=0){
                hotLineTxt.setTextColor(contentColor);
            }
        }
        //查找button
         HintDialogFragment.leftButton = (Button) v.findViewById(R.id.dialog_leftbtn);
         HintDialogFragment.rightButton = (Button) v.findViewById(R.id.dialog_rightbtn);
         HintDialogFragment.titleView = (TextView) v.findViewById(R.id.dialog_myhint_title);

        if (!TextUtils.isEmpty(title)) {
            HintDialogFragment.titleView.setText(title);
            HintDialogFragment.titleView.setVisibility(View.VISIBLE);
            if(titleColor!=0){
                HintDialogFragment.titleView.setTextColor(titleColor);
                // A custom title color also turns on fake bold. Without one, the title takes the
                // vp_color_protocal color.
                HintDialogFragment.titleView.getPaint().setFakeBoldText(true);
            }else{
                HintDialogFragment.titleView.setTextColor(ResUtil.getColor(getActivity(), R.color.vp_color_protocal));
            }
        }else{
            HintDialogFragment.titleView.setVisibility(View.GONE);
        }

        if(bdl.getInt("titleImage") != 0) {
            // A non-zero titleImage is used as a drawable resource drawn above the title text.
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getResources().getDrawable(titleImage), null, null);
        }
        
        if (!TextUtils.isEmpty(leftBtnTxt)) {
            HintDialogFragment.leftButton.setText(leftBtnTxt);
            HintDialogFragment.leftButton.setVisibility(View.VISIBLE);
        } else {
            HintDialogFragment.leftButton.setVisibility(View.GONE);
        }

        if (HintDialogFragment.leftClickListener != null) {
            HintDialogFragment.leftButton.setOnClickListener(HintDialogFragment.leftClickListener);
        } else {
            HintDialogFragment.leftButton.setOnClickListener(new LeftDismissListener(this));
        }
        // Clearing the static listener means a later onCreateView falls back to the dismiss-only
        // listener unless showHintDialog is called again.
        HintDialogFragment.leftClickListener = null;
        if (!TextUtils.isEmpty(rightBtnTxt)) {
            HintDialogFragment.rightButton.setText(rightBtnTxt);
            HintDialogFragment.rightButton.setVisibility(View.VISIBLE);
        } else {
            HintDialogFragment.rightButton.setVisibility(View.GONE);
        }

        if (HintDialogFragment.rightClickListener != null) {
            HintDialogFragment.rightButton.setOnClickListener(HintDialogFragment.rightClickListener);
        } else {
            HintDialogFragment.rightButton.setOnClickListener(new RightDismissListener(this));
        }
        HintDialogFragment.rightClickListener = null;

        // When the left button is hidden, the right button gets the single-button vp_dialog_btn
        // background; when only the right is hidden, the left gets it. For example, an empty left
        // label hides the left button, so the right one takes that background. With both buttons
        // visible, neither background changes.
        if(HintDialogFragment.leftButton.getVisibility()==View.GONE){
            HintDialogFragment.rightButton.setBackgroundResource(R.drawable.vp_dialog_btn);
        }else{
            if(HintDialogFragment.rightButton.getVisibility()==View.GONE){
                HintDialogFragment.leftButton.setBackgroundResource(R.drawable.vp_dialog_btn);
            }
        }
        if(leftGray){
            HintDialogFragment.leftButton.setTextColor(ResUtil.getColor(getActivity(), R.color.vp_color_353D44));
        }else{
            HintDialogFragment.leftButton.setTextColor(ResUtil.getColor(getActivity(), R.color.selectpopwin_text_blue));
        }
        // Runs after the title color was chosen above, so titleBlack overrides both the custom and
        // the default title color.
        if(titleBlack){
            HintDialogFragment.titleView.setTextColor(ResUtil.getColor(getActivity(), R.color.vp_color_black));
        }
        if(bold){
            HintDialogFragment.titleView.getPaint().setFakeBoldText(true);
        }
        return v;
    }

    /**
     * commitAllowingStateLoss lets the dialog be added after the host has saved its state, without
     * the IllegalStateException a plain commit would throw. The dialog may then be lost if that
     * state is restored.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
