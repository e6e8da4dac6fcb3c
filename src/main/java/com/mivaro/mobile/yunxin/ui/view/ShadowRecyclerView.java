package com.mivaro.mobile.yunxin.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;

/**
 * @description 列表增加阴影
 */
public class ShadowRecyclerView extends RecyclerView {

    private final Paint mPaint;

    public ShadowRecyclerView(Context context) {
        this(context, null);
    }

    public ShadowRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(context, R.color.yx_white));
        // On older platforms hardware acceleration draws shadow layers only for text, so the
        // rounded-rect shadow needs a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // onDraw runs before the children are drawn, so the white card and its shadow sit beneath
        // the items.
        super.onDraw(canvas);
        float radius = 12f, // 圆角
                dx = 0,      // 阴影在 X 轴的偏移
                dy = 1;      // 阴影在 Y 轴的偏移
        int color = Color.parseColor("#1943270B");
        // 阴影模糊半径
        mPaint.setShadowLayer(16f, dx, DimenUtils.dip2px(getContext(), dy), color);
        // The card is inset 12dp left and right and 10dp top and bottom, with 12dp corners.
        canvas.drawRoundRect(new RectF(DimenUtils.dip2px(getContext(), 12), DimenUtils.dip2px(getContext(), 10),
                getMeasuredWidth() - DimenUtils.dip2px(getContext(), 12),
                getMeasuredHeight() - DimenUtils.dip2px(getContext(), 10)),
                DimenUtils.dip2px(getContext(), radius), DimenUtils.dip2px(getContext(), radius),
                mPaint);
    }
}
