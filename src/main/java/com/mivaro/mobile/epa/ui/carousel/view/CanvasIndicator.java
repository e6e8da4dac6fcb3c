package com.mivaro.mobile.epa.ui.carousel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.mobile.epa.ui.carousel.base.IndicatorBaseView;

/**
 * Dots drawn on a canvas along the bottom of a carousel, one per real page; the current page's dot
 * is white, the others half transparent. gravity places the row: 0 left, 1 centre, 2 right.
 */
public class CanvasIndicator extends IndicatorBaseView {
    private final int gravity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CanvasIndicator(Context context, int gravity) {
        super(context, null);
        this.gravity = gravity;
        setWillNotDraw(false);
    }

    @Override
    public void initDots() {
        dotWidth = (int) (dotRadius * 2);
        dotHeight = (int) (dotRadius * 2);
        dotLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (dotHeight + padding * 2), Gravity.BOTTOM);
        setLayoutParams(dotLayoutParams);
    }

    /**
     * realCount is the adapter's count, the two end copies included when there is more than one
     * page.
     */
    @Override
    protected void selectDot(int realCount) {
        pageCount = realCount;
        currentPosition = realCount > 2 ? 1 : 0;
        refreshDots();
    }

    @Override
    public void refreshDots() {
        invalidate();
    }

    private int dotCount() {
        return pageCount > 2 ? pageCount - 2 : pageCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = dotCount();
        if (count <= 1) {
            return;
        }
        int selected = pageCount > 2 ? currentPosition - 1 : currentPosition;
        float rowWidth = count * dotRadius * 2 + (count - 1) * dotSpacing;
        float left;
        if (gravity == 0) {
            left = padding;
        } else if (gravity == 2) {
            left = getWidth() - padding - rowWidth;
        } else {
            left = (getWidth() - rowWidth) / 2;
        }
        float cy = getHeight() - padding - dotRadius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(left + dotRadius + i * (dotRadius * 2 + dotSpacing), cy, dotRadius, paint);
        }
    }
}
