package com.uc.webview.export.cyclone.loader;

import com.uc.webview.export.cyclone.Constant;

/**
 * Marker type with no members; the loader task interfaces extend it.
 */
@Constant
public interface CycloneTask {
}
