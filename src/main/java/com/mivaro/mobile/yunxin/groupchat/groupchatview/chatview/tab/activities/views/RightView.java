package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.activities.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;

public class RightView extends LinearLayout {

    public RightView(Context context) {
        super(context);
    }

    public RightView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds one 3dp dot per activity, plus one more when a live view is included. Fewer than 2
     * activities adds nothing. Repeated calls append further dots. For example, 3 activities with
     * a live view give 4 dots.
     */
    public void init(int activityCount, boolean isAddLiveView) {
        if (activityCount < 2) {
            return;
        }
        if (isAddLiveView) {
            activityCount += 1;
        }
        int size = DimenUtils.dip2px(getContext(), 3);
        for (int i = 0; i < activityCount; i++) {
            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.topMargin = size;
            textView.setGravity(Gravity.CENTER);
            // && binds tighter than ||. The first dot, or the first two with a live view, gets the
            // dark circle, and the rest get the light one.
            if (isAddLiveView && i < 2 || !isAddLiveView && i < 1) {
                ViewUtils.setBackgroundDrawable(textView, ContextCompat.getDrawable(getContext(), R.drawable.bg_circle_999999));
            } else {
                ViewUtils.setBackgroundDrawable(textView, ContextCompat.getDrawable(getContext(), R.drawable.bg_circle_d8d8d8));
            }
            textView.setLayoutParams(layoutParams);
            addView(textView);
        }
    }
}
