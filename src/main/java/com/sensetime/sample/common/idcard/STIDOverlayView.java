package com.sensetime.sample.common.idcard;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.sensetime.senseid.sdk.ocr.R;

/**
 * Dims everything outside a centred 8:5 scan rectangle, marks its four corners, and draws a tip
 * above it.
 */
class STIDOverlayView extends View {

    private Path        maskPath;
    private Rect        scanRect;

    private int         tipResId            = -1;

    private float       density             = 1;

    private Paint       borderPaint         = null;
    private Paint       maskPaint           = null;
    private Paint       textPaint           = null;

    private boolean     highlighted         = false;

    public STIDOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Sizes are relative to a density of 1.5. At density 3.0 the factor is 2, so text is 40
        // px.
        density = getResources().getDisplayMetrics().density / 1.5f;

        addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The mask and scan rect are rebuilt on every layout. onDraw and getScanRect
                // depend on them, so they are null before the first layout.
                maskPath = new Path();
                maskPath.addRect(new RectF(new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight())), Path.Direction.CW);

                int w = getMeasuredWidth();
                int h = getMeasuredHeight();
                int rectWidth;
                int rectHeight;

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Portrait: width is 80% of the view and height is 5/8 of that. A 1080 px view
                    // gives 864 x 540, with the division by 8 truncating first.
                    rectWidth = (int) (0.8 * w);
                    rectHeight = rectWidth / 8 * 5;
                } else {
                    // Landscape: height is 80% of the view and width is 8/5 of that. A 1080 px
                    // high view gives 864 x 1376, since 864 / 5 truncates to 172.
                    rectHeight = (int) (0.8 * h);
                    rectWidth = rectHeight / 5 * 8;
                }

                int tlX = (w - rectWidth) / 2;
                int tlY = (h - rectHeight) / 2;
                scanRect = new Rect(tlX, tlY, tlX + rectWidth, tlY + rectHeight);

                // CCW against the outer CW rectangle leaves the scan area unfilled under the
                // default winding fill, which forms the hole.
                maskPath.addRect(new RectF(scanRect), Path.Direction.CCW);
            }
        });
    }

    private Paint getTextPaint() {
        if (textPaint != null) {
            return textPaint;
        }
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.clearShadowLayer();
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        textPaint.setAntiAlias(true);
        textPaint.setShadowLayer(1.5f, 0.5f, 0.0f, Color.HSVToColor(200, new float[]{0, 0, 0}));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20f * density);
        textPaint.setColor(Color.WHITE);
        return textPaint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();

        canvas.drawPath(maskPath, (maskPaint == null) ? maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
            {
                clearShadowLayer();
                setStyle(Paint.Style.FILL);
                setColor(0x99000000);
            }
        } : maskPaint);

        // Corner bars are one eighth of the scan rect height, e.g. 67 px for a 540 px rect.
        int tipSize = (scanRect.bottom - scanRect.top) / 8;

        // Each corner is a horizontal and a vertical bar, thickened by cornerRect.
        canvas.drawRect(cornerRect(scanRect.left, scanRect.top, scanRect.left + tipSize, scanRect.top), getBorderPaint());
        canvas.drawRect(cornerRect(scanRect.left, scanRect.top, scanRect.left, scanRect.top + tipSize), getBorderPaint());

        canvas.drawRect(cornerRect(scanRect.right, scanRect.top, scanRect.right - tipSize, scanRect.top), getBorderPaint());
        canvas.drawRect(cornerRect(scanRect.right, scanRect.top, scanRect.right, scanRect.top + tipSize), getBorderPaint());

        canvas.drawRect(cornerRect(scanRect.left, scanRect.bottom, scanRect.left + tipSize, scanRect.bottom), getBorderPaint());
        canvas.drawRect(cornerRect(scanRect.left, scanRect.bottom, scanRect.left, scanRect.bottom - tipSize), getBorderPaint());

        canvas.drawRect(cornerRect(scanRect.right, scanRect.bottom, scanRect.right - tipSize, scanRect.bottom), getBorderPaint());
        canvas.drawRect(cornerRect(scanRect.right, scanRect.bottom, scanRect.right, scanRect.bottom - tipSize), getBorderPaint());

        float scaleTextSize = 20.0f * density;
        // The origin moves to the rect's horizontal centre, a tenth of its height above the top
        // edge. The text is drawn centre-aligned from there.
        canvas.translate(scanRect.left + scanRect.width() / 2, scanRect.top - scanRect.height() / 10);
        // tipResId starts at -1, so no text is drawn until a tip is set.
        if (tipResId > 0) {
            // Highlighted mode draws the generic tip in white and the specific tip in orange
            // side by side, centred together. The paint is then reset to white.
            if (highlighted) {
                getTextPaint().setColor(Color.WHITE);
                String textFront = getResources().getString(R.string.st_id_scan_tip);
                canvas.drawText(textFront, -getTextPaint().measureText(getResources().getString(tipResId)) / 2, scaleTextSize / 2 - 3.0f, getTextPaint());

                getTextPaint().setColor(0xFFFF8000);
                String textBack = getResources().getString(tipResId);
                canvas.drawText(textBack, getTextPaint().measureText(textFront) / 2, scaleTextSize / 2 - 3.0f, getTextPaint());
                getTextPaint().setColor(Color.WHITE);
            } else {
                String tip = getResources().getString(tipResId);
                canvas.drawText(tip, 0, scaleTextSize / 2 - 3.0f, getTextPaint());
            }
        }

        canvas.restore();
    }

    private Paint getBorderPaint() {
        if (borderPaint != null) {
            return borderPaint;
        }
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.clearShadowLayer();
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(0xFF247CF0);
        return borderPaint;
    }

    public Rect getScanRect() {
        return scanRect;
    }

    /**
     * The color stays in the shared text paint until a highlighted draw resets it to white.
     */
    public void setTipColor(int tipResId, int color) {
        this.tipResId = tipResId;
        getTextPaint().setColor(color);
        this.highlighted = false;
        invalidate();
    }

    public void showTip(int tipResId) {
        this.tipResId = tipResId;
        this.highlighted = true;
        invalidate();
    }

    private Rect cornerRect(int x0, int y0, int x1, int y1) {
        // Widens every side by 2*density so a zero-width line becomes a visible bar. At density 2
        // that is 4 px per side, 8 px thick.
        int r = (int) (2 * density);
        Rect rect = new Rect();
        rect.left = Math.min(x0, x1) - r;
        rect.right = Math.max(x0, x1) + r;
        rect.top = Math.min(y0, y1) - r;
        rect.bottom = Math.max(y0, y1) + r;
        return rect;
    }

}
