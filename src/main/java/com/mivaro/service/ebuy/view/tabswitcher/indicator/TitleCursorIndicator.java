package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.CursorDecorator;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.layer.LayoutLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.TitleLayer;

import java.util.ArrayList;

/**
 * Cursor indicator with text-only tabs. Each tab's data is the CharSequence itself.
 */
public class TitleCursorIndicator extends AbstractCursorIndicator<Decorators, CharSequence, TextView> {


    @Override
    protected Decorators getDefaultDecorators(Context context) {
        return new Decorators(context);
    }

    @Override
    public int getPaddingLeft(int index) {
        // Padding is reported only in UNDERLINE_WRAP mode. Every other mode gets 0.
        if (mDecorators.getCursorDecorator().getCursorMode() == CursorDecorator.CursorMode.UNDERLINE_WRAP) {
            ArrayList<TextView> viewHolders = this.mViewHolders;
            // An index past the created views returns 0 instead of throwing.
            if (viewHolders != null && viewHolders.size() > index) {
                return this.mViewHolders.get(index).getPaddingLeft();
            }
        }
        return 0;
    }

    @Override
    public int getPaddingRight(int index) {
        if (mDecorators.getCursorDecorator().getCursorMode() == CursorDecorator.CursorMode.UNDERLINE_WRAP) {
            ArrayList<TextView> viewHolders = this.mViewHolders;
            if (viewHolders != null && viewHolders.size() > index) {
                return this.mViewHolders.get(index).getPaddingRight();
            }
        }
        return 0;
    }

    @Override
    public void onTabSelected(int index) {
        super.onTabSelected(index);
        TitleLayer.setSelected(mViewHolders.get(index), mDecorators.getTitleDecorator());
    }

    @Override
    public void onTabUnSelected(int index) {
        super.onTabUnSelected(index);
        TitleLayer.setUnSelected(mViewHolders.get(index), mDecorators.getTitleDecorator());
    }

    @Override
    protected View getView(int index, CharSequence data) {
        Context context = mHorizontalScrollView.getContext();
        TextView textView = TitleLayer.createTitle(context, data, mDecorators.getTitleDecorator());
        // The TextView is the holder, so mViewHolders.get(index) is the tab's title view.
        mViewHolders.add(textView);
        return LayoutLayer.createHorizontalLayout(context, textView);
    }

    @Override
    public TitleCursorIndicator willIndicate(HorizontalScrollView md, CharSequence... datas) {
        super.willIndicate(md, datas);
        return this;
    }

    @Override
    public TitleCursorIndicator setDecorators(Decorators decorators) {
        super.setDecorators(decorators);
        return this;
    }

    /**
     * Takes TitleIndicator.Text items but keeps only their titles. The items themselves are not
     * retained.
     */
    public TitleCursorIndicator willIndicate(HorizontalScrollView md, ArrayList<? extends TitleIndicator.Text> datas) {
        // A null or empty list is ignored and returns this unchanged.
        if (datas != null && !datas.isEmpty()) {
            willIndicate(md, convertList2Array(datas));
        }
        return this;
    }

    private CharSequence[] convertList2Array(ArrayList<? extends TitleIndicator.Text> datas) {
        // The element type is fixed, so a plain CharSequence array works here without reflection.
        CharSequence[] charSequenceArr = new CharSequence[datas.size()];
        for (int i = 0; i < charSequenceArr.length; i++) {
            // A null title is copied through as is.
            charSequenceArr[i] = datas.get(i).getTitle();
        }
        return charSequenceArr;
    }
}
