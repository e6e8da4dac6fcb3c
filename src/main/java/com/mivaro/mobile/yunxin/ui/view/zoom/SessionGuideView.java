package com.mivaro.mobile.yunxin.ui.view.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;

/**
 * Full-screen overlay: a dim layer with a rounded transparent hole near the top, then a hand
 * image, a wrapped hint and a button, each stacked below the last.
 */
public class SessionGuideView extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final int FINGER_BITMAP_WIDTH_SIZE = 10;
    private static final int BUTTON_BITMAP_WIDTH_SIZE = 50;
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private float usedHeight = 0f;
    private Context mContext;

    public SessionGuideView(Context context) {
        this(context, null);
        setClickable(true);
        mContext = context;
    }

    public SessionGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setClickable(true);

        mContext = context;

    }

    private void drawBitmap(Canvas canvas, int reqsetWidth) {
        float topOffset = DimenUtils.dip2px(mContext, 5);
        Bitmap bitmap = getBitmap(R.drawable.shou, DimenUtils.dip2px(mContext, reqsetWidth));
        float bitmapHeight = bitmap.getHeight();
        float bitmapWidth = bitmap.getWidth();
        canvas.drawBitmap(bitmap,
                (getWidth() - bitmapWidth) / 2, usedHeight + topOffset, mPaint);
        usedHeight += (bitmapHeight + topOffset);
    }

    private void drawButton(Canvas canvas, int reqsetWidth) {
        float topOffset = DimenUtils.dip2px(mContext, 20);
        Bitmap bitmap = getBitmap(R.drawable.bt, DimenUtils.dip2px(mContext, reqsetWidth));
        float bitmapHeight = bitmap.getHeight();
        float bitmapWidth = bitmap.getWidth();
        canvas.drawBitmap(bitmap,
                (getWidth() - bitmapWidth) / 2, usedHeight + topOffset, mPaint);

        float textMarginTop = DimenUtils.dip2px(mContext, 5);
        textPaint.setColor(0xffffffff);
        float textSize = DimenUtils.dip2px(mContext, 17);
        textPaint.setTextSize(textSize);

        StaticLayout layout = new StaticLayout("我知道了", textPaint,
                DimenUtils.dip2px(mContext, 160),
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);

        int widthOfLayout = layout.getWidth();
        float topMargin = usedHeight + bitmapHeight / 2 + textMarginTop;
        // Centres the 160dp text block horizontally. Its top sits half the button height plus 5dp
        // below usedHeight, while the button's top is 20dp below usedHeight.
        float leftMargin = (getWidth() - widthOfLayout) / 2;

        canvas.translate(leftMargin, topMargin);
        layout.draw(canvas);
        // Undoes the translate so later draws on this canvas are not shifted.
        canvas.translate(-leftMargin, -topMargin);
    }

    private void drawGuideTips(Canvas canvas) {
        float topOffset = DimenUtils.dip2px(mContext, 30);
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(DimenUtils.dip2px(mContext, 16));

        // Wraps at 160dp and is centred. usedHeight grows by the wrapped height plus the 30dp gap.
        StaticLayout layout = new StaticLayout("双击消息中心，可快速消除未读消息哦！~", textPaint,
                DimenUtils.dip2px(mContext, 160),
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);

        int widthOfLayout = layout.getWidth();
        int heightOfLayout = layout.getHeight();
        float leftMargin = (getWidth() - widthOfLayout) / 2;

        canvas.translate(leftMargin, usedHeight + topOffset);
        layout.draw(canvas);
        canvas.translate(-leftMargin, -(usedHeight + topOffset));
        usedHeight += (heightOfLayout + topOffset);


    }


    private void drawSpace(Canvas canvas) {
        float rectHeight = DimenUtils.dip2px(mContext, 40);
        float rectWidth = DimenUtils.dip2px(mContext, 160);
        float rectTop = DimenUtils.dip2px(mContext, 5);

        float rx = DimenUtils.dip2px(mContext, 10),ry = rx;
        // The offscreen layer makes CLEAR erase only the dim colour drawn into it, so the hole
        // shows what lies behind this view. Restoring composites the layer back.
        int mTransparentBackgroundSC = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        //画背景
        canvas.drawColor(Color.parseColor("#BB000000"));
        //清除矩形区域
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        //画一个圆角矩形
        canvas.drawRoundRect(new RectF((getWidth() - rectWidth) / 2, rectTop, (getWidth() + rectWidth) / 2, rectHeight), rx, ry, mPaint);
        // mPaint is also used for the bitmaps; leaving CLEAR set would erase them instead of
        // drawing them.
        mPaint.setXfermode(null);
        canvas.restoreToCount(mTransparentBackgroundSC);

        usedHeight += (rectTop + rectHeight);
    }


    private Bitmap getBitmap(int resourceId, int reqsetWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resourceId, options);
        options.inJustDecodeBounds = false;

        // 通过密度比例把图片宽度缩放到请求的宽度
        options.inDensity = options.outWidth;
        options.inTargetDensity = reqsetWidth;

        return BitmapFactory.decodeResource(getResources(), resourceId, options);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        usedHeight = 0f;
        // Must come first: the dim layer is composited over anything drawn before it. Each later
        // step places itself below the previous one through usedHeight.
        drawSpace(canvas);
        drawBitmap(canvas, FINGER_BITMAP_WIDTH_SIZE);
        drawGuideTips(canvas);
        drawButton(canvas, BUTTON_BITMAP_WIDTH_SIZE);

    }

    /**
     * Consumes every event so touches never pass through. Each ACTION_UP hides the view 100 ms
     * later and saves the shown flag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.GONE);
                }
            }, 100);

            YunxinPreferenceUtil.saveShowSessionGuideView(mContext, true);
        }

        return true;
    }
}
