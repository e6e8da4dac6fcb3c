package com.mivaro.mobile.yunxin.ui.view.subscription;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.view.xlist.XListView;

/**
 * A vertical layout whose header (child 0) collapses by scrolling the whole view from 0 to
 * mOffsetHeight. Once collapsed, drags pass to the fragment's XListView, and a pull-down at the
 * list top expands the header again.
 */
public class StickyLayoutView extends LinearLayout {

    private static final String TAG = "StickyLayoutView";

    /**
     * This is the maximum scroll: header height minus 44 dp, set after the first layout.
     */
    private int mOffsetHeight;

    // 这个是头部那个容器
    private ViewGroup mTopView;

    // 真实内容容器
    private View mContentContainer;

    // 几个点变量,看了都懂
    private float mLastX;
    private float mLastY;

    //touch与上次ACTION_MOVE事件有无滑动标志
    private boolean mDragging;

    // true表示头已经隐藏了
    private boolean isTopHidden = false;

    // 是否已将事件重新分发为按下事件
    private boolean isInControl = false;

    private VelocityTracker mVelocityTracker;
    private int mMaximumVelocity;
    private int mMinimumVelocity;
    private OverScroller mScroller;

    private Activity mActivity;
    private ViewGroup mInnerScrollView;

    private View mSubsTitle;

