// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// BaseCoreLoader: finds the UC core jar. The stand-in runs on the system web view, so the jar is
// only looked for: where it is missing, loading fails with CoreLoadException.
package com.uc.webview.export.sdk.loader;

import android.content.Context;

import java.io.File;

public class BaseCoreLoader {
    protected final File jarFile;
    protected final String version;

    public BaseCoreLoader(Context ctx, String jarName, String cache, String lib, String zeroJarName, boolean isFusion,
                          String fusionVersion, String fusionFileName, String poolName, String version, boolean add)
            throws CoreLoadException {
        if (jarName == null) {
            throw new CoreLoadException("no core jar named");
        }
        File jar = new File(jarName);
        if (!jar.isAbsolute() && lib != null) {
            jar = new File(lib, jarName);
        }
        if (!jar.isFile()) {
            throw new CoreLoadException("core jar not found: " + jar.getPath());
        }
        this.jarFile = jar;
        this.version = version;
    }
}
