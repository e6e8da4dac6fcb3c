package com.mivaro.mobile.epa.transfermanager.widget.ptr.minimalism;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.widget.slide.WrapView;

/**
 * 上拉加载更多的ListView
 */
public class PullRefushListView extends ListView {
    private Context                 context;
    
    // 底部view
    private View                    footerView;
    
    // 移除底部view
    public void removeFooter() {
        // Removal is posted to the handler instead of done directly, so it runs on the handler's
        // thread (the one that created this view). Message 1 removes the footer and stops scroll
        // tracking.
        handler.sendEmptyMessage(1);
    }
    
    // 记录onTouch
    private String          logTag = "PullRefushListView";
    private Rect            touchRect;
    private WrapView        focusedItemView;
    
    public PullRefushListView(Context context) {
        super(context);
        this.context = context;
        initFooter();
    }
    
    public PullRefushListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFooter();
    }
    
    private void initFooter() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so layout params are set by hand below. The footer starts
        // hidden.
        footerView = inflater.inflate(R.layout.transfer_manager_pulldown_footer, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        footerView.setVisibility(View.GONE);
        footerView.setLayoutParams(layoutParams);
        addFooterView(footerView);
        // The scroll listener only records totalItemCount, which the load-more check on ACTION_UP
        // uses.
        setOnScrollListener(scrollListener);
    }
    
    /**
     * -1 means no touch start is recorded yet. onTouchEvent fills it from the first event when
     * ACTION_DOWN did not arrive first.
     */
    private float                    downY               = -1;
    /**
     * Set once a drag has moved more than 200 px upward. Cleared on ACTION_UP.
     */
    private boolean                  flag                = false;
    private int                      totalItemCount;
    
    private OnScrollListener         scrollListener      = new OnScrollListener() {
                                                             @Override
                                                             public void onScrollStateChanged(
                                                                     AbsListView view,
                                                                     int scrollState) {
                                                                 
                                                             }
                                                             
                                                             @Override
                                                             public void onScroll(
                                                                     AbsListView view,
                                                                     int firstVisibleItem,
                                                                     int visibleItemCount,
                                                                     int totalItemCount) {
                                                                 // This count includes header and footer rows, so it
                                                                 // matches the positions returned by
                                                                 // getLastVisiblePosition().
                                                                 PullRefushListView.this.totalItemCount = totalItemCount;
                                                             }
                                                         };
    
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (downY == -1) {
            downY = (int) ev.getY();
        }
        
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getY();
                float currentY = moveY - downY;
                // Moving the finger up makes currentY negative. For example, down at 900 and move
                // at 650 gives -250, which sets the flag.
                if (currentY < -200) {
                    flag = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Load more only after a long enough upward drag while the last row (footer
                // included) is on screen. State is reset before the listener runs.
                if (flag && loadMoreListener != null
                        && getLastVisiblePosition() == totalItemCount - 1) {
                    flag = false;
                    downY = -1;
                    loadMoreListener.onLoadMore();
                    // Returns early, so the slide-item dispatch below is skipped for this release.
                    return super.onTouchEvent(ev);
                }
                flag = false;
                downY = -1;
                break;
            // CANCEL leaves flag and downY unchanged.
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Find the topmost visible child under the touch point by scanning from the last child
        // down. The Rect is reused across events.
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        Rect frame = touchRect;
        if (frame == null) {
            touchRect = new Rect();
            frame = touchRect;
        }
        int count = getChildCount();
        int i = count;
        View hitView = null;
        while (--i >= 0) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    hitView = child;
                    LogUtils.d("", "ScrollOverListView i=" + i);
                    break;
                }
            }
        }
        
        if (hitView instanceof WrapView) {
            // Only one item stays open: touching a different WrapView closes the one touched
            // before.
            if (focusedItemView != null && focusedItemView != hitView) {
                focusedItemView.closeSlide();
                LogUtils.e(logTag, focusedItemView + "resetSlide");
            }
            focusedItemView = (WrapView) hitView;
            LogUtils.e(logTag, "mFocusedItemView =" + focusedItemView);
            // Every event of the gesture is forwarded, so the item's slide view sees DOWN, MOVE
            // and UP in order.
            if (focusedItemView != null)
                focusedItemView.handleSlideTouch(ev);
        }
        return super.onTouchEvent(ev);
    }
    
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                removeFooterView(footerView);
                // Also detaches the scroll listener, so totalItemCount stops updating once the
                // footer is gone.
                setOnScrollListener(null);
            }
            
            super.handleMessage(msg);
        }
    };
    
    private OnLoadMoreListener          loadMoreListener;
    
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
    
    public interface OnLoadMoreListener{
        public void onLoadMore();
    }
}
