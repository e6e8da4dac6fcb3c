package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Measures its own children when a dimension is not EXACTLY, so the RecyclerView can size itself
 * to its content.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    private final RecyclerView recyclerView;
    /**
     * Holds the last measured child size (width, height); items that are not measured reuse it.
     */
    private final int[] measuredSize = new int[2];

    private final Rect mDecorInsets = new Rect();

    private boolean skipMeasure;

    /**
     * Fallback size along the scroll axis before any child has been measured.
     */
    private int fixedSize = 100;

    /**
     * Only the constructors taking a RecyclerView copy its mode; with the default ALWAYS the
     * over-scroll adjustment in onMeasure never runs.
     */
    private int overScrollMode = ViewCompat.OVER_SCROLL_ALWAYS;

    public MyLinearLayoutManager(Context context) {
        super(context);
        this.recyclerView = null;
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.recyclerView = null;
    }

    public MyLinearLayoutManager(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    public MyLinearLayoutManager(RecyclerView recyclerView, int orientation, boolean reverseLayout) {
        super(recyclerView.getContext(), orientation, reverseLayout);
        this.recyclerView = recyclerView;
        overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    /**
     * Writes the child's decorated size plus margins into result; an out-of-range position leaves
     * result unchanged.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] result) {
        View child;
        try {
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            // position may be outside the adapter's range
            return;
        }
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

        final int totalSpaceWidth = getPaddingLeft() + getPaddingRight();
        final int totalSpaceHeight = getPaddingTop() + getPaddingBottom();

        int hPadding = p.leftMargin + p.rightMargin;
        int vPadding = p.topMargin + p.bottomMargin;

        // Insets are marked dirty before and after measuring, so decorations are recomputed here
        // and again at real layout instead of reusing cached values.
        markInsetsDirty(p);
        calculateItemDecorationsForChild(child, mDecorInsets);

        final int hDecoration = getRightDecorationWidth(child) + getLeftDecorationWidth(child);
        final int vDecoration = getTopDecorationHeight(child) + getBottomDecorationHeight(child);

        final int childWidthSpec = getChildMeasureSpec(widthSpec, totalSpaceWidth + hPadding + hDecoration, p.width,
                canScrollHorizontally());
        final int childHeightSpec = getChildMeasureSpec(heightSpec, totalSpaceHeight + vPadding + vDecoration, p.height,
                canScrollVertically());

        child.measure(childWidthSpec, childHeightSpec);

        // Example: decorated width 200 with margins 8 and 8 gives 216.
        result[0] = getDecoratedMeasuredWidth(child) + p.leftMargin + p.rightMargin;
        result[1] = getDecoratedMeasuredHeight(child) + p.bottomMargin + p.topMargin;

        markInsetsDirty(p);

        recycler.recycleView(child);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        // True for both AT_MOST and EXACTLY; only UNSPECIFIED means no bound.
        final boolean wrapWidth = widthMode != View.MeasureSpec.UNSPECIFIED;
        final boolean wrapHeight = heightMode != View.MeasureSpec.UNSPECIFIED;
        final boolean exactWidth = widthMode == View.MeasureSpec.EXACTLY;
        final boolean exactHeight = heightMode == View.MeasureSpec.EXACTLY;
        final int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                .UNSPECIFIED);

        // Both sizes fixed by the parent, so no child needs measuring.
        if (exactWidth && exactHeight) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        final boolean vertical = getOrientation() == VERTICAL;
        // Seeded only when both values are zero (first pass or after an orientation change):
        // vertical uses the full width and fixedSize, e.g. 100, per row.
        if (measuredSize[0] == 0 && measuredSize[1] == 0) {
            if (vertical) {
                measuredSize[0] = widthSize;
                measuredSize[1] = fixedSize;
            } else {
                measuredSize[0] = fixedSize;
                measuredSize[1] = heightSize;
            }
        }

        recycler.clear();

        final int consideredCount = state.getItemCount();

        int width = 0, height = 0;

        int w = 0, h = 0;
        final int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            if (vertical) {
                // Items at or beyond state.getItemCount() are not measured and reuse the last
                // measured size.
                if (!skipMeasure && i < consideredCount) {
                    measureChild(recycler, i, widthSize, unspecified, measuredSize);
                }
                height += measuredSize[1];
                // The cross-axis size comes from the first item only.
                if (i == 0)
                    width = measuredSize[0];

                // Stops once rows reach the bound; rows of 100 under AT_MOST 250 stop after the
                // third row, at 300.
                if (wrapHeight && height >= heightSize)
                    break;
            } else {
                if (!skipMeasure && i < consideredCount) {
                    measureChild(recycler, i, unspecified, heightSize, measuredSize);
                }
                width += measuredSize[0];
                if (i == 0)
                    height = measuredSize[1];

                if (wrapWidth && width >= widthSize) {
                    break;
                }
            }
        }

        // A non-exact size is content plus padding, clamped to the spec size when bounded.
        if (exactWidth) {
            w = widthSize;
        } else {
            w = width + getPaddingLeft() + getPaddingRight();
            if (wrapWidth) {
                w = Math.min(w, widthSize);
            }
        }

        if (exactHeight) {
            h = heightSize;
        } else {
            h = height + getPaddingTop() + getPaddingBottom();
            if (wrapHeight) {
                h = Math.min(h, heightSize);
            }
        }

        setMeasuredDimension(w, h);

        // Over-scroll is turned off when the spec is unbounded or the content is smaller than the
        // bound, and turned on once the content fills it.
        if (recyclerView != null && overScrollMode == ViewCompat.OVER_SCROLL_IF_CONTENT_SCROLLS) {
            boolean shouldBeScrollable = (vertical && (!wrapHeight || h < heightSize))
                    || (!vertical && (!wrapWidth || w < widthSize));
            ViewCompat.setOverScrollMode(recyclerView, shouldBeScrollable ? ViewCompat
                    .OVER_SCROLL_NEVER : ViewCompat.OVER_SCROLL_ALWAYS);
        }

    }

    @Override
    public void setOrientation(int orientation) {
        // Resets the cached size so the next onMeasure seeds it again for the new axis.
        if (measuredSize != null && getOrientation() != orientation) {
            measuredSize[0] = 0;
            measuredSize[1] = 0;
        }
        super.setOrientation(orientation);
    }

    private static boolean sInsetsFixEnabled;
    private static Field sInsetsDirtyField;

    static {
        sInsetsFixEnabled = true;
    }

    /**
     * Sets the private mInsetsDirty flag through reflection with a cached field; after the first
     * failure the flag stays off for the whole process and every later call does nothing.
     */
    private static void markInsetsDirty(RecyclerView.LayoutParams params) {
        if (!sInsetsFixEnabled) {
            return;
        }
        try {
            if (sInsetsDirtyField == null) {
                sInsetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                sInsetsDirtyField.setAccessible(true);
            }
            sInsetsDirtyField.set(params, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            sInsetsFixEnabled = false;
            // reflect error
        }
    }
}
