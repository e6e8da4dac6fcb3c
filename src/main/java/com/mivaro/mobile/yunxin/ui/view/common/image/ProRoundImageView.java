package com.mivaro.mobile.yunxin.ui.view.common.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 圆角图片（商品图、视频封面、群头像），四角同为 4dp；
 * 图片消息上传中（进度小于 100）时，图上盖一层半透明底色并写出百分比
 */
public class ProRoundImageView extends YXImageView {

    private static final int CORNER_DP = 4;

    private int progress = 100;
    private final Paint cover = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProRoundImageView(Context context) {
        this(context, null);
    }

    public ProRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        int r = (int) (CORNER_DP * density + 0.5f);
        setAllRadius(r, r, r, r);
        cover.setColor(0x88000000);
        text.setColor(Color.WHITE);
        text.setTextSize(14 * density);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 100) {
            canvas.drawRect(0, 0, getWidth(), getHeight() * (100 - progress) / 100f, cover);
            canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f, text);
        }
    }
}
