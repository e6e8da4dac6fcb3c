package com.mivaro.mobile.epa.eticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The ticket list: scrolled to its end it shows a footer and asks its listener for the next page,
 * until the listener says there is none.
 */
public class EticketPullupListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnPullupListener {
        void onPullUpLoading();
    }

    private OnPullupListener pullupListener;
    private final TextView footerView;
    private boolean loading;
    // Set when the last page has come: no more loading until resetFooterFlag.
    private boolean noMore;

    public EticketPullupListView(Context context) {
        this(context, null);
    }

    public EticketPullupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerView.setPadding(pad, pad, pad, pad);
        footerView.setText("加载中…");
        footerView.setVisibility(View.GONE);
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    public void setOnPullUpLoadListener(OnPullupListener listener) {
        pullupListener = listener;
    }

    /**
     * A page has come; more is true when further pages may follow.
     */
    public void onPullUpLoadFinished(boolean more) {
        loading = false;
        noMore = !more;
        if (noMore) {
            footerView.setText("没有更多了");
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    public void hideFooterView() {
        loading = false;
        footerView.setVisibility(View.GONE);
    }

    /** A new query (other filters, a refresh) starts from the first page again. */
    public void resetFooterFlag() {
        loading = false;
        noMore = false;
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !loading && !noMore && pullupListener != null
                && getAdapter() != null && getLastVisiblePosition() >= getAdapter().getCount() - 1
                && getChildCount() > 0) {
            loading = true;
            footerView.setText("加载中…");
            footerView.setVisibility(View.VISIBLE);
            pullupListener.onPullUpLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
