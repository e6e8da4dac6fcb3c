package com.mivaro.mobile.epa.gov.business.home

import com.mivaro.mobile.epa.basic.components.refresh_layout.api.RefreshLayout
import com.mivaro.mobile.epa.basic.components.refresh_layout.listener.OnRefreshListener

/**
 * 刷新数据监听器
 */
internal class RefreshListener(private val owner: HomeFragment) : OnRefreshListener {
        /**
         * A pull gesture is handed straight to the owner's resubscribe.
         */
        override fun onRefresh(refreshLayout: RefreshLayout) {
            HomeFragment.resubscribe(owner)
        }
    }
