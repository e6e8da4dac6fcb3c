package com.mivaro.mobile.epa.search.ui.home.result;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;
import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.adapter.ResultAdapter;
import com.mivaro.mobile.epa.search.callback2.SearchTextListener;
import com.mivaro.mobile.epa.search.model.TaggedValue;
import com.mivaro.mobile.epa.search.mvp.fragment.SearchSdkBaseMvpFragment;
import com.mivaro.mobile.epa.search.mvp.presenter.BasePresenter;
import com.mivaro.mobile.epa.search.ui.home.HomeListener;
import com.mivaro.mobile.epa.search.ui.home.ResultView;
import com.mivaro.mobile.epa.search.ui.more.SearchMoreActivity;
import com.mivaro.mobile.epa.search.util.StringUtils2;
import com.mivaro.mobile.epa.search.widget.layout.SearchLoadingLayout;
import com.mivaro.mobile.epa.search.widget.view.SearchRecyclerView;
import com.mivaro.mobile.epa.search.widget.view.SearchVoiceTextView;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Search result list. ResultPresenter fills it through showResults and drives the footer through
 * setLoadState.
 */
public class ResultTabFragment extends SearchSdkBaseMvpFragment implements ResultView, HomeListener {
    private SearchRecyclerView recyclerView;
    private SearchVoiceTextView voiceView;
    private RelativeLayout mainView;
    private ResultAdapter adapter;
    private List<TaggedValue> items;
    private SearchLoadingLayout loadingLayout;
    private boolean hasMore = false, refreshing = false, loadingMore = false;
    private SearchTextListener filterData;
    private String keyWord;
    private PageRouterProxy pageRouter;
    private PageRouterProxy.PageRouterResultListener routerListener = new PageRouterProxy.PageRouterResultListener() {
        @Override
        public void callBack(PageRouterProxy.PageRouterResult result, ICallBack back) {
            String resultsFlag = result.getResult();
            // Any non-empty router result counts as success here, not only SUCCESS.
            if (PageRouterProxy.PageRouterResult.SUCCESS.equals(resultsFlag) || StringUtils2.isNotEmpty(resultsFlag)) {

                if (isViewAttached())
                    return;

            } else if (PageRouterProxy.PageRouterResult.FAIL.equals(resultsFlag)) {

                if (null != back) {
                    String msg = CommonUtils2.newBuilderString("路由跳转 -> ").append(back.getMsg()).toString();

                }

                return;
            }
        }
    };


    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.search_sdk_fragment_home_result_tab;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ResultPresenter();
    }

    @Override
    protected void initData() {
        items = new ArrayList<>();
        pageRouter = PageRouterProxy.getInstance();

    }

    @Override
    protected void initView() {

        adapter = new ResultAdapter(activity);
        adapter.setItems(items);
        // filterData reaches the adapter only here, so setFilterData must be called before
        // initView for it to take effect.
        adapter.setSuggestListener(filterData);
        adapter.setOnModeClickListener(new ResultAdapter.OnModeClickListener() {
            @Override
            public void onModeClick(String modeName, String showModeName) {
                Intent intent = new Intent(activity, SearchMoreActivity.class);
                Bundle data = CommonUtils2.createSingleBundle("modeName", modeName);
                data.putString("keyWord", keyWord);
                data.putString("showModeName", showModeName);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView.setPullEnabled(true);
        recyclerView.setLoadMoreEnabled(true);

        recyclerView.setOnLoadMoreListener(new SearchRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A page is requested only when the server reported more data, no refresh is
                // running and no page is already in flight. showResults clears loadingMore again.
                if (hasMore && !refreshing && !loadingMore) {
                    loadingMore = true;
                    adapter.setLoadState(ResultAdapter.LoadState.STATE_LOADING_MORE);
                    ((ResultPresenter) presenter).loadMore();
                }
            }
        });
        recyclerView.setOnRefreshListener(new SearchRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!refreshing) {
                    refreshing = true;
                    // Pagination is switched off during the refresh. setLoadState turns it back on
                    // once the new first page reports more data.
                    hasMore = false;
                    recyclerView.setLoadMoreEnabled(false);
                    ((ResultPresenter) presenter).refresh();
                }
            }
        });

        recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void bindViews(View view) {
        recyclerView = (SearchRecyclerView) view.findViewById(R.id.search_sdk_rv_result);
        voiceView = (SearchVoiceTextView) view.findViewById(R.id.search_sdk_result_voice_view);
        mainView = (RelativeLayout) view.findViewById(R.id.search_sdk_result_main_view);
        loadingLayout = (SearchLoadingLayout) view.findViewById(R.id.search_sdk_loading_layout);
    }

    /**
     * true hides the loading layout and shows the list. false does the reverse.
     */
    public void setLoading(boolean isLoadComplete) {
        loadingLayout.setVisibility(isLoadComplete ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(isLoadComplete ? View.VISIBLE : View.GONE);
    }


    /**
     * Nothing is opened once the fragment is destroyed, because isViewAttached reports
     * destruction. After routing, the search screen is backed out of unless it was destroyed in
     * the meantime.
     */
    public void openUrl(String url) {
        if (!isViewAttached()) {

            HashMap<String, String> params = new HashMap<>();
            params.put("url", url);

            String msg = CommonUtils2.newBuilderString("直达 -> ").append(params.toString()).toString();

            pageRouter.gotoPageRouter(activity, "web", params, routerListener);
            if (isViewAttached()) {
                return;
            } else {
                activity.onBackPressed();
            }
        }
    }


    /**
     * Same lifecycle rule as openUrl, routed by page key with no parameters.
     */
    public void openPage(String pageKey) {

        if (!isViewAttached()) {
            CommonUtils2.discardConcat("直达 -> ", pageKey);

            pageRouter.gotoPageRouter(activity, pageKey, null, routerListener);

            if (isViewAttached()) {
                return;
            } else {
                activity.onBackPressed();
            }
        }
    }

    /**
     * Same lifecycle rule as openUrl, routed by applet key.
     */
    public void gotoApplet(String applet) {
        if (!isViewAttached()) {

            CommonUtils2.discardConcat("jumpToApplet -> ", applet);

            pageRouter.gotoPageRouter(activity, applet, routerListener);

            if (isViewAttached()) {
                return;
            } else {
                activity.onBackPressed();
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the tab discards the current results and the paging state.
        if (hidden) {
            onReleaseResources();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public void setFilterData(SearchTextListener listener) {
        this.filterData = listener;

    }

    /**
     * Releasing first clears the presenter's keyword, mode name, offset and loading flag. The new
     * request is then never dropped by loadFirstPage's loading guard, and pages from the old
     * keyword cannot mix in.
     */
    public void startSearch(String keyword) {
        onReleaseResources();
        setupVoiceEntry(voiceView, mainView);
        this.keyWord = keyword;
        ((ResultPresenter) presenter).loadFirstPage(keyword);
    }

    public void showResults(List<TaggedValue> items, boolean reset) {
        recyclerView.setVisibility(View.VISIBLE);

        // When a load-more and a refresh overlap, the first response to arrive is dropped. It only
        // clears loadingMore, and refreshing stays set for the next response.
        if (loadingMore && refreshing) {
            loadingMore = false;
            return;
        }

        // Without a refresh or reset, new items are appended to the current list.
        if (refreshing || reset) {
            this.items.clear();
            adapter.clear();
        }

        this.items.addAll(items);
        adapter.notifyDataSetChanged();

        if (refreshing) {
            refreshing = false;
            recyclerView.finishRefresh();
        }

        if (loadingMore) {
            loadingMore = false;
        }
    }


    /**
     * Footer mapping: initLoadMore false gives STATE_NONE. hasMore with canLoadMore gives
     * STATE_PULL_LOAD_MORE. hasMore alone gives STATE_LOADING_MORE. No more data gives
     * STATE_NO_MORE. Load-more scrolling follows hasMore in every case.
     */
    public void setLoadState(boolean initLoadMore, boolean hasMore, boolean canLoadMore) {
        this.hasMore = hasMore;
        recyclerView.setLoadMoreEnabled(hasMore);
        if (adapter != null) {
            if (initLoadMore) {
                if (hasMore) {
                    if (canLoadMore) {
                        adapter.setLoadState(ResultAdapter.LoadState.STATE_PULL_LOAD_MORE);
                    } else {
                        adapter.setLoadState(ResultAdapter.LoadState.STATE_LOADING_MORE);
                    }
                } else {
                    adapter.setLoadState(ResultAdapter.LoadState.STATE_NO_MORE);
                }
            } else {
                adapter.setLoadState(ResultAdapter.LoadState.STATE_NONE);
            }
        }
    }

    @Override
    public Boolean isViewAttached() {
        return ActivityLifeCycleUtil.isFragmentDestory(activity, this);
    }

    public Fragment getFragment() {
        return this;
    }

    @Override
    protected void onReleaseResources() {
        // Any exception is logged and swallowed, so the steps after the failing one are skipped.
        try {
            ((ResultPresenter) presenter).reset();
            hasMore = false;
            adapter.clear();
            adapter.notifyDataSetChanged();
            if (items != null) {
                items.clear();
            }
            if (recyclerView != null) {
                recyclerView.setLoadMoreEnabled(false);
                recyclerView.scrollToPosition(0);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
