package com.mivaro.mobile.epa.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.mivaro.mobile.epa.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Vertical picker wheel. All nearby items are drawn as one multi-line StaticLayout. When idle, the
 * current item is left blank there and drawn separately from selectedLayout with labelPaint.
 */
public class WheelView extends View {

    /**
     * Top and bottom shadows fade from opaque to transparent toward the centre.
     */
    private static final int[] SHADOWS_COLORS = new int[]{0xff111111,0x00AAAAAA, 0x00AAAAAA};
    
	private StaticLayout labelLayout;
    private StaticLayout itemsLayout;
    private StaticLayout selectedLayout;

    // Scrolling
    boolean isScrolling = false;

    private GestureDetector gestureDetector;
    /**
     * Pixel offset of the content from the current item's rest position. resetLayouts sets it back
     * to 0.
     */
    int scrollOffset;

    
    // Items height
    private int itemHeight = 0;
    // Center Line
    private Drawable centerDrawable;

    boolean isCyclic = false;
    // Gradient
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    // Listeners
    private List changingListeners = new LinkedList();
    private List scrollListeners = new LinkedList();

    private boolean highlighted = false;
    
    
    

    // Adapter
    WheelAdapter adapter = null;

    // Label
    private String label;
    
    // Scrolling
    Scroller scroller;
    int lastScrollOffset;

    private TextPaint itemPaint;

    private TextPaint labelPaint;
    
    /**
     * Constructor
     */
    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    /**
     * Constructor
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    /**
     * Constructor
     */
    public WheelView(Context context) {
        super(context);
        initData(context);
    }

    /**
     * Calculates the content height for the given items layout
     * 
     * @param layout
     *            the items layout
     * @return the content height
     */
    private int computeContentHeight(Layout layout) {
        if (layout == null) {
            return 0;
        }
        // Item height times visible rows, minus 23 px, but never below the suggested minimum. For
        // example, 5 rows of 40 give 177.
        return Math.max(getItemHeight() * visibleItems - 8 - 15,
                getSuggestedMinimumHeight());

    }
    
    // Gesture listener
    private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(
            this);

    // Visible items
    private int visibleItems = DEF_VISIBLE_ITEMS;

    private int itemsWidth = 0;
    private int labelWidth = 0;

    /**
     * Initializes class data
     * 
     * @param context
     *            the context
     */
    private void initData(Context context) {
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press on, GestureDetector would stop reporting scrolls after a held touch.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
    }

