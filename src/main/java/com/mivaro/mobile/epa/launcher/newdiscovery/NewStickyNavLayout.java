package com.mivaro.mobile.epa.launcher.newdiscovery;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.ui.view.CircleProgressHasBgView;
import com.mivaro.mobile.epa.ui.view.progress.CircularProgressView;

public class NewStickyNavLayout extends LinearLayout implements NestedScrollingParent {

    private static final String TAG = "NewStickyNavLayout";
    private VelocityTracker velocityTracker;
    private OverScroller scroller;
    private int touchSlop;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    private boolean hasFixedHeader;
    private int topViewHeight;
    private int bottomOffset;
    private int contentOffset;
    private int headOffset;
    private LinearLayout topView;
    private View indicatorView;
    private ViewPager viewPager;
    private LinearLayout headView;
    private StickyScrollCallback callback;
    private int maxAdapterPosition = 2;

    private float lastMotionY;
    private boolean isBeingDragged;

    private boolean isTopFixed;

    //-------------父容器截断事件------------
    private float lastX;
    private float lastY;
    private float xDistance, yDistance;
    private boolean isInViewPager;

    //------------下拉刷新--------
    private LinearLayout refreshHeadLayout;
    private TextView refreshContentText;
    private RelativeLayout circleProgressLayout;
    private CircleProgressHasBgView circleProgressView;
    private static final int HEAD_STATE_UP_PULL_REFRESH = 0;
    private static final int HEAD_STATE_DOWN_PULL_REFRESH = 1;
    private static final int HEAD_STATE_REFRESHING = 2;
    private static final int HEAD_STATE_DONE = 3;
    private static final int HEAD_STATE_RELEASE_DONE = 4;
    private static final int HEAD_STATE_UP_PULL_AD = 5;
    private static final int HEAD_STATE_DOWN_PULL_AD = 6;
    private static final int HEAD_STATE_FIRST_CAMPAIGN = 7;
    private int headState;
    private static final int RELEASE_DONE_DELAY = 1000;
    private static final int REFRESH_HEAD_HEIGHT_90 = 90;
    private static final int REFRESH_HEAD_HEIGHT_270 = 270;
    private static final int AD_RELESE_OFFSET_MIN = 100;
    private static final int REFRESH_HEAD_OFFSET = 20;
    private static final int BUFFER_COUNT_MSG = 14444;
    private RefreshHandler refreshHandler;
    private int refreshHeadHeight;
    private boolean isRefreshEnabled;
    //----------------封装下拉刷新---------------------------
    private int startY;
    private float downY;
    private boolean isHeadMoveStarted;
    private int headPaddingTop;
    private boolean isHeadFixed;
    private boolean isLargeHeader;

    private boolean isFirstCampaign = false;//第一次进来首页的广告运营位展示效果

    private volatile boolean isHeadMoving = false;//是否点击非第一次运营位展示效果时Y轴滚动

    private boolean isTouching = false; //是否被外界接触

    public NewStickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        hasFixedHeader = false;
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();//手指离开屏幕的时候允许产生惯性运动的最小速度值
        LayoutInflater inflater = LayoutInflater.from(getContext());
        float density = getContext().getResources().getDisplayMetrics().density;


