package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.layer.IconLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.LayoutLayer;

/**
 * Icon-only tabs that swap between a selected and an unselected icon resource. There is no cursor.
 */
public class IconIndicator<D extends IconIndicator.Icon> extends AbstractIndicator<Decorators, D, ImageView> {

    private D[] mDatas;

    @Override
    protected Decorators getDefaultDecorators(Context context) {
        return new Decorators(context);
    }

    @Override
    public void onTabSelected(int index) {
        super.onTabSelected(index);
        // mDatas and mViewHolders are both indexed by tab position, so they must describe the same
        // items in the same order.
        IconLayer.setSelected(mViewHolders.get(index), mDatas[index].getSelectedIconResId(), mDecorators.getIconDecorator());
    }

    @Override
    public void onTabUnSelected(int index) {
        super.onTabUnSelected(index);
        IconLayer.setUnSelected(mViewHolders.get(index), mDatas[index].getUnSelectedIconResId(), mDecorators.getIconDecorator());
    }

    @Override
    protected View getView(int index, D data) {
        Context context = mHorizontalScrollView.getContext();
        // Every tab starts with its unselected icon. The selected one is applied only through
        // onTabSelected.
        ImageView icon = IconLayer.createIcon(context, data.getUnSelectedIconResId(), mDecorators.getIconDecorator());
        mViewHolders.add(icon);
        return LayoutLayer.createHorizontalLayout(context, icon);
    }

    @Override
    public IconIndicator<D> willIndicate(HorizontalScrollView md, D... datas) {
        // Null or empty input is ignored, so mDatas keeps its previous array. mDatas is set before
        // the super call so it is already current if selection callbacks run during that call.
        if (datas != null && datas.length > 0) {
            mDatas = datas;
            super.willIndicate(md, datas);
        }
        return this;
    }

    @Override
    public IconIndicator<D> setDecorators(Decorators decorators) {
        super.setDecorators(decorators);
        return this;
    }

    public interface Icon {

        int getSelectedIconResId();

        int getUnSelectedIconResId();

    }
}
