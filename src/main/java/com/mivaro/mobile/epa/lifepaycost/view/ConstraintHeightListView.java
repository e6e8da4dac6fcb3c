package com.mivaro.mobile.epa.lifepaycost.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.mivaro.mobile.epa.lifepaycost.R;

public class ConstraintHeightListView extends ListView {
    /**
     * Raw pixels, used when the maxHeight attribute is not set.
     */
    private float maxHeight = 100.0f;

    public ConstraintHeightListView(Context context) {
        this(context, null);
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.ConstraintHeightListView, 0, defStyle);

        int n = array.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = array.getIndex(i);
            if (attr == R.styleable.ConstraintHeightListView_maxHeight) {
                // getDimension converts the attribute to pixels. The -1 fallback would turn the
                // cap off, since the check in onMeasure needs a value above -1.
                float height = array.getDimension(attr, -1.0f);
                maxHeight = height;
            }
        }
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = View.MeasureSpec.getSize(heightMeasureSpec);
        // The cap applies only when maxHeight fits in the offered size. E.g. max 300 px with 800
        // available measures at most 300; with 200 available the original spec is kept. An
        // UNSPECIFIED spec of size 0 gets no cap.
        super.onMeasure(widthMeasureSpec, (maxHeight <= h && maxHeight > -1) ?
                MeasureSpec.makeMeasureSpec(Float.valueOf(maxHeight).intValue(), MeasureSpec.AT_MOST)
                : heightMeasureSpec);
    }

}
