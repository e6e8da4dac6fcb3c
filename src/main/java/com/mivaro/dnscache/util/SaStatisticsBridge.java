/*
 * Passes custom statistics events to an optional statistics library that is found by reflection.
 * init looks up the processor class and its setCustomEvent(String, Map) method. reportCustomEvent
 * then calls that method, and does nothing when init was never called or the lookup failed. Every
 * reflection error is caught and only passed to logVerbose, so callers never see it.
 */
package com.mivaro.dnscache.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SaStatisticsBridge {
	private static Class processorClass;
	private static Method setCustomEventMethod;
	public static ConcurrentHashMap cache = new ConcurrentHashMap();

	public static void init() {
		try {
			processorClass = Class.forName("com.mivaro.sastatistics.StatisticsProcessor");
			// If the class is found but the method is not, setCustomEventMethod stays null and
			// reporting stays off.
			setCustomEventMethod = processorClass.getMethod("setCustomEvent", String.class, Map.class);
		} catch (ClassNotFoundException classnotfoundexception) {
			HttpDnsUtils.logVerbose("SSA", "init ClassNotFoundException");
		} catch (NoSuchMethodException nosuchmethodexception) {
			HttpDnsUtils.logVerbose("SSA", "init NoSuchMethodException");
		} catch (Exception exception) {
			HttpDnsUtils.logVerbose("SSA", (new StringBuilder()).append("init 调用接口出错").append(exception).toString());
		}
	}

	public static void reportCustomEvent(String eventId, Map params) {
		if (processorClass == null || setCustomEventMethod == null) {
			return;
		}
		try {
			HttpDnsUtils.logDebug("SSA", "setCustomEvent...eventName = %s", new Object[] { eventId });
			// A null target means setCustomEvent is called as a static method; params is passed as
			// given.
			setCustomEventMethod.invoke(null, new Object[] { eventId, params });
		} catch (IllegalAccessException illegalaccessexception) {
			HttpDnsUtils.logVerbose("SSA", "setCustomEvent IllegalAccessException occurred");
		} catch (IllegalArgumentException illegalargumentexception) {
			HttpDnsUtils.logVerbose("SSA", "setCustomEvent IllegalArgumentException occurred");
		} catch (InvocationTargetException invocationtargetexception) {
			HttpDnsUtils.logVerbose("SSA", "setCustomEvent InvocationTargetException occurred");
		} catch (Exception exception1) {
			HttpDnsUtils.logVerbose("SSA", (new StringBuilder()).append("setCustomEvent invoke failure.").append(exception1)
					.toString());
		}
	}

}
