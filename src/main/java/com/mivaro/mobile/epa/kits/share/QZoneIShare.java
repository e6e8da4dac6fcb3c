package com.mivaro.mobile.epa.kits.share;

import android.app.Activity;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;

/**
 * Sends to Qzone. mQQShare false stops the parent from adding a single imageUrl string; a list
 * goes under that key instead.
 */
public class QZoneIShare extends QQIShare {

	public QZoneIShare(Activity activity, String title, String description,
			String url, IUiListener listener, String... imageUrl) {
		super(activity, title, description, url, listener, imageUrl);
		mQQShare = false;
	}
	
	public QZoneIShare(Activity activity, String title, String description,
			String url, String... imageUrl) {
		super(activity, title, description, url, imageUrl);
		mQQShare = false;
	}
	
	public QZoneIShare(Activity activity, String appId, String appName, String title, String description,
			String url, IUiListener listener, String... imageUrl) {
		super(activity, appId, appName, title, description, url, listener, imageUrl);
		mQQShare = false;
	}

	@Override
	protected void generateShareContent() {
		super.generateShareContent();
		
		ArrayList<String> imageList = new ArrayList<String>();
		// A null or empty array still puts an empty list.
		if(mImageUrl != null && mImageUrl.length > 0){
			for(String url : mImageUrl){
				imageList.add(url);
			}
		}
		
		mBundle.putStringArrayList("imageUrl", imageList);
		mBundle.putInt("cflag", 1);
	}

	@Override
	public void sendShareReq() {
		if(!isQQClientAvailable(act)){
			ToastUtil.showMessage(act, "您未安装手机QQ客户端，无法分享");
		} else {
			generateShareContent();
			if(iUiListener == null){
				iUiListener = new QQIShare.ShareListener();
			}
			mTencent.shareToQzone((Activity) act, mBundle, iUiListener);
		}
	}
}
