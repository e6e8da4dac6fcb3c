package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mivaro.mobile.epa.ui.view.progress.CircularProgressView;
import text.CommonUtils2;

/**
 * Pull-to-refresh works through contentLayout's top padding. A top padding of -headerHeight hides
 * the header.
 */
public class FinancePullToRefreshScrollView extends ScrollView {
	
	public static final int PULL_REFRESH_STATE_RELEASE_TO_REFRESH = 0;
	private static final int PULL_REFRESH_STATE_PULL_TO_REFRESH = 1;
	private static final int PULL_REFRESH_STATE_REFRESHING = 2;
	private static final int PULL_REFRESH_STATE_DONE = 3;
	private static final int PULL_REFRESH_STATE_EXPLORING = 4;
	
	private int refreshState = PULL_REFRESH_STATE_DONE;
	private CircularProgressView progressView;
	private boolean refreshEnabled;
	private float lastX;
	private float lastY;
	private float smoothedDx;
	private float smoothedDy;
	private int touchStartY;
	private int headerHeight;
	/**
	 * 是否正处于上拉下拉状态
	 */
	private boolean dragging;
	private boolean touching;
	private LinearLayout contentLayout;
	private PullListener listener;
	/**
	 * 刷新状态时contentView的上下填充距离
	 */
	private int refreshPadding = 0;
	private boolean scrollChecking = false;
	private boolean touchDown = false;
	
