package com.mivaro.mobile.ebuy.snsdk.meteor.target;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.request.target.SimpleTarget;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

public abstract class MeteorTarget<Z> extends SimpleTarget<Z>{

	protected LoadListener loadListener;
	
	protected Handler mHandler;
	/**
	 * A null handler means callbacks are posted to the main thread.
	 */
	public MeteorTarget(Handler handler){
		this.mHandler = handler;
		if(mHandler == null){
			mHandler = new Handler(Looper.getMainLooper());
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
