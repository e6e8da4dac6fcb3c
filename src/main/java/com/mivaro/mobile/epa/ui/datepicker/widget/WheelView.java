package com.mivaro.mobile.epa.ui.datepicker.widget;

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
 * 滚轮选择控件：显示当前项及上下各两项，拖动或快速滑动改变当前项，松手后对齐到整项。
 * 滚动由 WheelScroller 驱动，它通过 WheelViewHost 回调本控件。
 */
public class WheelView extends View {

    /** 可见项数 */
    private static final int VISIBLE_ITEMS = 5;

    /** 滚动驱动 */
    WheelScroller scroller;

    /** 正在滚动 */
    boolean isScrollingPerformed;

    /** 未满一项的滚动偏移 */
    int scrollingOffset;

    private WheelAdapter viewAdapter;

    private int currentItem = 0;

    private int itemHeight = 0;

    /** 绘制时承载可见项的容器 */
    private LinearLayout itemsLayout;

    /** itemsLayout 第一个子项对应的下标 */
    private int firstItem;

    private final Paint linePaint = new Paint();

    private final List<WheelChangeListener> changingListeners = new LinkedList<>();

    private DataSetObserver dataObserver = new DataSetObserver() {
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
     * WheelScroller 的回调：把滚动距离交给滚轮
     */
    public class WheelViewHost implements WheelScroller.ScrollCallback {

        final WheelView wheelView = WheelView.this;

        void onScroll(int distance) {
            doScroll(distance);
            // 偏移不超过控件高度，到头即停
            int height = getHeight();
            if (scrollingOffset > height) {
                scrollingOffset = height;
                scroller.stopScroll();
            } else if (scrollingOffset < -height) {
                scrollingOffset = -height;
                scroller.stopScroll();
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

    public WheelAdapter getAdapter() {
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
        itemHeight = 0;
        invalidateWheel(true);
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 跳到第 index 项，下标越界时不动；选中项变化时通知监听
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

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (WheelChangeListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    /**
     * 滚动开始：父容器不再拦截触摸
     */
    void notifyScrollStarted() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * 滚动结束：交还父容器
     */
    void notifyScrollFinished() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * 数据变化后重绘，clearCaches 时同时丢弃滚动偏移和项高
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            scrollingOffset = 0;
            itemHeight = 0;
        }
        invalidate();
    }

    /**
     * 把累计的偏移换算成整项：超过半项的余数再多走一项，到首末项为止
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

        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * height;
        if (scrollingOffset > getHeight()) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    private View itemView(int index) {
        if (index < 0 || index >= viewAdapter.getItemsCount()) {
            return viewAdapter.getEmptyItem(itemsLayout);
        }
        return viewAdapter.getItem(index, null, itemsLayout);
    }

    /**
     * 项高：取首项视图的测量高度，无数据时按控件高度均分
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
     * 重建当前项上下各 (VISIBLE_ITEMS / 2 + 1) 项
     */
    private void buildItems(int width) {
        itemsLayout.removeAllViews();
        int half = VISIBLE_ITEMS / 2 + 1;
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

        // 选中项上下两条线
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
