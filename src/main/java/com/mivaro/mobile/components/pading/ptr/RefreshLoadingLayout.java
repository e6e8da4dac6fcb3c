package com.mivaro.mobile.components.pading.ptr;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.LoadingStates.State;
import com.mivaro.mobile.commonview.pading.RefreshingLayout;
import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.pading.LionWalkRefreshView;

/**
 * Refresh header built around LionWalkRefreshView. Every hint text is also passed to it as its
 * message.
 */
public class RefreshLoadingLayout extends RefreshingLayout {
	private LinearLayout mHeaderContainer;
	private TextView mHintTextView;
	private LionWalkRefreshView refreshView;

	private boolean mOnRefreshing;

	public RefreshLoadingLayout(Context context) {
		super(context);
		init();
	}

	public RefreshLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
    protected void onInit() {
	}

    /**
     * The views must be found before onReset and resetHeader, which use them. onInit runs last as
     * a hook for subclasses.
     */
    private void init() {
    	mHeaderContainer = (LinearLayout) findViewById(R.id.pull_to_refresh_header_content);
		mHintTextView = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
		refreshView = (LionWalkRefreshView) findViewById(R.id.lwrv);

        onReset();
        resetHeader();
        onInit();

    }

	@Override
	protected View createLoadingView(Context context, AttributeSet attrs) {
		View container = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header2, null);
		return container;
	}

	@Override
	public int getContentHeight() {
		// Falls back to 60 dp when there is no container, for example 180 px at density 3.
		return mHeaderContainer != null ? mHeaderContainer.getHeight()
				: (int) (60 * getResources().getDisplayMetrics().density);
	}

	public int getRefreshTrigger(){
		return refreshView.getShowHeight();
	}
	
	@Override
	protected void onPrepareReset() {
		refreshView.stopRefresh();
	}

	@Override
	public void onPull(float scale) {
		// While refreshing, pull progress is ignored so the running animation is not driven back.
		// The flag clears in onReset.
		if (mOnRefreshing) {
			return;
		}
		// Example: container 300 px, scale 0.5 and show height 150 gives 1.0. A show height of 0
		// yields infinity or NaN, not an exception.
		float mScale = mHeaderContainer.getHeight() * scale  / refreshView.getShowHeight();
		refreshView.onPullDown(mScale);
	}

	@Override
	protected void onPullToRefresh() {
		mHintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
		refreshView.setRefreshMessage(mHintTextView.getText());
	}

	@Override
	protected void onRefreshing() {
		// Puts the view in its fully pulled pose before the refresh animation starts.
		refreshView.onPullDown(1f);
		
		mHintTextView.setText(R.string.pull_to_refresh_header_hint_loading);
		refreshView.startRefresh();
		refreshView.setRefreshMessage(mHintTextView.getText());
		mOnRefreshing = true;
	}

	@Override
	protected void onReleaseToRefresh() {
		mHintTextView.setText(R.string.pull_to_refresh_header_hint_ready);
		refreshView.setRefreshMessage(mHintTextView.getText());
	}

	@Override
	protected void onReset() {
		mOnRefreshing = false;
		refreshView.stopRefresh();
	}

    @Override
    protected void onStateChanged(State newState,
                                  State oldState) {
        super.onStateChanged(newState, oldState);
    }
    
    protected float getScaleFlag(){
    	return 1;
    }
    
    protected void resetHeader() { 
        setCarVisibility(View.VISIBLE);

        mHeaderContainer.setBackgroundResource(R.drawable.bg_sky_wall);
        final int containerHeight = getResources().getDisplayMetrics().widthPixels;

        // The second call wins, so the minimum height ends up equal to the screen width, for
        // example 1080 px.
        mHeaderContainer.setMinimumHeight(containerHeight >> 1);
        mHeaderContainer.setMinimumHeight(containerHeight);
        // reset views
        refreshView.stopRefresh();
    }

    /**
     * The animated view and the hint text are never shown together.
     */
    protected void setCarVisibility(int visibility) {
        refreshView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            mHintTextView.setVisibility(View.GONE);
        } else {
            mHintTextView.setVisibility(View.VISIBLE);
        }
    }

    protected void setHeaderContainerBackground(Drawable drawable) {
        mHeaderContainer.setBackgroundDrawable(drawable);
    }
    
    protected void setHintText(CharSequence hintText) {
        refreshView.setRefreshMessage(hintText);
        mHintTextView.setText(hintText);
    }
}
