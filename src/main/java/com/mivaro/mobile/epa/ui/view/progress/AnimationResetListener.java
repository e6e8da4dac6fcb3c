package com.mivaro.mobile.epa.ui.view.progress;

public interface AnimationResetListener {
	/**
	 * Single callback for listeners of an animation reset.
	 */
	public void onAnimationReset();
}
