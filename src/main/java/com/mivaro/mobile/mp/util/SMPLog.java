package com.mivaro.mobile.mp.util;

/**
 * 日志打印封装，当前不输出任何内容
 * 
 */
public class SMPLog {

	public static boolean logEnabled = true;
	
	private static final String TAG = "";
	
	public static void v(String msg) {
	}
	
	public static void v(Object object, String msg) {
		if (logEnabled && null != msg){
			fetchTag(object);
		}
	}
	
	public static void d(String msg) {
	}
	
	public static void d(Object object, String msg) {
		if (logEnabled && null != msg){
			fetchTag(object);
		}
	}
	
	public static void i(String msg) {
	}
	
	public static void i(Object object, String msg) {
		if (logEnabled && null != msg){
			fetchTag(object);
		}
	}
	
	public static void w(String msg) {
	}
	
	public static void w(Object object, String msg) {
		if (logEnabled && null != msg){
			fetchTag(object);
		}
	}
	
	public static void w(Object object, Throwable t) {
		if (logEnabled && null != t){
			fetchTag(object);
			t.getMessage();
		}
	}
		
	public static void e(String msg) {
	}
	
	public static void e(Object object, String msg) {
		if (logEnabled && null != msg){
			fetchTag(object);
		}
	}
	
	public static void e(Object object, Throwable t) {
		if (logEnabled && null != t){
			fetchTag(object);
			t.getMessage();
		}
	}
	
	public static void e(String type, String msg, Throwable t) {
	}
	
	public static void w(String type, String msg, Throwable t) {
	}
	
	private static String fetchTag(Object object) {
		if (null == object){
			return "";
		} 
		String name = object.getClass().getSimpleName();
		return "String".equals(name) ? object.toString(): name;
	}

}
