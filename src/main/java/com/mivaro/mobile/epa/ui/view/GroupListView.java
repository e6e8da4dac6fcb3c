package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.mivaro.mobile.epa.kits.view.ScrollOverListView;

/**
 * Keeps a section header pinned over the list. The header is never added as a child; it is
 * measured, laid out and drawn here by hand.
 */
public class GroupListView extends ScrollOverListView {

    private GroupAdapter adapter;
    private View headerView;
    private int headerWidth;
    private int headerHeight;
    private boolean headerVisible;

    public GroupListView(Context context) {
        super(context);
    }

    public GroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Throws ClassCastException unless the adapter implements GroupAdapter.
        this.adapter = (GroupAdapter) adapter;
    }

    /**
     * 设置需要显示的Header View
     */
    public void setHeaderView(View view) {
        this.headerView = view;
        if (headerView != null) {
            // Turns off the top fading edge so it does not fade out the pinned header.
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    /**
     * 更新header view
     * 0: 隐藏, 1: 显示, 2: 显示并同时上推
     */
    public void updateHeader(int position) {
        if (headerView == null)
            return;

        // 0 hides the header, 1 pins it at the top at full opacity, 2 lets the next section push
        // it up.
        int dp = adapter.getSectionType(position);
        switch (dp) {
            case 1 :
                headerVisible = true;
                adapter.bindGroupHeader(headerView, position, 0xFF);
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                break;
            case 2 :
                headerVisible = true;
                int top = getChildAt(0).getBottom();
                int height = headerView.getHeight();
                int y = 0;
                int alpha = 0xFF;
                if (top < height) {
                    // With header height 60 and the first child's bottom at 45, y = -15 and alpha
                    // = 255*45/60 = 191.
                    y = top - height;
                    alpha = 0xFF * (height + y) / height;
                }
                adapter.bindGroupHeader(headerView, position, alpha);
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, y + headerHeight);
                }
                break;
            case 0 :
                headerVisible = false;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the children so it overlays the first row.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // Placed at the top first; updateHeader then shifts or hides it for the first visible
            // row.
            headerView.layout(0, 0, headerWidth, headerHeight);
            updateHeader(getFirstVisiblePosition());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is measured with the list's own specs, so it takes the list's width
            // constraints.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Refreshes the header before the list handles the touch.
        updateHeader(getFirstVisiblePosition());
        return super.onTouchEvent(ev);
    }

    /**
     * 所有设置给GroupListView的Adapter必须实现本接口
     */
    public interface GroupAdapter {
        /**
         * 0: 隐藏header, 1: 显示header, 2: 显示并同时上推
         */
        int getSectionType(int dataPosition);

        /**
         * 把dataPosition所在分组的内容填入header view
         */
        void bindGroupHeader(View view, int dataPosition, int alpha);
    }

}
