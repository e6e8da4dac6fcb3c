package com.mivaro.mobile.epa.redpacket.utils.custom_view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环轮播的ViewPager
 */
public class CycleViewPager extends ViewPager {

    /**
     * When false, both touch methods return false, so swiping is off. setData turns this off when
     * there is a single item.
     */
    private boolean scrollEnabled = true;
    private LoopPagerAdapter adapter;

    public CycleViewPager(Context context) {
        super(context);
        // The wrapper is installed even with no listener, so the jump from an edge copy back to a
        // real page still happens.
        setOnPageChangeListener(null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled)
            return super.onTouchEvent(ev);
        else
            return false;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = new LoopPagerAdapter(adapter);
        super.setAdapter(this.adapter);
        // Position 1 is the first real item; position 0 is a copy of the last one.
        setCurrentItem(1);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Every listener, including null, is wrapped so the edge jump in PageChangeWrapper always
        // runs.
        super.setOnPageChangeListener(new PageChangeWrapper(listener));
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    /**
     * Adds one extra page at each end. Position 0 shows the last real item and position count+1
     * shows the first. With 3 items, positions 0..4 map to 2,0,1,2,0.
     */
    private class LoopPagerAdapter extends PagerAdapter {

        private PagerAdapter wrapped;

        public LoopPagerAdapter(PagerAdapter wrapped) {
            this.wrapped = wrapped;

            wrapped.registerDataSetObserver(new DataSetObserver() {

                @Override
                public void onChanged() {
                    // Passes changes in the wrapped adapter on, so the pager recounts its pages.
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetChanged();
                }

            });
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            wrapped.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return wrapped.getCount() == 0 ? 0 : wrapped.getCount() + 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position == 0) {
                position = wrapped.getCount() - 1;
            } else if (position == wrapped.getCount() + 1) {
                position = 0;
            } else {
                position = position - 1;
            }
            return wrapped.instantiateItem(container, position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return wrapped.isViewFromObject(arg0, arg1);
        }

    }

    private class PageChangeWrapper implements OnPageChangeListener {

        private int position;
        private OnPageChangeListener listener;

        public PageChangeWrapper(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (listener != null)
                listener.onPageScrollStateChanged(state);

            // State 0 is idle. Once scrolling settles on a copy page, this jumps without animation
            // to the matching real page: the last copy goes to 1, the first copy to count-2.
            if (state == 0) {
                if (position == adapter.getCount() - 1) {
                    setCurrentItem(1, false);
                } else if (position == 0) {
                    setCurrentItem(adapter.getCount() - 2, false);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (listener != null)
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            this.position = position;
            if (listener != null)
                listener.onPageSelected(position);
        }

    }

}
