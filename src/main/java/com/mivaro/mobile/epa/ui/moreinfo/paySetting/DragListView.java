package com.mivaro.mobile.epa.ui.moreinfo.paySetting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.mivaro.mobile.epa.R;

/**
 * ListView whose rows can be long-pressed and dragged. A floating image follows the finger, and on
 * release DropListener gets the start and drop positions.
 */
public class DragListView extends ListView {

    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private int dragPosition;// 当前拖拽到的列表位置
    private int startPosition;
    private ImageView dragView;// 拖拽时候的镜像
    private DropListener dropListener;
    private int upperBound;
    private int lowerBound;
    private Context context;
    private int itemHeight;
    private int touchOffsetY;
    private int screenOffset;
    private int bottomLimit;
    private int lastRawY;
    private int touchSlop;

    public DragListView(Context context) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();

    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) { // 拦截Touch Event 进行拖拽处理
            final int x = (int) ev.getX();
            final int y = (int) ev.getY();
            final int position = pointToPosition(x, y);
            if (position != INVALID_POSITION) {
                // Children are indexed from the first visible row, so the adapter position is
                // shifted by getFirstVisiblePosition. The row view must be a ViewGroup.
                final ViewGroup item = (ViewGroup) getChildAt(position - getFirstVisiblePosition());

                int left = item.getLeft();
                touchOffsetY = y - item.getTop();

                // This is the list's top in screen coordinates. For example, rawY 400 with y 150
                // gives 250; adding it turns list y into window y.
                screenOffset = ((int) ev.getRawY()) - y; //计算屏幕偏移
                final int lower = screenOffset;
                // Assumes every visible row has this row's height. For example, offset 250, height
                // 100 and 6 children give a limit of 850.
                bottomLimit = lower + (item.getHeight() * getChildCount());
                itemHeight = item.getHeight();
                // Set on each down event, so the drag starts only if the long press fires. It uses
                // the y and position captured from that down event.
                item.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // 上下滚动的分界值
                        int height = getHeight();
                        // Auto-scroll bands are the top and bottom thirds, pulled past the touch
                        // point by touchSlop so a press inside a band does not scroll at once. For
                        // example, height 900, y 200 and slop 16 give upperBound 184 instead of
                        // 300.
                        upperBound = Math.min(y - touchSlop, height / 3);
                        lowerBound = Math.max(y + touchSlop, height * 2 / 3);

                        startPosition = position;
                        dragPosition = position;

                        // The cache is on only long enough to copy it into a separate Bitmap,
                        // which outlives disabling the cache.
                        item.setDrawingCacheEnabled(true);
                        Bitmap bm = Bitmap.createBitmap(item
                                .getDrawingCache());
                        item.setDrawingCacheEnabled(false);

                        // Keeps at most one floating image window.
                        removeDragView();

                        //生成ImageView用来显示被拖拽的Item View

                        windowParams = new WindowManager.LayoutParams();
                        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
                        windowParams.x = 0;
                        // Puts the image's top where the row's top is on screen.
                        windowParams.y = y - touchOffsetY + screenOffset;
                        windowParams.width = WindowManager.LayoutParams.FILL_PARENT;
                        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        // NOT_TOUCHABLE lets touches fall through to the list, so onTouchEvent
                        // keeps receiving the moves.
                        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE //这个Flag值表示该浮动窗口不能获得焦点
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                        windowParams.flags = windowParams.flags | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                        windowParams.format = PixelFormat.TRANSLUCENT;
                        windowParams.windowAnimations = 0;


                        ImageView iv = new ImageView(context);
                        iv.setImageBitmap(bm);
                        iv.setBackgroundColor(context.getResources().getColor(R.color.no_transparent_white)); //设置背景色
                        iv.setPadding(0, 0, 0, 0);
                        dragView = iv;

                        //向系统服务请求，添加一个窗口在最上层显示由dragView生成的ImageView，显示拖拽操作过程的窗口
                        windowManager.addView(dragView, windowParams);

                        return true;
                    }

                });
            }

        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Lifting the finger before any move still removes the image.
            removeDragView();

        }

        return super.onInterceptTouchEvent(ev);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeDragView();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Drag handling applies only while an image exists and a listener is set. Otherwise normal
        // ListView handling runs.
        if (dragView != null && dragPosition != INVALID_POSITION
                && dropListener != null) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_CANCEL:
                    removeDragView();
                    break;
                case MotionEvent.ACTION_UP:
                    removeDragView();
                    // onDrop fires only for a position inside the adapter's range.
                    if (dragPosition >= 0 && dragPosition < getCount()) {
                        dropListener.onDrop(startPosition, dragPosition);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    lastRawY = ((int) event.getRawY());

                    if (dragView != null) {
                        windowParams.alpha = 0.9f;
                        final int top = y - touchOffsetY + screenOffset;
                        // raw is the image top on screen. The image stops moving when it would
                        // leave the band from screenOffset to bottomLimit.
                        final int raw = lastRawY - touchOffsetY;
                        // 镜像超出列表范围时不再移动镜像和调整选中位置
                        if (raw >= screenOffset && raw + itemHeight <= bottomLimit) {
                            windowParams.y = top;
                            windowParams.x = 0;
                            windowManager.updateViewLayout(dragView, windowParams);

                            // A gap between rows gives INVALID_POSITION, which keeps the last
                            // valid drop position.
                            int temPosition = pointToPosition(0, y);
                            if (temPosition != INVALID_POSITION) {
                                dragPosition = temPosition;
                            }

                            int adjustSelectedItem = 0;
                            // Inside a scroll band, the drop row is nudged 8 px down (top band) or
                            // up (bottom band) via setSelectionFromTop.
                            if (y < upperBound)
                                adjustSelectedItem = 8;
                            else if (y > lowerBound)
                                adjustSelectedItem = -8;

                            if (adjustSelectedItem != 0) {
                                View selectedView = getChildAt(dragPosition - getFirstVisiblePosition());

                                setSelectionFromTop(dragPosition, selectedView.getTop() + adjustSelectedItem);
                            }
                        }
                    }
                    int height = getHeight();

                    // Once the finger leaves the shifted band, the bounds reset to plain thirds.
                    if (y >= height / 3) {
                        upperBound = height / 3;
                    }

                    if (y <= height * 2 / 3) {
                        lowerBound = height * 2 / 3;
                    }
                    //设置拖拽时候列表自己滚动。
                    int scrollY = 0;
                    if (y > lowerBound) {
                        // 向下滚动
                        scrollY = getLastVisiblePosition() < getCount() - 1 ? y > (lowerBound + getHeight()) / 2 ? 16
                                : 4 : 1;
                    } else if (y < upperBound) {
                        // 向上滚动
                        scrollY = getFirstVisiblePosition() == 0
                                && getChildAt(0).getTop() >= getPaddingTop() ? 0
                                : y < upperBound / 2 ? -16 : -4;
                    }
                    if (scrollY != 0) {
                        smoothScrollBy(scrollY, 30);
                    }

                    break;

            }
            // All events are consumed while dragging, so the list neither scrolls nor clicks on
            // its own.
            return true;

        }
        return super.onTouchEvent(event);

    }

    // 删除拖动的镜像
    private void removeDragView() {
        // The null check makes repeated calls from the long click and both up handlers harmless.
        if (dragView != null) {
            windowManager.removeView(dragView);
            dragView.setImageDrawable(null);
            dragView = null;
        }
    }

    /**
     * 注册拖动监视器
     */
    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    /**
     * 拖动结束时回调，传入起始位置和放下的位置
     */
    public interface DropListener {
        void onDrop(int from, int to);
    }

}
