package com.mivaro.mobile.mp.util;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

/**
 * Where the fingers of a touch are on the screen, and whether one of them is on a view.
 */
public class TouchPointUtil {

    /**
     * The screen position of every pointer of the event.
     */
    public static Point[] getCurrentPoints(MotionEvent event) {
        float offsetX = event.getRawX() - event.getX();
        float offsetY = event.getRawY() - event.getY();
        Point[] points = new Point[event.getPointerCount()];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point((int) (event.getX(i) + offsetX), (int) (event.getY(i) + offsetY));
        }
        return points;
    }

    /**
     * True when one of the screen points lies within the view's bounds on the screen.
     */
    public static boolean isTouchPointInView(View view, Point[] points) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        for (Point p : points) {
            if (p.x >= location[0] && p.x < location[0] + view.getWidth()
                    && p.y >= location[1] && p.y < location[1] + view.getHeight()) {
                return true;
            }
        }
        return false;
    }
}
