package com.mivaro.mobile.epa.search.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.base.activity.SearchSdkBaseMvpActivity;
import com.mivaro.mobile.epa.search.callback2.SearchTextListener;
import com.mivaro.mobile.epa.search.manager.SearchContext;
import com.mivaro.mobile.epa.search.manager.SearchStatistics;
import com.mivaro.mobile.epa.search.ui.more.result.MoreResultFragment;
import com.mivaro.mobile.epa.search.widget.view.SearchInputLayout;
import text.CommonUtils2;

/**
 * Search screen for a single mode. Each text change goes to the presenter, which either clears the
 * results at once or schedules a delayed search in the result fragment.
 */
public class SearchMoreActivity extends SearchSdkBaseMvpActivity<SearchMorePresenter, SearchMoreView> implements SearchMoreView {

    private SearchInputLayout inputLayout;

    private String keyWord, modeName, showModeName;

    private MoreResultFragment resultFragment;

    private Handler handler;

    @Override
    protected void initData() {
        inputLayout = (SearchInputLayout) findViewById(R.id.search_sdk_input_layout);
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.search_sdk_activity_more;
    }

    @Override
    protected void initView() {
        inputLayout.setListener(inputListener);
        inputLayout.setHintEnabled(false);
        inputLayout.setInputText(keyWord);
        inputLayout.setHint(CommonUtils2.newBuilderString("搜索").append(showModeName).toString());
        inputLayout.setBackVisibility(View.VISIBLE);
        // The fragment reads "keyWord" and "modeName" from these argument keys in initArguments.
        // Renaming a key on either side breaks the first search.
        resultFragment = new MoreResultFragment();
        Bundle arguments = new Bundle();
        arguments.putString("keyWord", keyWord);
        arguments.putString("modeName", modeName);
        resultFragment.setArguments(arguments);
        resultFragment.setSuggestListener(new SearchTextListener() {
            @Override
            public void onTextChanged(String str) {
                inputLayout.setInputText(str);
            }
        });
        addFragment(R.id.search_sdk_fl_more_container, resultFragment, "SearchMoreResultFragment", false);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        // Exposure events for the input, search and cancel controls are sent before
        // super.onResume(). The cancel event carries no text.
        SearchStatistics.reportExposure(this, R.string.search_sdk_statistics_pageid_more, R.string.search_sdk_statistics_modid_input_more, R.string.search_sdk_statistics_edittext_more, inputLayout.getText());
        SearchStatistics.reportExposure(this, R.string.search_sdk_statistics_pageid_more, R.string.search_sdk_statistics_modid_input_more, R.string.search_sdk_statistics_search_more, inputLayout.getText());
        SearchStatistics.reportExposure(this, R.string.search_sdk_statistics_pageid_more, R.string.search_sdk_statistics_modid_input_more, R.string.search_sdk_statistics_cancel_more, null);
        super.onResume();
    }

    /**
     * Keeps the focus event fired when the page opens from counting as a click on the input.
     */
    private boolean firstInput = true;

    private SearchInputLayout.OnSearchActionListener inputListener = new SearchInputLayout.OnSearchActionListener() {

        @Override
        public void onBack() {
            SearchContext.getInstance().returnToPrevious(SearchMoreActivity.this);
            SearchStatistics.reportClick(SearchMoreActivity.this, R.string.search_sdk_statistics_pageid_more, R.string.search_sdk_statistics_modid_input_more, R.string.search_sdk_statistics_cancel_more, null);
        }

        @Override
        public void onSearch(String keyWord) {
            SearchMoreActivity.this.keyWord = keyWord;
        }

        @Override
        public void onSubmit(String keyWord) {
            SearchMoreActivity.this.keyWord = keyWord;
            SearchStatistics.reportClick(SearchMoreActivity.this, R.string.search_sdk_statistics_pageid_more, R.string.search_sdk_statistics_modid_input_more, R.string.search_sdk_statistics_search_more, keyWord);
        }

        @Override
        public void onTextChanged2(String text) {
            // The runnable later searches for this trimmed text, so whitespace-only input counts
            // as empty.
            keyWord = text.trim();
            presenter.search(keyWord);
        }

        @Override
        public void onInputClick(String text) {
        }

        @Override
        public void onFocusChanged(boolean isFocused, String text) {
            if (isFocused && !firstInput) {
                SearchStatistics.reportClick(SearchMoreActivity.this, R.string.search_sdk_statistics_pageid_more, R.string.search_sdk_statistics_modid_input_more, R.string.search_sdk_statistics_edittext_more, text);
            }
            firstInput = false;
        }

        @Override
        public void onCancel() {
            finish();
        }
    };

    @Override
    protected void releaseResources() {
    }

    @NonNull
    @Override
    protected SearchMorePresenter createPresenter() {
        return new SearchMorePresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Requires a "data" bundle extra. Without it the getString calls throw
        // NullPointerException.
        Bundle bundle = intent.getBundleExtra("data");
        modeName = bundle.getString("modeName");
        keyWord = bundle.getString("keyWord");
        showModeName = bundle.getString("showModeName");
        // The handler is created here, so showResult and scheduleSearch must not run before
        // handleIntent.
        handler = new Handler();
    }

    @Override
    public void showResult() {
        // Cancels a queued search so that clearing the text is not followed by a search for the
        // old text.
        handler.removeCallbacks(searchRunnable);
        resultFragment.reset();
        resultFragment.setContentVisible(true);
    }

    @Override
    public void scheduleSearch() {
        // Text changes that arrive before initView has created the fragment are dropped.
        if (resultFragment != null) {
            resultFragment.setContentVisible(false);
            // debounce: search only after typing pauses
            handler.removeCallbacks(searchRunnable);
            // Each keystroke restarts the 500 ms timer, so typing "abc" quickly runs one search
            // for "abc".
            handler.postDelayed(searchRunnable, 500);
        }
    }

    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads keyWord when it runs, so it searches the latest text, not the text at
            // scheduling time.
            resultFragment.search(keyWord);
        }
    };

    /**
     * Reports whether this screen is already destroyed, as the result fragments do.
     */
    @Override
    public Boolean isViewAttached() {
        return ActivityLifeCycleUtil.isActivityDestory(this);
    }
}
