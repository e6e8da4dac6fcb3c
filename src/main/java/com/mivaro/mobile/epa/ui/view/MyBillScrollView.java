package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.mivaro.mobile.epa.utils.CommonUtils2;

/**
 * @描述: 垂直滑动超过3dp时拦截触摸事件的ScrollView
 */
public class MyBillScrollView extends ScrollView {

    public MyBillScrollView(Context context) {
        super(context);
    }

    public MyBillScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBillScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    private float downY;
    /**
     * Takes the gesture from children once vertical travel from the down point passes 3 dp.
     * Smaller moves such as taps still reach them, and horizontal travel never triggers it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

    	switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
			
		case MotionEvent.ACTION_MOVE:
			if(Math.abs(ev.getY()-downY)>CommonUtils2.dpToPx(getContext(), 3.0F)){			    
				return true;
			}
			break;
		}
        return super.onInterceptTouchEvent(ev);

    }

}
