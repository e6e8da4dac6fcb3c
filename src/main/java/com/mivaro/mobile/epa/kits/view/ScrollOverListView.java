package com.mivaro.mobile.epa.kits.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * A ListView that reports drags past its top or bottom edge to an OnScrollOverListener. It also
 * forwards every touch to the WrapView row under the finger.
 */
public class ScrollOverListView extends ListView {
    private static final String TAG = "ScrollOverListView";

    private static final boolean DEBUG = true;
    public boolean isPull = false;

    private int mLastY;

    /**
     * Top position of the list. The list is considered to be at the top if its first visible
     * position is less than or equal to this value.
     */
    private int mTopPosition;
    /**
     * Number of items at the end of the adapter that are left out when checking whether the list
     * is at the bottom.
     */
    private int mBottomPosition;

    /**
     * This default does nothing and returns false for every callback, so onTouchEvent can call the
     * listener without a null check and the list scrolls normally.
     */
    private OnScrollOverListener mOnScrollOverListener = new OnScrollOverListener() {

        @Override
        public boolean onMotionDown(MotionEvent ev) {
            return false;
        }

        @Override
        public boolean onMotionMove(MotionEvent ev, int delta) {
            return false;
        }

        @Override
        public boolean onMotionUp(MotionEvent ev) {
            return false;
        }

        @Override
        public boolean onListViewTopAndPullDown(MotionEvent ev, int delta) {
            return false;
        }

        @Override
        public boolean onListViewBottomAndPullUp(MotionEvent ev, int delta) {
            return false;
        }

    };

