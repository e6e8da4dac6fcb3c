package com.mivaro.mobile.epa.riskcontrolkba.view.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RiskControlKbaTitleView extends LinearLayout {
    public RiskControlKbaTitleView(Context context) {
        super(context);
    }

    /**
     * This is the constructor XML inflation uses. It adds no behavior beyond LinearLayout.
     */
    public RiskControlKbaTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RiskControlKbaTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
