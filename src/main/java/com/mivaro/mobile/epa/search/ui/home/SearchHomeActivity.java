package com.mivaro.mobile.epa.search.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.MobileRechargeViewEntryHelper;
import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.base.activity.SearchSdkBaseMvpActivity;
import com.mivaro.mobile.epa.search.callback2.SearchTextListener;
import com.mivaro.mobile.epa.search.manager.SearchContext;
import com.mivaro.mobile.epa.search.manager.SearchStatistics;
import com.mivaro.mobile.epa.search.ui.home.main.HomeMainFragment;
import com.mivaro.mobile.epa.search.ui.home.result2.ResultFragment;
import com.mivaro.mobile.epa.search.util.StringUtils2;
import com.mivaro.mobile.epa.search.widget.view.SearchInputLayout;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 搜索包的容器Activity
 */
public class SearchHomeActivity extends SearchSdkBaseMvpActivity<SearchHomePresenter, SearchHomeView>
        implements SearchHomeView {

    private SearchInputLayout inputLayout;
    private FrameLayout homeContainer;
    private HomeMainFragment mainFragment;
    private ResultFragment resultFragment;
    private String keyword;
    private boolean fromSuggestion = false;
    private boolean statPending = true;

    @Override
    protected void initView() {
        inputLayout.setListener(inputListener);
        addFragment(R.id.search_sdk_fl_home_container, resultFragment, "SearchResultFragment", false);
        addFragment(R.id.search_sdk_fl_home_container, mainFragment, "SearchHomeMainFragment", false);
    }

    @Override
    protected void initData() {
        inputLayout = (SearchInputLayout) findViewById(R.id.search_sdk_input_layout);
        homeContainer = findViewById(R.id.search_sdk_fl_home_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_sdk_activity_home;
    }

    @Override
    protected void handleIntent(Intent intent) {
        resultFragment = new ResultFragment();
        resultFragment.setArguments(new Bundle());
        resultFragment.setSearchListener(new SearchTextListener() {
            @Override
            public void onTextChanged(String text) {
                fromSuggestion = true;
                inputLayout.setInputText(text);
            }
        });
        mainFragment = new HomeMainFragment();
        mainFragment.setArguments(new Bundle());
        mainFragment.setSearchListener(new SearchTextListener() {
            @Override
            public void onTextChanged(String text) {
                fromSuggestion = true;
                inputLayout.setInputText(text);
            }
        });
        keyword = "";
        if (homeContainer != null) {
            homeContainer.post(new Runnable() {
                @Override
                public void run() {
                    SearchContext.getInstance().setSearchType(homeContainer.getHeight());
                }
            });
        }
        loadHint();
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected SearchHomePresenter createPresenter() {
        return new SearchHomePresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (MobileRechargeViewEntryHelper.getInstance().getMobileRechargeView() != null) {
                MobileRechargeViewEntryHelper.getInstance().getMobileRechargeView().onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.search_sdk_common_fade_in, R.anim.search_sdk_common_fade_out);
    }

    private SearchInputLayout.OnSearchActionListener inputListener = new SearchInputLayout.OnSearchActionListener() {
        @Override
        public void onSearch(String s) {
            keyword = s.trim();
            if (!inputLayout.isIgnoredText(keyword)) {
                presenter.saveKeyword(s);
                mainFragment.recordHistory(s);
            }
        }

        @Override
        public void onCancel() {
            finish();
            overridePendingTransition(R.anim.search_sdk_common_fade_in, R.anim.search_sdk_common_fade_out);
            SearchStatistics.reportClick(SearchHomeActivity.this,
                    R.string.search_sdk_statistics_pageid_main
                    , R.string.search_sdk_statistics_modid_input
                    , R.string.search_sdk_statistics_cancel
                    , null);
        }


        @Override
        public void onSubmit(String s) {
            if (StringUtils2.isNotEmpty(s.trim())) {
                if (!inputLayout.isIgnoredText(s)) {
                    presenter.saveKeyword(s);
                    mainFragment.recordHistory(s);
                }
                SearchStatistics.reportClick(SearchHomeActivity.this,
                        R.string.search_sdk_statistics_pageid_main,
                        R.string.search_sdk_statistics_modid_input,
                        R.string.search_sdk_statistics_search,
                        s);
            }
        }

        @Override
        public void onBack() {
            onBackPressed();
        }

        @Override
        public void onTextChanged2(String s) {
            keyword = s;
            keyword = keyword.trim();
            presenter.search(keyword);
        }

        @Override
        public void onInputClick(String pageTypeId) {

        }

        @Override
        public void onFocusChanged(boolean hasFocus, String text) {
            if (hasFocus)
                SearchStatistics.reportClick(SearchHomeActivity.this,
                        R.string.search_sdk_statistics_pageid_main,
                        R.string.search_sdk_statistics_modid_input,
                        R.string.search_sdk_statistics_edittext,
                        text);
        }
    };

    @Override
    protected void onResume() {
        SearchStatistics.reportExposure(this,
                R.string.search_sdk_statistics_pageid_main,
                R.string.search_sdk_statistics_modid_input,
                R.string.search_sdk_statistics_edittext,
                inputLayout.getText());
        SearchStatistics.reportExposure(this,
                R.string.search_sdk_statistics_pageid_main,
                R.string.search_sdk_statistics_modid_input,
                R.string.search_sdk_statistics_search,
                inputLayout.getText());
        SearchStatistics.reportExposure(this,
                R.string.search_sdk_statistics_pageid_main,
                R.string.search_sdk_statistics_modid_input,
                R.string.search_sdk_statistics_cancel,
                null);
        super.onResume();
    }

    public void loadHint() {
        presenter.loadHint(this);
    }

    @Override
    public void showHome() {
        showFragment(mainFragment);
        hideFragment(resultFragment);
        resultFragment.setPageActive(false);
        statPending = true;
        // 页面埋点
        SearchStatistics.onFragmentResume(this, mainFragment,
                R.string.search_sdk_statistics_fragment_main);
        CustomStatisticsProxy.onPause(resultFragment);
        // 取消待发请求
        resultFragment.cancelPendingLoad();
    }

    @Override
    public void setInputText(String keyword) {
        if (StringUtils2.isNotEmpty(keyword)) {
            inputLayout.setHint(keyword);
        }
    }

    @Override
    public void showResult(String keyword) {
        if (fromSuggestion) {
            fromSuggestion = false;
            resultFragment.search(this.keyword, false);
        } else if(mainFragment.isHidden()) {
            resultFragment.search(this.keyword, true);
        } else {
            resultFragment.search(this.keyword, false);
        }
        hideFragment(mainFragment);
        showFragment(resultFragment);
        resultFragment.setPageActive(true);

        if (statPending) {
            statPending = false;

            // 页面埋点
            CustomStatisticsProxy.onResumeForSA(resultFragment, getString(R.string.search_sdk_statistics_fragment_result),
                    CustomStatisticsProxy.getSANewPageName("", "", null),
                    null);
            CustomStatisticsProxy.onPauseForSA(mainFragment, getString(R.string.search_sdk_statistics_fragment_main),
                    "",
                    CustomStatisticsProxy.getSANewPageName("", "", null),
                    "");
        }
    }

    /**
     * Reports whether this screen is already destroyed, as the result fragments do.
     */
    @Override
    public Boolean isViewAttached() {
        return ActivityLifeCycleUtil.isActivityDestory(this);
    }
}
