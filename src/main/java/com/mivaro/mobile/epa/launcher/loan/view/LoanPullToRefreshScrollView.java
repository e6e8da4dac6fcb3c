package com.mivaro.mobile.epa.launcher.loan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.view.progress.CircularProgressView;

import text.CommonUtils2;

public class LoanPullToRefreshScrollView extends ScrollView {

    private final static int STATE_RELEASE_TO_REFRESH = 0;
    private final static int STATE_PULL_TO_REFRESH = 1;
    private final static int STATE_REFRESHING = 2;
    private final static int STATE_DONE = 3;

    private boolean scrolling = false;
    private boolean touching = false;
    private float lastScrollY;


    private int state;
    private boolean headVisible;
    private RefreshListener refreshListener;
    private boolean refreshEnabled;
    private int headHeight;
    private boolean dragging;


    private int downY;

    private float lastDeltaX;
    private float lastDeltaY;
    private float downX;
    private float downYf;

    private int padding = 0;
    private LinearLayout headView;
    private CircularProgressView progressView;
    private LinearLayout contentView;
    private ScrollListener scrollListener;


    public LoanPullToRefreshScrollView(Context context) {
        super(context);
    }

    public LoanPullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        final int action = ev.getAction();
        // While a refresh runs every touch is swallowed here and never reaches the ScrollView or
        // its children, so the view cannot scroll until refreshComplete() resets the state.
        if (state == STATE_REFRESHING) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                touching = true;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int y = (int) ev.getY();
                if (refreshEnabled) {
                    // The pull origin is anchored only once per gesture, at the first move seen
                    // while scrolled to the top; later moves measure their pull from this downY.
                    if (!dragging && getScrollY() == 0){
                        dragging = true;
                        downY = y;
                    }
                    if (state == STATE_DONE && y - downY > 0) {
                        state = STATE_PULL_TO_REFRESH;
                        updateHeadState();
                    }

                    if (state == STATE_PULL_TO_REFRESH) {
                        headVisible = true;
                        int deltaY = y - downY;
                        // The head follows the finger at one third speed, so the pull must cover
                        // three times the head height; with a 60 px head, 180 px of finger travel
                        // switches to release-to-refresh. Integer division rounds the third down.
                        if (deltaY/3 >= headHeight) {
                            state = STATE_RELEASE_TO_REFRESH;
                            updateHeadState();

                        } else if (deltaY <= 0) {
                            state = STATE_DONE;
                            updateHeadState();
                        }
                    }

                    if (state != STATE_REFRESHING && dragging) {
                        if (state == STATE_RELEASE_TO_REFRESH) {
                            headVisible = true;
                            int deltaY = y - downY;
                            // Dropping back under the threshold returns to pull state; moving back
                            // to or above the origin hides the head again.
                            if (deltaY/3 < headHeight && deltaY > 0) {
                                state = STATE_PULL_TO_REFRESH;
                                updateHeadState();
                            } else if (y - downY <= 0) {
                                state = STATE_DONE;
                                updateHeadState();
                            }
                        }
                        // 更新头部的高度
                        if (state == STATE_PULL_TO_REFRESH) {
                            CommonUtils2.setPaddingScaled(y,downY,3,headView, 0, 0, 0);
                        }

                        // 更新头部的高度
                        if (state == STATE_RELEASE_TO_REFRESH) {
                            CommonUtils2.setPaddingScaled(y,downY,3,headView, 0, 0, 0);

                        }
                        if (headVisible) {
                            headVisible = false;
                        }
                    }
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (refreshEnabled && state != STATE_DONE) {
                    state = STATE_DONE;
                    updateHeadState();
                }
                dragging = false;
                break;

            case MotionEvent.ACTION_UP:
                touching = false;
                if (state != STATE_REFRESHING && state != STATE_DONE) {
                    if (state == STATE_PULL_TO_REFRESH) {
                        state = STATE_DONE;
                        updateHeadState();
                    }

                    if (state == STATE_RELEASE_TO_REFRESH) {
                        // The refresh only fires if the content is still at the top on release;
                        // otherwise the pull is dropped.
                        if(getScrollY() > 0){
                            state = STATE_DONE;
                            updateHeadState();
                        }else {
                            state = STATE_REFRESHING;
                            updateHeadState();
                            if (refreshListener != null) {
                                refreshListener.onRefresh();
                            }
                        }

                    }
                }
                // Cleared on release so the next gesture takes a fresh origin.
                dragging = false;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean stopIntercept = false;
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDeltaX = 0;
                lastDeltaY = 0;
                downX = x;
                downYf = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal and vertical travel are accumulated from the last position across the
                // gesture.
                lastDeltaX = CommonUtils2.absDiffPlus(x, downX, lastDeltaX);
                lastDeltaY = CommonUtils2.absDiffPlus(y, downYf, lastDeltaY);
                downX = x;
                downYf = y;
                // When horizontal travel dominates, the event is left to the children so sideways
                // swipes inside the content still work.
                if (lastDeltaX > lastDeltaY) {
                    stopIntercept = false;
                    return stopIntercept;
                }
                break;
        }

