package com.mivaro.mobile.epa.kits.share;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Base for each share channel. Subclasses build their payload in generateShareContent and send it
 * in sendShareReq.
 */
public abstract class IShare {
	public Activity act;
	public String shareTitle;
	public String shareDescription;
	public String shareUrl;
	public Bitmap bitmap;
	
	public IShare(Activity activity, String title, String description, String url, Bitmap bitmap){
		this.act = activity;
		this.shareTitle = title;
		this.shareDescription = description;
		this.shareUrl = url;
		this.bitmap = bitmap;
	}
	
	public abstract void sendShareReq();
	protected abstract void generateShareContent();
}
