package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

public class HomeScrollViewLayout extends ScrollView {

    private static final String tag = "HomeServiceContentLayout";
    private static float mDensity;
    private static int mHeight;
    private static int mWidth;
    private static final int SNAP_VELOCITY = 1000;
    public BaseActivity mActivity;
    int mHolderWidth = 100;
    private int mLastDownY;
    private int mCurryY;
    private int mDelY;
    private int mTopLeftMargin = 11;
    private int mTopWidth;
    private RelativeLayout.LayoutParams mTopLayoutParams;
    private float mWRatioH;
    private int mPigHeight = 100;
    int scrollHeight = 0;
    boolean move = true;
    HomeScrollViewLayout.SCROLL_STATUS mTopViewStatus;
    private HomeScrollViewLayout.CURRENT_STATUS curStatus;
    private int top;
    private int bottom;
    private int topHeight;
    private int bottomHeight;
    public int TIME_TASK_INTERVAL;
    private int type;
    ScaleAnimation scaleAnimation;
    ScaleAnimation scaleAnimation1;
    public boolean isLock;
    public boolean isHighVersion;
    private DisplayMetrics mDisplayMetrics;
    boolean isHasSetDel;
    private boolean isControlTopScale;
    private float mScaleY;
    private float mScaleX;
    View mBottomView;
    public View mPigView;
    private View mTopView;
    public RelativeLayout.LayoutParams mPigViewParams;
    private VelocityTracker mVelocityTracker;
    private boolean isClick;
    private final int CLICK_PX;
    private HomeScrollViewLayout.IServiceGridViewClickListener mIServiceGridViewClickListener;
    HomeScrollViewLayout.IServiceTopAdsListener mIServiceTopAdsListener;
    boolean isShowAds;
    private float PX_ANIM_TIME;

