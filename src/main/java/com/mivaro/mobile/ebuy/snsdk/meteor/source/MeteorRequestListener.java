package com.mivaro.mobile.ebuy.snsdk.meteor.source;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.mivaro.mobile.ebuy.snsdk.meteor.utils.BitmapAssert;

import e.c.a.o.a_2;
import e.c.a.o.n.o;
import e.c.a.s.h.i;
import e.c.a.s.h.j;

/**
 * Checks each loaded resource with BitmapAssert and passes the view when the target is a j.
 */
public class MeteorRequestListener {
 private static final String TAG = "MeteorRequestListener";
 
 /**
  * Null resources and types other than Drawable or Bitmap are not checked. The result is always
  * false.
  */
 public boolean onResourceReady(Object resource, Object model, i target,
         a_2 dataSource, boolean isFirstResource) {
	 if(resource != null){
		if(resource instanceof Drawable){//Drawable
			if(target instanceof j){
				BitmapAssert.assertDrawable((Drawable)resource,model,((j)target).getView());
			}else{
				BitmapAssert.assertDrawable((Drawable)resource,model);
			}
			
		}else if(resource instanceof Bitmap){//Bitmap
			if(target instanceof j){
				BitmapAssert.assertBitmap((Bitmap)resource,model,((j)target).getView());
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
 public boolean onLoadFailed(@Nullable o exception, Object model, i target, boolean isFirstResource) {
     return false;
 }
}
