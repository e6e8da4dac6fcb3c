package com.mivaro.mobile.epa.launcher.mypage;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * 实现功能：我的页面金融更多页
 */
public class MyPageFinanceMoreActivity extends BaseActivity {
    /**
     * 更多列表Ui
     */
    private LinearLayout moreFinanceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the header and list lookups, because both search this
        // content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypage_finance_more);
        setHeadView();
        initData();
    }

    private void setHeadView() {
        setHeadTitle(R.string.mypage_finance_more_title);
        setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back button only closes this page; the empty string is passed through to the
                // header helper as is.
                finish();
            }
        }, "");
        // The right header button is shown, but its click handler does nothing.
        setHeadRightBtn(R.string.mypage_finance_more_my, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initData() {
        moreFinanceList = (LinearLayout) findViewById(R.id.more_finance_list);
        // The list always starts empty, whatever children the layout declares.
        moreFinanceList.removeAllViews();
    }
}
