package com.mivaro.mobile.components.pading;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.PullBaseView;
import com.mivaro.mobile.components.pading.ptr.RefreshLoadingLayout;

public class PullRefreshListView extends PullBaseView<ListView> {
    private boolean isPullAutoLoadEnabled = true;
    protected ListView mListView;

    @Override
    protected ListView createContentView(Context context, AttributeSet attrs) {
        mListView = new ListView(context, attrs);
        return mListView;
    }

    /**
     * Does nothing; listeners passed here are dropped.
     */
    @Deprecated
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
    }

    @Override
    protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        // No footer is created.
        return null;
    }

    @Override
    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        return new RefreshLoadingLayout(context);
    }

    /**
     * Uses the header's own trigger distance when it is a RefreshLoadingLayout; otherwise falls
     * back to the default.
     */
    @Override
    protected int getRefreshTrigger() {
        LoadingLayout header = getHeaderLoadingLayout();
        if (header != null && header instanceof RefreshLoadingLayout) {
            return ((RefreshLoadingLayout) header).getRefreshTrigger();
        }
        return super.getRefreshTrigger();
    }

    /**
     * Ready only when the last item is showing and the last child both reaches and fits the
     * visible height. An empty list is never ready.
     */
    @Override
    protected boolean isReadyForLoad() {
        if (mListView == null) {
            return false;
        }
        int count = mListView.getChildCount();
        if (count == 0) {
            return false;
        }
        if (mListView.getLastVisiblePosition() < mListView.getCount() - 1) {
            return false;
        }
        View lastChild = mListView.getChildAt(count - 1);
        int childTop = lastChild.getTop();
        int childEnd = childTop + lastChild.getHeight();
        // The last child's end plus top padding must reach the list height, so content shorter
        // than the list never counts as ready.
        if (childEnd + mListView.getPaddingTop() < mListView.getHeight()) {
            return false;
        }
        int childBottom = lastChild.getBottom();
        // For example, with height 1000 and no padding, a last child whose bottom is exactly 1000
        // passes both checks.
        if (childBottom + mListView.getPaddingBottom() > mListView.getHeight()) {
            return false;
        }
        return true;
    }

    @Override
    protected boolean isReadyForRefresh() {
        return isFirstItemVisible();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The incoming state is not passed on; null goes to the super class instead.
        super.onRestoreInstanceState(null);
    }

    public boolean isPullAutoLoadEnabled() {
        return isPullAutoLoadEnabled;
    }

    public void setPullAutoLoadEnabled(boolean isAutoLoad) {
        this.isPullAutoLoadEnabled = isAutoLoad;
    }

    /**
     * A missing or empty list counts as being at the top. Otherwise item 0 must be first and its
     * top must lie at or below the top padding.
     */
    private boolean isFirstItemVisible() {
        if (mListView == null) {
            return true;
        }
        if (mListView.getChildCount() == 0) {
            return true;
        }
        final int firstVisiblePosition = mListView.getFirstVisiblePosition();
        if (firstVisiblePosition == 0
                && mListView.getChildAt(0).getTop() - mListView.getPaddingTop() >= 0) {
            return true;
        } else {
            return false;
        }
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
