/*
 * A ScrollView that ignores touch and starts scrolled to the bottom of its child. onSizeChanged
 * computes scrollRange as the child's height minus this view's height. onLayout jumps to that
 * offset while the view is still at the top. onScrollChanged then rescales and shifts the
 * ImageView's matrix by the distance from that offset.
 */
package com.mivaro.mobile.epa.ui.help.tiro;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

public class VScrollView extends ScrollView {
    boolean laidOut = false;
    private int scrollRange;
    private ImageView imageView;

    public VScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);
        // Jumping only while scrollY is 0 keeps later layouts from resetting a position that has
        // already been scrolled to.
        if (getScrollY() == 0) {
            scrollTo(getScrollX(), scrollRange);
        }

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The matrix is touched only when an image view is present and has been measured, which
        // also keeps the division below away from zero.
        if (imageView != null && imageView.getMeasuredHeight() > 0) {
            int height = imageView.getMeasuredHeight();
            // The scale grows by twice the distance above the bottom: height 400, scrollRange 300
            // and t 200 give (400 + 200) / 400 = 1.5.
            float f = (float) (height + ((scrollRange - t) << 1)) / height;
            Matrix matrix = new Matrix();
            matrix.set(imageView.getImageMatrix());
            matrix.setScale(f, f);
            // Shifts by half the signed distance, since the shift binds after the subtraction: t
            // 200 and range 300 give -100 >> 1 = -50.
            matrix.postTranslate(t - scrollRange >> 1, 0);
            imageView.setImageMatrix(matrix);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        View view = getChildAt(0);
        if (view != null) {
            // Becomes negative when the child is shorter than the view.
            scrollRange = view.getMeasuredHeight() - getHeight();
        }
        laidOut = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false discards all touch input, so the position changes only through code.
        return false;
    }
}
