package com.mivaro.mobile.epa.search.ui.more.result;

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.search.network.SearchRequest;
import com.mivaro.mobile.epa.search.mvp.presenter.BasePresenter;
import com.mivaro.mobile.epa.search.model.SearchItem;
import com.mivaro.mobile.epa.search.model.SearchMode;
import com.mivaro.mobile.epa.search.model.TaggedValue;
import com.mivaro.mobile.epa.search.ui.more.MoreResultView;
import text.CommonUtils2;

import java.util.List;
import java.util.Map;

/**
 * Paging state for one mode's keyword search. pageNum is the next page to request, and loading
 * allows one request at a time.
 */
public class MoreResultPresenter extends BasePresenter<MoreResultView> {

    private SearchRequest repository;

    private String modeName;

    private String pendingModeName;

    String keyWord;

    int pageNum = 0;

    boolean loading = false;

    @Override
    protected void initialize() {
        repository = new SearchRequest();
    }

    public void reset() {
        pageNum = 0;
        keyWord = null;
        pendingModeName = null;
        loading = false;
    }

    /**
     * Refetches page 0 of the current keyword. The mode stays the one fixed by the first search.
     */
    public void refresh() {
        pageNum = 0;
        search(pendingModeName, keyWord, true);
    }

    public void search(String modeName, String keyWord, boolean newKeyword) {
        // A call made while a request is pending is dropped, not queued.
        if (loading) {
            return;
        }
        // modeName is fixed by the first call, and later values are ignored.
        if (this.modeName == null) {
            this.modeName = modeName;
        }
        if (newKeyword) {
            pageNum = 0;
        }

        this.keyWord = keyWord;
        Map<String, String> searchParams = CommonUtils2.singleEntryMap("keyWord", keyWord);
        searchParams.put("modeName", this.modeName);
        // For example, after two pages with rows pageNum is 2, so load-more sends "2".
        searchParams.put("pageNum", String.valueOf(pageNum));
        loading = true;
        repository.searchByKeyword(searchParams, new MoreResultCallback(this));
    }

    /**
     * Uses only the first mode. The caller has checked that modes is not empty.
     */
    final void fillItems(List<TaggedValue> items, List<SearchMode> modes) {
        SearchMode mode = modes.get(0);
        String hasMore = mode.getHasMore();
        String modeName = mode.getModeName();
        String showModeName = mode.getModeShowName();

        // item view type for the mode of the results
        int type;
        if ("application".equals(modeName)) {
            type = 203;
        } else if ("activity".equals(modeName)) {
            type = 207;
        } else if ("financial".equals(modeName)) {
            type = 206;
        } else if ("help".equals(modeName)) {
            type = 204;
        } else if ("information".equals(modeName)) {
            type = 205;
        } else if ("insurance".equals(modeName)) {
            type = 217;
        } else {
            // Unknown modes give type 0.
            type = 0;
        }

        List<SearchItem> results = mode.getResults();
        if (RechargeUtil.isNotEmptyList(results)) {
            int count = results.size();
            if (pageNum == 0) {
                // Header items 201 and 202, the latter with the display name, are added only on
                // page 0, so later pages append plain rows.
                items.add(new TaggedValue(201));
                items.add(new TaggedValue(202, showModeName));
            }
            for (int i = 0; i < count; i++) {
                SearchItem item = results.get(i);
                items.add(new TaggedValue(type, item));
            }

            boolean forPull = pageNum == 0;
            // Only "1" means more pages; any other value ends paging.
            if ("1".equals(hasMore)) {
                ((MoreResultFragment) view).setLoadState(true, true, forPull);
            } else {
                ((MoreResultFragment) view).setLoadState(true, false, forPull);
            }
        } else {
            ((MoreResultFragment) view).setLoadState(true, false, false);
        }
    }

}
