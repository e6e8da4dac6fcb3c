package com.uc.webview.export.cyclone.loader;

import android.content.Context;

import com.uc.webview.export.cyclone.Constant;

@Constant
public interface VersionChecker extends CycloneTask{
	/**
	 * Only the int return is fixed here; its meaning is left to implementations.
	 */
	public int checkVersion(Context ctx, String tag, String dexApkPath);
}
