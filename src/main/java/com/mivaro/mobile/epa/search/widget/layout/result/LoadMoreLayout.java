package com.mivaro.mobile.epa.search.widget.layout.result;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.adapter.ResultAdapter.LoadState;
import com.mivaro.mobile.epa.search.callback2.SearchTag;
import com.mivaro.mobile.epa.search.widget.view.SearchProgressWheel;

/**
 * Footer row for paging. It shows at most one of the loading, no-more and pull-to-load views at a
 * time.
 */
public class LoadMoreLayout extends RelativeLayout implements SearchTag {

    private Activity activity;
    private LinearLayout loadMoreContainer;
    private RelativeLayout noMoreView;
    private RelativeLayout pullLoadMoreView;
    private SearchProgressWheel progressWheel;

    public LoadMoreLayout(Activity context) {
        super(context);
        activity = context;
        LayoutInflater.from(activity).inflate(R.layout.search_sdk_item_layout_result_load_more, this);
        loadMoreContainer = (LinearLayout) findViewById(R.id.search_sdk_ll_load_more);
        noMoreView = (RelativeLayout) findViewById(R.id.search_sdk_rl_no_more);
        pullLoadMoreView = (RelativeLayout) findViewById(R.id.search_sdk_rl_pull_load_more);
        progressWheel = (SearchProgressWheel) findViewById(R.id.search_sdk_loading_layout_progress);
        // The wheel spins from construction onward. It is hidden along with loadMoreContainer
        // rather than stopped.
        progressWheel.startSpinning();
    }

    /**
     * The state must not be null. A state not handled below leaves the current visibility
     * unchanged.
     */
    public void setState(LoadState state) {
        if (state.equals(LoadState.STATE_LOADING_MORE)) {
            loadMoreContainer.setVisibility(View.VISIBLE);
            noMoreView.setVisibility(View.GONE);
            pullLoadMoreView.setVisibility(View.GONE);
        } else if (state.equals(LoadState.STATE_NO_MORE)) {
            loadMoreContainer.setVisibility(View.GONE);
            noMoreView.setVisibility(View.VISIBLE);
            pullLoadMoreView.setVisibility(View.GONE);
        } else if (state.equals(LoadState.STATE_PULL_LOAD_MORE)) {
            loadMoreContainer.setVisibility(View.GONE);
            noMoreView.setVisibility(View.GONE);
            pullLoadMoreView.setVisibility(View.VISIBLE);
        } else if (state.equals(LoadState.STATE_NONE)) {
            loadMoreContainer.setVisibility(View.GONE);
            noMoreView.setVisibility(View.GONE);
            pullLoadMoreView.setVisibility(View.GONE);
        }
    }

}
