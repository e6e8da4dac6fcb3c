package com.mivaro.mobile.yunxin.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;

import java.math.BigDecimal;

/**
 * 自定义ratingbar
 */
public class MyRatingbar extends LinearLayout {

    private static final String TAG = "MyRatingbar";
    /**
     * 星星的大小
     */
    private float starImageSize;
    /**
     * 星星的空隙
     */
    private float starPadding;

    /**
     * 当前的等级
     */
    private float starStep;

    /**
     * The stepSize attribute maps 0 to Half and 1 to Full. Any other value makes fromStep throw,
     * and so does the constructor.
     */
    public enum StepSize {
        Half(0),
        Full(1);

        StepSize(int step) {
            this.step = step;
        }

        int step;

        public static StepSize fromStep(int step) {
            for (StepSize ss : values()) {
                if (ss.step == step) {
                    return ss;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    /**
     * 步长,注意和step区别
     */
    private StepSize stepSize;

    /**
     * 星星总数量
     */
    private int starCount;

    /**
     * 背景图
     */
    private Drawable starEmptyDrawable;

    /**
     * 填充图
     */
    private Drawable starFillDrawable;

    /**
     * 星星0.5
     */
    private Drawable starHalfDrawable;

    /**
     * 星星0.1
     */
    private Drawable starOneDrawable;

    /**
     * 星星0.2
     */
    private Drawable starTwoDrawable;

    /**
     * 星星0.3
     */
    private Drawable starThreeDrawable;

    /**
     * 星星0.4
     */
    private Drawable starFourDrawable;

    /**
     * 星星0.6
     */
    private Drawable starSixDrawable;

    /**
     * 星星0.7
     */
    private Drawable starServenDrawable;

    /**
     * 星星0.8
     */
    private Drawable starEightDrawable;

    /**
     * 星星0.9
     */
    private Drawable starNineDrawable;

    private boolean mClickable;

    public MyRatingbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 设置星星横向平铺
        setOrientation(HORIZONTAL);
        // Defaults are in pixels: size 20 and padding 10. The rating defaults to 1.0 with 5 stars,
        // and the bar is clickable.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        starImageSize = ta
                .getDimension(R.styleable.RatingBar_starImageSize, 20);
        starPadding = ta.getDimension(R.styleable.RatingBar_starPadding, 10);
        starStep = ta.getFloat(R.styleable.RatingBar_starStep, 1.0f);
        stepSize = StepSize
                .fromStep(ta.getInt(R.styleable.RatingBar_yxstepSize, 1));
        starCount = ta.getInteger(R.styleable.RatingBar_starCount, 5);
        starEmptyDrawable = ta.getDrawable(R.styleable.RatingBar_starEmpty);
        starFillDrawable = ta.getDrawable(R.styleable.RatingBar_starFill);
        starHalfDrawable = ta.getDrawable(R.styleable.RatingBar_starHalf);
        starOneDrawable = ta.getDrawable(R.styleable.RatingBar_starOne);
        starTwoDrawable = ta.getDrawable(R.styleable.RatingBar_starTwo);
        starThreeDrawable = ta.getDrawable(R.styleable.RatingBar_starThree);
        starFourDrawable = ta.getDrawable(R.styleable.RatingBar_starFour);
        starHalfDrawable = ta.getDrawable(R.styleable.RatingBar_starHalf);
        starSixDrawable = ta.getDrawable(R.styleable.RatingBar_starSix);
        starServenDrawable = ta.getDrawable(R.styleable.RatingBar_starServen);
        starEightDrawable = ta.getDrawable(R.styleable.RatingBar_starEight);
        starNineDrawable = ta.getDrawable(R.styleable.RatingBar_starNine);
        mClickable = ta.getBoolean(R.styleable.RatingBar_clickable, true);
        // All attributes must be read before recycle. The TypedArray is not used after this.
        ta.recycle();

        // The stars are added before setStar because setStar finds each star by child index.
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = getStarImageView();
            imageView.setImageDrawable(starEmptyDrawable);
            addView(imageView);
        }
        // starStep为根据需求，初始化的数值
        setStar(starStep);
    }


    private ImageView getStarImageView() {
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                Math.round(starImageSize), Math.round(starImageSize));
        // Every star, the last one included, gets the right-hand margin only.
        params.setMargins(0, 0, Math.round(starPadding), 0);
        imageView.setLayoutParams(params);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }


