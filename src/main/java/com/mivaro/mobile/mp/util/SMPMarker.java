package com.mivaro.mobile.mp.util;

import text.CommonUtils2;

/**
 * 日志工具类
 * 
 */
public class SMPMarker {
	
	private long startTime;
	
	private long lastTime;
	
	private String description;
	
	public SMPMarker(){}
	
	public void start(String description){
		if(SMPLog.logEnabled) {
			this.description = description;
			SMPLog.i("++++" + description + "");
			this.startTime = System.currentTimeMillis();
			this.lastTime = this.startTime;
			
		}
	}
	
	public void mark(String tag){
		if(SMPLog.logEnabled){
			long duration = System.currentTimeMillis();
			SMPLog.i(CommonUtils2.newBuilderWith("----",tag,"").append(duration - lastTime).toString());
			this.lastTime = duration;
		}
	}
	
	public void end(){
		if(SMPLog.logEnabled){
			long endTime = System.currentTimeMillis();
			SMPLog.i(CommonUtils2.newBuilderWith("++++").append(this.description).append(" 结束，总耗时：").append(endTime - startTime).toString());
		}
	}
	
}
