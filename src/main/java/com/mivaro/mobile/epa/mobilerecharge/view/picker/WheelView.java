package com.mivaro.mobile.epa.mobilerecharge.view.picker;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel view.
 */
public class WheelView extends View {

    /**  Center shadow */
    private Drawable centerDrawable;

    /**  Top shadow */
    private Drawable topShadow;

    /**  Bottom shadow */
    private Drawable bottomShadow;

    /**  Scroller */
    WheelScroller scroller;

    /**  Scrolling flag */
    boolean scrollingPerformed;

    /**  滚动位置 */
    int scrollingOffset;

    /**  Container of the item views */
    private LinearLayout itemsLayout;

    /**  First item shown in the items layout */
    private int firstItem;

    /**  Adapter */
    private WheelAdapter viewAdapter;

    /**  Current item */
    private int currentItem = 0;

    /**  滚轮可见item数目 */
    private int visibleItems = 5;

    /**  Cached item height */
    private int itemHeight = 0;

    /***  Cyclic */
    boolean cyclic = false;

    /**  回收器 */
    private RecycleBin recycle = new RecycleBin(this);

    private List<ChangingListener> changingListeners = new LinkedList<>();
    private List<ScrollingListener> scrollingListeners = new LinkedList<>();
    private List<ClickingListener> clickingListeners = new LinkedList<>();

    /**  Scrolling listener */
    WheelScroller.ScrollerListener scrollerListener = new WheelScroller.ScrollerListener() {

        // Clamps the leftover offset to ±view height and halts the fling once it reaches that
        // limit.
        public void onScroll(int distance) {
            scrollingPerformed = true;
            doScroll(distance);

            // Keep the offset within the view height
            int height = getHeight();
            if (scrollingOffset > height) {
                scrollingOffset = height;
                scroller.stopScrolling();
            } else if (scrollingOffset < -height) {
                scrollingOffset = -height;
                scroller.stopScrolling();
            }
        }
    };

