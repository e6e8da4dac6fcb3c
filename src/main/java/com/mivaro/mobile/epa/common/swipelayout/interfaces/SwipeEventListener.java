package com.mivaro.mobile.epa.common.swipelayout.interfaces;

/**
 * 标记带侧滑行的适配器；打开、关闭由它持有的 SwipeItemManager 负责。
 */
public interface SwipeEventListener {
}
