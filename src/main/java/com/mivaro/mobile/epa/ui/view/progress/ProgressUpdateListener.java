package com.mivaro.mobile.epa.ui.view.progress;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final CircularProgressView view;

	ProgressUpdateListener(CircularProgressView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.rotationAngle = (Float) animation.getAnimatedValue();
	}
}