    /**
     * Draws the top and bottom shadows
     * 
     * @param canvas
     */
    private void drawShadows(Canvas canvas) {
        // Each shadow covers one row slot, which is the view height divided by visibleItems.
        topShadow.setBounds(0, 0, getWidth(), getHeight()
                / visibleItems);
        topShadow.draw(canvas);

        bottomShadow.setBounds(0, getHeight()
                - getHeight() / visibleItems, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    /**
     * Gets wheel adapter
     * 
     * @return the adapter
     */
    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Sets wheel adapter
     * 
     * @param adapter
     *            the new wheel adapter
     */
    public void setAdapter(WheelAdapter adapter) {
        // Dropping the layouts makes the next draw rebuild them from the new adapter. currentItem
        // is kept as it is.
        this.adapter = adapter;

        resetLayouts();
        invalidate();
    }

    /**
     * Set the the specified scrolling interpolator
     * 
     * @param interpolator
     *            the interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        // Stops any running scroll before swapping, so the new Scroller starts idle.
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    
    /**
     * Set the highlighted value.
     * 
     */
    public void setHighlighted(boolean highlighted) {
        // Only changes the selected text colour, and takes effect on the next draw without
        // invalidating.
        this.highlighted = highlighted;
    }
    
    /**
     * Gets current item
     * 
     * @return the current item
     */
    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Sets the current item w/o animation. Does nothing when index is wrong.
     * 
     * @param index
     *            the item index
     */
    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }
   

 // Current item
    int currentItem = 0;
    /**
     * Notifies changing listeners
     * 
     * @param oldValue
     *            the old wheel value
     * @param newValue
     *            the new wheel value
     */
    protected void notifyChanged(int oldValue, int newValue) {
        Iterator iterator = changingListeners.iterator();
        do {
            if (!iterator.hasNext())
                break;
            OnWheelChangedListener onwheelchangedlistener = (OnWheelChangedListener) iterator
                    .next();
            onwheelchangedlistener.onChanged(this, oldValue, newValue);
        } while (true);
    }

    /*
     * Draws label and current value
     */
    private void drawItemLayouts(Canvas canvas){

    	if (highlighted) {
    		labelPaint.setColor(0xf0ff6347);
    	} else {
    		labelPaint.setColor(0xff0000ff);
    	}
    	labelPaint.drawableState = getDrawableState();
        
        Rect bounds = new Rect();
        // The line at visibleItems / 2 (line 2 of 5) matches where drawItems puts the current item
        // after its one-line shift. The label and selected value are placed on it.
        itemsLayout.getLineBounds(visibleItems / 2, bounds);

        // draw label
        if (labelLayout != null) {
            canvas.save();
            canvas.translate(itemsLayout.getWidth() + LABEL_OFFSET, bounds.top);
            labelLayout.draw(canvas);
            canvas.restore();
        }

        // draw current value
        if (selectedLayout != null) {
            canvas.save();
            // The selected value follows the scroll offset. While scrolling, selectedLayout is
            // null and the value is drawn inside itemsLayout instead.
            canvas.translate(0, bounds.top + scrollOffset);
            selectedLayout.draw(canvas);
            canvas.restore();
        }
        
    }

    /*
     * Draws items
     */
    private void drawItems(Canvas canvas) {
        canvas.save();

        // buildItemsText puts one more item above than fits. For 5 visible rows that is 3 above,
        // the current item and 3 below, or 7 lines. Shifting up one line hides the extra row so it
        // can scroll in.
        canvas.translate(0, -itemsLayout.getLineTop(1) + scrollOffset);
        
        itemPaint.setColor(0xff000000);

        itemPaint.drawableState = getDrawableState();
        itemsLayout.draw(canvas);

        canvas.restore();
    }
    
    @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// use the cached diff layout if present
        if (itemsLayout == null) {
            // When drawing happens before any measure pass, the real width is measured as EXACTLY,
            // which also builds the layouts.
            if (itemsWidth == 0) {
                measureWidth(getWidth(), MeasureSpec.EXACTLY);
            } else {
                buildLayouts(itemsWidth, labelWidth);
            }
        }

        if (itemsWidth > 0) {
            canvas.save();

            canvas.translate(ITEM_OFFSET, -INITIAL_EDIT_SCROLL_OFFSET);

            drawItems(canvas);

            drawItemLayouts(canvas);
            canvas.restore();
        }

        drawCenter(canvas);
        drawShadows(canvas);
	}

