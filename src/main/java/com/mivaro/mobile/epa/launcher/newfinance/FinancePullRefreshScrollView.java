package com.mivaro.mobile.epa.launcher.newfinance;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.view.progress.CircularProgressView;
import com.mivaro.mobile.epa.utils.DisplayUtils;

/**
 * ScrollView whose content layout gets a pull-to-refresh header at index 0. It reports scroll
 * start and settle to a listener and toggles an overlay by scroll position.
 */
public class FinancePullRefreshScrollView extends ScrollView {

    public interface ScrollStateListener {

        void onScrollStart(int offset);

        void onScrollCompleted(int offset);
    }

    public interface RefreshListener {

        void onPullDownRefresh();
    }

    private ScrollStateListener scrollStateListener;
    private LinearLayout contentLayout;
    private RefreshListener refreshListener;
    private static final int STATE_PULL_REFRESH = 1;
    private static final int STATE_RELEASE_REFRESH = 0;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_DONE = 3;
    private static final int STATE_DISABLE = 4;
    private int state;
    private int touchStartY;
    private boolean touchStarted;
    private LinearLayout headView;
    private CircularProgressView progressView;
    private int headHeight;
    private boolean refreshEnabled;
    private LinearLayout overlayLayout;
    private int overlayOffset = 0;
    private View overlayView;

    public void setScrollStateListener(ScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    /**
     * Call this before any touch or state update, because headView and progressView stay null
     * until here. It also turns refresh off again, so call setRefreshListener afterwards.
     */
    public void setContentLayout(LinearLayout layout) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        contentLayout = layout;
        headView = (LinearLayout) inflater.inflate(R.layout.simple_refresh_finance_head, null);
        progressView = (CircularProgressView) headView.findViewById(R.id.circularprogressview);
        float finalDensity = getContext().getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams lp = headView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Measured without a parent, so width is unconstrained and height is exact only when the
        // layout params give a positive height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.UNSPECIFIED);
        }
        headView.measure(childWidthSpec, childHeightSpec);
        // Header height is fixed at three times 30dp and does not come from the measurement. At
        // density 2 that is 60px * 3 = 180px.
        headHeight = DisplayUtils.dpToPx(getContext(), 30f) * 3;
        // A negative top padding equal to headHeight keeps the header above the visible area until
        // the user pulls.
        headView.setPadding(0, -headHeight, 0, 0);
        headView.invalidate();
        contentLayout.addView(headView, 0);
        state = STATE_DONE;
        refreshEnabled = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // Overlay updates are coalesced: at most one pending message, handled on the handler's
        // thread with the latest position.
        if (lastScrollPosition != getScrollY()) {
            lastScrollPosition = getScrollY();
            if (!handler.hasMessages(MSG_UPDATE_OVERLAY)) {
                handler.sendEmptyMessage(MSG_UPDATE_OVERLAY);
            }
        }

        super.onScrollChanged(l, t, oldl, oldt);

