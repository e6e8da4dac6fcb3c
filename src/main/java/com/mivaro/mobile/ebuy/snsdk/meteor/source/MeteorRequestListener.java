package com.mivaro.mobile.ebuy.snsdk.meteor.source;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.mivaro.mobile.ebuy.snsdk.meteor.utils.BitmapAssert;

/**
 * Checks each loaded resource with BitmapAssert and passes the view when the target is a
 * ViewTarget.
 */
public class MeteorRequestListener implements RequestListener {
 private static final String TAG = "MeteorRequestListener";
 
 /**
  * Null resources and types other than Drawable or Bitmap are not checked. The result is always
  * false.
  */
 public boolean onResourceReady(Object resource, Object model, Target target,
         DataSource dataSource, boolean isFirstResource) {
	 if(resource != null){
		if(resource instanceof Drawable){//Drawable
			if(target instanceof ViewTarget){
				BitmapAssert.assertDrawable((Drawable)resource,model,((ViewTarget)target).getView());
			}else{
				BitmapAssert.assertDrawable((Drawable)resource,model);
			}
			
		}else if(resource instanceof Bitmap){//Bitmap
			if(target instanceof ViewTarget){
				BitmapAssert.assertBitmap((Bitmap)resource,model,((ViewTarget)target).getView());
			}else{
				BitmapAssert.assertBitmap((Bitmap)resource,model);
			}
		}
	 }
     return false;
 }

 /**
  * Failures are ignored here; always returns false.
  */
 public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target target, boolean isFirstResource) {
     return false;
 }
}