    public ScrollOverListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ScrollOverListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollOverListView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mTopPosition = 0;
        mBottomPosition = 0;
    }

    public void setOnScrollOverListener(OnScrollOverListener listener) {
        mOnScrollOverListener = listener;
    }

    /**
     * Set the top position of the list; if the list is at this position or above (less than or
     * equal to) when moving, do pull down event handling.
     * 
     * @param topPosition
     *            the top position to set
     */
    public void setTopPosition(int topPosition) {
        // Zero is accepted; only negative values are rejected.
        if (topPosition < 0) {
            throw new IllegalArgumentException("Top position must > 0");
        }

        mTopPosition = topPosition;
    }

    /**
     * Set the number of items at the end of the list that are left out when checking whether the
     * list is at the bottom; used for pull up event handling.
     * 
     * @param bottomPosition
     *            the bottom position to set
     */
    public void setBottomPosition(int bottomPosition) {
        if (bottomPosition < 0) {
            throw new IllegalArgumentException("Bottom position must > 0");
        }

        mBottomPosition = bottomPosition;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if(action == android.view.MotionEvent.ACTION_DOWN){
            LogUtils.d(TAG, "onInterceptTouchEvent Action down");
            // The down position is recorded here as well, because when a child consumes
            // ACTION_DOWN, onTouchEvent may not receive it. Later moves would then measure delta
            // from a stale Y.
            mLastY = (int) ev.getRawY();
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean isHandled = false;

        int action = ev.getAction();
        // Raw screen coordinates keep delta from shifting as the list itself scrolls.
        int y = (int) ev.getRawY();
        LogUtils.d("-----onTouchEvent-----" + action);
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            LogUtils.d("onTouchEvent action down action" + action);
            if(DEBUG)
                LogUtils.d(TAG,  "action down");
            mLastY = y;
            isHandled = mOnScrollOverListener.onMotionDown(ev);
            break;

        case MotionEvent.ACTION_MOVE:
            if(DEBUG)
                LogUtils.d(TAG,  "action move");
            int childCount = getChildCount();
            // With no children there is no edge to measure, so even onMotionMove is skipped.
            if (childCount == 0) {
                break;
            }

            // For example, 20 items with mBottomPosition 2 gives 18. The list counts as at the
            // bottom once firstVisiblePosition + childCount >= 18, such as first visible 12 with 6
            // children.
            final int adapterItemCount = getAdapter().getCount() - mBottomPosition;
            // A positive value means the finger moved down since the previous event.
            int delta = y - mLastY;
            if(DEBUG)
                LogUtils.d(TAG,  "lastY=" + mLastY + " y=" + y);
            int top = getChildAt(0).getTop();
            int listTop = getListPaddingTop();
            int bottom = getChildAt(childCount - 1).getBottom();
            int listBottom = getHeight() - getPaddingBottom();
            int firstVisiblePosition = getFirstVisiblePosition();

            isHandled = mOnScrollOverListener.onMotionMove(ev, delta);
            if (!isHandled) {
                if (firstVisiblePosition <= mTopPosition) {
                    // The first child must not be scrolled above the top padding, so a pull-down
                    // is reported only when no content is hidden above.
                    if(top >= listTop && delta > 0) {
                        if(DEBUG)
                            LogUtils.d(TAG,  "action move pull down");
                        isHandled = mOnScrollOverListener.onListViewTopAndPullDown(ev, delta);
                        if (isHandled) {
                            break;
                        }
                    }
                }

                if (firstVisiblePosition + childCount >= adapterItemCount) {
                    if(bottom <= listBottom && delta < 0) {
                        if(DEBUG)
                            LogUtils.d(TAG,  "action move pull up");
                        isHandled = mOnScrollOverListener.onListViewBottomAndPullUp(ev, delta);
                    }
                }

            }
            break;

        case MotionEvent.ACTION_UP:
            if(DEBUG)
                LogUtils.d(TAG,  "action move pull up");
            isHandled = mOnScrollOverListener.onMotionUp(ev);
            break;

        case MotionEvent.ACTION_CANCEL:
            if(DEBUG)
                LogUtils.d(TAG,  "action move pull up");
            isHandled = mOnScrollOverListener.onMotionUp(ev);
            break;

        default:
            break;
        }

        // Hit testing uses view-local coordinates to match the children's hit rects. It runs on
        // every event, whether or not the listener handled it. A point over anything other than a
        // WrapView leaves the previous focused row unchanged.
        View v = pointToView((int) ev.getX(), (int) ev.getY());
        if (v instanceof WrapView) {
            if (mFocusedItemView != null && mFocusedItemView != v) {
                mFocusedItemView.resetSlide();
                LogUtils.e(TAG, mFocusedItemView + "resetSlide");
            }
            mFocusedItemView = (WrapView) v;
            LogUtils.e(TAG, "mFocusedItemView =" +mFocusedItemView);
            if(mFocusedItemView != null){
                mFocusedItemView.onRequireTouchEvent(ev);
            }
        }
        // This is updated on every event, so delta is the movement since the last event, not since
        // ACTION_DOWN.
        mLastY = y;
        // When the listener consumed the event, ListView does not scroll for it.
        if (isHandled) {
            return true;
        }

        return super.onTouchEvent(ev);
    }

    private WrapView mFocusedItemView;
    private Rect mTouchFrame;

    private View pointToView(int x, int y) {
        if (mTouchFrame == null) {
            mTouchFrame = new Rect();
        }
        final int count = getChildCount();
        // The scan runs from the last child down, so on overlap the child drawn on top wins. The
        // single Rect is reused to avoid an allocation per touch event.
        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(mTouchFrame);
                if (mTouchFrame.contains(x, y)) {
                    LogUtils.d("", "ScrollOverListView i=" + i);
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Returning true from any callback consumes the event and suppresses ListView's own scrolling.
     * A handled pull-down also skips the bottom check.
     */
    public interface OnScrollOverListener {
        public boolean onMotionDown(MotionEvent ev);

        public boolean onMotionMove(MotionEvent ev, int delta);

        public boolean onMotionUp(MotionEvent ev);

        public boolean onListViewTopAndPullDown(MotionEvent ev, int delta);

        public boolean onListViewBottomAndPullUp(MotionEvent ev, int delta);
    }

}
