package com.mivaro.mobile.yunxin.ui.view.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;

/**
 * Full-screen overlay: a dimmed background with two bitmaps stacked below each other and centred
 * horizontally. Touching anywhere dismisses it.
 */
public class NaviGuideView extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final int NAVI_GUIDE_TIP_BITMAP_OFFSET = 30;
    private static final int NAVI_GUIDE_IMG_BITMAP_OFFSET = 60;
    private float usedHeight = 0f;
    private Context mContext;
    private int offsetWidth = 0;

    public NaviGuideView(Context context) {
        this(context, null);

        setClickable(true);
        mContext = context;

    }

    public NaviGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setClickable(true);

        mContext = context;

    }

    private void drawBackground(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#BB000000"));
    }

    private void drawNaviMessage(Canvas canvas, int widthOffset) {
        float topOffset = DimenUtils.dip2px(mContext, 66);
        Bitmap bitmap = getBitmap(R.drawable.navi_guide_img, widthOffset);
        float bitmapHeight = bitmap.getHeight();
        float bitmapWidth = bitmap.getWidth();


        canvas.drawBitmap(bitmap,
                (getWidth() - bitmapWidth) / 2, usedHeight + topOffset, mPaint);
        // Moves the running y position past this image so the next drawing starts below it.
        usedHeight += (bitmapHeight + topOffset);


    }

    private void drawNaviTip(Canvas canvas, int widthOffset) {
        float topOffset = DimenUtils.dip2px(mContext, 5);

        Bitmap bitmap = getBitmap(R.drawable.navi_guide_tip, widthOffset);
        float bitmapHeight = bitmap.getHeight();
        float bitmapWidth = bitmap.getWidth();
        canvas.drawBitmap(bitmap,
                (getWidth() - bitmapWidth) / 2, usedHeight + topOffset, mPaint);
        usedHeight += (bitmapHeight + topOffset);
    }

    /**
     * The first decode reads only the size into outWidth. Setting inDensity to that width and
     * inTargetDensity to the requested width makes the decoder scale by reqsetWidth / outWidth,
     * keeping the aspect ratio. For example, 600 px wide and 480 requested scales both sides by
     * 0.8.
     */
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
        // Reset on every draw because the helpers add to usedHeight; without it each redraw would
        // push the images further down.
        usedHeight = 0f;
        // Leaves 60dp on each side. At density 3 on a 1080 px wide view, 1080 - 2*180 = 720 px;
        // the tip is then 720 - 90 = 630 px.
        offsetWidth = getWidth() - DimenUtils.dip2px(mContext, NAVI_GUIDE_IMG_BITMAP_OFFSET) * 2;

        drawBackground(canvas);

        drawNaviMessage(canvas, offsetWidth);
        drawNaviTip(canvas, offsetWidth - DimenUtils.dip2px(mContext, NAVI_GUIDE_TIP_BITMAP_OFFSET));

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.GONE);
                }
            }, 100);

            YunxinPreferenceUtil.saveShowNaviGuideView(mContext, true);
        }

        return true;
    }
}
