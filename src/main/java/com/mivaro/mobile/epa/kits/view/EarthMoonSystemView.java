package com.mivaro.mobile.epa.kits.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.mivaro.mobile.epa.kits.R;

/**
 * A ring of maxSplitNumber arc segments drawn around a thinner orbit arc. A filled circle on the
 * orbit marks where the progress ends.
 */
public class EarthMoonSystemView extends View {

    private static final int DEFAULT_PROGRESS_BG_COLOR = 0xfffed066;
    private static final int DEFAULT_BG_COLOR = 0xff5dcbf0;
    /**
     * Progress is on a 0 to 100 scale. onDraw maps it to a count of highlighted segments.
     */
    private static final int MAX_PROGRESS = 100;
    private static final int ANGLE_ZERO = 0;
    private static final int ANGLE_NINETY = 90;
    private static final int ANGLE_SEMICIRCLE = 180;
    private static final int ANGLE_TWO_HUNDRED_AND_SEVENTY = 270;
    private static final int ANGLE_CIRCLE = 360;
    private static final String TAG = "EarthMoonSystemView";
    private Paint orbitPaint;
    /**
     * 地表画笔
     */
    private Paint earthPaint;
    /**
     * 月亮画笔
     */
    private Paint moonPaint;
    /**
     * 地表圆半径
     */
    private float earthRadius;
    /**
     * 轨道圆半径
     */
    private float orbitRadius;
    /**
     * 月亮半径
     */
    private float moonRadius;

    /**
     * 地表圆环宽度
     */
    private float earthSurfaceThickness;

    /**
     * 轨道圆环宽度
     */
    private float orbitThickness;
    /**
     * 整个布局宽度
     */
    private int viewWidth;
    /**
     * 整个布局高度
     */
    private int viewHeight;
    /**
     * 圆心
     */
    private float centerX;
    private float centerY;
    /**
     * 地表圆环外接矩形
     */
    private RectF earthOval;

    /**
     * 轨道圆环外接矩形
     */
    private RectF orbitOval;

    /**
     * 月亮起始角度
     */
    private float startAngle;
    /**
     * 月亮结束角度
     */
    private float endAngle;
    /**
     * 地表圆环颜色
     */
    private int earthSurfaceBgColor;
    /**
     * 地表圆环进度颜色
     */
    private int earthSurfaceProgressBgColor;
    /**
     * 轨道背景颜色
     */
    private int orbitBgColor;
    /**
     * 轨道进度条背景颜色
     */
    private int orbitProgressBgColor;
    /**
     * 月亮背景颜色
     */
    private int moonBgColor;
    /**
     * 最大角度
     */
    private int maxAngle;
    /**
     * 最大划分份数
     */
    private int maxSplitNumber;
    /**
     * Stays 0 until setMaxProgress is called. Until then, setCurrentProgress and setProgress cap
     * every value at 0.
     */
    private float maxProgress;
    private int maxProgressPart;
    private float progress = 0;
    private float splitLineAngle;
    private float partitionAngle;
    private boolean isAniming;
    private int animTime;
    private int partAnimTime;
    OnProgressScore onProgressScore;

