package com.mivaro.mobile.epa.search.ui.home.result;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.search.callback.SearchResultCallback;
import com.mivaro.mobile.epa.search.manager.SearchStatistics;
import com.mivaro.mobile.epa.search.model.AppOperation;
import com.mivaro.mobile.epa.search.model.DirectResult;
import com.mivaro.mobile.epa.search.model.SearchMode;
import com.mivaro.mobile.epa.search.model.SearchResult;
import com.mivaro.mobile.epa.search.model.TaggedValue;
import com.mivaro.mobile.epa.search.ui.home.ResultView;
import com.mivaro.mobile.epa.search.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance per request. loadMore is true for the first-page request from loadFirstPage and
 * false for pagination pages from ResultPresenter.loadMore.
 */
class ResultCallback implements SearchResultCallback {
    final ResultPresenter presenter;
    final boolean loadMore;

    ResultCallback(ResultPresenter presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public void onSearchResult(SearchResult result) {
        // Responses are ignored once the fragment is destroyed. presenter.loading then stays set
        // until reset().
        if (null != presenter.view)
            if (((ResultView) presenter.view).isViewAttached()) {
                return;
            } else {
                if (result == null) {
                    presenter.loading = false;
                    return;
                }

                // The reported page is 0 for the first page and 1 for any later page.
                result.setPage(loadMore ? 0 : 1);
                SearchStatistics.reportSearch(result);

                String keyWord = result.getKeyWord();
                List<TaggedValue> results = new ArrayList<>();

                // A response for a keyword other than the current one is discarded, but loading is
                // still cleared below.
                if (StringUtils2.isNotEmpty(keyWord) && keyWord.equals(presenter.keyWord)) {
                    List<SearchMode> sections = result.getSearchResults();

                    boolean reset = true;
                    if (loadMore) {
                        DirectResult directResult = result.getDirectResult();
                        // When the response routes to a page, URL or applet, no result rows are
                        // built.
                        boolean routed = presenter.routeAction(directResult);
                        if (!routed) {
                            AppOperation appOperation = result.getAppOpeResult();
                            if (null != appOperation) {
                                String shortcutApp = appOperation.getAppFunction();
                                if (StringUtils2.isNotEmpty(shortcutApp))
                                    presenter.appendShortcuts(results, shortcutApp);
                            }

                            presenter.appendSections(results, sections);

                            final boolean isEmptyResult = results.isEmpty();
                            // Because appendSections adds a row per section, this is empty only
                            // with no sections and no shortcut. The recommendation row (213) then
                            // replaces the list and the footer is hidden.
                            if (isEmptyResult) {
                                results.add(new TaggedValue(213, result.getRecommendResults()));
                                ((ResultTabFragment) presenter.view).setLoadState(false, false, true);
                            } else {
                                reset = false;
                            }
                        } else {
                            reset = false;
                        }
                    } else {
                        // A pagination page is appended to the list and advances pageNum for the
                        // next request.
                        presenter.appendFirstSection(results, sections);
                        presenter.pageNum++;
                        reset = false;
                    }

                    ((ResultTabFragment) presenter.view).showResults(results, reset);
                }

                presenter.loading = false;
            }
    }


    @Override
    public void onFailure(String msg, String errorCode) {
        if (null != presenter.view)
            if (((ResultView) presenter.view).isViewAttached()) {
                return;
            } else {
                List<TaggedValue> items = new ArrayList<>();
                boolean reset = false;
                // A failed first page replaces the list with a placeholder and hides the footer. A
                // failed pagination page adds nothing and only ends the load-more or refresh
                // state.
                if (loadMore) {
                    reset = true;
                    // GS_0008 shows row 215 without a toast. Any other error shows row 214 and
                    // toasts the message.
                    if ("GS_0008".equals(errorCode)) {
                        items.add(new TaggedValue(215));
                    } else {
                        items.add(new TaggedValue(214));
                        ToastUtil.showMessage(msg);
                    }

                    ((ResultTabFragment) presenter.view).setLoadState(false, false, true);
                }
                ((ResultTabFragment) presenter.view).showResults(items, reset);
                presenter.loading = false;
            }
    }

    @Override
    public void onError(Exception errorShow) {
        if (null != presenter.view)
            if (((ResultView) presenter.view).isViewAttached()) {
                return;
            } else {
                List<TaggedValue> items = new ArrayList<>();
                boolean reset = false;
                if (loadMore) {
                    reset = true;
                    items.add(new TaggedValue(214));
                    ((ResultTabFragment) presenter.view).setLoadState(false, false, true);
                }
                ((ResultTabFragment) presenter.view).showResults(items, reset);
                presenter.loading = false;
            }
    }
}
