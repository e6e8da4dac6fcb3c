package com.mivaro.mobile.epa.creditcard.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.model.CreditAnnouncementModel;

public class CreditAnnouncementDialog extends DialogFragment {

    private CreditAnnouncementModel announcement;
    private View.OnClickListener confirmListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The window animation is set while the view is created, before the dialog is shown.
        Window window = getDialog().getWindow();
        if (window != null) {
            //应用运行时，设置窗口的样式
            window.setWindowAnimations(R.style.credit_card_anim_from_center);
        }

        View root = inflater.inflate(R.layout.creditcard_repayment_dialog_announcement, container, false);
        TextView title = (TextView) root.findViewById(R.id.credit_card_dialog_announcement_title);
        TextView content = (TextView) root.findViewById(R.id.credit_card_dialog_announcement_content);
        TextView confirm = (TextView) root.findViewById(R.id.credit_card_dialog_announcement_confirm);
        // Long content scrolls inside the TextView.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());

        // With no announcement, the layout's texts stay as they are.
        if (announcement != null) {
            title.setText(announcement.getNoticeTitle());

            // Null content is treated as empty text.
            String contentStr = announcement.getNoticeContent() == null ? "" : announcement.getNoticeContent();
            SpannableString stringBuilder = new SpannableString(contentStr);

            if (announcement.getTextStyleList() != null && announcement.getTextStyleList().size() > 0) {
                for (CreditAnnouncementModel.TextStyle textStyle : announcement.getTextStyleList()) {
                    if (!TextUtils.isEmpty(textStyle.getHighLightTxt())) {
                        // Only the first occurrence of each highlight text is coloured. Text not
                        // found in the content is skipped.
                        int start = contentStr.indexOf(textStyle.getHighLightTxt());
                        if (start >= 0) {
                            stringBuilder.setSpan(new ForegroundColorSpan(0xFFF24949), start, start + textStyle.getHighLightTxt().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }

            content.setText(stringBuilder);
        }

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss does not throw if state is already saved. The
                // listener runs after the dismiss.
                dismissAllowingStateLoss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });


        return root;
    }

    @Override
    public void onStart() {
        // Centered, full width. This is set before super.onStart(), which shows the dialog.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(layoutParams);
        super.onStart();
    }

    /**
     * The setters return this so they can be chained before show().
     */
    public CreditAnnouncementDialog setConfirmClickListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public CreditAnnouncementDialog show(FragmentManager fm) {
        // Shown with an empty tag.
        super.show(fm, "");
        return this;
    }

    public CreditAnnouncementDialog setAnnouncement(CreditAnnouncementModel model) {
        this.announcement = model;
        return this;
    }
}
