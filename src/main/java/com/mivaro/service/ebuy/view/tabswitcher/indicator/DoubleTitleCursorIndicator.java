package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.layer.LayoutLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.TitleLayer;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Cursor indicator whose tabs show a title above a subtitle, each styled by its own decorator.
 */
public class DoubleTitleCursorIndicator<D extends DoubleTitleCursorIndicator.DoubleText> extends AbstractCursorIndicator<Decorators, D, DoubleTitleCursorIndicator.ViewHolder> {

    @Override
    protected Decorators getDefaultDecorators(Context context) {
        return new Decorators(context);
    }

    @Override
    public void onTabSelected(int index) {
        super.onTabSelected(index);
        // One holder is added per getView call, so this relies on the tab's view having been built
        // before it is selected.
        ViewHolder viewHolder = mViewHolders.get(index);
        TitleLayer.setSelected(viewHolder.tvTitle, mDecorators.getTitleDecorator());
        TitleLayer.setSelected(viewHolder.tvSubTitle, mDecorators.getSubTitleDecorator());
    }

    @Override
    public void onTabUnSelected(int index) {
        super.onTabUnSelected(index);
        ViewHolder viewHolder = mViewHolders.get(index);
        TitleLayer.setUnSelected(viewHolder.tvTitle, mDecorators.getTitleDecorator());
        TitleLayer.setUnSelected(viewHolder.tvSubTitle, mDecorators.getSubTitleDecorator());
    }

    @Override
    protected View getView(int index, D data) {
        Context context = mHorizontalScrollView.getContext();
        TextView title = TitleLayer.createTitle(context, data.getTitle(), mDecorators.getTitleDecorator());
        TextView subTitle = TitleLayer.createTitle(context, data.getSubTitle(), mDecorators.getSubTitleDecorator());
        // The holder must be recorded before the layout is returned, so that later selection
        // callbacks can find both text views by index.
        createViewHolder(title, subTitle);
        return LayoutLayer.createVerticalLayout(context, title, subTitle, mDecorators.getSpaceDecorator());
    }

    @Override
    public DoubleTitleCursorIndicator<D> willIndicate(HorizontalScrollView md, D... datas) {
        super.willIndicate(md, datas);
        return this;
    }

    @Override
    public DoubleTitleCursorIndicator<D> setDecorators(Decorators decorators) {
        super.setDecorators(decorators);
        return this;
    }

    private void createViewHolder(TextView tvTitle, TextView tvSubTitle) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvTitle = tvTitle;
        viewHolder.tvSubTitle = tvSubTitle;
        mViewHolders.add(viewHolder);
    }

    public DoubleTitleCursorIndicator<D> willIndicate(HorizontalScrollView md, ArrayList<D> datas) {
        // A null or empty list is ignored and returns this unchanged.
        if (datas != null && !datas.isEmpty()) {
            // The array takes DoubleText as its component type, so elements of any implementing
            // class can be stored in it.
            Class<? extends DoubleText> cls = DoubleText.class;
            // An array with the real element type is needed because the varargs parameter erases
            // to DoubleText[]. A plain Object[] cast to it would fail at runtime.
            D[] array = (D[]) Array.newInstance(cls, datas.size());
            for (int i = 0; i < array.length; i++) {
                ((D[]) array)[i] = datas.get(i);
            }
            willIndicate(md, array);
        }
        return this;
    }

    public static class ViewHolder {
        public TextView tvTitle;

        public TextView tvSubTitle;

    }

    public interface DoubleText {

        CharSequence getTitle();

        CharSequence getSubTitle();

    }
}
