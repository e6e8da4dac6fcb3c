package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.BaseDecorator;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.CursorDecorator;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;

/**
 * 带游标的Indicator抽象类
 */

public abstract class AbstractCursorIndicator<ExDecorators extends Decorators, Data, ViewHolder>
        extends AbstractIndicator<ExDecorators, Data, ViewHolder> {

    private ImageView mIvCursor;

    /**
     * Builds the cursor view. Its first width comes from tab 0's paddings, and it is resized later
     * while scrolling.
     */
    private void addCursor(RelativeLayout rl) {
        mIvCursor = new ImageView(mHorizontalScrollView.getContext());
        mIvCursor.setScaleType(ImageView.ScaleType.FIT_XY);

        int cursorResId = mDecorators.getCursorDecorator().getCursorResId();
        // A resource id above 0 wins. Otherwise a solid ColorDrawable of the cursor color is used.
        if (cursorResId > 0) {
            mIvCursor.setImageResource(cursorResId);
        } else {
            mIvCursor.setImageDrawable(new ColorDrawable(mDecorators.getCursorDecorator().getCursorColor()));
        }

        int cursorXPadding = mDecorators.getCursorDecorator().getCursorXPadding();
        int cursorYPadding = mDecorators.getCursorDecorator().getCursorYPadding();
        mIvCursor.setPadding(cursorXPadding, cursorYPadding, cursorXPadding, cursorYPadding);

        int paddingLeft = getPaddingLeft(0);
        int paddingRight = getPaddingRight(0);
        // Width is tabWidth minus both paddings. For example, 200 - 20 - 20 gives 160 px.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mDecorators.getBaseDecorator().getTabWidth() - paddingLeft - paddingRight, mDecorators.getCursorDecorator().getCursorHeight());
        // Both underline modes sit on the bottom edge. Every other mode is centered vertically.
        if (mDecorators.getCursorDecorator().getCursorMode() == CursorDecorator.CursorMode.UNDERLINE
                || mDecorators.getCursorDecorator().getCursorMode() == CursorDecorator.CursorMode.UNDERLINE_WRAP) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        rl.addView(mIvCursor, lp);
    }

    private RelativeLayout addIndicatorLayout2() {
        RelativeLayout relativeLayout = new RelativeLayout(mHorizontalScrollView.getContext());
        mHorizontalScrollView.removeAllViews();
        mHorizontalScrollView.addView(relativeLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return relativeLayout;
    }

    private LinearLayout addIndicatorLayout3(RelativeLayout relativeLayout) {
        LinearLayout linearLayout = new LinearLayout(mHorizontalScrollView.getContext());
        relativeLayout.addView(linearLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        return linearLayout;
    }


    @Override
    protected void addItems(Data... data) {
        final RelativeLayout relativeLayout = addIndicatorLayout2();
        // RelativeLayout draws children in the order they are added. FOCUS_RECT adds the cursor
        // first so it sits under the tabs; other modes add it last so it draws on top.
        if (mDecorators.getCursorDecorator().getCursorMode() == CursorDecorator.CursorMode.FOCUS_RECT) {
            addCursor(relativeLayout);
        }
        final LinearLayout linearLayout = addIndicatorLayout3(relativeLayout);

        boolean tabClickable = mDecorators.getBaseDecorator().isTabClickable();
        for (int i = 0; i < mTabCount; i++) {

            // data must hold at least mTabCount items. mTabCount is taken from data.length in
            // checkDataIsEmpty.
            View view = getView(i, data[i]);
            setClickEvent(tabClickable, view, i);

            linearLayout.addView(view, getItemLayoutParams());
            mViews.add(view);
        }

        if (mDecorators.getCursorDecorator().getCursorMode() != CursorDecorator.CursorMode.FOCUS_RECT) {
            addCursor(relativeLayout);
        }
    }

    @Override
    public void onCursorChanged(int oldPos, int newPos) {
        // -1 means there was no previous selection, so the cursor neither animates nor resizes.
        if (oldPos != -1) {
            if (mDecorators.getBaseDecorator().getTileMode() == BaseDecorator.TileMode.SCROLL) {
                // In SCROLL mode tabs differ in width, so the cursor takes the new tab's width.
                mIvCursor.getLayoutParams().width = mViews.get(newPos).getWidth();
                mIvCursor.requestLayout();
            }
            int oldLeft = mViews.get(oldPos).getLeft();
            int newLeft = mViews.get(newPos).getLeft();
            ObjectAnimator.ofFloat(mIvCursor, "translationX", oldLeft, newLeft).setDuration(200).start();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        super.onPageScrolled(position, positionOffset);

        int leftPadding = getPaddingLeft(position);
        int rightPadding = getPaddingRight(position);

        CursorDecorator.CursorMode mode = mDecorators.getCursorDecorator().getCursorMode();
        BaseDecorator.TileMode tileMode = mDecorators.getBaseDecorator().getTileMode();


        // 滑动等分带游标的Title的游标宽度
        if ((tileMode == BaseDecorator.TileMode.SCROLL
                || (mode == CursorDecorator.CursorMode.UNDERLINE_WRAP && tileMode == BaseDecorator.TileMode.AVERAGE))
                && position < mTabCount - 1) {
            // position < mTabCount - 1 keeps position + 1 in range. On the last tab the cursor
            // width is left as it is.
            float currentTabLeft = mViews.get(position).getLeft();
            float currentTabRight = mViews.get(position).getRight();
            if (positionOffset > 0) {
                float nextTabLeft = mViews.get(position + 1).getLeft();
                float nextTabRight = mViews.get(position + 1).getRight();
                // Linear blend toward the next tab. For example, left 0, next left 100 and offset
                // 0.25 give 25.
                currentTabLeft = (currentTabLeft * (1 - positionOffset) + nextTabLeft * positionOffset);
                currentTabRight = (currentTabRight * (1 - positionOffset) + nextTabRight * positionOffset);
            }
            if (mode == CursorDecorator.CursorMode.UNDERLINE_WRAP) {
                // Only UNDERLINE_WRAP takes off the item paddings. Other modes span the whole
                // blended tab.
                mIvCursor.getLayoutParams().width = (int) (currentTabRight - currentTabLeft - leftPadding - rightPadding);
            } else {
                mIvCursor.getLayoutParams().width = (int) (currentTabRight - currentTabLeft);
            }
            mIvCursor.requestLayout();
        }

        // 移动游标
        float cursorLeft = mViews.get(position).getLeft() + leftPadding;
        // For example, left 100, leftPadding 10, width 80 and offset 0.5 give a translation of
        // 150.
        float tranX = cursorLeft + mViews.get(position).getWidth() * positionOffset;
        mIvCursor.setTranslationX(tranX);
    }

    /** 设置当前指向的Position */
    public void setCurrentPager(int pos) {
        // Calls the base setStartPager directly, which skips the cursor re-measure done in the
        // override below.
        super.setStartPager(pos);
    }

    @Override
    public void setStartPager(int startPager) {
        super.setStartPager(startPager);

        if (mDecorators.getBaseDecorator().getTileMode() == BaseDecorator.TileMode.SCROLL) {
            // Measured with UNSPECIFIED, so the natural width is known even before the tab has
            // been laid out.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mViews.get(startPager).measure(w, h);

            mIvCursor.getLayoutParams().width = mViews.get(startPager).getMeasuredWidth() - getPaddingLeft(startPager) - getPaddingRight(startPager);
        }
    }

    /** 游标位置相对Item原始位置的左边距(全是距离Tab左边的位置) */
    public int getPaddingLeft(int pos) {
        // Defaults to 0. Subclasses override this to inset the cursor inside each tab.
        return 0;
    }

    /** 游标位置相对Item原始位置的右边距(全是距离Tab右边的位置) */
    public int getPaddingRight(int pos) {
        return 0;
    }
}
