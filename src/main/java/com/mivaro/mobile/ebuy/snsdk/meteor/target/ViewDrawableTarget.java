package com.mivaro.mobile.ebuy.snsdk.meteor.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;

/**
 * Shows the loaded drawable on its view: as the image of an ImageView, as the background of any
 * other view. Placeholder and error drawables go the same way. An animated drawable runs while
 * the view's host is started. The listener hears the view and the result through mHandler.
 */
public class ViewDrawableTarget extends MeteorViewTarget<View, Drawable> {

	@Nullable
	private Animatable animatable;

	public ViewDrawableTarget(View view, Handler handler) {
		super(view, handler);
	}

	private void show(@Nullable Drawable drawable) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}

	private void setAnimatable(@Nullable Drawable drawable) {
		if (drawable instanceof Animatable) {
			animatable = (Animatable) drawable;
			animatable.start();
		} else {
			animatable = null;
		}
	}

	@Override
	public void onLoadStarted(@Nullable Drawable placeholder) {
		super.onLoadStarted(placeholder);
		setAnimatable(null);
		show(placeholder);
	}

	@Override
	public void onLoadCleared(@Nullable Drawable placeholder) {
		super.onLoadCleared(placeholder);
		if (animatable != null) animatable.stop();
		setAnimatable(null);
		show(placeholder);
	}

	@Override
	public void onLoadFailed(@Nullable Drawable errorDrawable) {
		super.onLoadFailed(errorDrawable);
		setAnimatable(null);
		show(errorDrawable);
		if (loadListener != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					loadListener.onLoadCompleted(view, new ImageInfo(isCancelled()));
				}
			});
		}
	}

	@Override
	public void onResourceReady(final Drawable resource, @Nullable Transition<? super Drawable> transition) {
		show(resource);
		setAnimatable(resource);
		if (loadListener != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					loadListener.onLoadCompleted(view, new ImageInfo(resource));
				}
			});
		}
	}

	@Override
	public void onStart() {
		if (animatable != null) animatable.start();
	}

	@Override
	public void onStop() {
		if (animatable != null) animatable.stop();
	}
}
