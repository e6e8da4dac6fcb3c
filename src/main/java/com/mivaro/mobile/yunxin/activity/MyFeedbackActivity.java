package com.mivaro.mobile.yunxin.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.PushMessageViewAdapter;
import com.mivaro.mobile.yunxin.activity.fragment.FeedbackListFragment;
import com.mivaro.mobile.yunxin.ui.base.BackHandledInterface;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's feedback in three tabs. Index 0 is all feedback, 1 is finished and 2 is
 * accepted. The titles, indicators and fragments share this index order.
 */
public class MyFeedbackActivity extends SuningBaseActivity implements BackHandledInterface, View.OnClickListener {
    private TextView mMonthExcellentList;
    private ViewPager mFeedbackPages;
    private List<TextView> mTabTitleList = new ArrayList<>();
    private List<View> mTabIndicatorList = new ArrayList<>();
    private int mCurrentPosition = 0;
    private List<YunxinBaseFragment> mFragmentList = new ArrayList<>();

    private void initTabLayout() {
        TextView firstTab = (TextView) findViewById(R.id.first_tab_title);
        // The pager does not report the initial page to onPageSelected, so the first tab is marked
        // selected by hand to match page 0.
        firstTab.setSelected(true);
        mTabTitleList.add(firstTab);
        TextView secondTab = (TextView) findViewById(R.id.second_tab_title);
        mTabTitleList.add(secondTab);
        TextView thirdTab = (TextView) findViewById(R.id.third_tab_title);
        mTabTitleList.add(thirdTab);

        View firstIndicator = findViewById(R.id.first_tab_indicator);
        firstIndicator.setSelected(true);
        mTabIndicatorList.add(firstIndicator);
        mTabIndicatorList.add(findViewById(R.id.second_tab_indicator));
        mTabIndicatorList.add(findViewById(R.id.third_tab_indicator));
        // Only titles get click listeners. Indicators just follow the title state.
        for (TextView title : mTabTitleList) {
            title.setOnClickListener(this);
        }
    }

    private void initView() {
        View header = findViewById(R.id.base_view_header);
        header.setBackgroundResource(android.R.color.white);

        LinearLayout backBtn = (LinearLayout) findViewById(R.id.btn_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);

        TextView titleTv = (TextView) findViewById(R.id.title);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.feedback_my));

        TextView monthExcellentListTv = (TextView)findViewById(R.id.enter_month_excellent_list);
        // Underlines the link text. Anti-aliasing keeps the underlined glyphs smooth.
        monthExcellentListTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        monthExcellentListTv.getPaint().setAntiAlias(true);
        monthExcellentListTv.setOnClickListener(this);

        initTabLayout();

        initViewPager();
    }

    private void initViewPager() {
        // No status is set here, so this list keeps the fragment's default status. Its position is
        // index 0.
        FeedbackListFragment fragmentAll = new FeedbackListFragment(this);
        mFragmentList.add(fragmentAll);
        FeedbackListFragment fragmentFinished = new FeedbackListFragment(this);
        fragmentFinished.setFeedbackStatus(FeedbackListFragment.FeedbackStatusType.FINISH);
        mFragmentList.add(fragmentFinished);
        FeedbackListFragment fragmentFollowing = new FeedbackListFragment(this);
        fragmentFollowing.setFeedbackStatus(FeedbackListFragment.FeedbackStatusType.ACCEPT);
        mFragmentList.add(fragmentFollowing);
        mFeedbackPages = (ViewPager) findViewById(R.id.feedback_pages);
        // Fragment order must match the tab order used in onClick.
        PushMessageViewAdapter adapter = new PushMessageViewAdapter(getFragmentManager()) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public YunxinBaseFragment getItem(int position) {
                return mFragmentList.get(position);
            }
        };
        mFeedbackPages.setAdapter(adapter);
        mFeedbackPages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mFeedbackPages.setCurrentItem(mCurrentPosition);
    }

    private void selectPage(int position) {
        // Positions outside the three tabs are ignored.
        if (position >= 0 && position < mTabTitleList.size()) {
            if (position != mCurrentPosition) {
                mFeedbackPages.setCurrentItem(position, true);
            }
        }
    }

    /**
     * Must run before mCurrentPosition is updated. The old index is read from it to clear the
     * previous tab.
     */
    private void selectTab(int position) {
        if (position >= 0 && position < mTabTitleList.size()) {
            if (position != mCurrentPosition) {
                mTabTitleList.get(position).setSelected(true);
                mTabIndicatorList.get(position).setSelected(true);
                mTabTitleList.get(mCurrentPosition).setSelected(false);
                mTabIndicatorList.get(mCurrentPosition).setSelected(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yx_activity_my_feedback, true);
        initView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();

        } else if (id == R.id.enter_month_excellent_list) {
            ActivityJumpUtils.jumpPageRouter(that, YunxinChatConfig.getInstance(that).getFeedbackGoodAdviceUrl());

        } else if (id == R.id.first_tab_title) {
            // Tab state goes first, then the page, then the stored index. Updating the index
            // earlier would leave the old tab highlighted.
            selectTab(0);
            selectPage(0);
            mCurrentPosition = 0;

        } else if (id == R.id.second_tab_title) {
            selectTab(1);
            selectPage(1);
            mCurrentPosition = 1;

        } else if (id == R.id.third_tab_title) {
            selectTab(2);
            selectPage(2);
            mCurrentPosition = 2;
        }
    }

    @Override
    public void setSelectedFragment(YunxinBaseFragment selectedFragment) {

    }

    @Override
    public String getStatisticsTitle() {
        return "意见反馈列表";
    }
}