    /**  Adapter listener */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // onChanged keeps cached views. onInvalidated also drops all views and resets the
            // offset.
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    public WheelView(Context context) {
        super(context);
        initData();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    /**
     * 获取adapter
     * @return WheelAdapter
     */
    public WheelAdapter getAdapter() {
        return viewAdapter;
    }

    /**
     * 设置adapter
     * @param adapter
     */
    public void setAdapter(WheelAdapter adapter) {
        // Detaches from the old adapter first, then invalidates fully, because cached views came
        // from the old adapter.
        if (null != viewAdapter) {
            viewAdapter.unregisterObserver(dataObserver);
        }
        this.viewAdapter = adapter;
        if (null != viewAdapter) {
            viewAdapter.registerObserver(dataObserver);
        }
        invalidateWheel(true);
    }

    /**
     * 滚动,流畅滚动
     * @param itemsToScroll  number of items to scroll
     * @param time           scrolling duration
     */
    public void scroll(int itemsToScroll, int time) {
        // Subtracting the partial offset makes the wheel land on an item boundary. For example, 2
        // items of 40 px with offset 10 gives 70 px.
        int distance = itemsToScroll * getItemHeight() - scrollingOffset;
        scroller.scroll(distance, time);
    }

    /**
     * 跳转
     * @param item The item to set
     */
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    /**
     * Sets the current item
     *
     * @param index    the item index
     * @param animated true to scroll to the item
     */
    public void setCurrentItem(int index, boolean animated) {
        // Does nothing with no adapter or no items. Out-of-range indexes are ignored unless the
        // wheel is cyclic; then they wrap, so with 10 items -3 becomes 7 and 12 becomes 2.
        if (null == viewAdapter || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int itemCount = viewAdapter.getItemsCount();
        if (index < 0 || index >= itemCount) {
            if (!cyclic) {
                return;
            }
            while (index < 0) {
                index += itemCount;
            }
            index %= itemCount;
        }
        int old = currentItem;
        if (index != old) {
            if (animated) {
                int itemsToScroll = index - old;
                if (cyclic) {
                    // scroll the shorter way round
                    int scroll = Math.min(index, old) + itemCount - Math.max(index, currentItem);
                    // With 10 items, moving from 1 to 8 is +7 directly but only 3 the other way
                    // round, so it becomes -3.
                    if (scroll < Math.abs(itemsToScroll)) {
                        if (itemsToScroll < 0) {
                            itemsToScroll = scroll;
                        } else {
                            itemsToScroll = -scroll;
                        }
                    }
                }
                scroll(itemsToScroll, 0);
            } else {
                // A jump without animation drops any partial offset and notifies listeners at
                // once.
                scrollingOffset = 0;
                currentItem = index;
                notifyChangingListeners(old, currentItem);
                invalidate();
            }
        }
    }

    /**
     * Creates item views container
     */
    private void createItemsLayout() {
        if (null == itemsLayout) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    /**
     * 获取单个item高度
     * @return
     */
    private int getItemHeight() {
        // The height of the first child is cached. Before any child exists it falls back to view
        // height / visibleItems (250 / 5 = 50) without caching.
        if (0 != itemHeight) {
            return itemHeight;
        }
        if (null != itemsLayout && null != itemsLayout.getChildAt(0)) {
            itemHeight = itemsLayout.getChildAt(0).getHeight();
            return itemHeight;
        }
        return getHeight() / visibleItems;
    }

    /**
     * Creates the scroller
     */
    private void initData() {
        scroller = new WheelScroller(getContext(), scrollerListener);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Leaves 10 px on the right, matching the -10 in calculateLayoutWidth.
        itemsLayout.layout(0, 0, right - left - 10, bottom - top);
    }

    // Listeners
    /**
     * Adds wheel changing listener
     *
     * @param listener the listener
     */
    public void addChangingListener(ChangingListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Notifies changing listeners
     *
     * @param oldValue the old wheel value
     * @param newValue the new wheel value
     */
    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Every changing listener must be a SelectionChangingListener, or this cast throws.
        // newValue indexes DataHolder.values.
        for (SelectionChangingListener listener : (List<SelectionChangingListener>) (List) changingListeners) {
            listener.target.selectedValue = DataHolder.values.get(newValue);
        }
    }

    /**
     * Notifies clicking listeners
     *
     * @param item the clicked item
     */
    protected void notifyClickingListeners(int item) {
        for (ClickingListener listener : clickingListeners) {
            listener.onItemClicked(this, item);
        }
    }

    /**
     * Notifies scrolling listeners about the start of scrolling
     */
    protected void notifyScrollingStarted() {
        for (ScrollingListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    /**
     * Notifies scrolling listeners about the end of scrolling
     */
    protected void notifyScrollingFinished() {
        for (ScrollingListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    /**
     * Scrolls the wheel
     *
     * @param delta the scrolling value
     */
    private void doScroll(int delta) {
        // Turns the accumulated offset into whole items, truncating toward zero. A remainder over
        // half an item moves one item further. With 40 px items, offset 90 moves 2 items and
        // offset 110 moves 3.
        scrollingOffset += delta;

        int itemHeight = getItemHeight();
        int count = scrollingOffset / itemHeight;

        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();

        int fixPos = scrollingOffset % itemHeight;
        if (Math.abs(fixPos) <= itemHeight / 2) {
            fixPos = 0;
        }
        if (cyclic && itemCount > 0) {
            // fix position by rotating
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            // normalize position
            while (pos < 0) {
                pos += itemCount;
            }
            pos %= itemCount;
        } else {
            // Non-cyclic: stops at the first or last item and reduces count, so the overshoot
            // stays in the offset.
            if (pos < 0) {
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
        }

        // Saved because setCurrentItem resets scrollingOffset to 0. The remainder is recomputed
        // from this copy.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos, false);
        } else {
            invalidate();
        }

        // update offset
        scrollingOffset = offset - count * itemHeight;
        if (scrollingOffset > getHeight()) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();

        }
    }

    /**
     * Measures view
     *
     * @param widthMeasureSpec     the width
     * @param heightMeasureSpec the height
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These hold the measure modes, not sizes. width is later replaced by the computed width.
        int width = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Recycle the current items
        if (null != itemsLayout) {
            recycle.recycleItems(itemsLayout, firstItem, new ItemsRange(0, 0));
        } else {
            createItemsLayout();
        }

        // Add the visible items
        int center = visibleItems / 2;
        // Adds from the bottom up at index 0 so the children end up in ascending order. With 5
        // visible items this covers currentItem-2 to currentItem+2, and firstItem ends as the
        // lowest index added.
        for (int i = currentItem + center; i >= currentItem - center; i--) {
            if (addViewItem(i, true)) {
                firstItem = i;
            }
        }

        width = calculateLayoutWidth(widthSize, width);
        // Measure Height
        if (MeasureSpec.EXACTLY != height) {
            int h = getDesiredHeight(itemsLayout);
            if (MeasureSpec.AT_MOST == height) {
                heightSize = Math.min(h, heightSize);
            } else {
                heightSize = h;
            }
        }
        setMeasuredDimension(width, heightSize);
    }

    /**
     * Measure the suitable size
     * @param desired size
     * @param mode to judge AT_MOST
     * @return the fit size
     */
    private int calculateLayoutWidth(int desired, int mode) {
        // The drawables are loaded here, and onDraw uses the shadows without a null check, so
        // measuring must come before drawing.
        if (null == centerDrawable) {
            centerDrawable = getContext().getResources().getDrawable(R.drawable.mobile_charge_regular_picker_shad_cen);
        }
        if (null == topShadow) {
            topShadow = getContext().getResources().getDrawable(R.drawable.mobile_charge_regular_picker_shad_up);
        }
        if (null == bottomShadow) {
            bottomShadow = getContext().getResources().getDrawable(R.drawable.mobile_charge_regular_picker_shad_down);
        }
        setBackgroundResource(R.drawable.mobile_charge_regular_heel_bg);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 50);
        itemsLayout.setLayoutParams(params);

        // First pass finds the natural width. Second pass fixes items at the chosen width minus
        // 10. Content 120 px under AT_MOST 300 gives 130, with items at 120.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(desired, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int result = itemsLayout.getMeasuredWidth();

        if (MeasureSpec.EXACTLY != mode) {
            result += 10;
            int mw = Math.max(result, getSuggestedMinimumWidth());

            if (MeasureSpec.AT_MOST != mode || desired >= mw) {
                desired = mw;
            }
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(desired - 10, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return desired;
    }

    /**
     * Get the desired height of the wheel
     * @param view parent view
     * @return desired height
     */
    private int getDesiredHeight(LinearLayout view) {
        if (null != view && null != view.getChildAt(0)) {
            // Caches the first child's measured height as the item height.
            itemHeight = view.getChildAt(0).getMeasuredHeight();
        }
        int height = itemHeight;
        return Math.max(e.a.a.a.a_2.c(height, 10, 50, visibleItems * height), getSuggestedMinimumHeight());
    }

    /**
     * Check whether position in range
     *
     * @param position the position to check
     * @return true if position in range
     */
    private boolean isValidItemIndex(int position) {
        // A cyclic wheel accepts any index once the adapter has items.
        return viewAdapter != null && viewAdapter.getItemsCount() > 0 && (cyclic || (position >= 0 && position < viewAdapter.getItemsCount()));
    }

    /**
     * Create item view in bounds
     *
     * @param index the item index
     * @param first true to add the view at the top
     * @return true if a view was added
     */
    private boolean addViewItem(int index, boolean first) {
        if (null == viewAdapter || viewAdapter.getItemsCount() == 0) {
            return false;
        }

        int count = viewAdapter.getItemsCount();
        View view;
        // Out-of-range slots get a blank item. The adapter must be a TextWheelAdapter here, or the
        // cast throws.
        if (!isValidItemIndex(index)) {
            // Out of range: use an empty item
            view = recycle.getEmptyItem();
            TextWheelAdapter textAdapter = (TextWheelAdapter) viewAdapter;
            if (view == null) {
                view = textAdapter.createView(textAdapter.emptyItemResourceId, itemsLayout);
            }
            if (textAdapter.emptyItemResourceId == -1 && view instanceof TextView) {
                textAdapter.configureTextView((TextView) view);
            }
        } else {
            // Wraps a cyclic index into 0..count-1. With 12 items, -1 becomes 11.
            while (index < 0) {
                index = count + index;
            }

            index %= count;
            view = viewAdapter.getItemView(index, recycle.getItem(), itemsLayout);
        }
        if (null != view) {
            if (first) {
                itemsLayout.addView(view, 0);
            } else {
                itemsLayout.addView(view);
            }
            return true;
        }
        return false;
    }

    /**
     * Tells adapter to notify listeners about changes in data.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            recycle.clearAll();
            if (null != itemsLayout) {
                itemsLayout.removeAllViews();
            }

            scrollingOffset = 0;
        } else if (null != itemsLayout) {
            // recycle all views
            recycle.recycleItems(itemsLayout, firstItem, new ItemsRange(0, 0));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed even when disabled, so they never reach views behind the wheel.
        if (!isEnabled() || getAdapter() == null) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrollingPerformed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Keeps a scrolling parent from taking over the drag.
                if (null != getParent()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!scrollingPerformed) {
                    // an item away from the center was tapped
                    int distance = (int) event.getY() - getHeight() / 2;
                    if (distance > 0) {
                        distance += getItemHeight() / 2;
                    } else {
                        distance -= getItemHeight() / 2;
                    }
                    int items = distance / getItemHeight();
                    if (0 != items && isValidItemIndex(currentItem + items)) {
                        notifyClickingListeners(currentItem + items);
                    }
                }
                break;
            default:
                break;
        }
        scroller.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null != viewAdapter && viewAdapter.getItemsCount() > 0) {
            ItemsRange range;
            if (getItemHeight() == 0) {
                range = null;
            } else {
                int up = currentItem;
                int count;

                // Adds one item above and one below until the items cover the height. At 200 px
                // with 40 px items, count ends at 5 and up at currentItem-2.
                for (count = 1; getItemHeight() * count < getHeight(); count += 2) {
                    up--;
                }

                // Correct not fully shown item view
                if (0 != scrollingOffset) {
                    if (scrollingOffset > 0) {
                        up--;
                    }
                    count++;
                    // 滑动后的偏移量
                    int offset = scrollingOffset / getItemHeight();
                    up -= offset;

                    count = (int) (Math.asin(offset) + count);
                }
                range = new ItemsRange(up, count);
            }
            boolean updated;

            if (itemsLayout != null) {
                int first = recycle.recycleItems(itemsLayout, firstItem, range);
                updated = (firstItem != first);
                firstItem = first;
            } else {
                createItemsLayout();
                updated = true;
            }

            // Re-lays out only when the first index or child count differs from the needed range.
            if (!updated) {
                updated = (firstItem != range.getFirst()) || (itemsLayout.getChildCount() != range.getCount());
            }

            if (firstItem > range.getFirst() && firstItem <= range.getLast()) {
                // Prepends missing items above for as long as adding succeeds.
                for (int i = firstItem - 1; i >= range.getFirst() && addViewItem(i, true); i--) {
                    firstItem = i;
                }
            } else {
                firstItem = range.getFirst();
            }

            int first = firstItem;
            for (int i = itemsLayout.getChildCount(); i < range.getCount(); i++) {
                if (!addViewItem(firstItem + i, false) && itemsLayout.getChildCount() == 0) {
                    first++;
                }
            }
            firstItem = first;
            if (updated) {
                calculateLayoutWidth(getWidth(), MeasureSpec.EXACTLY);
                layoutItems(getWidth(), getHeight());
            }

            canvas.save();
            // Translate for correcting positions
            int top = ((currentItem - firstItem) * getItemHeight()) + ((getItemHeight() - getHeight()) / 2);
            // 左边距左移5
            canvas.translate(5, -top + scrollingOffset);

            itemsLayout.draw(canvas);
            canvas.restore();

            // Draw the center shadow
            int center = getHeight() / 2;
            // The centre band is 1.2 items tall: 48 px for 40 px items.
            int offset = (int) (getItemHeight() / 2 * 1.2);
            centerDrawable.setBounds(0, center - offset, getWidth(), center + offset);
            centerDrawable.draw(canvas);
        }

        // 设置顶部向下渐变渐现层
        int topBottomShadowHeight = (int) (getItemHeight() * 2.1);
        topShadow.setBounds(0, 0, getWidth(), topBottomShadowHeight);
        topShadow.draw(canvas);
        // 设置底部向下渐变渐现层
        bottomShadow.setBounds(0, getHeight() - topBottomShadowHeight, getWidth(), getHeight());
        bottomShadow.draw(canvas);

    }

    private void layoutItems(int width, int height) {
        itemsLayout.layout(0, 0, width - 10, height);
    }

}
