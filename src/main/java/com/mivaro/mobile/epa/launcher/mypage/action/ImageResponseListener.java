package com.mivaro.mobile.epa.launcher.mypage.action;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.net.request.cache.ImageCache;

/**
 * 
 *         加载图片的回调接口
 */
class ImageResponseListener implements ImageLoader.ImageListener {

	ImageFetcher2 owner;
	
	int hideOnError;
	ImageView imageView;
	
	String cacheKey;
	int hideOnEmpty;

	/**
	 * @param hideOnError
	 * @param imageView
	 * @param cacheKey
	 * @param hideOnEmpty
	 */
	ImageResponseListener(ImageFetcher2 owner,int hideOnError,
			ImageView imageView, String cacheKey, int hideOnEmpty) {
		this.owner = owner;
		this.hideOnError = hideOnError;
		this.imageView = imageView;
		this.cacheKey = cacheKey;
		this.hideOnEmpty = hideOnEmpty;
		
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		// A nonzero flag means hide. INVISIBLE keeps the view's layout space.
		if (hideOnError != 0) {
			imageView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
		// Volley can call onResponse at once with a null bitmap while the request is still
		// pending. That call lands in the else branch.
		if (response.getBitmap() != null) {
			// The view is resized before the background is set, so the bitmap is drawn at the
			// target height.
			owner.resizeView(response.getBitmap(), imageView);
			imageView.setTag(cacheKey);
			imageView.setVisibility(View.VISIBLE);

			imageView.setBackground(new BitmapDrawable(EPApp.instance
					.getResources(), response.getBitmap()));
			ImageCache cache = EPApp.instance.getImageCache();
			if (cache != null) {
				// The bitmap is stored under the request URL, so the next load for that URL is
				// served from memory.
				cache.putBitmap(cacheKey,
						response.getBitmap());
			}
		} else {
			if (hideOnEmpty != 0) {
				imageView.setVisibility(View.INVISIBLE);
			}
		}
	}

}