        //------------------下拉刷新------------------------
        headView = (LinearLayout) inflater.inflate(R.layout.refresh_scroll_and_image_head, null);
        refreshHeadLayout = (LinearLayout) headView.findViewById(R.id.refresh_head);
        CircularProgressView circularProgressView = (CircularProgressView) headView.findViewById(R.id.circularprogressview);
        ImageView imageView = (ImageView) headView.findViewById(R.id.head_image);
        refreshContentText = (TextView) headView.findViewById(R.id.refresh_content);
        circleProgressLayout = (RelativeLayout) headView.findViewById(R.id.circle_progress_rl);
        circleProgressView = (CircleProgressHasBgView) headView.findViewById(R.id.circle_progress);
        TextView timeContentText = (TextView) headView.findViewById(R.id.time_content);
        headState = HEAD_STATE_DONE;
        isRefreshEnabled = false;
        isHeadFixed = false;
        refreshHandler = new RefreshHandler();//处理刷新的延时
    }

    private void updateHeadState() {
        switch (headState) {
            case HEAD_STATE_DOWN_PULL_REFRESH:
                refreshHeadLayout.setVisibility(VISIBLE);
                refreshContentText.setText(R.string.discovery_tab_pull_refresh_text);
                break;
            case HEAD_STATE_UP_PULL_REFRESH:
                refreshHeadLayout.setVisibility(VISIBLE);
                refreshContentText.setText(R.string.discovery_tab_release_refresh_text);
                break;
            case HEAD_STATE_REFRESHING:
                refreshHeadLayout.setVisibility(VISIBLE);
                refreshContentText.setText(R.string.discovery_tab_refreshing_text);
                // While refreshing, the padding shows exactly the refresh strip, refreshHeadHeight
                // pixels, and keeps the rest hidden.
                headView.setPadding(0, -1 * headOffset + refreshHeadHeight, 0, 0);
                break;
            case HEAD_STATE_DONE:
                if (headView != null) {
                    headView.setPadding(0, -1 * headOffset, 0, 0);
                }
                if (refreshHeadLayout != null) {
                    refreshHeadLayout.setVisibility(VISIBLE);
                    refreshContentText.setText(R.string.discovery_tab_pull_refresh_text);
                }

                break;
            case HEAD_STATE_UP_PULL_AD:
                refreshHeadLayout.setVisibility(VISIBLE);
                refreshContentText.setText(R.string.discovery_tab_pull_ad_text);
                break;
            case HEAD_STATE_DOWN_PULL_AD:
                refreshHeadLayout.setVisibility(VISIBLE);
                refreshContentText.setText(R.string.discovery_tab_release_ad_text);
                break;
            case HEAD_STATE_RELEASE_DONE:
                // The text is reset here so the next pull starts with the pull prompt.
                refreshContentText.setText(R.string.discovery_tab_pull_refresh_text);
                //当前处于跳转状态，隐失文案，显示菊花
                refreshHeadLayout.setVisibility(GONE);
                // Zero padding shows the whole header, with the text strip gone.
                headView.setPadding(0, 0, 0, 0);
                break;

        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = (LinearLayout) findViewById(R.id.id_stickynavlayout_topview);
        indicatorView = findViewById(R.id.id_stickynavlayout_indicator);
        View indicatorLine = findViewById(R.id.id_stickynavlayout_indicator_line);
        View vp = findViewById(R.id.id_stickynavlayout_viewpager);
        // The view with this id must be a ViewPager; anything else fails at inflation.
        if (!(vp instanceof ViewPager)) {
            throw new RuntimeException("id_stickynavlayout_viewpager show used by ViewPager !");
        }
        viewPager = (ViewPager) vp;
        ViewGroup.LayoutParams params = headView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = getChildMeasureSpec(0,
                0, params.width);
        int lpHeight = params.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.UNSPECIFIED);
        }
        headView.measure(childWidthSpec, childHeightSpec);
        // headOffset is the header's full height without its padding, and it is used as the hidden
        // amount. If measuring yields 0, a fallback of 90 dp or 270 dp is used.
        headOffset = headView.getMeasuredHeight() - headView.getPaddingTop();
        if (headOffset == 0){
            if (isLargeHeader){
                headOffset = FunctionUtil.dip2px(getContext(),REFRESH_HEAD_HEIGHT_270);
            }else {
                headOffset = FunctionUtil.dip2px(getContext(),REFRESH_HEAD_HEIGHT_90);
            }
        }
        refreshHeadHeight = refreshHeadLayout.getMeasuredHeight();
        // The header starts hidden by a negative top padding equal to its height.
        headView.setPadding(0, -headOffset, 0, 0);
        headView.invalidate();
        // The header becomes the first child of topView, so it sits above the top content and
        // scrolls with it.
        topView.addView(headView, 0);

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0;
                lastX = event.getX();
                lastY = event.getY();
                // This keeps lastMotionY current while the children own the gesture. Once
                // interception starts, onTouchEvent gets the later MOVEs without a DOWN and
                // measures dy from this value.
                lastMotionY = event.getY();
                int mViewPagerY = 0;
                if (viewPager!=null&&viewPager.getVisibility()!=GONE ){
                    int[] location = new int[2];
                    viewPager.getLocationOnScreen(location);
                    mViewPagerY = location[1];
                }else {
                    mViewPagerY = topViewHeight;
                }
                //如果是判断Y轴间距
                int rawY = (int) event.getRawY();
                // Raw screen Y is compared with the pager's top on screen. When the pager is gone,
                // topViewHeight is used as the dividing line instead.
                if (rawY > mViewPagerY) {//如果touch事件的坐标在viewpager里面
                    isInViewPager = true;
                } else {
                    isInViewPager = false;
                }
                LogUtils.i(TAG, "onInterceptTouchEvent:ACTION_DOWN:mCurrentInVP:" + isInViewPager);
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float curY = event.getY();
                lastMotionY = event.getY();
                xDistance += Math.abs(curX - lastX);
                yDistance += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                LogUtils.i(TAG, "onInterceptTouchEvent:ACTION_MOVE:mCurrentInVP:" + isInViewPager + " xDistance" + xDistance + " yDistance:" + yDistance);
                // Intercept only a drag that is mostly vertical, has passed the touch slop and
                // started above the ViewPager. Drags inside the pager stay with its children and
                // come back through the nested-scroll callbacks.
                if (xDistance < yDistance && yDistance > touchSlop && !isInViewPager) {
                    return true;
                } else {
                    return super.onInterceptTouchEvent(event);
                }
            default:
                return super.onInterceptTouchEvent(event);
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //让viewPager的高度为内容高度
        View child = getChildAt(0);
        // The first child is measured with unbounded height so that topView reports its full
        // content height, not the visible height.
        child.measure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // With the top fixed, the pager fills the parent minus the indicator, and the layout
        // becomes top + indicator + pager tall. Otherwise the layout is exactly as tall as
        // topView.
        if (isTopFixed) {
            //让自定义ViewPager的高度等于父view的高度-指示器的高度
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            contentOffset = getMeasuredHeight();
            params.height = contentOffset - indicatorView.getMeasuredHeight() ;
            int width = getMeasuredWidth();
            int height = topView.getMeasuredHeight() + indicatorView.getMeasuredHeight();
            setMeasuredDimension(width, height + viewPager.getMeasuredHeight());
        } else {
            contentOffset = 0;
            setMeasuredDimension(getMeasuredWidth(), topView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        LogUtils.i(TAG, "onNestedFling:velocityY:" + velocityY);
        //惯性滚动
        if (velocityY > 0) {
            flingScroll((int) velocityY);
        } else {
            //只有RecyclerView等可以滚动到顶部的中间位置
            RecyclerView recyclerView = (RecyclerView) target;
            // The first laid-out child gives the list position. An empty list counts as position
            // 0.
            View view = recyclerView.getChildAt(0);
            int firstVisibleItemPosition = 0;
            if (view != null) {
                firstVisibleItemPosition = recyclerView.getChildAdapterPosition(view);
            }
            // A downward fling moves the layout only when the list is near its top, that is, when
            // the first visible item is below maxAdapterPosition.
            if (firstVisibleItemPosition < maxAdapterPosition) {
                flingScroll((int) velocityY);
            }
        }
        return true;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        //父类给滚动
        if (velocityY > 0 && getScrollY() < topViewHeight - FunctionUtil.dip2px(getContext(), AD_RELESE_OFFSET_MIN)) {
            LogUtils.i(TAG, "onNestedPreFling:true");
            flingScroll((int) velocityY);
            return true;
        }
        LogUtils.i(TAG, "onNestedPreFling:false");
        return false;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Upward scroll is taken until the top view is hidden. Downward scroll is taken only when
        // the child can no longer scroll up.
        boolean hiddenTop = dy > 0 && getScrollY() < topViewHeight;
        boolean showTop = dy < 0 && getScrollY() >= 0 && !ViewCompat
                .canScrollVertically(target, -1);
        if (hiddenTop || showTop) {//Y轴可滚动
            scrollBy(0, dy);
            // The whole dy is reported as consumed, so the child does not scroll in the same step.
            consumed[1] = dy;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // One polling loop at a time. isScrollChecking stops a new runnable from being posted on
        // every scroll change.
        if (!isScrollChecking) {
            isScrollChecking = true;
            lastScrollY = getScrollY();
            postDelayed(scrollCheckRunnable, 200);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // topViewHeight is the scroll limit used by scrollTo, the fling bounds and the
        // nested-scroll checks. It is refreshed whenever the size changes.
        topViewHeight = topView.getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                // A touch stops any running fling, so the finger catches the content.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastMotionY = y;
                //初始化的touch的位置
                downY = y;
                // Returning true on DOWN keeps the rest of the gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastMotionY;
                // Dragging starts only after the finger has moved past the touch slop from the
                // DOWN point.
                if (!isBeingDragged && Math.abs(y - downY) > touchSlop) {
                    isBeingDragged = true;
                }
                if (isBeingDragged) {
                    int tempY = (int) ev.getY();
                    LogUtils.i(TAG, "move:tempY" + tempY + " isFirstCampaign:" + isFirstCampaign);
                    boolean stopTop = true;
                    if (isFirstCampaign) {
                        if (!isHeadMoving && getScrollY() == 0) {    //首次刷新
                            LogUtils.i(TAG, "move: !isMove && getScaleY() == 0");
                            isHeadMoving = true;
                            circleProgressView.stopProgress();
                            circleProgressLayout.setVisibility(GONE);
                            startY = tempY;
                            headPaddingTop = headView.getPaddingTop();
                            headState = HEAD_STATE_FIRST_CAMPAIGN;
                        }
                        LogUtils.i(TAG, "move: isFirstCampaign startY:" + startY);
                        if (isHeadMoving) {
                            int offset = tempY - startY;
                            // The header follows half the finger travel. For example, a 200 px
                            // drag moves its top padding by 100 px.
                            int realOffset = offset / 2;
                            // The first campaign header starts from the padding it had when the
                            // drag began, so it may already be partly or fully shown.
                            realOffset = headPaddingTop + realOffset;
                            // Padding is clamped to [-headOffset, 0], from fully hidden to fully
                            // shown. Only between those bounds is the header "fixed", which stops
                            // the layout itself from scrolling.
                            if (realOffset >= 0) {
                                realOffset = 0;
                                isHeadFixed = false;
                            } else if (realOffset <= -headOffset) {
                                realOffset = -headOffset;
                                isHeadFixed = false;
                            } else {
                                isHeadFixed = true;
                                stopTop = true;
                            }
                            // Release-to-open is armed once half the drag reaches a third of the
                            // refresh strip. With refreshHeadHeight 90 px, that means 30 px of
                            // header or 60 px of finger.
                            if (offset / 2 >= refreshHeadHeight / 3) {
                                headState = HEAD_STATE_DOWN_PULL_AD;
                                stopTop = true;
                            } else {
                                headState = HEAD_STATE_FIRST_CAMPAIGN;
                                stopTop = true;
                            }

                            headView.setPadding(0, realOffset, 0, 0);
                        }
                        if (isHeadFixed) {
                            stopTop = true;
                        } else {
                            stopTop = false;
                        }
                    } else if (isRefreshEnabled) {
                        // startY is taken once per gesture, at the first move where the layout is
                        // scrolled to the top. The pull is measured from there, not from the DOWN
                        // point.
                        if (!this.isHeadMoveStarted && getScrollY() == 0) {    //刚刚初始化
                            isHeadMoveStarted = true;
                            startY = tempY;
                        }
                        //顶部下拉刷新，之前是隐藏状态（初始化BEGAN刷新中 gone文案）
                        if (headState == HEAD_STATE_DONE && tempY-startY >0) {
                            headState = HEAD_STATE_DOWN_PULL_REFRESH;
                            updateHeadState();
                        }
                        LogUtils.i(TAG, "move:startY" + startY);
                        int offset = tempY - startY;
                        int realOffset = offset / 2;
                        if (headState == HEAD_STATE_DOWN_PULL_REFRESH) {//初始下拉刷新
                            if (isLargeHeader) {
                                // Large header bands, with integer math, for refreshHeadHeight 90:
                                // 90..135 is UP_PULL_AD, above 135 is DOWN_PULL_AD, and a
                                // non-positive offset goes back to DONE.
                                if (realOffset >= refreshHeadHeight && realOffset <= refreshHeadHeight * 3 / 2 ) {
                                    headState = HEAD_STATE_UP_PULL_AD;
                                    updateHeadState();
                                } else if (realOffset > refreshHeadHeight * 3 / 2) {
                                    headState = HEAD_STATE_DOWN_PULL_AD;
                                    updateHeadState();
                                } else if (tempY - startY <= 0) {
                                    headState = HEAD_STATE_DONE;//离开初始刷新,下拉整体
                                    updateHeadState();
                                }
                            } else {
                                if (realOffset >= refreshHeadHeight) {
                                    headState = HEAD_STATE_UP_PULL_REFRESH;
                                    updateHeadState();
                                } else if (offset <= 0) {
                                    headState = HEAD_STATE_DONE;
                                    updateHeadState();
                                }
                            }
                        }
                        //顶部刷新状态为：非刷新（刷新中，刷新结束，运营活动）
                        if (!(headState == HEAD_STATE_REFRESHING || !isHeadMoveStarted || headState == HEAD_STATE_RELEASE_DONE)) {

                            if (headState == HEAD_STATE_UP_PULL_REFRESH) {
                                if (realOffset < refreshHeadHeight && tempY - startY > 0) {
                                    headState = HEAD_STATE_DOWN_PULL_REFRESH;
                                    updateHeadState();
                                } else if (tempY - startY <= 0) {
                                    headState = HEAD_STATE_DONE;
                                    updateHeadState();
                                }
                            } else if (headState == HEAD_STATE_UP_PULL_AD) {
                                if (tempY - startY <= 0) {
                                    headState = HEAD_STATE_DONE;
                                    updateHeadState();
                                } else if (realOffset < refreshHeadHeight) {
                                    headState = HEAD_STATE_DOWN_PULL_REFRESH;
                                    updateHeadState();
                                } else if (realOffset > refreshHeadHeight * 3 / 2) {
                                    headState = HEAD_STATE_DOWN_PULL_AD;
                                    updateHeadState();
                                }
                            } else if (headState == HEAD_STATE_DOWN_PULL_AD) {
                                if (tempY - startY <= 0) {
                                    headState = HEAD_STATE_DONE;
                                    updateHeadState();
                                } else if (realOffset < refreshHeadHeight) {
                                    headState = HEAD_STATE_DOWN_PULL_REFRESH;
                                    updateHeadState();
                                } else if (realOffset <= refreshHeadHeight * 3 / 2) {
                                    headState = HEAD_STATE_UP_PULL_AD;
                                    updateHeadState();
                                }
                            }
                            if (headState == HEAD_STATE_DOWN_PULL_REFRESH || headState == HEAD_STATE_UP_PULL_REFRESH || headState == HEAD_STATE_UP_PULL_AD || headState == HEAD_STATE_DOWN_PULL_AD) {
                                isHeadFixed = true;
                                // The header rests at padding -headOffset, fully hidden, so adding
                                // realOffset reveals exactly realOffset pixels of it.
                                headView.setPadding(0, -1 * headOffset + realOffset, 0, 0);
                            } else {
                                isHeadFixed = false;
                            }
                        }
                        // While the header is being pulled, the layout does not scroll, so the
                        // finger moves only the header.
                        stopTop = this.isHeadFixed;
                    } else {
                        stopTop = false;
                    }
                    if (!stopTop) {
                        // Scrolling is opposite to the finger. Dragging down (positive dy) lowers
                        // scrollY toward the top.
                        scrollBy(0, (int) -dy);
                    }
                }

                lastMotionY = y;
                break;
            case MotionEvent.ACTION_UP:
                isTouching = false;
                isBeingDragged = false;
                // Velocity is in pixels per second, capped at maxFlingVelocity. It is negated for
                // the fling because scroll direction is opposite to finger direction.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int vY = (int) velocityTracker.getYVelocity();
                if (Math.abs(vY) > minFlingVelocity) {
                    flingScroll(-vY);
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // Up leaves REFRESHING and RELEASE_DONE alone. RELEASE_DONE is cleared only by the
                // delayed handler message.
                if (headState != HEAD_STATE_REFRESHING && headState != HEAD_STATE_RELEASE_DONE) {
                    LogUtils.i(TAG, "up---state:" + headState + " getScrollY():" + getScrollY() + " headView.getPaddingTop:" + headView.getPaddingTop());
                    if (headState != HEAD_STATE_DONE) {
                        if (headState == HEAD_STATE_DOWN_PULL_REFRESH) {
                            headState = HEAD_STATE_DONE;
                            this.setScrollY(0);
                            updateHeadState();
                        } else if (headState == HEAD_STATE_UP_PULL_REFRESH || headState == HEAD_STATE_UP_PULL_AD) {
                            // If the content has scrolled away from the top, the pull is dropped
                            // instead of starting a refresh.
                            if (getScrollY() > 0) {
                                headState = HEAD_STATE_DONE;
                                updateHeadState();
                            } else {
                                headState = HEAD_STATE_REFRESHING;
                                updateHeadState();
                            }
                        } else if (headState == HEAD_STATE_FIRST_CAMPAIGN) {//第一次展示的广告位 如果此时Y没有滑动，让他回到第一状态
                            headState = HEAD_STATE_DONE;
                            updateHeadState();
                        } else if (headState == HEAD_STATE_DOWN_PULL_AD) {
                            if (getScrollY()>0){
                                headState = HEAD_STATE_DONE;
                                updateHeadState();
                            }else {
                                headState = HEAD_STATE_RELEASE_DONE;
                                updateHeadState();
                                // After RELEASE_DONE_DELAY (1000 ms), RefreshHandler puts the
                                // header back to DONE.
                                refreshHandler.sendEmptyMessageDelayed(BUFFER_COUNT_MSG, RELEASE_DONE_DELAY);
                            }

                        }
                    }
                }
                // Per-gesture flags are reset on up, so the first campaign drag mode applies to a
                // single gesture.
                isHeadMoveStarted = false;
                isHeadMoving = false;
                isFirstCampaign = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                isBeingDragged = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        LogUtils.i(TAG, "scrollTo:y=" + y);
        // Every scroll path passes through here, including flings via computeScroll, so all scroll
        // positions are clamped.
        if (y < 0) {
            y = 0;
        }
        if (hasFixedHeader) {
            y = y > topViewHeight ? topViewHeight : y;
            if (!isTopFixed) {
                if (y > getMaxScrollY()) {
                    y = getMaxScrollY();
                }
            }
        } else {
            if (topViewHeight > contentOffset) {
                // Without a fixed header, the maximum is topViewHeight - contentOffset + 20. For
                // topViewHeight 1500 and contentOffset 0, that is 1520.
                if (y > topViewHeight - contentOffset + REFRESH_HEAD_OFFSET) {
                    y = topViewHeight - contentOffset + REFRESH_HEAD_OFFSET;
                }
            } else {
                // nothing to scroll when the top view fits in the content area
                y = 0;
            }
        }
        // An unchanged position is skipped, so no extra onScrollChanged is fired.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    private int getMaxScrollY() {
        return topViewHeight - bottomOffset;
    }

    public void flingScroll(int vY) {
        if (isTopFixed) {
            // With the top fixed, a fling may reach topViewHeight. Otherwise it stops at
            // getMaxScrollY().
            scroller.fling(0, getScrollY(), 0, vY, 0, 0, 0, topViewHeight);
        } else {
            scroller.fling(0, getScrollY(), 0, vY, 0, 0, 0, getMaxScrollY());
        }
        invalidate();
    }

    public void stopFling() {
        if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    /**
     * 是否通知接收到滚动实现自己的滚动效果
     */
    private boolean isScrollChecking;
    private float lastScrollY;
    private Runnable scrollCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // Polling stops once scrollY holds still for 200 ms and no finger is down. Otherwise
            // it checks again after another 200 ms.
            if (getScrollY() == lastScrollY && !isTouching) {
                isScrollChecking = false;
            } else {
                lastScrollY = getScrollY();
                NewStickyNavLayout.this.postDelayed(this, 200);
            }
        }
    };


    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Every nested scroll is accepted, on any axis.
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {

    }

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onStopNestedScroll(View target) {

    }

    private class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Without a context, the delayed message is ignored.
            if (getContext() == null) {
                return;
            }
            if (msg.what == BUFFER_COUNT_MSG) {
                headState = HEAD_STATE_DONE;
                updateHeadState();
                invalidate();
            }
        }
    }


    public interface StickyScrollCallback {

    }
}
