package com.mivaro.mobile.epa.mobilerecharge.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.epa.kits.view.MarqueeTextView;
import com.mivaro.mobile.epa.kits.view.crouton.Configuration;
import com.mivaro.mobile.epa.kits.view.crouton.Crouton;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.model.NoticeResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

public class NoticeBanner {

    /**
     * Only one banner at a time; showNotice hides the previous one first.
     */
    static Crouton noticeCrouton;

    public static NoticeDismissCallback dismissCallback;

    private static String clickStatistic;

    public interface NoticeDismissCallback {
        void onDismissed();
    }

    private static final Configuration BANNER_CONFIG = new Configuration.Builder()
            .setDuration(-1)
            .build();

    /**
     * An empty notice text shows nothing, but any previous banner is still hidden.
     */
    public static void showNotice(final Activity activity, final NoticeResponse notice, int style) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistic is sent on every click, even when activity or notice is null.
                if (!TextUtils.isEmpty(clickStatistic)) {
                    CustomStatisticsProxy.setCustomEventOnClick("clickno", clickStatistic);
                }

                if (activity == null || notice == null) {
                    return;
                }

                // Sent through LocalBroadcastManager, so only receivers in this process get it.
                Intent intent = new Intent("com.mivaro.mobile.epa.intent.action.PLUGIN_NOTICE_GOTO_HOST");
                intent.putExtra("code", notice.getResponseCode());
                intent.putExtra("msg", notice.getResponseMsg());
                intent.putExtra("noticeInfo", notice.getNoticeInfo());
                intent.putExtra("url", notice.getUrl());
                intent.putExtra("noticeTitle", notice.getNoticeTitle());
                intent.putExtra("businessName", "sjcz");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

            }
        };
        if (noticeCrouton != null) {
            noticeCrouton.hide();
            noticeCrouton = null;
        }
        // Reset on each show, so setClickStatistic must be called after showNotice to apply to the
        // new banner.
        clickStatistic = "";
        View customLayout = LayoutInflater.from(activity).inflate(R.layout.mobile_charge_view_notice, null);
        MarqueeTextView textView = (MarqueeTextView) customLayout.findViewById(R.id.textview_notice);
        ImageView delim = (ImageView) customLayout.findViewById(R.id.delete);
        if (!TextUtils.isEmpty(notice.getNoticeInfo())) {
            textView.setText(notice.getNoticeInfo());
            customLayout.setOnClickListener(clickListener);

            noticeCrouton = Crouton.make(activity, customLayout, style, BANNER_CONFIG);
            delim.setOnClickListener(new NoticeCloseClickListener());
            noticeCrouton.show();
        }

    }

    public static void hideNotice() {
        if (noticeCrouton != null) {
            noticeCrouton.hide();
            noticeCrouton = null;
        }
    }

    public static void setClickStatistic(String label) {
        clickStatistic = label;
    }
}
