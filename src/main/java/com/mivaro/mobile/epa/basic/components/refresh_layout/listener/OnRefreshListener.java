package com.mivaro.mobile.epa.basic.components.refresh_layout.listener;

import com.mivaro.mobile.epa.basic.components.refresh_layout.api.RefreshLayout;

/**
 * Told when the content of a refresh layout is pulled down and let go.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
