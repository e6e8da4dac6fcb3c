package com.mivaro.mobile.epa.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	private View contentView;
	private float lastY;
	private Rect originalRect = new Rect();
	private int startY;
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * The layout returns to the saved bounds at once, and the animation only covers the visual
	 * move. Emptying the rect marks that no offset is pending.
	 */
	public void animateBack() {
		TranslateAnimation trans = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
		trans.setDuration(500);
		trans.setInterpolator(AnimationUtils.loadInterpolator(getContext(), android.R.anim.decelerate_interpolator));
		contentView.startAnimation(trans);
		contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
		originalRect.setEmpty();
	}
	public void handleTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// Springs back whenever the content has been shifted.
			if (hasOffset()) {
				animateBack();
			}
			break;
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			startY = (int) event.getY();
			// The original bounds are saved only once per pull. Pressing again snaps the content
			// back to those bounds.
			if (shouldMoveContent()) {
				if (originalRect.isEmpty()) {
					originalRect.set(contentView.getLeft(), contentView.getTop(),
							contentView.getRight(), contentView.getBottom());
				}
				contentView.layout(originalRect.left, originalRect.top, originalRect.right,
						originalRect.bottom);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			float currentY = event.getY();
			// A positive offset means the finger moved up. The scroll and the manual layout shift
			// both use this same value.
			float offsetY = lastY - currentY;
			int offset = (int) offsetY;
			smoothScrollBy(0, offset);
			lastY = currentY;
			if (shouldMoveContent()) {
				if (originalRect.isEmpty()) {
					originalRect.set(contentView.getLeft(), contentView.getTop(),
							contentView.getRight(), contentView.getBottom());
				}
				contentView.layout(contentView.getLeft(), contentView.getTop() - offset,
						contentView.getRight(), contentView.getBottom() - offset);
			}
			break;
		} 
		
	}
	
	public boolean hasOffset() {
		return !originalRect.isEmpty();
	}
	
	public boolean shouldMoveContent() {
		// Returns true only at the top or the bottom of the scroll range.
		int maxScroll = contentView.getMeasuredHeight() - getHeight();
		int curScroll = getScrollY();
		return curScroll == 0 || curScroll >= maxScroll;
	}

	@Override
	protected void onFinishInflate() {
		// Only the first child is moved. With no children contentView stays null, and touches go
		// straight to ScrollView.
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
			contentView.postInvalidate(contentView.getLeft(), contentView.getTop() - 100, contentView.getRight(),
					contentView.getBottom());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without content, the offset handling is skipped entirely.
		if (contentView == null) {
			return super.onTouchEvent(event);
		}
		handleTouchEvent(event);
		return super.onTouchEvent(event);
	}
}