    /*
     * Capture the min width for the wheel.
     */
    private int measureWidth(int widthSize, int mode) {

    	// Paints must exist first, because every width below is measured with them.
    	initPaints();
        int width;

        int itemTextMaxLength = getMaxItemLength();

        if (itemTextMaxLength > 0) {
            // Assumes each character is about as wide as a digit.
            double widthItem = Math.ceil(Layout.getDesiredWidth(
                    "0", itemPaint));
            itemsWidth = (int) (widthItem * itemTextMaxLength);
        } else {
            itemsWidth = 0;
        }
        
        // The edge margin is added even with no items, so itemsWidth is at least 15 here.
        itemsWidth += ADDITIONAL_ITEM_LENGTH; // marks for left and right edges
        
        labelWidth = 0;
        if (label != null && label.length() > 0) {
            labelWidth = (int) Math.ceil(Layout.getDesiredWidth(label,
                    labelPaint));
        }

        boolean recalculate = false;
        if (mode == MeasureSpec.EXACTLY) {
            width = widthSize;
            recalculate = true;
        } else {
            width = itemsWidth + labelWidth + ADDITIONAL_LABEL_LENGTH;
            if (labelWidth > 0) {
                width += LABEL_OFFSET;
            }

            // Check against our minimum width
            width = Math.max(width, getSuggestedMinimumWidth());

            if (mode == MeasureSpec.AT_MOST && widthSize < width) {
                width = widthSize;
                recalculate = true;
            }
        }

        if (recalculate) {
            // The space left after the label gap and margin is shared in proportion to the
            // measured widths. For example, width 200 with items 100 and label 50 gives rest 172,
            // items 114 and label 58.
            int rest = width - LABEL_OFFSET - ADDITIONAL_LABEL_LENGTH;
            if (rest <= 0) {
                itemsWidth = labelWidth = 0;
            }
            if (labelWidth > 0) {
                itemsWidth = (int) ((double) itemsWidth * rest
                        / (itemsWidth + labelWidth));
                labelWidth = rest - itemsWidth;
            } else {
                itemsWidth = rest + LABEL_OFFSET;
            }
        }

        if (itemsWidth > 0) {
            buildLayouts(itemsWidth, labelWidth);
        }
        return width;
    
    }

    /*
     * Capture the min height for the wheel.
     */

     @Override
     protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
         int widthMode = MeasureSpec.getMode(widthMeasureSpec);
         int heightMode = MeasureSpec.getMode(heightMeasureSpec);
         int widthSize = MeasureSpec.getSize(widthMeasureSpec);
         int heightSize = MeasureSpec.getSize(heightMeasureSpec);

         int width = measureWidth(widthSize, widthMode);
         int height;

         if (heightMode == MeasureSpec.EXACTLY) {
             height = heightSize;
         } else {
             height = computeContentHeight(itemsLayout);
             if (heightMode == MeasureSpec.AT_MOST) {
                 height = Math.min(height, heightSize);
             }
         }

