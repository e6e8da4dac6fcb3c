package com.mivaro.mobile.yunxin.ui.view.record;

import android.app.Activity;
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

import com.mivaro.mobile.yunxin.ui.helper.media.VoiceRecorder;
import com.mivaro.mobile.yunxin.ui.utils.YXSystemUIUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * function : 两边线条波形试图
 */
public class LineWaveVoiceView extends View {

    private static final String TAG = LineWaveVoiceView.class.getSimpleName();

    private static final int UPDATE_INTERVAL_TIME = 50;
    private float lineWidth = 4;
    private float lineSpace = 4;
    private int textWidth = 248;
    private int MIN_WAVE_H = 4;
    private int mLineMaxSize;

    private LinkedList<Integer> mLineList = new LinkedList<>();
    private Paint paint;
    private RectF rectRight = new RectF();
    private RectF rectLeft = new RectF();
    private VoiceRecorder mRecorder;

    private int[] shaderColor = {
            Color.parseColor("#FFDF01"),
            Color.parseColor("#FFF7C3"),
            Color.parseColor("#FFDF01")
    };

    /**
     * Each tick samples the recorder, redraws, then re-posts itself every 50 ms. The loop runs
     * until stopRecord removes message 0.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            refreshElement();
            postInvalidate();
            mHandler.sendEmptyMessageDelayed(0, UPDATE_INTERVAL_TIME);
            return false;
        }
    });

    public LineWaveVoiceView(Context context) {
        this(context, null, 0);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        // This cast requires the context to be an Activity. The count is the bars that fit in the
        // screen width minus the centre gap, at an 8 px pitch, doubled. For example, width 1080
        // gives (1080 - 248) / 8 * 2 = 208.
        mLineMaxSize = (int) ((YXSystemUIUtils.getRealWidth((Activity) context) - textWidth) / (lineWidth + lineSpace) * 2);
        // If the screen is no wider than textWidth, the count would be zero or negative, so it
        // falls back to 60.
        if (mLineMaxSize <= 0) mLineMaxSize = 60;
        resetList(mLineList);
    }

    private LinearGradient getLinearGradient() {
        return new LinearGradient(rectLeft.left, rectLeft.top, rectLeft.left, rectLeft.bottom, shaderColor, null, Shader.TileMode.CLAMP);
    }

    // 利用Handler更新UI
    private synchronized void refreshElement() {
        if (mRecorder != null) {
            float maxAmplitude =  mRecorder.getMaxAmplitude();
            // Heights are in lineWidth units (onDraw multiplies by lineWidth). An amplitude of 0.5
            // gives 4 + 90 = 94.
            int lineHeight = MIN_WAVE_H + Math.round(maxAmplitude * 180);
            // Pushing to the front and dropping the last keeps the list at exactly mLineMaxSize
            // entries. The newest sample is drawn nearest the centre.
            mLineList.add(0, lineHeight);
            mLineList.removeLast();
        }
    }

    private void resetList(List l) {
        l.clear();
        // 初始化List
        for (int i = 0; i < mLineMaxSize; i++)
            l.add(MIN_WAVE_H);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);

        for (int i = 0; i < mLineMaxSize; i++) {
            // textWidth / 2 is integer division (124). The right bar i spans centerX + 128 + 8i to
            // +132 + 8i, and the left bar mirrors it on the other side of the gap.
            rectRight.left = centerX + textWidth / 2 + (lineSpace + lineSpace * (2 * i));
            // The bar's half height is value * lineWidth / 2, so the baseline value 4 draws an 8
            // px bar.
            rectRight.top = centerY - mLineList.get(i) * lineWidth / 2;
            rectRight.right = rectRight.left + lineWidth;
            rectRight.bottom = centerY + mLineList.get(i) * lineWidth / 2;

            rectLeft.left = centerX - (2 * lineSpace + (2 * i * lineSpace + textWidth / 2));
            rectLeft.top = centerY - mLineList.get(i) * lineWidth / 2;
            rectLeft.right = rectLeft.left + lineWidth;
            rectLeft.bottom = centerY + mLineList.get(i) * lineWidth / 2;

            // The gradient follows the left bar's vertical extent. The right bar has the same top
            // and bottom, so both bars get the same shading.
            paint.setShader(getLinearGradient());
            //圆角绘图
            canvas.drawRoundRect(rectRight, 6, 6, paint);
            canvas.drawRoundRect(rectLeft, 6, 6, paint);
        }
    }


    public synchronized void startRecord(VoiceRecorder recorder) {
        mRecorder = recorder;
        mHandler.sendEmptyMessage(0);
    }

    public synchronized void stopRecord() {
        // This resets the bars to the baseline height. mRecorder is kept, but no sampling happens
        // once message 0 is removed.
        resetList(mLineList);
        mHandler.removeMessages(0);
        postInvalidate();
    }
}