        // Scroll start is reported once per burst of scrolling; scrollCheck then polls every 200ms
        // until the position settles.
        if (!scrolling) {
            scrolling = true;
            lastScrollY = getScrollY();

            if (scrollStateListener != null) {
                scrollStateListener.onScrollStart((int) lastScrollY);
            }

            postDelayed(scrollCheck, 200);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touching = true;
            break;
        case MotionEvent.ACTION_MOVE:
            touching = true;
            int moveY = (int) ev.getY();
            // Pull tracking runs only with a refresh listener set and the view at the very top.
            // The anchor is the first MOVE there, not the DOWN.
            if (refreshEnabled && getScrollY() == 0) {
                if (!touchStarted) {
                    touchStarted = true;
                    touchStartY = moveY;
                }
                // A downward drag moves DONE to PULL. PULL becomes RELEASE once the drag reaches
                // headHeight, and falls back to DONE when the drag returns to the anchor or above.
                if (state == STATE_DONE && moveY - touchStartY > 0) {
                    state = STATE_PULL_REFRESH;
                    updateHeadState();
                }
                if (state == STATE_PULL_REFRESH) {
                    if (moveY - touchStartY >= headHeight) {
                        state = STATE_RELEASE_REFRESH;
                        updateHeadState();
                    } else if (moveY - touchStartY <= 0) {
                        state = STATE_DONE;
                        updateHeadState();
                    }
                }
                // Going back up from RELEASE returns to PULL while the drag is between 0 and
                // headHeight.
                if (state != STATE_REFRESHING && touchStarted && state != STATE_DISABLE
                        && state == STATE_RELEASE_REFRESH) {
                    if (moveY - touchStartY < headHeight && moveY - touchStartY > 0) {
                        state = STATE_PULL_REFRESH;
                        updateHeadState();
                    } else if (moveY - touchStartY <= 0) {
                        state = STATE_DONE;
                        updateHeadState();
                    }
                }
                if (moveY - touchStartY > 0) {
                    // Header reveal follows the drag but is capped at headHeight. With headHeight
                    // 180, a 250px drag gives 180.
                    headView.setPadding(0, moveY - touchStartY > headHeight ? headHeight
                            : moveY - touchStartY, 0, 0);
                }
            } else {
                // Away from the top, any pull is dropped, and each move shrinks the top padding by
                // a tenth of the scroll offset.
                if (state != STATE_REFRESHING) {
                    state = STATE_DONE;
                }
                headView.setPadding(0, headView.getPaddingTop() - (int) (getScrollY() / 10f), 0, 0);
            }
            break;
        // Only RELEASE triggers a refresh, and the listener runs once. State stays REFRESHING
        // until resetState is called.
        case MotionEvent.ACTION_UP:
            touching = false;
            if (state != STATE_REFRESHING && state != STATE_DISABLE && state == STATE_DONE) {
                state = STATE_DONE;
            } else if (state == STATE_PULL_REFRESH) {
                state = STATE_DONE;
            } else if (state == STATE_RELEASE_REFRESH) {
                state = STATE_REFRESHING;
                if (refreshListener != null) {
                    refreshListener.onPullDownRefresh();
                }
            }
            updateHeadState();
            // Cleared so the next gesture takes a fresh anchor.
            touchStarted = false;
            break;
        case MotionEvent.ACTION_CANCEL:
            touching = false;
            if (state == STATE_PULL_REFRESH || state == STATE_RELEASE_REFRESH) {
                state = STATE_DONE;
                updateHeadState();
            }
            touchStarted = false;
            break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Callers use this when a refresh finishes: it hides the header and scrolls back to the top.
     */
    public void resetState() {
        state = STATE_DONE;
        updateHeadState();
        invalidate();
        scrollTo(0, 0);
    }

    private void updateHeadState() {
        switch (state) {
        case STATE_PULL_REFRESH:
            progressView.setVisibility(View.GONE);
            break;

        case STATE_REFRESHING:
            progressView.setVisibility(View.VISIBLE);
            // Keeps the header partly open around the spinner: top is 2 * 30dp - 30px, e.g. 120 -
            // 30 = 90px at density 2, and bottom is 30px.
            headView.setPadding(0,DisplayUtils.dpToPx(getContext(), 30f)*2 - 30, 0, 30);
            break;

        case STATE_DONE:
            headView.setPadding(0, - 1 * headHeight, 0, 0);
            progressView.setVisibility(View.GONE);
            break;
            
        case STATE_RELEASE_REFRESH:
            progressView.setVisibility(View.GONE);
            break;

        case STATE_DISABLE:
            break;

        default:
            break;
        }
    }

    // Polls until the scroll position has settled and no touch is active, then reports the end of the scroll.
    private Runnable scrollCheck = new Runnable() {

        @Override
        public void run() {
            // A finger still down keeps polling even if the position has not moved.
            if (getScrollY() == lastScrollY && !touching) {
                scrolling = false;
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollCompleted(getScrollY());
                }
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, 200);
            }
        }
    };

    private boolean scrolling = false;
    private boolean touching = false;
    private float lastScrollY;

    public FinancePullRefreshScrollView(Context context) {
        super(context);
    }

    public FinancePullRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static final int MSG_UPDATE_OVERLAY = 1;
    /**
     * The handler is bound to the looper of the thread that constructs this view.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_UPDATE_OVERLAY:
                // The overlay is not touched while pulling or refreshing.
                if (STATE_DONE == state)
                    updateOverlay(lastScrollPosition);
                break;

            default:
                break;
            }
        }

    };
    private int lastScrollPosition = 0;

    /**
     * Runs only while the header is collapsed (top padding at most 1). At position 0 the overlay
     * layout is hidden and overlayView shown; any positive position does the reverse.
     */
    private void updateOverlay(int pos) {
        if (pos >= 0 && overlayLayout != null && overlayView != null && headView.getPaddingTop() <= 1) {
            if (pos < overlayOffset / 2) {
                if (pos <= 0) {
                    overlayLayout.setAlpha(0);
                    overlayLayout.setVisibility(View.GONE);
                    overlayView.setAlpha(1);
                } else {
                    overlayLayout.setAlpha(1);
                    overlayLayout.setVisibility(View.VISIBLE);
                    overlayView.setAlpha(0);
                }
            } else {
                overlayLayout.setAlpha(1);
                overlayLayout.setVisibility(View.VISIBLE);
                overlayView.setAlpha(0);
            }
        }
    }

    /**
     * The offset is stored only for a non-null layout, and the layout starts hidden.
     */
    public void setOverlayLayout(LinearLayout layout, int offset) {
        overlayLayout = layout;
        if (null != overlayLayout) {
            overlayOffset = offset;
            overlayLayout.setVisibility(View.GONE);
        }
    }

    public void setOverlayView(View view) {
        overlayView = view;
    }

    public void setHeadBackground(int rgb) {
        if (null != headView) {
            try {
                headView.setBackgroundColor(rgb);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Setting a listener is what enables pulling; call this after setContentLayout, which disables
     * it.
     */
    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
        refreshEnabled = true;
    }
}
