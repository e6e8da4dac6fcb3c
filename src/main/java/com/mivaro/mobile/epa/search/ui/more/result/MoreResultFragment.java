package com.mivaro.mobile.epa.search.ui.more.result;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.adapter.ResultAdapter;
import com.mivaro.mobile.epa.search.callback2.SearchTextListener;
import com.mivaro.mobile.epa.search.mvp.fragment.SearchSdkBaseMvpFragment;
import com.mivaro.mobile.epa.search.mvp.presenter.BasePresenter;
import com.mivaro.mobile.epa.search.model.TaggedValue;
import com.mivaro.mobile.epa.search.ui.more.MoreResultView;
import com.mivaro.mobile.epa.search.widget.layout.SearchLoadingLayout;
import com.mivaro.mobile.epa.search.widget.view.SearchRecyclerView;
import com.mivaro.mobile.epa.search.widget.view.SearchVoiceTextView;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged result list for one mode. A new keyword or a pull-to-refresh replaces the list; load-more
 * appends the next page.
 */
public class MoreResultFragment extends SearchSdkBaseMvpFragment implements MoreResultView {

    private ResultAdapter resultAdapter;

    private SearchRecyclerView resultList;

    private SearchLoadingLayout loadingLayout;

    private List<TaggedValue> items;

    private String keyWord, modeName;

    /**
     * refreshing and loadingMore block a second request of the same kind while one is running.
     */
    private boolean hasMore = false, refreshing = false, loadingMore = false;

    private SearchTextListener suggestListener;

    private SearchVoiceTextView voiceView;
    private RelativeLayout moreContainer;

    private String pageName = CustomStatisticsProxy.getSANewPageName("JR010505002100080003", "搜索列表页", null); // 页面名称

    @Override
    protected void initData() {
        items = new ArrayList<>();
    }

    @Override
    protected void initView() {
        resultAdapter = new ResultAdapter(activity);
        resultAdapter.setItems(items);
        resultAdapter.setSuggestListener(suggestListener);
        resultList.setAdapter(resultAdapter);
        resultList.setPullEnabled(true);
        resultList.setLoadMoreEnabled(true);
        resultList.setOnLoadMoreListener(new SearchRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads more only when the last page reported more and no refresh or load-more is
                // in progress.
                if (hasMore && !refreshing && !loadingMore) {
                    loadingMore = true;
                    resultAdapter.setLoadState(ResultAdapter.LoadState.STATE_LOADING_MORE);
                    ((MoreResultPresenter) presenter).search(modeName, keyWord, false);
                }
            }
        });
        resultList.setOnRefreshListener(new SearchRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!refreshing) {
                    refreshing = true;
                    // Load-more stays off until the refreshed first page calls setLoadState again.
                    hasMore = false;
                    resultList.setLoadMoreEnabled(false);
                    ((MoreResultPresenter) presenter).refresh();
                }
            }
        });
        ((MoreResultPresenter) presenter).search(modeName, keyWord, true);
        // The list stays hidden until showResults receives the first answer.
        resultList.setVisibility(View.GONE);
        super.setupVoiceEntry(voiceView, moreContainer);
    }

    public void search(String keyWord) {
        // Clears the items and the presenter's paging and loading state first, so the new keyword
        // starts at page 0 even if a request is still pending.
        reset();
        this.keyWord = keyWord;
        ((MoreResultPresenter) presenter).search(modeName, keyWord, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(this, getString(R.string.search_sdk_statistics_fragment_list), "", pageName, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(this, getString(R.string.search_sdk_statistics_fragment_list), pageName, null);
        // onResume can run before initView has created the adapter.
        if (resultAdapter != null) {
            resultAdapter.clear();
            resultAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.search_sdk_fragment_more_result;
    }

    @Override
    protected void bindViews(View root) {
        resultList = (SearchRecyclerView) root.findViewById(R.id.search_sdk_rv_result);
        loadingLayout = (SearchLoadingLayout) root.findViewById(R.id.search_sdk_loading_layout);
        voiceView = (SearchVoiceTextView) root.findViewById(R.id.search_sdk_result_more_voice_view);
        moreContainer = (RelativeLayout) root.findViewById(R.id.search_sdk_result_more_view);
    }

    /**
     * The presenter's keyWord is cleared here, so a late answer for the old keyword fails the
     * callback's keyword check and is dropped.
     */
    public void reset() {
        ((MoreResultPresenter) presenter).reset();
        hasMore = false;
        items.clear();
        resultList.setLoadMoreEnabled(false);
        resultAdapter.clear();
        resultAdapter.notifyDataSetChanged();
        resultList.scrollToPosition(0);
    }

    public void setContentVisible(boolean visible) {
        // The loading layout and the list are never visible at the same time.
        loadingLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        resultList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return new MoreResultPresenter();
    }

    @Override
    protected void onReleaseResources() {
    }

    @Override
    protected void initArguments(Bundle args) {
        super.initArguments(args);
        // These keys must match the ones SearchMoreActivity puts into the arguments.
        modeName = args.getString("modeName");
        keyWord = args.getString("keyWord");
    }

    public void setSuggestListener(SearchTextListener suggestListener) {
        this.suggestListener = suggestListener;
    }

    /**
     * Footer state: no items gives NONE, items without more give NO_MORE, and items with more give
     * PULL_LOAD_MORE on page 0 and LOADING_MORE otherwise.
     */
    public void setLoadState(boolean hasItems, boolean hasMore, boolean forPull) {
        this.hasMore = hasMore;
        resultList.setLoadMoreEnabled(hasMore);
        if (resultAdapter != null) {
            if (hasItems) {
                if (hasMore) {
                    if (forPull) {
                        resultAdapter.setLoadState(ResultAdapter.LoadState.STATE_PULL_LOAD_MORE);
                    } else {
                        resultAdapter.setLoadState(ResultAdapter.LoadState.STATE_LOADING_MORE);
                    }
                } else {
                    resultAdapter.setLoadState(ResultAdapter.LoadState.STATE_NO_MORE);
                }
            } else {
                resultAdapter.setLoadState(ResultAdapter.LoadState.STATE_NONE);
            }
        }
    }

    /**
     * A running refresh or newData replaces the list; otherwise newItems are appended as the next
     * page. Both in-flight flags are cleared so the next pull or load can start.
     */
    public void showResults(List<TaggedValue> newItems, boolean newData) {
        resultList.setVisibility(View.VISIBLE);
        if (refreshing || newData) {
            items.clear();
            resultAdapter.clear();
        }
        items.addAll(newItems);
        resultAdapter.notifyDataSetChanged();
        if (refreshing) {
            refreshing = false;
            resultList.finishRefresh();
        }
        if (loadingMore) {
            loadingMore = false;
        }
    }

    @Override
    public Boolean isViewAttached() {
        return ActivityLifeCycleUtil.isFragmentDestory(activity, this);
    }

}
