package com.mivaro.mobile.epa.assetsanalysis.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.view.viewpagerindicator.PagerIndicatorListener;

public class CustomPageIndicator extends LinearLayout implements PagerIndicatorListener {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public CustomPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPageIndicator(Context context) {
        super(context);
    }

    private int selectedIndex;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabSelectedListener tabSelectedListener;
    private int tabLayoutRes;

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager == viewPager)
            return;
        if (this.viewPager != null)
            this.viewPager.setOnPageChangeListener(null);
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null)
            throw new IllegalStateException("ViewPager does not have adapter instance.");

        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        populateTabs();
    }

    public void setupWithViewPager(ViewPager viewPager, int defaultIndex) {
        setViewPager(viewPager);
        selectTab(defaultIndex);
    }

    public void setTabLayoutRes(int resId) {
        tabLayoutRes = resId;
    }

    public void populateTabs() {
        if (tabLayoutRes == 0)
            return;
        removeAllViews();
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) viewPager.getAdapter();
        int tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            View view = LayoutInflater.from(getContext()).inflate(tabLayoutRes, null);
            view.setTag(i + "");
            view.setOnClickListener(tabClickListener);
            TextView textView = (TextView) view.findViewById(R.id.tab_content);
            textView.setText(adapter.getPageTitle(i));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            params.gravity = Gravity.CENTER_VERTICAL;
            addView(view, params);
        }
        if (selectedIndex > tabCount)
            selectedIndex = tabCount - 1;
        requestLayout();
    }

    private final OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = Integer.parseInt((String) view.getTag());
            if (tabSelectedListener != null && selectedIndex != index)
                tabSelectedListener.onTabSelected(index);
            viewPager.setCurrentItem(index, false);
        }
    };

    public void selectTab(int index) {
        if (viewPager == null)
            throw new IllegalStateException("ViewPager has not been bound.");
        selectedIndex = index;
        viewPager.setCurrentItem(index);
        int tabCount = getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == index);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        tabSelectedListener = onTabSelectedListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