         setMeasuredDimension(width, height);
     }

    
    /*
     * Creates StaticLayout objects for items and label
     */
    private void buildLayouts(int itemsWidth, int labelWidth) {
    	// increaseWidthTo can only widen without reflowing, so a narrower target forces a new
    	// layout.
    	if (itemsLayout != null && itemsLayout.getWidth() <= itemsWidth) {
    		itemsLayout.increaseWidthTo(itemsWidth);
    	} else {
    		// While scrolling, the current item is included in this text, because selectedLayout
    		// is not drawn then.
    		String itemsText = buildItemsText(isScrolling);
    		itemsLayout = new StaticLayout(itemsText, itemPaint, itemsWidth,
	                labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE
	                		: Layout.Alignment.ALIGN_CENTER, 1, LINE_EXTRA_SPACING, false);
    	}

    	// Rebuilt when missing or too wide, dropped while scrolling, and otherwise widened in
    	// place.
    	if (!isScrolling && 
    		(selectedLayout == null || selectedLayout.getWidth() > itemsWidth)) {
    		String text = null;
    		if (getAdapter() != null)
    			text = getAdapter().getItem(currentItem);
    		if (text == null)
    			text = "";
    		selectedLayout =  new StaticLayout(text, labelPaint, itemsWidth,
	                labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE
	                		: Layout.Alignment.ALIGN_CENTER, 1, LINE_EXTRA_SPACING, false);
    	} else if (isScrolling) {
    		selectedLayout = null;
    	} else {
    		selectedLayout.increaseWidthTo(itemsWidth);
    	}

        if (labelWidth > 0) {
        	if (labelLayout != null && labelLayout.getWidth() <= labelWidth) {
        		labelLayout.increaseWidthTo(labelWidth);
        	} else {
        		labelLayout = new StaticLayout(label, labelPaint, labelWidth,
        				Layout.Alignment.ALIGN_NORMAL, 1, LINE_EXTRA_SPACING, false);
        	}
        }
        
    }

    /**
     * Builds text depending on current value
     * 
     * @param useCurrentValue
     * @return the items text
     */
    private String buildItemsText(boolean useCurrentValue) {
        StringBuilder itemsText = new StringBuilder();
        // For 5 visible rows: 3 items on each side plus the current one gives 7 lines, joined by
        // newlines with none after the last.
        int addItems = visibleItems / 2 + 1;
        
        for (int i = currentItem - addItems; i <= currentItem + addItems; i++) {
            if (useCurrentValue || i != currentItem) {
                String text = getItemText(i);
                if (text != null) {
                    itemsText.append(text);
                }
            }
            if (i < currentItem + addItems) {
                itemsText.append("\n");
            }
        }
        return itemsText.toString();
    }

    /**
     * Returns the item text, with support for cyclic wheels.
     * 
     * @param index
     *            the item index
     * @return the item text or null
     */
    private String getItemText(int index) {
        // Returns null outside 0..count−1 unless the wheel is cyclic, in which case the index
        // wraps (−1 of 10 gives 9). An empty or missing adapter always gives null.
        String text = null;

        if (adapter != null && adapter.getItemsCount() != 0) {
            int count = adapter.getItemsCount();
            if ((index >= 0 && index < count) || isCyclic) {
                while (index < 0) {
                    index = count + index;
                }
                index %= count;
                text = adapter.getItem(index);
            }
        }

        return text;
    }

    /**
     * Adds wheel changing listener
     * 
     * @param wheelListener
     *            the listener
     */
    public void addChangingListener(OnWheelChangedListener wheelListener) {
        changingListeners.add(wheelListener);
    }

    /**
     * Adds wheel scrolling listener
     * 
     * @param wheelScrollListener
     *            the listener
     */
    public void addScrollingListener(OnWheelScrollListener wheelScrollListener) {
        scrollListeners.add(wheelScrollListener);
    }

    /**
     * Returns height of wheel item
     * 
     * @return the item height
     */
    final int getItemHeight() {
        // Cached once a layout has more than 2 lines, and never cleared afterwards. Before that it
        // falls back to height / visibleItems, which can be 0.
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (itemsLayout == null) {
            return getHeight() / visibleItems;
        }
        if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
            itemHeight = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
            return itemHeight;
        }
        return getHeight() / visibleItems;
    }

    /**
     * Scrolls the wheel
     * 
     * @param delta
     *            the scrolling value
     */
    void scrollPixels(int delta) {
        // A positive offset moves toward earlier items. For example, with item height 40 and
        // offset 90, count is 2 and 10 px remain. The adapter must be set, and the item height
        // must not be 0.
        scrollOffset += delta;
        int count = scrollOffset / getItemHeight();

        int pos = currentItem - count;
        
        if (isCyclic && adapter.getItemsCount() > 0) {
        	while (pos < 0) 
        		pos += adapter.getItemsCount();
            pos %= adapter.getItemsCount();
        } else if (isScrolling) {
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= adapter.getItemsCount()) {
                count = currentItem - adapter.getItemsCount() + 1;
                pos = adapter.getItemsCount() - 1;
            } 
        } else {
            pos = Math.min(Math.max(pos, 0), adapter.getItemsCount() - 1);
        }
       
        // Saved because setCurrentItem resets scrollOffset to 0.
        int offset = scrollOffset;
        if (pos != currentItem) {
            setCurrentItem(pos, false);
        } else {
            invalidate();
        }
        
        // update offset
        scrollOffset = offset - count * getItemHeight();
        // Only positive offsets are folded. For example, with height 200, an offset of 450 becomes
        // 250.
        if (scrollOffset > getHeight()) {
            scrollOffset = scrollOffset % getHeight() + getHeight();
        }
    }

    /**
     * Sets the current item in wheel
     * 
     * @param index
     *            the item index
     * @param animated
     *            the animation flag
     */
    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null || adapter.getItemsCount() == 0)
            return;

        // Out-of-range indexes are ignored unless the wheel is cyclic, where they wrap.
        if (index < 0 || index >= adapter.getItemsCount()) {
            if (isCyclic) {
                while (index < 0)
                    index += adapter.getItemsCount();
                index %= adapter.getItemsCount();
            } else{
                return;
            }
        }
        if (index != currentItem) {
            if (animated) {
                scrollItems(index - currentItem, SCROLLING_DURATION);
            } else {
                // currentItem is updated before listeners run, so they see the new value.
                resetLayouts();

                int old = currentItem;
                currentItem = index;

                notifyChanged(old, currentItem);
                
                invalidate();
            }
        }
    }

    protected void notifyScrollingStarted() {
        for (Iterator iterator = scrollListeners.iterator(); iterator.hasNext(); iterator
                .hasNext()) {
            OnWheelScrollListener onwheelscrolllistener = (OnWheelScrollListener) iterator
                    .next();
            onwheelscrolllistener.onScrollingStarted(this);
        }
    }

    /**
     * Sets cyclic mode for the wheel
     * 
     * @param isCyclic
     *            the isCyclic flag
     */
    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
        resetLayouts();
    }

    /**
     * Scroll-start listeners fire once per scroll, until finishScrolling clears the flag.
     */
    final void startScrolling() {
        if (!isScrolling) {
            isScrolling = true;
            notifyScrollingStarted();
        }
    }

    /**
     * Extra pixels under each line, so they count toward getItemHeight.
     */
    private static final int LINE_EXTRA_SPACING = 15;
    /**
     * Removes layouts
     */
    private void resetLayouts() {
    	itemsLayout = null;
    	selectedLayout = null;
        scrollOffset = 0;
    }

    /**
     * Scrolls the wheel by the given number of items
     * 
     * @param items
     * @param duration
     */
    public void scrollItems(int items, int duration) {
        scroller.forceFinished(true);
        lastScrollOffset = scrollOffset;
        // Scrolls from the current offset to a whole number of items. For example, 2 items of 40
        // with offset 10 gives startScroll(0, 10, 0, 70).
        int offset = items * getItemHeight();
        
        scroller.startScroll(0, lastScrollOffset, 0, offset
                 - lastScrollOffset, duration);
        sendScrollMessage(SCROLL_LINE_SCROLL);
        startScrolling();
    }
    
    final void removeScrollMessages() {
        scrollHandler.removeMessages(SCROLL_LINE_SCROLL);
        scrollHandler.removeMessages(SCROLL_LINE_TOUCHUP);        
    }

    void sendScrollMessage(int message) {
        // Clears pending scroll messages so only one scroll message stays queued.
        removeScrollMessages();
        scrollHandler.sendEmptyMessage(message);
    }

    /**
     * Snaps wheel to current item and fires item
     */
    final void snapToItem() {
        if (adapter == null)
            return;

        lastScrollOffset = 0;
        int offset = scrollOffset;
       
        int itemHeight = getItemHeight();
        boolean needToIncrease = offset > 0 ? currentItem < adapter
                .getItemsCount() : currentItem > 0;
        // Past half an item, the target moves a full item plus MIN_DELTA_FOR_SCROLLING the other
        // way. For example, with height 40, an offset of 30 becomes 30 − 41 = −11.
        if ((isCyclic || needToIncrease)
                && Math.abs(offset) > (float) itemHeight / 2) {
            if (offset < 0)
                offset += itemHeight + MIN_DELTA_FOR_SCROLLING;
            else
                offset -= itemHeight + MIN_DELTA_FOR_SCROLLING;
        }
        // Offsets of 1 px or less finish at once, without animation.
        if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
            scroller.startScroll(0, 0, 0, offset,
                    SCROLLING_DURATION);
            sendScrollMessage(SCROLL_LINE_TOUCHUP);
        } else {
            finishScrolling();
        }
    }
    
    /**
     * Initializes paints
     */
    private void initPaints() {
        

        // Each paint and drawable is created only once, but the background is reset on every
        // measure. Text sizes are in pixels.
        if (itemPaint == null) {
            itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            itemPaint.setTextSize(ITEM_TEXT_SIZE);
        }
        if (labelPaint == null) {
        	labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG
        			| Paint.DITHER_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        	labelPaint.setTextSize(SELECTED_TEXT_SIZE);
        	labelPaint.setShadowLayer(0.1f, 0, 0.1f, 0xffc0c0c0);
        }
        
        if (centerDrawable == null) {
            centerDrawable = getContext().getResources().getDrawable(
                    R.drawable.wheel_val);
        }
        
        if (topShadow == null) {
            topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    SHADOWS_COLORS);
        }

        if (bottomShadow == null) {
            bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    SHADOWS_COLORS);
        }
        setBackgroundResource(R.drawable.wheel_bg);
        
    }

    
    private int getMaxItemLength() {
        WheelAdapter adapter = getAdapter();
        if (adapter == null)
            return 0;

        int adapterLength = adapter.getMaximumLength();
        // A positive maximum from the adapter wins. Otherwise only items from current −
        // visibleItems/2 to current + visibleItems (exclusive) are checked, so for item 0 of 5
        // rows that is items 0–4.
        if (adapterLength > 0) {
            return adapterLength;
        }

        String longestItem = null;
        for (int i = Math.max(currentItem - visibleItems / 2, 0); i < Math.min(
                currentItem + visibleItems, adapter.getItemsCount()); i++) {
            String item = adapter.getItem(i);
            if (item == null) {
                continue;
            }
            if (longestItem == null || longestItem.length() < item.length()) {
                longestItem = item;
            }
        }
        return longestItem != null ? longestItem.length() : 0;
    }
    void finishScrolling() {
        // Listeners are told before the flag clears. The layouts are rebuilt so the current item
        // returns to selectedLayout.
        if (isScrolling) {
            notifyScrollingFinished();
            isScrolling = false;
        }

        resetLayouts();
        invalidate();
    }

    
    protected void notifyScrollingFinished() {
        Iterator iterator = scrollListeners.iterator();
        do {
            if (!iterator.hasNext())
                break;
            OnWheelScrollListener onwheelscrolllistener = (OnWheelScrollListener) iterator
                    .next();
            onwheelscrolllistener.onScrollingFinished(this);
        } while (true);
    }
    

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // An UP that the detector does not consume, such as one without a fling, snaps to the
        // nearest item. With no adapter, events are consumed and nothing else happens.
        if (getAdapter() != null
                && !gestureDetector.onTouchEvent(event)
                && event.getAction() == MotionEvent.ACTION_UP) {
            snapToItem();
        }
        // always consume the event
        return true;
    }

    /**
     * Draws center wheel drawable.
     *
     * @param canvas
     */
    private void drawCenter(Canvas canvas) {
        // The centre band is one item high and centred on the view.
        int center = getHeight() / 2;
        int offset = getItemHeight() / 2;

        centerDrawable.setBounds(0, center - offset,
                getWidth(), center + offset);
        centerDrawable.draw(canvas);
    }

    // Messages
    static final int SCROLL_LINE_SCROLL = 0;
    private static final int SCROLL_LINE_TOUCHUP = 1;
    // Default items range
    private static final int DEF_VISIBLE_ITEMS = 5;

    // Text settings
    private static final int ITEM_TEXT_SIZE = 24;
    private static final int SELECTED_TEXT_SIZE = 24;

    // Label offset
    private static final int LABEL_OFFSET = 8;

    // Additional width for items layout
    private static final int ADDITIONAL_ITEM_LENGTH = 15;

    // Minimum delta for scrolling
    static final int MIN_DELTA_FOR_SCROLLING = 1;

    // Additional width for items and label
    private static final int ADDITIONAL_LABEL_LENGTH = 20;

    // Vertical drawing offset
    private static final int INITIAL_EDIT_SCROLL_OFFSET = 4;

    // Horizontal drawing offset
    private static final int ITEM_OFFSET = 10;

    // Scrolling duration
    private static final int SCROLLING_DURATION = 400;

    Handler scrollHandler = new WheelScrollHandler(this);
    
    

}
