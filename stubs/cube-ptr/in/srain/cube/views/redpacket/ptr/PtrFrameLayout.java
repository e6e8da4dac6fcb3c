// Stand-in for the cube pull-to-refresh widget (in.srain.cube.views.ptr, renamed): a layout whose
// content can be pulled down to show a header and start a refresh. The content is the child the
// layout is given; the header is set with setHeaderView.
package in.srain.cube.views.redpacket.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import in.srain.cube.views.redpacket.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends ViewGroup {
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private final List<PtrUIHandler> uiHandlers = new ArrayList<PtrUIHandler>();
    private final PtrIndicator indicator = new PtrIndicator();
    private final int touchSlop;
    private PtrHandler ptrHandler;
    private View header;
    private View content;
    private byte status = PTR_STATUS_INIT;
    private float downY;
    private float lastY;
    private boolean dragging;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void setHeaderView(View view) {
        if (header != null && header != view) {
            removeView(header);
        }
        header = view;
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public View getHeaderView() {
        return header;
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    /** Ends a refresh: the header is told and goes back up. */
    public void refreshComplete() {
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        status = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(uiHandlers)) {
            h.onUIRefreshComplete(this);
        }
        moveTo(0, false);
        reset();
    }

    /** Starts a refresh as if the content had been pulled down and let go. */
    public void autoRefresh() {
        if (status != PTR_STATUS_INIT) {
            return;
        }
        prepare();
        moveTo(headerHeight(), false);
        beginRefresh();
    }

    private int headerHeight() {
        return header == null ? 0 : header.getMeasuredHeight();
    }

    private View content() {
        if (content == null || content.getParent() != this) {
            content = null;
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != header) {
                    content = getChildAt(i);
                    break;
                }
            }
        }
        return content;
    }

    private void prepare() {
        status = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(uiHandlers)) {
            h.onUIRefreshPrepare(this);
        }
    }

    private void beginRefresh() {
        status = PTR_STATUS_LOADING;
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(uiHandlers)) {
            h.onUIRefreshBegin(this);
        }
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private void reset() {
        status = PTR_STATUS_INIT;
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(uiHandlers)) {
            h.onUIReset(this);
        }
    }

    private void moveTo(int pos, boolean underTouch) {
        indicator.setHeaderHeight(headerHeight());
        indicator.setCurrentPos(Math.max(0, pos));
        requestLayout();
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(uiHandlers)) {
            h.onUIPositionChange(this, underTouch, status, indicator);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || content() == null || header == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = e.getY();
                dragging = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = e.getY() - lastY;
                lastY = e.getY();
                if (!dragging) {
                    boolean canPull = status == PTR_STATUS_INIT && e.getY() - downY > touchSlop
                            && (ptrHandler == null || ptrHandler.checkCanDoRefresh(this, content, header));
                    if (!canPull) {
                        return super.dispatchTouchEvent(e);
                    }
                    dragging = true;
                    prepare();
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                // the header follows the finger at half its speed
                moveTo(indicator.getCurrentPosY() + Math.round(dy / 2), true);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (indicator.isOverOffsetToRefresh()) {
                        moveTo(headerHeight(), false);
                        beginRefresh();
                    } else {
                        moveTo(0, false);
                        reset();
                    }
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == header) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = indicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == header) {
                int h = child.getMeasuredHeight();
                child.layout(left, top + offset - h, left + child.getMeasuredWidth(), top + offset);
            } else {
                child.layout(left, top + offset, left + child.getMeasuredWidth(), top + offset + child.getMeasuredHeight());
            }
        }
    }
}
