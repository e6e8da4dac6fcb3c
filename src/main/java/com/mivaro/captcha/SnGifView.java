package com.mivaro.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Plays the animated logo of CaptchaDialog's progress view. A resource that is not a GIF is drawn
 * as a still drawable.
 */
public class SnGifView extends View {
    private Movie movie;
    private Drawable still;
    private long movieStart;

    public SnGifView(Context context) {
        super(context);
    }

    public SnGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Movie draws only on a software layer.
     */
    public void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifResource(int resId) {
        movie = null;
        still = null;
        movieStart = 0;
        try {
            InputStream is = getResources().openRawResource(resId);
            movie = Movie.decodeStream(is);
            is.close();
        } catch (Exception e) {
            movie = null;
        }
        if (movie == null) {
            still = getResources().getDrawable(resId);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                    resolveSize(movie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie != null) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            int duration = movie.duration();
            movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
            float scale = Math.min(getWidth() / (float) Math.max(1, movie.width()),
                    getHeight() / (float) Math.max(1, movie.height()));
            canvas.save();
            canvas.scale(scale, scale);
            movie.draw(canvas, 0, 0);
            canvas.restore();
            if (duration > 0) {
                invalidate();
            }
        } else if (still != null) {
            still.setBounds(0, 0, getWidth(), getHeight());
            still.draw(canvas);
        }
    }
}
