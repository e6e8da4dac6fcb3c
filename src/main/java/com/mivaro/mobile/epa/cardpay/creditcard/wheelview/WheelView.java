package com.mivaro.mobile.epa.cardpay.creditcard.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.BankIconUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 自定义滚轮控件
 */
public class WheelView extends View {

    /**
     * Both edge shadows share these gradient stops; the bottom shadow runs them in the reverse
     * direction.
     */
    private static final int[] shadowColors = new int[] { -15658735, 11184810, 11184810 };

    private StaticLayout itemsLayout;
    private StaticLayout currentLayout;
    private StaticLayout unitsLayout;

    private TextPaint selectedPaint;
    private TextPaint itemPaint;
    private Drawable centerDrawable;

    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    boolean isScrolling;
    /**
     * This is the pixel shift of the rows from rest; scrollByPixels moves currentItem for every
     * whole row, so only the remainder stays here.
     */
    int scrollOffset;

    Scroller scroller;
    int scrollStart;

    WheelAdapter adapter = null;
    int currentItem = 0;

    private int itemsWidth = 0;
    private int unitWidth = 0;

    private String label;

    /**
     * Heights are divided by this value, so it must stay positive.
     */
    private int visibleItems = 5;
    private int itemHeight = 0;

    boolean cyclic = false;

    private List<OnWheelChangedListener> changedListeners = new LinkedList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollListeners = new LinkedList<OnWheelScrollListener>();

    private GestureDetector gestureDetector;

