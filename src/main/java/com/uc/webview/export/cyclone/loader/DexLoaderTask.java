package com.uc.webview.export.cyclone.loader;

import android.content.Context;

import com.uc.webview.export.cyclone.Constant;

@Constant
public interface DexLoaderTask extends CycloneTask{
	/**
	 * Returns a DexClassLoader for the apk at dexApkPath, with parent as its parent loader.
	 */
	public dalvik.system.DexClassLoader createDexLoader(Context ctx, Boolean isDebug, String tag, String dexApkPath, String odexPath, java.lang.ClassLoader parent);
	
	void run();
	
}
