package com.mivaro.mobile.epa.ui.mybills.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView;

public class CustomBillListView extends UpLoadPinnedHeaderListView {

    private boolean mDownInHeader;

    public CustomBillListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomBillListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBillListView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View headView = getPinnedHeaderView();
        int touchX = (int) ev.getX();
        int touchY = (int) ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownInHeader = headView != null && touchY < headView.getBottom();
        }

        // In a gesture that starts above the pinned header's bottom, every touch above it is
        // consumed here and never reaches the list. Only an ACTION_UP inside the view tagged
        // "mybill_groupname" clicks it.
        if (mDownInHeader && headView != null && touchY < headView.getBottom()) {

            View tagView = headView.findViewWithTag("mybill_groupname");
            if (tagView != null) {
                // These positions are relative to the tag's parent but are compared with list
                // coordinates. The hit test therefore assumes that parent sits at the list's
                // top-left.
                int tagX = (int) tagView.getX();
                int tagY = (int) tagView.getY();
                // right and bottom edges of the tag view
                int tagW = tagX + tagView.getWidth();
                int tagH = tagY + tagView.getHeight();
                // Strict comparisons, so a touch exactly on an edge does not count.
                if (touchX > tagX && touchX < tagW && touchY > tagY && touchY < tagH) {
                    if (ev.getAction() == MotionEvent.ACTION_UP) {
                        tagView.performClick();
                    }
                }
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
