package com.mivaro.mobile.paysdk.pay.common.view.CircleProgressView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * The spinning arc CircleProgressBar shows: one ring whose start and end trims chase each other
 * (ProgressAnimation), that moves on to the next colour of the scheme on each repeat
 * (ProgressRotationListener), with an optional arrow at the head of the arc.
 */
class MaterialProgressDrawable extends Drawable implements Animatable {

    /** Moves the arc's head: slow at the ends of a cycle. */
    static final Interpolator endCurveInterpolator = new AccelerateDecelerateInterpolator();
    /** Moves the arc's tail: it lags the head in the first half of a cycle. */
    static final Interpolator startCurveInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            return endCurveInterpolator.getInterpolation(Math.max(0f, (input - 0.5f) * 2f));
        }
    };

    /** Duration of one normal cycle, the one ProgressRotationListener restores. */
    private static final int CYCLE_DURATION = 1333;

    final View hostView;
    /** Set while the arc closes before a restart; ProgressAnimation then only blends the colour. */
    boolean finishing;
    /** Completed cycles, 0 to 4; five cycles turn the whole ring by 720 degrees. */
    float rotationCount;

    private final ProgressRing ring = new ProgressRing(this);
    private final Animation animation;
    private float groupRotation;
    private double width;
    private double height;
    private int backgroundColor;

    MaterialProgressDrawable(Context context, View hostView) {
        this.hostView = hostView;
        animation = new ProgressAnimation(this, ring);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new ProgressRotationListener(this, ring));
    }

    /**
     * Sizes in pixels: the drawable's bounds, the ring's radius and stroke, and the arrow's base
     * and height.
     */
    public void setSizeParameters(double progressCircleWidth, double progressCircleHeight, double centerRadius,
                                  double strokeWidth, float arrowWidth, float arrowHeight) {
        width = progressCircleWidth;
        height = progressCircleHeight;
        ring.strokeWidth = (float) strokeWidth;
        ring.paint.setStrokeWidth((float) strokeWidth);
        ring.centerRadius = centerRadius;
        ring.arrowWidth = arrowWidth;
        ring.arrowHeight = arrowHeight;
        invalidateSelf();
    }

    public void setShowArrow(boolean show) {
        ring.setShowArrow(show);
    }

    public void setArrowScale(float scale) {
        ring.arrowScale = scale;
        invalidateSelf();
    }

    /** Shows or hides the arrow while the arc keeps spinning. */
    public void setArrowVisible(boolean visible) {
        ring.setShowArrow(visible);
    }

    /** The colour behind the ring; the host paints it as its own circle background, so the ring keeps it only for reference. */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /** The colours the arc steps through, one per cycle. */
    public void setColorSchemeColors(int... colors) {
        ring.colors = colors;
        ring.colorIndex = 0;
        ring.paint.setColor(colors[0]);
        ring.arrowPaint.setColor(colors[0]);
        invalidateSelf();
    }

    void setGroupRotation(float rotation) {
        groupRotation = rotation;
        invalidateSelf();
    }

    /**
     * While the arc closes, its colour moves from the current colour to the next one.
     */
    void updateRingColor(float interpolatedTime, ProgressRing ring) {
        int from = ring.colors[ring.colorIndex];
        int to = ring.colors[(ring.colorIndex + 1) % ring.colors.length];
        int color = blend(from, to, interpolatedTime);
        ring.paint.setColor(color);
        ring.arrowPaint.setColor(color);
        invalidateSelf();
    }

    private static int blend(int from, int to, float fraction) {
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * fraction);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * fraction);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * fraction);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) width;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) height;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int saveCount = canvas.save();
        canvas.rotate(groupRotation, bounds.exactCenterX(), bounds.exactCenterY());
        ring.draw(canvas, bounds);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        ring.paint.setAlpha(alpha);
        ring.arrowPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return ring.paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
        ring.arrowPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return animation.hasStarted() && !animation.hasEnded();
    }

    /**
     * An arc that is still open first closes in a short pass (finishing), then spins normally.
     */
    @Override
    public void start() {
        animation.reset();
        ring.storeOriginals();
        if (ring.endTrim != ring.startTrim) {
            finishing = true;
            animation.setDuration(CYCLE_DURATION / 2);
        } else {
            ring.colorIndex = 0;
            ring.resetOriginals();
            animation.setDuration(CYCLE_DURATION);
        }
        hostView.startAnimation(animation);
    }

    @Override
    public void stop() {
        hostView.clearAnimation();
        setGroupRotation(0);
        ring.setShowArrow(false);
        ring.colorIndex = 0;
        ring.resetOriginals();
    }

    /**
     * The arc: trims and rotation are fractions of a full turn.
     */
    static class ProgressRing {
        private final Drawable owner;
        final Paint paint = new Paint();
        final Paint arrowPaint = new Paint();
        private final RectF arcBounds = new RectF();
        private Path arrow;

        int[] colors = new int[]{0xff000000};
        int colorIndex;
        float startTrim;
        float endTrim;
        float rotation;
        float strokeWidth = 5f;
        double centerRadius;
        float arrowWidth;
        float arrowHeight;
        float arrowScale = 1f;
        boolean showArrow;
        private float startingStartTrim;
        private float startingEndTrim;
        private float startingRotation;

        ProgressRing(Drawable owner) {
            this.owner = owner;
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);
        }

        void draw(Canvas canvas, Rect bounds) {
            float inset = centerRadius <= 0 || Math.min(bounds.width(), bounds.height()) < 2 * centerRadius
                    ? (float) Math.ceil(strokeWidth / 2f)
                    : (float) (Math.min(bounds.width(), bounds.height()) / 2f - centerRadius);
            arcBounds.set(bounds);
            arcBounds.inset(inset, inset);
            float startAngle = (startTrim + rotation) * 360f;
            float sweepAngle = (endTrim + rotation) * 360f - startAngle;
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
            if (showArrow) {
                drawArrow(canvas, startAngle + sweepAngle, bounds);
            }
        }

        /** A triangle at the head of the arc, pointing along it. */
        private void drawArrow(Canvas canvas, float angle, Rect bounds) {
            if (arrow == null) {
                arrow = new Path();
                arrow.setFillType(Path.FillType.EVEN_ODD);
            } else {
                arrow.reset();
            }
            float radius = arcBounds.width() / 2f;
            float halfWidth = arrowWidth * arrowScale / 2f;
            arrow.moveTo(-halfWidth, 0);
            arrow.lineTo(halfWidth, 0);
            arrow.lineTo(0, arrowHeight * arrowScale);
            arrow.close();
            int saveCount = canvas.save();
            canvas.rotate(angle, bounds.exactCenterX(), bounds.exactCenterY());
            canvas.translate(bounds.exactCenterX() + radius, bounds.exactCenterY());
            canvas.drawPath(arrow, arrowPaint);
            canvas.restoreToCount(saveCount);
        }

        float getStrokeWidth() {
            return strokeWidth;
        }

        double getCenterRadius() {
            return centerRadius;
        }

        float getStartingStartTrim() {
            return startingStartTrim;
        }

        float getStartingEndTrim() {
            return startingEndTrim;
        }

        float getStartingRotation() {
            return startingRotation;
        }

        float getEndTrim() {
            return endTrim;
        }

        void setStartTrim(float startTrim) {
            this.startTrim = startTrim;
            owner.invalidateSelf();
        }

        void setEndTrim(float endTrim) {
            this.endTrim = endTrim;
            owner.invalidateSelf();
        }

        void setRotation(float rotation) {
            this.rotation = rotation;
            owner.invalidateSelf();
        }

        void setShowArrow(boolean show) {
            if (showArrow != show) {
                showArrow = show;
                owner.invalidateSelf();
            }
        }

        /** Remembers where this cycle starts, so the animation moves from there. */
        void storeOriginals() {
            startingStartTrim = startTrim;
            startingEndTrim = endTrim;
            startingRotation = rotation;
        }

        void resetOriginals() {
            startingStartTrim = 0;
            startingEndTrim = 0;
            startingRotation = 0;
            setStartTrim(0);
            setEndTrim(0);
            setRotation(0);
        }

        void goToNextColor() {
            colorIndex = (colorIndex + 1) % colors.length;
            paint.setColor(colors[colorIndex]);
            arrowPaint.setColor(colors[colorIndex]);
        }
    }
}
