package com.mivaro.mobile.ebuy.snsdk.meteor.target;

import android.os.Handler;
import android.os.Looper;

import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

import e.c.a.s.h.g_2;

public abstract class MeteorTarget<Z> extends g_2<Z>{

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
