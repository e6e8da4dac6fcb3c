package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseSwitcher;

/**
 * Switches no views. Each tab change only reports the new index to the callback.
 */
public class DataSwitcher extends BaseSwitcher {
    private OnTabChangedCallback mCallback;

    @Override
    protected void updatePage(int oldIndex, int currentIndex) {
        // A negative index or a null callback does nothing.
        if (currentIndex < 0 || mCallback == null) {
            return;
        }
        mCallback.updateData(currentIndex);
    }

    public DataSwitcher setOnTabChangedCallback(OnTabChangedCallback callback) {
        mCallback = callback;
        return this;
    }

    public interface OnTabChangedCallback {
        /**
         * 切换的时候实时更新数据
         *
         * @param index
         */
        void updateData(int index);
    }
}