    private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet set) {
        super(context, set);
        init(context);
    }

    public WheelView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        init(context);
    }

    private int computeHeight(Layout layout) {
        // The height is visibleItems rows minus the fixed line extra; e.g. 5 rows of 60 px give
        // 300 - 8 - 15 = 277. It is 0 while no layout exists.
        return (layout == null) ? 0 : Math.max(getItemHeight() * visibleItems - 8 - 15, getSuggestedMinimumHeight());
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press off, a finger held still before dragging still produces scroll events.
        gestureDetector.setIsLongpressEnabled(false);

        scroller = new Scroller(context);
    }

    /**
     * This spacing is added to every line of each StaticLayout; computeHeight subtracts the same
     * 15.
     */
    private static final int ADDITIONAL_ITEM_HEIGHT = 15;

    private static final int SCROLLING_DURATION = 400;
    // 滚动消息类型
    private final int MESSAGE_SCROLL = 0;

    private final int MESSAGE_FLING = 1;

    private void drawShadows(Canvas canvas) {
        // Each shadow is one row tall; a height of 300 with 5 items gives 60 px bands.
        topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
        topShadow.draw(canvas);

        bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    private String buildItemsText(boolean drawShadows) {
        StringBuilder texts = new StringBuilder();
        // One spare row is built above and one below the visible rows; with currentItem 10 and 5
        // visible, items 7 to 13 give 7 lines.
        int startItemIndex = currentItem - visibleItems / 2 - 1;
        int endItemIndex = currentItem + visibleItems / 2 + 1;

        for (int i = startItemIndex; i <= endItemIndex; i++) {
            // When not scrolling, the centre line is left blank because currentLayout draws the
            // selected item on top.
            if ((drawShadows) || (i != currentItem)) {
                String itemText = getItemText(i);
                if (itemText != null) {
                    texts.append(itemText);
                }
            }
            // Newlines are added even for missing items, so each line index always maps to the
            // same item offset.
            if (i < endItemIndex)
                texts.append("\n");
        }
        return texts.toString();
    }

    private void drawSelected(Canvas canvas) {
        selectedPaint.setColor(-251698361);
        selectedPaint.drawableState = getDrawableState();

        Rect bounds = new Rect();
        // drawItems shifts everything up by one line, so the top of line visibleItems/2 is where
        // the current item appears on screen.
        itemsLayout.getLineBounds(visibleItems / 2, bounds);

        if (unitsLayout != null) {
            canvas.save();
            canvas.translate(itemsLayout.getWidth() + 8, bounds.top);
            unitsLayout.draw(canvas);
            canvas.restore();
        }

        if (currentLayout != null) {
            canvas.save();
            // The selected text follows scrollOffset so it moves with the rows.
            canvas.translate(0.0F, bounds.top + scrollOffset);
            currentLayout.draw(canvas);
            canvas.restore();
        }
    }

    private int computeWidth(int widthSize, int widthMode) {
        int width;
        boolean enlarge = false;

        initPaints();

        int maxLength = getMaxTextLength();
        if (maxLength > 0) {
            // Every character is taken to be as wide as "0"; a maximum length of 6 at 12 px gives
            // 72, before the 10 px padding.
            this.itemsWidth = ((int) (maxLength * FloatMath.ceil(Layout.getDesiredWidth("0", this.itemPaint))));
        } else {
            this.itemsWidth = 0;
        }

        this.itemsWidth += 10;

        this.unitWidth = 0;
        if ((this.label != null) && (this.label.length() > 0)) {
            this.unitWidth = ((int) FloatMath.ceil(Layout.getDesiredWidth(this.label, this.selectedPaint)));
        }

        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
            enlarge = true;
        } else {
            // The natural width is items plus label plus 20 px padding, with an 8 px gap when a
            // label is present.
            width = this.itemsWidth + this.unitWidth + 20;
            if (this.unitWidth > 0) {
                width += 8;
            }

            width = Math.max(width, getSuggestedMinimumWidth());

            if ((widthMode == View.MeasureSpec.AT_MOST) && (widthSize < width)) {
                width = widthSize;
                enlarge = true;
            }
        }

        if (enlarge) {
            int testWidth = width - 8 - 20;
            if (testWidth <= 0) {
                this.unitWidth = (this.itemsWidth = 0);
            }
            // The space left is split in proportion to the measured widths; items 90 and label 30
            // with 100 px available become 75 and 25.
            if (this.unitWidth > 0) {
                double newWidthItems = (double) this.itemsWidth * testWidth / (this.itemsWidth + this.unitWidth);
                this.itemsWidth = ((int) newWidthItems);
                this.unitWidth = (testWidth - this.itemsWidth);
            } else {
                this.itemsWidth = (testWidth + 8);
            }
        }

        // Layouts are built only for a positive width; onDraw skips the items while itemsWidth is
        // 0.
        if (this.itemsWidth > 0) {
            buildLayouts(this.itemsWidth, this.unitWidth);
        }

        return width;
    }

    private String getItemText(int index) {
        String text = null;
        if ((this.adapter != null) && (this.adapter.getItemsCount() != 0)) {
            int count = this.adapter.getItemsCount();
            // Indexes out of range give null unless cyclic, where they wrap: with 12 items, -1
            // maps to 11 and 13 to 1.
            if (((index >= 0) && (index < count)) || (this.cyclic)) {
                while (index < 0)
                    index += count;
                int itemIndex = index % count;
                text = this.adapter.getItem(itemIndex);
            }
        }
        return text;
    }

    private void drawItems(Canvas canvas) {
        canvas.save();
        // Line 0 is the spare row; shifting up by the top of line 1 puts it just above the view,
        // ready to slide in.
        int top = itemsLayout.getLineTop(1);
        canvas.translate(0.0F, -top + scrollOffset);
        itemPaint.setColor(-16777216);
        itemPaint.drawableState = getDrawableState();
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    private void scrollByPixels(int pixels) {
        this.scrollOffset += pixels;

        // Dragging down (positive offset) selects earlier items. With 60 px rows an offset of 130
        // moves back 2 items and leaves 10.
        int count = this.scrollOffset / getItemHeight();

        int pos = this.currentItem - count;
        if ((this.cyclic) && (this.adapter.getItemsCount() > 0)) {
            while (pos < 0)
                pos += this.adapter.getItemsCount();
            pos %= this.adapter.getItemsCount();
        } else if (this.isScrolling) {
            if (pos < 0) {
                count = this.currentItem;
                pos = 0;
            } else if (pos >= this.adapter.getItemsCount()) {
                count = this.currentItem - this.adapter.getItemsCount() + 1;
                pos = this.adapter.getItemsCount() - 1;
            }
        } else {
            pos = Math.min(Math.max(pos, 0), this.adapter.getItemsCount() - 1);
        }

        // The offset is saved because setCurrentItem(pos, false) calls clearLayouts, which resets
        // scrollOffset to 0.
        int offset = this.scrollOffset;
        if (pos != this.currentItem) {
            setCurrentItem(pos, false);
        } else {
            invalidate();
        }

        this.scrollOffset = (offset - getItemHeight() * count);
        if (this.scrollOffset > getHeight())
            this.scrollOffset = (this.scrollOffset % getHeight() + getHeight());
    }

    private void buildLayouts(int itemsWidth, int unitWidth) {
        // Existing layouts are reused when they only need to grow; a narrower width rebuilds them.
        if ((this.itemsLayout != null) && (this.itemsLayout.getWidth() <= itemsWidth))
            this.itemsLayout.increaseWidthTo(itemsWidth);
        else {
            this.itemsLayout = new StaticLayout(buildItemsText(this.isScrolling), this.itemPaint, itemsWidth,
                    unitWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1.0F,
                    ADDITIONAL_ITEM_HEIGHT, false);
        }

        // currentLayout exists only at rest; while scrolling, the centre row comes from
        // itemsLayout instead.
        if ((!this.isScrolling) && ((this.currentLayout == null) || (this.currentLayout.getWidth() > itemsWidth))) {
            String text = getAdapter() != null ? getAdapter().getItem(currentItem) : null;
            if (text == null)
                text = "";
            this.currentLayout = new StaticLayout(text, this.selectedPaint, itemsWidth,
                    unitWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1.0F,
                    ADDITIONAL_ITEM_HEIGHT, false);
        } else if (this.isScrolling)
            this.currentLayout = null;
        else {
            this.currentLayout.increaseWidthTo(itemsWidth);
        }

        if (unitWidth > 0)
            if ((this.unitsLayout != null) && (this.unitsLayout.getWidth() <= unitWidth))
                this.unitsLayout.increaseWidthTo(unitWidth);
            else
                this.unitsLayout = new StaticLayout(this.label, this.selectedPaint, unitWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, ADDITIONAL_ITEM_HEIGHT,
                        false);
    }

    private void drawCenter(Canvas canvas) {
        // The centre band is one row tall around the view's vertical middle.
        int center = getHeight() / 2;
        int offset = getItemHeight() / 2;
        centerDrawable.setBounds(0, center - offset, getWidth(), center + offset);
        centerDrawable.draw(canvas);
    }

    final void sendScrollMessage(int messageType) {
        // Pending scroll and fling messages are removed first, so only one animation loop runs.
        cancelScrollMessages();
        handler.sendEmptyMessage(messageType);
    }

    private void clearLayouts() {
        // The next draw rebuilds the layouts. scrollOffset is also reset, so callers that need it
        // must save it first.
        this.itemsLayout = null;
        this.currentLayout = null;
        this.scrollOffset = 0;
    }

    private void initPaints() {
        // Paints and drawables are created once and reused, but the background is set again on
        // every call.
        int testSize = BankIconUtils.dipToPx(getContext(), 20.0F);
        if (this.itemPaint == null) {
            // 普通的字体画笔
            this.itemPaint = new TextPaint(33);

            this.itemPaint.setTextSize(testSize);
        }
        if (this.selectedPaint == null) {
            // 选中项的画笔
            this.selectedPaint = new TextPaint(37);

            this.selectedPaint.setTextSize(testSize);
            this.selectedPaint.setShadowLayer(0.1F, 0.0F, 0.1F, -4144960);
        }

        if (this.centerDrawable == null) {
            this.centerDrawable = getContext().getResources().getDrawable(R.drawable.wheel_val);
        }
        if (this.topShadow == null) {
            this.topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
        }
        if (this.bottomShadow == null) {
            this.bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
        }
        setBackgroundResource(R.drawable.wheel_bg);
    }

    private int getMaxTextLength() {
        WheelAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        // A positive maximum from the adapter wins; otherwise the longest text from half a page
        // above to a page below the current item is used.
        int adapterLength = adapter.getMaximumLength();
        if (adapterLength > 0) {
            return adapterLength;
        }
        String maxText = null;
        int addItems = visibleItems / 2;
        for (int i = Math.max(this.currentItem - addItems, 0); i < Math.min(currentItem + visibleItems, adapter.getItemsCount()); i++) {
            String text = adapter.getItem(i);
            if ((text != null) && ((maxText == null) || (maxText.length() < text.length()))) {
                maxText = text;
            }
        }
        return (maxText != null) ? maxText.length() : 0;
    }

    final int getItemHeight() {
        int itemHeight = 0;
        // The height is measured once from lines 1 and 2 and then kept for the view's life. Until
        // a layout has more than 2 lines, height / visibleItems is used without caching.
        if (this.itemHeight != 0)
            itemHeight = this.itemHeight;
        else if ((this.itemsLayout != null) && (this.itemsLayout.getLineCount() > 2)) {
            this.itemHeight = (this.itemsLayout.getLineTop(2) - this.itemsLayout.getLineTop(1));
            itemHeight = this.itemHeight;
        } else {
            itemHeight = getHeight() / visibleItems;
        }
        return itemHeight;
    }

    final void cancelScrollMessages() {
        this.handler.removeMessages(MESSAGE_SCROLL);
        this.handler.removeMessages(MESSAGE_FLING);
    }

    final void finishScrolling() {
        if (this.adapter != null) {
            int itemHeight = 0;
            this.scrollStart = 0;
            // From here on, the local itemHeight holds the leftover offset, not a height.
            itemHeight = this.scrollOffset;
            int h = getItemHeight();

            boolean needToIncrease = itemHeight > 0 ? this.currentItem < this.adapter.getItemsCount() : this.currentItem > 0;
            // If more than half a row remains, the wheel moves on to the next row instead of
            // snapping back; with h 60 and offset 40, the target is 40 - 61 = -21.
            if (((this.cyclic) || (needToIncrease)) && (Math.abs(itemHeight) > h / 2.0F)) {
                if (itemHeight < 0)
                    itemHeight += h + 1;
                else {
                    itemHeight -= h + 1;
                }
            }
            // A leftover of 1 px or less stops at once, with no animation.
            if (Math.abs(itemHeight) > 1) {
                this.scroller.startScroll(0, 0, 0, itemHeight, SCROLLING_DURATION);
                sendScrollMessage(MESSAGE_FLING);
            } else {
                stopScrolling();
            }
        }
    }

    final void startScrolling() {
        // Listeners hear of the start only once per scroll.
        if (!this.isScrolling) {
            this.isScrolling = true;
            notifyScrollStart();
        }
    }

    Handler handler = new WheelMessageHandler(this);

    public WheelAdapter getAdapter() {
        return this.adapter;
    }

    public void setVisibleItems(int number) {
        // Only a redraw is requested; the layouts and measured size are not rebuilt here.
        this.visibleItems = number;
        invalidate();
    }

    protected void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : this.changedListeners)
            listener.onChanged(this, oldValue, newValue);
    }

    public void setCurrentItem(int item, boolean animated) {
        if ((this.adapter == null) || (this.adapter.getItemsCount() == 0)) {
            return;
        }
        int itemCount = this.adapter.getItemsCount();
        if ((item < 0) || (item >= itemCount)) {
            // When cyclic, out-of-range items wrap (-1 with 12 items becomes 11); otherwise the
            // call is ignored.
            if (this.cyclic) {
                while (item < 0)
                    item += itemCount;
                item %= itemCount;
            } else {
                return;
            }
        }
        if (item != this.currentItem)
            if (animated) {
                // currentItem and the listeners are not updated here; the animation does it.
                scrollItems(item - this.currentItem, SCROLLING_DURATION);
            } else {
                // The layouts are cleared so the next draw rebuilds them around the new item.
                clearLayouts();
                int old = this.currentItem;
                this.currentItem = item;

                notifyChanged(old, this.currentItem);

                invalidate();
            }
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        clearLayouts();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
        clearLayouts();
    }

    protected void notifyScrollStart() {
        for (OnWheelScrollListener listener : this.scrollListeners)
            listener.onScrollingStarted(this);
    }

    public void setCurrentItemNoAnim(int item) {
        setCurrentItem(item, false);
    }

    public void scrollItems(int itemsToScroll, int animDuration) {
        // Any running animation is stopped, and the scroll starts from the current offset; 3 rows
        // of 60 px from offset 10 scroll 170 px.
        this.scroller.forceFinished(true);
        this.scrollStart = this.scrollOffset;
        int distance = itemsToScroll * getItemHeight();

        this.scroller.startScroll(0, this.scrollStart, 0, distance - this.scrollStart, animDuration);
        sendScrollMessage(MESSAGE_SCROLL);

        startScrolling();
    }

    protected void notifyScrollStop() {
        for (OnWheelScrollListener listener : this.scrollListeners) {
            listener.onScrollingFinished(this);
        }
    }

    public int getCurrentItem() {
        return this.currentItem;
    }

    void stopScrolling() {
        if (this.isScrolling) {
            // Listeners are told only if a scroll was active; the layouts are always cleared so
            // the selected text is rebuilt.
            notifyScrollStop();
            this.isScrolling = false;
        }
        clearLayouts();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.itemsLayout == null) {
            // If no width was ever computed, the view's current width is treated as exact.
            if (this.itemsWidth == 0)
                computeWidth(getWidth(), View.MeasureSpec.EXACTLY);
            else {
                buildLayouts(this.itemsWidth, this.unitWidth);
            }
        }

        if (this.itemsWidth > 0) {
            canvas.save();
            // The 10 px shift right and 4 px shift up apply to the items and the selected text
            // together.
            canvas.translate(10.0F, -4.0F);
            drawItems(canvas);
            drawSelected(canvas);
            canvas.restore();
        }

        // The band and shadows are drawn last so they lie over the text.
        drawCenter(canvas);
        drawShadows(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int width = computeWidth(widthSize, widthMode);

        int height = 0;
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // This uses the itemsLayout that computeWidth just built, so width must be computed
            // first.
            height = computeHeight(itemsLayout);
            if (heightMode == View.MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are taken even without an adapter, so nothing beneath receives them.
        if (getAdapter() == null) {
            return true;
        }
        // An ACTION_UP that the detector does not handle snaps the wheel to the nearest row.
        if ((!this.gestureDetector.onTouchEvent(event)) && (event.getAction() == MotionEvent.ACTION_UP))
            finishScrolling();
        return true;
    }
}
