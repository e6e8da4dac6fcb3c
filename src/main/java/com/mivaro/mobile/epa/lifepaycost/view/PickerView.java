package com.mivaro.mobile.epa.lifepaycost.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.epa.lifepaycost.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import text.CommonUtils2;

/**
 * PickerView, add touch event & animation
 */
public class PickerView extends View {
    private Paint paint;
    private Context context;
    /**
     * Replaced by the caller's list in setItems and, in loop mode, reordered in place, so the
     * caller sees its own list rotate.
     */
    private List<String> items = new ArrayList<>();
    private int normalColor, selectedColor;
    private float centerX, centerY;
    private float radius;

    /**
     * In loop mode this stays put while the list rotates under it; otherwise it moves between 0
     * and size-1.
     */
    private int selectedIndex;
    private float baseTextSize, textSizeDelta;
    private float itemHeight, halfItemHeight;
    private float scrollOffset;
    private OnItemSelectedListener listener;

    private boolean touchEnabled = true;
    private boolean loop = true;
    private boolean animationEnabled = true;

    private float lastTouchY;
    private Timer timer = new Timer();
    private TimerTask scrollTask;
    /**
     * Bound to the constructing thread's Looper. Timer ticks are posted through it, so offset
     * changes and invalidate run on that thread.
     */
    private Handler handler = new MessageHandler(this);
    private ObjectAnimator bounceAnimator;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        selectedColor = ContextCompat.getColor(context, R.color.black);
        normalColor = ContextCompat.getColor(context, R.color.dark_white);
    }

    /**
     * draw single item
     *
     * @param canvas canvas
     * @param color  text color
     * @param offset y offset
     * @param text   text
     */
    private void drawItem(Canvas canvas, int color, float offset, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // ratio = 1 - (offset/radius)^2, floored at 0. E.g. offset = radius/2 gives 0.75: size
        // base + 0.75*delta, alpha 101+120 = 221. At or beyond radius the text is smallest with
        // alpha 120; at the centre alpha is 255.
        float r = offset / radius;
        float ratio = 1.0f - (float) Math.pow(r, 2);  // like a droop
        if (ratio < 0.0f) {
            ratio = 0.0f;
        }
        paint.setTextSize(baseTextSize + textSizeDelta * ratio);
        paint.setColor(color);
        paint.setAlpha((int) (ratio * 135) + 120);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // fm.top is negative, so subtracting (top+bottom)/2 centres the glyph box on
        // centerY+offset.
        float baseline = centerY + offset - (fm.top + fm.bottom) / 2;
        canvas.drawText(text, centerX, baseline, paint);
    }

    /**
     * purge drops cancelled tasks from the timer queue; the timer itself is kept for the next
     * scroll.
     */
    private void cancelScroll() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }

        if (timer != null) {
            timer.purge();
        }
    }

    /**
     * Moves the first item to the end, so the item under selectedIndex becomes the next one. No-op
     * when looping is off.
     */
    private void rotateNext() {
        if (loop && !items.isEmpty()) {
            String first = items.get(0);
            items.remove(0);
            items.add(first);
        }
    }

    /**
     * Moves the last item to the front, the reverse of rotateNext.
     */
    private void rotatePrevious() {
        if (loop && !items.isEmpty()) {
            String last = (String) CommonUtils2.getOffsetFromEnd(items, -1);
            items.remove(items.size() - 1);
            items.add(0, last);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With touch disabled nothing is consumed; the parent sees each event as unhandled.
        if (touchEnabled) {
            return super.dispatchTouchEvent(event);
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Guards an empty list or an index left over from a longer list.
        if (selectedIndex >= items.size()) {
            return;
        }

        // draw selected item
        drawItem(canvas, selectedColor, scrollOffset, items.get(selectedIndex));

        // draw item at top
        for (int i = 1; i <= selectedIndex; ++i) {
            drawItem(canvas, normalColor, scrollOffset - i * itemHeight, items.get(selectedIndex - i));
        }
        // draw item at bottom

        for (int i = 1, s = items.size() - selectedIndex; i < s; ++i) {
            drawItem(canvas, normalColor, scrollOffset + i * itemHeight, items.get(selectedIndex + i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // E.g. a measured height of 700 gives radius 175, text sizes from about 45.5 to 100, and
        // itemHeight about 127.3.
        centerX = getMeasuredWidth() / 2.0f;
        centerY = getMeasuredHeight() / 2.0f;
        radius = getMeasuredHeight() / 4.0f;

        float textHeight = getMeasuredHeight() / 7.0f;
        baseTextSize = textHeight / 2.2f;
        textSizeDelta = textHeight - baseTextSize;

        itemHeight = baseTextSize * 2.8f;
        halfItemHeight = itemHeight / 2.0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running settle so the drag continues from the current offset.
                cancelScroll();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                scrollOffset += y - lastTouchY;
                // Crossing half an item shifts the selection one step and takes a whole item off
                // the offset, keeping it within half an item. With itemHeight 120, an offset of 70
                // becomes -50.
                if (scrollOffset > halfItemHeight) {
                    if (!loop) {
                        // At the first item the offset is not reduced, so the list follows the
                        // finger past its end and the settle on release pulls it back.
                        if (selectedIndex == 0) {
                            lastTouchY = y;
                            invalidate();
                            return true;
                        } else {
                            --selectedIndex;
                        }
                    } else {
                        rotatePrevious();
                    }
                    scrollOffset -= itemHeight;
                } else if (scrollOffset < -halfItemHeight) {
                    if (!loop) {
                        if (selectedIndex == items.size() - 1) {
                            lastTouchY = y;
                            invalidate();
                            return true;
                        } else {
                            ++selectedIndex;
                        }
                    } else {
                        rotateNext();
                    }
                    scrollOffset += itemHeight;
                }

                lastTouchY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A release already on an item snaps without starting a task, so no onItemSelected
                // is sent.
                if (Math.abs(scrollOffset) < 0.01) {
                    scrollOffset = 0.0f;
                } else {
                    cancelScroll();
                    scrollTask = new ScrollTimerTask(handler);
                    // A tick every 10 ms moves the offset 10 px toward zero. An offset of 47 takes
                    // four steps to reach 7, then snaps to zero on the fifth tick.
                    timer.schedule(scrollTask, 0, 10);
                }
                break;
            default:
                break;
        }
        // Always true so this view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * set animation enable or not
     *
     * @param enabled enabled
     */
    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    /**
     * set whether support infinite looping
     *
     * @param loop loop
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * set data items
     *
     * @param pager pager
     */
    public void setItems(List<String> pager) {
        // Null or empty input is ignored and the current items stay. scrollOffset is not reset.
        if (pager == null || pager.isEmpty()) {
            return;
        }

        // Stored by reference, not copied.
        items = pager;

        selectedIndex = 0;
        invalidate();
    }

    /**
     * select item
     *
     * @param selectedIndex selectedIndex
     */
    public void setSelectedIndex(int selectedIndex) {
        // Call after setItems and setLoop: setItems resets the index to 0, and the centring below
        // happens only here.
        if (selectedIndex >= items.size()) {
            return;
        }

        this.selectedIndex = selectedIndex;
        if (loop) {
            // In loop mode the list is rotated so the chosen item lands at size/2, leaving items
            // on both sides. E.g. with 5 items and index 4, delta is -2: two rotateNext calls,
            // index 2.
            int delta = items.size() / 2 - this.selectedIndex;
            if (delta < 0) {
                for (int i = 0; i < -delta; ++i) {
                    rotateNext();
                    --this.selectedIndex;
                }
            } else if (delta > 0) {
                for (int i = 0; i < delta; ++i) {
                    rotatePrevious();
                    ++this.selectedIndex;
                }
            }
        }
        invalidate();
    }

    /**
     * set item selected listener
     *
     * @param listener listener
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * set touch enabled
     *
     * @param enabled enabled
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * start bounce animation
     */
    public void startBounceAnimation() {
        if (!animationEnabled) {
            return;
        }

        // Built once and reused: a 200 ms fade to transparent and back, with a scale to 1.3. A
        // call while it runs is ignored.
        if (bounceAnimator == null) {
            bounceAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    this,
                    PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f, 1.0f),
                    PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.3f, 1.0f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.3f, 1.0f)
            ).setDuration(200);
        }

        if (!bounceAnimator.isRunning()) {
            bounceAnimator.start();
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view, String text);
    }

    /**
     * Runs on the Timer thread, so it only posts a message. The weak reference lets the handler be
     * collected while tasks are pending.
     */
    private static class ScrollTimerTask extends TimerTask {
        private WeakReference<Handler> handlerRef;

        ScrollTimerTask(Handler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void run() {
            Handler handler = handlerRef.get();
            if (handler == null) {
                return;
            }

            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Weak reference so queued messages do not keep the view alive.
     */
    private static class MessageHandler extends Handler {
        private WeakReference<PickerView> viewRef;

        MessageHandler(PickerView pickerView) {
            viewRef = new WeakReference<>(pickerView);
        }

        @Override
        public void handleMessage(Message msg) {
            PickerView view = viewRef.get();
            if (view == null) {
                return;
            }

            // The threshold equals the step size, so stepping never crosses zero. The listener
            // fires once: cancelScroll nulls scrollTask, so messages still queued afterwards skip
            // the callback.
            if (Math.abs(view.scrollOffset) < 10) {
                view.scrollOffset = 0;

                if (view.scrollTask != null) {
                    view.cancelScroll();
                    if (view.listener != null && view.selectedIndex < view.items.size()) {
                        view.listener.onItemSelected(view, view.items.get(view.selectedIndex));
                    }
                }
            } else {
                if (view.scrollOffset > 0) {
                    view.scrollOffset -= 10;
                } else {
                    view.scrollOffset += 10;
                }
            }
            view.invalidate();
        }
    }
}
