package com.mivaro.mobile.epa.cityswitch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * 右侧的城市字母索引表.
 * 画布的背景透明、触摸监听器。
 */
public class CitySideLetterBar extends View {
    /**
     * 索引项：当前、热门及A-Z
     */
    private static final String[] letters = new String[]{
            "当前", "热门",
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnLetterChangedListener letterChangedListener;
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private boolean touching = false;
    private TextView hintView;

    public void setHintView(TextView hintView) {
        this.hintView = hintView;
    }

    public CitySideLetterBar(Context context) {
        super(context);
    }

    public CitySideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CitySideLetterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 事件分发，根据触摸位置切换选中的索引项。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnLetterChangedListener listener = letterChangedListener;
        // The touch y is scaled to a row index. With height 560 and 28 entries, y=130 gives
        // 130/560*28 = 6.5, truncated to 6, which is "E". The cast truncates toward zero, so y
        // just above the top still yields 0.
        final int c = (int) (y / getHeight() * letters.length); // 目前点击了那个字母.

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // The listener fires only when the row changes, so dragging within one row reports
                // once. With no listener set, nothing is selected or shown.
                if (oldSelectedIndex != c) {
                    if (listener != null) {
                        if (c >= 0 && c < letters.length) {
                            listener.onLetterChanged(letters[c]);
                            selectedIndex = c;
                            invalidate();
                            if (hintView != null) {
                                hintView.setVisibility(VISIBLE);
                                hintView.setText(letters[c]);
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (oldSelectedIndex != c) {
                    if (listener != null) {
                        if (c >= 0 && c < letters.length) {
                            listener.onLetterChanged(letters[c]);
                            selectedIndex = c;
                            invalidate();
                            if (hintView != null) {
                                hintView.setVisibility(VISIBLE);
                                hintView.setText(letters[c]);
                            }
                        }
                    }
                }
                break;
            // Only ACTION_UP clears the selection and hides the hint. Other actions leave the
            // state as it is.
            case MotionEvent.ACTION_UP:
                touching = false;
                selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(GONE);
                }
                break;
        }
        // Every event is consumed here and super is never called, so onTouchEvent is not reached
        // through dispatch.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            canvas.drawColor(0x00000000);//透明背景
        }
        int height = getHeight();
        int width = getWidth();
        // Integer division gives equal slices, and leftover pixels stay blank at the bottom. For
        // example, 570/28 = 20 leaves 10 px.
        int singleHeight = height / letters.length;
        //每个索引项单独绘制。
        for (int i = 0; i < letters.length; ++i) {
            if (i < 2) {
                paint.setColor(getResources().getColor(R.color.color_1F86ED));
            } else {
                paint.setColor(getResources().getColor(R.color.color_1F86ED));
            }
            paint.setTextSize(getResources().getDimension(R.dimen.side_letter_bar_letter_size));
            paint.setAntiAlias(true);
            if (i == selectedIndex) {
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The text baseline sits at the bottom of its slice: row i at singleHeight*(i+1).
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // reset clears fake bold so the selected style does not carry to the next entry. This
            // is why color, size and anti-alias are set again on every pass.
            paint.reset();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setLetterChangedListener(OnLetterChangedListener listener) {
        this.letterChangedListener = listener;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
