package com.mivaro.mobile.mp.util;

import android.content.Context;

/**
 * 屏幕工具类
 * 
 */
public class SceenUtils {

	public static int getSceenWidth(Context context){
		return context.getResources().getDisplayMetrics().widthPixels;
	}
	
	public static int getSceenHeight(Context context){
		return context.getResources().getDisplayMetrics().heightPixels;
	}
	
}
