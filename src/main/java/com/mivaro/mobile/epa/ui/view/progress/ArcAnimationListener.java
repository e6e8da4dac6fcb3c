package com.mivaro.mobile.epa.ui.view.progress;

import android.animation.ValueAnimator;

class ArcAnimationListener implements ValueAnimator.AnimatorUpdateListener {
	final float from;
	final float to;
	final CircularProgressView view;

	ArcAnimationListener(CircularProgressView view, float from, float to) {
		this.view = view;
		this.from = from;
		this.to = to;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.arcStart = (Float) animation.getAnimatedValue();
		// Keeps arcStart + sweepAngle equal to from + to, so the arc's far end stays fixed.
		view.sweepAngle = from - view.arcStart + to;
		view.invalidate();
	}
}
