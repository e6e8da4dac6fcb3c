package com.mivaro.mobile.yunxin.groupchat.groupqrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mivaro.mobile.yunxin.ui.utils.YXSystemUIUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;

public class GroupJoinFullScreenView extends RelativeLayout {

    private int mStatusHeight;  //顶部导航距离
    private int mTitleHeight;   //顶部导航高度


    //渐变背景层
    private void drawCommonBackground(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The band spans the status bar plus a fixed 44dp title bar, measured once in the
        // constructor.
        Rect rect = new Rect(0, 0, getWidth(), mStatusHeight + mTitleHeight);
        paint.setShader(new LinearGradient(rect.left, rect.top, rect.right, rect.bottom,0xffff9b00,0xffff6300, Shader.TileMode.CLAMP));
        canvas.drawRect(rect, paint);
    }

    public GroupJoinFullScreenView(Context context) {
        this(context, null);
    }

    public GroupJoinFullScreenView(Context context, AttributeSet attrs) {
        super(context,attrs);
        // A RelativeLayout skips onDraw by default, so without this the gradient would never be
        // painted.
        setWillNotDraw(false);
        mStatusHeight = YXSystemUIUtils.getStatusBarHeight(getContext());
        mTitleHeight = (int)DimenUtils.dip2px(getContext(),44);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This runs before the children are drawn, so child views always appear on top of the
        // band.
        drawCommonBackground(canvas);
    }
}
