package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.ui.view.progress.CircularProgressView;
import text.CommonUtils2;

/**
 * ScrollView for the home page: a pull-to-refresh header, a title bar that fades with scroll,
 * snapping to fixed stops on release, and a floating footer tied to a tag view in the content.
 * Call initRefreshHead before the touch or title logic runs.
 */
public class HomePullRefreshPullJumpScrollView extends ScrollView {

  private LinearLayout contentLayout;

  private LinearLayout refreshHeadView;

  private LinearLayout footView;

  private View footTagView;

  private int titleHeight = 0;
  private int maxScroll = 0;
  private int scrollPosition = 0;

  private int footThreshold = 0;

  private int headHeight;//头的高度
  private int smallPadding = 0;

  private LinearLayout titleLayout;
  private LinearLayout titleOverlay;

  private Handler handler;

  private boolean refreshEnabled;
  private RefreshListener refreshListener;

  private CircularProgressView progressView;
  private boolean moving;//是否在滑动中

  /* refresh head states */
  private int pullState;// pull state
  private boolean pullStarted;
  private int startY;

  private float filteredDx;
  private float filteredDy;
  private float lastX;
  private float lastY;

  private ScrollListener scrollListener;
  private boolean scrolling = false;
  private boolean touching = false;
  private float lastScrollY;
  private boolean slideReported = false;

  public HomePullRefreshPullJumpScrollView(Context context) {
    super(context);
    initHandler();
  }

  public HomePullRefreshPullJumpScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initHandler();
  }

  private void initHandler() {
    handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        // Message 1 updates the title, 0 is a deferred title update, 2 snaps after release, 3
        // aligns the footer.
        switch (msg.what) {
          case 0:
            // If an update is already queued, keep pushing this one back 10 ms so bursts of scroll
            // events collapse into few title updates.
            if (!handler.hasMessages(1)) {
              handler.sendEmptyMessage(1);
            } else if (handler.hasMessages(0)) {
              handler.removeMessages(0);
              handler.sendEmptyMessageDelayed(0, 10);
            }
            break;
          case 1:
            updateTitleAlpha(scrollPosition);
            break;
          case 2:
            // Snap only after pending title updates have drained; otherwise retry in 150 ms.
            if (!handler.hasMessages(1) && !handler.hasMessages(0)) {
              int curPosition = getScrollY();
              // With density 2 (titleHeight 88, maxScroll 264), a release at 0–87 snaps to 0 and
              // 88–175 snaps to 176.
              if (curPosition < titleHeight) {
                scrollTo(0, 0);
              } else if (curPosition < maxScroll - titleHeight) {
                scrollTo(0, maxScroll - titleHeight);
              } else {
                handler.sendEmptyMessageDelayed(3, 100);
              }
            } else {
              handler.sendEmptyMessageDelayed(2, 150);
            }
            break;
          case 3:
            if (!handler.hasMessages(1) && !handler.hasMessages(0)) {
              adjustFootScroll(scrollPosition);
            } else {
              handler.sendEmptyMessageDelayed(3, 100);
            }
            break;
          default:
            break;
        }
      }
    };
  }


  private void adjustFootScroll(int scrollYValue) {
    if (!(scrollYValue >= 0 && footView != null && footTagView != null)) {
      return;
    }
    int footTagBottom = footTagView.getBottom();
    int deltaY;
    int viewHeight = getHeight();

    // Distance from the top of the viewport to the bottom of the foot tag; above viewHeight means
    // the tag is still off screen.
    int height = footTagBottom - scrollYValue;

    if (height > viewHeight) {
      return;
    }

    deltaY = footTagBottom - viewHeight;
    // With density 2 the window is 320 - 40 = 280 px; a tag bottom within it is scrolled flush to
    // the viewport bottom.
    if (height > viewHeight - (footThreshold - (int) (20f * App_Config.APP_MOBILE_DENSITY + 0.5f))) {
      scrollTo(0, deltaY);
    } else {
      return;
    }
  }


  /**
   * 更新title的显示alpha
   *
   * @param scrollYValue 当前scrolly的值
   */
  private void updateTitleAlpha(int scrollYValue) {

    // A titleHeight of 0 (before initRefreshHead) falls through to a fully shown quick title with
    // no division.
    if (scrollYValue < 0) return;
    if (titleLayout == null) return;
    if (titleLayout.getBackground() == null) return;
    if (titleOverlay == null) return;

    View normalLayout = titleLayout.findViewById(R.id.home_head_normal_title);
    View quickLayout = titleLayout.findViewById(R.id.home_head_quick_title);//快捷切换的title

    if (normalLayout == null || quickLayout == null) return;

    float normalAlpha = 1.0f;
    float quickAlpha = 0f;

    int alpha;

    // First half of titleHeight: the background goes from clear to opaque while the normal title
    // fades out. With titleHeight 88, scroll 22 gives alpha 127 and normal alpha about 0.5.
    if (scrollYValue < titleHeight / 2) {
      if (normalLayout.getVisibility() != View.VISIBLE) {
        quickLayout.setVisibility(View.GONE);
        normalAlpha = 0f;
        normalLayout.setAlpha(normalAlpha);
        // Comes back at alpha 0 so it does not flash before the ramp below sets it.
        normalLayout.setVisibility(View.VISIBLE);
      }
      if (scrollYValue == 0) {
        alpha = 0;
        titleLayout.getBackground().setAlpha(alpha);
        normalLayout.setAlpha(1.0f);
      } else {
        alpha = (int) ((float) scrollYValue / ((float) titleHeight / 2) * 255);
        if (alpha < 255) {
          titleLayout.getBackground().setAlpha(alpha);
          normalLayout.setAlpha((float) (255 - alpha) / 255);
        }
      }

    } else {
      // Past half the background is opaque and the quick title takes over, starting near alpha 0.5
      // and reaching 1 at titleHeight.
      if (normalLayout.getVisibility() == View.VISIBLE) {
        quickAlpha = 0f;
        alpha = 255;
        titleLayout.getBackground().setAlpha(alpha);
        normalLayout.setVisibility(View.GONE);
        quickLayout.setAlpha(quickAlpha);
        quickLayout.setVisibility(View.VISIBLE);
      }
      if (scrollYValue < titleHeight) {
        quickAlpha = (1.0f * scrollYValue) / titleHeight;
        quickLayout.setAlpha(quickAlpha);
      } else {
        quickAlpha = 1.0f;
        quickLayout.setAlpha(quickAlpha);
      }
    }

    // The overlay fades linearly from 1 at the top to 0 at titleHeight.
    if (scrollYValue < titleHeight) {
      titleOverlay.setAlpha((titleHeight - scrollYValue) * 1.0f / titleHeight);
    } else {
      titleOverlay.setAlpha(0f);
    }
  }


  public void setQuickTitleColor(String titleColor) {
    if (titleLayout == null) {
      return;
    }
    View quickLayout = titleLayout.findViewById(R.id.home_head_quick_title);
    if (!TextUtils.isEmpty(titleColor)) {
      try {
        // An unparsable color is ignored and the previous color stays.
        quickLayout.setBackgroundColor(Color.parseColor(titleColor));
      } catch (IllegalArgumentException e) {
      }
    } else {
      quickLayout.setBackgroundColor(getResources().getColor(R.color.bg_title_blue));
    }
  }

  public void setNormalTitleColor(String titleColor) {
    if (titleLayout == null) {
      return;
    }
    // Looks up the normal title view.
    View quickLayout = titleLayout.findViewById(R.id.home_head_normal_title);
    if (!TextUtils.isEmpty(titleColor)) {
      try {
        quickLayout.setBackgroundColor(Color.parseColor(titleColor));
      } catch (IllegalArgumentException e) {

      }
    } else {
      quickLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    }
  }


  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    if (scrollPosition != getScrollY()) {
      scrollPosition = getScrollY();
      // Run one update now; while one is pending, queue a deferred one instead.
      if (!handler.hasMessages(1)) {
        handler.sendEmptyMessage(1);
      } else {
        handler.sendEmptyMessageDelayed(0, 10);
      }
    }
    super.onScrollChanged(l, t, oldl, oldt);
    if (!scrolling) {
      scrolling = true;
      lastScrollY = getScrollY();
      if (scrollListener != null) {
        scrollListener.onScrollStart();
      }
      // Scroll end is found by polling every 200 ms rather than from fling callbacks.
      postDelayed(scrollCheckRunnable, 200);
    }
  }

  private Runnable scrollCheckRunnable = new Runnable() {

    @Override
    public void run() {
      // The end is reported only once the position has held for 200 ms and the finger is up.
      if (getScrollY() != lastScrollY || touching) {
        lastScrollY = getScrollY();
        postDelayed(this, 200);
      } else {
        scrolling = false;
        if (scrollListener != null) {
          scrollListener.onScrollEnd(getScrollY());
        }
      }
    }
  };

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        touching = true;
        //重新显示悬浮窗
        if (footView != null && footTagView != null) {
          int viewHeight = getHeight();
          int footTagViewBottom = footTagView.getBottom();
          // The footer floats only when content extends past the viewport.
          if (viewHeight < footTagViewBottom) {
            footView.setVisibility(View.VISIBLE);
          }
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (!slideReported && footView != null && footTagView != null) {
          int curPosition = getScrollY();
          // Reported at most once per view instance, when the foot tag bottom first comes into
          // view.
          if (footTagView.getBottom() - curPosition <= getHeight()) {
            com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu", "7TAYG", "slide", null, null, null, null, null);
            slideReported = true;
          }
        }
        int curY = (int) ev.getY();
        if(refreshEnabled) {
          // A pull can only begin while scrolled to the top; startY anchors all pull distances.
          if (!pullStarted && getScrollY() == 0) {
            pullStarted = true;
            startY = curY;
          }
          if (pullState == 3 && curY - startY > 0) {
            pullState = 1;
            updateHeadState();
          }
          if (pullState == 1) {
            moving = true;
            // Drag counts a third; with headHeight 60 the threshold is 180 px of finger travel.
            if ((curY - startY) / 3 >= headHeight) {
              pullState = 0;
              updateHeadState();
            } else if (curY - startY <= 0) {
              pullState = 3;
              updateHeadState();
            }
          }
          if (pullState != 2 && pullStarted && pullState != 4) {
            if (pullState == 0) {
              moving = true;
              if ((curY - startY) / 3 < headHeight && curY - startY > 0) {
                pullState = 1;
                updateHeadState();
              } else if (curY - startY <= 0) {
                pullState = 3;
                updateHeadState();
              }
            }
            if (pullState == 1) {
              CommonUtils2.setPaddingScaled(curY, startY, 3, refreshHeadView, 0, 0, 0);
            }
            if (pullState == 0) {
              CommonUtils2.setPaddingScaled(curY, startY, 3, refreshHeadView, 0, 0, 0);
            }
            if (moving) moving = false;

          }
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        touching = false;
        if (scrollPosition >= 0 && footView != null && footTagView != null) {
          int footTagViewBottom = footTagView.getBottom();
          int viewHeight = getHeight();
          // Hide the floating footer while the tag is still below the visible area.
          if (footTagViewBottom > viewHeight && footTagViewBottom - scrollPosition > viewHeight && footView.getVisibility() != View.GONE) {
            footView.setVisibility(View.GONE);
          }
        }
        if (pullState != 2 && pullState != 4) {
          if (pullState == 3) {
            //do nothing normal state
          } else if (pullState == 1) {
            pullState = 3;
            updateHeadState();
          } else if (pullState == 0) {
            // Refresh only if still at the top on release; otherwise, or on a cancel, drop back to
            // idle.
            if (getScrollY() > 0 || ev.getAction() == MotionEvent.ACTION_CANCEL) {
              pullState = 3;
              updateHeadState();
            } else {
              pullState = 2;
              updateHeadState();
              if (refreshListener != null) {
                refreshListener.onRefresh();
              }
            }

          }
        }
        pullStarted = false;
        // Snap 100 ms after release, behind any title updates.
        handler.sendEmptyMessageDelayed(2, 100);
        break;
      default:
        break;
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        filteredDx = filteredDy = 0;
        lastX = ev.getX();
        lastY = ev.getY();
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        float curX = ev.getX();
        float curY = ev.getY();
        filteredDx = CommonUtils2.absDiffPlus(curX, lastX, filteredDx);
        filteredDy = CommonUtils2.absDiffPlus(curY, lastY, filteredDy);
        lastX = curX;
        lastY = curY;
        // Horizontally dominant gestures stay with the children.
        if (filteredDx > filteredDy) {
          return false;
        }
        break;
      }
      default:
        // do nothing
        break;
    }
    // While a pull or refresh is shown at the top, children keep the events and dispatchTouchEvent
    // drives the header.
    if (getScrollY() == 0 && (pullState == 2 || pullState == 1 || pullState == 0)) {
      return false;
    }

    return super.onInterceptTouchEvent(ev);
  }


  public void initRefreshHead(LinearLayout layout) {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    contentLayout = layout;
    float density = getContext().getResources().getDisplayMetrics().density;
    // Sizes in dp: 10, 44, 132 and 160.
    smallPadding = (int) (0.5f + 10f * density);
    titleHeight = (int) (0.5f + 44f * density);
    maxScroll = (int) (0.5f + 132f * density);
    footThreshold = (int) (0.5f + 160f * density);

    refreshHeadView = (LinearLayout) inflater.inflate(R.layout.simple_refresh_scroll_head_new, null);
    progressView = (CircularProgressView) refreshHeadView.findViewById(R.id.circularprogressview);
    ViewGroup.LayoutParams p = refreshHeadView.getLayoutParams();
    if (p == null) {
      p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    int childWidthSpec = getChildMeasureSpec(0, 0, p.width);
    int lpHeight = p.height;
    int childHeightSpec;
    if (lpHeight > 0) {
      childHeightSpec = CommonUtils2.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
    } else {
      // Unspecified height so the header reports its natural height.
      childHeightSpec = CommonUtils2.makeMeasureSpec(lpHeight, MeasureSpec.UNSPECIFIED);
    }
    refreshHeadView.measure(childWidthSpec, childHeightSpec);
    refreshHeadView.getMeasuredWidth();
    headHeight = refreshHeadView.getMeasuredHeight();
    if (headHeight == 0) {
      // Fallback of 30 dp so the pull threshold is never zero.
      headHeight = 3 * smallPadding;
    }
    // A negative top padding of its own height hides the header.
    refreshHeadView.setPadding(0, -1 * headHeight, 0, 0);
    refreshHeadView.invalidate();
    // Index 1 requires the content layout to already have a child.
    contentLayout.addView(refreshHeadView, 1);
    footTagView = contentLayout.findViewById(R.id.scroll_foot_tag);
    footView = (LinearLayout) contentLayout.findViewById(R.id.scroll_foot);
    // Foot views are optional; when missing, footer logic is skipped.
    if (footView != null) {
      footView.setVisibility(View.GONE);
    }
    pullState = 3;
    // Pulling stays off until setRefreshListener is called.
    refreshEnabled = false;
    moving = false;
  }

  public void setTitleLayouts(LinearLayout layout, LinearLayout overlay) {
    titleLayout = layout;
    // The layout must have a background; it starts clear to match scroll 0.
    titleLayout.getBackground().setAlpha(0);
    titleOverlay = overlay;
  }

  public void setRefreshListener(RefreshListener listener) {
    refreshListener = listener;
    refreshEnabled = true;
  }

  public void setScrollListener(ScrollListener listener) {
    scrollListener = listener;
  }

  public interface RefreshListener {
    public void onRefresh();
  }

  public interface ScrollListener {
    void onScrollStart();

    void onScrollEnd(int scrollY);
  }

  private void updateHeadState() {
    switch (pullState) {
      case 3:
        refreshHeadView.setPadding(0, -1 * headHeight, 0, 0);
        progressView.setVisibility(View.GONE);
        break;
      // States 1 and 0 leave padding to the drag code.
      case 2:
        progressView.setVisibility(View.VISIBLE);
        refreshHeadView.setPadding(0, smallPadding, 0, smallPadding);
        break;
      case 1:
        progressView.setVisibility(View.GONE);
        break;
      case 0:
        progressView.setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }

  /**
   * In this view, the only way out of the refreshing state.
   */
  public void resetPullState(){
    pullState = 3;
    updateHeadState();
    invalidate();
  }


}