    /**
     * @param context
     * @param attrs
     * @功能描述： 构造方法
     */
    public StickyLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);

        mActivity = (Activity) context;
        mScroller = new OverScroller(context);

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * 根据滑动距离变更Title透明度
     *
     * @param scrollY 滑动距离
     */
    private void changeTitleInfo(int scrollY) {
        // The factor is 1 at scrollY 0 and 0 when fully collapsed. For example, an offset of 400
        // at scrollY 100 gives 0.75. It fades header children 0 and 2.
        float factor = (float) (mOffsetHeight - scrollY) / mOffsetHeight;
        ViewUtils.setChildViewAlpha(mTopView, 0, factor);
        ViewUtils.setChildViewAlpha(mTopView, 2, factor);
        if (mTitleListener != null) {
            mTitleListener.onViewScrolled(scrollY);
        }
        // 隐藏或显示Title
        if (mSubsTitle != null) {
            // The subtitle hides once the scroll passes 12 dp above its top. The listener is told
            // on every call, not only on a change.
            boolean isShow = scrollY > (mSubsTitle.getTop() - DimenUtils.dip2px(getContext(), 12));
            if (isShow) {
                mSubsTitle.setVisibility(View.INVISIBLE);
            } else {
                mSubsTitle.setVisibility(View.VISIBLE);
            }
            if (mTitleListener != null) {
                mTitleListener.onTitleVisibilityChanged(isShow);
            }
        }
    }

    /**
     * The list is looked up on each move because the fragment in the container can change. If no
     * fragment view exists, the previous list is kept.
     */
    private void getCurrentScrollView() {
        if (mActivity == null) return;
        Fragment fragment = mActivity.getFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null && fragment.getView() != null) {
            mInnerScrollView = (ViewGroup) fragment.getView().findViewById(R.id.xlistview);
        }
    }

    private void initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    public void fling(int velocityY) {
        // Fling is bounded to the same 0..mOffsetHeight range as scrollTo.
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, mOffsetHeight);
        invalidate();
    }

    @Override
    public void computeScroll() {
        //先判断mScroller滚动是否完成
        if (mScroller.computeScrollOffset()) {

            //这里调用View的scrollTo()完成实际的滚动
            scrollTo(0, mScroller.getCurrY());
            SuningLog.i(TAG, mScroller.getCurrY() + "");
            // The title also updates on every fling frame, not only while dragging.
            changeTitleInfo(mScroller.getCurrY());

            //必须调用该方法，否则不一定能看到滚动效果
            invalidate();
        }
    }

    /**
     * @param ev
     * @return
     * @功能描述：dispatchTouchEvent
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        final int action = ev.getAction();
        final float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mLastY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                final float dy = y - mLastY;
                getCurrentScrollView();
                if (mInnerScrollView instanceof XListView) {
                    XListView scroller = (XListView) mInnerScrollView;
                    View c = scroller.getChildAt(scroller.getFirstVisiblePosition());
                    SuningLog.i(TAG, "isInControl = " + isInControl);

                    // When the header is hidden, the list top is at 0 and the finger moves down,
                    // the children's gesture is cancelled. It is then replayed as a fresh DOWN so
                    // onInterceptTouchEvent can take the pull-down. isInControl stops this
                    // repeating on every move until onTouchEvent clears it.
                    if (c != null && c.getTop() == 0 && isTopHidden && dy > 0 && !isInControl) {
                        isInControl = true;
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        // The copy is taken after ev becomes CANCEL. That is why ev2 must be reset
                        // to DOWN.
                        MotionEvent ev2 = MotionEvent.obtain(ev);
                        dispatchTouchEvent(ev);
                        ev2.setAction(MotionEvent.ACTION_DOWN);
                        return dispatchTouchEvent(ev2);
                    }
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        // 设置偏移量
        super.onFinishInflate();
        View view = getChildAt(0);
        if (view instanceof ViewGroup) {
            mTopView = (ViewGroup) view;
        } else {
            // Child 0 must be a ViewGroup, and exactly three children are required below.
            throw new IllegalStateException("topView must is a viewgroup");
        }
        mContentContainer = getChildAt(1);
        if (getChildCount() == 3 && mTopView != null && mContentContainer != null) {
            // The subtitle is the header's child 1.
            mSubsTitle = mTopView.getChildAt(1);
            mTopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //iamgeview + name + subscibe
                    mOffsetHeight = mTopView.getMeasuredHeight() - DimenUtils.dip2px(getContext(), 44);
                    // removeOnGlobalLayoutListener exists only from API 16, so older versions use
                    // the deprecated name.
                    if (Build.VERSION.SDK_INT >= 16) {
                        mTopView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mTopView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    ViewGroup.LayoutParams lp = mContentContainer.getLayoutParams();
                    // The content is made taller by the offset so it still fills the view once the
                    // header scrolls away.
                    lp.height = mContentContainer.getMeasuredHeight() + mOffsetHeight;
                    mContentContainer.setLayoutParams(lp);
                }
            });
        } else
            throw new IllegalStateException(String.format("%s must has two view", StickyLayoutView.class.getSimpleName()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        final int action = ev.getAction();
        final float y = ev.getY();
        final float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mLastY = y;
                mLastX = x;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                final float dy = y - mLastY;
                final float dx = x - mLastX;
                //如果x轴位移大于y轴，则该事件交给子控件处理
                if (Math.abs(dx) > Math.abs(dy)) {
                    break;
                }
                getCurrentScrollView();
                if (Math.abs(dy) > 0) {
                    mDragging = true;
                    if (mInnerScrollView instanceof XListView) {
                        XListView scroller = (XListView) mInnerScrollView;
                        View c = scroller.getChildAt(scroller.getFirstVisiblePosition());
                        // Intercept whenever the header is not fully hidden, or when it is hidden,
                        // the list is at its top and the finger pulls down.
                        if (!isTopHidden || (c != null && c.getTop() == 0 && isTopHidden && dy > 0)) {  //拦截
                            initVelocityTrackerIfNotExists();
                            mVelocityTracker.addMovement(ev);
                            // Updating mLastY here makes onTouchEvent's first move measure from
                            // the intercepted position.
                            mLastY = y;
                            intercepted = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                mDragging = false;
                recycleVelocityTracker();
                break;
            }
            default:
                break;
        }
        return intercepted ? intercepted : super.onInterceptTouchEvent(ev);
    }

    /**
     * @param event
     * @return
     * @功能描述：onTouchEvent
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        initVelocityTrackerIfNotExists();
        mVelocityTracker.addMovement(event);
        final int action = event.getAction();
        final float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops any running fling. Returning true receives the rest of the
                // gesture.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastY = y;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                final float dy = y - mLastY;
                SuningLog.i(TAG, "dy = " + dy + " , y = " + y + " , mLastY = " + mLastY);
                if (!mDragging && Math.abs(dy) > 0) {
                    mDragging = true;
                }
                if (mDragging) {
                    // scrollBy goes through the clamped scrollTo below.
                    scrollBy(0, (int) -dy);
                    changeTitleInfo(getScrollY());
                    // When fully collapsed and moving up, the event is re-dispatched as DOWN so
                    // the inner list starts its own gesture. isInControl is cleared so a later
                    // pull-down can be handed back.
                    if (getScrollY() == mOffsetHeight) {
                        if (dy < 0) {
                            event.setAction(MotionEvent.ACTION_DOWN);
                            dispatchTouchEvent(event);
                            isInControl = false;
                        }
                    }
                }
                mLastY = y;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                recycleVelocityTracker();
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_UP: {
                mDragging = false;
                // The tracker is non-null here because every onTouchEvent call creates it first.
                final VelocityTracker velocityTracker = mVelocityTracker;
                velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                // The velocity is in px/s, capped at the maximum. The sign is flipped because an
                // upward finger (negative velocity) must increase scrollY.
                int initialVelocity = (int) velocityTracker.getYVelocity();
                if ((Math.abs(initialVelocity) > mMinimumVelocity)) {
                    fling(-initialVelocity);
                }
                recycleVelocityTracker();
                break;
            }
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * @param x
     * @param y
     * @功能描述：scrollTo
     */
    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including fling and scrollBy, is clamped to 0..mOffsetHeight.
        if (y < 0) {
            y = 0;
        }
        if (y > (mOffsetHeight)) {
            y = mOffsetHeight;
        }
        if (y != this.getScrollY()) {
            super.scrollTo(x, y);
        }
        // isTopHidden is recomputed on every call, even when the position did not change.
        isTopHidden = getScrollY() == mOffsetHeight;
    }

    private OnTitleVisibilityChangeListener mTitleListener;

    public void setScrollTitleChangeListener(OnTitleVisibilityChangeListener listener) {
        this.mTitleListener = listener;
    }

}
