package com.uc.webview.export.cyclone.loader;

import android.content.Context;

/**
 * getSize may throw any Exception, so callers must catch it.
 */
public interface SizeProbe extends CycloneTask {
    /**
     * 返回特定内容的大小
     */
    long getSize(Context context) throws Exception;
}
