package com.mivaro.mobile.epa.transfermanager.paging;

/**
 * The outcome of a check a page waits on: whether it passed, and why not.
 */
public interface PageState {

    void onResult(boolean isOkay, String reason);
}
