package com.mivaro.mobile.epa.basic.components.refresh_layout.listener;

import com.mivaro.mobile.epa.basic.components.refresh_layout.api.RefreshLayout;

/**
 * Told when the content asks for more at its bottom.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
