package com.mivaro.mobile.epa.transfermanager.callback;

/**
 * 仅作标记用
 *
 */
public interface TransferMarker {
}
