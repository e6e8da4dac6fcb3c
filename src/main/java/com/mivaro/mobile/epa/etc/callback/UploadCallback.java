package com.mivaro.mobile.epa.etc.callback;

/**
 * Declares no methods; implementing it adds no obligations at all.
 */
public interface UploadCallback {
}
