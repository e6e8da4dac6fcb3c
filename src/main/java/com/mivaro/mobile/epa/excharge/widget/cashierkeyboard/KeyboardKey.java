package com.mivaro.mobile.epa.excharge.widget.cashierkeyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.mivaro.mobile.epa.R;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Base key: an absolute rectangle in the keyboard view, a pressed state, and listener delivery
 * through a Handler. Subclasses draw the content.
 */
public abstract class KeyboardKey {

    protected ExchargeKeyboardView.KeyType type;
    protected boolean pressed;

    protected int textColor = Color.BLACK;
    protected String label;
    /**
     * These defaults are overwritten for every key in ExchargeKeyboardView.onSizeChanged.
     */
    protected int fillColor = CommonUtils2.getAppColorById(R.color.white);
    protected int pressedColor = CommonUtils2.getAppColorById(R.color.color_4de82222);
    public float left;
    public float top;
    public float width;
    public float height;

    private ExchargeKeyboardView.KeyboardListener listener;

    /**
     * long press (what == 1) and release events for the listener
     */
    private Handler longPressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (listener != null) {
                if (msg.what == 1) {
                    listener.onKeyLongPress(type, label);
                } else {
                    listener.onKeyRelease(type, label);
                }
            }
        }
    };

    public KeyboardKey(ExchargeKeyboardView.KeyType type) {
        this.type = type;
    }

    public void setListener(ExchargeKeyboardView.KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * The hit test excludes the left and top edges and includes the right and bottom ones, so a
     * shared border belongs to one key only. With left 0 and width 270, x = 270 hits this key.
     */
    public boolean handleTouch(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        String mFigerMoved = this.getClass().getName();

        // to judge the x and y location in keyboard
        if (x > left && x <= left + width
                && y > top && y <= top + height) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressed = true;
                    if (type == ExchargeKeyboardView.KeyType.del) {
                        // Only delete schedules a long press, firing once after 1000 ms unless
                        // cancelled.
                        longPressHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    mFigerMoved += "ACTION_MOVE";
                    break;
                case MotionEvent.ACTION_CANCEL:
                    pressed = false;
                    break;
                case MotionEvent.ACTION_UP:
                    // Release fires only if this key saw the DOWN. A finger dragged in from
                    // another key and lifted here reports nothing. Lifting before one second
                    // cancels the long press. A release still follows one that already fired.
                    if (listener != null && pressed) {
                        if (longPressHandler.hasMessages(1)) {
                            longPressHandler.removeMessages(1);
                        }
                        longPressHandler.sendEmptyMessageDelayed(2, 100);
                    }
                    pressed = false;
                    break;
            }

        } else {
            // Dragging off the key clears pressed and cancels the pending long press, so no
            // release fires on lift.
            if (longPressHandler.hasMessages(1)) {
                longPressHandler.removeMessages(1);
            }

            pressed = false;
        }

        return pressed;
    }

    public void draw(Canvas canvas, Paint paint) {
        RectF rect = new RectF(left, top, left + width, top + height);

        if (pressed) {
            paint.setColor(pressedColor);
        } else {
            paint.setColor(fillColor);
        }

        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, paint);

        // The divider line is drawn only along the top of the arrow bar.
        paint.setColor(CommonUtils2.getAppColorById(R.color.key_line));
        if (type == ExchargeKeyboardView.KeyType.arrow) {
            canvas.drawLine(left, top, left + width, top, paint);
        }

        drawContent(canvas, paint);
    }

    public abstract void drawContent(Canvas canvas, Paint paint);

    public void setPressedColor(int pressColor) {
        this.pressedColor = pressColor;
    }
}
