package com.mivaro.mobile.epa.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class PullupListView extends ListView {

    private PullUpLoadListViewFooter footerView;
    private boolean noMoreData;
    private boolean isLoading;

    public PullupListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullupListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        noMoreData = false;

        this.setOnScrollListener(scrollListener);

        // Added once as a non-selectable footer and hidden at first; it appears only when the
        // items end above the list's bottom.
        footerView = new PullUpLoadListViewFooter(getContext(), null);
        this.addFooterView(footerView, null, false);
        footerView.setVisibility(View.GONE);
    }

    private OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Skips all checks while loading or once the end is reached; both flags start false.
            if (noMoreData) return;
            if (isLoading) return;

            //最后一个item完全显示出来
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                View lastItemView = absListView.getChildAt(absListView.getChildCount() - 1);

                // 滑到底部后自动加载，判断listview已经滑到最后一项
                if (lastItemView != null && lastItemView.getBottom() == absListView.getHeight()) {
                    loadMore();
                } else if (lastItemView != null && lastItemView.getBottom() < absListView.getHeight()) {
                    footerView.setVisibility(View.VISIBLE);
                    footerView.setLoadState(PullUpLoadListViewFooter.LoadState.NOT_LOADING, "券不在多，够用就好");
                }
            }
        }
    };

    private void loadMore() {
    }
}
