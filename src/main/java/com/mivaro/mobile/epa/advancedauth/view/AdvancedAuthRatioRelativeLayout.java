package com.mivaro.mobile.epa.advancedauth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivaro.mobile.advancedauth.R;

public class AdvancedAuthRatioRelativeLayout extends RelativeLayout {
    private float ratio;

    public AdvancedAuthRatioRelativeLayout(Context context) {
        super(context);
    }

    public AdvancedAuthRatioRelativeLayout(Context context, AttributeSet attr) {
        super(context, attr);
        this.ratio = context.obtainStyledAttributes(attr, R.styleable.AdvancedAuthRatioRelativeLayout).getFloat(R.styleable.AdvancedAuthRatioRelativeLayout_ratio, 0.0f);
    }

    public AdvancedAuthRatioRelativeLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specSizeW = View.MeasureSpec.getSize(widthMeasureSpec);
        if (this.ratio != 0.0f) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (((float) specSizeW) * this.ratio), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
