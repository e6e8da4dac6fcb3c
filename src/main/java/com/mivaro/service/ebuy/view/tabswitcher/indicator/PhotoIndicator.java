package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.layer.IconLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.LayoutLayer;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Cursor indicator whose tabs each show one image, built from a remote URL plus a default resource
 * id.
 */
public class PhotoIndicator<D extends PhotoIndicator.Photo> extends AbstractCursorIndicator<Decorators, D, ImageView> {

    @Override
    protected Decorators getDefaultDecorators(Context context) {
        return new Decorators(context);
    }

    /**
     * There are no selection overrides here, so any selected or unselected styling comes from the
     * superclass.
     */
    @Override
    protected View getView(int index, D data) {
        Context context = mHorizontalScrollView.getContext();
        ImageView icon = IconLayer.createPhoto(context, data.getRemotePhotoUrl(), data.getDefaultPhotoResId(), mDecorators.getIconDecorator());
        // One ImageView is recorded per tab, in creation order.
        mViewHolders.add(icon);
        return LayoutLayer.createHorizontalLayout(context, icon);
    }

    @Override
    public PhotoIndicator<D> willIndicate(HorizontalScrollView md, D... datas) {
        super.willIndicate(md, datas);
        return this;
    }

    @Override
    public PhotoIndicator<D> setDecorators(Decorators decorators) {
        super.setDecorators(decorators);
        return this;
    }

    public PhotoIndicator<D> willIndicate(HorizontalScrollView md, ArrayList<D> datas) {
        // A null or empty list is ignored and returns this unchanged.
        if (datas != null && !datas.isEmpty()) {
            willIndicate(md, convertList2Array(datas));
        }
        return this;
    }

    private D[] convertList2Array(ArrayList<D> list) {
        // The array takes Photo as its component type, so elements of any implementing class can
        // be stored in it.
        Class<? extends Photo> cls = Photo.class;
        D[] array = (D[]) Array.newInstance(cls, list.size());
        for (int i = 0; i < array.length; i++) {
            ((D[]) array)[i] = list.get(i);
        }
        return array;
    }

    public interface Photo {

        int getDefaultPhotoResId();

        String getRemotePhotoUrl();

    }
}
