package com.mivaro.mobile.components.pading;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.PullBaseView;

/**
 * Pull-to-refresh wrapper around a RecyclerView. Pull refresh, pull load and auto-load all start
 * enabled, and more data is assumed until completeLoad or completeRefresh says otherwise.
 */
public class PullRefreshLoadRecyclerView extends PullBaseView<RecyclerView> {

	private RecyclerView mRecyclerView;

	private boolean mPullAutoLoadEnabled = false;

	private boolean mHasMore;

	public PullRefreshLoadRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPullRefreshEnabled(true);
		setPullLoadEnabled(true);
		setPullAutoLoadEnabled(true);
		mHasMore = true;
	}

	@Override
	protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
		return super.createFooterLoadingLayout(context, attrs);
	}
	
	@Override
	protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
		return super.createHeaderLoadingLayout(context, attrs);
	}

	private void autoLoad() {
		startLoading();
		resetFooterLayout();
	}

	@Override
	protected RecyclerView createContentView(Context context, AttributeSet attrs) {
		mRecyclerView = new RecyclerView(context, attrs);
		// The listener is attached as soon as the list is created, so auto-load is checked on
		// every scroll.
		mRecyclerView.setOnScrollListener(createOnScrollListener());
		return mRecyclerView;
	}

	public RecyclerView.OnScrollListener createOnScrollListener() {
		return new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Auto-load fires only while it is enabled and the last adapter item is currently
				// laid out.
				if (!isPullAutoLoadEnabled()) {
					return;
				}
				if (isReadyForLoad()) {
					autoLoad();
				}
			}
		};
	}

	public boolean isPullAutoLoadEnabled() {
		return mPullAutoLoadEnabled;
	}

	@Override
	protected boolean isReadyForLoad() {
		if (null == mRecyclerView) {
			return false;
		}
		if (mRecyclerView.getChildCount() == 0) {
			return false;
		}
		RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();

		if(manager == null){
			return false;
		}
		// findViewByPosition returns null when the last item has no view, for example when it is
		// scrolled off screen. In that case loading is not ready.
		View lastChild = manager.findViewByPosition(manager.getItemCount() - 1);
		if (lastChild == null) {
			return false;
		}
		return lastChild.getBottom() - mRecyclerView.getPaddingBottom() >= 0;
	}

	@Override
	protected boolean isReadyForRefresh() {
		// Unlike loading, refresh counts as ready when there is no list, no children or no layout
		// manager.
		if (null == mRecyclerView) {
			return true;
		}
		if (mRecyclerView.getChildCount() == 0) {
			return true;
		}
		RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();

		if(manager == null){
			return true;
		}
		// If item 0 has no view, the list is scrolled past its top, so refresh is not allowed.
		View firstChild = manager.findViewByPosition(0);
		if (firstChild == null) {
			return false;
		}
		return firstChild.getTop() - mRecyclerView.getPaddingTop() >= 0;
	}

	public void setPullAutoLoadEnabled(boolean pullAutoLoadEnabled) {
		this.mPullAutoLoadEnabled = pullAutoLoadEnabled;
	}

	/**
	 * With hasMore false, pull load is switched off until a later completion passes true.
	 */
	public final void completeLoad(boolean hasMore) {
        onPullLoadCompleted();
        this.mHasMore = hasMore;
        setPullLoadEnabled(mHasMore);
    }

	public final void completeRefresh(boolean hasMore) {
		onPullRefreshCompleted();
		this.mHasMore = hasMore;
		setPullLoadEnabled(mHasMore);
	}
}
