package com.mivaro.mobile.epa.excharge.widget.cashierkeyboard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class TextKey extends KeyboardKey {

    private int textSize = -1;

    public TextKey(ExchargeKeyboardView.KeyType type) {
        super(type);
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint) {
        paint.setColor(textColor);
        if (label != null) {
            // -1 means not yet computed. The size is fixed on first draw and kept through later
            // resizes. For example, 270x180 with label "5" gives 180*25/100*2/1 = 90.
            if (-1 == textSize) {
                textSize = (int) (Math.min(width, height)
                        * (float) 25 / 100 * 2 / label.length());
            }

            paint.setTextSize(textSize);
            Rect bounds = new Rect();
            paint.getTextBounds(label, 0, label.length(), bounds);
            int w = bounds.width();
            int h = bounds.height();

            // Centered using the measured text bounds, with the baseline at top + (height + h) /
            // 2.
            canvas.drawText(label, left + (width - w) / 2, top
                    + (height + h) / 2, paint);
        }
    }
}
