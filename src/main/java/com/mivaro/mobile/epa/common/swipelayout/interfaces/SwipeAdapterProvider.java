package com.mivaro.mobile.epa.common.swipelayout.interfaces;

import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

/**
 * 侧滑列表的适配器：给出每一行里侧滑布局的 id。
 */
public interface SwipeAdapterProvider extends SwipeAdapterInterface {

    int getSwipeLayoutId(int position);

    @Override
    default int getSwipeLayoutResourceId(int position) {
        return getSwipeLayoutId(position);
    }
}
