package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.activities.views;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.TabEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.activities.ActivitiesTabFragment;
import com.mivaro.mobile.yunxin.groupchat.grouputils.InterestGroupHidePointUtils;

import java.util.List;

/**
 * Tab indicator above a content-height pager. The bottom button collapses an expanded tab back to
 * its wrapped height and shows the RightView again.
 */
public class InterestGroupTabView extends LinearLayout{
    private ViewPagerIndicator mIndicator;
    private WrapContentViewPager mViewPager;
    private LayoutInflater mInflater;
    private LinearLayout mTvRetract;
    private TabPagerAdapter mPagerAdapter;
    private RightView mRightView;
    private String mGroupId;
    private String mCatalogId;

    public InterestGroupTabView(Context context) {
        this(context, null);
    }

    public InterestGroupTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterestGroupTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        initView();
    }

    /**
     * Nothing is recorded unless both ids are set. Types "1" to "4" each map to their own
     * InterestGroupHidePointUtils call, and any other type records nothing.
     */
    private void addHidePoints(String type) {
        if(TextUtils.isEmpty(mGroupId) ||  TextUtils.isEmpty(mCatalogId)){
            return;
        }
        if("1".equals(type)){
            InterestGroupHidePointUtils.activityTabClickHidePoints(1,mGroupId,mCatalogId);
        }else if("2".equals(type)){
            InterestGroupHidePointUtils.liveTabClickHidePoints(1,mGroupId,mCatalogId);
        }else if("3".equals(type)){
            InterestGroupHidePointUtils.custTab1ClickHidePoints(1,mGroupId,mCatalogId);
        }else if("4".equals(type)){
            InterestGroupHidePointUtils.custTab2ClickHidePoints(1,mGroupId,mCatalogId);
        }
    }

    private void initView() {
        View view = mInflater.inflate(R.layout.layout_interest_group_tab, null);
        mIndicator = view.findViewById(R.id.indicator);
        mViewPager = view.findViewById(R.id.viewPager);
        mTvRetract = view.findViewById(R.id.bottom_tv);
        // Collapse button: return to the measured wrap height, hide itself, and show the RightView
        // again.
        mTvRetract.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.resetHeight(false);
                mTvRetract.setVisibility(View.GONE);
                if(mRightView != null ){
                    mRightView.setVisibility(VISIBLE);
                }
            }
        });
        addView(view);
    }

    /**
     * Returns false and leaves the views untouched if either list is null or empty, if the sizes
     * differ, or if any title has an empty name. Titles and fragments are paired by index.
     */
    public boolean resetView(List<TabEntity> titles, List<Fragment> fragList, Activity act) {
        if (titles == null || titles.isEmpty() || fragList == null || fragList.isEmpty() || titles.size() != fragList.size()) {
            return false;
        }
        boolean isTabEntityError = false;
        for (int i = 0; i < titles.size(); i ++){
            if(TextUtils.isEmpty(titles.get(i).getName()) && !isTabEntityError){
                isTabEntityError = true;
            }
        }
        if(isTabEntityError){
            return false;
        }
        mIndicator.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.yx_color_FF6600));
        mIndicator.setTitles(titles);
        mIndicator.setRecordListener(new ViewPagerIndicator.ShowCurrentFragmentLinstener() {
            @Override
            public void onFragmentClick(int index, String type) {
                mViewPager.setCurrentItem(index);
                mIndicator.setCurrentItem(index);
                mViewPager.resetHeight();
            }
        });
        // A single tab needs no tab bar.
        if (titles.size() <= 1) {
            mIndicator.setVisibility(GONE);
        } else {
            mIndicator.setVisibility(VISIBLE);
        }
        // The adapter is reused across calls, so its FragmentManager comes from the first Activity
        // passed.
        if (mPagerAdapter == null) {
            mPagerAdapter = new TabPagerAdapter(act.getFragmentManager());
        }
        for (Fragment fragment : fragList) {
            // Only ActivitiesTabFragment reports a max height and a RightView. Other fragments
            // leave both as they were.
            if (fragment instanceof ActivitiesTabFragment) {
                ((ActivitiesTabFragment) fragment).setmListener(new ActivitiesTabFragment.OnTabChangeListener() {
                    @Override
                    public void onObtainHeightAndRightView(int maxHeight ,RightView rightView) {
                        // WrapContentViewPager applies this cap only while the first page is
                        // current.
                        mViewPager.setWrapMaxHeight(maxHeight);
                        mRightView = rightView;
                    }

                    @Override
                    public void onTabChange(boolean fullScreen) {
                        // Expanding shows the collapse button and hides the RightView, and
                        // collapsing does the reverse.
                        mViewPager.resetHeight(fullScreen);
                        mTvRetract.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
                        if(mRightView != null){
                            mRightView.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
                        }
                    }
                });
            }
        }
        mPagerAdapter.setFragments(fragList);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the indicator line by the fractional drag offset, so it follows the finger
                // between tabs.
                mIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
                mIndicator.setCurrentItem(position);
                // Keeps the current full-screen mode but picks up the height measured for the
                // newly selected page.
                mViewPager.resetHeight();
                List<TabEntity> tabs = mIndicator.getTitles();
                // Guards against a position beyond the indicator's titles before reporting the
                // click type.
                if(tabs != null && tabs.size() > position){
                    TabEntity tabEntity = tabs.get(position);
                    if(tabEntity != null){
                        addHidePoints(tabEntity.getType());
                    }
                }
            }
        });
        mViewPager.setCurrentItem(0);
        return true;
    }

    public void setGroupAndCatalogId(String groupId,String catalogId){
        mGroupId = groupId;
        mCatalogId = catalogId;
    }

    /**
     * Each page is a fragment's view. Fragments are added without a container, and their views are
     * inserted into the pager by hand.
     */
    private class TabPagerAdapter extends PagerAdapter {
        private List<Fragment> fragList;
        private FragmentManager fragmentMgr;

        public TabPagerAdapter(FragmentManager fm) {
            this.fragmentMgr = fm;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached. The fragment stays added, so instantiateItem can put the
            // same view back later.
            container.removeView(fragList.get(position).getView());
        }

        @Override
        public int getCount() {
            return fragList == null ? 0 : fragList.size();
        }

        public void setFragments(List<Fragment> fragList) {
            this.fragList = fragList;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            Fragment fragment = fragList.get(position);
            if (!fragment.isAdded()) {
                FragmentTransaction ft = fragmentMgr.beginTransaction();
                // Tagged by simple class name, so two fragments of the same class share a tag.
                ft.add(fragment, fragment.getClass().getSimpleName());
                ft.commitAllowingStateLoss();
                // Runs the add now so the fragment has created its view before getView() is read
                // below.
                fragmentMgr.executePendingTransactions();
            }
            // Adds the view only when it is detached, because addView on a view that already has a
            // parent throws IllegalStateException. This also lets onMeasure call instantiateItem
            // repeatedly.
            if (fragment.getView() != null && fragment.getView().getParent() == null) {
                container.addView(fragment.getView());
            }
            return fragment.getView();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so identity is the match.
            return arg0 == arg1;
        }
    }
}
