package com.mivaro.mobile.ebuy.snsdk.meteor.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;

/**
 * Keeps the current Animatable so the lifecycle callbacks can start and stop it.
 */
public class DrawableTarget extends MeteorTarget<Drawable> {

	public DrawableTarget(Handler handler){
		super(handler);
	}
	@Nullable
	private Animatable animatable;

	// Starts an animatable drawable, or forgets the previous one
	private void maybeUpdateAnimatable(@Nullable Drawable resource) {
		if (resource != null && resource instanceof Animatable) {
			animatable = (Animatable) resource;
			animatable.start();
		} else {
			animatable = null;
		}
	}

	@Override
	public void onLoadCleared(@Nullable Drawable placeholder) {
		super.onLoadCleared(placeholder);
		// Stop it before forgetting it, otherwise it keeps animating with no reference left to
		// stop it.
		if (animatable != null) animatable.stop();
		maybeUpdateAnimatable(null /*resource*/);
	}

	@Override
	public void onLoadFailed(@Nullable Drawable errorDrawable) {
		super.onLoadFailed(errorDrawable);
		if(loadListener != null){
			mHandler.post(new Runnable(){
				@Override
				public void run() {
					// Runs on mHandler's thread, in the same order as the listener call.
					maybeUpdateAnimatable(null /*resource*/);
					loadListener.onLoadCompleted(null, new ImageInfo(isCancelled()));
				}
			});
		}
	}

	@Override
	public void onLoadStarted(@Nullable Drawable placeholder) {
		super.onLoadStarted(placeholder);
		// Forgets any previous animatable. Only onLoadCleared and onStop stop it.
		maybeUpdateAnimatable(null /*resource*/);
	}

	@Override
	public void onStart() {
		// Resumes the current animation, if there is one.
		if (animatable != null) animatable.start();
	}

	@Override
	public void onStop() {
		if (animatable != null) animatable.stop();
	}

	@Override
	public void onResourceReady(final Drawable resource,
			Transition<? super Drawable> transition) {
		// Without a listener, the drawable is neither reported nor started.
		if(loadListener != null){
			mHandler.post(new Runnable(){
				@Override
				public void run() {
					maybeUpdateAnimatable(resource);
					loadListener.onLoadCompleted(null, new ImageInfo(resource));
				}});
			
		}
	}

}
