package com.mivaro.mobile.epa.lifepaycost.view.custom_view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可循环滑动的ViewPager
 */
public class CycleViewPager extends ViewPager {

    private LoopPagerAdapter loopAdapter;
    private boolean scrollable = true;

    public CycleViewPager(Context context) {
        super(context);
        // Passing null still installs the wrapping LoopPageChangeListener, so the jump back from
        // the copy pages happens even when no outside listener is ever set.
        setOnPageChangeListener(null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, touch events are neither intercepted nor consumed, so they pass
        // on to children or parents.
        if (scrollable) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    /**
     * 可循环滚动数据适配器
     */
    private class LoopPagerAdapter extends PagerAdapter {

        private PagerAdapter adapter;

        public LoopPagerAdapter(PagerAdapter a) {
            adapter = a;
            adapter.registerDataSetObserver(new DataSetObserver() {

                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            // Two extra pages wrap the real ones: position 0 copies the last item and the final
            // position copies the first. With 3 items a, b, c there are 5 pages: c, a, b, c, a.
            return adapter.getCount() == 0 ? 0 : adapter.getCount() + 2;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return adapter.isViewFromObject(arg0, arg1);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps a loop position to a real index: 0 gives count-1, count+1 gives 0, and any
            // other position gives position-1.
            if (position == 0) {
                position = adapter.getCount() - 1;
            } else if (position == adapter.getCount() + 1) {
                position = 0;
            } else {
                position = position - 1;
            }
            return adapter.instantiateItem(container, position);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = new LoopPagerAdapter(adapter);
        super.setAdapter(loopAdapter);
        // Page 1 is the first real item, so the user can swipe back onto the copy at position 0 at
        // once.
        setCurrentItem(1);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Every listener is wrapped, including null, so the edge handling below always runs.
        super.setOnPageChangeListener(new LoopPageChangeListener(listener));
    }

    private class LoopPageChangeListener implements OnPageChangeListener {

        private OnPageChangeListener listener;
        private int currentPosition;

        public LoopPageChangeListener(OnPageChangeListener op) {
            listener = op;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
            // Once scrolling stops on a copy page, jump without animation to the real page it
            // mirrors. With 3 items (5 pages), position 4 goes to 1 and position 0 goes to 3.
            if (state == SCROLL_STATE_IDLE) {
                if (currentPosition == (loopAdapter.getCount() - 1)) {// 末尾页
                    setCurrentItem(1, false);
                } else if (currentPosition == 0) {// 首页
                    setCurrentItem(loopAdapter.getCount() - 2, false);
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            if (listener != null) {
                listener.onPageScrolled(arg0, arg1, arg2);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }

    }

    /**
     * 设置是否可触摸滚动
     */
    public void setScrollable(boolean enable) {
        this.scrollable = enable;
    }
}
