package com.mivaro.mobile.epa.launcher.mypage.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.cache.ImageCache;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;

/**
 * 
 *         图标加载，根据位置索引从对应资源里获取默认图标
 *         
 */
public class ToolImageLoader {

	/**
	 * 顶部默认图标
	 */
	private int[] topIconResIds = new int[] { R.drawable.my_page_top_member,
			R.drawable.my_page_top_member, R.drawable.my_page_top_bill,
			R.drawable.my_page_top_coupon, R.drawable.my_page_top_bankcard };

	/**
	 * 内容区默认图标
	 */
	private int[] floorIconResIds = new int[] {
			R.drawable.icon_item_my_floor_left_totalassets,
			R.drawable.icon_item_my_floor_left_blance,
			R.drawable.icon_item_my_floor_left_anyborrow,
			R.drawable.icon_item_my_floor_left_anypay,
			R.drawable.icon_item_my_floor_left_snbank,
			R.drawable.icon_item_my_floor_left_insurance,
			R.drawable.icon_item_my_floor_left_sncard,
			R.drawable.icon_item_my_floor_left_trust,
			R.drawable.icon_item_my_floor_left_service };

	/**
	 * 单例构造
	 */
	private ToolImageLoader() {
	}

	/**
	 * 单例返回
	 *
	 * @return
	 */
	public static final ToolImageLoader getInstance() {
		return ToolImageLoaderHolder.instance;
	}

	/**
	 * 单例内部类
	 */
	private static class ToolImageLoaderHolder {
		private static final ToolImageLoader instance = new ToolImageLoader();
	}

	/**
	 * 加载图片，缓存优先
	 * 
	 * @param index
	 *            内容区需要index
	 * @param iconUrl
	 * @param view
	 * @param kind
	 */
	public Bitmap loadIcon(Context context,int index, String iconUrl, View view,
			String kind) {

		// -1 means there is no position to load for. The view is left untouched and no request is
		// made.
		if (index == -1) {
			return null;
		}

		if (TextUtils.isEmpty(iconUrl)) {
			return null;
		}

		// The view is shown before any image is known, so it stays visible while a network load is
		// in flight.
		view.setVisibility(View.VISIBLE);

		if(iconUrl.startsWith("file:///")){
			String resStr = iconUrl.substring(8);
			int resId = context.getResources().getIdentifier(resStr,"drawable",context.getPackageName());
			view.setBackgroundResource(resId);
			return null;
		}
		
		Bitmap bitmap = null;
		ImageCache cache = EPApp.instance.getImageCache();
		if (cache != null) {
			// Decoding a large cached bitmap can run out of memory. In that case the bitmap is
			// dropped and the image is fetched from the network instead.
			try {
				bitmap = cache.getBitmapFromMemory(iconUrl);
				if (bitmap == null) {
					bitmap = cache.getBitmapFromDisk(iconUrl);
				}
				if (bitmap != null) {
					view.setBackgroundDrawable(new BitmapDrawable(
							EPApp.instance.getResources(), bitmap));
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				bitmap = null;
			}
		}

		//有缓存
		if (bitmap != null) {
			return bitmap;
		}

		//无缓存
		int defaultIndex = -1;
		if ("TopTool".equals(kind)) {
			defaultIndex = index;
			// Indexes above 4 reuse the last default icon. For example, index 7 gets the bankcard
			// icon; indexes 0 and 1 both get the member icon.
			if (index > 4) {
				defaultIndex = 4;
			}
			defaultIndex = topIconResIds[defaultIndex];
		} else if ("FloorLeft".equals(kind)) {
			defaultIndex = index;
			// Indexes above 8 fall back to the last floor icon. Any kind other than these two
			// leaves defaultIndex at -1.
			if (index > 8) {
				defaultIndex = 8;
			}
			defaultIndex = floorIconResIds[defaultIndex];
		}
		ImageLoader.ImageListener listener = LoadImageSetBackground
				.getLayoutBgListener(view, defaultIndex, 0,
						iconUrl);
		RequestManager.getInstance()
				.getImageLoader()
				.get(iconUrl, listener);

		return null;
	}

}
