package com.mivaro.mobile.epa.bankcard.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.bankcard.model.NoticeInfo;

import java.lang.ref.WeakReference;

/**
 * The notice line shown over the top of a bank card screen. One is shown at a time; resumeNotice
 * takes it away before the screen asks for notices again.
 */
public class NoticeBar {

    private static WeakReference<TextView> shown;

    public static void showNotice(Activity activity, NoticeInfo noticeInfo, View.OnClickListener listener) {
        resumeNotice();
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof FrameLayout)) {
            return;
        }
        TextView bar = new TextView(activity);
        bar.setText(noticeInfo.getNoticeInfo());
        bar.setTextColor(Color.parseColor("#ff6600"));
        bar.setBackgroundColor(Color.parseColor("#fff6e5"));
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        bar.setOnClickListener(listener);
        ((FrameLayout) content).addView(bar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        shown = new WeakReference<TextView>(bar);
    }

    public static void resumeNotice() {
        TextView bar = shown == null ? null : shown.get();
        if (bar != null && bar.getParent() instanceof ViewGroup) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
        shown = null;
    }
}
