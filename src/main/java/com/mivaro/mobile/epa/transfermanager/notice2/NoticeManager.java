package com.mivaro.mobile.epa.transfermanager.notice2;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.view.crouton.Configuration;
import com.mivaro.mobile.epa.kits.view.crouton.Crouton;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.model.notice.NoticeResponse;

/**
 * The notice banner of the transfer screens: the server's notice text over the given view group,
 * until the user closes it. A tap asks the host to open the notice's page.
 */
public class NoticeManager {

    /**
     * One banner at a time; show hides the previous one first.
     */
    static Crouton noticeCrouton;

    private static String clickTag;

    private static final Configuration BANNER_CONFIG = new Configuration.Builder()
            .setDuration(-1)
            .build();

    /**
     * An empty notice text shows nothing, but a previous banner is still hidden. The click tag is
     * reset, so setClickTag must come after show.
     */
    public static void show(final Activity activity, final NoticeResponse notice, int viewGroupResId) {
        if (noticeCrouton != null) {
            noticeCrouton.hide();
            noticeCrouton = null;
        }
        clickTag = "";
        if (notice == null || TextUtils.isEmpty(notice.getNoticeInfo())) {
            return;
        }
        View customLayout = LayoutInflater.from(activity).inflate(R.layout.transfer_manager_view_notice, null);
        TextView textView = (TextView) customLayout.findViewById(R.id.textview_notice);
        textView.setText(notice.getNoticeInfo());
        customLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(clickTag)) {
                    CustomStatisticsProxy.setCustomEventOnClick("clickno", clickTag);
                }
                Intent intent = new Intent("com.mivaro.mobile.epa.intent.action.PLUGIN_NOTICE_GOTO_HOST");
                intent.putExtra("code", notice.getCode());
                intent.putExtra("msg", notice.getMsg());
                intent.putExtra("noticeInfo", notice.getNoticeInfo());
                intent.putExtra("url", notice.getUrl());
                intent.putExtra("noticeTitle", notice.getNoticeTitle());
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            }
        });
        customLayout.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noticeCrouton != null) {
                    noticeCrouton.hide();
                    noticeCrouton = null;
                }
            }
        });
        noticeCrouton = Crouton.make(activity, customLayout, viewGroupResId, BANNER_CONFIG);
        noticeCrouton.show();
    }

    /**
     * The statistics label sent when the banner is tapped.
     */
    public static void setClickTag(String tag) {
        clickTag = tag;
    }
}
