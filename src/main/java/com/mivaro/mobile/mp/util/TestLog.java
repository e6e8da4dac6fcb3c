package com.mivaro.mobile.mp.util;

import text.CommonUtils2;

/**
 * 测试用log工具类
 * 
 */
public class TestLog {
	
	public static void mpStart(){
		if(SMPLog.logEnabled){
			SMPLog.i("ReactNativeJS",CommonUtils2.newBuilderWith("MiniProgramStartTime:")
			    .append(System.currentTimeMillis()).toString());
		}
	}
	
	public static void mpEnd(){
		if(SMPLog.logEnabled){
			SMPLog.i("ReactNativeJS",CommonUtils2.newBuilderWith("MiniProgramEndTime:")
			    .append(System.currentTimeMillis()).toString());
		}
	}
	
	public static void appStart(){
		if(SMPLog.logEnabled){
			SMPLog.i("ReactNativeJS",CommonUtils2.newBuilderWith("AppStartForMiniProgram:")
				.append(System.currentTimeMillis()).toString());
		}
	}
}
