package com.mivaro.mobile.ebuy.snsdk.meteor;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.meteor.options.LoadOptions;
import com.mivaro.mobile.ebuy.snsdk.meteor.options.MeteorRequestOptions;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

/**
 * DESC do load image
 */
public interface Booster extends Lifecycle{

	/**
	 * Loads with no target view, so the result is delivered only through the listener.
	 */
	void loadImage(String url, LoadListener listener);

	/**
	 * The target may be any View. GlideBooster gives a non-ImageView its placeholder as a
	 * background.
	 */
	void loadImage(String url, View targetView);

	void loadImage(String url, View targetView, int placeholderResId);

	void loadImage(String url, View targetView, int placeholderResId, LoadListener listener);

	void loadImage(String url, View targetView, LoadListener listener);

	void loadImage(String url, LoadOptions loadOptions);

	void loadImage(String url, MeteorRequestOptions meteorRequestOptions, LoadListener loadListener);

	void loadBlurImage(String url, View targetView);

	/** 加载gif */
	void loadGifImage(int resId, View targetView);

	/**
	 * GlideBooster routes this through the same path as the three-argument loadImage.
	 */
	@Deprecated
	void loadHwImage(String url, View targetView, int placeHolderResId);

}
