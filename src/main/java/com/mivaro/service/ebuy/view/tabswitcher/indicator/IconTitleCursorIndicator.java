package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.CursorDecorator;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.layer.IconLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.LayoutLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.TitleLayer;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Cursor indicator whose tabs show an icon above a title.
 */
public class IconTitleCursorIndicator<D extends IconTitleCursorIndicator.IconAndText> extends AbstractCursorIndicator<Decorators, D, IconTitleCursorIndicator.ViewHolder> {
    @Override
    protected Decorators getDefaultDecorators(Context context) {
        return new Decorators(context);
    }

    @Override
    public int getPaddingLeft(int index) {
        // The title's padding is reported only in UNDERLINE_WRAP mode. Every other cursor mode
        // gets 0.
        if (mDecorators.getCursorDecorator().getCursorMode() == CursorDecorator.CursorMode.UNDERLINE_WRAP) {
            ArrayList<ViewHolder> viewHolders = this.mViewHolders;
            // An index past the created holders, for example before views exist, returns 0 instead
            // of throwing.
            if (viewHolders != null && viewHolders.size() > index) {
                // Only the text view's padding counts, not the icon's.
                return this.mViewHolders.get(index).tvText.getPaddingLeft();
            }
        }
        return 0;
    }

    @Override
    public int getPaddingRight(int index) {
        if (mDecorators.getCursorDecorator().getCursorMode() == CursorDecorator.CursorMode.UNDERLINE_WRAP) {
            ArrayList<ViewHolder> viewHolders = this.mViewHolders;
            if (viewHolders != null && viewHolders.size() > index) {
                return this.mViewHolders.get(index).tvText.getPaddingRight();
            }
        }
        return 0;
    }

    @Override
    public void onTabSelected(int index) {
        // The icon is never restyled on selection; only the title changes.
        super.onTabSelected(index);
        TitleLayer.setSelected(mViewHolders.get(index).tvText, mDecorators.getTitleDecorator());
    }

    @Override
    public void onTabUnSelected(int index) {
        super.onTabUnSelected(index);
        TitleLayer.setUnSelected(mViewHolders.get(index).tvText, mDecorators.getTitleDecorator());
    }

    @Override
    protected View getView(int index, D data) {
        Context context = mHorizontalScrollView.getContext();
        ImageView ivIcon = IconLayer.createIcon(context, data.getIconResId(), mDecorators.getIconDecorator());
        TextView tvText = TitleLayer.createTitle(context, data.getTitle(), mDecorators.getTitleDecorator());
        createViewHolder(ivIcon, tvText);
        // The icon goes first, so it sits above the title.
        return LayoutLayer.createVerticalLayout(context, ivIcon, tvText, mDecorators.getSpaceDecorator());
    }

    @Override
    public IconTitleCursorIndicator<D> willIndicate(HorizontalScrollView md, D... datas) {
        super.willIndicate(md, datas);
        return this;
    }

    @Override
    public IconTitleCursorIndicator<D> setDecorators(Decorators decorators) {
        super.setDecorators(decorators);
        return this;
    }

    private ViewHolder createViewHolder(ImageView ivIcon, TextView tvText) {
        ViewHolder viewHolder = new ViewHolder();
        // Adding the holder before filling it is harmless, because the list keeps the same object
        // that is filled next.
        mViewHolders.add(viewHolder);
        viewHolder.ivIcon = ivIcon;
        viewHolder.tvText = tvText;
        return viewHolder;
    }

    public IconTitleCursorIndicator<D> willIndicate(HorizontalScrollView horizontalScrollView, ArrayList<D> list) {
        // A null or empty list is ignored and returns this unchanged.
        if (list != null && !list.isEmpty()) {
            willIndicate(horizontalScrollView, convertList2Array(list));
        }
        return this;
    }

    private D[] convertList2Array(ArrayList<D> list) {
        // The array takes IconAndText as its component type, so elements of any implementing class
        // can be stored in it.
        Class<? extends IconAndText> cls = IconAndText.class;
        D[] array = (D[]) Array.newInstance(cls, list.size());
        for (int i = 0; i < array.length; i++) {
            ((D[]) array)[i] = list.get(i);
        }
        return array;
    }

    public static class ViewHolder {

        public ImageView ivIcon;

        public TextView tvText;

    }

    public interface IconAndText {

        int getIconResId();

        CharSequence getTitle();

    }
}
