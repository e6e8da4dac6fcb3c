package com.mivaro.mobile.epa.common.swipelayout.interfaces;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.mivaro.mobile.epa.common.swipelayout.impl.SwipeItemManager;

import java.util.List;

/**
 * 标记带侧滑行的适配器；打开、关闭由它持有的 SwipeItemManager 负责。
 */
public interface SwipeEventListener extends SwipeItemMangerInterface {

    @Override
    default void openItem(int position) {
        SwipeItemManager.of(this).openItem(position);
    }

    @Override
    default void closeItem(int position) {
        SwipeItemManager.of(this).closeItem(position);
    }

    @Override
    default void closeAllExcept(SwipeLayout layout) {
        SwipeItemManager.of(this).closeAllExcept(layout);
    }

    @Override
    default void closeAllItems() {
        SwipeItemManager.of(this).closeAllItems();
    }

    @Override
    default List<Integer> getOpenItems() {
        return SwipeItemManager.of(this).getOpenItems();
    }

    @Override
    default List<SwipeLayout> getOpenLayouts() {
        return SwipeItemManager.of(this).getOpenLayouts();
    }

    @Override
    default void removeShownLayouts(SwipeLayout layout) {
        SwipeItemManager.of(this).removeShownLayouts(layout);
    }

    @Override
    default boolean isOpen(int position) {
        return SwipeItemManager.of(this).isOpen(position);
    }

    @Override
    default Attributes.Mode getMode() {
        return SwipeItemManager.of(this).getMode();
    }

    @Override
    default void setMode(Attributes.Mode mode) {
        SwipeItemManager.of(this).setMode(mode);
    }
}
