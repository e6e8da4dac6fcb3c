package com.mivaro.mobile.epa.launcher.mypage.action;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.cache.ImageCache;

/**
 * 
 *         通用加载图片的接口
 */
public class ImageFetcher2 {

	/**
	 * 单例
	 */
	private static class ImageFetcherHolder {
		private static final ImageFetcher2 instance = new ImageFetcher2();
	}

	/**
	 * 返回单例
	 * 
	 * @return
	 */
	public static final ImageFetcher2 getInstance() {
		return ImageFetcherHolder.instance;
	}

	/**
	 * 单例构造
	 */
	private ImageFetcher2() {
	}

	/**
	 * 加载图片，缓存优先
	 * 
	 * @param iconUrl
	 * @param view
	 */
	public Bitmap loadImage(String iconUrl, ImageView view) {
		if (TextUtils.isEmpty(iconUrl)) {
			return null;
		}

		// The view is made visible even if the image later fails. Both hide flags passed below are
		// 0, so errors never hide it.
		view.setVisibility(View.VISIBLE);

		Bitmap bitmap = null;
		ImageCache cache = EPApp.instance.getImageCache();
		if (cache != null) {
			try {
				bitmap = cache.getBitmapFromMemory(iconUrl);
				if (bitmap == null) {
					bitmap = cache.getBitmapFromDisk(iconUrl);
				}
				if (bitmap != null) {
					// On a cache hit the view is resized the same way ImageResponseListener does
					// after a network load, so both paths lay out alike.
					resizeView(bitmap,view);
					view.setBackgroundDrawable(new BitmapDrawable(
							EPApp.instance.getResources(), bitmap));
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				bitmap = null;
			}
		}

		if (bitmap != null) {
			return bitmap;
		}

		final ImageView imageView = view;

		ImageResponseListener listener = new ImageResponseListener(this,
				0, imageView, iconUrl, 0);
		RequestManager.getInstance().getImageLoader()
				.get(iconUrl, listener);

		return null;
	}

	/**
	 * Keeps the aspect ratio at a fixed height. For example, a 200x100 bitmap with desHeight 50
	 * gives scale 2, so the view becomes 100x50.
	 */
	void resizeView(Bitmap dImageLoader, ImageView mIvBill) {
		int width = dImageLoader.getWidth();
		int height = dImageLoader.getHeight();
		float desHeight = EPApp.instance.getResources().getDimension(R.dimen.iv_item_my_tool_sub_height);
		float scale = (float) (height / desHeight);
		float desWidth = (float) (width / scale);

		ViewGroup.LayoutParams lp = mIvBill.getLayoutParams();
		lp.width = (int) desWidth;
		lp.height = (int) desHeight;
		mIvBill.setLayoutParams(lp);
	}
}
