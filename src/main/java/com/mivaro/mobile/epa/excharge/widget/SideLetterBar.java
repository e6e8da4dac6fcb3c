package com.mivaro.mobile.epa.excharge.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * Vertical index bar. The height is split evenly among LETTERS, and touching or dragging reports
 * the letter under the finger.
 */
public class SideLetterBar extends View {

    /**
     * 27 entries: 常用 first, then A to Z. Indexes from the touch math below map straight into this
     * array.
     */
    private static final String[] LETTERS = new String[]{"常用", "A", "B", "C", "D",
            "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y",
            "Z"};

    /**
     * -1 means no entry is selected. It is set back to -1 on finger up.
     */
    private int selectedIndex = -1;
    private OnLetterChangeListener listener;
    private Paint paint = new Paint();
    private TextView hintView;

    private boolean touched = false;

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideLetterBar(Context context) {
        super(context);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHintView(TextView hintView) {
        this.hintView = hintView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldIndex = selectedIndex;
        final OnLetterChangeListener l = listener;
        // Slot from touch height, e.g. height 540, y 100 gives 100/540*27 = 5, which is "E". Past
        // the bottom gives 27 or more, and the range check drops it. Slightly above the top
        // truncates to 0.
        final int c = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touched = true;
                // Nothing is selected or hinted without a listener. A repeat of the same slot
                // fires nothing.
                if (oldIndex != c && l != null && c >= 0 && c < LETTERS.length) {
                    l.onLetterChanged(LETTERS[c]);
                    selectedIndex = c;
                    invalidate();
                    if (hintView != null) {
                        hintView.setVisibility(VISIBLE);
                        hintView.setText(LETTERS[c]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release clears the selection and hides the hint bubble.
                touched = false;
                selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(GONE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldIndex != c && l != null && c >= 0 && c < LETTERS.length) {
                    l.onLetterChanged(LETTERS[c]);
                    selectedIndex = c;
                    invalidate();
                    if (hintView != null) {
                        hintView.setVisibility(VISIBLE);
                        hintView.setText(LETTERS[c]);
                    }
                }
                break;
        }
        // Every event is consumed so MOVE and UP keep arriving for the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (touched) {
            canvas.drawColor(Color.alpha(0));
        }

        final int height = getHeight();
        final int width = getWidth();
        // Integer slot height, e.g. 550/27 = 20, leaving 10 pixels unused at the bottom.
        final int singleHeight = height / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++) {
            if (i < 2) {
                paint.setColor(getResources().getColor(R.color.cp_blue));
            } else {
                paint.setColor(getResources().getColor(R.color.cp_blue));
            }

            paint.setTextSize(getResources().getDimension(R.dimen.side_letter_bar_letter_size));
            paint.setAntiAlias(true);

            // Bold marks only the selected entry. The reset at the loop's end clears it again.
            if (i == selectedIndex) {
                paint.setFakeBoldText(true);
            }

            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // Text is drawn on a baseline at the bottom of slot i.
            float yPos = singleHeight * i + singleHeight;

            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // Reset clears color, size and bold, which is why they are set again for every entry.
            paint.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);
    }
}