    /**
     * Only stores the flag. super is not called, so the view's own clickable state is unchanged.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.mClickable = clickable;
    }


    private OnRatingChangeListener onRatingChangeListener;

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    /**
     * The listener is told first, with the value as passed, before any star changes. During
     * construction no listener is set yet.
     */
    public void setStar(float star) {
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(star);
        }
        starStep = star;
        int starI = (int) star;
        try {
            // The values go through decimal strings so the fraction is exact. For 3.7f, BigDecimal
            // gives 0.7, which matches 0.7f exactly. Plain float math gives 0.70000005, which
            // misses the 1e-8 tolerance.
            BigDecimal b1 = new BigDecimal(Float.toString(star));
            BigDecimal b2 = new BigDecimal(Integer.toString(starI));
            float sub = b1.subtract(b2).floatValue();
            // star must lie in 0..starCount. A higher value reaches a missing child, and the
            // exception is only logged, leaving later stars unchanged.
            for (int i = 0; i < starI; i++) {
                ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
            }
            for (int i = starI; i < starCount; i++) {
                ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
            }
            // Only exact tenths pick a partial drawable. A fraction such as 0.25 leaves that star
            // empty.
            if (Math.abs(sub - 0.1f) < 1e-8) {
                ((ImageView) getChildAt(starI)).setImageDrawable(starOneDrawable);
            } else if (Math.abs(sub - 0.2f) < 1e-8) {
                ((ImageView) getChildAt(starI)).setImageDrawable(starTwoDrawable);
            } else if (Math.abs(sub - 0.3f) < 1e-8) {
                ((ImageView) getChildAt(starI)).setImageDrawable(starThreeDrawable);
            } else if (Math.abs(sub - 0.4f) < 1e-8) {
                ((ImageView) getChildAt(starI)).setImageDrawable(starFourDrawable);
            } else if (Math.abs(sub - 0.5f) < 1e-8) {
                ((ImageView) getChildAt(starI)).setImageDrawable(starHalfDrawable);
            } else if (Math.abs(sub - 0.6f) < 1e-8) {
                ((ImageView) getChildAt(starI)).setImageDrawable(starSixDrawable);
            } else if (Math.abs(sub - 0.7f) < 1e-8) {
                ((ImageView) getChildAt(starI)).setImageDrawable(starServenDrawable);
            } else if (Math.abs(sub - 0.8f) < 1e-8) {
                ((ImageView) getChildAt(starI)).setImageDrawable(starEightDrawable);
            } else if (Math.abs(sub - 0.9f) < 1e-8) {
                ((ImageView) getChildAt(starI)).setImageDrawable(starNineDrawable);
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#setStar:" + "occurred exception");
        }

    }


    /**
     * None of these setters redraws. New drawables show at the next setStar call.
     */
    public void setStarEightDrawable(Drawable starEightDrawable) {
        this.starEightDrawable = starEightDrawable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarFourDrawable(Drawable starFourDrawable) {
        this.starFourDrawable = starFourDrawable;
    }

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    /**
     * Takes effect only for star views created afterwards. The existing stars keep their size.
     */
    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStarNineDrawable(Drawable starNineDrawable) {
        this.starNineDrawable = starNineDrawable;
    }

    public void setStarOneDrawable(Drawable starOneDrawable) {
        this.starOneDrawable = starOneDrawable;
    }

    public void setStarServenDrawable(Drawable starServenDrawable) {
        this.starServenDrawable = starServenDrawable;
    }

    public void setStarSixDrawable(Drawable starSixDrawable) {
        this.starSixDrawable = starSixDrawable;
    }

    public void setStarThreeDrawable(Drawable starThreeDrawable) {
        this.starThreeDrawable = starThreeDrawable;
    }

    public void setStarTwoDrawable(Drawable starTwoDrawable) {
        this.starTwoDrawable = starTwoDrawable;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }
}
