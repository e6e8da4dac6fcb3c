package com.mivaro.mobile.epa.kits.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQIShare extends IShare {
	private static final String TAG = "QQIShare";
	/**
	 * Static, so each new instance replaces the client that every earlier instance sends through.
	 */
	public static Tencent mTencent;
	/**
	 * No-op listener used when the caller passes none.
	 */
	public class ShareListener implements IUiListener{

		@Override
		public void onCancel() {
		}

		@Override
		public void onComplete(Object arg0) {
		}

		@Override
		public void onError(UiError arg0) {
		}

		@Override
		public void onWarning(int arg0) {
		}
		
	}
	
	protected String[] mImageUrl;
	protected Bundle mBundle;
	protected boolean mQQShare = true;
	protected String appName;
	protected IUiListener iUiListener;
	
	public QQIShare(Activity activity, String title, String description, String url 
			, IUiListener listener, String... imageUrl) {
		// These two constructors use ShareConstants.getQQAppId() and a fixed app name.
		this(activity, ShareConstants.getQQAppId(), "示例应用", title, description, url, listener, imageUrl);
	}
	
	public QQIShare(Activity activity, String title, String description, String url 
			, String... imageUrl) {
		this(activity, ShareConstants.getQQAppId(), "示例应用", title, description, url, null, imageUrl);
	}
	
	public QQIShare(Activity activity, String appId, String appName, String title, String description, String url 
			, IUiListener listener, String... imageUrl) {
		// No bitmap is passed; QQ shares carry image URLs only.
		super(activity, title, description, url, null);
		
		// A null or empty app id fails here, before any client is created.
		if(TextUtils.isEmpty(appId)){			
			throw new NullPointerException();
		}
		mTencent = Tencent.createInstance(appId, activity);
		
		this.appName = appName;
		this.mImageUrl = imageUrl;	
		this.iUiListener = listener;
		if(iUiListener == null){
			iUiListener = new ShareListener();
		}
		// Subclasses set this to false after the super constructor returns.
		mQQShare = true;
	}

	@Override
	protected void generateShareContent() {
		mBundle = new Bundle();
		mBundle.putInt("req_type", 1);
		mBundle.putString("targetUrl", shareUrl);
		mBundle.putString("title", shareTitle);
		LogUtils.d(TAG, "title = " + shareTitle + ", target_url = " + shareUrl);
		
		// Only the first URL is sent, and an empty array sends none. Passing null for the varargs
		// throws here.
		if(mQQShare && mImageUrl.length > 0){
			LogUtils.d(TAG, "mImageUrl.length = " + mImageUrl.length 
					+ ", mImageUrl = " + mImageUrl[0]);
			mBundle.putString("imageUrl", mImageUrl[0]);
		}
		
		mBundle.putString("summary", shareDescription);
		mBundle.putString("appName", appName);
	}

	@Override
	public void sendShareReq() {
		// Checks by package name before building content, so nothing is built when QQ is absent.
		if (!isQQClientAvailable(act)) {
			ToastUtil.showMessage(act, "您未安装手机QQ客户端，无法分享");
		} else {
			generateShareContent();
			if(iUiListener == null){
				iUiListener = new ShareListener();
			}
			mTencent.shareToQQ((Activity) act, mBundle, iUiListener);
		}
	}

	protected boolean isQQClientAvailable(Context context) {
		String packageName;
		packageName = "com.tencent.mobileqq";
		return AppInfoUtil.isInstallApp(context, packageName );
	}
}
