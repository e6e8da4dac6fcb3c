package com.mivaro.mobile.epa.launcher.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.model.sdmbean.NoticeResponse;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * 首页公告显示详情
 */

public class HomeNoticeActivity extends BaseActivity {

    private TextView noticeTitle = null;
    private TextView noticeDivider = null;
    private TextView noticeContent = null;
    private NoticeResponse bean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        noticeTitle = (TextView) findViewById(R.id.notice_title);
        noticeDivider = (TextView) findViewById(R.id.divider);
        noticeContent = (TextView) findViewById(R.id.notice_content);
        setHeadTitle("公告详情");
        // The back button only finishes this screen.
        setHeadLeftBtn(R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
        // A missing "noticeBean" extra gives null, and initView then leaves the layout's default
        // texts.
        bean = (NoticeResponse) this.getIntent().getSerializableExtra("noticeBean");
        initView(bean);
    }

    private void initView(NoticeResponse noticeResponse) {
        if (noticeResponse == null) return;
        // An empty title or content leaves that view's existing text in place.
        if (!TextUtils.isEmpty(noticeResponse.getNoticeTitle())) {
            noticeTitle.setText(noticeResponse.getNoticeTitle());
        }
        if (!TextUtils.isEmpty(noticeResponse.getNoticeInfo())) {
            noticeContent.setText(noticeResponse.getNoticeInfo());
        }
    }
}
