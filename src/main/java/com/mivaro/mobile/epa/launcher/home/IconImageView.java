package com.mivaro.mobile.epa.launcher.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

public class IconImageView extends ImageView {

    public IconImageView(Context context) {
        super(context);
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private WindowManager mWindowManager;
    private int mScreenWidth;
    private int mScreenHeight;

    /** 记录是否正在拖动 */
    private boolean mDraging;
    /** 记录按下的坐标 */
    private float mTouchStartX;
    private float mTouchStartY;

    private boolean mIsRight;


    /** 窗口管理器布局的参数。 */
    private WindowManager.LayoutParams mWmParams;

    /**
     * Always returns false, so this view consumes no touch. Events go to its parent, and click
     * listeners set on it are not fired by taps.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

}
