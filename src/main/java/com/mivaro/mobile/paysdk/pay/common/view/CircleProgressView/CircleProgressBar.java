package com.mivaro.mobile.paysdk.pay.common.view.CircleProgressView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * 自定义加载控件
 */
public class CircleProgressBar extends ImageView {

    /** Inner radius of the progress arc in px. */
    private int                                           innerRadius;

    /** Stroke width of the progress arc in px. */
    private int                                           strokeWidth;

    /** Arrow width in px. */
    private int                                           arrowWidth;

    /** Arrow height in px. */
    private int                                           arrowHeight;

    /** 进度条是否开启弧线绘制模式的箭头 */
    private boolean                                       showArrow;

    /** 进度条的背景颜色 */
    private int                                           backgroundColor;

    /** 进度条的进度颜色 */
    private int                                           progressColor;

    /** 进度条的直径大小 */
    private int                                           diameter;

    private int[]                                         colors        = new int[] { Color.BLACK };

    /** 当前进度 */
    private int                                           progress;

    /** 进度条是否开启背景圆环效果 */
    private boolean                                       circleBackgroundEnabled;

    private boolean                                       showText;

    private int                                           textColor;

    private int                                           textSize;

    private Paint                                         textPaint;

    private ShapeDrawable                                 backgroundShape;

    private MaterialProgressDrawable                      progressDrawable;

    private int                                           shadowRadius;

    private Animation.AnimationListener                   animationListener;

    public CircleProgressBar(final Context context) {
        super(context);
        initAttrs(context, null, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs, defStyle);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PaysdkCircleProgressBar, defStyle, 0);
        final float density = getContext().getResources().getDisplayMetrics().density;

        backgroundColor = a.getColor(R.styleable.PaysdkCircleProgressBar_mlpb_background_color, 0xFFFAFAFA);
        progressColor = a.getColor(R.styleable.PaysdkCircleProgressBar_mlpb_progress_color, 0xFFFAFAFA);
        colors = new int[] { progressColor };
        innerRadius = a.getDimensionPixelOffset(R.styleable.PaysdkCircleProgressBar_mlpb_inner_radius, -1);
        strokeWidth = a.getDimensionPixelOffset(R.styleable.PaysdkCircleProgressBar_mlpb_progress_stoke_width, (int) (density * 3));
        arrowWidth = a.getDimensionPixelOffset(R.styleable.PaysdkCircleProgressBar_mlpb_arrow_width, -1);
        arrowHeight = a.getDimensionPixelOffset(R.styleable.PaysdkCircleProgressBar_mlpb_arrow_height, -1);
        textSize = a.getDimensionPixelOffset(R.styleable.PaysdkCircleProgressBar_mlpb_progress_text_size, (int) (9 * density));
        textColor = a.getColor(R.styleable.PaysdkCircleProgressBar_mlpb_progress_text_color, Color.BLACK);
        showArrow = a.getBoolean(R.styleable.PaysdkCircleProgressBar_mlpb_show_arrow, false);
        circleBackgroundEnabled = a.getBoolean(R.styleable.PaysdkCircleProgressBar_mlpb_enable_circle_background, true);

        progress = a.getInt(R.styleable.PaysdkCircleProgressBar_mlpb_progress, 0);
        // The max value is read but not kept anywhere.
        a.getInt(R.styleable.PaysdkCircleProgressBar_mlpb_max, 100);

        //判断是否显示进度文字
        int visibilityValue = a.getInt(R.styleable.PaysdkCircleProgressBar_mlpb_progress_text_visibility, 1);
        // Progress text is shown only when the attribute is set to something other than 1; the
        // default of 1 hides it.
        if (visibilityValue != 1) {
            showText = true;
        }

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        a.recycle();

