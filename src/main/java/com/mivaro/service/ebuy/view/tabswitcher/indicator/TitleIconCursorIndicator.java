package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.layer.IconLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.LayoutLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.TitleLayer;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Cursor indicator whose tabs show a title with an icon to its right. The icon resource switches
 * with selection.
 */
public class TitleIconCursorIndicator<D extends TitleIconCursorIndicator.IconAndText> extends AbstractCursorIndicator<Decorators, D, TitleIconCursorIndicator.ViewHolder> {
    @Override
    protected Decorators getDefaultDecorators(Context context) {
        return new Decorators(context);
    }

    @Override
    public void onTabSelected(int index) {
        super.onTabSelected(index);
        ViewHolder holder = mViewHolders.get(index);
        // mDatas is indexed by tab position, just like mViewHolders.
        int selectedIcon = mDatas[index].getSelectedIconResId();
        TitleLayer.setSelected(holder.tvText, mDecorators.getTitleDecorator());
        IconLayer.setSelected(holder.ivIcon, selectedIcon, mDecorators.getIconDecorator());
    }

    @Override
    public void onTabUnSelected(int index) {
        super.onTabUnSelected(index);
        ViewHolder holder = mViewHolders.get(index);
        int selectedIcon = mDatas[index].getUnSelectedIconResId();
        TitleLayer.setUnSelected(holder.tvText, mDecorators.getTitleDecorator());
        IconLayer.setUnSelected(holder.ivIcon, selectedIcon, mDecorators.getIconDecorator());
    }

    @Override
    protected View getView(int index, D data) {
        Context context = mHorizontalScrollView.getContext();
        TextView tvText = TitleLayer.createTitle(context, data.getTitle(), mDecorators.getTitleDecorator());
        ImageView ivIcon = IconLayer.createIcon(context, data.getUnSelectedIconResId(), mDecorators.getIconDecorator());
        // The cast requires createIcon to have set LinearLayout.LayoutParams on the icon;
        // otherwise it throws.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
        // These lines override the margins createIcon set: a left gap from the space decorator and
        // none on the right.
        params.leftMargin = mDecorators.getSpaceDecorator().getIconLeftSpace();
        params.rightMargin = 0;
        createViewHolder(tvText, ivIcon);
        // The title is passed first, which puts the icon on its right.
        return LayoutLayer.createHorizontalLayout(mHorizontalScrollView.getContext(), tvText, ivIcon);
    }

    @Override
    public TitleIconCursorIndicator<D> willIndicate(HorizontalScrollView md, D... datas) {
        // Null or empty input is ignored and keeps the previous mDatas. mDatas is set before the
        // super call so it is already current if selection callbacks run during it.
        if (datas != null && datas.length > 0) {
            this.mDatas = datas;
            super.willIndicate(md, datas);
        }
        return this;
    }

    @Override
    public TitleIconCursorIndicator<D> setDecorators(Decorators decorators) {
        super.setDecorators(decorators);
        return this;
    }

    private ViewHolder createViewHolder(TextView tvText, ImageView ivIcon) {
        ViewHolder viewHolder = new ViewHolder();
        mViewHolders.add(viewHolder);
        viewHolder.tvText = tvText;
        viewHolder.ivIcon = ivIcon;
        return viewHolder;
    }

    public TitleIconCursorIndicator<D> willIndicate(HorizontalScrollView md, ArrayList<D> datas) {
        // A null or empty list is ignored and returns this unchanged.
        if (datas != null && !datas.isEmpty()) {
            willIndicate(md, convertList2Array(datas));
        }
        return this;
    }

    private D[] mDatas;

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

        public TextView tvText;

        public ImageView ivIcon;

    }

    public interface IconAndText {

        int getSelectedIconResId();

        int getUnSelectedIconResId();

        CharSequence getTitle();
    }
}
