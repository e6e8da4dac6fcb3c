package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.layer.LayoutLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.TitleLayer;

import java.util.ArrayList;

/**
 * Text-only tabs without a cursor. The first, middle and last tabs can each use a different
 * background.
 */
public class TitleIndicator extends AbstractIndicator<Decorators, CharSequence, TextView> {

    @Override
    protected Decorators getDefaultDecorators(Context context) {
        return new Decorators(context);
    }

    @Override
    public void onTabSelected(int index) {
        super.onTabSelected(index);
        TextView textView = mViewHolders.get(index);
        TitleLayer.setSelected(textView, mDecorators.getTitleDecorator());
        // The selected background set is applied after the title style.
        setTabTextBg(index,textView, mDecorators.getTitleDecorator().getSelectedTabBgResIds());
    }

    @Override
    public void onTabUnSelected(int index) {
        super.onTabUnSelected(index);
        TextView textView = mViewHolders.get(index);
        TitleLayer.setUnSelected(textView, mDecorators.getTitleDecorator());
        setTabTextBg(index,textView,mDecorators.getTitleDecorator().getUnSelectedTabBgResIds());
    }

    @Override
    protected View getView(int index, CharSequence data) {
        Context context = mHorizontalScrollView.getContext();
        TextView textView = TitleLayer.createTitle(context, data, mDecorators.getTitleDecorator());
        mViewHolders.add(textView);
        // Every tab starts with the unselected background set. The last-tab check relies on
        // mTabCount already holding the tab count.
        setTabTextBg(index,textView,mDecorators.getTitleDecorator().getUnSelectedTabBgResIds());
        return LayoutLayer.createHorizontalLayout(context, textView);
    }

    /**
     * tabBgResIds holds the first, middle and last backgrounds at indexes 0, 1 and 2. With 4 tabs,
     * tab 0 uses [0], tabs 1 and 2 use [1], and tab 3 uses [2]. With a single tab, index 0 takes
     * [0].
     */
    private void setTabTextBg(int index,TextView textView,int[] tabBgResIds){
        int resId;
        if (index == 0) {
            resId = tabBgResIds[0];
        } else if(index == mTabCount -1){
            resId = tabBgResIds[2];
        }else{
            resId = tabBgResIds[1];
        }
        // A non-positive id leaves the view's current background in place.
        if (resId > 0) {
            textView.setBackgroundResource(resId);
        }
    }

    @Override
    public TitleIndicator willIndicate(HorizontalScrollView md, CharSequence... datas) {
        super.willIndicate(md, datas);
        return this;
    }

    @Override
    public TitleIndicator setDecorators(Decorators decorators) {
        super.setDecorators(decorators);
        return this;
    }

    public TitleIndicator willIndicate(HorizontalScrollView md, ArrayList<? extends Text> datas) {
        // A null or empty list is ignored and returns this unchanged.
        if (datas != null && !datas.isEmpty()) {
            willIndicate(md, convertList2Array(datas));
        }
        return this;
    }

    private CharSequence[] convertList2Array(ArrayList<? extends Text> datas) {
        // Only titles are kept, and a null title is copied through as is.
        CharSequence[] charSequenceArr = new CharSequence[datas.size()];
        for (int i = 0; i < charSequenceArr.length; i++) {
            charSequenceArr[i] = datas.get(i).getTitle();
        }
        return charSequenceArr;
    }

    public interface Text {

        CharSequence getTitle();

    }
}
