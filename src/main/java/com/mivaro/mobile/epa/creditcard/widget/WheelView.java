package com.mivaro.mobile.epa.creditcard.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * A wheel of choices for the credit card pickers: the current item with two above and two below;
 * dragging or flinging changes it, and on release the wheel settles on a whole item. WheelScroller
 * drives the scrolling and calls back through WheelViewHost.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    WheelScroller scroller;

    boolean isScrollingPerformed;

    /** the scrolled part of an item not yet turned into a change of item */
    int scrollingOffset;

    private WheelAdapter viewAdapter;

    private int currentItem = 0;

    private int itemHeight = 0;

    private boolean cyclic;

    /** holds the visible items while drawing */
    private LinearLayout itemsLayout;

    /** the index of itemsLayout's first child */
    private int firstItem;

    private final Paint linePaint = new Paint();

    private final List<WheelChangeListener> changingListeners = new LinkedList<>();
    private final List<WheelScrollListener> scrollingListeners = new LinkedList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    /**
     * WheelScroller's callback: hands the scrolled distance to the wheel.
     */
    public class WheelViewHost implements WheelScroller.ScrollCallback {

        final WheelView wheelView = WheelView.this;

        void onScroll(int distance) {
            doScroll(distance);
            // the offset stops at the wheel's height
            int height = getHeight();
            if (scrollingOffset > height) {
                scrollingOffset = height;
                scroller.stopScrolling();
            } else if (scrollingOffset < -height) {
                scrollingOffset = -height;
                scroller.stopScrolling();
            }
        }
    }

    public WheelView(Context context) {
        super(context);
        initData(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    private void initData(Context context) {
        scroller = new WheelScroller(context, new WheelViewHost());
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public WheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel(true);
        requestLayout();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidateWheel(false);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to item index; an index out of range is ignored. Listeners hear a change.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        if (index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        if (index != currentItem) {
            int old = currentItem;
            scrollingOffset = 0;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (WheelChangeListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    /**
     * Scrolling started: the parent stops taking the touches.
     */
    void notifyScrollingStarted() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        for (WheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    /**
     * Scrolling finished: the parent gets the touches back.
     */
    void notifyScrollingFinished() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        for (WheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    /**
     * Redraws after the data changed; clearCaches also drops the scroll offset and the item
     * height.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            scrollingOffset = 0;
            itemHeight = 0;
        }
        invalidate();
    }

    /**
     * Turns the offset gathered into whole items: a remainder over half an item moves one more,
     * up to the first or last item (or round, on a cyclic wheel).
     */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int height = getItemHeight();
        int count = scrollingOffset / height;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();

        int fixPos = scrollingOffset % height;
        if (Math.abs(fixPos) <= height / 2) {
            fixPos = 0;
        }
        if (cyclic) {
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            while (pos < 0) {
                pos += itemCount;
            }
            pos %= itemCount;
        } else if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemCount) {
            count = currentItem - itemCount + 1;
            pos = itemCount - 1;
        } else if (pos > 0 && fixPos > 0) {
            pos--;
            count++;
        } else if (pos < itemCount - 1 && fixPos < 0) {
            pos++;
            count--;
        }

        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * height;
        if (scrollingOffset > getHeight() && getHeight() > 0) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    private View itemView(int index) {
        int count = viewAdapter.getItemsCount();
        if (cyclic && count > 0) {
            while (index < 0) {
                index += count;
            }
            index %= count;
        }
        if (index < 0 || index >= count) {
            return new View(getContext());
        }
        return viewAdapter.getView(index, null, itemsLayout);
    }

    /**
     * An item's height: the measured height of the first item, or the wheel's height shared out
     * while there is no data.
     */
    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            View view = itemView(0);
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = view.getMeasuredHeight();
        }
        if (itemHeight == 0) {
            return Math.max(1, getHeight() / VISIBLE_ITEMS);
        }
        return itemHeight;
    }

    /**
     * Rebuilds the items from (VISIBLE_ITEMS / 2 + 1) above the current one to as many below.
     */
    private void buildItems(int width) {
        int half = VISIBLE_ITEMS / 2 + 1;
        itemsLayout.removeAllViews();
        firstItem = currentItem - half;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            itemsLayout.addView(itemView(i), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, getItemHeight()));
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = getSuggestedMinimumWidth();
        if (viewAdapter != null) {
            for (int i = Math.max(0, currentItem - VISIBLE_ITEMS / 2);
                 i < Math.min(viewAdapter.getItemsCount(), currentItem + VISIBLE_ITEMS / 2 + 1); i++) {
                View view = itemView(i);
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                desiredWidth = Math.max(desiredWidth, view.getMeasuredWidth());
            }
        }
        int desiredHeight = Math.max(getItemHeight() * VISIBLE_ITEMS, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int height = getItemHeight();
        buildItems(getWidth());
        canvas.save();
        int top = (currentItem - firstItem) * height + (height - getHeight()) / 2;
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();

        // lines over and under the current item
        int center = getHeight() / 2;
        canvas.drawLine(0, center - height / 2, getWidth(), center - height / 2, linePaint);
        canvas.drawLine(0, center + height / 2, getWidth(), center + height / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouchEvent(event);
    }
}
