package com.mivaro.mobile.yunxin.ui.config;

import com.mivaro.mobile.yunxin.ui.config.YunxinEnvConfig.Env;

/**
 * Channel ids per server environment. Until init runs, the getters return the PRD ids set in the
 * field initialisers.
 */
public class YunxinChannelConfig {
	
	protected static final String PRD_CHANNEL_ORDER = "13947"; 
	protected static final String PRD_CHANNEL_INSTALLED = "13948";
	protected static final String PRD_CHANNEL_RETURN = "13949";
	protected static final String CHANNEL_ARBITRATION_ID_PRD = "13951";
	
	protected static final String PRE_CHANNEL_ORDER = "2981";
	protected static final String PRE_CHANNEL_INSTALLED = "2980";
	protected static final String PRE_CHANNEL_RETURN = "2982";
	protected static final String CHANNEL_ARBITRATION_ID_PRE = "3150";
	
	protected static final String SIT_CHANNEL_ORDER = "203";
	protected static final String SIT_CHANNEL_INSTALLED = "57";
	protected static final String SIT_CHANNEL_RETURN = "58";

	private static String CHANNEL_ORDER = PRD_CHANNEL_ORDER; 
	private static String CHANNEL_INSTALLED = PRD_CHANNEL_INSTALLED;
	private static String CHANNEL_RETURN = PRD_CHANNEL_RETURN;
	private static String CHANNEL_ARBITRATION_ID = CHANNEL_ARBITRATION_ID_PRD;

	public static String getChannelArbitrationId() {
		return CHANNEL_ARBITRATION_ID;
	}

	public static String getChannelOrder() {
		return CHANNEL_ORDER;
	}

	public static String getChannelInstalled() {
		return CHANNEL_INSTALLED;
	}

	public static String getChannelReturn() {
		return CHANNEL_RETURN;
	}
	//初始化渠道
	public static void init(Env env){
		
		// Any other value, including null, matches no branch and leaves every channel id as it
		// was.
		if (env == Env.PRD) {
			CHANNEL_ORDER = PRD_CHANNEL_ORDER; // 待安装列表和购买咨询访问的渠道(聊天窗口显示产品图片，订单号)
        	CHANNEL_INSTALLED = PRD_CHANNEL_INSTALLED; // 订单装列表访问的渠道
        	CHANNEL_RETURN = PRD_CHANNEL_RETURN; // 售后列表和售后咨询访问的渠道(聊天窗口显示产品图片，订单号)
        	CHANNEL_ARBITRATION_ID = CHANNEL_ARBITRATION_ID_PRD;//文件类型仲裁表
        	
		} else if (env == Env.PRE) {
			CHANNEL_ORDER = PRE_CHANNEL_ORDER; // 待安装列表和购买咨询访问的渠道(聊天窗口显示产品图片，订单号)
			CHANNEL_INSTALLED = PRE_CHANNEL_INSTALLED; // 订单装列表访问的渠道
			CHANNEL_RETURN = PRE_CHANNEL_RETURN; // 售后列表和售后咨询访问的渠道(聊天窗口显示产品图片，订单号)
			CHANNEL_ARBITRATION_ID= CHANNEL_ARBITRATION_ID_PRE;//文件类型仲裁表
			
		} else if (env == Env.SIT) {
			CHANNEL_ORDER = SIT_CHANNEL_ORDER; // 待安装列表和购买咨询访问的渠道(聊天窗口显示产品图片，订单号)
	    	CHANNEL_INSTALLED = SIT_CHANNEL_INSTALLED; // 订单装列表访问的渠道
	    	CHANNEL_RETURN = SIT_CHANNEL_RETURN; // 售后列表和售后咨询访问的渠道(聊天窗口显示产品图片，订单号)
	    	
		} else if (env == Env.PREXG) {
			CHANNEL_ORDER = PRE_CHANNEL_ORDER; // 待安装列表和购买咨询访问的渠道(聊天窗口显示产品图片，订单号)
			CHANNEL_INSTALLED = PRE_CHANNEL_INSTALLED; // 订单装列表访问的渠道
			CHANNEL_RETURN = PRE_CHANNEL_RETURN; // 售后列表和售后咨询访问的渠道(聊天窗口显示产品图片，订单号)
			CHANNEL_ARBITRATION_ID = CHANNEL_ARBITRATION_ID_PRE;//文件类型仲裁表
		}
		
	}
	
	

}
