package com.mivaro.mobile.epa.search.ui.more.result;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.search.callback.SearchResultCallback;
import com.mivaro.mobile.epa.search.manager.SearchStatistics;
import com.mivaro.mobile.epa.search.model.SearchMode;
import com.mivaro.mobile.epa.search.model.SearchResult;
import com.mivaro.mobile.epa.search.model.TaggedValue;
import com.mivaro.mobile.epa.search.ui.more.MoreResultView;
import com.mivaro.mobile.epa.search.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies one request's answer to the presenter's state and pushes the resulting items to the
 * fragment.
 */
class MoreResultCallback implements SearchResultCallback {

    final MoreResultPresenter presenter;

    MoreResultCallback(MoreResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSearchResult(SearchResult searchResult) {
        if (presenter.view == null || ((MoreResultView) presenter.view).isViewAttached()) {
            return;
        }
        if (searchResult == null) {
            presenter.loading = false;
            return;
        }
        // Stamped with the requested page before pageNum is advanced for this answer.
        searchResult.setPage(presenter.pageNum);
        SearchStatistics.reportSearch(searchResult);
        String key = searchResult.getKeyWord();
        List<SearchMode> modes = searchResult.getSearchResults();
        boolean isEmptyResult = false;
        // ignore results that belong to an outdated keyword
        if (StringUtils2.isNotEmpty(key) && key.equals(presenter.keyWord)) {
            List<TaggedValue> items = new ArrayList<>();
            boolean hasData = RechargeUtil.isNotEmptyList(modes);
            if (hasData) {
                presenter.fillItems(items, modes);
                // Modes without result rows on page 0 produce a single 213 item holding the
                // recommendations, and it replaces the list.
                if (presenter.pageNum == 0 && items.isEmpty()) {
                    isEmptyResult = true;
                    items.add(new TaggedValue(213, searchResult.getRecommendResults()));
                    ((MoreResultFragment) presenter.view).setLoadState(false, false, true);
                } else if (!items.isEmpty()) {
                    // pageNum advances only when a page produced rows, so page 0 with rows is
                    // followed by a request for page 1.
                    presenter.pageNum++;
                }
            } else if (presenter.pageNum == 0) {
                isEmptyResult = true;
                items.add(new TaggedValue(213, searchResult.getRecommendResults()));
                ((MoreResultFragment) presenter.view).setLoadState(false, false, true);
            }
            ((MoreResultFragment) presenter.view).showResults(items, isEmptyResult);
        }
        // Cleared even when the answer was for an outdated keyword, so the next request is not
        // blocked.
        presenter.loading = false;
    }

    @Override
    public void onFailure(String errorMessage, String errorCode) {
        if (presenter.view == null || ((MoreResultView) presenter.view).isViewAttached()) {
            return;
        }
        List<TaggedValue> items = new ArrayList<>();
        // Only a first-page failure shows an error item. On later pages the empty list is appended
        // and the existing rows stay.
        if (presenter.pageNum == 0) {
            // The error code chooses between item 215 and item 214 with a toast.
            boolean isNetError = "GS_0008".equals(errorCode);
            if (isNetError) {
                items.add(new TaggedValue(215));
            } else {
                items.add(new TaggedValue(214));
                ToastUtil.showMessage(errorMessage);
            }
            ((MoreResultFragment) presenter.view).setLoadState(false, false, true);
        }
        ((MoreResultFragment) presenter.view).showResults(items, false);
        presenter.loading = false;
    }

    @Override
    public void onError(Exception e) {
        if (presenter.view == null || ((MoreResultView) presenter.view).isViewAttached()) {
            return;
        }
        List<TaggedValue> items = new ArrayList<>();
        boolean isEmptyResult = false;
        if (presenter.pageNum == 0) {
            // Unlike onFailure, this passes newData true, so the list is replaced by the single
            // 214 item.
            isEmptyResult = true;
            items.add(new TaggedValue(214));
            ((MoreResultFragment) presenter.view).setLoadState(false, false, true);
        }
        ((MoreResultFragment) presenter.view).showResults(items, isEmptyResult);
        presenter.loading = false;
    }
}
