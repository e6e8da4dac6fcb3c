package com.mivaro.mobile.epa.transfermanager.ui.toEfb.presenter;

import java.util.List;

/**
 * Receives the member numbers from one batch response; the list may be empty.
 */
public interface BatchResultListener {
    void onBatchResult(List<String> strings);
}
