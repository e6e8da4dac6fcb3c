package com.mivaro.mobile.mp.snview.srefresh;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.mivaro.mobile.mp.snview.sscrollview.SScrollView;
import com.mivaro.mobile.mp.util.TouchPointUtil;

public class RefreshUtil {

    /**
     * Returns true when pull-down refresh may start: no SScrollView lies under the touch points,
     * or the one found has no child, or the move is mostly downward while it sits at its top.
     */
    public static boolean isCanPullRefresh(View rootView, MotionEvent event, float lastX, float lastY, float currentX, float currentY){

        //判断当前手指滑动范围内是否存在sScrollView组件
        Point[] points = TouchPointUtil.getCurrentPoints(event);

        ScrollView sScrollView = findChildScrollView(rootView,points);
        if(sScrollView == null){
            return true;
        }

        if(sScrollView.getChildAt(0) == null){
            //没有子元素,也可以进行下拉刷新操作
            return true;
        }

        float distanceX = Math.abs(currentX - lastX);
        float distanceY = Math.abs(currentY - lastY);

        // Example: a move from (10,100) to (14,120) gives dx 4 and dy 20; with scrollY 0 this is
        // true, while an upward move is always false.
        return distanceY >= distanceX
                && sScrollView.getScrollY() == 0 //sScrollView正好顶到顶部
                && currentY - lastY > 0;
    }

    //根据点击的位置获取sScrollView
    private static SScrollView findChildScrollView(View view, Point[] points) {

        if (view instanceof ViewGroup) {
            ViewGroup vgParent = (ViewGroup) view;
            if (vgParent.getChildCount() < 1) {
                return null;
            }

            // Depth-first search: the first SScrollView under the points wins, and a SScrollView
            // not under them is not searched further.
            for (int i = 0, size = vgParent.getChildCount(); i < size; i++) {
                View childAt = vgParent.getChildAt(i);
                if (childAt instanceof SScrollView) {
                    if(TouchPointUtil.isTouchPointInView(childAt,points)){
                        return (SScrollView) childAt;
                    }
                } else {
                    SScrollView sScrollView = findChildScrollView(childAt,points);
                    if(sScrollView != null){
                        return sScrollView;
                    }
                }
            }
        }
        return null;
    }

}