    /**
     * Runs on a worker thread, which is why it redraws with postInvalidate. Example: maxProgress
     * 80 and 100 segments give maxProgressPart 80 and a step of 0.8. With animTime 2000, each of
     * the 100 steps sleeps round(2000*0.8/80) = 20 ms, about 2000 ms in total.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isAniming = true;
            try {
                progress = 0;
                float plus = maxProgressPart / (float) maxSplitNumber;
                partAnimTime = Math.round(animTime * plus / maxProgress);
                while (plus > 0 && progress < maxProgress) {
                    postInvalidate();
                    Thread.sleep(partAnimTime);
                    progress = progress + plus;
                }
            } catch (Exception e) {

            }
            setCurrentProgress(maxProgress);
            isAniming = false;
        }
    };

    public EarthMoonSystemView(Context context) {
        this(context, null);
    }

    public EarthMoonSystemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EarthMoonSystemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EpaKitEarthMoonSystem);
        // The attributes are diameters, halved here into radii. A value of 0 leaves the radius to
        // be derived in calculate.
        earthRadius = typedArray.getDimensionPixelOffset(R.styleable.EpaKitEarthMoonSystem_epakit_earthDiameter, 0) / 2.f;
        orbitRadius = typedArray.getDimensionPixelOffset(R.styleable.EpaKitEarthMoonSystem_epakit_orbitDiameter, 0) / 2.f;
        moonRadius = typedArray.getDimensionPixelOffset(R.styleable.EpaKitEarthMoonSystem_epakit_moonDiameter, getDpValue(6)) / 2.f;
        earthSurfaceThickness = typedArray.getDimensionPixelOffset(R.styleable.EpaKitEarthMoonSystem_epakit_earthSurfaceThickness, getDpValue(20));
        // This fallback is 2 raw pixels, not dp.
        orbitThickness = typedArray.getDimensionPixelOffset(R.styleable.EpaKitEarthMoonSystem_epakit_orbitThickness, 2);

        earthSurfaceBgColor = typedArray.getColor(R.styleable.EpaKitEarthMoonSystem_epakit_earthSurfaceBgColor, DEFAULT_BG_COLOR);
        earthSurfaceProgressBgColor = typedArray.getColor(R.styleable.EpaKitEarthMoonSystem_epakit_earthSurfaceProgressBgColor, DEFAULT_PROGRESS_BG_COLOR);
        orbitBgColor = typedArray.getColor(R.styleable.EpaKitEarthMoonSystem_epakit_orbitBgColor, DEFAULT_BG_COLOR);
        orbitProgressBgColor = typedArray.getColor(R.styleable.EpaKitEarthMoonSystem_epakit_orbitProgressBgColor, DEFAULT_PROGRESS_BG_COLOR);
        moonBgColor = typedArray.getColor(R.styleable.EpaKitEarthMoonSystem_epakit_moonBgColor, DEFAULT_PROGRESS_BG_COLOR);
        maxAngle = typedArray.getInteger(R.styleable.EpaKitEarthMoonSystem_epakit_maxAngle, ANGLE_CIRCLE);
        maxSplitNumber = typedArray.getInteger(R.styleable.EpaKitEarthMoonSystem_epakit_maxSplitNumber, 100);
        // Degrees of empty gap left between neighbouring segments.
        splitLineAngle = typedArray.getFloat(R.styleable.EpaKitEarthMoonSystem_epakit_splitLineAngle, 0.3f);

        initView();
        typedArray.recycle();
    }

    /**
     * 计算相关数据
     */
    private void calculate() {
        // Fits everything inside the smaller half of the view. Example: a 200x300 view with
        // moonRadius 9 and earthSurfaceThickness 60 gives orbitRadius 91 and earthRadius 22.
        centerX = viewWidth / 2.f;
        centerY = viewHeight / 2.f;
        float height = centerX > centerY ? centerY : centerX;
        if (orbitRadius <= 0 || orbitRadius > height - moonRadius) {
            orbitRadius = height - moonRadius;
        }
        orbitOval = new RectF(centerX - orbitRadius, centerY - orbitRadius, centerX + orbitRadius, centerY + orbitRadius);

        if (earthRadius <= 0 || earthRadius > orbitRadius - moonRadius - earthSurfaceThickness) {
            earthRadius = orbitRadius - moonRadius - earthSurfaceThickness;
        }
        earthOval = new RectF(centerX - earthRadius, centerY - earthRadius, centerX + earthRadius, centerY + earthRadius);
    }

