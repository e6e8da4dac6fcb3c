package com.mivaro.mobile.epa.kits.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

public class WBShare extends IShare {
	private IWeiboShareAPI mWeiboShareAPI;
	protected SendMultiMessageToWeiboRequest request;
	private boolean needWebpageObj;
	public static Bitmap staticBitmap;
	
	public WBShare(Activity activity, String title, String description,
			String url, Bitmap bitmap) {
		this(activity, title, description, url, bitmap, true);
	}
	
	public WBShare(Activity activity, String title, String description,
			String url, Bitmap bitmap, boolean needWebpageObj) {
		this(activity, title, description, url, bitmap, needWebpageObj, ShareConstants.getWBAppId());
	}
	
	/**
	 * An empty wbAppId throws before the API is created.
	 */
	public WBShare(Activity activity, String title, String description,
			String url, Bitmap bitmap, boolean needWebpageObj, String wbAppId) {
		super(activity, title, description, url, bitmap);
		this.needWebpageObj = needWebpageObj;
		if(TextUtils.isEmpty(wbAppId)){			
			throw new NullPointerException();
		}
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, wbAppId);
	}
	
	private ImageObject getImageObj(){
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(bitmap);
		return imageObject;
	}
	
	private TextObject getTextObj(){
		TextObject textObject = new TextObject();
		textObject.text = shareDescription;
		return textObject;
	}
	
	private WebpageObject getWebpageObj(){
		WebpageObject webPageObject = new WebpageObject();
		webPageObject.identify = Utility.generateGUID();
		webPageObject.title = shareTitle;
		webPageObject.description = shareDescription;
		// Needs a non-null bitmap. The thumbnail is always 100x100, so the aspect ratio is not
		// kept.
		webPageObject.setThumbImage(Bitmap.createScaledBitmap(bitmap, 100, 100, true));
		webPageObject.actionUrl = shareUrl;
		webPageObject.defaultText = shareDescription;
		return webPageObject;
	}

	@Override
	protected void generateShareContent() {
		// Registers again on every send, before the message is built.
		mWeiboShareAPI.registerApp();
		
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		
		weiboMessage.textObject = getTextObj();
		weiboMessage.imageObject = getImageObj();
		
		// The two shorter constructors set needWebpageObj to true.
		if(needWebpageObj){
			weiboMessage.mediaObject = getWebpageObj();
		}
		
		request = new SendMultiMessageToWeiboRequest();
		// The transaction id is the current time in milliseconds, so two sends in the same
		// millisecond share one id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
	}

	@Override
	public void sendShareReq() {
		// Any exception from the check, the build or the send is logged and swallowed; the caller
		// gets no error.
		try {
			if (!mWeiboShareAPI.isWeiboAppInstalled()) {
				ToastUtil.showMessage("请先安装微博客户端");
			} else {
				generateShareContent();
				mWeiboShareAPI.sendRequest(request);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
	
	/**
	 * Replaces the API the constructor created; later sends use it.
	 */
	public void setApi(IWeiboShareAPI api){
		mWeiboShareAPI = api;
	}
}
