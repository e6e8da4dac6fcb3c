package com.mivaro.mobile.epa.launcher.mypage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.launcher.loan.view.LoanPullToRefreshScrollView;

/**
 * The my page's pull-to-refresh scroll view: the loan tab's pull-to-refresh scroll view, with a
 * listener that hears every scroll offset so the page can fade its title bar.
 */
public class MyPagePullToRefreshScrollView extends LoanPullToRefreshScrollView {

    public interface OnRefreshListener extends LoanPullToRefreshScrollView.RefreshListener {
    }

    public interface OnScrollListener {
        void onScrolled(int scrollY, int oldScrollY);
    }

    private OnScrollListener onScrollListener;

    public MyPagePullToRefreshScrollView(Context context) {
        super(context);
    }

    public MyPagePullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts the refresh header on top of the given content; call before setOnRefreshListener.
     */
    public void attachHeader(LinearLayout content) {
        setContentView(content);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        setRefreshListener(listener);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    /**
     * Ends a refresh and hides the header again.
     */
    public void resetHeader() {
        refreshComplete();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrolled(t, oldt);
        }
    }
}
