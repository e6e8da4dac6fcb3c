package com.mivaro.mobile.epa.lifepaycost.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.view.crouton.Configuration;
import com.mivaro.mobile.epa.kits.view.crouton.Crouton;
import com.mivaro.mobile.epa.lifepaycost.model.NoticeBean;
import com.mivaro.mobile.epa.lifepaycost.util.PageRouterHelper;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * The notice line of the life payment home: the notice's title at the top of the given view
 * group until the page clears it; a tap opens the notice's link and counts the click under the
 * statistics text the page gave.
 */
public class NoticeViewUtil {

    private static Crouton noticeView;

    private static String noticeText = "";

    public static void showNotice(final Activity activity, final NoticeBean notice, int viewGroupResId) {
        clearNotice();
        noticeText = "";
        TextView line = new TextView(activity);
        line.setText(notice.getAname());
        line.setTextColor(Color.parseColor("#ff6600"));
        line.setBackgroundColor(Color.parseColor("#fff6e5"));
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        line.setPadding(pad, pad, pad, pad);
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(noticeText)) {
                    CustomStatisticsProxy.setCustomEventOnClick("clickno", noticeText);
                }
                if (!TextUtils.isEmpty(notice.getUrl())) {
                    PageRouterHelper.route(activity, notice.getUrl());
                }
            }
        });
        noticeView = Crouton.make(activity, line, viewGroupResId,
                new Configuration.Builder().setDuration(Configuration.DURATION_INFINITE).build());
        noticeView.show();
    }

    public static void showNoticeText(String text) {
        noticeText = text;
    }

    public static void clearNotice() {
        if (noticeView != null) {
            noticeView.hide();
            noticeView = null;
        }
    }
}
