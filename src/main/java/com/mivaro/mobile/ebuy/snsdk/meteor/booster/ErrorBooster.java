package com.mivaro.mobile.ebuy.snsdk.meteor.booster;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.meteor.Booster;
import com.mivaro.mobile.ebuy.snsdk.meteor.options.LoadOptions;
import com.mivaro.mobile.ebuy.snsdk.meteor.options.MeteorRequestOptions;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * DESC fallback booster that only logs a warning
 */
public class ErrorBooster implements Booster{

	private static final String TAG = "ErrorBooster";

	@Override
	public void loadImage(String url, LoadListener listener) {
		// Nothing is loaded and the listener is never called, so callers waiting on it get no
		// result. The warning appears only when logging is enabled.
		if(SuningLog.logEnabled)
			SuningLog.w(TAG,"get the error Booster!");
	}

	@Override
	public void loadImage(String url, View targetView) {
		if(SuningLog.logEnabled)
			SuningLog.w(TAG,"get the error Booster!");
	}

	@Override
	public void loadImage(String url, View targetView, int placeholdResId) {
		if(SuningLog.logEnabled)
			SuningLog.w(TAG,"get the error Booster!");
	}

	@Override
	public void loadImage(String url, View targetView, LoadListener listener) {
		if(SuningLog.logEnabled)
			SuningLog.w(TAG,"get the error Booster!");
	}

	@Override
	public void loadImage(String url, View targetView, int placeholdResId, LoadListener listener) {
		if(SuningLog.logEnabled)
			SuningLog.w(TAG,"get the error Booster!");
	}

	/**
	 * This overload, loadBlurImage and loadHwImage stay silent, unlike the others.
	 */
	@Override
	public void loadImage(String url, MeteorRequestOptions meteorRequestOptions, LoadListener loadListener) {
	}

	@Override
	public void loadImage(String url, LoadOptions loadOptions) {
		if(SuningLog.logEnabled)
			SuningLog.w(TAG,"get the error Booster!");
	}

	@Override
	public void loadBlurImage(String url, View targetView) {

	}

	@Override
	public void loadGifImage(int resId, View targetView) {
		if(SuningLog.logEnabled)
			SuningLog.w(TAG,"get the error Booster!");
	}

	@Override
	@Deprecated
	public void loadHwImage(String url, View targetView, int placeHolderResId) {

	}

	/**
	 * There is nothing to release or resume, so the lifecycle callbacks are empty.
	 */
	@Override
	public void onDestroy() {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {

	}
}
