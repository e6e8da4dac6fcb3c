package com.mivaro.mobile.yunxin.ui.view.record;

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

/**
 * function : 两边线条波形试图
 */
public class RecognizeLineWaveVoiceView extends View {


    private static final int MIN_WAVE_H = 8;
    private static final int MESSAGE_VOICE_START = 0x0;
    private static final int MESSAGE_VOICE_STOP = 0x1;
    private float lineWidth = 4;
    private float lineSpace = 4;
    private int mLineMaxSize;

    private LinkedList<Integer> mVolumeList = new LinkedList<>();
    private Paint paint;
    private RectF rectRight = new RectF();
    private RectF rectLeft = new RectF();

    private int[] shaderColor = {
            Color.parseColor("#FF8F00"),
            Color.parseColor("#FF5500")
    };

    /**
     * START only redraws every 100 ms. STOP cancels START and pushes a zero volume every 100 ms so
     * the wave shifts out to silence. STOP keeps re-posting until stopRecognize or detach clears
     * the messages.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MESSAGE_VOICE_START) {
                postInvalidate();
                mHandler.sendEmptyMessageDelayed(MESSAGE_VOICE_START, 100);
            } else {
                mHandler.removeMessages(MESSAGE_VOICE_START);
                updateVolumeList(0);
                postInvalidate();
                mHandler.sendEmptyMessageDelayed(MESSAGE_VOICE_STOP, 100);
            }
            return false;
        }
    });

    public RecognizeLineWaveVoiceView(Context context) {
        this(context, null);
    }

    public RecognizeLineWaveVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecognizeLineWaveVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
    }

    /**
     * This returns a half height. Indexes outside the list give MIN_WAVE_H. Volume 30 reaches the
     * full half height, and larger volumes exceed it. For example, height 100 and volume 15 give 8
     * + 0.5 * 42 = 29.
     */
    private float calculate(int maxHeight,int index){
        final int count = mVolumeList.size();
        if(index < 0 || index >= count) return MIN_WAVE_H;
        float maxWaveH = maxHeight / 2 - MIN_WAVE_H;
        float rate = mVolumeList.get(index) / 30.0f;
        return MIN_WAVE_H + rate * maxWaveH;
    }

    private LinearGradient getLinearGradient() {
        return new LinearGradient(rectLeft.left, rectLeft.top, rectLeft.left, rectLeft.bottom, shaderColor, null, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This is (bars per width at an 8 px pitch - 1) * 2, so 400 px gives 98. It also caps the
        // list length in startRecordVoice.
        mLineMaxSize = (int) ((getMeasuredWidth() / (lineSpace + lineWidth) - 1) * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // The origin is moved to the view centre, so all the rects below are relative to the
        // centre.
        canvas.translate(getWidth()/2,height/2);

        // Index 0 is the single centre bar, spanning -2 to 2 horizontally.
        float itemHeight = calculate(height,0);
        float itemWidth = lineWidth / 2;
        rectLeft.left = -itemWidth;
        rectLeft.top = -itemHeight;
        rectLeft.right = itemWidth;
        rectLeft.bottom = itemHeight;
        paint.setShader(getLinearGradient());
        canvas.drawRoundRect(rectLeft, 6, 6, paint);
        for (int i = 0; i < mLineMaxSize; i++) {
            // Pair i uses sample i + 1. The right bar spans 6 + 8i to 10 + 8i, and the left bar
            // mirrors it, leaving 4 px beside the centre bar.
            itemHeight = calculate(height,i + 1);
            float currentItemWidth = itemWidth + lineWidth + lineSpace + i * (lineWidth + lineSpace);
            rectRight.left = lineSpace + i * (lineWidth + lineSpace) + itemWidth;
            rectRight.top = -itemHeight;
            rectRight.right = rectRight.left + lineWidth;
            rectRight.bottom = itemHeight;

            rectLeft.left = -currentItemWidth;
            rectLeft.right = -currentItemWidth + lineWidth;
            rectLeft.top = -itemHeight;
            rectLeft.bottom = itemHeight;

            paint.setShader(getLinearGradient());
            //圆角绘图
            canvas.drawRoundRect(rectRight, 6, 6, paint);
            canvas.drawRoundRect(rectLeft, 6, 6, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This drops pending START/STOP messages so neither loop keeps posting after detach.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void updateVolumeList(int volume) {
        mVolumeList.add(0, volume);
        // The redraw loop is started only when the list goes from empty to one entry, that is, on
        // the first sample after a clear.
        if(mVolumeList.size() == 1){
            mHandler.sendEmptyMessage(MESSAGE_VOICE_START);
        }
    }

    public void startRecognize() {
        mVolumeList.clear();
        postInvalidate();
    }

    public void startRecordVoice(int volume) {
        final int size = mVolumeList.size();
        // Trimming keeps the list at most mLineMaxSize. The size > 0 check avoids removeLast on an
        // empty list, which throws when mLineMaxSize is still 0 before measure.
        if(size > 0 && size >= mLineMaxSize){
            mVolumeList.removeLast();
        }
        updateVolumeList(volume);
    }

    public void stopRecognize() {
        mVolumeList.clear();
        // This cancels both the START and STOP loops. The redraw is posted only when the view is
        // visible.
        mHandler.removeCallbacksAndMessages(null);
        if(getVisibility() == VISIBLE) {
            postInvalidate();
        }
    }

    public void stopRecordVoice() {
        // This starts the STOP loop. The START loop is cancelled inside the handler.
        mHandler.sendEmptyMessage(MESSAGE_VOICE_STOP);
    }
}
