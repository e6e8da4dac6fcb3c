package com.mivaro.mobile.epa.ui.view.progress;

import android.animation.ValueAnimator;

class ProgressInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
	final CircularProgressView view;

	ProgressInvalidateListener(CircularProgressView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.sweepAngle = (Float) animation.getAnimatedValue();
		view.invalidate();
	}
}
