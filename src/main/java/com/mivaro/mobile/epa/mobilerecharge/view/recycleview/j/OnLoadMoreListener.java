package com.mivaro.mobile.epa.mobilerecharge.view.recycleview.j;

/**
 * Declares no methods, so implementing it requires no code.
 */
public interface OnLoadMoreListener {
}
