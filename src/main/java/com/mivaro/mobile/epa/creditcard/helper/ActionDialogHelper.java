package com.mivaro.mobile.epa.creditcard.helper;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.creditcard.model.NoticeBean;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * The notice line at the top of a credit card page: tapping it opens the notice's page, and the
 * page's noticeCallback hears when the line comes or goes so it can lay itself out again.
 */
public class ActionDialogHelper {

    public interface OnActionListener {
        void onRetry();
    }

    /**
     * The page showing a notice now, told when its notice line changes.
     */
    public static OnActionListener noticeCallback;

    private static final String TAG = "creditcard_notice";

    /**
     * Shows the notice's text as the first line of the container (a notice shown before is
     * replaced). A notice without text shows nothing.
     */
    public static void showNotice(final Activity activity, final NoticeBean notice, int containerId) {
        if (activity == null || notice == null || TextUtils.isEmpty(notice.getNoticeInfo())) {
            return;
        }
        View container = activity.findViewById(containerId);
        if (!(container instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) container;
        View old = group.findViewWithTag(TAG);
        if (old != null) {
            group.removeView(old);
        }
        TextView line = new TextView(activity);
        line.setTag(TAG);
        line.setText(notice.getNoticeInfo());
        line.setTextColor(Color.parseColor("#ff6600"));
        line.setBackgroundColor(Color.parseColor("#fff6e5"));
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        line.setPadding(pad, pad, pad, pad);
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(notice.getUrl())) {
                    EpaCommonUtils.gotoPage(activity, notice.getUrl());
                }
            }
        });
        group.addView(line, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (noticeCallback != null) {
            noticeCallback.onRetry();
        }
    }

    /**
     * Counts that a notice was shown.
     */
    public static void sendNoticeStatistics(String name) {
        CustomStatisticsProxy.setCustomEventOnClick("clickno", name);
    }
}
