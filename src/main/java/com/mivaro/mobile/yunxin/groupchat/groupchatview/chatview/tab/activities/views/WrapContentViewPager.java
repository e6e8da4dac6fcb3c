package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.activities.views;

import android.app.Fragment;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager whose height wraps the current page's content unless it is in full-screen mode.
 */
public class WrapContentViewPager extends ViewPager{
    private int height = 0;
    private boolean fullScreen = false;
    private int wrapMaxHeight;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an adapter or pages there is nothing to wrap, so normal measuring applies.
        if (getAdapter() != null && getChildCount() != 0) {
            if(fullScreen){
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            int current = getCurrentItem();
            // With TabPagerAdapter this returns the page already in place without adding it twice.
            Object object = getAdapter().instantiateItem(this, current);

            View view = null;
            if (object instanceof Fragment) {
                view = ((Fragment) object).getView();
            } else if (object instanceof View) {
                view = (View) object;
            }
            if (null != view) {
                // An UNSPECIFIED height yields the page's natural content height.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = view.getMeasuredHeight();
            }
            // The cap applies only on the first tab. If no view was found, the height from the
            // previous measure is reused.
            if (wrapMaxHeight > 0 && height > wrapMaxHeight && current == 0) {//第一个tab时进行高度的最大高度设置
                height = wrapMaxHeight;
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 重置当前Tab下内容的显示高度
     * @param isFullScreen 是否是展开
     */
    public void resetHeight(boolean isFullScreen) {
        this.fullScreen = isFullScreen;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            // Collapsed mode uses the last measured height, which is 0 before any measure.
            lp.height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : height;
        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : height);
        }
        setLayoutParams(lp);
    }

    /**
     * Re-applies the current mode so a new page's measured height takes effect.
     */
    public void resetHeight() {
        this.resetHeight(fullScreen);
    }

    public void setWrapMaxHeight(int height){
        this.wrapMaxHeight = height;
    }
}
