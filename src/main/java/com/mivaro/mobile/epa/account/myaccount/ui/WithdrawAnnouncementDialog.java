package com.mivaro.mobile.epa.account.myaccount.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.model.DialogTipsModel;

/**
 * Notice dialog that back and outside touches can't cancel. Within this class, only the confirm
 * button dismisses it.
 */
public final class WithdrawAnnouncementDialog extends DialogFragment {

    private View.OnClickListener mConfirmClickListener;

    private DialogTipsModel mAnnouncementModel;

    /**
     * Call setAnnouncementModel before show, because the model is read only in onCreateView.
     */
    public static WithdrawAnnouncementDialog newInstance() {
        WithdrawAnnouncementDialog dialog = new WithdrawAnnouncementDialog();
        dialog.setCancelable(false);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.withdraw_dialog_picker_list);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window animation is set here, before onStart shows the window.
        final Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.withdraw_anim_from_center);
        }
        final View view
                = inflater.inflate(R.layout.withdraw_dialog_announcement, container, false);
        TextView title
                = (TextView) view.findViewById(R.id.withdraw_dialog_announcement_title);
        TextView content
                = (TextView) view.findViewById(R.id.withdraw_dialog_announcement_content);
        TextView confirm
                = (TextView) view.findViewById(R.id.withdraw_dialog_announcement_confirm);

        // Lets long notice content scroll inside its TextView.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Without a model, the layout's default title and content stay.
        if (mAnnouncementModel != null) {
            title.setText(mAnnouncementModel.noticeTitle);
            content.setText(mAnnouncementModel.noticeContent);
        }

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then calls the listener. The state-loss variant avoids an
                // IllegalStateException if the click comes after state is saved.
                dismissAllowingStateLoss();
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onClick(v);
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        // Set before super.onStart shows the window, making it full width and centred.
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(p);
        super.onStart();
    }

    public WithdrawAnnouncementDialog setAnnouncementModel(DialogTipsModel mAnnouncementModel) {
        this.mAnnouncementModel = mAnnouncementModel;
        return this;
    }

    public WithdrawAnnouncementDialog setConfirmClickListener(View.OnClickListener listener) {
        this.mConfirmClickListener = listener;
        return this;
    }

    public WithdrawAnnouncementDialog show(FragmentManager manager) {
        super.show(manager, "");
        return this;
    }
}