        // At the top with the head pulled or refreshing, the scroll view does not intercept.
        if (getScrollY() == 0
                && (state == STATE_REFRESHING || state == STATE_PULL_TO_REFRESH || state == STATE_RELEASE_TO_REFRESH)) {
            return stopIntercept;
        }


        stopIntercept = super.onInterceptTouchEvent(ev);
        return stopIntercept;
    }


    public interface ScrollListener {
        public void onScrollStart();

        public void onScrollEnd(int position);
    }

    public interface RefreshListener {
        public void onRefresh();
    }


    /**
     * Setting a listener is what turns pull-to-refresh on; setContentView() turns it off again, so
     * call it after setContentView().
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        this.refreshEnabled = true;
    }


    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only scrolls that happen without a finger down, such as a fling after release, report a
        // scroll start.
        if (!scrolling && !touching) {
            scrolling = true;
            lastScrollY = getScrollY();
            if (scrollListener != null) {
                scrollListener.onScrollStart();
            }
            postDelayed(scrollEndChecker, 200);
        }
    }

    private Runnable scrollEndChecker = new Runnable() {
        public void run() {
            // Polls every 200 ms and reports the end only once the position stops changing and no
            // finger is down.
            if (getScrollY() == lastScrollY && !touching) {
                scrolling = false;
                if (scrollListener != null) {
                    scrollListener.onScrollEnd(getScrollY());
                }
            } else {
                lastScrollY = getScrollY();
                LoanPullToRefreshScrollView.this.postDelayed(this, 200);
            }
        }
    };

    /**
     * Needs setContentView() first, since headView and progressView are only created there.
     */
    private void updateHeadState(){
        switch (state) {
            case STATE_PULL_TO_REFRESH:
                progressView.setVisibility(View.GONE);
                break;
            case STATE_RELEASE_TO_REFRESH:
                progressView.setVisibility(View.GONE);
                break;
            case STATE_REFRESHING:
                progressView.setVisibility(View.VISIBLE);
                headView.setPadding(0,padding,0,padding);
                break;
            case STATE_DONE:
                progressView.setVisibility(View.GONE);
                // A negative top padding equal to the head height hides the head above the
                // content.
                headView.setPadding(0,-1*headHeight,0,0);
                break;
        }
    }

    public void setContentView(LinearLayout view) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        contentView = view;
        float density = getContext().getResources().getDisplayMetrics().density;
        // Ten dp rounded to pixels; at density 3 this is 30 px.
        padding = (int)(density* 10 +0.5f);

        headView = (LinearLayout) layoutInflater.inflate(R.layout.simple_refresh_scroll_head_new,null);
        progressView = (CircularProgressView) headView.findViewById(R.id.circularprogressview);

        ViewGroup.LayoutParams lp = headView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int childHeightSpec = lpHeight > 0 ? CommonUtils2.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY)
                : CommonUtils2.makeMeasureSpec(lpHeight, MeasureSpec.UNSPECIFIED);
        // The head is measured before layout so its height is known for hiding it.
        headView.measure(childWidthSpec, childHeightSpec);
        headView.getMeasuredWidth();
        headHeight = headView.getMeasuredHeight();
        if (headHeight == 0) {
            // Fallback of three paddings, 30 dp; at density 2 this is 60 px.
            headHeight = padding*3;
        }

        headView.setPadding(0,-1 * headHeight,0,0);
        headView.invalidate();

        // Index 0 puts the head above the existing content.
        contentView.addView(headView,0);

        state = STATE_DONE;
        this.refreshEnabled = false;
        this.headVisible = false;
    }

    /**
     * Hides the head and lets touches through again.
     */
    public void refreshComplete() {
        state = STATE_DONE;
        updateHeadState();

        invalidate();

    }

}
