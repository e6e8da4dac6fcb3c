package com.mivaro.mobile.components.view.tab.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.mobile.components.view.tab.base.BaseTab;
import com.mivaro.mobile.components.view.tab.pager.LayoutPager;
import com.mivaro.mobile.components.view.tab.view.InScrollView;
import com.mivaro.mobile.components.view.tab.view.OutScrollView;

/**
 * 滾動專用的綜合 Tab 解決方案
 */

public class LayoutScrollTab extends BaseTab<LayoutPager> {

    private InScrollView[] mInScrollViews;
    private OutScrollView mOutScrollView;
    private ViewGroup mRoot;
    private Context mCtx;
    private int screenHeight;

    public LayoutScrollTab(Context context) {
        super();
        this.mCtx = context;
    }

    /**
     * 使 view 的透明度發生變化
     *
     * @param changeAlpha
     * @param views
     */
    private void changeViewAlpha(double changeAlpha, View... views) {
        // Example: changeAlpha 0.5 gives a background alpha of 127 for ViewGroups; other views
        // take 0.5 directly.
        int newAlpha = (int) (changeAlpha * 255);
        for (View view : views) {
            if (view instanceof ViewGroup) {
                // For a ViewGroup only the background fades, so its children stay fully opaque.
                Drawable drawable = view.getBackground();
                if (drawable != null) {
                    drawable.setAlpha(newAlpha);
                    view.setBackgroundDrawable(drawable);
                }
            } else {
                view.setAlpha((float) changeAlpha);
            }
        }
    }

    /**
     * 绑定 Layout
     */
    public LayoutScrollTab bindLayouts(ViewGroup root, LayoutPager... layoutPagers) {

        if (layoutPagers == null || layoutPagers.length == 0) {
            return this;
        }
        mRoot = root;
        // One InScrollView per pager. Its index matches mPageList only if the list was empty
        // before this call, and updateUi relies on that match.
        mInScrollViews = new InScrollView[layoutPagers.length];
        for (int i = 0; i < mInScrollViews.length; i++) {
            mInScrollViews[i] = new InScrollView(root.getContext());
            mInScrollViews[i].setFadingEdgeLength(0);
            mInScrollViews[i].setFillViewport(true);
            mInScrollViews[i].setVerticalScrollBarEnabled(false);
            mInScrollViews[i].setOverScrollMode(View.OVER_SCROLL_NEVER);
            root.addView(mInScrollViews[i]);
            // WRAP_CONTENT height inside a fill-viewport ScrollView lets long content scroll while
            // short content is stretched to fill the page.
            layoutPagers[i].getContentView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            mInScrollViews[i].addView(layoutPagers[i].getContentView());
            // 隱藏 View
            mInScrollViews[i].setVisibility(View.GONE);
            mPageList.add(layoutPagers[i]);
        }

        return this;
    }

    /**
     * 绑定 外层的 Scroll,这个的高度 = 于 mRoot 一样高 - tab
     * 而頂部的空出来的高度,如果 mForwardScrolL 这个有显示的话 需要加上它的高度
     * 这个方法需要在 布局完成之后有智能调用
     */
    @SuppressLint("NewApi")
    public LayoutScrollTab bindOutScrollView(final OutScrollView outScrollView, final ViewGroup tab, final View mForwardScrolL) {
        // The screen height is read once and cached; zero means it has not been read yet.
        if (screenHeight == 0) {
            screenHeight = mCtx.getResources().getDisplayMetrics().heightPixels;
        }
        this.mOutScrollView = outScrollView;
        outScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        int size = mPageList.size();
        for (int i = 0; i < size; i++) {
            final int position = i;
            // Call bindLayouts first, because mInScrollViews is indexed by the size of mPageList.
            mInScrollViews[i].setOutScrollView(outScrollView);
            // This is posted so the screen location and heights are read after layout, when they
            // are no longer zero.
            outScrollView.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = mInScrollViews[position].getLayoutParams();
                    int[] location = new int[2];
                    outScrollView.getLocationOnScreen(location);
                    int y = location[1];
                    //這裡多行代碼 但是為了理解方便 沒有合併
                    layoutParams.height = screenHeight - (y + tab.getHeight());
                    if (mForwardScrolL != null) {
                        layoutParams.height -= mForwardScrolL.getHeight();
                    }

                    // The edge is the inner height minus mRoot's current height. Every page's
                    // runnable sets it, so the last one to run wins.
                    outScrollView.setScrollEdge(layoutParams.height - mRoot.getHeight());
                    mInScrollViews[position].setLayoutParams(layoutParams);
                }
            });
        }
        return this;
    }


    /**
     * 透明度漸變顯示
     *
     * @param views 要自動改變的 View
     */

    public LayoutScrollTab setAutoChangeAlphaView(final View... views) {

        OutScrollView.OnOutScrollChangedListener changedListener = new OutScrollView.OnOutScrollChangedListener() {
            @Override
            public void onScrollChanged(int curX, int curY, int scrollEdge) {
                // Alpha rises linearly from 0 at curY 0 to 1 at scrollEdge, e.g. curY 150 with
                // edge 300 gives 0.5. The division runs only when 0 < curY <= scrollEdge, so the
                // divisor is positive there.
                double changeAlpha = 1;
                if (curY > scrollEdge) { //到達一定滾動高度 全部顯示
                    changeAlpha = 1;
                } else if (curY > 0) {
                    changeAlpha = curY * 1.0 / scrollEdge;
                } else {
                    changeAlpha = 0;
                }
                changeViewAlpha(changeAlpha, views);
            }
        };
        // Needs bindOutScrollView first. The views start fully transparent until the first scroll
        // event.
        mOutScrollView.addOnScrollChangedListener(changedListener);
        changeViewAlpha(0, views);
        return this;
    }


    @Override
    protected void updateUi(int index) {
        super.updateUi(index);
        // Only the selected page's scroll view is visible; a negative index is skipped.
        if (mPreiveIndex >= 0) {
            mInScrollViews[mPreiveIndex].setVisibility(View.GONE);
        }
        if (mCurrentIndex >= 0) {
            mInScrollViews[mCurrentIndex].setVisibility(View.VISIBLE);
        }

    }
}