    public HomeScrollViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mTopViewStatus = HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_OFF;
        this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.IN_TOP;
        this.top = 0;
        this.bottom = 0;
        this.topHeight = 0;
        this.bottomHeight = 0;
        this.TIME_TASK_INTERVAL = 10;
        this.type = 0;
        this.scaleAnimation = new ScaleAnimation(1.7F, 0.5F, 1.7F, 0.5F, 1, 0.5F, 1, 0.5F);
        this.scaleAnimation1 = new ScaleAnimation(1.0F, 1.7F, 1.0F, 1.7F, 1, 0.5F, 1, 0.5F);
        this.isHighVersion = true;
        this.isHasSetDel = false;
        this.isControlTopScale = true;
        this.isClick = false;
        this.CLICK_PX = 12;
        this.isShowAds = false;
        this.PX_ANIM_TIME = 0.5F;
        this.init();
    }

    public boolean isNeedMove() {
        int moveHeight = this.mBottomView.getMeasuredHeight() - this.getHeight();
        int scrolly = this.getScrollY();
        Log.e("jj", "scrolly=" + scrolly + ", " + this.mBottomView.getMeasuredHeight() + " " + this.getHeight() + ", " + moveHeight);
        return scrolly == 0 || scrolly == moveHeight;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Clamps a drag offset and sets isHasSetDel whenever the returned offset must not be adjusted
     * again by calculateMoveYValue. Without a top image the child may never go below 0. Otherwise
     * it may never go below the holder height.
     */
    private int isSpecialCase(int del) {
        this.isHasSetDel = false;
        if (this.mIServiceTopAdsListener != null && !this.mIServiceTopAdsListener.isHasTopImg() && this.top + del > 0) {
            del = -this.top;
            this.isHasSetDel = true;
        } else if (this.top + del >= this.mHolderWidth) {
            del = this.mHolderWidth - this.top;
            this.isHasSetDel = true;
        } else {
            Log.d("HomeServiceContentLayout", "del = " + this.mDelY + ", top = " + (this.top + del) + ", curStatus = " + this.curStatus + ", status = " + this.mTopViewStatus);
            // For type 1 with the top view closed, an upward drag is cancelled, so the child stays
            // where it is.
            if (this.type == 1 && this.mTopViewStatus == HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_OFF && del < 0) {
                this.isHasSetDel = true;
                del = 0;
            } else if (this.top + del > this.mPigHeight) {
                this.isHasSetDel = true;
            }
        }
        return del;
    }

    /**
     * Runs for every move and for the release. It clamps del, updates curStatus, scales the top
     * and pig views, and finally moves the child to top + del. The returned value is the offset
     * actually applied, and callers store it back into mDelY.
     */
    private int setCurState(int del) {
        del = this.isSpecialCase(del);
        // Leaving IN_TOP for UP_TOP closes an open top view. Any IN_TOP state stops the ad timer.
        if (this.type == 1) {
            this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.IN_TOP;
            if (this.mIServiceTopAdsListener != null) {
                this.mIServiceTopAdsListener.stopTimerTask();
            }
        } else if (this.top + del >= 0) {
            this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.IN_TOP;
            if (this.mIServiceTopAdsListener != null) {
                this.mIServiceTopAdsListener.stopTimerTask();
            }
        } else {
            this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.UP_TOP;
            if (this.mTopViewStatus == HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_ON) {
                this.mTopViewStatus = HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_OFF;
                this.restoreTopViewLayout();
            }
        }

        // Skipped when isSpecialCase already fixed the offset, so the two clamps never stack.
        if (!this.isHasSetDel) {
            del = this.calculateMoveYValue(del);
        }

        if (this.isControlTopScale) {
            this.setTopViewParam(del);
        }

        int pigViewHeight = this.getPigViewHeight(del);
        // Any visible pig stretch while scrolled above the top, on scrollable content, turns
        // UP_TOP into OUT_TOP. The release handler uses OUT_TOP to start the return animation.
        if (pigViewHeight > 0) {
            if (this.scrollHeight > 0 && this.curStatus == HomeScrollViewLayout.CURRENT_STATUS.UP_TOP) {
                this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.OUT_TOP;
            }
            this.setPigLayoutInMove((float) pigViewHeight);
        }

        this.mBottomView.layout(this.mBottomView.getLeft(), del + this.top, this.mBottomView.getRight(), this.mBottomView.getHeight() + del + this.top);
        return del;
    }

    /**
     * Returns how far the pig view is stretched, in px, for the offset top + del, or 0 when none
     * shows. For type 1 with the top open, it is what remains of the holder. For type 2, it is the
     * gap left under the child. Otherwise it is the overshoot beyond scrollHeight. Example:
     * scrollHeight 400, top + del = -500, so 100.
     */
    private int getPigViewHeight(int del) {
        int clipPigHeight = 0;
        int bottomViewHeight = del + this.top;
        int top1 = bottomViewHeight + this.mBottomView.getMeasuredHeight();
        if (this.type == 1 && this.mTopViewStatus == HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_ON) {
            clipPigHeight = this.mHolderWidth - Math.abs(this.top + del);
        } else if (this.type == 2 && top1 < this.getHeight()) {
            clipPigHeight = this.getHeight() - top1;
        } else if (Math.abs(this.top + del) > Math.abs(this.scrollHeight) && (this.curStatus == HomeScrollViewLayout.CURRENT_STATUS.UP_TOP || this.curStatus == HomeScrollViewLayout.CURRENT_STATUS.OUT_TOP)) {
            clipPigHeight = Math.abs(this.top + del) - Math.abs(this.scrollHeight);
        }

        return clipPigHeight;
    }

    /**
     * Same limit as calculateMoveYValue without the status checks. For scrollable content, with
     * scrollHeight 400, pig 300 and top + del = -800, del becomes 800 + del - 700, so the
     * overshoot is capped at the pig height.
     */
    private int calculateDelY(int del) {
        if (this.scrollHeight < 0) {
            if (Math.abs(this.top + del) > this.mPigHeight) {
                del = Math.abs(this.top + del) + del - this.mPigHeight;
            }
        } else if (Math.abs(this.top + del) - Math.abs(this.scrollHeight) > this.mPigHeight) {
            del = Math.abs(this.top + del) + del - Math.abs(this.scrollHeight) - this.mPigHeight;
        }

        return del;
    }

    /**
     * Limits how far the child may be dragged beyond its natural range, so the pig stretch never
     * exceeds mPigHeight. For type 1 the lowest position is holder - pig. For type 2 the child's
     * bottom may rise at most pig px above the view's bottom.
     */
    private int calculateMoveYValue(int del) {
        if (this.scrollHeight < 0) {
            if (this.type == 1 && this.mTopViewStatus == HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_ON) {
                if (this.top + del < this.mHolderWidth - this.mPigHeight) {
                    del = this.mHolderWidth - this.mPigHeight - this.top;
                }
            } else if (this.type == 2 && this.top + del + this.mBottomView.getMeasuredHeight() + this.mPigHeight < this.getHeight()) {
                del = -this.scrollHeight - this.mPigHeight - this.top;
            }
        } else if (Math.abs(this.top + del) - Math.abs(this.scrollHeight) > this.mPigHeight && this.curStatus != HomeScrollViewLayout.CURRENT_STATUS.IN_TOP) {
            del = Math.abs(this.top + del) + del - Math.abs(this.scrollHeight) - this.mPigHeight;
        }

        return del;
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            this.mBottomView = this.getChildAt(0);
            // Negative scrollHeight means the child is shorter than this view, so it cannot scroll
            // and is moved by hand through layout() instead.
            this.scrollHeight = this.mBottomView.getMeasuredHeight() - this.getHeight();
            // type 0 means the child fills or exceeds the view; type 1 means the gap below it is
            // wider than the holder; type 2 means the gap is at most the holder. With a 300 px
            // holder, a gap of 400 px gives type 1 and a gap of 200 px gives type 2.
            this.type = 0;
            if (this.scrollHeight < 0) {
                if (Math.abs(this.scrollHeight) > this.mHolderWidth) {
                    this.type = 1;
                } else {
                    this.type = 2;
                }
            }

            this.bottomHeight = this.mBottomView.getMeasuredHeight();
        }

        this.initLayout();
    }

    public void initLayout() {
        // Restores the child to the position saved by getTopHeight. This happens only in the
        // launcher's first page and while no ad is shown, so every layout pass would otherwise
        // reset a dragged child.
        if (this.mActivity != null && this.mActivity instanceof LauncherActivity && this.mBottomView != null && ((LauncherActivity) this.mActivity).getIndex() == 0 && !this.isShowAds) {
            this.mBottomView.layout(this.mBottomView.getLeft(), this.topHeight, this.mBottomView.getRight(), this.bottomHeight);
        }

    }

    public HomeScrollViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mTopViewStatus = HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_OFF;
        this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.IN_TOP;
        this.top = 0;
        this.bottom = 0;
        this.topHeight = 0;
        this.bottomHeight = 0;
        this.TIME_TASK_INTERVAL = 10;
        this.type = 0;
        this.scaleAnimation = new ScaleAnimation(1.7F, 0.5F, 1.7F, 0.5F, 1, 0.5F, 1, 0.5F);
        this.scaleAnimation1 = new ScaleAnimation(1.0F, 1.7F, 1.0F, 1.7F, 1, 0.5F, 1, 0.5F);
        this.isHighVersion = true;
        this.isHasSetDel = false;
        this.isControlTopScale = true;
        this.isClick = false;
        this.CLICK_PX = 12;
        this.isShowAds = false;
        this.PX_ANIM_TIME = 0.5F;
        this.init();
    }

    private void init() {
        // Both 100 values are dip and become px. At density 3, mHolderWidth and mPigHeight
        // are each 300 px.
        this.mHolderWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) this.mHolderWidth, this.getResources().getDisplayMetrics()));
        this.mPigHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) this.mPigHeight, this.getResources().getDisplayMetrics()));
        this.initApk();
        this.mTopLeftMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) this.mTopLeftMargin, this.getResources().getDisplayMetrics()));
        // The top view width always equals the screen width in px, read once in initApk, which
        // runs just before this line.
        this.mTopWidth = mWidth;
        Log.d("HomeServiceContentLayout", "mHolderWidth = " + this.mHolderWidth);
    }

    public static String getSystemVersion() {
        String version = Build.VERSION.RELEASE;
        return version;
    }

    private void initApk() {
        this.mDisplayMetrics = this.getResources().getDisplayMetrics();
        mDensity = this.mDisplayMetrics.density;
        mHeight = this.mDisplayMetrics.heightPixels;
        mWidth = this.mDisplayMetrics.widthPixels;
        // mDensity, mHeight and mWidth are static, so every instance overwrites them with the same
        // screen metrics.
        this.mWRatioH = (float) mWidth / (float) mHeight;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Every event goes to the velocity tracker before anything else, because onTouchEvent later
     * reads the fling speed from the same tracker.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercept = true;
        if (this.mVelocityTracker == null) {
            this.mVelocityTracker = VelocityTracker.obtain();
        }

        this.mVelocityTracker.addMovement(ev);
        int action = ev.getAction();
        switch (ev.getAction()) {
            // The child's top and bottom at the down event become the base that all drag offsets
            // are added to.
            case MotionEvent.ACTION_DOWN:
                this.mLastDownY = (int) ev.getY();
                this.isClick = false;
                this.top = this.mBottomView.getTop();
                this.bottom = this.mBottomView.getBottom();
                Log.d("HomeServiceContentLayout", "onInterceptTouchEvent ACTION_DOWN");
                Log.d("HomeServiceContentLayout", "top view on touch top = " + this.top + ", bottom = " + this.bottom);
                // A touch during an animation is swallowed and marked CLICK_SCROLLING.
                // onTouchEvent then ignores the rest of that gesture until up or cancel.
                if (this.curStatus == HomeScrollViewLayout.CURRENT_STATUS.SCROLLING || this.curStatus == HomeScrollViewLayout.CURRENT_STATUS.CLICK_SCROLLING) {
                    this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.CLICK_SCROLLING;
                    return isIntercept;
                }

                if (this.curStatus == HomeScrollViewLayout.CURRENT_STATUS.SCROLLING) {
                    return isIntercept;
                }

                // A touch above the child's top lands in the revealed top area. CLICK_IN_TOP makes
                // onTouchEvent return false, so the touch is not handled here.
                if ((float) this.mBottomView.getTop() > ev.getY()) {
                    this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.CLICK_IN_TOP;
                    return isIntercept;
                }

                this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.IN_TOP;
                break;
            case MotionEvent.ACTION_MOVE:
                this.mCurryY = (int) ev.getY();
                this.mDelY = this.mCurryY - this.mLastDownY;
                // Once a drag has been claimed, the rest of the gesture stays with this view.
                if (this.isClick) {
                    return isIntercept;
                }

                // small moves and drags past the top holder are left to the children
                if (this.mDelY + this.top >= this.mHolderWidth) {
                    isIntercept = false;
                } else if (Math.abs(this.mDelY) < 12) {
                    isIntercept = false;
                } else {
                    this.isClick = true;
                }

                return isIntercept;
            case MotionEvent.ACTION_UP:
                Log.d("HomeServiceContentLayout", "onInterceptTouchEvent ACTION_UP");
                return super.onInterceptTouchEvent(ev);
            default:
                return super.onInterceptTouchEvent(ev);
        }

        return super.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean con = true;
        // Only the end of the gesture (up or cancel) returns the state to NORMAL.
        if (this.curStatus == HomeScrollViewLayout.CURRENT_STATUS.CLICK_SCROLLING) {
            int needScroll = event.getAction();
            if (needScroll == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.NORMAL;
            }

            return con;
        } else if (this.curStatus == HomeScrollViewLayout.CURRENT_STATUS.SCROLLING) {
            return con;
        } else if (this.curStatus == HomeScrollViewLayout.CURRENT_STATUS.CLICK_IN_TOP) {
            return false;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.d("HomeServiceContentLayout", "ACTION_DOWN");
                    this.mLastDownY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    Log.d("HomeServiceContentLayout", "ACTION_UP");
                    this.mCurryY = (int) event.getY();
                    this.mDelY = this.mCurryY - this.mLastDownY;
                    boolean needScroll1;
                    // isClick is set only after the intercept claimed a drag of at least 12 px.
                    // Without it, the release only settles the pig view.
                    if (this.isClick) {
                        this.mDelY = this.setCurState(this.mDelY);
                        this.startPigViewNormalAnim(this.mDelY);
                        VelocityTracker velocityY = this.mVelocityTracker;
                        // Velocity is in px per second. A downward fling over 1000 opens the top
                        // view.
                        velocityY.computeCurrentVelocity(1000);
                        int yVelocity = (int) velocityY.getYVelocity();
                        Log.d("HomeServiceContentLayout", "velocityY = " + yVelocity);
                        if (yVelocity > 1000) {
                            Log.d("HomeServiceContentLayout", "velocityY = " + yVelocity);
                            this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.SCROLLING;
                            this.showTopViewAnim();
                            return super.onTouchEvent(event);
                        }

                        // An upward fling faster than 2000 px per second animates straight to the
                        // bottom, but only when no pig stretch is showing.
                        if (yVelocity < -2000) {
                            Log.d("HomeServiceContentLayout", "velocityY = " + yVelocity);
                            if (this.getPigViewHeight(this.mDelY) <= 0) {
                                this.scrollToBottom(this.mDelY);
                                return super.onTouchEvent(event);
                            }
                        }

                        if (this.mVelocityTracker != null) {
                            this.mVelocityTracker.recycle();
                            this.mVelocityTracker = null;
                        }

                        needScroll1 = false;
                        // Content shorter than the view always animates back on release: type 1 to
                        // the open top, type 2 down from UP_TOP.
                        if (this.scrollHeight < 0) {
                            if (this.type == 1) {
                                this.mTopViewStatus = HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_ON;
                                this.showTopViewAnim();
                                needScroll1 = true;
                            } else if (this.type == 2 && this.curStatus == HomeScrollViewLayout.CURRENT_STATUS.UP_TOP) {
                                this.startGridViewNormalAnim(this.mDelY + this.top);
                                needScroll1 = true;
                            }
                        } else if (this.curStatus == HomeScrollViewLayout.CURRENT_STATUS.OUT_TOP) {
                            this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.UP_TOP;
                            this.startGridViewNormalAnim(this.mDelY + this.top);
                            needScroll1 = true;
                        }

                        if (needScroll1) {
                            this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.SCROLLING;
                            return super.onTouchEvent(event);
                        }

                        if (this.curStatus == HomeScrollViewLayout.CURRENT_STATUS.UP_TOP) {
                            this.setCurStatusNormal();
                            this.mTopViewStatus = HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_OFF;
                            this.restoreTopViewLayout();
                            return con;
                        }

                        // With the top closed, a pull that reaches the full holder height leaves
                        // it open and starts the ad timer.
                        if (this.mTopViewStatus == HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_OFF) {
                            if (this.mDelY + this.top >= this.mHolderWidth) {
                                this.mTopViewStatus = HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_ON;
                                if (this.mIServiceTopAdsListener != null) {
                                    this.mIServiceTopAdsListener.startTimerTask();
                                }

                                return super.onTouchEvent(event);
                            }
                        } else {
                            // With the top open, only an upward drag can close it. Downward
                            // offsets are ignored.
                            if (this.mDelY > 0 && this.mTopViewStatus == HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_ON) {
                                this.mDelY = 0;
                            }

                            // A child already above 0 means the open top was pushed off screen, so
                            // the top is marked closed without an animation.
                            if (this.mBottomView.getTop() < 0) {
                                this.mTopViewStatus = HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_OFF;
                                return true;
                            }

                            this.mTopViewStatus = HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_START_SCROLL;
                            if (this.mDelY == 0) {
                                this.mTopViewStatus = HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_ON;
                                if (this.mIServiceTopAdsListener != null) {
                                    this.mIServiceTopAdsListener.startTimerTask();
                                }

                                return super.onTouchEvent(event);
                            }
                        }

                        if (this.curStatus == HomeScrollViewLayout.CURRENT_STATUS.IN_TOP) {
                            this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.SCROLLING;
                            // past half of the holder the top view opens, otherwise it closes
                            if ((float) (this.mDelY + this.top) > 0.5D * (double) this.mHolderWidth) {
                                this.showTopViewAnim();
                                this.mTopViewStatus = HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_ON;
                                return true;
                            }

                            this.mTopViewStatus = HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_OFF;
                            // calculateTopViewScale must run first, because hideTopViewAnim starts
                            // its scale from mScaleX and mScaleY.
                            this.calculateTopViewScale(this.mDelY + this.top);
                            this.hideTopViewAnim();
                        }

                        return true;
                    }

                    this.mDelY = this.setCurState(this.mDelY);
                    float pigHeight = (float) this.getPigViewHeight(this.mDelY);
                    // Without a claimed drag, an upward release on short content with the pig
                    // visible still animates the pig and the child back.
                    if (this.mDelY < 0 && this.scrollHeight < 0 && pigHeight > 0.0F) {
                        this.startPigViewNormalAnim(this.mDelY);
                        if (this.scrollHeight < 0) {
                            if (this.type == 1) {
                                this.mTopViewStatus = HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_ON;
                                this.showTopViewAnim();
                            } else if (this.type == 2 && this.curStatus == HomeScrollViewLayout.CURRENT_STATUS.UP_TOP) {
                                this.startGridViewNormalAnim(this.mDelY + this.top);
                            }
                        } else if (this.curStatus == HomeScrollViewLayout.CURRENT_STATUS.OUT_TOP) {
                            this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.UP_TOP;
                            this.startGridViewNormalAnim(this.mDelY + this.top);
                        }
                    }

                    return super.onTouchEvent(event);
                case MotionEvent.ACTION_MOVE:
                    this.mCurryY = (int) event.getY();
                    this.mDelY = this.mCurryY - this.mLastDownY;
                    this.mDelY = this.setCurState(this.mDelY);
            }

            return con;
        }
    }

    /**
     * Scales the top view live during a pull, pivoted at its top centre. Each axis shrinks by 0.4
     * of the missing distance. With a 300 px holder, a pull of 150 px gives yScale (300 - 60) /
     * 300 = 0.8, and a pull of 0 gives 0.6. X uses the same ratio scaled to screen width.
     */
    public void setTopViewParam(int del) {
        if (this.curStatus == HomeScrollViewLayout.CURRENT_STATUS.IN_TOP) {
            float xR = (float) mWidth / (float) this.mHolderWidth;
            float yDel;
            float yScale;
            float xScale;
            if (this.mTopViewStatus == HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_OFF) {
                yDel = (float)(this.mHolderWidth - (this.top + del));
                yScale = (float)(((double)this.mHolderWidth - Math.abs((double)yDel) * 0.4D) / (double)this.mHolderWidth);
                xScale = (float)(((double)mWidth - Math.abs((double)(xR * yDel)) * 0.4D) / (double)mWidth);
            } else {
                yScale = (float)(((double)this.mHolderWidth - Math.abs((double)del) * 0.4D) / (double)this.mHolderWidth);
                xScale = (float)(((double)mWidth - Math.abs((double)(xR * (float)del)) * 0.4D) / (double)mWidth);
            }

            this.scaleAnimation = new ScaleAnimation(xScale, xScale, yScale, yScale, 1, 0.5F, 1, 0.0F);
            AnimationSet mViewAnimation = new AnimationSet(true);
            // A 1 ms animation with fill-after works as an instant transform. The view's layout is
            // not changed.
            this.scaleAnimation.setDuration(1L);
            mViewAnimation.addAnimation(this.scaleAnimation);
            mViewAnimation.setFillAfter(true);
            this.mTopView.startAnimation(mViewAnimation);
        }

    }

    /**
     * Resets the top view to full size, full height and zero left margin. The changed layout
     * params take effect only at the next layout pass.
     */
    final void restoreTopViewLayout() {
        this.scaleAnimation = new ScaleAnimation(1.0F, 1.0F, 1.0F, 1.0F, 1, 0.5F, 1, 0.0F);
        AnimationSet mViewAnimation = new AnimationSet(true);
        this.scaleAnimation.setDuration(1L);
        mViewAnimation.addAnimation(this.scaleAnimation);
        mViewAnimation.setFillAfter(true);
        this.mTopLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.mTopLayoutParams.width = this.mTopWidth;
        this.mTopLayoutParams.leftMargin = 0;
        this.mTopView.startAnimation(mViewAnimation);
    }

    final void setCurStatusNormal() {
        if (this.curStatus != HomeScrollViewLayout.CURRENT_STATUS.CLICK_SCROLLING) {
            this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.NORMAL;
        }

    }

    /**
     * Stores the starting scale for startHideTopViewAnim, using the same 0.4 rule as
     * setTopViewParam. With a 300 px holder and delValues 300, both scales are 1.
     */
    private void calculateTopViewScale(int delValues) {
        float xR = (float) mWidth / (float) this.mHolderWidth;
        if (this.mTopViewStatus == HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_OFF) {
            int yDel = this.mHolderWidth - delValues;
            this.mScaleY = (float)((this.mHolderWidth - Math.abs(yDel) * 0.4D) / (float) this.mHolderWidth);
            this.mScaleX = (float)((mWidth - Math.abs(xR * yDel) * 0.4D) / (float) mWidth);
        } else {
            this.mScaleY = (float)((this.mHolderWidth - Math.abs(delValues) * 0.4D) / (float) this.mHolderWidth);
            this.mScaleX = (float)((mWidth - Math.abs(xR * delValues) * 0.4D) / (float) mWidth);
        }

        Log.d("HomeServiceContentLayout", "mScaleY = " + this.mScaleY + ", mScaleX = " + this.mScaleX);
    }

    public void showAds() {
        if (this.mBottomView == null) {
            this.top = 0;
        } else {
            this.top = 0;
            this.mDelY = 0;
            this.isShowAds = true;
            // Ad reveal runs four times slower: 2 ms per px instead of 0.5. Durations are fixed
            // when the animations start, so resetting the value afterwards affects only later
            // animations.
            this.PX_ANIM_TIME = 2.0F;
            this.mTopViewStatus = HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_ON;
            this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.SCROLLING;
            this.showTopViewAnim();
            this.PX_ANIM_TIME = 0.5F;
        }

    }

    public void dismissAds() {
        this.mDelY = 0;
        this.isShowAds = false;
        // Reads the child's current top, so the hide animation covers its real distance back to 0.
        this.top = this.mBottomView.getTop();
        this.mTopViewStatus = HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_OFF;
        this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.SCROLLING;
        this.calculateTopViewScale(this.mDelY + this.top);
        this.hideTopViewAnim();
    }

    private void showTopViewAnim() {
        this.startGridViewAnimToShowTop();
        // The top view's scale animation runs only when there is a top image, or when no listener
        // is set.
        if (this.isControlTopScale && (this.mIServiceTopAdsListener == null || this.mIServiceTopAdsListener.isHasTopImg())) {
            this.stratShowTopViewAnim();
        }

    }

    private void hideTopViewAnim() {
        this.startGridViewAnimToHideTop();
        if (this.isControlTopScale) {
            this.startHideTopViewAnim();
        }

    }

    /**
     * Slides the child so its bottom meets the view's bottom. Example: offset 0, child 2000 px and
     * view 1600 px give dis 400, an upward move over 200 ms. The end handler then lays the child
     * out at that same position.
     */
    private void scrollToBottom(int del) {
        int dis = del + this.top + this.mBottomView.getMeasuredHeight() - this.getHeight();
        TranslateAnimation gridViewAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float)(-dis));
        gridViewAnimation.setDuration((long)((float)Math.abs(dis) * this.PX_ANIM_TIME));
        gridViewAnimation.setFillEnabled(true);
        this.mBottomView.startAnimation(gridViewAnimation);
        gridViewAnimation.setAnimationListener(new AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                HomeScrollViewLayout.this.mBottomView.clearAnimation();

                try {
                    if (HomeScrollViewLayout.this.curStatus == CURRENT_STATUS.SCROLLING) {
                        HomeScrollViewLayout.this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.NORMAL;
                    }

                    if (HomeScrollViewLayout.this.mBottomView != null) {
                        HomeScrollViewLayout.this.mBottomView.layout(HomeScrollViewLayout.this.mBottomView.getLeft(), -HomeScrollViewLayout.this.mBottomView.getMeasuredHeight() + HomeScrollViewLayout.this.getHeight(), HomeScrollViewLayout.this.mBottomView.getRight(), HomeScrollViewLayout.this.getHeight());
                    }

                    if (HomeScrollViewLayout.this.mIServiceTopAdsListener != null) {
                        HomeScrollViewLayout.this.mIServiceTopAdsListener.startTimerTask();
                    }
                } catch (NullPointerException e) {
                    e.getStackTrace();
                }

            }
        });
        // Set after starting the animation, so touches arriving during the slide are swallowed.
        this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.SCROLLING;
    }

    public void setTopViewVisible() {
        this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.SCROLLING;
        this.mTopViewStatus = HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_ON;
        this.setCurStatusNormal();
        // Moves the child down by exactly one holder height from where it is now, so calling this
        // twice moves it twice.
        this.mBottomView.layout(this.mBottomView.getLeft(), this.mBottomView.getTop() + this.mHolderWidth, this.mBottomView.getRight(), this.mBottomView.getBottom() + this.mHolderWidth);
    }

    public void startNormalAnimWithOutLayout(int del) {
        this.startPigViewNormalAnim(del);
    }

    /**
     * Shrinks the pig view from its current stretch to nothing, pivoted at its bottom centre, at
     * 0.5 ms per px. If the state is OUT_TOP at the end, the pig view is left visible.
     */
    private void startPigViewNormalAnim(int del) {
        float xR = (float) mWidth / (float) this.mPigHeight;
        float yDel;
        if (this.scrollHeight < 0) {
            yDel = (float)Math.abs(this.top + del);
        } else {
            yDel = (float)Math.abs(this.top + del) - (float)Math.abs(this.scrollHeight);
        }

        float mPigHeightValue = this.getPigViewHeight(del);
        if (mPigHeightValue >= 0.0F) {
            Log.d("HomeServiceContentLayout", "startPigViewNormalAnim pigHeight = " + mPigHeightValue);
            // The x start uses xR, so a stretch of mPigHeight gives an x scale of 1, the same as
            // the y scale.
            this.scaleAnimation = new ScaleAnimation(xR * mPigHeightValue / (float) mWidth, 0.0F, mPigHeightValue / (float) this.mPigHeight, 0.0F, 1, 0.5F, 1, 1.0F);
            AnimationSet mViewAnimation = new AnimationSet(true);
            this.scaleAnimation.setDuration((long)((float)((int) mPigHeightValue) * this.PX_ANIM_TIME));
            mViewAnimation.addAnimation(this.scaleAnimation);
            mViewAnimation.setFillAfter(true);
            this.mPigView.startAnimation(mViewAnimation);
            this.scaleAnimation.setAnimationListener(new AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    if (HomeScrollViewLayout.this.mPigView == null) {
                        return;
                    }

                    HomeScrollViewLayout.this.mPigView.setVisibility(View.VISIBLE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    if (HomeScrollViewLayout.this.curStatus == CURRENT_STATUS.OUT_TOP) {
                        return;
                    }

                    if (HomeScrollViewLayout.this.mPigView == null) {
                        return;
                    }

                    HomeScrollViewLayout.this.mPigView.clearAnimation();
                    HomeScrollViewLayout.this.mPigView.setVisibility(View.INVISIBLE);
                }
            });
        }

    }

    /**
     * Scales the pig view to the current stretch, which is full size at mPigHeight. The local
     * names are swapped: heightScale is applied to x and widthScale to y.
     */
    private void setPigLayoutInMove(float scrollY) {
        float xR = (float) mWidth / (float) this.mPigHeight;
        float heightScale = scrollY * xR / (float) mWidth;
        float widthScale = scrollY / (float) this.mPigHeight;
        this.scaleAnimation = new ScaleAnimation(heightScale, heightScale, widthScale, widthScale, 1, 0.5F, 1, 1.0F);
        AnimationSet mViewAnimation = new AnimationSet(true);
        this.scaleAnimation.setDuration(1L);
        mViewAnimation.addAnimation(this.scaleAnimation);
        mViewAnimation.setFillAfter(true);
        this.mPigView.startAnimation(mViewAnimation);
    }

    public void setIServiceTopAdsListener(HomeScrollViewLayout.IServiceTopAdsListener iServiceTopAdsListener) {
        this.mIServiceTopAdsListener = iServiceTopAdsListener;
    }

    public void setIServiceGridViewClickListener(HomeScrollViewLayout.IServiceGridViewClickListener iServiceGridViewClickListener) {
        this.mIServiceGridViewClickListener = iServiceGridViewClickListener;
    }

    public void setTopView(View topView) {
        this.mTopView = topView;
        // Measuring with 0,0 specs measures the top view unconstrained before its params are read.
        this.mTopView.measure(0, 0);
        // The top view's parent must be a RelativeLayout, otherwise this cast throws.
        this.mTopLayoutParams = (RelativeLayout.LayoutParams) this.mTopView.getLayoutParams();
        this.mTopLayoutParams.width = this.mTopWidth;
    }

    public void setPigView(View pigVieww) {
        this.mPigView = pigVieww;
        this.mPigViewParams = (RelativeLayout.LayoutParams) this.mPigView.getLayoutParams();
        // The pig view starts hidden and shows only while an animation runs.
        this.mPigView.setVisibility(View.INVISIBLE);
    }

    private void startGridViewNormalAnim(int del) {
        float yDel;
        if (this.scrollHeight < 0) {
            yDel = (float)Math.abs(this.top + del);
        } else {
            yDel = (float)Math.abs(this.top + del) - (float)Math.abs(this.scrollHeight);
        }

        // The distance is taken from the pig stretch at mDelY, not from del. For type 2,
        // scrollHeight (negative) is added, and the absolute value is used as a downward move.
        yDel = (float)this.getPigViewHeight(this.mDelY);
        if (this.type == 2) {
            yDel += (float)this.scrollHeight;
        }

        TranslateAnimation gridViewAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, Math.abs(yDel));
        gridViewAnimation.setDuration((long)((float)Math.abs(yDel) * this.PX_ANIM_TIME));
        gridViewAnimation.setFillEnabled(true);
        this.mBottomView.startAnimation(gridViewAnimation);
        gridViewAnimation.setAnimationListener(new AnimationListener() {
            public void onAnimationStart(Animation animation) {
                HomeScrollViewLayout.this.mPigView.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                HomeScrollViewLayout.this.mPigView.clearAnimation();
                HomeScrollViewLayout.this.mPigView.setVisibility(View.INVISIBLE);

                try {
                    if (HomeScrollViewLayout.this.scrollHeight < 0) {
                        if (HomeScrollViewLayout.this.type == 1) {
                            HomeScrollViewLayout.this.curStatus = CURRENT_STATUS.NORMAL;
                            HomeScrollViewLayout.this.mTopViewStatus = HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_ON;
                            if (HomeScrollViewLayout.this.mIServiceTopAdsListener != null) {
                                HomeScrollViewLayout.this.mIServiceTopAdsListener.startTimerTask();
                            }
                        } else if (HomeScrollViewLayout.this.type == 2) {
                            if (HomeScrollViewLayout.this.mIServiceTopAdsListener != null) {
                                HomeScrollViewLayout.this.mIServiceTopAdsListener.stopTimerTask();
                            }

                            HomeScrollViewLayout.this.curStatus = CURRENT_STATUS.CLICK_IN_TOP;
                            // Type 2 content always ends laid out at 0. Going through CLICK_IN_TOP
                            // first keeps touches away during the layout call.
                            HomeScrollViewLayout.this.mBottomView.layout(HomeScrollViewLayout.this.mBottomView.getLeft(), 0, HomeScrollViewLayout.this.mBottomView.getRight(), HomeScrollViewLayout.this.mBottomView.getMeasuredHeight());
                            HomeScrollViewLayout.this.curStatus = CURRENT_STATUS.NORMAL;
                        }
                    } else if (HomeScrollViewLayout.this.curStatus == CURRENT_STATUS.UP_TOP) {
                        HomeScrollViewLayout.this.restoreTopViewLayout();
                        HomeScrollViewLayout.this.mBottomView.layout(HomeScrollViewLayout.this.mBottomView.getLeft(), 0, HomeScrollViewLayout.this.mBottomView.getRight(), HomeScrollViewLayout.this.mBottomView.getMeasuredHeight());
                        HomeScrollViewLayout.this.curStatus = CURRENT_STATUS.NORMAL;
                    } else {
                        HomeScrollViewLayout.this.curStatus = CURRENT_STATUS.NORMAL;
                    }
                } catch (NullPointerException e) {
                    e.getStackTrace();
                }

            }
        });
    }

    private void startHideTopViewAnim() {
        // Ends at 0.6, the scale the pull formula gives for a fully closed top, so a new pull
        // continues smoothly from it.
        this.scaleAnimation = new ScaleAnimation(this.mScaleX, 0.6F, this.mScaleY, 0.6F, 1, 0.5F, 1, 0.0F);
        AnimationSet mViewAnimation = new AnimationSet(true);
        this.scaleAnimation.setDuration((long)((float)Math.abs(this.mDelY + this.top) * this.PX_ANIM_TIME));
        mViewAnimation.addAnimation(this.scaleAnimation);
        mViewAnimation.setFillAfter(true);
        this.mTopView.startAnimation(mViewAnimation);
        this.scaleAnimation.setAnimationListener(new AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    public void startGridViewAnimToHideTop() {
        // Moves the child back up by its current offset and then lays it out at 0, so the top area
        // is covered again.
        TranslateAnimation gridViewAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float)(-Math.abs(this.mDelY + this.top)));
        gridViewAnimation.setDuration((long)((float)Math.abs(this.mDelY + this.top) * this.PX_ANIM_TIME));
        gridViewAnimation.setFillEnabled(true);
        this.mBottomView.startAnimation(gridViewAnimation);
        gridViewAnimation.setAnimationListener(new AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                HomeScrollViewLayout.this.mBottomView.clearAnimation();

                try {
                    HomeScrollViewLayout.this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.CLICK_IN_TOP;
                    HomeScrollViewLayout.this.mBottomView.layout(HomeScrollViewLayout.this.mBottomView.getLeft(), 0, HomeScrollViewLayout.this.mBottomView.getRight(), HomeScrollViewLayout.this.mBottomView.getMeasuredHeight());
                    if (HomeScrollViewLayout.this.mIServiceTopAdsListener != null) {
                        HomeScrollViewLayout.this.mIServiceTopAdsListener.stopTimerTask();
                    }
                } catch (NullPointerException e) {
                    e.getStackTrace();
                }

                HomeScrollViewLayout.this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.NORMAL;
            }
        });
    }

    public void startGridViewAnimToShowTop() {
        // topy is the remaining distance to the open position and sets the duration. value moves
        // the child from its real top to the holder height. Without a top image, both target 0
        // instead.
        int topy = this.mHolderWidth - (this.mDelY + this.top);
        int top = this.mBottomView.getTop();
        Log.d("HomeServiceContentLayout", "topy = " + topy + ", top = " + top);
        int value = this.mHolderWidth - top;
        if (this.mIServiceTopAdsListener != null && !this.mIServiceTopAdsListener.isHasTopImg()) {
            value = -top;
            topy = -top;
        }

        TranslateAnimation gridViewAnimation1 = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float) value);
        gridViewAnimation1.setDuration((long)((float) topy * this.PX_ANIM_TIME));
        gridViewAnimation1.setFillEnabled(true);
        this.mBottomView.startAnimation(gridViewAnimation1);
        gridViewAnimation1.setAnimationListener(new AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                HomeScrollViewLayout.this.mBottomView.clearAnimation();

                try {
                    HomeScrollViewLayout.this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.CLICK_IN_TOP;
                    // The final position is the holder height, or 0 without a top image, whatever
                    // the start, and the ad images start only after the child gets there.
                    int endTop = HomeScrollViewLayout.this.mIServiceTopAdsListener != null && !HomeScrollViewLayout.this.mIServiceTopAdsListener.isHasTopImg() ? 0 : HomeScrollViewLayout.this.mHolderWidth;
                    HomeScrollViewLayout.this.mBottomView.layout(HomeScrollViewLayout.this.mBottomView.getLeft(), endTop, HomeScrollViewLayout.this.mBottomView.getRight(), endTop + HomeScrollViewLayout.this.mBottomView.getMeasuredHeight());
                    if (HomeScrollViewLayout.this.mIServiceTopAdsListener != null) {
                        HomeScrollViewLayout.this.mIServiceTopAdsListener.startShowAdsImg();
                    }
                } catch (NullPointerException e) {
                    e.getStackTrace();
                }

                HomeScrollViewLayout.this.curStatus = HomeScrollViewLayout.CURRENT_STATUS.NORMAL;
            }
        });
    }

    private void stratShowTopViewAnim() {
        float xR = (float) mWidth / (float) this.mHolderWidth;
        // Starts from the scale the pull reached and grows to full size over the remaining
        // distance. With a 300 px holder at offset 150, it goes from 0.8 to 1 in 75 ms.
        int delValues = this.mHolderWidth - (this.mDelY + this.top);
        float heightScale = (float)((this.mHolderWidth - Math.abs(delValues) * 0.4D) / (float) this.mHolderWidth);
        float widthScale = (float)((mWidth - Math.abs(xR * delValues) * 0.4D) / (float) mWidth);
        this.scaleAnimation = new ScaleAnimation(widthScale, 1.0F, heightScale, 1.0F, 1, 0.5F, 1, 0.0F);
        AnimationSet mViewAnimation = new AnimationSet(true);
        this.scaleAnimation.setDuration((long)((float)delValues * this.PX_ANIM_TIME));
        mViewAnimation.addAnimation(this.scaleAnimation);
        mViewAnimation.setFillAfter(true);
        this.mTopView.startAnimation(mViewAnimation);
        this.scaleAnimation.setAnimationListener(new AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    public HomeScrollViewLayout.SCROLL_STATUS getTopViewStatus() {
        return this.mTopViewStatus;
    }

    /**
     * Saves the child's current bounds for initLayout to restore after later layouts.
     */
    public void getTopHeight() {
        if (this.mBottomView != null) {
            this.topHeight = this.mBottomView.getTop();
            this.bottomHeight = this.mBottomView.getBottom();
        }

    }

    public void setActivity(BaseActivity activity) {
        this.mActivity = activity;
    }

    /**
     * IN_TOP and UP_TOP say whether the child is below or above its resting top. OUT_TOP means
     * pulled beyond the scroll range with the pig showing. SCROLLING and CLICK_SCROLLING mark
     * running animations. CLICK_IN_TOP rejects touches.
     */
    private static enum CURRENT_STATUS {
        CLICK_IN_TOP,
        OUT_TOP,
        IN_TOP,
        UP_TOP,
        NORMAL,
        SCROLLING,
        CLICK_SCROLLING;

        private CURRENT_STATUS() {
        }
    }

    public interface IServiceGridViewClickListener {
        void onItemClick(View view);
    }

    public interface IServiceTopAdsListener {
        void startTimerTask();

        void startShowAdsImg();

        void stopTimerTask();

        boolean isHasTopImg();
    }

    /**
     * Whether the top view above the child is closed, open, or being closed by a release.
     */
    public static enum SCROLL_STATUS {
        SCROLL_STATUS_OFF,
        SCROLL_STATUS_ON,
        SCROLL_STATUS_START_SCROLL;

        private SCROLL_STATUS() {
        }
    }
}
