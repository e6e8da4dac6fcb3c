package com.mivaro.mobile.ebuy.snsdk.meteor.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;

/**
 * Results reach loadListener through mHandler. If no listener is set, they are dropped.
 */
public class BitmapTarget extends MeteorTarget<Bitmap>{
	public BitmapTarget(Handler handler){
		super(handler);
	}
	@Override
	public void onLoadFailed(@Nullable Drawable errorDrawable) {
		super.onLoadFailed(errorDrawable);
		if(loadListener != null){
			mHandler.post(new Runnable(){
				@Override
				public void run() {
					// A failure still reports completion, with an empty ImageInfo that records
					// whether the request was cancelled.
					loadListener.onLoadCompleted(null, new ImageInfo(isCancelled()));
				}
			});
		}
		
	}

	@Override
	public void onResourceReady(final Bitmap resource,
			Transition<? super Bitmap> transition) {
		if(loadListener != null){
			mHandler.post(new Runnable(){
				@Override
				public void run() {
					// A bitmap that is recycled by the time this runs yields an empty ImageInfo.
					loadListener.onLoadCompleted(null, new ImageInfo(null,resource));
				}
			});
		}
	}

}
