package com.uc.webview.export.internal.utility;

import com.uc.webview.export.annotations.Interface;

@ Interface
public final class CoreLoader extends com.uc.webview.export.sdk.loader.BaseCoreLoader
{
    public CoreLoader(
        android.content.Context ctx,
        String jarName,
        String cache,
        String lib,
        String zeroJarName,
        boolean isFusion,
        String fusionVersion,
        String fusionFileName,
        String poolName,
        String version,
        boolean add) throws com.uc.webview.export.sdk.loader.CoreLoadException
    {
        // Every argument goes unchanged to BaseCoreLoader, and its CoreLoadException propagates to
        // the caller.
        super(ctx,jarName,cache,lib,zeroJarName,isFusion,fusionVersion,fusionFileName,poolName,version,add);
    }
}