        progressDrawable = new MaterialProgressDrawable(getContext(), this);
        // Goes through super because this class's own setImageDrawable ignores its argument.
        super.setImageDrawable(progressDrawable);
    }

    @Override
    public int getVisibility() {
        return super.getVisibility();
    }

    /**
     * A callback called after the animation completes. This can be called in
     * cases where the animation is repeating.
     */
    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (null != animationListener) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    /**
     * A callback called right before the animation begins. This can be called
     * in cases where the animation is repeating.
     */
    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (null != animationListener) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Stops any running animation and matches the drawable's visibility to the view's.
        // Restarting is left to onLayout.
        if (null != progressDrawable) {
            progressDrawable.stop();
            progressDrawable.setVisible(getVisibility() == VISIBLE, false);
            requestLayout();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != progressDrawable) {
            progressDrawable.stop();
            progressDrawable.setVisible(false, false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showText) {
            String progressStr = String.format("%s%%", progress);
            // Approximates each character as half of textSize wide to centre the text. Example:
            // "50%" at textSize 27 shifts left by 3 * 27 / 4 = 20 px.
            int offsetX = getWidth() / 2 - progressStr.length() * textSize / 4;
            // Moves the baseline down a quarter of the text size so the digits sit roughly centred
            // vertically.
            int offsetY = textSize / 4;
            canvas.drawText(progressStr, offsetX, getHeight() / 2 + offsetY, textPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float density = getContext().getResources().getDisplayMetrics().density;

        // The spinner is a circle sized to the smaller measured side.
        int w = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (w <= 0) {
            w = (int) density * 56;
        }
        diameter = w;
        // The disc background is built only when no background was set and the circle background
        // is enabled.
        if (getBackground() == null && circleBackgroundEnabled) {
            final int yOffset = (int) (density * 1.75f);
            final int xOffset = (int) (density * 0f);
            shadowRadius = (int) (density * 3.5f);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                backgroundShape = new ShapeDrawable(new OvalShape());
            } else {
                // The shadow oval gets the diameter minus the shadow on both sides. Example:
                // diameter 168 at density 3 gives shadowRadius 10 and an oval of 148.
                ShadowOval oval = new ShadowOval(shadowRadius, diameter - shadowRadius * 2);
                backgroundShape = new ShapeDrawable(oval);
                backgroundShape.getPaint().setShadowLayer(shadowRadius, xOffset, yOffset, KEY_SHADOW_COLOR);
                int padding = shadowRadius;
                // set padding so the inner image sits correctly within the shadow.
                setPadding(padding, padding, padding, padding);
            }
            backgroundShape.getPaint().setColor(backgroundColor);
            setBackgroundDrawable(backgroundShape);
        }
        progressDrawable.setBackgroundColor(backgroundColor);
        progressDrawable.setColorSchemeColors(colors);
        // Defaults when not set: inner radius (diameter - 2 * stroke) / 4, arrow 4 strokes wide
        // and 2 strokes high. Example: diameter 168, stroke 9 gives radius 37 and a 36 x 18 arrow.
        progressDrawable.setSizeParameters(diameter, diameter, innerRadius <= 0 ? (diameter - strokeWidth * 2) / 4 : innerRadius, strokeWidth,
                arrowWidth < 0 ? strokeWidth * 4 : arrowWidth, arrowHeight < 0 ? strokeWidth * 2 : arrowHeight);

        if (isShowArrow()) {
            progressDrawable.setShowArrow(true);
            progressDrawable.setArrowScale(1f);
            progressDrawable.setArrowVisible(true);
        }

        // ImageView skips setImageDrawable when given the drawable it already holds. Clearing it
        // first makes it take in the new size parameters.
        if (changed) {
            super.setImageDrawable(null);
            super.setImageDrawable(progressDrawable);
        }
        progressDrawable.setAlpha(255);

        // The animation is started here on a layout pass while the view is visible and it is not already running.
        if (getVisibility() == VISIBLE && !progressDrawable.isRunning()) {
            progressDrawable.start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Grows the view to fit the shadow drawn below Lollipop. shadowRadius is assigned only in
        // onLayout, so until the first layout this adds 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight() + shadowRadius * 2);
        }
    }

    /**
     * Set the background color of the progress spinner disc.
     * 
     * @param colorRes Resource id of the color.
     */
    @Override
    public void setBackgroundColor(int colorRes) {
        if (getBackground() instanceof ShapeDrawable) {
            final Resources res = getResources();
            ((ShapeDrawable) getBackground()).getPaint().setColor(res.getColor(colorRes));
        }
    }

    /**
     * Overridden as no-ops so callers cannot replace the progress drawable. It is set only through
     * super inside this class.
     */
    @Override
    public final void setImageDrawable(Drawable drawable) {
    }

    @Override
    public final void setImageResource(int resId) {
    }

    @Override
    public final void setImageURI(Uri uri) {
        super.setImageURI(uri);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (null != progressDrawable) {
            progressDrawable.setVisible(visibility == VISIBLE, false);
            // Becoming visible always passes through stop then start, even when the animation was
            // already running.
            if (visibility != VISIBLE) {
                progressDrawable.stop();
            } else {
                if (progressDrawable.isRunning()) {
                    progressDrawable.stop();
                }
                progressDrawable.start();
            }
        }
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    // Shadow color of the background disc on pre-Lollipop devices.
    private final static int KEY_SHADOW_COLOR = 0x1E000000;

    /**
     * Draws a radial shadow ring around the disc for devices below Lollipop.
     */
    private class ShadowOval extends OvalShape {

        private RadialGradient gradient;

        private Paint          paint;

        private int            diameter;

        private int            shadowRadius;

        public ShadowOval(int shadowRadius, int diameter) {
            super();
            paint = new Paint();
            this.shadowRadius = shadowRadius;
            this.diameter = diameter;
            gradient = new RadialGradient(this.diameter / 2, this.diameter / 2, this.shadowRadius, new int[] { 0x3D000000, Color.TRANSPARENT }, null, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = CircleProgressBar.this.getWidth();
            final int viewHeight = CircleProgressBar.this.getHeight();
            // The shadow circle extends shadowRadius past the disc; the disc itself is drawn over
            // it with the shape's paint.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2 + shadowRadius), this.paint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2), paint);
        }
    }

}
