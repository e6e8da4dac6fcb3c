package com.mivaro.mobile.ebuy.snsdk.meteor.target;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.ViewTarget;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

public abstract class MeteorViewTarget<T extends View,Z> extends ViewTarget<T,Z> {

	protected LoadListener loadListener;
	
	protected Handler mHandler;
	/**
	 * Screen size is read once, then cached and shared by all instances.
	 */
	private static Integer mDisplayHeight = null;
	private static Integer mDisplayWidth = null;
	private Integer getDisplayHeight(Context mContext){
		if(mDisplayHeight == null){
            WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display =  wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            mDisplayHeight = size.y;
		}
		return mDisplayHeight;
	}
	
	private Integer getDisplayWidth(Context mContext){
		if(mDisplayWidth == null){
            WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display =  wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            mDisplayWidth = size.x;
		}
		return mDisplayWidth;
	}

	/**
	 * A null handler means callbacks are posted to the main thread.
	 */
	public MeteorViewTarget(T view,Handler handler){
		super(view);
		this.mHandler = handler;
		if(mHandler == null){
			mHandler = new Handler(Looper.getMainLooper());
		}
	}
	@Override
	public void getSize(SizeReadyCallback cb) {
		// Only explicit positive sizes count. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are not
		// above 0.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Fall back to the original size when the view has no fixed size within the display
		if(params == null 
				|| params.width <= 0 
				|| params.height <= 0
				|| params.width > getDisplayWidth(view.getContext())
				|| params.height > getDisplayHeight(view.getContext())){
			cb.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
		}else{
			cb.onSizeReady(params.width,params.height);
		}
	}
	
	/**
	 * False when no request is attached.
	 */
	public boolean isCancelled(){
		return getRequest()!= null && getRequest().isCleared();
	}

	public void setLoadListener(LoadListener loadListener) {
		this.loadListener = loadListener;
	}
}
