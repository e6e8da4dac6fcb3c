package com.mivaro.mobile.ebuy.snsdk.meteor.source;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.mivaro.mobile.ebuy.snsdk.cache.SuningDrawable;

/**
 * Result of one image load. When nothing usable was loaded, drawable is null and both sizes are 0.
 */
public class ImageInfo {
	
	public final Drawable drawable;
	private boolean canceled;
	public ImageInfo(){
		drawable = null;
		imageWidth = 0;
		imageHeight = 0;
	}
	
	/**
	 * Returns null for drawables that are not bitmaps and for recycled bitmaps, so a recycled
	 * bitmap is never handed out.
	 */
	public Bitmap getBitmap(){
		if(drawable != null && drawable instanceof BitmapDrawable){
			Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
			if(!bitmap.isRecycled()){
				return bitmap;
			}
		}
		return null;
		
	}

	public Drawable getDrawable() {
		return drawable;
	}

	
	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	public boolean isLoadSuccess(){
		return (drawable != null);
	}

	public ImageInfo(boolean canceled){
		this.canceled = canceled;
		drawable = null;
		imageWidth = 0;
		imageHeight = 0;
	}
	
	public final int imageWidth, imageHeight;

	/**
	 * A null or recycled bitmap gives an empty result instead of being wrapped.
	 */
	public ImageInfo(Resources res,Bitmap bitmap){
		if(bitmap != null && !bitmap.isRecycled()){
			this.imageWidth = bitmap.getWidth();
			this.imageHeight = bitmap.getHeight();
			this.drawable = new SuningDrawable(res,bitmap);
		}else{
			drawable = null;
			imageWidth = 0;
			imageHeight = 0;
		}
	}
	
	public ImageInfo(Drawable drawable){
		if(drawable != null){
			this.drawable = drawable;
			// Intrinsic sizes are -1 for drawables that have no natural size.
			this.imageWidth = drawable.getIntrinsicWidth();
			this.imageHeight = drawable.getIntrinsicHeight();
		}else{
			this.drawable = null;
			this.imageWidth = 0;
			this.imageHeight = 0;
		}
	}
}