	public FinancePullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int yy;
		// State is tracked here so every event is seen first. super is always called, so normal
		// scrolling still works.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			touchDown = true;
			break;
		}
		case MotionEvent.ACTION_MOVE: {// 手指移动
			yy = (int)ev.getY();
			// Pulls count only at scrollY 0. Otherwise the state drops to DONE without
			// applyPullState, leaving padding unchanged.
			if (refreshEnabled && getScrollY() == 0) {
				
				// 手指开始触摸起始位置
				if(!touching) {
					touching = true;
					// The start Y is taken at the first move at the top, so a scroll that reaches
					// the top mid-gesture starts the pull there.
					touchStartY = yy;
				}
				
				if (refreshState == PULL_REFRESH_STATE_DONE && yy - touchStartY > 0) {
					refreshState = PULL_REFRESH_STATE_PULL_TO_REFRESH;
					applyPullState();
				}
				
				if (refreshState == PULL_REFRESH_STATE_PULL_TO_REFRESH) {
					dragging = true;
					// Finger travel is divided by 3. With headerHeight 150, release-to-refresh
					// needs 450 px.
					if ((yy - touchStartY) / 3 >= headerHeight) {// 达到headerView高度，释放刷新
						refreshState = PULL_REFRESH_STATE_RELEASE_TO_REFRESH;
						applyPullState();
					} else if (yy - touchStartY <= 0) {
						refreshState = PULL_REFRESH_STATE_DONE;
						applyPullState();
					}
					
				}

				// REFRESHING and EXPLORING ignore further moves.
				if(refreshState != PULL_REFRESH_STATE_REFRESHING && touching 
						&& refreshState != PULL_REFRESH_STATE_EXPLORING) {
					if (refreshState == PULL_REFRESH_STATE_RELEASE_TO_REFRESH) {
						dragging = true;
						if ((yy - touchStartY) / 3 < headerHeight && (yy - touchStartY) > 0) {// 已经上滚至headerView,但还不足headerView高度
							refreshState = PULL_REFRESH_STATE_PULL_TO_REFRESH;
							applyPullState();
						} else if (yy - touchStartY <= 0) {
							refreshState = PULL_REFRESH_STATE_DONE;
							applyPullState();
						}
					}
					// 上下滚动中
					if (refreshState == PULL_REFRESH_STATE_PULL_TO_REFRESH) {
						// Passes the same divisor 3 used for the threshold.
						CommonUtils2.setPaddingScaled(yy, touchStartY, 3, contentLayout, 0, 0, 0);
					}
					// 释放刷新状态
					if (refreshState == PULL_REFRESH_STATE_RELEASE_TO_REFRESH) {
						CommonUtils2.setPaddingScaled(yy, touchStartY, 3, contentLayout, 0, 0, 0);
					}
					// 下滚状态
					if (dragging) {
						dragging = false;
					}
				}
			}else {
				refreshState = PULL_REFRESH_STATE_DONE;
			}
			
			break;
		}
		case MotionEvent.ACTION_UP:
			touchDown = false;
			// Letting go short of the threshold springs back. Letting go past it starts
			// refreshing. touching is reset so the next gesture takes a new start Y.
			if(refreshState != PULL_REFRESH_STATE_REFRESHING && refreshState != PULL_REFRESH_STATE_EXPLORING
					&& refreshState != PULL_REFRESH_STATE_DONE) {
				if (refreshState == PULL_REFRESH_STATE_PULL_TO_REFRESH) {
					refreshState = PULL_REFRESH_STATE_DONE;
					applyPullState();
				}else if (refreshState == PULL_REFRESH_STATE_RELEASE_TO_REFRESH) {
					refreshState = PULL_REFRESH_STATE_REFRESHING;
					applyPullState();
				}
			}
			touching = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			touchDown = false;
			if (refreshState == PULL_REFRESH_STATE_PULL_TO_REFRESH || refreshState == PULL_REFRESH_STATE_RELEASE_TO_REFRESH) {
				refreshState = PULL_REFRESH_STATE_DONE;
				applyPullState();
			}
			touching = false;
			break;
		}
		
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_DOWN) {
			smoothedDx = smoothedDy = 0;
			lastX = ev.getX();
			lastY = ev.getY();
		}else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float dx = ev.getX();
			float dy = ev.getY();
			// Movement adds up per axis. When horizontal exceeds vertical, this view does not
			// intercept, leaving sideways swipes to children.
			smoothedDx = CommonUtils2.absDiffPlus(dx, lastX, smoothedDx);
			smoothedDy = CommonUtils2.absDiffPlus(dy, lastY, smoothedDy);
			lastX = dx;
			lastY = dy;
			
			if(smoothedDx > smoothedDy) {
				return false;
			}
		}
		
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The checker polls every 200 ms while the position changes or a finger is down. The flag
		// keeps a second poll from being posted.
		if(!scrollChecking) {
			scrollChecking = true;
			lastScrollY = getScrollY();
			postDelayed(scrollChecker, 200);
		}
	}
	
	private float lastScrollY;
	private Runnable scrollChecker = new Runnable() {
		@Override
		public void run() {
			if(getScrollY() != lastScrollY || touchDown) {
				lastScrollY = getScrollY();
				postDelayed(this, 200);
			}else {
				scrollChecking = false;
			}
		}
	};

	public interface PullListener{
	}
	
	/**
	 * 根据不同的刷新状态执行不同的操作
	 */
	private void applyPullState() {
		switch (refreshState) {

		case PULL_REFRESH_STATE_DONE: // 下滚，使headerView不可见
			// A top padding of -headerHeight hides the header.
			contentLayout.setPadding(0, headerHeight*-1, 0, 0);
			progressView.setVisibility(View.GONE);
			break;

		case PULL_REFRESH_STATE_PULL_TO_REFRESH:// 此时下滚，进度框不可见
			progressView.setVisibility(View.GONE);
			break;

		case PULL_REFRESH_STATE_REFRESHING:// 显示headerView和进度框
			progressView.setVisibility(View.VISIBLE);
			// refreshPadding is 0 unless set elsewhere.
			contentLayout.setPadding(0, refreshPadding, 0, refreshPadding);
			break;

		case PULL_REFRESH_STATE_RELEASE_TO_REFRESH:// 释放刷新
			progressView.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}
}
