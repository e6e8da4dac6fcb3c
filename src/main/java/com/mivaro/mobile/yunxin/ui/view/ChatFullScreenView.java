package com.mivaro.mobile.yunxin.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.utils.YXSystemUIUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;

public class ChatFullScreenView extends RelativeLayout {

    private int mStatusHeight;//状态栏高度
    private int mTitleHeight;
    private boolean mSupper;//是否是超级客服页面

    public ChatFullScreenView(Context context) {
        this(context, null);
    }

    public ChatFullScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A layout skips onDraw unless this flag is cleared. Without it neither background would
        // appear.
        setWillNotDraw(false);
        mStatusHeight = YXSystemUIUtils.getStatusBarHeight(getContext());
        // The title bar height is a fixed 44dp. It is used only for the super background.
        mTitleHeight = DimenUtils.dip2px(getContext(), 44);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSupper) {
            drawSupperBackground(canvas);
        } else {
            drawCommonBackground(canvas);
        }
    }

    /**
     * 绘制普通客服背景
     */
    private void drawCommonBackground(Canvas canvas) {
        // With no status bar height nothing is drawn.
        if (mStatusHeight == 0) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        Rect rect = new Rect(0, 0, getWidth(), mStatusHeight);
        canvas.drawRect(rect, paint);
    }

    /**
     * 绘制超级客服背景
     */
    private void drawSupperBackground(Canvas canvas) {
        // The bitmap is decoded on every draw and stretched to the full width and to status bar
        // plus title height.
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.bg_super_title);
        Rect rect = new Rect(0, 0, getWidth(), mStatusHeight + mTitleHeight);
        if (b != null && !b.isRecycled()) {
            canvas.drawBitmap(b, null, rect, null);
        }
    }


    /**
     * 重置背景
     */
    public void resetBackground(boolean isSupper) {
        mSupper = isSupper;
        // postInvalidate also works when called off the UI thread.
        postInvalidate();
    }
}
