package com.mivaro.mobile.epa.launcher.newfinance.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FinanceAssetsView extends LinearLayout {
    public FinanceAssetsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FinanceAssetsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Set after super has read the attributes, so the layout is vertical whatever the XML
     * orientation says.
     */
    private void init() {
        setOrientation(VERTICAL);
    }
}
