package com.mivaro.mobile.mp.snview.sprogress.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.mp.R;

/**
 * Horizontal bar inflated from a layout, with an optional percent label. Setters only store state;
 * refresh() applies it to the child views.
 */
public class SProgress extends LinearLayout {

    ProgressBar mProgressBarPB;
    TextView mPercentTV;

    float percent;
    int strokeWidth = 6;
    boolean showInfo = false;
    boolean active = false;
    /**
     * Start value for "forwards" animations. It is only updated when active is true.
     */
    int lastPercent;//上一次百分百

    /**
     * Any value other than these two runs no animation, including null.
     */
    String activeMode = "backwards";//动画模式[backwards 从零开始播放，forwards 从上次的百分比播放]
    Integer activeColor,backgroundColor;


    public SProgress(Context context) {
        super(context);
        init(context);
    }

    public SProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * refresh() needs the child views found here. Of the constructors, only SProgress(Context)
     * calls this.
     */
    public void init(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.smp_view_progress, this, true);
        mProgressBarPB = layout.findViewById(R.id.pb_progressbar);
        mPercentTV = layout.findViewById(R.id.tv_persend);
    }

    /**
     * Called after each prop batch. The bar is always set directly; when active, the animation then
     * moves it from its start value. The label shows the float and the bar the truncated int, e.g.
     * 45.5 gives "45.5%" and progress 45.
     */
    public void refresh() {
        mProgressBarPB.setProgress((int) percent);
        if(!showInfo){
            mPercentTV.setVisibility(GONE);
        }else{
            mPercentTV.setText(percent + "%");
        }

        //设置线高
        ViewGroup.LayoutParams params = mProgressBarPB.getLayoutParams();
        params.height = strokeWidth;
        mProgressBarPB.setLayoutParams(params);

        //设置颜色
        if(activeColor != null || backgroundColor != null){
            setProgressBarDrawable();
        }

        //	backwards 从零开始播放，forwards 从上次的百分比播放
        if(active){
            ValueAnimator animator = null;
            if("backwards".equals(activeMode)){
                // Each run lasts 350 ms. "backwards" always starts again at 0.
                animator = ValueAnimator.ofInt(0,(int)percent).setDuration(350);
            }else if("forwards".equals(activeMode)){
                animator = ValueAnimator.ofInt(lastPercent,(int)percent).setDuration(350);
            }
            if(animator != null){
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mProgressBarPB.setProgress((Integer) animation.getAnimatedValue());
                    }
                });

                animator.start();
            }
            // Recorded even when no animator ran, so a later "forwards" run starts from this
            // value.
            lastPercent = (int) percent;
        }

    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setActiveColor(Integer color) {
        this.activeColor = color;
    }

    public void setActiveMode(String activeMode) {
        this.activeMode = activeMode;
    }

    public void setBackgroundColor(Integer color) {
        this.backgroundColor = color;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
    /**
     * Builds a background layer and a fill clipped from the left. The background/progress ids let
     * ProgressBar drive the clip level from its progress. Corners use a 10 px radius; a missing
     * color falls back to a fixed value.
     */
    public void setProgressBarDrawable(){
        float[] outerR = new float[]{10, 10, 10, 10, 10, 10, 10, 10};
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable pgDrawable = new ShapeDrawable();
        pgDrawable.setShape(rr);
        pgDrawable.getPaint().setStyle(Paint.Style.FILL);

        if(activeColor == null){
            int color = Color.parseColor("#ffd300");
            pgDrawable.getPaint().setColor(color);
        }else{
            pgDrawable.getPaint().setColor(activeColor);
        }

        ClipDrawable clipDrawable = new ClipDrawable(pgDrawable, Gravity.LEFT,
                ClipDrawable.HORIZONTAL);

        RoundRectShape rrclr = new RoundRectShape(outerR, null, null);
        ShapeDrawable pgBackDrawable = new ShapeDrawable();
        pgBackDrawable.setShape(rrclr);
        pgBackDrawable.getPaint().setStyle(Paint.Style.FILL);
        if(backgroundColor == null){
            int color = Color.parseColor("#000000");
            pgBackDrawable.getPaint().setColor(color);
        }else{
            pgBackDrawable.getPaint().setColor(backgroundColor);
        }

        Drawable[] layers = new Drawable[2];
        layers[0] = pgBackDrawable;
        layers[1] = clipDrawable;

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);

        mProgressBarPB.setProgressDrawable(layerDrawable);
    }

    public void setShowInfo(boolean showInfo) {
        this.showInfo = showInfo;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
