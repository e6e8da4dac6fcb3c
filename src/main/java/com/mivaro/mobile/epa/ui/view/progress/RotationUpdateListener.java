package com.mivaro.mobile.epa.ui.view.progress;

import android.animation.ValueAnimator;

class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final CircularProgressView view;

	RotationUpdateListener(CircularProgressView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.rotationAngle = (Float) animation.getAnimatedValue();
	}
}
