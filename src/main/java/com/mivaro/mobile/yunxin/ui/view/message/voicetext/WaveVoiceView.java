package com.mivaro.mobile.yunxin.ui.view.message.voicetext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

public class WaveVoiceView extends View {

    /** 最小高度 */
    private final static int MIN_WAVE_H = 8;

    /** 波纹个数 */
    private int mLineMaxSize;

    /** 画笔 */
    private Paint paint;

    /** 线的宽度 */
    private float lineWidth = 4;

    /** 间距 */
    private float lineSpace = 4;

    /** 储存音量结果 */
    private LinkedList<Integer> mVolumeList = new LinkedList<>();

    private RectF rectRight = new RectF();
    private RectF rectLeft = new RectF();

    /**
     * 渐变色
     */
    private int[] shaderColor = {Color.parseColor("#FFE4A7"), Color.parseColor("#FF9900"), Color.parseColor("#FFE4A7")};

    private static  final int MESSAGE_VOICE_START = 0;
    private static  final int MESSAGE_VOICE_STOP = 1;
    private static  final int MESSAGE_VOICE_START_RECORD = 3;

    /**
     * Three loops: START redraws every 100 ms, START_RECORD pushes a random volume every 50 ms,
     * and STOP cancels the redraw loop, pushes a silent bar and redraws once.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_VOICE_START:
                    // 刷新线条
                    postInvalidate();
                    mHandler.sendEmptyMessageDelayed(MESSAGE_VOICE_START, 100);
                    break;

                case MESSAGE_VOICE_START_RECORD:
                    // Values are 0 to 4, while calculate divides by 5, so a bar never reaches full
                    // height. With a 40 px height, volume 4 gives 4/5*12+8 = 17.6.
                    int volume = (int) (Math.random() * 5);
                    // 以随机音量刷新波形
                    startRecordVoice(volume);
                    mHandler.sendEmptyMessageDelayed(MESSAGE_VOICE_START_RECORD, 50);
                    break;

                case MESSAGE_VOICE_STOP:
                default:
                    mHandler.removeMessages(MESSAGE_VOICE_START);
                    updateVolumeList(0);
                    postInvalidate();
                    break;
            }
            return false;
        }
    });

    public WaveVoiceView(Context context) {
        this(context, null, 0);
    }

    public WaveVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);

    }

    /**
     * 修改音量集合
     */
    private void updateVolumeList(int volume) {
        // The newest volume goes to index 0, which is the centre bar, so the wave moves outward.
        mVolumeList.add(0, volume);
        // 保证每次只有一个任务执行
        if (mVolumeList.size() == 1) mHandler.sendEmptyMessage(MESSAGE_VOICE_START);
    }

    /**
     * 获取LinearGradient
     */
    private LinearGradient getLinearGradient() {
        return new LinearGradient(rectLeft.left, rectLeft.top, rectLeft.left, rectLeft.bottom, shaderColor, null, Shader.TileMode.CLAMP);
    }

    /**
     * 根据音量刷新界面
     */
    public void startRecordVoice(int volume) {
        // 控制数量个数
        if (mVolumeList.size() >= mLineMaxSize) {
            mVolumeList.removeLast();
        }

        updateVolumeList(volume);
    }

    /**
     * 开始波形动画
     */
    public void startVoice() {
        // 显示
        setVisibility(VISIBLE);
        // 清理集合
        mVolumeList.clear();
        // 刷新画面
        postInvalidate();
        mHandler.sendEmptyMessage(MESSAGE_VOICE_START_RECORD);
    }

    /**
     * 结束波形动画
     */
    public void stopVoice() {
        // 隐藏
        setVisibility(INVISIBLE);

        // removeCallbacksAndMessages(null) below cancels this message along with both repeating
        // loops.
        mHandler.sendEmptyMessage(MESSAGE_VOICE_STOP);

        // 清理集合
        mVolumeList.clear();
        mHandler.removeCallbacksAndMessages(null);

        // 刷新画面
        if (getVisibility() == VISIBLE) {
            postInvalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting loops once the view leaves the window.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 设置最大线数量
        mLineMaxSize = (int) ((getMeasuredWidth() / (lineWidth + lineSpace) - 1) * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();

        // 偏移画布到屏幕中心
        canvas.translate(getWidth() / 2, height / 2);

        // 获取中间y坐标的高度
        float minY = calculate(height, 0);
        // The centre bar is lineWidth wide, centred on x = 0, and uses list index 0.
        float x = -(lineWidth / 2);
        float y = minY;

        rectLeft.left = x;
        rectLeft.top = -y;
        rectLeft.right = -x;
        rectLeft.bottom = y;

        // The gradient runs from the bar's top to its bottom, so each bar is orange in the middle
        // and pale at both ends.
        paint.setShader(getLinearGradient());

        // 开始绘制长方形--中间
        canvas.drawRoundRect(rectLeft, 6, 6, paint);

        // 开始绘制两边柱子
        for (int i = 0; i < mLineMaxSize; i++) {
            float height1 = calculate(height, i + 1);
            // Bar 0 spans 6 to 10, leaving a 4 px gap after the centre bar at -2 to 2. Each later
            // bar moves 8 px outward.
            x = (lineWidth + lineSpace) * i + lineSpace + lineWidth / 2;
            float right = x + lineWidth;

            rectRight.left = x;
            rectRight.top = -height1;
            rectRight.right = right;
            rectRight.bottom = height1;

            rectLeft.left = -right;
            rectLeft.right = -x;
            rectLeft.top = -height1;
            rectLeft.bottom = height1;

            paint.setShader(getLinearGradient());

            // 开始绘制长方形
            canvas.drawRoundRect(rectRight, 6, 6, paint);

            // 开始绘制长方形--
            canvas.drawRoundRect(rectLeft, 6, 6, paint);
        }

    }

    /**
     * 计算每个长方形高度
     */
    private float calculate(int height, int position) {
        int size = mVolumeList.size();

        float value = MIN_WAVE_H;
        // Positions beyond the list get MIN_WAVE_H, so an empty list draws flat bars 16 px tall.
        if (position >= 0 && position < size) {
            // height/2 uses integer division before MIN_WAVE_H is subtracted.
            float maxHeight = height / 2 - MIN_WAVE_H;

            value = mVolumeList.get(position) / 5f * maxHeight + MIN_WAVE_H;
        }
        return value;
    }
}
