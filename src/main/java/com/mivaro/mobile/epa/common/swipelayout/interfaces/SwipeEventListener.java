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

    SwipeItemManager getSwipeItemManager();

    @Override
    default void openItem(int position) {
        getSwipeItemManager().openItem(position);
    }

    @Override
    default void closeItem(int position) {
        getSwipeItemManager().closeItem(position);
    }

    @Override
    default void closeAllExcept(SwipeLayout layout) {
        getSwipeItemManager().closeAllExcept(layout);
    }

    @Override
    default void closeAllItems() {
        getSwipeItemManager().closeAllItems();
    }

    @Override
    default List<Integer> getOpenItems() {
        return getSwipeItemManager().getOpenItems();
    }

    @Override
    default List<SwipeLayout> getOpenLayouts() {
        return getSwipeItemManager().getOpenLayouts();
    }

    @Override
    default void removeShownLayouts(SwipeLayout layout) {
        getSwipeItemManager().removeShownLayouts(layout);
    }

    @Override
    default boolean isOpen(int position) {
        return getSwipeItemManager().isOpen(position);
    }

    @Override
    default Attributes.Mode getMode() {
        return getSwipeItemManager().getMode();
    }

    @Override
    default void setMode(Attributes.Mode mode) {
        getSwipeItemManager().setMode(mode);
    }
}
