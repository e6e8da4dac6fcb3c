package com.mivaro.mobile.ebuy.snsdk.meteor;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.mivaro.mobile.ebuy.snsdk.meteor.manager.BoosterManager;
import com.mivaro.mobile.ebuy.snsdk.meteor.manager.GlideManager;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.MeteorFitCenter;
import com.mivaro.mobile.ebuy.snsdk.meteor.utils.FileUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.sdk.R;

/**
 * DESC the entry point for obtaining a booster.
 */
public class Meteor {

	private static final String TAG = "Meteor";
    /**
     * Double-checked locking. Volatile keeps other threads from seeing a partly built instance.
     */
    private static volatile Meteor meteor;
    private volatile BoosterManager boosterManager;
	private int defaultPlaceHolderResId = -1;

	public static Meteor get(){
		if(meteor == null){
			synchronized (Meteor.class){
				if(meteor == null){
					meteor = new Meteor();
                    try {
                        // Runs once, when the singleton is first built. A failure is only logged,
                        // so get() still returns the instance.
                        ViewTarget.setTagId(R.id.glide_view_tag_id);
                    }catch (Exception e){
                        SuningLog.e(e.getMessage());
                    }
				}
			}
		}
        return meteor;
	}

	/**
	 * Built lazily when neither init was called. It then uses defaultPlaceHolderResId, which stays
	 * -1 until init runs.
	 */
	private BoosterManager getBoosterManager(){
		if(boosterManager == null){
			synchronized (this){
				if(boosterManager == null){
					boosterManager = new GlideManager(defaultPlaceHolderResId);
				}
			}
		}
		return boosterManager;
	}

	/**
	 * init the booster manager with the default placeholder.
	 */
	public void init(boolean DKProcess,int defaultPlaceHolderResId){
		this.boosterManager = new GlideManager(defaultPlaceHolderResId);
		this.defaultPlaceHolderResId = defaultPlaceHolderResId;
	}

	/**
	 * init the booster manager with the default placeholder and set up MeteorFitCenter.
	 */
	public void init(Application application, int defaultPlaceHolderResId){
		this.boosterManager = new GlideManager(defaultPlaceHolderResId);
		this.defaultPlaceHolderResId = defaultPlaceHolderResId;
        MeteorFitCenter.init(application);
	}

	/**
	 * the utility of clear the file cache
	 */
	public void clearDiskCache(Context context){
		// Does nothing unless a GlideManager exists, either from init or from an earlier with()
		// call.
		if(boosterManager != null && context != null && boosterManager instanceof GlideManager){
			Glide.get(context).clearDiskCache();
		}
	}

	/**
	 * the utility of get the file cache size
	 */
	public long getDiskCacheSize(Context context){
		if(boosterManager != null && context != null && boosterManager instanceof GlideManager){
			return FileUtil.getCacheSize(Glide.getPhotoCacheDir(context));
		}
		// A return of 0 also covers a missing manager or a null context, not only an empty cache.
		return 0;
	}

	/**
	 * Every with() overload goes through getBoosterManager(), so it works even before init.
	 */
	public static Booster with(Context context){
		return get().getBoosterManager().getBooster(context);
	}

	public static Booster with(Activity activity){
		return get().getBoosterManager().getBooster(activity);
	}

	public static Booster with(Fragment fragment){
		return get().getBoosterManager().getBooster(fragment);
	}

    public static Booster with(android.support.v4.app.Fragment fragment){
        return get().getBoosterManager().getBooster(fragment);
    }

}
