package com.mivaro.mobile.epa.account.myaccount.eticket;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon list screen with three tabs (unused, used, expired), each backed by an
 * ETicketListFragment in a ViewPager.
 */
public class ETicketActivity extends BaseAuthenticatedActivity implements ViewPager.OnPageChangeListener {

    ViewPager mViewPager;
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private TextView mUnusedText;
    private TextView mUsedText;
    private TextView mOverdueText;
    View.OnClickListener clickListener;

    public ETicketActivity() {
        clickListener = new TabClickListener(this);
    }

    private void initViewPager() {
        // A limit of 3 keeps all three fragments alive, so swiping between tabs does not rebuild
        // their lists or refetch them.
        mViewPager.setOffscreenPageLimit(3);

        // The page order here must match the tab order handled in onPageSelected: 0 unused, 1
        // used, 2 expired.
        mFragmentList.add(newInstance(0));
        mFragmentList.add(newInstance(1));
        mFragmentList.add(newInstance(2));

        mViewPager.setAdapter(new TicketPagerAdapter(this, getSupportFragmentManager(), mFragmentList));
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(this);
    }


    /**
     * Maps a tab index to the status code the server and ETicketAdapter expect; any index other
     * than 0 to 2 leaves the status empty.
     */
    public ETicketListFragment newInstance(int couponStatus) {
        String couponStatusStr = "";
        switch (couponStatus) {
            case 0:
                couponStatusStr = "2";//未使用
                break;
            case 1:
                couponStatusStr = "4";//已使用
                break;
            case 2:
                couponStatusStr = "5";//已失效
                break;
        }
        ETicketListFragment eTicketListFragment = new ETicketListFragment();
        Bundle args = new Bundle();
        args.putString("couponStatus", couponStatusStr);
        eTicketListFragment.setArguments(args);
        return eTicketListFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_ticket);
        setHeadTitle(R.string.electronic_ticket);
        mUnusedText = (TextView) findViewById(R.id.tab_unused);
        mUsedText = (TextView) findViewById(R.id.tab_used);
        mOverdueText = (TextView) findViewById(R.id.tab_overdue);
        mViewPager = (ViewPager) findViewById(R.id.list_pager);

        // The tab highlight is set by hand here because onPageSelected is not called for the first
        // page.
        mUnusedText.setSelected(true);//初始化选中未使用
        mUnusedText.setOnClickListener(clickListener);
        mUsedText.setOnClickListener(clickListener);
        mOverdueText.setOnClickListener(clickListener);

        initViewPager();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Exactly one tab is selected for each page position; other positions leave the selection
        // unchanged.
        switch (position) {
            case 0:
                mUnusedText.setSelected(true);
                mUsedText.setSelected(false);
                mOverdueText.setSelected(false);
                break;
            case 1:
                mUnusedText.setSelected(false);
                mUsedText.setSelected(true);
                mOverdueText.setSelected(false);
                break;
            case 2:
                mUnusedText.setSelected(false);
                mUsedText.setSelected(false);
                mOverdueText.setSelected(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
