package com.mivaro.mobile.epa.account.myaccount.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * Two-button dialog. Each button dismisses it and then calls its listener; a null listener just
 * dismisses.
 */
public class WithdrawFaceDialog extends DialogFragment {

    private View.OnClickListener leftBtnClick;

    private View.OnClickListener rightBtnClick;

    public static WithdrawFaceDialog newInstance() {
        WithdrawFaceDialog dialog = new WithdrawFaceDialog();
        // Back key and outside touches don't close it; within this class only the two buttons do.
        dialog.setCancelable(false);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.withdraw_dialog_picker_list);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window animation must be set before the window is shown.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.withdraw_anim_from_center);
        }
        View v = inflater.inflate(R.layout.withdraw_face_dialog, container, false);
        TextView title = (TextView) v.findViewById(R.id.withdraw_face_dialog_title);
        TextView content = (TextView) v.findViewById(R.id.withdraw_face_dialog_content);
        Button left = (Button)v.findViewById(R.id.withdraw_face_dialog_left_btn);
        TextView right = (TextView) v.findViewById(R.id.withdraw_face_dialog_right_btn);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State-loss dismissal won't throw if the click comes after the activity saved its
                // state.
                dismissAllowingStateLoss();
                if (leftBtnClick != null) {
                    leftBtnClick.onClick(v);
                }
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (rightBtnClick != null) {
                    rightBtnClick.onClick(v);
                }
            }
        });

        return v;
    }

    @Override
    public void onStart() {
        // Applied before super.onStart shows the window: full width and centred.
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(p);
        super.onStart();
    }

    public WithdrawFaceDialog setLeftBtnClick(View.OnClickListener leftBtnClick) {
        this.leftBtnClick = leftBtnClick;
        return this;
    }

    public WithdrawFaceDialog setRightBtnClick(View.OnClickListener rightBtnClick) {
        this.rightBtnClick = rightBtnClick;
        return this;
    }

    /**
     * Shows with an empty tag and returns this for chaining.
     */
    public WithdrawFaceDialog show(FragmentManager manager) {
        super.show(manager, "");
        return this;
    }
}
