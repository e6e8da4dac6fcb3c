package com.mivaro.fpinterface.loader;

import android.content.Context;

import java.io.File;

/**
 * Loads a native library from the app's native library folder.
 */
public class NativeLibLoader {

	/**
	 * Throws NativeLibException when the app has no such library; a library that is there but
	 * does not link raises the loader's own error.
	 */
	public static void load(Context context, String libName) {
		String fileName = System.mapLibraryName(libName);
		String libDir = context.getApplicationInfo().nativeLibraryDir;
		File lib = libDir == null ? null : new File(libDir, fileName);
		if (lib == null || !lib.isFile()) {
			throw new NativeLibException("cannot found so : " + libName);
		}
		System.load(lib.getAbsolutePath());
	}
}
