package com.mivaro.statistics.data;

/**
 * The calls a web page's injected script makes through the prompt bridge
 * (JSWebChromeClient, JSUCWebChromeClient), by name.
 */
public enum BridgeMethod {
    onPushPageData,
    onPushResData,
    onPushAjaxData,
    onSaveResult,
    onCollectJsError,
    logDebug
}
