package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

/**
 * Shows an alternate title with a short fade. The main title and subtitle are hidden while the
 * show fade runs and come back only when the hide fade ends.
 */
public class EPayCardTitle extends RelativeLayout implements Animation.AnimationListener {

	private View mainTitle;
	private View subTitle;
	private View alternateTitle;
	private FadeAnimation showAnimation;
	private FadeAnimation hideAnimation;
	
	public EPayCardTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置主标题、副标题和展开时替换显示的标题，id 为 -1 表示没有该标题
	 */
	public void setTextIds(int mainTitleId, int subTitleId, int alternateTitleId) {
		mainTitle = mainTitleId == -1 ? null : findViewById(mainTitleId);
		subTitle = subTitleId == -1 ? null : findViewById(subTitleId);
		alternateTitle = alternateTitleId == -1 ? null : findViewById(alternateTitleId);
	}
	
	private void setViewVisible(View v, boolean show) {
		if(v != null) {
			v.setVisibility(show ? VISIBLE : GONE);			
		}
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the hide fade restores the normal titles. The end of the show fade leaves them
		// hidden.
		if(animation == hideAnimation) {
			setViewVisible(mainTitle, true);
			setViewVisible(alternateTitle, false);
			setViewVisible(subTitle, true);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Hiding at the start rather than the end keeps both titles from showing under the
		// fading-in one.
		if(animation == showAnimation) {
			setViewVisible(mainTitle, false);
			setViewVisible(subTitle, false);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(alternateTitle != null) {
			alternateTitle.clearAnimation();
		}
		// Both fades are rebuilt by onSizeChanged at the next size change.
		showAnimation = null;
		hideAnimation = null;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// 创建动画
		showAnimation = new FadeAnimation(0f, 1f);
		// A new pair is made on every size change, so the identity checks in the callbacks match
		// only the latest pair.
		showAnimation.setAnimationListener(this);
		hideAnimation = new FadeAnimation(1f, 0f);
		hideAnimation.setAnimationListener(this);
		
	}

	
	private class FadeAnimation extends AlphaAnimation {

		public FadeAnimation(float fromAlpha, float toAlpha) {
			super(fromAlpha, toAlpha);
			setDuration(100);
			setInterpolator(getContext(), android.R.anim.accelerate_decelerate_interpolator);
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);
		}
		
	}
}
