package com.mivaro.mobile.epa.kits.share;

/**
 * TYPE_ values are channel codes. The getters give the default app ids that the share constructors
 * use.
 */
public class ShareConstants {
	public static final int TYPE_WEIXIN = 0;
	public static final int TYPE_WEIXIN_TIMELINE = 1;
	public static final int TYPE_WEIBO = 2;
	public static final int TYPE_QQ = 3;
	public static final int TYPE_QZONE = 4;

	public static String getWxAppId(){
		return "YOUR_WX_APP_ID";
	}
	
	public static String getQQAppId(){
		return "YOUR_QQ_APP_ID";
	}
	
	public static String getWBAppId(){
		return "YOUR_WB_APP_ID";
	}
}