    /**
     * dp转换为px
     *
     * @param dpVal
     * @return
     */
    private int getDpValue(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getContext().getResources().getDisplayMetrics());
    }

    /**
     * 测量高度
     *
     * @param heightMeasureSpec 高度测量规格
     * @return
     */
    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            //具体的值和match_parent

            result = size;
        } else {
            // The cast truncates the sum before doubling. orbitRadius 40.5 plus moonRadius 9 gives
            // 49, so the result is 99. With no orbit diameter set, only the moon size counts here.
            result = (int) (orbitRadius + moonRadius) * 2 + 1;
            if (mode == MeasureSpec.AT_MOST) {
                //wrap_content
                //自己定义测量出的宽高
                //result 最大的width 父布局的
                result = Math.min(result, size);
            }
        }
        return result;
    }

    /**
     * 测量宽度
     *
     * @param widthMeasureSpec 宽度测量规格
     * @return
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            //具体的值和match_parent
            result = size;
        } else {
            result = (int) (orbitRadius + moonRadius) * 2 + 1;
            if (mode == MeasureSpec.AT_MOST) {
                //wrap_content
                //自己定义测量出的宽高
                //result 最大的width 父布局的
                result = Math.min(result, size);
            }
        }
        return result;
    }

    /**
     * 初始化ui
     */
    public void initView() {
        earthPaint = new Paint();
        earthPaint.setColor(earthSurfaceBgColor);
        earthPaint.setStyle(Paint.Style.STROKE);
        earthPaint.setStrokeWidth(earthSurfaceThickness);
        earthPaint.setAntiAlias(true);    //消除锯齿

        orbitPaint = new Paint();
        orbitPaint.setColor(orbitBgColor);
        orbitPaint.setStyle(Paint.Style.STROKE);
        orbitPaint.setStrokeWidth(orbitThickness);
        orbitPaint.setAntiAlias(true);    //消除锯齿

        moonPaint = new Paint();
        moonPaint.setColor(moonBgColor);
        moonPaint.setStyle(Paint.Style.FILL);
        moonPaint.setStrokeWidth(1);
        moonPaint.setAntiAlias(true);
        // This order matters. partitionAngle is derived from maxAngle, so setMaxAngle has to run
        // before setMaxSplitNumber.
        setMaxAngle(maxAngle);
        setMaxSplitNumber(maxSplitNumber);
        partAnimTime = 200;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //起始角度偏转
        int part = Math.round(progress / MAX_PROGRESS * maxSplitNumber);
        float angle = startAngle;
        for (int i = 0; i < maxSplitNumber; i++) {
            earthPaint.setColor(earthSurfaceBgColor);
            if (i < part) {
                earthPaint.setColor(earthSurfaceProgressBgColor);
            }
            canvas.drawArc(earthOval, angle, partitionAngle, false, earthPaint);
            angle = angle + partitionAngle + splitLineAngle;
        }
        float fillingAngle = 0.f;
        if (part <= 0) {
            orbitPaint.setColor(orbitBgColor);
            canvas.drawArc(orbitOval, startAngle, maxAngle, false, orbitPaint);
        } else if (part >= maxSplitNumber) {
            fillingAngle = maxAngle;
            orbitPaint.setColor(orbitProgressBgColor);
            canvas.drawArc(orbitOval, startAngle, maxAngle, false, orbitPaint);
        } else {
            // The fill stops at the end of the last highlighted segment, without the gap after it.
            // With 360 degrees, 100 segments and a 0.3 degree gap, each segment is 3.303 degrees,
            // so 45 parts fill 3.603*45-0.3 = 161.835 degrees.
            fillingAngle = (partitionAngle + splitLineAngle) * part - splitLineAngle;
            orbitPaint.setColor(orbitProgressBgColor);
            canvas.drawArc(orbitOval, startAngle, fillingAngle, false, orbitPaint);
            orbitPaint.setColor(orbitBgColor);
            canvas.drawArc(orbitOval, startAngle + fillingAngle, maxAngle - fillingAngle, false, orbitPaint);
        }
        // Every branch below yields the same point: centerX+cos(angle)*orbitRadius,
        // centerY+sin(angle)*orbitRadius, in Canvas degrees that run clockwise from 3 o'clock. The
        // split only keeps the trigonometric argument in a positive range.
        angle = startAngle + fillingAngle;
        float moonCenterX = 0f;
        float moonCenterY = 0f;
        if (angle <= ANGLE_ZERO && angle > -ANGLE_NINETY) {
            double pi = Math.PI * ((0 - angle) / (float) ANGLE_SEMICIRCLE);
            moonCenterX = centerX + (float) (Math.cos(pi) * orbitRadius);
            moonCenterY = centerY - (float) (Math.sin(pi) * orbitRadius);
        } else if (angle <= -ANGLE_NINETY && angle > -ANGLE_SEMICIRCLE) {
            float angle2 = angle + ANGLE_SEMICIRCLE;
            double pi = Math.PI * (angle2 / (float) ANGLE_SEMICIRCLE);
            moonCenterX = centerX - (float) (Math.cos(pi) * orbitRadius);
            moonCenterY = centerY - (float) (Math.sin(pi) * orbitRadius);
        } else if (angle <= -ANGLE_SEMICIRCLE && angle > -ANGLE_TWO_HUNDRED_AND_SEVENTY) {
            float angle3 = -ANGLE_SEMICIRCLE - angle;
            double pi = Math.PI * (angle3 / (float) ANGLE_SEMICIRCLE);
            moonCenterX = centerX - (float) (Math.cos(pi) * orbitRadius);
            moonCenterY = centerY + (float) (Math.sin(pi) * orbitRadius);
        } else {
            float angle4 = 0;
            if (angle > 0) {
                angle4 = angle;
            } else {
                angle4 = angle + ANGLE_CIRCLE;
            }
            double pi = Math.PI * (angle4 / (float) ANGLE_SEMICIRCLE);
            moonCenterX = centerX + (float) (Math.cos(pi) * orbitRadius);
            moonCenterY = centerY + (float) (Math.sin(pi) * orbitRadius);
        }
        canvas.drawCircle(moonCenterX, moonCenterY, moonRadius, moonPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        //尺寸尚未确定时计算
        if (viewWidth == 0 || viewHeight == 0) {
            //获取矩形的宽高
            viewWidth = getLayoutParams().width;
            viewHeight = getLayoutParams().height;
            //如果进度条的宽高是wrap_content或者match_parent模式 则宽度为测量的宽度
            if (viewWidth == LayoutParams.MATCH_PARENT || viewWidth == LayoutParams.WRAP_CONTENT) {
                viewWidth = getMeasuredWidth();
            }
            if (viewHeight == LayoutParams.MATCH_PARENT || viewHeight == LayoutParams.WRAP_CONTENT) {
                viewHeight = getMeasuredHeight();
            }
            //计算相关数据
            calculate();
        }
    }

    /**
     * 设置进度(无动画)
     *
     * @param progress
     */
    public synchronized void setCurrentProgress(float progress) {
        // Ignored while the animation thread is running.
        if (isAniming) {
            return;
        }
        if (progress > maxProgress) {
            this.progress = maxProgress;
        } else {
            this.progress = progress;
        }
        postInvalidate();
    }

    /**
     * 设置最大角度
     *
     * @param maxAngle
     */
    public void setMaxAngle(int maxAngle) {
        if (maxAngle < 0 || maxAngle > ANGLE_CIRCLE) {
            this.maxAngle = ANGLE_CIRCLE;
        } else {
            this.maxAngle = maxAngle;
        }
        float differenceValue = maxAngle / 2.f;
        // The arc is centred on the top (-90 degrees), which leaves the unused part centred at the
        // bottom. maxAngle 270 gives startAngle -225 and endAngle 45.
        startAngle = -ANGLE_NINETY - differenceValue;
        endAngle = differenceValue - ANGLE_NINETY;
    }

    /**
     * 设置最大进度
     *
     * @param maxProgress
     */
    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        // The segment count reached at maxProgress, based on the current maxSplitNumber. 80 with
        // 100 segments gives 80.
        maxProgressPart = Math.round(maxProgress / MAX_PROGRESS * maxSplitNumber);
    }

    /**
     * 设置最大分割数
     *
     * @param maxSplitNumber
     */
    public void setMaxSplitNumber(int maxSplitNumber) {
        this.maxSplitNumber = maxSplitNumber;
        // n segments have n-1 gaps between them, so 100 segments with 0.3 degree gaps over 360
        // degrees leave 3.303 degrees per segment.
        float totalSplitAngle = maxSplitNumber - 1;
        partitionAngle = (maxAngle - totalSplitAngle * splitLineAngle) / maxSplitNumber;
    }

    public void setPartAnimTime(int partAnimTime) {
        this.partAnimTime = partAnimTime;
    }

    public synchronized void setProgress(float progress, OnProgressScore onProgressScore) {
        // Ignored while animating. Otherwise it uses the same upper cap as setCurrentProgress.
        if (isAniming) {
            return;
        }
        this.onProgressScore = onProgressScore;
        if (progress > maxProgress) {
            this.progress = maxProgress;
        } else {
            this.progress = progress;
        }
        postInvalidate();
    }

    public synchronized void starAnim(int animTime) {
        if (isAniming) {
            return;
        }
        this.animTime = animTime;
        // If the total time is shorter than one step (200 ms by default from initView), this jumps
        // straight to maxProgress without animating.
        if (animTime < partAnimTime) {
            setCurrentProgress(maxProgress);
            return;
        }
        if (runnable != null) {
            try {
                Thread thread = new Thread(runnable);
                thread.start();
            } catch (Exception e) {

            }
        }
    }


    public interface OnProgressScore {
        void setProgressScore(float progressScore);
    }

}
