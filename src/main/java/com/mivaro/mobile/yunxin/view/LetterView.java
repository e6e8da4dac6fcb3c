package com.mivaro.mobile.yunxin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表右侧的字母栏：位置 0 为空白，1 到 26 为 A 到 Z，27 为“#”。
 * 按住或滑过某个字母时回调它的位置；列表滚动时用 setSelected 标出当前字母。
 */
public class LetterView extends View {

    private static final String LETTERS = " ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected = -1;
    private OnLetterChangeListener mListener;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        mListener = listener;
    }

    /**
     * Marks the letter at the position as the current one.
     */
    public void setSelected(int position) {
        if (selected != position) {
            selected = position;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(i == selected ? Color.parseColor("#FF6600") : Color.parseColor("#666666"));
            canvas.drawText(String.valueOf(LETTERS.charAt(i)), getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int position = (int) (event.getY() / getHeight() * LETTERS.length());
            position = Math.max(0, Math.min(LETTERS.length() - 1, position));
            if (position != selected) {
                setSelected(position);
                if (mListener != null) {
                    mListener.onLetterChange(position);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnLetterChangeListener {
        void onLetterChange(int position);
    }
}
