package com.mivaro.dnscache.resolve;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按域名保存布尔标记
 */
public class FlagStore {
	private static FlagStore instance = null;
	private Map flags = new ConcurrentHashMap();

	/**
	 * Returns the single shared store used for all domains.
	 */
	public static FlagStore getInstance(){
		if(instance == null){
			synchronized (FlagStore.class) {
				instance = new FlagStore();
			}
		}
		
		return instance;
	}
	
	public final void setFlag(String domain, boolean hasResult) {
		// Blank domains are never stored, so getFlag reports false for them.
		if(domain != null && domain.trim().length() != 0){
			flags.put(domain, hasResult);
		}
	}

	/**
	 * A domain that was never set reads as false.
	 */
	public final boolean getFlag(String domain) {
		if(flags.containsKey(domain)){
			return  (Boolean) flags.get(domain);
		}
		
		return false;
	}
}
