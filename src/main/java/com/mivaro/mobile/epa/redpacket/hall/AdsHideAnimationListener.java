package com.mivaro.mobile.epa.redpacket.hall;

import android.view.View;
import android.view.animation.Animation;

/**
 * Completes the ad fade-out and records that ads are hidden.
 */
class AdsHideAnimationListener implements Animation.AnimationListener {

	final HallCreateFragment fragment;

	AdsHideAnimationListener(HallCreateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The alpha change is not kept after the animation ends, so GONE keeps the layout hidden.
		// Clearing adsShown lets a downward swipe or refresh show it again.
		fragment.adsLayout.setVisibility(View.GONE);
		fragment.adsShown = false;
	}
}
