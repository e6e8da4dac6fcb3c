package com.mivaro.mobile.epa.assetsanalysis.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class AssetsAnalysisScrollView extends ScrollView {

    public interface ScrollListener {
        void onScroll(int left, int top, int oldLeft, int oldTop);
    }

    public AssetsAnalysisScrollView(Context context) {
        super(context);
    }

    private ScrollListener scrollListener;

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public AssetsAnalysisScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssetsAnalysisScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollListener.onScroll(l, t, oldl, oldt);
    }


}
