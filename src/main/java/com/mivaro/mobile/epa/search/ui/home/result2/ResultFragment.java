package com.mivaro.mobile.epa.search.ui.home.result2;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.adapter.SearchPagerAdapter;
import com.mivaro.mobile.epa.search.callback2.SearchTextListener;
import com.mivaro.mobile.epa.search.mvp.fragment.SearchSdkBaseMvpFragment;
import com.mivaro.mobile.epa.search.mvp.presenter.BasePresenter;
import com.mivaro.mobile.epa.search.ui.home.HistoryView;
import com.mivaro.mobile.epa.search.ui.home.result.ResultTabFragment;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

public class ResultFragment extends SearchSdkBaseMvpFragment implements HistoryView {

    private Handler handler;
    private ViewPager viewPager;
    private String keyword;
    private SearchPagerAdapter pagerAdapter;
    private SearchTextListener searchListener;
    /**
     * Gates the statistics calls in onPause and onResume. The owner sets it through setPageActive.
     */
    private boolean pageActive = false;
    private String pageName = CustomStatisticsProxy.getSANewPageName("JR010505002100080002", "搜索结果页", null);

    /**
     * Reads keyword when it runs, so a later search made before it runs is the one that gets
     * loaded.
     */
    private Runnable loadResultTask = new Runnable() {
        public void run() {
            pagerAdapter.setFragmentKeyword(0, keyword);
        }
    };

    @Override
    protected void initData() {
        handler = new Handler();
    }

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.search_sdk_fragment_home_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ResultPresenter();
    }

    @Override
    protected void initView() {
        // Uses a single result tab in the child fragment manager. searchListener must already be
        // set here, because it is passed to the tab now.
        pagerAdapter = new SearchPagerAdapter(getChildFragmentManager());
        ResultTabFragment resultFragment = new ResultTabFragment();
        resultFragment.setArguments(new Bundle());
        resultFragment.setFilterData(searchListener);
        pagerAdapter.addFragment(resultFragment);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageActive) {
            CustomStatisticsProxy.onPauseForSA(this, getString(R.string.search_sdk_statistics_fragment_result), "", pageName, "");
            String anotherName = toString() + "onPause了: ";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageActive) {
            CustomStatisticsProxy.onResumeForSA(this, getString(R.string.search_sdk_statistics_fragment_result), pageName, null);
            String anotherName = toString() + "onResume了: ";
        }
    }

    /**
     * Removes any pending delayed load so it cannot run after the resources are released.
     */
    @Override
    protected void onReleaseResources() {
        if (handler != null && loadResultTask != null) {
            handler.removeCallbacks(loadResultTask);
        }
    }

    /**
     * The handler is created in initData, so this must not be called before that. Clearing keyword
     * means a later page selection passes an empty keyword.
     */
    public void cancelPendingLoad() {
        handler.removeCallbacks(loadResultTask);
        keyword = "";
    }

    public void setSearchListener(SearchTextListener searchTextListener) {
        searchListener = searchTextListener;
    }

    public void setPageActive(boolean b) {
        pageActive = b;
    }

    @Override
    protected void bindViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.search_sdk_vp_result);
    }

    /**
     * Any pending load is cancelled before a new one is posted. With needsDelay, calls less than
     * 500 ms apart collapse into one load with the last keyword.
     */
    public void search(String content, boolean needsDelay) {
        pagerAdapter.setFragmentSelected(0, false);
        keyword = content;
        viewPager.setCurrentItem(0);
        handler.removeCallbacks(loadResultTask);
        if (needsDelay) {
            handler.postDelayed(loadResultTask, 500);
        } else {
            pagerAdapter.setFragmentKeyword(0, keyword);
        }

    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Each selected page receives the current keyword.
        public void onPageSelected(int position) {
            pagerAdapter.setFragmentKeyword(position, keyword);
        }


        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Reports whether this fragment is already destroyed, as the other result fragments do.
     */
    @Override
    public Boolean isViewAttached() {
        return ActivityLifeCycleUtil.isFragmentDestory(getActivity(), this);
    }
}
