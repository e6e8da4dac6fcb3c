package com.mivaro.mobile.components.pading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.PullBaseView;

/**
 * ScrollView variant. It creates no footer layout and uses LionHeaderLoadingLayout as its header.
 */
public class PullRefreshLoadScrollView extends PullBaseView<ScrollView> {

	private ScrollView mScrollView;

	private boolean mPullAutoLoadEnabled = false;

	public PullRefreshLoadScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPullRefreshEnabled(true);
		setPullLoadEnabled(true);
		setPullAutoLoadEnabled(true);
	}

	@Override
	protected ScrollView createContentView(Context context, AttributeSet attrs) {
		mScrollView = new ScrollView(context, attrs);
		return mScrollView;
	}

	@Override
	protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
		return null;
	}
	@Override
	protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
		return new LionHeaderLoadingLayout(context);
	}

	private void autoLoad() {
		startLoading();
		resetFooterLayout();
	}

	public boolean isPullAutoLoadEnabled() {
		return mPullAutoLoadEnabled;
	}

	@Override
	protected boolean isReadyForLoad() {
		if (null == mScrollView) {
			return false;
		}
		if (mScrollView.getChildCount() == 0) {
			return false;
		}
		View childAt = mScrollView.getChildAt(0);

		int mScrollViewContentHeight = childAt.getMeasuredHeight();

		int mScrollViewHeight = mScrollView.getHeight();
		int mScrollViewScrollY = mScrollView.getScrollY();

		// Ready once the visible bottom reaches the content end. Example: content 2000, height 800
		// and scrollY 1200 gives 2000 <= 2000, which is true.
		return mScrollViewContentHeight <= mScrollViewScrollY + mScrollViewHeight;
	}

	@Override
	protected boolean isReadyForRefresh() {
		if (null == mScrollView) {
			return true;
		}
		if (mScrollView.getChildCount() == 0) {
			return true;
		}
		// Refresh is allowed only while scrolled fully to the top (scrollY 0).
		return mScrollView.getScrollY() > 0 ? false : true;
	}

	public void setPullAutoLoadEnabled(boolean pullAutoLoadEnabled) {
		this.mPullAutoLoadEnabled = pullAutoLoadEnabled;
	}

	/**
	 * No hasMore flag is kept here; the value only switches pull load on or off.
	 */
	public final void completeLoad(boolean hasMore) {
		onPullLoadCompleted();
		setPullLoadEnabled(hasMore);
	}

	public final void completeRefresh(boolean hasMore){
		onPullRefreshCompleted();
		setPullLoadEnabled(hasMore);
	}
}
